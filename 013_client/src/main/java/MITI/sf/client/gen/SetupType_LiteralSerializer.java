/*
 * Reads and writes a SetupType as a literal XML element whose children are up to eight optional
 * sub-elements in one setup namespace: Directory, Java, Server, Tomcat, Client, Repository,
 * ModelBridge and License. initialize must run first, because it fetches each child type's
 * serializer from the type mapping registry and keeps it in a field. doDeserialize and doSerialize
 * then hand every child to those fields. Both directions use the same fixed child order, so what
 * doSerialize writes is what doDeserialize accepts, and a property left null is simply absent from
 * the XML.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReaderUtil;

import javax.xml.namespace.QName;

public class SetupType_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
   /**
    * Each child has a pair of names with the same value. The _QNAME one is the element name
    * matched on input and written on output; the _TYPE_QNAME one is the schema type, used only to
    * look up the child's serializer in initialize.
    */
   private static final javax.xml.namespace.QName ns7_Directory_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Directory");
   private static final javax.xml.namespace.QName ns7_Directory_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Directory");
   /**
    * Set by initialize and null until then, like every child serializer field below, so calling
    * serialize or deserialize before initialize fails with a NullPointerException on the first
    * child that is present.
    */
   private CombinedSerializer ns7_myDirectory_LiteralSerializer;
   private static final javax.xml.namespace.QName ns7_Java_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Java");
   private static final javax.xml.namespace.QName ns7_Java_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Java");
   private CombinedSerializer ns7_myJava_LiteralSerializer;
   private static final javax.xml.namespace.QName ns7_Server_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Server");
   private static final javax.xml.namespace.QName ns7_Server_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Server");
   private CombinedSerializer ns7_myServer_LiteralSerializer;
   private static final javax.xml.namespace.QName ns7_Tomcat_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Tomcat");
   private static final javax.xml.namespace.QName ns7_Tomcat_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Tomcat");
   private CombinedSerializer ns7_myTomcat_LiteralSerializer;
   private static final javax.xml.namespace.QName ns7_Client_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Client");
   private static final javax.xml.namespace.QName ns7_Client_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Client");
   private CombinedSerializer ns7_myClient_LiteralSerializer;
   private static final javax.xml.namespace.QName ns7_Repository_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Repository");
   private static final javax.xml.namespace.QName ns7_Repository_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "Repository");
   private CombinedSerializer ns7_myRepository_LiteralSerializer;
   private static final javax.xml.namespace.QName ns7_ModelBridge_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "ModelBridge");
   private static final javax.xml.namespace.QName ns7_ModelBridge_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "ModelBridge");
   private CombinedSerializer ns7_myModelBridge_LiteralSerializer;
   private static final javax.xml.namespace.QName ns7_License_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "License");
   private static final javax.xml.namespace.QName ns7_License_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "License");
   /**
    * The License element maps to the Java class License_Type, unlike the other children, whose
    * class and element share a name.
    */
   private CombinedSerializer ns7_myLicense_Type_LiteralSerializer;
   
   /**
    * Same as the three-argument form with encodeType set to false.
    */
   public SetupType_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }
   
   public SetupType_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }
   
   /**
    * Looks up one serializer per child by the empty encoding style, the child's Java class and its
    * schema type. Each result is cast to CombinedSerializer, so a registry entry of another kind
    * throws ClassCastException here. Any exception stops the method and leaves the later fields
    * unset.
    */
   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
      ns7_myDirectory_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", MITI.sf.client.gen.Directory.class, ns7_Directory_TYPE_QNAME);
      ns7_myJava_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", MITI.sf.client.gen.Java.class, ns7_Java_TYPE_QNAME);
      ns7_myServer_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", MITI.sf.client.gen.Server.class, ns7_Server_TYPE_QNAME);
      ns7_myTomcat_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", MITI.sf.client.gen.Tomcat.class, ns7_Tomcat_TYPE_QNAME);
      ns7_myClient_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", MITI.sf.client.gen.Client.class, ns7_Client_TYPE_QNAME);
      ns7_myRepository_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", MITI.sf.client.gen.Repository.class, ns7_Repository_TYPE_QNAME);
      ns7_myModelBridge_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", MITI.sf.client.gen.ModelBridge.class, ns7_ModelBridge_TYPE_QNAME);
      ns7_myLicense_Type_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", MITI.sf.client.gen.License_Type.class, ns7_License_TYPE_QNAME);
   }
   
   public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader,
      com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception {
      // Starts from an empty SetupType and fills only the properties whose elements appear.
      SetupType instance = new SetupType();
      java.lang.Object member = null;
      javax.xml.namespace.QName elementName = null;
      java.lang.Object value = null;
      // Steps from the SetupType start tag to its first child's start tag, or to its end tag when
      // it has no children.
      reader.nextElementContent();
      elementName = reader.getName();
      // Each of the eight blocks tests the current element against one child name, in a fixed
      // order. On a miss the reader stays where it is for the next test, so every child is
      // optional but must come in this order. Example: with only Java and License present, the
      // Directory test fails, Java is read, Server through ModelBridge fail, License is read, and
      // the reader ends on the end tag.
      if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns7_Directory_QNAME)) {
         member = ns7_myDirectory_LiteralSerializer.deserialize(ns7_Directory_QNAME, reader, context);
         // An element that the child serializer reads back as null is rejected instead of leaving
         // the property null.
         if (member == null)
            throw new DeserializationException("literal.unexpectedNull");
         
         instance.setDirectory((Directory)member);
         // Moves past the child to the next sibling or to the parent's end tag, ready for the next
         // block's test.
         reader.nextElementContent();
      }
      elementName = reader.getName();
      if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns7_Java_QNAME)) {
         member = ns7_myJava_LiteralSerializer.deserialize(ns7_Java_QNAME, reader, context);
         if (member == null)
            throw new DeserializationException("literal.unexpectedNull");
         
         instance.setJava((Java)member);
         reader.nextElementContent();
      }
      elementName = reader.getName();
      if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns7_Server_QNAME)) {
         member = ns7_myServer_LiteralSerializer.deserialize(ns7_Server_QNAME, reader, context);
         if (member == null)
            throw new DeserializationException("literal.unexpectedNull");
         
         instance.setServer((Server)member);
         reader.nextElementContent();
      }
      elementName = reader.getName();
      if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns7_Tomcat_QNAME)) {
         member = ns7_myTomcat_LiteralSerializer.deserialize(ns7_Tomcat_QNAME, reader, context);
         if (member == null)
            throw new DeserializationException("literal.unexpectedNull");
         
         instance.setTomcat((Tomcat)member);
         reader.nextElementContent();
      }
      elementName = reader.getName();
      if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns7_Client_QNAME)) {
         member = ns7_myClient_LiteralSerializer.deserialize(ns7_Client_QNAME, reader, context);
         if (member == null)
            throw new DeserializationException("literal.unexpectedNull");
         
         instance.setClient((Client)member);
         reader.nextElementContent();
      }
      elementName = reader.getName();
      if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns7_Repository_QNAME)) {
         member = ns7_myRepository_LiteralSerializer.deserialize(ns7_Repository_QNAME, reader, context);
         if (member == null)
            throw new DeserializationException("literal.unexpectedNull");
         
         instance.setRepository((Repository)member);
         reader.nextElementContent();
      }
      elementName = reader.getName();
      if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns7_ModelBridge_QNAME)) {
         member = ns7_myModelBridge_LiteralSerializer.deserialize(ns7_ModelBridge_QNAME, reader, context);
         if (member == null)
            throw new DeserializationException("literal.unexpectedNull");
         
         instance.setModelBridge((ModelBridge)member);
         reader.nextElementContent();
      }
      elementName = reader.getName();
      if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns7_License_QNAME)) {
         member = ns7_myLicense_Type_LiteralSerializer.deserialize(ns7_License_QNAME, reader, context);
         if (member == null)
            throw new DeserializationException("literal.unexpectedNull");
         
         instance.setLicense((License_Type)member);
         reader.nextElementContent();
      }
      // Requires the reader to be at the closing tag. A child that is unknown, repeated or out of
      // order would still be the current element here, so it fails this check instead of being
      // dropped.
      XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
      return instance;
   }
   
   /**
    * SetupType carries no XML attributes, so nothing is written here; all of its content is
    * written as child elements by doSerialize.
    */
   public void doSerializeAttributes(java.lang.Object obj,
      com.sun.xml.rpc.streaming.XMLWriter writer,
      com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      SetupType instance = (SetupType)obj;
   }
   
   public void doSerialize(java.lang.Object obj,
      com.sun.xml.rpc.streaming.XMLWriter writer,
      com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      // Writes each non-null property as a child element, in the same order doDeserialize reads
      // them. Null properties are left out, and doDeserialize then reads them back as null.
      SetupType instance = (SetupType)obj;
      if (instance.getDirectory() != null) {
         ns7_myDirectory_LiteralSerializer.serialize(instance.getDirectory(), ns7_Directory_QNAME, null, writer, context);
      }
      if (instance.getJava() != null) {
         ns7_myJava_LiteralSerializer.serialize(instance.getJava(), ns7_Java_QNAME, null, writer, context);
      }
      if (instance.getServer() != null) {
         ns7_myServer_LiteralSerializer.serialize(instance.getServer(), ns7_Server_QNAME, null, writer, context);
      }
      if (instance.getTomcat() != null) {
         ns7_myTomcat_LiteralSerializer.serialize(instance.getTomcat(), ns7_Tomcat_QNAME, null, writer, context);
      }
      if (instance.getClient() != null) {
         ns7_myClient_LiteralSerializer.serialize(instance.getClient(), ns7_Client_QNAME, null, writer, context);
      }
      if (instance.getRepository() != null) {
         ns7_myRepository_LiteralSerializer.serialize(instance.getRepository(), ns7_Repository_QNAME, null, writer, context);
      }
      if (instance.getModelBridge() != null) {
         ns7_myModelBridge_LiteralSerializer.serialize(instance.getModelBridge(), ns7_ModelBridge_QNAME, null, writer, context);
      }
      if (instance.getLicense() != null) {
         ns7_myLicense_Type_LiteralSerializer.serialize(instance.getLicense(), ns7_License_QNAME, null, writer, context);
      }
   }
}

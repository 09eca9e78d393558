/*
 * Reads and writes StackTraceLines as a literal element holding zero or more repeated
 * StackTraceLine string elements in a common namespace. initialize fetches the XML Schema string
 * serializer from the registry. doDeserialize gathers the repeated elements into a String array,
 * and doSerialize writes one element per array entry. A null list and an empty list are both sent
 * as no elements at all and both come back as an empty array.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class StackTraceLines_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
   private static final javax.xml.namespace.QName ns4_StackTraceLine_QNAME = new QName("http://metaintegration.net/integration/common/5", "StackTraceLine");
   /**
    * Every StackTraceLine element is typed as xsd:string, so one shared string serializer handles
    * all entries.
    */
   private static final javax.xml.namespace.QName ns3_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
   private CombinedSerializer ns3_myns3_string__java_lang_String_String_Serializer;
   
   public StackTraceLines_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }
   
   public StackTraceLines_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }
   
   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
      ns3_myns3_string__java_lang_String_String_Serializer = (CombinedSerializer)registry.getSerializer("", java.lang.String.class, ns3_string_TYPE_QNAME);
   }
   
   public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader,
      com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception {
      StackTraceLines instance = new StackTraceLines();
      java.lang.Object member = null;
      javax.xml.namespace.QName elementName = null;
      java.lang.Object value = null;
      reader.nextElementContent();
      elementName = reader.getName();
      // Records whether at least one StackTraceLine was found, so that otherwise the property is
      // set to an empty array instead of being left null.
      boolean ok = false;
      if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns4_StackTraceLine_QNAME)) {
         ok = true;
         java.util.List list = new java.util.ArrayList();
         // Consumes consecutive StackTraceLine elements until the current element is anything
         // else. Example: three lines give a list of size 3 and an array of length 3, with the
         // reader then at the parent's end tag.
         while (true) {
            elementName = reader.getName();
            if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns4_StackTraceLine_QNAME)) {
               member = ns3_myns3_string__java_lang_String_String_Serializer.deserialize(ns4_StackTraceLine_QNAME, reader, context);
               // A line read back as null stops the whole read instead of putting null into the
               // array.
               if (member == null)
                  throw new DeserializationException("literal.unexpectedNull");
               list.add(member);
               reader.nextElementContent();
            } else {
               break;
            } 
         } 
         instance.setStackTraceLine((java.lang.String[])list.toArray((Object[])new java.lang.String[list.size()]));
      } 
      if (!ok) {
         instance.setStackTraceLine(new String[0]);
      }
      // Any element other than StackTraceLine still current after the loop fails this end-tag
      // check.
      XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
      return instance;
   }
   
   public void doSerializeAttributes(java.lang.Object obj,
      com.sun.xml.rpc.streaming.XMLWriter writer,
      com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      StackTraceLines instance = (StackTraceLines)obj;
   }
   
   public void doSerialize(java.lang.Object obj,
      com.sun.xml.rpc.streaming.XMLWriter writer,
      com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      StackTraceLines instance = (StackTraceLines)obj;
      // A null array writes nothing, the same as an empty one.
      if (instance.getStackTraceLine() != null) {
         for (int i = 0; i < instance.getStackTraceLine().length; i++) {
            ns3_myns3_string__java_lang_String_String_Serializer.serialize(instance.getStackTraceLine()[i], ns4_StackTraceLine_QNAME, null, writer, context);
         } 
      }
   }
}

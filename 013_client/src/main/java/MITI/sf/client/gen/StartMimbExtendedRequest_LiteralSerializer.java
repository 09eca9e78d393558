/*
 * Reads and writes StartMimbExtendedRequest as a literal element with exactly one required
 * RunMimbExtendedRequest child. initialize must be called first, because it fetches that child's
 * serializer from the registry, which both doDeserialize and doSerialize use. A missing child is
 * an error in both directions: reading throws a DeserializationException, and writing a null
 * property throws a SerializationException.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReaderUtil;

import javax.xml.namespace.QName;

public class StartMimbExtendedRequest_LiteralSerializer
   extends LiteralObjectSerializerBase
   implements Initializable
{
   private static final javax.xml.namespace.QName ns5_RunMimbExtendedRequest_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "RunMimbExtendedRequest");
   private static final javax.xml.namespace.QName ns5_RunMimbExtendedRequest_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "RunMimbExtendedRequest");
   /**
    * Null until initialize runs; both reading and writing use it.
    */
   private CombinedSerializer ns5_myRunMimbExtendedRequest_LiteralSerializer;
   
   public StartMimbExtendedRequest_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }
   
   public StartMimbExtendedRequest_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }
   
   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
      // Looks up by the empty encoding style, the child's Java class and its schema type, and
      // casts the result to CombinedSerializer.
      ns5_myRunMimbExtendedRequest_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", MITI.sf.client.gen.RunMimbExtendedRequest.class, ns5_RunMimbExtendedRequest_TYPE_QNAME);
   }
   
   public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader,
      com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception {
      StartMimbExtendedRequest instance = new StartMimbExtendedRequest();
      java.lang.Object member = null;
      javax.xml.namespace.QName elementName = null;
      java.lang.Object value = null;
      reader.nextElementContent();
      elementName = reader.getName();
      // The first element content after the start tag must be a start tag. If it is the parent's
      // end tag instead, meaning the child is absent, the last branch throws with that name.
      if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
         // A start tag with any other name throws, reporting both the expected and the actual
         // name.
         if (elementName.equals(ns5_RunMimbExtendedRequest_QNAME)) {
            member = ns5_myRunMimbExtendedRequest_LiteralSerializer.deserialize(ns5_RunMimbExtendedRequest_QNAME, reader, context);
            if (member == null)
               throw new DeserializationException("literal.unexpectedNull");
            instance.setRunMimbExtendedRequest((RunMimbExtendedRequest)member);
            reader.nextElementContent();
            // After the one child the reader must be at the parent's end tag, so a second child of
            // any name is rejected.
            XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
            return instance;
         } else {
            throw new DeserializationException("literal.unexpectedElementName", new Object[] {ns5_RunMimbExtendedRequest_QNAME, reader.getName()});
         } 
      } else {
         throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
      } 
   }
   
   public void doSerializeAttributes(java.lang.Object obj,
      com.sun.xml.rpc.streaming.XMLWriter writer,
      com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      StartMimbExtendedRequest instance = (StartMimbExtendedRequest)obj;
   }
   
   public void doSerialize(java.lang.Object obj,
      com.sun.xml.rpc.streaming.XMLWriter writer,
      com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      StartMimbExtendedRequest instance = (StartMimbExtendedRequest)obj;
      // Null is refused here instead of being left out, because the reading side treats an absent
      // child as an error.
      if (instance.getRunMimbExtendedRequest() != null) {
         ns5_myRunMimbExtendedRequest_LiteralSerializer.serialize(instance.getRunMimbExtendedRequest(), ns5_RunMimbExtendedRequest_QNAME, null, writer, context);
      } else {
         throw new SerializationException("literal.unexpectedNull");
      } 
   }
}

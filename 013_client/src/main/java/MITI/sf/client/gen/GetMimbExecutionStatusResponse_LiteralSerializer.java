/*
 * Converts a GetMimbExecutionStatusResponse to and from literal XML. The element carries two
 * required boolean attributes and exactly one required Log child element, which is handled by a
 * nested LogType serializer. initialize must run first to fetch that serializer from the registry.
 * Reading checks both attributes, then expects Log as the first child and the end tag right after
 * it. Writing refuses a response whose log is null, so both directions demand the Log element.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.SerializationException;

import javax.xml.namespace.QName;

public class GetMimbExecutionStatusResponse_LiteralSerializer
   extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase
   implements com.sun.xml.rpc.encoding.Initializable
{
   //  attribute and element names
   private static final javax.xml.namespace.QName isRunningQName = new QName("", "isRunning");
   /**
    * Attribute name with no namespace.
    */
   private static final javax.xml.namespace.QName isSuccessfulQName = new QName("", "isSuccessful");
   /**
    * The element name used to match and write the child. It sits in a different namespace from
    * logTypeQName, which is only the schema type name used for the registry lookup.
    */
   private static final javax.xml.namespace.QName logQName = new QName("http://metaintegration.net/integration/mimb/5", "Log");
   
   //  type serializers
   private static final javax.xml.namespace.QName logTypeQName = new QName("http://metaintegration.net/integration/common/5", "LogType");
   /**
    * Stays null until initialize runs; both the Log read and the Log write depend on it.
    */
   private com.sun.xml.rpc.encoding.CombinedSerializer logTypeSerializer;
   
   public GetMimbExecutionStatusResponse_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }
   
   public GetMimbExecutionStatusResponse_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }
   
   /**
    * Fetches the LogType serializer by Java class and type name, using an empty encoding style for
    * literal use.
    */
   public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws java.lang.Exception {
      logTypeSerializer = (com.sun.xml.rpc.encoding.CombinedSerializer)registry.getSerializer("", MITI.sf.client.gen.LogType.class, logTypeQName);
   }
   
   /**
    * Expects the reader on the response's start tag and leaves it on the matching end tag.
    */
   public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception {
      MITI.sf.client.gen.GetMimbExecutionStatusResponse instance = new MITI.sf.client.gen.GetMimbExecutionStatusResponse();
      java.lang.Object member = null;
      com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
      java.lang.String attrStr = null;
      
      // Both booleans are required. XSDBooleanEncoder turns the text into a Boolean that is
      // unboxed; for example, "true" sets isRunning to true.
      attrStr = attrs.getValue(isRunningQName);
      if (attrStr != null) {
         instance.setIsRunning(((java.lang.Boolean)com.sun.xml.rpc.encoding.simpletype.XSDBooleanEncoder.getInstance().stringToObject(attrStr, reader)).booleanValue());
      } else
         throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {isRunningQName});
      
      attrStr = attrs.getValue(isSuccessfulQName);
      if (attrStr != null) {
         instance.setIsSuccessful(((java.lang.Boolean)com.sun.xml.rpc.encoding.simpletype.XSDBooleanEncoder.getInstance().stringToObject(attrStr, reader)).booleanValue());
      } else
         throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {isSuccessfulQName});
      
      
      // Moves past the start tag to the first child or to the end tag.
      reader.nextElementContent();
      { // read log
         javax.xml.namespace.QName elementName = reader.getName();
         // There are three outcomes. A start tag named Log is deserialized. A start tag with
         // another name fails, reporting both the expected and the actual name. Anything else,
         // such as an element that closes with no Log, fails as a missing element.
         if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            if (elementName.equals(logQName)) {
               member = logTypeSerializer.deserialize(logQName, reader, context);
               // A nil Log is rejected rather than stored as null.
               if (member != null)
                  instance.setLog((MITI.sf.client.gen.LogType)member);
               else
                  throw new DeserializationException("literal.unexpectedNull");
               reader.nextElementContent();
            } else {
               throw new DeserializationException("literal.unexpectedElementName", new Object[] {logQName, reader.getName()});
            }
         } else {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
         }
      }
      // Requires the end tag right after Log, so a second child element fails.
      com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
      return instance;
   }
   
   /**
    * The primitive booleans are boxed, so both attributes are always written, false included.
    */
   public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      MITI.sf.client.gen.GetMimbExecutionStatusResponse instance = (MITI.sf.client.gen.GetMimbExecutionStatusResponse)obj;
      java.lang.Object member = null;
      
      member = new Boolean(instance.isIsRunning());
      if (member != null) {
         writer.writeAttribute(isRunningQName, com.sun.xml.rpc.encoding.simpletype.XSDBooleanEncoder.getInstance().objectToString(member, writer));
      } else
         throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {isRunningQName});
      
      member = new Boolean(instance.isIsSuccessful());
      if (member != null) {
         writer.writeAttribute(isSuccessfulQName, com.sun.xml.rpc.encoding.simpletype.XSDBooleanEncoder.getInstance().objectToString(member, writer));
      } else
         throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {isSuccessfulQName});
   }
   
   /**
    * Writes the single Log child under logQName through the nested serializer. A null log stops
    * the write with a SerializationException, matching the reader's demand for exactly one Log
    * element.
    */
   public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      MITI.sf.client.gen.GetMimbExecutionStatusResponse instance = (MITI.sf.client.gen.GetMimbExecutionStatusResponse)obj;
      java.lang.Object member = null;
      
      member = instance.getLog();
      if (member != null) {
         logTypeSerializer.serialize(member, logQName, null, writer, context);
      } else {
         throw new SerializationException("literal.unexpectedNull");
      }
   }
   
}

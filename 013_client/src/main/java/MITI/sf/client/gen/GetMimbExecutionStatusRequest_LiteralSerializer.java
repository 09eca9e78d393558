/*
 * Converts a GetMimbExecutionStatusRequest to and from a literal XML element that carries all of
 * its data as unqualified attributes and has no child content. The process id attribute is
 * required in both directions. The two int counts are optional when read, but they are always
 * written. Only the built-in string and int encoders are used, so there is no nested serializer to
 * look up.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;

import javax.xml.namespace.QName;

public class GetMimbExecutionStatusRequest_LiteralSerializer
   extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase
   implements com.sun.xml.rpc.encoding.Initializable
{
   //  attributes
   private static final javax.xml.namespace.QName mimbProcessIdQName = new QName("", "mimbProcessId");
   private static final javax.xml.namespace.QName maxLogLinesQName = new QName("", "maxLogLines");
   private static final javax.xml.namespace.QName waitForSecondsIfRunningQName = new QName("", "waitForSecondsIfRunning");
   
   
   /**
    * Defaults encodeType to false.
    */
   public GetMimbExecutionStatusRequest_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) {
      this(type, encodingStyle, false);
   }
   
   public GetMimbExecutionStatusRequest_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }
   
   /**
    * Left empty because no nested serializers are needed; it is kept to fulfil the Initializable
    * contract the runtime calls.
    */
   public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws java.lang.Exception {
   }
   
   /**
    * Reads attributes from the start tag, then requires the element to close with no children.
    */
   public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception {
      MITI.sf.client.gen.GetMimbExecutionStatusRequest instance = new MITI.sf.client.gen.GetMimbExecutionStatusRequest();
      com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
      java.lang.String attrStr = null;
      
      // A missing process id aborts with a DeserializationException that names the attribute.
      attrStr = attrs.getValue(mimbProcessIdQName);
      if (attrStr != null) {
         instance.setMimbProcessId((java.lang.String)com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
      } else
         throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {mimbProcessIdQName});
      
      // When either count attribute is absent the setter is skipped, and the int field keeps its
      // default of 0.
      attrStr = attrs.getValue(maxLogLinesQName);
      if (attrStr != null) {
         // XSDIntEncoder parses the text into an Integer, which is then unboxed; for example, "50"
         // sets maxLogLines to 50.
         instance.setMaxLogLines(((java.lang.Integer)com.sun.xml.rpc.encoding.simpletype.XSDIntEncoder.getInstance().stringToObject(attrStr, reader)).intValue());
      }
      
      attrStr = attrs.getValue(waitForSecondsIfRunningQName);
      if (attrStr != null) {
         instance.setWaitForSecondsIfRunning(((java.lang.Integer)com.sun.xml.rpc.encoding.simpletype.XSDIntEncoder.getInstance().stringToObject(attrStr, reader)).intValue());
      }
      
      
      // Advancing past the start tag must land directly on the end tag. Any child element fails
      // verifyReaderState.
      reader.nextElementContent();
      com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
      return instance;
   }
   
   /**
    * A null process id stops the write with an exception keyed
    * literal.requiredAttributeConstraint.
    */
   public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      MITI.sf.client.gen.GetMimbExecutionStatusRequest instance = (MITI.sf.client.gen.GetMimbExecutionStatusRequest)obj;
      java.lang.Object member = null;
      
      member = instance.getMimbProcessId();
      if (member != null) {
         writer.writeAttribute(mimbProcessIdQName, com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance().objectToString((java.lang.String)member, writer));
      } else
         throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {mimbProcessIdQName});
      
      // The primitive is boxed, so both counts are always written, including zeros. A default
      // request writes maxLogLines="0", which reads back the same as an absent attribute.
      member = new Integer(instance.getMaxLogLines());
      if (member != null) {
         writer.writeAttribute(maxLogLinesQName, com.sun.xml.rpc.encoding.simpletype.XSDIntEncoder.getInstance().objectToString(member, writer));
      }
      
      member = new Integer(instance.getWaitForSecondsIfRunning());
      if (member != null) {
         writer.writeAttribute(waitForSecondsIfRunningQName, com.sun.xml.rpc.encoding.simpletype.XSDIntEncoder.getInstance().objectToString(member, writer));
      }
   }
   
   /**
    * Writes no child content, because every value of this type has already gone out as an
    * attribute.
    */
   public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws java.lang.Exception {
      MITI.sf.client.gen.GetMimbExecutionStatusRequest instance = (MITI.sf.client.gen.GetMimbExecutionStatusRequest)obj;
      
   }
   
}

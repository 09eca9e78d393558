/*
 * Reads and writes an AppendTemporaryFileResponse as a literal XML element whose only data is the
 * required, unqualified fileSize attribute, an xsd:int. Reading takes the attribute off the
 * current start tag and then insists that the element closes with no children. Writing is split:
 * doSerializeAttributes puts fileSize on the start tag, and doSerialize adds no body content.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDIntEncoder;

public class AppendTemporaryFileResponse_LiteralSerializer extends LiteralObjectSerializerBase implements com.sun.xml.rpc.encoding.Initializable  {
    public AppendTemporaryFileResponse_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) { 
        this(type, encodingStyle, false);
    }
    /**
     * The two-argument constructor delegates here with encodeType false, and the type QName and
     * encoding style go straight to the base class.
     */
    public AppendTemporaryFileResponse_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) { 
        super(type, true, encodingStyle, encodeType);
    }
    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws Exception { 
    }
    private static final javax.xml.namespace.QName FILE_SIZE_QNAME = new javax.xml.namespace.QName("", "fileSize");
    public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws Exception {

        AppendTemporaryFileResponse instance = new AppendTemporaryFileResponse();
        java.lang.Object member = null;
        com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
        java.lang.Object attrValue = null;
        
        // When the attribute is absent, a DeserializationException is raised instead of leaving
        // the int field at its default of 0.
        String attrString = attrs.getValue(FILE_SIZE_QNAME);
        if (attrString != null) {
            // The encoder turns the attribute text into an Integer, so "4096" becomes 4096, which
            // is then unboxed into the int field.
            attrValue = XSDIntEncoder.getInstance().stringToObject(attrString, reader);
            instance.setFileSize(((Integer)attrValue).intValue());
        } else {throw new com.sun.xml.rpc.encoding.DeserializationException("literal.missingRequiredAttribute", new java.lang.Object[] {FILE_SIZE_QNAME});}
        
        // Advancing to the next element-level event must land on this element's end tag, and a
        // child element makes verifyReaderState throw.
        reader.nextElementContent();
        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return instance;
    }
    public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        AppendTemporaryFileResponse instance = (AppendTemporaryFileResponse)obj;

        java.lang.Object attrValue = null;
        
        
        if (new Integer(instance.getFileSize()) != null) {
            attrValue = new Integer(instance.getFileSize());
            writer.writeAttribute(FILE_SIZE_QNAME, XSDIntEncoder.getInstance().objectToString(attrValue, writer));
        } else {throw new com.sun.xml.rpc.encoding.DeserializationException("literal.requiredAttributeConstraint", new java.lang.Object[] {FILE_SIZE_QNAME});}
        
    }
    public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        AppendTemporaryFileResponse instance = (AppendTemporaryFileResponse)obj;
    }
}

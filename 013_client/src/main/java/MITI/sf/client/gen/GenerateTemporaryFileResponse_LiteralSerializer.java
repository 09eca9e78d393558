/*
 * Reads and writes a GenerateTemporaryFileResponse as a literal XML element holding fileHandle and
 * filePath as string attributes with no nested content. Reading fills a fresh response from the
 * current element's attributes and then demands that the element end. Writing emits the same
 * attributes from the getters, and doSerialize contributes no body. Both attributes are mandatory:
 * a missing attribute on input, or a null field on output, raises an exception that names the
 * attribute involved.
 */
package MITI.sf.client.gen;

public class GenerateTemporaryFileResponse_LiteralSerializer
   extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase
   implements com.sun.xml.rpc.encoding.Initializable {
    
    /**
     * Shared by doDeserialize and doSerializeAttributes, so the names read and the names written
     * cannot drift apart.
     */
    private static final javax.xml.namespace.QName ns1_fileHandle_QNAME = new javax.xml.namespace.QName("", "fileHandle");
    private static final javax.xml.namespace.QName ns1_filePath_QNAME = new javax.xml.namespace.QName("", "filePath");

    /**
     * Defaults encodeType to false by calling the three-argument constructor.
     */
    public GenerateTemporaryFileResponse_LiteralSerializer(
        javax.xml.namespace.QName type, 
        java.lang.String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public GenerateTemporaryFileResponse_LiteralSerializer(
        javax.xml.namespace.QName type, 
        java.lang.String encodingStyle, 
        boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Nothing is registered here because every conversion uses the XSD string encoder singleton
     * directly.
     */
    public void initialize(
        com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) 
        throws java.lang.Exception {
    }

    public java.lang.Object doDeserialize(
        com.sun.xml.rpc.streaming.XMLReader reader, 
        com.sun.xml.rpc.encoding.SOAPDeserializationContext context) 
        throws java.lang.Exception {
        MITI.sf.client.gen.GenerateTemporaryFileResponse instance = new MITI.sf.client.gen.GenerateTemporaryFileResponse();
        java.lang.Object member = null;
        com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
        java.lang.String stringValue = null;
        
        // The filePath lookup is reached only when fileHandle exists, so an element missing both
        // attributes reports fileHandle. With fileHandle="h" present but no filePath,
        // setFileHandle has run, and then the exception names filePath.
        if ((stringValue = attrs.getValue(ns1_fileHandle_QNAME)) != null) {
            instance.setFileHandle (
                (java.lang.String) com.sun.xml.
                rpc.encoding.simpletype.XSDStringEncoder.getInstance().
                stringToObject(stringValue, reader));
            if ((stringValue = attrs.getValue(ns1_filePath_QNAME)) != null) {
                instance.setFilePath (
                    (java.lang.String) com.sun.xml.
                    rpc.encoding.simpletype.XSDStringEncoder.getInstance().
                    stringToObject(stringValue, reader));
            } else {
                
                // Raised with the key "literal.missingRequiredAttribute" and the missing
                // attribute's QName as its argument.
                throw new com.sun.xml.rpc.encoding.DeserializationException(
                    "literal.missingRequiredAttribute", 
                    new java.lang.Object[] {ns1_filePath_QNAME});
            }
        } else {
            
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                "literal.missingRequiredAttribute", 
                new java.lang.Object[] {ns1_fileHandle_QNAME});
        }
        
        // Requires the end tag right after the start element, so the response may not contain
        // child elements.
        reader.nextElementContent();
        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(
            reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return instance;
    }

    public void doSerializeAttributes(
        java.lang.Object obj, 
        com.sun.xml.rpc.streaming.XMLWriter writer, 
        com.sun.xml.rpc.encoding.SOAPSerializationContext context) 
        throws java.lang.Exception {
        MITI.sf.client.gen.GenerateTemporaryFileResponse instance = (MITI.sf.client.gen.GenerateTemporaryFileResponse)obj;
        
        // Output order is fileHandle then filePath. A null fileHandle throws before anything is
        // written, but a null filePath throws after fileHandle was already written.
        if (instance.getFileHandle() != null) {
            writer.writeAttribute(ns1_fileHandle_QNAME,
                com.sun.xml.rpc.encoding.simpletype.
                XSDStringEncoder.getInstance().
                objectToString(instance.getFileHandle(), writer));
            if (instance.getFilePath() != null) {
                writer.writeAttribute(ns1_filePath_QNAME,
                    com.sun.xml.rpc.encoding.simpletype.
                    XSDStringEncoder.getInstance().
                    objectToString(instance.getFilePath(), writer));
            } else {
                
                throw new com.sun.xml.rpc.encoding.DeserializationException(
                    "literal.requiredAttributeConstraint", 
                    new java.lang.Object[] {ns1_filePath_QNAME});
            }
        } else {
            
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                "literal.requiredAttributeConstraint", 
                new java.lang.Object[] {ns1_fileHandle_QNAME});
        }
    }

    /**
     * Intentionally writes nothing more, since the two values were emitted as attributes by
     * doSerializeAttributes.
     */
    public void doSerialize(
        java.lang.Object obj, 
        com.sun.xml.rpc.streaming.XMLWriter writer, 
        com.sun.xml.rpc.encoding.SOAPSerializationContext context) 
        throws java.lang.Exception {
        MITI.sf.client.gen.GenerateTemporaryFileResponse instance = (MITI.sf.client.gen.GenerateTemporaryFileResponse)obj;
        
    }
}

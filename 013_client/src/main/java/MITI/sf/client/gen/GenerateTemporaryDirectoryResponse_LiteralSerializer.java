/*
 * Maps a GenerateTemporaryDirectoryResponse to and from a literal XML element whose two string
 * values, fileHandle and filePath, travel only as attributes and never as child content.
 * doDeserialize reads both attributes from the reader's current element into a new response object
 * and then requires the element to end at once. doSerializeAttributes writes the same two
 * attributes from the object's getters, and doSerialize adds nothing after them. Both directions
 * treat the two attributes as required and throw an exception naming the first one that is absent.
 */
package MITI.sf.client.gen;

public class GenerateTemporaryDirectoryResponse_LiteralSerializer
   extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase
   implements com.sun.xml.rpc.encoding.Initializable {
    
    /**
     * Attribute names shared by the reading and writing paths, so both directions agree on the
     * exact names; renaming one changes what is both accepted and produced.
     */
    private static final javax.xml.namespace.QName ns1_fileHandle_QNAME = new javax.xml.namespace.QName("", "fileHandle");
    private static final javax.xml.namespace.QName ns1_filePath_QNAME = new javax.xml.namespace.QName("", "filePath");

    /**
     * Convenience form that delegates to the three-argument constructor with encodeType set to
     * false.
     */
    public GenerateTemporaryDirectoryResponse_LiteralSerializer(
        javax.xml.namespace.QName type, 
        java.lang.String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public GenerateTemporaryDirectoryResponse_LiteralSerializer(
        javax.xml.namespace.QName type, 
        java.lang.String encodingStyle, 
        boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * The body is empty because both values go through the XSD string encoder singleton, fetched
     * directly in each method rather than looked up in the registry.
     */
    public void initialize(
        com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) 
        throws java.lang.Exception {
    }

    public java.lang.Object doDeserialize(
        com.sun.xml.rpc.streaming.XMLReader reader, 
        com.sun.xml.rpc.encoding.SOAPDeserializationContext context) 
        throws java.lang.Exception {
        MITI.sf.client.gen.GenerateTemporaryDirectoryResponse instance = new MITI.sf.client.gen.GenerateTemporaryDirectoryResponse();
        java.lang.Object member = null;
        com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
        java.lang.String stringValue = null;
        
        // fileHandle is checked first and the filePath check is nested inside it, so an element
        // lacking both is reported as missing fileHandle only. For example, <r filePath="/t"/>
        // fails naming fileHandle, while <r fileHandle="h" filePath="/t"/> yields an object with
        // both fields set.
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
                
                throw new com.sun.xml.rpc.encoding.DeserializationException(
                    "literal.missingRequiredAttribute", 
                    new java.lang.Object[] {ns1_filePath_QNAME});
            }
        } else {
            
            throw new com.sun.xml.rpc.encoding.DeserializationException(
                "literal.missingRequiredAttribute", 
                new java.lang.Object[] {ns1_fileHandle_QNAME});
        }
        
        // Steps past the start element and insists the next event is its end tag, so a child
        // element inside the response makes verifyReaderState throw even though both attributes
        // were already read.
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
        MITI.sf.client.gen.GenerateTemporaryDirectoryResponse instance = (MITI.sf.client.gen.GenerateTemporaryDirectoryResponse)obj;
        
        // Follows the reading order: a null fileHandle is rejected before filePath is examined. If
        // filePath alone is null, the fileHandle attribute has already gone to the writer when the
        // exception is thrown.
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
     * Writes no element content because both fields were already written as attributes; the cast
     * still throws ClassCastException if obj is some other type.
     */
    public void doSerialize(
        java.lang.Object obj, 
        com.sun.xml.rpc.streaming.XMLWriter writer, 
        com.sun.xml.rpc.encoding.SOAPSerializationContext context) 
        throws java.lang.Exception {
        MITI.sf.client.gen.GenerateTemporaryDirectoryResponse instance = (MITI.sf.client.gen.GenerateTemporaryDirectoryResponse)obj;
        
    }
}

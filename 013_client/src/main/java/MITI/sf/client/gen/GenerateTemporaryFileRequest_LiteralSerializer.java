/*
 * Converts a GenerateTemporaryFileRequest to and from a literal XML element that carries
 * fileNameSuffix and parentDirectoryHandle only as attributes. doDeserialize copies whichever of
 * the two attributes are present into a new request and then requires the element to close.
 * doSerializeAttributes writes each non-null field as an attribute, and doSerialize writes no
 * body. Neither value is required in either direction, so a request with both fields null is
 * written as an element with no attributes and read back with both fields null.
 */
package MITI.sf.client.gen;

public class GenerateTemporaryFileRequest_LiteralSerializer
   extends com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase
   implements com.sun.xml.rpc.encoding.Initializable {
    
    /**
     * Single source for the attribute names used when reading and writing; the two directions stay
     * compatible only while both use these constants.
     */
    private static final javax.xml.namespace.QName ns1_fileNameSuffix_QNAME = new javax.xml.namespace.QName("", "fileNameSuffix");
    private static final javax.xml.namespace.QName ns1_parentDirectoryHandle_QNAME = new javax.xml.namespace.QName("", "parentDirectoryHandle");

    /**
     * Delegates with encodeType set to false.
     */
    public GenerateTemporaryFileRequest_LiteralSerializer(
        javax.xml.namespace.QName type, 
        java.lang.String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public GenerateTemporaryFileRequest_LiteralSerializer(
        javax.xml.namespace.QName type, 
        java.lang.String encodingStyle, 
        boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Empty because the only encoder used is the XSD string encoder singleton, obtained directly
     * where it is needed.
     */
    public void initialize(
        com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) 
        throws java.lang.Exception {
    }

    public java.lang.Object doDeserialize(
        com.sun.xml.rpc.streaming.XMLReader reader, 
        com.sun.xml.rpc.encoding.SOAPDeserializationContext context) 
        throws java.lang.Exception {
        MITI.sf.client.gen.GenerateTemporaryFileRequest instance = new MITI.sf.client.gen.GenerateTemporaryFileRequest();
        java.lang.Object member = null;
        com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
        java.lang.String stringValue = null;
        
        // Each attribute is read independently, so a missing one just leaves its field null. For
        // example, <r fileNameSuffix=".xml"/> gives suffix ".xml" and a null
        // parentDirectoryHandle.
        if ((stringValue = attrs.getValue(ns1_fileNameSuffix_QNAME)) != null) {
            instance.setFileNameSuffix (
                (java.lang.String) com.sun.xml.
                rpc.encoding.simpletype.XSDStringEncoder.getInstance().
                stringToObject(stringValue, reader));
        }
        if ((stringValue = attrs.getValue(ns1_parentDirectoryHandle_QNAME)) != null) {
            instance.setParentDirectoryHandle (
                (java.lang.String) com.sun.xml.
                rpc.encoding.simpletype.XSDStringEncoder.getInstance().
                stringToObject(stringValue, reader));
        }
        
        // After the attributes are read, the reader must be at this element's end tag; a child
        // element makes verifyReaderState throw.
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
        MITI.sf.client.gen.GenerateTemporaryFileRequest instance = (MITI.sf.client.gen.GenerateTemporaryFileRequest)obj;
        
        // Null fields are left out rather than rejected, which matches the optional handling on
        // the reading side.
        if (instance.getFileNameSuffix() != null) {
            writer.writeAttribute(ns1_fileNameSuffix_QNAME,
                com.sun.xml.rpc.encoding.simpletype.
                XSDStringEncoder.getInstance().
                objectToString(instance.getFileNameSuffix(), writer));
        }
        if (instance.getParentDirectoryHandle() != null) {
            writer.writeAttribute(ns1_parentDirectoryHandle_QNAME,
                com.sun.xml.rpc.encoding.simpletype.
                XSDStringEncoder.getInstance().
                objectToString(instance.getParentDirectoryHandle(), writer));
        }
    }

    /**
     * No body content is written, since both fields are attributes.
     */
    public void doSerialize(
        java.lang.Object obj, 
        com.sun.xml.rpc.streaming.XMLWriter writer, 
        com.sun.xml.rpc.encoding.SOAPSerializationContext context) 
        throws java.lang.Exception {
        MITI.sf.client.gen.GenerateTemporaryFileRequest instance = (MITI.sf.client.gen.GenerateTemporaryFileRequest)obj;
        
    }
}

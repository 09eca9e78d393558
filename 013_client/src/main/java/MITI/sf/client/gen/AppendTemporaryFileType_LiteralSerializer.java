/*
 * Maps AppendTemporaryFileType to a literal XML element with simple content. The required
 * fileHandle and optional dataEncoding attributes sit on the start tag, and the element's text
 * becomes the _value string. doDeserialize reads both attributes, then the text, and expects the
 * end tag right after. doSerializeAttributes and doSerialize write the same pieces back: the
 * attributes first, then the text or an xsi:nil marker.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.encoding.xsd.XSDConstants;

public class AppendTemporaryFileType_LiteralSerializer extends LiteralObjectSerializerBase implements com.sun.xml.rpc.encoding.Initializable  {
    public AppendTemporaryFileType_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle) { 
        this(type, encodingStyle, false);
    }
    public AppendTemporaryFileType_LiteralSerializer(javax.xml.namespace.QName type, java.lang.String encodingStyle, boolean encodeType) { 
        super(type, true, encodingStyle, encodeType);
    }
    public void initialize(com.sun.xml.rpc.encoding.InternalTypeMappingRegistry registry) throws Exception { 
    }
    /**
     * Both attribute names have an empty namespace, so they are matched as unqualified attributes.
     */
    private static final javax.xml.namespace.QName FILE_HANDLE_QNAME = new javax.xml.namespace.QName("", "fileHandle");
    private static final javax.xml.namespace.QName DATA_ENCODING_QNAME = new javax.xml.namespace.QName("", "dataEncoding");
    public java.lang.Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws Exception {

        AppendTemporaryFileType instance = new AppendTemporaryFileType();
        java.lang.Object member = null;
        com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
        java.lang.Object attrValue = null;
        
        String attrString = attrs.getValue(FILE_HANDLE_QNAME);
        if (attrString != null) {
            attrValue = XSDStringEncoder.getInstance().stringToObject(attrString, reader);
            instance.setFileHandle((java.lang.String)attrValue);
        } else {throw new com.sun.xml.rpc.encoding.DeserializationException("literal.missingRequiredAttribute", new java.lang.Object[] {FILE_HANDLE_QNAME});}
        
        // dataEncoding is optional, so when it is absent no error is raised and the field stays
        // null.
        attrString = attrs.getValue(DATA_ENCODING_QNAME);
        if (attrString != null) {
            attrValue = DataEncodingType_Encoder.getInstance().stringToObject(attrString, reader);
            instance.setDataEncoding((MITI.sf.client.gen.DataEncodingType)attrValue);
        } 
        
        // simple content: text, an empty element, or a nested element (not allowed)
        reader.nextContent();
        // Text content is converted as an xsd:string, and the reader then moves past it, which
        // should leave it on the end tag.
        if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.CHARS)  {
            member = XSDStringEncoder.getInstance().stringToObject(reader.getValue(), reader);
            reader.nextContent();
        }
        else if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.END) {
            // An empty element such as one with only a fileHandle attribute yields an empty
            // string, not null.
            member = XSDStringEncoder.getInstance().stringToObject("", reader);
        }
        else if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START)  {
            // A child element is rejected because this type allows only text content.
            throw new com.sun.xml.rpc.encoding.DeserializationException("literal.simpleContentExpected", new java.lang.Object[]{reader.getName()});
        }
        instance.set_value((java.lang.String)member);
        // Whichever branch ran, the reader must now be on the element's end tag, so text followed
        // by a child element fails here.
        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return instance;
    }
    public void doSerializeAttributes(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        AppendTemporaryFileType instance = (AppendTemporaryFileType)obj;

        java.lang.Object attrValue = null;
        
        
        // A null fileHandle stops serialization with an exception, matching the required check on
        // the reading side.
        if (instance.getFileHandle() != null) {
            attrValue = instance.getFileHandle();
            writer.writeAttribute(FILE_HANDLE_QNAME, XSDStringEncoder.getInstance().objectToString(attrValue, writer));
        } else {throw new com.sun.xml.rpc.encoding.DeserializationException("literal.requiredAttributeConstraint", new java.lang.Object[] {FILE_HANDLE_QNAME});}
        
        // A null dataEncoding simply omits the attribute.
        if (instance.getDataEncoding() != null) {
            attrValue = instance.getDataEncoding();
            writer.writeAttribute(DATA_ENCODING_QNAME, DataEncodingType_Encoder.getInstance().objectToString(attrValue, writer));
        }
    }
    public void doSerialize(java.lang.Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        AppendTemporaryFileType instance = (AppendTemporaryFileType)obj;

        // A null _value is marked with xsi:nil="1" instead of writing text. Any other value,
        // including an empty string, is written as character data.
        if (instance.get_value() == null) {
            writer.writeAttributeUnquoted(XSDConstants.QNAME_XSI_NIL, "1");
        } else {
            writer.writeChars(XSDStringEncoder.getInstance().objectToString(instance.get_value(), writer));
        }
        
    }
}

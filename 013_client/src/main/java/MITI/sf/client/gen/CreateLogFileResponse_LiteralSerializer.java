/*
 * Converts a CreateLogFileResponse to and from an empty XML element whose two attributes,
 * fileHandle and filePath, are both required. Reading and writing check the attributes in the same
 * order, fileHandle first, so when both are missing the error names fileHandle. When reading, the
 * framework calls doDeserialize with the reader on the start tag. When writing, it calls
 * doSerializeAttributes and then doSerialize.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class CreateLogFileResponse_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    public CreateLogFileResponse_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public CreateLogFileResponse_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Nothing to look up, because both attributes are plain strings handled by XSDStringEncoder.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    }

    /**
     * Builds the bean from the attributes, then requires the element to end at once. For example,
     * an element with fileHandle but without filePath sets fileHandle and then throws
     * literal.missingRequiredAttribute naming filePath.
     */
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        CreateLogFileResponse instance = new CreateLogFileResponse();
        Object member = null;
        Attributes attrs = reader.getAttributes();
        Object attribute = null;
        String attributeValue = null;
        attributeValue = attrs.getValue(ns1_fileHandle_QNAME);
        if (attributeValue != null) {
            instance.setFileHandle((String)XSDStringEncoder.getInstance().stringToObject(attributeValue, reader));
            attributeValue = attrs.getValue(ns1_filePath_QNAME);
            if (attributeValue != null) {
                instance.setFilePath((String)XSDStringEncoder.getInstance().stringToObject(attributeValue, reader));
                // Any child content after the attributes fails verifyReaderState.
                reader.nextElementContent();
                XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
                return instance;
            }
            else {
                throw new DeserializationException("literal.missingRequiredAttribute", new Object[]{ns1_filePath_QNAME});
            }
        }
        else {
            // Reached when fileHandle is absent, whatever filePath holds.
            throw new DeserializationException("literal.missingRequiredAttribute", new Object[]{ns1_fileHandle_QNAME});
        }
    }

    /**
     * Writes fileHandle and then filePath. A null fileHandle throws before anything is written. A
     * null filePath throws only after fileHandle has already been written.
     */
    public void doSerializeAttributes(Object instance, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        CreateLogFileResponse myInstance = (CreateLogFileResponse)instance;
        if (myInstance.getFileHandle() != null) {
            writer.writeAttribute(ns1_fileHandle_QNAME, XSDStringEncoder.getInstance().objectToString(myInstance.getFileHandle(), writer));
            if (myInstance.getFilePath() != null) {
                writer.writeAttribute(ns1_filePath_QNAME, XSDStringEncoder.getInstance().objectToString(myInstance.getFilePath(), writer));
            }
            else {
                throw new DeserializationException("literal.requiredAttributeConstraint", new Object[]{ns1_filePath_QNAME});
            }
        }
        else {
            throw new DeserializationException("literal.requiredAttributeConstraint", new Object[]{ns1_fileHandle_QNAME});
        }
    }

    /**
     * The element carries no child content, so nothing is written.
     */
    public void doSerialize(Object instance, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        CreateLogFileResponse myInstance = (CreateLogFileResponse)instance;
        return ;
    }
    private static final QName ns1_fileHandle_QNAME = new QName("", "fileHandle");
    private static final QName ns1_filePath_QNAME = new QName("", "filePath");
}

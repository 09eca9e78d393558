/*
 * Maps ListTemporaryFilesRequest to an empty literal element whose fileHandle value travels as an
 * unqualified attribute rather than as a child element. Reading takes the attribute from the start
 * tag and expects the end tag next. Writing emits the attribute from doSerializeAttributes and
 * writes no content.
 */
package MITI.sf.client.gen;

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

public class ListTemporaryFilesRequest_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable
{
    /**
     * The empty namespace means the attribute is matched unqualified.
     */
    private static final QName FILE_HANDLE_QNAME =
        new QName("", "fileHandle");

    public ListTemporaryFilesRequest_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public ListTemporaryFilesRequest_LiteralSerializer(
        QName type, String encodingStyle, boolean encodeType)
    {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * There is nothing to look up, since the only field is encoded directly with XSDStringEncoder.
     */
    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception
    {
    }

    public Object doDeserialize(
            XMLReader reader, SOAPDeserializationContext context)
        throws Exception
    {
        ListTemporaryFilesRequest instance = new ListTemporaryFilesRequest();
        String textValue = null;

        // Deserialize the fileHandle attribute.
        Attributes attributes = reader.getAttributes();
        Object attribute = null;
        // When the attribute is absent, the file handle stays null.
        attribute = attributes.getValue(FILE_HANDLE_QNAME);
        if (attribute != null) {
            textValue = (String)attribute;
            instance.setFileHandle((String)
                XSDStringEncoder.getInstance().stringToObject(textValue, reader));
        }
        // The element must have no child elements; any child makes the end-state check throw.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return instance;
    }

    public void doSerializeAttributes(
            Object instance, XMLWriter writer, SOAPSerializationContext context)
        throws Exception
    {
        ListTemporaryFilesRequest instanceType = (ListTemporaryFilesRequest)instance;

        // Serialize the fileHandle attribute.
        if (instanceType.getFileHandle() != null) {
            writer.writeAttribute(FILE_HANDLE_QNAME,
                XSDStringEncoder.getInstance().objectToString(
                    instanceType.getFileHandle(), writer));
        }
    }

    /**
     * The request has no child content; its only data is written as the attribute.
     */
    public void doSerialize(
            Object instance, XMLWriter writer, SOAPSerializationContext context)
        throws Exception
    {
        ListTemporaryFilesRequest instanceType = (ListTemporaryFilesRequest)instance;
    }
}

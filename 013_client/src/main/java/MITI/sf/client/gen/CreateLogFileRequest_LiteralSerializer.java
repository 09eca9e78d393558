/*
 * Reads and writes the XML form of a CreateLogFileRequest, whose only data is an optional prefix
 * attribute on an otherwise empty element. When writing, the framework base class calls
 * doSerializeAttributes for the attribute and doSerialize for the element content. When reading,
 * it calls doDeserialize with the reader on the element's start tag.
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

public class CreateLogFileRequest_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    /**
     * encodeType defaults to false.
     */
    public CreateLogFileRequest_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public CreateLogFileRequest_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * The bean has no nested types, so there is no other serializer to fetch from the registry.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    }

    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        CreateLogFileRequest instance = new CreateLogFileRequest();
        Object member = null;
        Attributes attrs = reader.getAttributes();
        Object attribute = null;
        String attributeValue = null;
        attributeValue = attrs.getValue(ns1_prefix_QNAME);
        // When the attribute is absent, prefix keeps whatever value the new bean starts with.
        if (attributeValue != null) {
            instance.setPrefix((String)XSDStringEncoder.getInstance().stringToObject(attributeValue, reader));
        }
        // Moves past the start tag. The element must close at once, because any child content
        // makes verifyReaderState fail.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return instance;
    }

    public void doSerializeAttributes(Object instance, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        CreateLogFileRequest myInstance = (CreateLogFileRequest)instance;
        // A null prefix leaves the attribute out, so after a round trip the prefix is again absent
        // rather than an empty string.
        if (myInstance.getPrefix() != null) {
            writer.writeAttribute(ns1_prefix_QNAME, XSDStringEncoder.getInstance().objectToString(myInstance.getPrefix(), writer));
        }
    }

    /**
     * The element has no child content, so nothing is written here.
     */
    public void doSerialize(Object instance, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        CreateLogFileRequest myInstance = (CreateLogFileRequest)instance;
        return ;
    }
    private static final QName ns1_prefix_QNAME = new QName("", "prefix");
}

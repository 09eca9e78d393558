/*
 * Converts a ModelBridge to and from literal XML whose only content is an optional,
 * namespace-qualified XmlConversationDirectory child holding a string. initialize must run first,
 * because it fetches from the registry the string serializer that both doDeserialize and
 * doSerialize delegate to; until then that field is null. Reading and writing agree with each
 * other: a null directory is simply left out, and an absent element leaves the property null.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;

import javax.xml.namespace.QName;

public class ModelBridge_LiteralSerializer extends LiteralObjectSerializerBase implements com.sun.xml.rpc.encoding.Initializable {

    private static final QName ns1_XmlConversationDirectory_QNAME = new QName("http://metaintegration.net/MIMB/setup/5", "XmlConversationDirectory");
    private static final QName xmlConversationDirectory_SERIALIZER_TYPE_QNAME = com.sun.xml.rpc.wsdl.document.schema.SchemaConstants.QNAME_TYPE_STRING;
    /**
     * Set only by initialize, and it stays null until the registry lookup runs.
     */
    private CombinedSerializer xmlConversationDirectory_Serializer;

    /**
     * Constructor with QNames
     * @param type qualified name of the type
     * @param encodingStyle encoding style
     */
    public ModelBridge_LiteralSerializer(QName type, String encodingStyle) {
        // Delegates with encodeType false, so the two-argument form never asks for type encoding.
        this(type, encodingStyle, false);
    }

    /**
     * Constructor with QNames
     * @param type qualified name of the type
     * @param encodingStyle encoding style
     * @param encodeType whether or not to encode type
     */
    public ModelBridge_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Initialize
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        xmlConversationDirectory_Serializer = (CombinedSerializer)registry.getSerializer("", String.class, xmlConversationDirectory_SERIALIZER_TYPE_QNAME);
    }

    /**
     * Deserialize the element
     * @param context deserialization context
     * @param reader XML reader
     * @throws Exception if there's a serialization exception
     */
    public Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception {
        ModelBridge instance = new ModelBridge();
        Object member = null;
        Object value = null;
        // Moves from the enclosing start tag to its first child element or to its end tag, which
        // is where the single optional child is tested.
        reader.nextElementContent();
        QName elementName = reader.getName();
        if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START && elementName.equals(ns1_XmlConversationDirectory_QNAME)) {
            member = xmlConversationDirectory_Serializer.deserialize(ns1_XmlConversationDirectory_QNAME, reader, context);
            // A present element that decodes to null is rejected rather than stored, so a null
            // property after reading means the element was absent.
            if (member == null) {
                throw new com.sun.xml.rpc.encoding.DeserializationException("literal.unexpectedNull");
            }
            instance.setXmlConversationDirectory((java.lang.String)member);
            reader.nextElementContent();
        }
        // Whether or not the child was read, the reader must now sit on the enclosing end tag, so
        // any other or repeated child element fails this check.
        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return instance;
    }

    /**
     * Serialize the attributes
     */
    public void doSerializeAttributes(Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        ModelBridge instance = (ModelBridge)obj;
    }

    /**
     * Serialize the body
     */
    public void doSerialize(Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        ModelBridge instance = (ModelBridge)obj;
        // A null directory writes no element at all, which matches the optional read in
        // doDeserialize.
        if (instance.getXmlConversationDirectory() != null) {
            xmlConversationDirectory_Serializer.serialize(instance.getXmlConversationDirectory(), ns1_XmlConversationDirectory_QNAME, null, writer, context);
        }
    }

}

/*
 * Maps a PossibleValue to an XML element whose required, unqualified identifier attribute holds
 * the identifier and whose text content holds _value. doDeserialize reads the attribute from the
 * start tag, then the simple content, and then demands the end tag. doSerializeAttributes writes
 * the attribute and doSerialize writes the text. All strings pass through the XSD string encoder
 * directly, so initialize needs nothing from the registry.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.encoding.xsd.XSDConstants;

import javax.xml.namespace.QName;

public class PossibleValue_LiteralSerializer extends LiteralObjectSerializerBase implements com.sun.xml.rpc.encoding.Initializable {

    private static final QName ns1_identifier_QNAME = new QName("", "identifier");

    /**
     * Constructor with QNames
     * @param type qualified name of the type
     * @param encodingStyle encoding style
     */
    public PossibleValue_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    /**
     * Constructor with QNames
     * @param type qualified name of the type
     * @param encodingStyle encoding style
     * @param encodeType whether or not to encode type
     */
    public PossibleValue_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Initialize
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    }

    /**
     * Deserialize the element
     * @param context deserialization context
     * @param reader XML reader
     * @throws Exception if there's a serialization exception
     */
    public Object doDeserialize(com.sun.xml.rpc.streaming.XMLReader reader, com.sun.xml.rpc.encoding.SOAPDeserializationContext context) throws java.lang.Exception {
        PossibleValue instance = new PossibleValue();
        Object member=null;
        com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
        java.lang.String attr=null;
        attr = attrs.getValue(ns1_identifier_QNAME);
        if(attr != null) {
            String tmp = (String)XSDStringEncoder.getInstance().stringToObject(attr, reader);
            instance.setIdentifier(tmp);
        } else {
            // A missing identifier stops reading before any content is examined.
            throw new DeserializationException("literal.missingRequiredAttribute", new Object[] { ns1_identifier_QNAME });
        }
        // nextContent stops on character data, so the text value can be read at this point.
        reader.nextContent();
        // There are three outcomes. Text becomes _value and the reader advances past it. An
        // immediate end tag, as in <v identifier="a"/>, gives _value the empty string rather than
        // null. A nested element is rejected because only simple content is allowed.
        if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.CHARS) {
            String tmp = (String)XSDStringEncoder.getInstance().stringToObject(reader.getValue(), reader);
            instance.set_value(tmp);
            reader.nextContent();
        }
        else if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.END) {
            String tmp = (String)XSDStringEncoder.getInstance().stringToObject("", reader);
            instance.set_value(tmp);
        } else if (reader.getState() == com.sun.xml.rpc.streaming.XMLReader.START) {
            throw new DeserializationException("literal.simpleContentExpected", new Object[] { reader.getName() });
        }
        // After the text the reader must be on the end tag, and any other event left over fails
        // this check.
        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return instance;
    }

    /**
     * Serialize the attributes
     */
    public void doSerializeAttributes(Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        PossibleValue instance = (PossibleValue)obj;
        // A null identifier throws, so serialization stops rather than leaving out the required
        // attribute.
        if (instance.getIdentifier() != null) {
            writer.writeAttribute(ns1_identifier_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getIdentifier(), writer));
        }else {
            throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] { ns1_identifier_QNAME });
        }
    }

    /**
     * Serialize the body
     */
    public void doSerialize(Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        PossibleValue instance = (PossibleValue)obj;
        // A null _value is marked with xsi:nil set to 1 instead of text. This keeps it distinct
        // from an empty string, which is written as empty text.
        if (instance.get_value() == null) {
            writer.writeAttributeUnquoted(XSDConstants.QNAME_XSI_NIL, "1");
        } 
        else {
            writer.writeChars(XSDStringEncoder.getInstance().objectToString(instance.get_value(), writer));
        }
    }

}

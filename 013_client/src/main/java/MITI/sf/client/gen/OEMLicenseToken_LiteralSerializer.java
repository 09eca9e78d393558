/*
 * Maps an OEMLicenseToken to an XML element that carries both tokens as required, unqualified
 * attributes and has no body. doDeserialize reads the two attributes from the current start tag
 * and then requires the element to be empty. doSerializeAttributes writes the attributes, and
 * doSerialize contributes nothing. Both directions use the shared XSD string encoder directly, so
 * initialize needs nothing from the registry. A null or missing token is refused in either
 * direction with a DeserializationException that names the attribute.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;

import javax.xml.namespace.QName;

public class OEMLicenseToken_LiteralSerializer extends LiteralObjectSerializerBase implements com.sun.xml.rpc.encoding.Initializable {

    /**
     * The empty namespace URI means both attributes are matched and written without a prefix.
     */
    private static final QName ns1_oemPartnerToken_QNAME = new QName("", "oemPartnerToken");
    private static final QName ns1_temporaryLicenseToken_QNAME = new QName("", "temporaryLicenseToken");

    /**
     * Constructor with QNames
     * @param type qualified name of the type
     * @param encodingStyle encoding style
     */
    public OEMLicenseToken_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    /**
     * Constructor with QNames
     * @param type qualified name of the type
     * @param encodingStyle encoding style
     * @param encodeType whether or not to encode type
     */
    public OEMLicenseToken_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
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
        OEMLicenseToken instance = new OEMLicenseToken();
        Object member=null;
        // Attributes are read before the reader moves, because they belong to the start tag it is
        // positioned on.
        com.sun.xml.rpc.streaming.Attributes attrs = reader.getAttributes();
        java.lang.String attr=null;
        // oemPartnerToken is checked first, so when both attributes are missing the error names
        // that one.
        attr = attrs.getValue(ns1_oemPartnerToken_QNAME);
        if(attr != null) {
            String tmp = (String)XSDStringEncoder.getInstance().stringToObject(attr, reader);
            instance.setOemPartnerToken(tmp);
        } else {
            throw new DeserializationException("literal.missingRequiredAttribute", new Object[] { ns1_oemPartnerToken_QNAME });
        }
        attr = attrs.getValue(ns1_temporaryLicenseToken_QNAME);
        if(attr != null) {
            String tmp = (String)XSDStringEncoder.getInstance().stringToObject(attr, reader);
            instance.setTemporaryLicenseToken(tmp);
        } else {
            throw new DeserializationException("literal.missingRequiredAttribute", new Object[] { ns1_temporaryLicenseToken_QNAME });
        }
        // Steps past the start tag. Since no child elements are expected, the next event must be
        // the end tag, and any child element makes the check below fail.
        reader.nextElementContent();
        com.sun.xml.rpc.streaming.XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return instance;
    }

    /**
     * Serialize the attributes
     */
    public void doSerializeAttributes(Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        OEMLicenseToken instance = (OEMLicenseToken)obj;
        // Even on the write path a null token raises a DeserializationException with the
        // requiredAttributeConstraint key, and writing stops before the second attribute.
        if (instance.getOemPartnerToken() != null) {
            writer.writeAttribute(ns1_oemPartnerToken_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getOemPartnerToken(), writer));
        }else {
            throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] { ns1_oemPartnerToken_QNAME });
        }
        if (instance.getTemporaryLicenseToken() != null) {
            writer.writeAttribute(ns1_temporaryLicenseToken_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getTemporaryLicenseToken(), writer));
        }else {
            throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] { ns1_temporaryLicenseToken_QNAME });
        }
    }

    /**
     * Serialize the body
     */
    public void doSerialize(Object obj, com.sun.xml.rpc.streaming.XMLWriter writer, com.sun.xml.rpc.encoding.SOAPSerializationContext context) throws Exception {
        // The body stays empty because all data travels in the attributes.
        OEMLicenseToken instance = (OEMLicenseToken)obj;
    }

}

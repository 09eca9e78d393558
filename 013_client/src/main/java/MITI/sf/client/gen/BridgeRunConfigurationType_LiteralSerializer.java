/*
 * Converts a BridgeRunConfigurationType to and from a literal XML element that has four attributes
 * and a run of repeated BridgeParameter child elements. initialize must run before any reading or
 * writing, because it fetches from the type-mapping registry the nested serializer that handles
 * each BridgeParameter child; until then that field is null. Reading requires bridgeIdentifier,
 * treats userIdentity, bridgeDisplayName and disableLog as optional, and gathers zero or more
 * BridgeParameter children into an array. Writing is split the same way, with attributes in
 * doSerializeAttributes and children in doSerialize, and reading it back gives the same fields.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDBooleanEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public
class BridgeRunConfigurationType_LiteralSerializer
extends LiteralObjectSerializerBase
implements Initializable {
    /**
     * Attribute names use the empty namespace, so they match unqualified attributes, while the
     * child element name below is qualified.
     */
    private static final QName ns1_bridgeIdentifier_QNAME = new QName("", "bridgeIdentifier");
    private static final QName ns1_userIdentity_QNAME = new QName("", "userIdentity");
    private static final QName ns1_bridgeDisplayName_QNAME = new QName("", "bridgeDisplayName");
    private static final QName ns1_disableLog_QNAME = new QName("", "disableLog");
    /**
     * The element name matches BridgeParameter children in the stream; the type name that follows
     * picks the serializer for them out of the registry.
     */
    private static final QName ns2_BridgeParameter_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeParameter");
    private static final QName ns2_BridgeParameterType_TYPE_QNAME = new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeParameterType");
    /**
     * Assigned only by initialize; both doDeserialize and doSerialize use it for every
     * BridgeParameter child.
     */
    private CombinedSerializer ns2_myBridgeParameterType_LiteralSerializer;
    /**
     * Class cache shared by all instances; the first initialize call fills it and later calls
     * reuse it.
     */
    static Class bridgeParameterTypeClass;


    public
    BridgeRunConfigurationType_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    public
    BridgeRunConfigurationType_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    // The registry lookup uses the Java class and the XML type name together, and the result is
    // cast to CombinedSerializer so the deserialize and serialize calls with an element name are
    // available.
    ns2_myBridgeParameterType_LiteralSerializer = (CombinedSerializer) registry.getSerializer("", ((bridgeParameterTypeClass == null) ? (bridgeParameterTypeClass = loadClass("MITI.sf.client.gen.BridgeParameterType")) : bridgeParameterTypeClass), ns2_BridgeParameterType_TYPE_QNAME);
}
    public
    Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        BridgeRunConfigurationType instance = new BridgeRunConfigurationType();
        Object value = null;
        QName elementName = null;
        Attributes attributes = reader.getAttributes();
        Object attr = null;
        // bridgeIdentifier is the only required attribute; if it is absent, control falls through
        // to the exception at the end of the method and no partial instance is returned.
        String attrStr = attributes.getValue(ns1_bridgeIdentifier_QNAME);
        if ( attrStr != null ) {
            instance.setBridgeIdentifier((String)XSDStringEncoder.getInstance().stringToObject(attrStr, reader));
            String attrStr0 = attributes.getValue(ns1_userIdentity_QNAME);
            if ( attrStr0 != null ) {
                instance.setUserIdentity((String)XSDStringEncoder.getInstance().stringToObject(attrStr0, reader));
            }
            String attrStr1 = attributes.getValue(ns1_bridgeDisplayName_QNAME);
            if ( attrStr1 != null ) {
                instance.setBridgeDisplayName((String)XSDStringEncoder.getInstance().stringToObject(attrStr1, reader));
            }
            String attrStr2 = attributes.getValue(ns1_disableLog_QNAME);
            if ( attrStr2 != null ) {
                // The encoder returns a Boolean that is unboxed here; when the attribute is
                // absent, disableLog keeps the object's default value.
                instance.setDisableLog(((Boolean)XSDBooleanEncoder.getInstance().stringToObject(attrStr2, reader)).booleanValue());
            }

            // Moves past the start tag to the first child start tag or, for an empty element,
            // straight to the end tag.
            reader.nextElementContent();
            elementName = reader.getName();
            // Example: an element with no BridgeParameter children leaves the reader on the END
            // state, so the else branch sets an empty array.
            if ( reader.getState() == XMLReader.START &&
                 elementName.equals(ns2_BridgeParameter_QNAME)) {
                List tmp_bridgeParameter = new ArrayList();
                while (true) {
                    elementName = reader.getName();
                    if ( reader.getState() != XMLReader.START ||
                         !elementName.equals(ns2_BridgeParameter_QNAME)) {
                        break;
                    }
                    // The nested serializer consumes the whole child element, and
                    // nextElementContent then steps to the next sibling or to this element's end
                    // tag.
                    value = ns2_myBridgeParameterType_LiteralSerializer.deserialize(ns2_BridgeParameter_QNAME, reader, context);
                    if ( value == null ) {
                        // A child that deserializes to null is rejected rather than stored as a
                        // null array entry.
                        throw new DeserializationException("literal.unexpectedNull");
                    }
                    tmp_bridgeParameter.add(value);
                    reader.nextElementContent();
                }
                // Array order is document order, e.g. three BridgeParameter children give a
                // three-element array in the same sequence.
                instance.setBridgeParameter(
                    (BridgeParameterType[])tmp_bridgeParameter.toArray(new BridgeParameterType[tmp_bridgeParameter.size()]));
            } else {
                // An empty array rather than null, so after a read, callers can always take the
                // length.
                instance.setBridgeParameter(new BridgeParameterType[0]);
            }
            // Any child with a name other than BridgeParameter leaves the reader on a START state,
            // and this check then throws.
            XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
            return (Object)instance;
        }
        throw new DeserializationException("literal.missingRequiredAttribute", new Object[] {ns1_bridgeIdentifier_QNAME});
    }
    public
    void doSerializeAttributes(Object obj_, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        BridgeRunConfigurationType instance = (BridgeRunConfigurationType)obj_;
        // Without a bridgeIdentifier nothing is written and the exception below is thrown; the
        // other three attributes are skipped when null.
        if ( instance.getBridgeIdentifier() != null ) {
            writer.writeAttribute(ns1_bridgeIdentifier_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getBridgeIdentifier(), writer));
            if ( instance.getUserIdentity() != null ) {
                writer.writeAttribute(ns1_userIdentity_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getUserIdentity(), writer));
            }
            if ( instance.getBridgeDisplayName() != null ) {
                writer.writeAttribute(ns1_bridgeDisplayName_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getBridgeDisplayName(), writer));
            }
            // A new Boolean is never null, so disableLog is written on every call, as "false" when
            // not set.
            if ( new Boolean(instance.isDisableLog()) != null ) {
                writer.writeAttribute(ns1_disableLog_QNAME, XSDBooleanEncoder.getInstance().objectToString(new Boolean(instance.isDisableLog()), writer));
            }
            return;
        }
        throw new DeserializationException("literal.requiredAttributeConstraint", new Object[] {ns1_bridgeIdentifier_QNAME});
    }
    public
    void doSerialize(Object obj_, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        BridgeRunConfigurationType instance = (BridgeRunConfigurationType)obj_;
        // A null array writes no children, the same as an empty one; either way, reading the
        // element back yields an empty array.
        if ( instance.getBridgeParameter() != null ) {
            for (int i_=0; i_<instance.getBridgeParameter().length; ++i_) {
                ns2_myBridgeParameterType_LiteralSerializer.serialize(instance.getBridgeParameter()[i_], ns2_BridgeParameter_QNAME, null, writer, context);
            }
        }
    }

    // Resolves a class by name, turning a missing class into NoClassDefFoundError
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // initCause keeps the original ClassNotFoundException as the cause of the thrown
            // Error.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}

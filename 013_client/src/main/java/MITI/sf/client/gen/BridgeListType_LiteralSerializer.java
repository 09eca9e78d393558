/*
 * Reads and writes a BridgeListType as one XML element whose data is carried entirely in four
 * unqualified attributes: direction, specification, userIdentity and language. On reading,
 * doDeserialize pulls each attribute from the current start tag, converts it with a simple-type
 * encoder, sets it on a fresh bean, and then requires the element to close with no child elements.
 * On writing, doSerializeAttributes emits the attributes from the bean, and doSerialize adds no
 * body content. Direction is the one attribute that must be present when reading and when writing.
 */
package MITI.sf.client.gen;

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

import javax.xml.namespace.QName;

public class BridgeListType_LiteralSerializer extends LiteralObjectSerializerBase
   implements Initializable {
    /**
     * The empty namespace URI makes these attribute names unqualified, so they match
     * direction="..." written with no prefix.
     */
    private static final QName ns1_direction_QNAME = new QName("", "direction");
    private static final QName ns1_specification_QNAME = new QName("", "specification");
    private static final QName ns1_userIdentity_QNAME = new QName("", "userIdentity");
    private static final QName ns1_language_QNAME = new QName("", "language");
    
    public BridgeListType_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    
    public BridgeListType_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    /**
     * Left empty: each field is converted by an encoder obtained through getInstance, not through
     * the registry.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    }
    
    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
        BridgeListType instance = new BridgeListType();
        Object member = null;
        Attributes attrs = reader.getAttributes();
        String value = null;
        // Direction is required, so a missing attribute throws a DeserializationException naming
        // it before any bean is returned.
        value = attrs.getValue(ns1_direction_QNAME);
        if (value == null) {
            throw new DeserializationException("literal.missingRequiredAttribute",
            new Object[] {ns1_direction_QNAME});
        }
        // DirectionType_Encoder turns the attribute text into a DirectionType; the accepted values
        // are defined by that encoder.
        member = DirectionType_Encoder.getInstance().stringToObject(value, reader
        );
        instance.setDirection((MITI.sf.client.gen.DirectionType)member);
        // An absent optional attribute leaves the bean's default in place: specification stays
        // false, and userIdentity and language stay null.
        value = attrs.getValue(ns1_specification_QNAME);
        if (value != null) {
            member = XSDBooleanEncoder.getInstance().stringToObject(value, reader
            );
            instance.setSpecification(((Boolean)member).booleanValue());
        }
        value = attrs.getValue(ns1_userIdentity_QNAME);
        if (value != null) {
            member = XSDStringEncoder.getInstance().stringToObject(value, reader
            );
            instance.setUserIdentity((java.lang.String)member);
        }
        value = attrs.getValue(ns1_language_QNAME);
        if (value != null) {
            member = XSDStringEncoder.getInstance().stringToObject(value, reader
            );
            instance.setLanguage((java.lang.String)member);
        }
        // After the attributes, the reader advances to the next element content, and
        // verifyReaderState then fails unless that is the end tag, so any child element makes
        // deserialization fail.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, reader.END);
        return instance;
    }
    
    public void doSerializeAttributes(Object instance, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        BridgeListType bean = (BridgeListType)instance;
        // A null direction aborts serialization with the literal.requiredAttributeConstraint
        // exception, so the bean must have it set before it is written.
        if (bean.getDirection() != null) {
            writer.writeAttribute(ns1_direction_QNAME,
            DirectionType_Encoder.getInstance().objectToString(bean.
            getDirection(), writer));
        }
        else {
            throw new DeserializationException("literal.requiredAttributeConstraint",
            new Object[] {ns1_direction_QNAME});
        }
        // A newly built Boolean is never null, so this branch runs on every call and specification
        // is written even when false, e.g. specification="false".
        if (new Boolean(bean.isSpecification()) != null) {
            writer.writeAttribute(ns1_specification_QNAME,
            XSDBooleanEncoder.getInstance().objectToString(new Boolean(bean.
            isSpecification()), writer));
        }
        // Null strings are skipped rather than written as empty attributes, so reading the element
        // back yields null again.
        if (bean.getUserIdentity() != null) {
            writer.writeAttribute(ns1_userIdentity_QNAME,
            XSDStringEncoder.getInstance().objectToString(bean.getUserIdentity(),
            writer));
        }
        if (bean.getLanguage() != null) {
            writer.writeAttribute(ns1_language_QNAME,
            XSDStringEncoder.getInstance().objectToString(bean.getLanguage(),
            writer));
        }
    }
    
    /**
     * Writes nothing into the element body, because the whole bean has already gone out as
     * attributes.
     */
    public void doSerialize(Object instance, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        BridgeListType bean = (BridgeListType)instance;
    }
}

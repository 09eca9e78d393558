/*
 * Converts a BridgeParameterType to and from an XML element with simple content: two unqualified
 * attributes plus a text body. doDeserialize reads bridgeParameterIdentifier, which is required,
 * and clientSpecifiedValue, which is optional, from the start tag. It then reads the text body
 * into _value and requires the end tag. doSerializeAttributes writes the two attributes, and
 * doSerialize writes the body, or an xsi:nil marker when _value is null.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.encoding.xsd.XSDConstants;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class BridgeParameterType_LiteralSerializer extends LiteralObjectSerializerBase
   implements Initializable {
    private static final QName ns1_bridgeParameterIdentifier_QNAME = new QName("", "bridgeParameterIdentifier");
    private static final QName ns1_clientSpecifiedValue_QNAME = new QName("", "clientSpecifiedValue");
    
    public BridgeParameterType_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    
    public BridgeParameterType_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    }
    
    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
        BridgeParameterType instance = new BridgeParameterType();
        Object member = null;
        Attributes attrs = reader.getAttributes();
        String value = null;
        // The identifier is required; without it, a DeserializationException naming the attribute
        // is thrown.
        value = attrs.getValue(ns1_bridgeParameterIdentifier_QNAME);
        if (value == null) {
            throw new DeserializationException("literal.missingRequiredAttribute",
            new Object[] {ns1_bridgeParameterIdentifier_QNAME});
        }
        member = XSDStringEncoder.getInstance().stringToObject(value, reader
        );
        instance.setBridgeParameterIdentifier((java.lang.String)member);
        // An absent clientSpecifiedValue leaves that field null.
        value = attrs.getValue(ns1_clientSpecifiedValue_QNAME);
        if (value != null) {
            member = XSDStringEncoder.getInstance().stringToObject(value, reader
            );
            instance.setClientSpecifiedValue((java.lang.String)member);
        }
        // Moves from the start tag into the content; the three branches below cover text, an
        // element that closes at once, and a nested element.
        reader.nextContent();
        // For a text body, e.g. <p bridgeParameterIdentifier="x">abc</p>, _value becomes "abc",
        // and the reader is advanced again so that it should sit on the end tag.
        if (reader.getState() == XMLReader.CHARS) {
            member = XSDStringEncoder.getInstance().stringToObject(reader.
            getValue(), reader);
            reader.nextContent();
        }
        else if (reader.getState() == XMLReader.END) {
            member = XSDStringEncoder.getInstance().stringToObject("", reader);
        }
        else if (reader.getState() == XMLReader.START) {
            throw new DeserializationException("literal.simpleContentExpected",
            new Object[] {reader.getName()});
        }
        instance.set_value((java.lang.String)member);
        // Fails unless the reader now sits on the end tag of this element.
        XMLReaderUtil.verifyReaderState(reader, reader.END);
        return instance;
    }
    
    public void doSerializeAttributes(Object instance, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        BridgeParameterType bean = (BridgeParameterType)instance;
        // A null identifier aborts serialization with literal.requiredAttributeConstraint, while
        // the optional attribute below is simply left out when null.
        if (bean.getBridgeParameterIdentifier() != null) {
            writer.writeAttribute(ns1_bridgeParameterIdentifier_QNAME,
            XSDStringEncoder.getInstance().objectToString(bean.
            getBridgeParameterIdentifier(), writer));
        }
        else {
            throw new DeserializationException("literal.requiredAttributeConstraint",
            new Object[] {ns1_bridgeParameterIdentifier_QNAME});
        }
        if (bean.getClientSpecifiedValue() != null) {
            writer.writeAttribute(ns1_clientSpecifiedValue_QNAME,
            XSDStringEncoder.getInstance().objectToString(bean.
            getClientSpecifiedValue(), writer));
        }
    }
    
    public void doSerialize(Object instance, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        BridgeParameterType bean = (BridgeParameterType)instance;
        // A null _value is marked with xsi:nil="1" instead of text, and any non-null value, even
        // "", is written as character data.
        if (bean.get_value() == null) {
            writer.writeAttributeUnquoted(XSDConstants.QNAME_XSI_NIL, "1");
        }
        else {
            writer.writeChars(XSDStringEncoder.getInstance().objectToString(
            bean.get_value(), writer));
        }
    }
}

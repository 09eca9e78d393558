/*
 * Converts DisplayName to and from an element that carries everything as unqualified attributes
 * and has no child content. bridgeDisplayName is required in both directions; lastUsed is an
 * optional xsd:boolean. doSerializeAttributes does all of the writing and doSerialize adds
 * nothing. doDeserialize reads both attributes and then requires the element to end. initialize
 * has nothing to fetch, because only the built-in string and boolean encoders are used.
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

public class DisplayName_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    private static final javax.xml.namespace.QName BRIDGE_DISPLAY_NAME_QNAME = new QName("", "bridgeDisplayName");
    private static final javax.xml.namespace.QName LAST_USED_QNAME = new QName("", "lastUsed");

    public DisplayName_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public DisplayName_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    public void initialize(InternalTypeMappingRegistry registry)  throws Exception {

    }

    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
        DisplayName instance = new DisplayName();
        java.lang.Object member = null;
        Attributes attributes = reader.getAttributes();
        java.lang.String attrValue = null;
        attrValue = attributes.getValue(BRIDGE_DISPLAY_NAME_QNAME);
        if (attrValue != null) {
            member = XSDStringEncoder.getInstance().stringToObject(attrValue, reader);
            instance.setBridgeDisplayName((java.lang.String)member);
        } else {
            // A missing bridgeDisplayName rejects the element, naming the attribute in the
            // exception arguments.
            throw new DeserializationException("literal.missingRequiredAttribute", new java.lang.Object[] {BRIDGE_DISPLAY_NAME_QNAME});
        }
        attrValue = attributes.getValue(LAST_USED_QNAME);
        // When lastUsed is absent, the bean keeps its default of false.
        if (attrValue != null) {
            member = XSDBooleanEncoder.getInstance().stringToObject(attrValue, reader);
            instance.setLastUsed(((java.lang.Boolean)member).booleanValue());
        }
        // Requires an empty element: after this step the reader must be on the end tag, so any
        // child content throws.
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, com.sun.xml.rpc.streaming.XMLReader.END);
        return (java.lang.Object)instance;
    }

    public void doSerializeAttributes(Object obj,
        XMLWriter writer, SOAPSerializationContext context)
            throws Exception {
        DisplayName instance = (DisplayName)obj;
        if (instance.getBridgeDisplayName() != null) {
            writer.writeAttribute(BRIDGE_DISPLAY_NAME_QNAME, XSDStringEncoder.getInstance().objectToString(instance.getBridgeDisplayName(), writer));
            // A freshly created Boolean is never null, so this test always passes and lastUsed is
            // written whenever the name is; a false flag produces lastUsed="false".
            if (new Boolean(instance.isLastUsed()) != null) {
                writer.writeAttribute(LAST_USED_QNAME, XSDBooleanEncoder.getInstance().objectToString(new Boolean(instance.isLastUsed()), writer));
            }
        } else {
            // With a null name nothing is written, and a DeserializationException is thrown even
            // though this is the writing direction.
            throw new DeserializationException("literal.requiredAttributeConstraint", new java.lang.Object[] {BRIDGE_DISPLAY_NAME_QNAME});
        }
    }

    /**
     * Intentionally empty, because every value is already written as an attribute.
     */
    public void doSerialize(Object obj, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        DisplayName instance = (DisplayName)obj;
    }
}

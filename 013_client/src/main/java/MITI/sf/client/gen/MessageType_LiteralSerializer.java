/*
 * Reads and writes a MessageType as a literal XML element. The level goes in a required "type"
 * attribute, the timestamp in an optional "timestamp" attribute, and the text in the element's
 * simple content. Deserialization reads the attributes before advancing into content, and then
 * requires the reader to stop on the element's end tag. Serialization writes attributes through
 * doSerializeAttributes and content through doSerialize.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.encoding.simpletype.XSDDateTimeCalendarEncoder;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.encoding.xsd.XSDConstants;
import com.sun.xml.rpc.streaming.Attributes;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.util.Calendar;

import javax.xml.namespace.QName;

public class MessageType_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    private static final QName ns1_type_QNAME = new QName("", "type");
    private static final QName ns1_timestamp_QNAME = new QName("", "timestamp");

    public MessageType_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public MessageType_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Nothing to look up, because every part is handled by static simple-type encoders.
     */
    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception {
    }

    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context)
        throws Exception {
        MessageType dser = new MessageType();
        MessageLevel common_dser = null;
        Calendar xsd_date_time_dser = null;
        String xsd_string_dser = null;
        Attributes attrs = reader.getAttributes();
        String attrStr;
        attrStr = attrs.getValue(ns1_type_QNAME);

        // A missing type attribute is rejected before any conversion. A present but unknown value
        // fails later inside MessageLevel_Encoder.
        if (attrStr == null) {
            throw new DeserializationException("literal.missingRequiredAttribute",
                new Object[] { ns1_type_QNAME });
        }

        common_dser = (MessageLevel) MessageLevel_Encoder.getInstance()
            .stringToObject(attrStr, reader);

        dser.setType(common_dser);
        attrStr = attrs.getValue(ns1_timestamp_QNAME);

        if (attrStr != null) {
            xsd_date_time_dser = (Calendar) XSDDateTimeCalendarEncoder.getInstance()
                .stringToObject(attrStr, reader);
            dser.setTimestamp(xsd_date_time_dser);
        }

        // Moves from the start tag to the first content, so the state tells whether the element
        // has text, is empty, or has a child element.
        reader.nextContent();

        // For example, in an element with type="ERROR" whose content is "Disk full", state 3
        // yields the text "Disk full" and the reader is advanced to the end tag.
        if (reader.getState() == 3) {
            xsd_string_dser = (String) XSDStringEncoder.getInstance()
                .stringToObject(reader.getValue(), reader);
            reader.nextContent();
        } else if (reader.getState() == 2) {
            xsd_string_dser = (String) XSDStringEncoder.getInstance()
                .stringToObject("", reader);
        } else if (reader.getState() == 1) {
            throw new DeserializationException("literal.simpleContentExpected",
                new Object[] { reader.getName() });
        }

        dser.set_value(xsd_string_dser);
        // Fails unless the reader is now on the end tag, which also rejects text followed by child
        // elements.
        XMLReaderUtil.verifyReaderState(reader, 2);

        return dser;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception {
        MessageType instance = (MessageType) obj;

        if (instance.getType() != null) {
            writer.writeAttribute(ns1_type_QNAME,
                MessageLevel_Encoder.getInstance()
                .objectToString(instance.getType(), writer));
        } else {
            // A null level cannot be written, because the type attribute is mandatory for the
            // reader.
            throw new DeserializationException("literal.requiredAttributeConstraint",
                new Object[] { ns1_type_QNAME });
        }

        if (instance.getTimestamp() != null) {
            writer.writeAttribute(ns1_timestamp_QNAME,
                XSDDateTimeCalendarEncoder.getInstance()
                .objectToString(instance.getTimestamp(), writer));
        }
    }

    public void doSerialize(Object obj, XMLWriter writer,
        SOAPSerializationContext context)
        throws Exception {
        MessageType instance = (MessageType) obj;

        // A null text is sent as xsi:nil="1". On reading it back it passes through the
        // empty-content branch above.
        if (instance.get_value() == null) {
            writer.writeAttributeUnquoted(XSDConstants.QNAME_XSI_NIL, "1");
        } else {
            writer.writeChars(XSDStringEncoder.getInstance()
                .objectToString(instance.get_value(), writer));
        }
    }
}

/*
 * Converts a BridgeParameterValue to and from an XML element that has no attributes and only a
 * text body. doDeserialize reads the body into _value and requires the end tag.
 * doSerializeAttributes writes nothing, and doSerialize writes the text, or an xsi:nil marker when
 * the value is null.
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
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class BridgeParameterValue_LiteralSerializer extends LiteralObjectSerializerBase
   implements Initializable {
    
    public BridgeParameterValue_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }
    
    public BridgeParameterValue_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }
    
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    }
    
    public Object doDeserialize(XMLReader reader,
        SOAPDeserializationContext context) throws Exception {
        BridgeParameterValue instance = new BridgeParameterValue();
        Object member = null;
        // Three cases follow after leaving the start tag: text, e.g. <v>abc</v> gives "abc"; an
        // empty <v/> gives the empty string rather than null; a child element throws
        // literal.simpleContentExpected.
        reader.nextContent();
        if (reader.getState() == XMLReader.CHARS) {
            member = XSDStringEncoder.getInstance().stringToObject(reader.
            getValue(), reader);
            // Advancing past the text lets the end-tag check below pass.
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
        XMLReaderUtil.verifyReaderState(reader, reader.END);
        return instance;
    }
    
    /**
     * The type has no attributes, so nothing is written here.
     */
    public void doSerializeAttributes(Object instance, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        BridgeParameterValue bean = (BridgeParameterValue)instance;
    }
    
    public void doSerialize(Object instance, XMLWriter writer,
        SOAPSerializationContext context) throws Exception {
        BridgeParameterValue bean = (BridgeParameterValue)instance;
        // A null value becomes xsi:nil="1" with no body, and any other value, the empty string
        // included, is written as character data.
        if (bean.get_value() == null) {
            writer.writeAttributeUnquoted(XSDConstants.QNAME_XSI_NIL, "1");
        }
        else {
            writer.writeChars(XSDStringEncoder.getInstance().objectToString(
            bean.get_value(), writer));
        }
    }
}

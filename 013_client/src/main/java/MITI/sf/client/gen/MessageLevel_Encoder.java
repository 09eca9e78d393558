/*
 * Singleton simple-type encoder that lets the JAX-RPC runtime read and write a MessageLevel as an
 * XML string. Serialization extracts the level's text and hands it to the XSD string encoder.
 * Deserialization decodes the string and resolves it through MessageLevel.fromValue.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

public class MessageLevel_Encoder extends SimpleTypeEncoderBase {
    private static final SimpleTypeEncoder encoder = XSDStringEncoder.getInstance();
    private static final MessageLevel_Encoder instance = new MessageLevel_Encoder();

    private MessageLevel_Encoder() {
    }

    public static SimpleTypeEncoder getInstance() {
        return instance;
    }

    /**
     * Throws ClassCastException for any object that is not a MessageLevel.
     */
    public String objectToString(Object obj, XMLWriter writer)
        throws Exception {
        MessageLevel objValue = (MessageLevel) obj;
        String strValue = objValue.getValue();

        return (String) encoder.objectToString(strValue, writer);
    }

    public Object stringToObject(String str, XMLReader reader)
        throws Exception {
        String strValue = (String) encoder.stringToObject(str, reader);

        // Unknown text such as "TRACE" propagates as IllegalArgumentException to the caller, which
        // here is the message deserializer.
        return MessageLevel.fromValue(strValue);
    }
}

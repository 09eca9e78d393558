/*
 * Turns a ValidationLevelType into its text for an xsd:string value and back. objectToString hands
 * getValue to the shared string encoder, and stringToObject decodes the text and resolves it with
 * fromValue, throwing IllegalArgumentException for anything but NONE, BASIC or ADVANCED. Passing
 * any other object type to objectToString fails its cast.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

public class ValidationLevelType_Encoder extends SimpleTypeEncoderBase {
    private static final SimpleTypeEncoder encoder = XSDStringEncoder.getInstance();
    private static final ValidationLevelType_Encoder instance = new ValidationLevelType_Encoder();

    private ValidationLevelType_Encoder() {
    }

    public static SimpleTypeEncoder getInstance() {
        return instance;
    }

    public String objectToString(Object obj, XMLWriter writer) throws Exception {
        return encoder.objectToString(((ValidationLevelType) obj).getValue(), writer);
    }

    public Object stringToObject(String str, XMLReader reader) throws Exception {
        return ValidationLevelType.fromValue((String) encoder.stringToObject(str, reader));
    }
}

/*
 * Encodes an OpenModeType as XML text through a shared singleton. objectToString writes the mode's
 * string value with the XSD string encoder, and stringToObject decodes text the same way before
 * mapping it to a constant.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

public class OpenModeType_Encoder extends SimpleTypeEncoderBase {

    private static final SimpleTypeEncoder encoder  = XSDStringEncoder.getInstance();
    private static final OpenModeType_Encoder instance = new OpenModeType_Encoder();

    private OpenModeType_Encoder() {
    }

    public static SimpleTypeEncoder getInstance() {
       return instance;
    }

    public String objectToString(Object obj, XMLWriter writer) throws Exception {
        OpenModeType  instance = (OpenModeType) obj;
        String stringValue = instance.getValue();
        return encoder.objectToString(stringValue, writer);
    }

    public Object stringToObject(String str, XMLReader reader) throws Exception {
     String stringValue = (String)encoder.stringToObject(str, reader); 
        // Text that is not one of the four mode names makes fromValue throw
        // IllegalArgumentException.
        return OpenModeType.fromValue(stringValue);
    }

}

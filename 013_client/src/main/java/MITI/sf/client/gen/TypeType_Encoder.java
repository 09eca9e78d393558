/*
 * Bridges TypeType and xsd:string. Writing passes the instance's text to the shared string
 * encoder, and reading decodes the text and maps it through fromValue, so text outside the nine
 * known values fails with IllegalArgumentException. The private constructor leaves getInstance's
 * shared instance as the only one.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

public class TypeType_Encoder extends SimpleTypeEncoderBase {
    private static final SimpleTypeEncoder encoder = XSDStringEncoder.getInstance();
    private static final TypeType_Encoder instance = new TypeType_Encoder();

    private TypeType_Encoder() {
    }

    public static SimpleTypeEncoder getInstance() {
        return instance;
    }

    public String objectToString(Object obj, XMLWriter writer) throws Exception {
        return encoder.objectToString(((TypeType) obj).getValue(), writer);
    }

    public Object stringToObject(String str, XMLReader reader) throws Exception {
        return TypeType.fromValue((String) encoder.stringToObject(str, reader));
    }
}

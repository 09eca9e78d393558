/*
 * Converts between CurrentMajorVersionType and its xsd:string text for the SOAP runtime. Plain
 * string conversion is delegated to XSDStringEncoder, and the text is checked through fromValue.
 * One shared instance is reached through getInstance.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

public class CurrentMajorVersionType_Encoder extends SimpleTypeEncoderBase {

    /**
     * Private, so getInstance is the only way to obtain the encoder.
     */
    private CurrentMajorVersionType_Encoder() {
    }

    public static SimpleTypeEncoder getInstance() {
        return instance;
    }

    /**
     * Writes the enum's raw string, for example "5" for value1.
     */
    public String objectToString(Object object, XMLWriter writer) throws Exception {
        String tmp = ((CurrentMajorVersionType)object).getValue();
        return encoder.objectToString(tmp, writer);
    }

    /**
     * Any text other than "5" makes fromValue throw IllegalArgumentException, so unknown versions
     * fail during decoding.
     */
    public Object stringToObject(String source, XMLReader reader) throws Exception {
        return CurrentMajorVersionType.fromValue((String)encoder.stringToObject(source, reader));
    }
    private static final SimpleTypeEncoder encoder = XSDStringEncoder.getInstance();
    private static final CurrentMajorVersionType_Encoder instance = new CurrentMajorVersionType_Encoder();
}

/*
 * Encodes TransformType values as plain xsd:string text through the shared string encoder. It
 * decodes text back to one of the TransformType constants through fromValue, so unrecognized text
 * raises IllegalArgumentException. One instance is shared through getInstance.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

public class TransformType_Encoder extends SimpleTypeEncoderBase {
    private static final SimpleTypeEncoder encoder = XSDStringEncoder.getInstance();
    private static final TransformType_Encoder instance = new TransformType_Encoder();

    private TransformType_Encoder() {
    }

    public static SimpleTypeEncoder getInstance() {
        return instance;
    }

    public String objectToString(Object obj, XMLWriter writer) throws Exception {
        return encoder.objectToString(((TransformType) obj).getValue(), writer);
    }

    public Object stringToObject(String str, XMLReader reader) throws Exception {
        return TransformType.fromValue((String) encoder.stringToObject(str, reader));
    }
}

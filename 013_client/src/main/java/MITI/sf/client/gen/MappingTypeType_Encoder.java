/*
 * Converts MappingTypeType to and from XML text for the JAX-RPC runtime through one shared
 * instance. Writing unwraps the constant's string and passes it to the XSD string encoder. Reading
 * decodes the string first and then maps it back to a constant.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

public class MappingTypeType_Encoder extends SimpleTypeEncoderBase {
    private static final SimpleTypeEncoder encoder = XSDStringEncoder.getInstance();
    private static final MappingTypeType_Encoder instance = new MappingTypeType_Encoder();

    private MappingTypeType_Encoder() {
    }

    public static SimpleTypeEncoder getInstance() {
        return instance;
    }

    public String objectToString(Object obj, XMLWriter writer)
        throws Exception {
        MappingTypeType objValue = (MappingTypeType) obj;
        String strValue = objValue.getValue();

        return (String) encoder.objectToString(strValue, writer);
    }

    public Object stringToObject(String str, XMLReader reader)
        throws Exception {
        String strValue = (String) encoder.stringToObject(str, reader);

        // Text outside the four known values, for example "OUTER", makes fromValue throw
        // IllegalArgumentException.
        return MappingTypeType.fromValue(strValue);
    }
}

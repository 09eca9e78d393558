/*
 * Converts DataEncodingType constants to and from XML text as a shared singleton. Writing passes
 * the constant's string value to the xsd:string encoder. Reading decodes the text and resolves it
 * with DataEncodingType.fromValue, so any text other than BASE64 or TEXT ends in an exception.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;

public class DataEncodingType_Encoder extends SimpleTypeEncoderBase {
    
    /**
     * Performs the plain string conversion in both directions; this class only adds the wrapping
     * and unwrapping.
     */
    private final static SimpleTypeEncoder encoder =
        com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance();
    private final static DataEncodingType_Encoder instance = new DataEncodingType_Encoder();
    
    private DataEncodingType_Encoder() { }
    
    public static com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder getInstance() {
        return instance;
    }
    
    public String objectToString(Object obj, com.sun.xml.rpc.streaming.XMLWriter xmlWriter) throws Exception {
        String data = ((DataEncodingType)obj).getValue();
        return encoder.objectToString(data, xmlWriter);
    }
    
    public Object stringToObject(String str,
        com.sun.xml.rpc.streaming.XMLReader xmlReader)
        throws Exception
    {
        String data = (String)encoder.stringToObject(str, xmlReader);
        return DataEncodingType.fromValue(data);
    }
    
}

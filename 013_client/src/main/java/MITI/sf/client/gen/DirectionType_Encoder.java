/*
 * Converts DirectionType constants to and from XML text through a single shared instance. Output
 * passes the constant's string to the xsd:string encoder. Input decodes the text and resolves it
 * with DirectionType.fromValue, so any text other than IMPORT or EXPORT causes an exception.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;

public class DirectionType_Encoder extends SimpleTypeEncoderBase {
    
    /**
     * Performs the raw string conversion in both directions; this class only wraps and unwraps the
     * value.
     */
    private final static SimpleTypeEncoder encoder =
        com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance();
    private final static DirectionType_Encoder instance = new DirectionType_Encoder();
    
    private DirectionType_Encoder() { }
    
    public static com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder getInstance() {
        return instance;
    }
    
    public String objectToString(Object obj, com.sun.xml.rpc.streaming.XMLWriter xmlWriter) throws Exception {
        String data = ((DirectionType)obj).getValue();
        return encoder.objectToString(data, xmlWriter);
    }
    
    public Object stringToObject(String str,
        com.sun.xml.rpc.streaming.XMLReader xmlReader)
        throws Exception
    {
        String data = (String)encoder.stringToObject(str, xmlReader);
        return DirectionType.fromValue(data);
    }
    
}

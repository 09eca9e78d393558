/*
 * Converts CurrentMinorVersionType values to and from XML text for the JAX-RPC encoding layer.
 * Writing takes the object's string value and passes it to the library's xsd:string encoder.
 * Reading decodes the text with that encoder first and then maps the string back through
 * CurrentMinorVersionType.fromValue.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;

public class CurrentMinorVersionType_Encoder extends SimpleTypeEncoderBase {
    
    private final static SimpleTypeEncoder encoder =
        com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder.getInstance();
    private final static CurrentMinorVersionType_Encoder instance = new CurrentMinorVersionType_Encoder();
    
    /**
     * Private so that the static instance handed out by getInstance is the only one, shared by
     * every caller.
     */
    private CurrentMinorVersionType_Encoder() { }
    
    public static com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder getInstance() {
        return instance;
    }
    
    public String objectToString(Object obj, com.sun.xml.rpc.streaming.XMLWriter xmlWriter) throws Exception {
        String data = ((CurrentMinorVersionType)obj).getValue();
        return encoder.objectToString(data, xmlWriter);
    }
    
    public Object stringToObject(String str,
        com.sun.xml.rpc.streaming.XMLReader xmlReader)
        throws Exception
    {
        String data = (String)encoder.stringToObject(str, xmlReader);
        return CurrentMinorVersionType.fromValue(data);
    }
    
}

/*
 * Converts a SubsetType to and from its XML text. It delegates the raw string handling to the
 * xsd:string encoder and maps the result through getValue on write and SubsetType.fromValue on
 * read. The constructor is private, and a single shared instance is exposed through getInstance.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

public class SubsetType_Encoder extends SimpleTypeEncoderBase {
    private static final SimpleTypeEncoder encoder =
        XSDStringEncoder.getInstance();
    private static final SubsetType_Encoder instance =
        new SubsetType_Encoder();
    
    private SubsetType_Encoder() { }
    
    public static SimpleTypeEncoder getInstance() {
        return (SimpleTypeEncoder) instance;
    }
    
    public String objectToString(Object obj, XMLWriter writer) throws Exception {
        SubsetType instance = (SubsetType)obj;
        java.lang.String value = instance.getValue();
        return encoder.objectToString(value, writer);
    }
    
    public Object stringToObject(String value, XMLReader reader) throws Exception {
        java.lang.String iv = 
            (java.lang.String)encoder.stringToObject(value, reader);
        // Text other than the two known values makes fromValue throw IllegalArgumentException, so
        // an unknown subset kind fails while reading.
        return SubsetType.fromValue(iv);
    }
}

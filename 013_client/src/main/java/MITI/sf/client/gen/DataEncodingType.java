/*
 * Fixed set of two encoding constants, BASE64 and TEXT, each wrapping its string name. Every
 * constant registers itself in a static map as it is built, and equality and hashing compare only
 * that string. fromValue tests the constants directly, while fromString looks in the map first and
 * then compares against the raw names.
 */
package MITI.sf.client.gen;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class DataEncodingType {
    private String value;
    /**
     * Filled by the constructor, keyed by toString(), which is the wrapped value. It is declared
     * before the constants because static fields initialize in textual order, and the map must
     * exist when their constructors run.
     */
    private static Map valueMap = new HashMap();
    public static final String _BASE64String = "BASE64";
    public static final String _TEXTString = "TEXT";
    
    public static final String _BASE64 = new String(_BASE64String);
    public static final String _TEXT = new String(_TEXTString);
    public static final DataEncodingType BASE64 = new DataEncodingType(_BASE64);
    public static final DataEncodingType TEXT = new DataEncodingType(_TEXT);
    
    protected DataEncodingType(String value) {
        this.value = value;
        valueMap.put(this.toString(), this);
    }
    
    public String getValue(){
        return value;
    }
    
    /**
     * Matching is exact and case-sensitive, so "base64" or null ends in IllegalArgumentException
     * rather than a constant.
     */
    public static DataEncodingType fromValue(String value) throws IllegalStateException {
        if (BASE64.value.equals(value)) {
            return BASE64;
        } else if (TEXT.value.equals(value)) {
            return TEXT;
        }
        throw new IllegalArgumentException();
    }
    
    /**
     * Both lookups use the same strings, so they give the same constant. A null argument misses
     * the map and then throws NullPointerException at value.equals.
     */
    public static DataEncodingType fromString(String value) throws IllegalStateException {
        Object obj = null;
        if ((obj = valueMap.get(value)) != null) {
            return (DataEncodingType)obj;
        } else if (value.equals(_BASE64String)) {
            return BASE64;
        } else if (value.equals(_TEXTString)) {
            return TEXT;
        }
        throw new IllegalArgumentException();
    }
    
    public String toString(){
        return value.toString();
    }
    
    private Object readResolve() throws ObjectStreamException {
        return fromValue(getValue());
    }
    
    public boolean equals(Object obj) {
        if (!(obj instanceof DataEncodingType)) return false;
        DataEncodingType typeObj = (DataEncodingType)obj;
        return ((typeObj).value.equals(this.value));
    }
    
    public int hashCode() {
        return value.hashCode();
    }
    
}

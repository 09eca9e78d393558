/*
 * Two-value set, IMPORT and EXPORT, each constant wrapping its string name. Each constant adds
 * itself to a static map during construction, and equals and hashCode depend only on that string.
 * fromValue checks the constants in turn, while fromString consults the map before falling back to
 * the raw names.
 */
package MITI.sf.client.gen;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class DirectionType {
    private String value;
    /**
     * Populated by the constructor under toString(), which is the value. It must come before the
     * constants, since static fields initialize top to bottom and the constructors write into it.
     */
    private static Map valueMap = new HashMap();
    public static final String _IMPORTString = "IMPORT";
    public static final String _EXPORTString = "EXPORT";
    
    public static final String _IMPORT = new String(_IMPORTString);
    public static final String _EXPORT = new String(_EXPORTString);
    public static final DirectionType IMPORT = new DirectionType(_IMPORT);
    public static final DirectionType EXPORT = new DirectionType(_EXPORT);
    
    protected DirectionType(String value) {
        this.value = value;
        valueMap.put(this.toString(), this);
    }
    
    public String getValue(){
        return value;
    }
    
    /**
     * Case-sensitive and exact: "import" or null is not matched and ends in
     * IllegalArgumentException.
     */
    public static DirectionType fromValue(String value) throws IllegalStateException {
        if (IMPORT.value.equals(value)) {
            return IMPORT;
        } else if (EXPORT.value.equals(value)) {
            return EXPORT;
        }
        throw new IllegalArgumentException();
    }
    
    /**
     * The map and the raw names hold the same strings, so both routes give the same constant. A
     * null argument is not in the map and then throws NullPointerException at value.equals.
     */
    public static DirectionType fromString(String value) throws IllegalStateException {
        Object obj = null;
        if ((obj = valueMap.get(value)) != null) {
            return (DirectionType)obj;
        } else if (value.equals(_IMPORTString)) {
            return IMPORT;
        } else if (value.equals(_EXPORTString)) {
            return EXPORT;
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
        if (!(obj instanceof DirectionType)) return false;
        DirectionType typeObj = (DirectionType)obj;
        return ((typeObj).value.equals(this.value));
    }
    
    public int hashCode() {
        return value.hashCode();
    }
    
}

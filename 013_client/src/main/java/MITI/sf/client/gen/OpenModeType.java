/*
 * A fixed set of named open modes, held as canonical instances keyed by their string value. Each
 * constructor call registers its instance in valueMap, which fromString consults before falling
 * back to direct string comparison; fromValue compares against the four constants. readResolve
 * swaps a deserialized copy back to the matching constant, and equals and hashCode both rest on
 * the string value.
 */
package MITI.sf.client.gen;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

/**
 * Enumerates the open modes.
 */
public class OpenModeType {
    private String value;
    /**
     * Declared before the constants so it already exists when their constructors register them
     * during class initialization.
     */
    private static Map valueMap = new HashMap();
    public static final String _READ = new String("READ");
    public static final String _READString = "READ";
    public static final String _WRITE = new String("WRITE");
    public static final String _WRITEString = "WRITE";
    public static final String _READWRITE = new String("READWRITE");
    public static final String _READWRITEString = "READWRITE";
    public static final String _DEFAULT = new String("DEFAULT");
    public static final String _DEFAULTString = "DEFAULT";
    public static final OpenModeType READ =  new OpenModeType(_READ);
    public static final OpenModeType WRITE =  new OpenModeType(_WRITE);
    public static final OpenModeType READWRITE =  new OpenModeType(_READWRITE);
    public static final OpenModeType DEFAULT =  new OpenModeType(_DEFAULT);

    protected OpenModeType(String value) {
        this.value = value;
        valueMap.put((String)this.toString(), this);
    }

    public String getValue() {
        return value;
    }

    /**
     * Unknown input, including null, falls through every comparison and ends in
     * IllegalArgumentException.
     */
    public static OpenModeType fromValue(String value)
        throws IllegalStateException {
        if( READ.value.equals(value))
            return READ;
        else if( WRITE.value.equals(value))
            return WRITE;
        else if( READWRITE.value.equals(value))
            return READWRITE;
        else if( DEFAULT.value.equals(value))
            return DEFAULT;
        else
            throw new IllegalArgumentException();
    }

    public static OpenModeType fromString(String value)
        throws IllegalStateException {
        // A null argument misses the map and then fails on value.equals, so it throws
        // NullPointerException rather than IllegalArgumentException.
        Object okey = valueMap.get((String)value);
        if( okey != null )
            return (OpenModeType) okey;
        else if( value.equals(_READString))
            return READ;
        else if( value.equals(_WRITEString))
            return WRITE;
        else if( value.equals(_READWRITEString))
            return READWRITE;
        else if( value.equals(_DEFAULTString))
            return DEFAULT;
        else
            throw new IllegalArgumentException();
    }

    public String toString() {
        return value.toString();
    }

    /**
     * Java serialization calls this so that a deserialized copy is replaced by the shared
     * constant, which keeps identity comparisons valid.
     */
    private Object readResolve()
        throws ObjectStreamException {
        return fromValue(this.getValue());
    }

    public boolean equals(Object o) {
        if (!(o instanceof OpenModeType)) return false;
        OpenModeType os = (OpenModeType)o;
        return (os.value.equals(value));
    }

    public int hashCode() {
        return value.hashCode();
    }
}

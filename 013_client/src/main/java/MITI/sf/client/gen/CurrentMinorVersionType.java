/*
 * Closed set of minor-version values with exactly one member, value1, holding "1". Each
 * constructed instance registers itself in valueMap under its text. fromString looks values up
 * there, while fromValue checks only against value1. Equality and hashing use the string value
 * alone.
 */
package MITI.sf.client.gen;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class CurrentMinorVersionType {

    private String value;

    protected CurrentMinorVersionType(String value) {
        this.value = value;
        valueMap.put(this.toString(), this);
    }
    /**
     * This map must be initialized before value1 is constructed. Static fields initialize in
     * textual order, so this declaration has to stay above value1.
     */
    private static Map valueMap = new HashMap();

    public String getValue() {
        return value;
    }

    /**
     * Accepts only "1". Any other string, null included, throws IllegalArgumentException.
     */
    public static CurrentMinorVersionType fromValue(String value)
        throws IllegalStateException {
        if (value1.value.equals(value)) {
            return value1;
        }
        else {
            throw new IllegalArgumentException();
        }

    }

    /**
     * Checks the registry first and then the literal "1". For example, fromString("1") returns
     * value1. A null argument misses the map and then fails on value.equals.
     */
    public static CurrentMinorVersionType fromString(String value)
        throws IllegalStateException {
        CurrentMinorVersionType ret = (CurrentMinorVersionType) valueMap.get(value);
        if (ret != null) {
            return ret;
        }
        if (value.equals("1"))
            return value1;
        throw new IllegalArgumentException();

    }

    public String toString() {
        return value.toString();
    }

    /**
     * Maps an instance read back by Java serialization to value1. Any other stored text throws
     * IllegalArgumentException.
     */
    private Object readResolve()
        throws ObjectStreamException {
        return fromValue(getValue());
    }

    /**
     * Compares only the stored strings, so any two instances with the same text are equal.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof CurrentMinorVersionType))
            return false;
        return ((CurrentMinorVersionType) obj).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }
    public static final String _value1String = "1";
    public static final String _value1 = new String(_value1String);
    public static final CurrentMinorVersionType value1 = new CurrentMinorVersionType(_value1);
}

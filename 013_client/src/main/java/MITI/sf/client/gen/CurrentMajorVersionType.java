/*
 * Closed set of major-version values with exactly one member, value1, holding "5". Each
 * constructed instance registers itself in valueMap under its text. fromString looks values up
 * there, while fromValue checks only against value1. Equality and hashing use the string value
 * alone.
 */
package MITI.sf.client.gen;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class CurrentMajorVersionType {

    private String value;

    /**
     * Registers every instance, including any subclass instance, under its toString text, so
     * fromString can find it.
     */
    protected CurrentMajorVersionType(String value) {
        this.value = value;
        valueMap.put(this.toString(), this);
    }
    /**
     * Static initializers run in textual order. This map must be created before value1 is
     * constructed, otherwise the constructor would find it null.
     */
    private static Map valueMap = new HashMap();

    public String getValue() {
        return value;
    }

    /**
     * Only "5" is accepted. Any other string, including null, throws IllegalArgumentException.
     */
    public static CurrentMajorVersionType fromValue(String value)
        throws IllegalStateException {
        if (value1.value.equals(value)) {
            return value1;
        }
        else {
            throw new IllegalArgumentException();
        }

    }

    /**
     * Tries the registry first and then the literal "5". For example, fromString("5") returns
     * value1 from the map. A null argument misses the map and then fails on value.equals.
     */
    public static CurrentMajorVersionType fromString(String value)
        throws IllegalStateException {
        CurrentMajorVersionType ret = (CurrentMajorVersionType) valueMap.get(value);
        if (ret != null) {
            return ret;
        }
        if (value.equals("5"))
            return value1;
        throw new IllegalArgumentException();

    }

    public String toString() {
        return value.toString();
    }

    /**
     * Replaces an instance read back by Java serialization with the shared value1. Any other
     * stored value throws IllegalArgumentException.
     */
    private Object readResolve()
        throws ObjectStreamException {
        return fromValue(getValue());
    }

    /**
     * Two instances with the same text are equal even if they are different objects.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof CurrentMajorVersionType))
            return false;
        return ((CurrentMajorVersionType) obj).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }
    public static final String _value1String = "5";
    public static final String _value1 = new String(_value1String);
    public static final CurrentMajorVersionType value1 = new CurrentMajorVersionType(_value1);
}

/*
 * Models a closed set of four mapping kinds as shared constant instances that each wrap a string,
 * with lookups from text back to the constant. Class initialization runs the field initializers
 * from top to bottom. The map comes first, then the strings, then the four instances, and each
 * instance's constructor registers it in the map. Equality and hashing use the wrapped text, so
 * two instances with the same text compare equal.
 */
package MITI.sf.client.gen;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class MappingTypeType {
    private String value;
    /**
     * Keyed by each instance's text. It must stay declared above the instance constants, or their
     * constructors would find it still null.
     */
    private static Map valueMap = new HashMap();

    public static final String _INNERString = "INNER";
    public static final String _OUTER_IMPORTString = "OUTER_IMPORT";
    public static final String _OUTER_EXPORTString = "OUTER_EXPORT";
    public static final String _FULL_OUTERString = "FULL_OUTER";
    public static final String _INNER = new String(_INNERString);
    public static final String _OUTER_IMPORT = new String(_OUTER_IMPORTString);
    public static final String _OUTER_EXPORT = new String(_OUTER_EXPORTString);
    public static final String _FULL_OUTER = new String(_FULL_OUTERString);
    public static final MappingTypeType INNER = new MappingTypeType(_INNER);
    public static final MappingTypeType OUTER_IMPORT = new MappingTypeType(_OUTER_IMPORT);
    public static final MappingTypeType OUTER_EXPORT = new MappingTypeType(_OUTER_EXPORT);
    public static final MappingTypeType FULL_OUTER = new MappingTypeType(_FULL_OUTER);

    /**
     * An instance created later with the same text, for example by a subclass, replaces the
     * earlier map entry. A null value fails here because toString dereferences it.
     */
    protected MappingTypeType(String value) {
        this.value = value;
        valueMap.put(this.toString(), this);
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares the input with each constant's text in turn. Any other input, including null or
     * "inner" in lower case, ends in IllegalArgumentException.
     */
    public static MappingTypeType fromValue(String value)
        throws IllegalStateException {
        if (INNER.value.equals(value)) {
            return INNER;
        } else if (OUTER_IMPORT.value.equals(value)) {
            return OUTER_IMPORT;
        } else if (OUTER_EXPORT.value.equals(value)) {
            return OUTER_EXPORT;
        } else if (FULL_OUTER.value.equals(value)) {
            return FULL_OUTER;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static MappingTypeType fromString(String value)
        throws IllegalStateException {
        // The four constants are already in the map, so the chain below only runs on a miss. A
        // null argument gets past the map lookup and then fails on value.equals.
        MappingTypeType mt = (MappingTypeType) valueMap.get(value);

        if (mt != null) {
            return mt;
        }

        if (value.equals(_INNERString)) {
            return INNER;
        } else if (value.equals(_OUTER_IMPORTString)) {
            return OUTER_IMPORT;
        } else if (value.equals(_OUTER_EXPORTString)) {
            return OUTER_EXPORT;
        } else if (value.equals(_FULL_OUTERString)) {
            return FULL_OUTER;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public String toString() {
        return value.toString();
    }

    /**
     * If Java serialization reads an instance, it is swapped for the shared constant with the same
     * text. Unknown text fails through fromValue.
     */
    private Object readResolve() throws ObjectStreamException {
        return MappingTypeType.fromValue(getValue());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MappingTypeType)) {
            return false;
        }

        return ((MappingTypeType) obj).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}

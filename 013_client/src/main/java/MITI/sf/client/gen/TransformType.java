/*
 * Models the three allowed transform kinds as fixed shared instances, each holding its text value.
 * Every constructed instance registers itself in valueMap under that text, and fromString consults
 * the map first, while fromValue compares only against the three constants. equals and hashCode
 * compare by text, and readResolve maps a deserialized copy back to the matching constant.
 */
package MITI.sf.client.gen;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class TransformType {
    private String value;
    /**
     * Declared before the constants so that it exists when their constructors register in it,
     * since static fields initialize top to bottom. Below them, the first constructor call would
     * hit a null map.
     */
    private static Map valueMap = new HashMap();
    public static final String _CAPITALIZE_NAMESString = "CAPITALIZE_NAMES";
    public static final String _EXPAND_NAMESString = "EXPAND_NAMES";
    public static final String _JAVA_NAMESString = "JAVA_NAMES";
    public static final String _CAPITALIZE_NAMES = new String(_CAPITALIZE_NAMESString);
    public static final String _EXPAND_NAMES = new String(_EXPAND_NAMESString);
    public static final String _JAVA_NAMES = new String(_JAVA_NAMESString);
    public static final TransformType CAPITALIZE_NAMES = new TransformType(_CAPITALIZE_NAMES);
    public static final TransformType EXPAND_NAMES = new TransformType(_EXPAND_NAMES);
    public static final TransformType JAVA_NAMES = new TransformType(_JAVA_NAMES);

    protected TransformType(String str) {
        this.value = str;
        valueMap.put(toString(), this);
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match: fromValue("JAVA_NAMES") returns JAVA_NAMES, while "java_names"
     * or null throws IllegalArgumentException.
     */
    public static TransformType fromValue(String str) throws IllegalStateException {
        if (CAPITALIZE_NAMES.value.equals(str)) {
            return CAPITALIZE_NAMES;
        }
        if (EXPAND_NAMES.value.equals(str)) {
            return EXPAND_NAMES;
        }
        if (JAVA_NAMES.value.equals(str)) {
            return JAVA_NAMES;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Returns whatever instance is registered under the text, which may be a subclass instance
     * that replaced a constant's entry. The literal comparisons below only matter when the map
     * lacks the key.
     */
    public static TransformType fromString(String str) throws IllegalStateException {
        TransformType transformType = (TransformType) valueMap.get(str);
        if (transformType != null) {
            return transformType;
        }
        if (str.equals(_CAPITALIZE_NAMESString)) {
            return CAPITALIZE_NAMES;
        }
        if (str.equals(_EXPAND_NAMESString)) {
            return EXPAND_NAMES;
        }
        if (str.equals(_JAVA_NAMESString)) {
            return JAVA_NAMES;
        }
        throw new IllegalArgumentException();
    }

    public String toString() {
        return this.value.toString();
    }

    private Object readResolve() throws ObjectStreamException {
        return fromValue(getValue());
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof TransformType)) {
            return false;
        }
        return ((TransformType) obj).value.equals(this.value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }
}

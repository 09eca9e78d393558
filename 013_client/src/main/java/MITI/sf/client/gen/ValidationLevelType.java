/*
 * Models three validation levels, NONE, BASIC and ADVANCED, as fixed shared instances wrapping
 * their text. Constructors register each instance in valueMap, which fromString checks before its
 * literal fallbacks, while fromValue compares only against the three constants. equals and
 * hashCode use the text, and readResolve restores the matching constant after Java
 * deserialization.
 */
package MITI.sf.client.gen;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class ValidationLevelType {
    private String value;
    /**
     * Declared ahead of the constants because their constructors put into it during class
     * initialization.
     */
    private static Map valueMap = new HashMap();
    public static final String _NONEString = "NONE";
    public static final String _BASICString = "BASIC";
    public static final String _ADVANCEDString = "ADVANCED";
    public static final String _NONE = new String(_NONEString);
    public static final String _BASIC = new String(_BASICString);
    public static final String _ADVANCED = new String(_ADVANCEDString);
    public static final ValidationLevelType NONE = new ValidationLevelType(_NONE);
    public static final ValidationLevelType BASIC = new ValidationLevelType(_BASIC);
    public static final ValidationLevelType ADVANCED = new ValidationLevelType(_ADVANCED);

    protected ValidationLevelType(String str) {
        this.value = str;
        valueMap.put(toString(), this);
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Case-sensitive: fromValue("BASIC") yields BASIC, but "Basic" or null throws
     * IllegalArgumentException.
     */
    public static ValidationLevelType fromValue(String str) throws IllegalStateException {
        if (NONE.value.equals(str)) {
            return NONE;
        }
        if (BASIC.value.equals(str)) {
            return BASIC;
        }
        if (ADVANCED.value.equals(str)) {
            return ADVANCED;
        }
        throw new IllegalArgumentException();
    }

    public static ValidationLevelType fromString(String str) throws IllegalStateException {
        ValidationLevelType validationLevelType = (ValidationLevelType) valueMap.get(str);
        if (validationLevelType != null) {
            return validationLevelType;
        }
        if (str.equals(_NONEString)) {
            return NONE;
        }
        if (str.equals(_BASICString)) {
            return BASIC;
        }
        if (str.equals(_ADVANCEDString)) {
            return ADVANCED;
        }
        throw new IllegalArgumentException();
    }

    public String toString() {
        return this.value.toString();
    }

    private Object readResolve() throws ObjectStreamException {
        return fromValue(getValue());
    }

    /**
     * Two instances are equal whenever their text matches, even if one is a subclass instance.
     * hashCode uses the same text, which keeps hash-based collections consistent.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ValidationLevelType)) {
            return false;
        }
        return ((ValidationLevelType) obj).value.equals(this.value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }
}

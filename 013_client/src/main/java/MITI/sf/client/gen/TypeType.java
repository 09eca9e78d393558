/*
 * Models nine allowed value kinds, from STRING and PASSWORD to REPOSITORY_SUBSET, as fixed shared
 * instances that each wrap their text. Each constructor call registers the instance in valueMap
 * under its text. fromString looks there before falling back to literal comparisons, while
 * fromValue checks only against the nine constants. Equality and hashing go by text, and
 * readResolve swaps a deserialized copy for the matching constant, so identity comparison against
 * the constants keeps working after Java serialization.
 */
package MITI.sf.client.gen;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class TypeType {
    private String value;
    /**
     * Must be initialized before the nine constants below, whose constructors write into it;
     * static fields initialize top to bottom.
     */
    private static Map valueMap = new HashMap();
    public static final String _STRINGString = "STRING";
    public static final String _PASSWORDString = "PASSWORD";
    public static final String _ENUMERATEDString = "ENUMERATED";
    public static final String _NUMERICString = "NUMERIC";
    public static final String _BOOLEANString = "BOOLEAN";
    public static final String _FILEString = "FILE";
    public static final String _DIRECTORYString = "DIRECTORY";
    public static final String _REPOSITORY_MODELString = "REPOSITORY_MODEL";
    public static final String _REPOSITORY_SUBSETString = "REPOSITORY_SUBSET";
    /**
     * Built with new String, so each is a distinct object from the literal it copies. Every
     * comparison here uses equals, so only the text matters.
     */
    public static final String _STRING = new String(_STRINGString);
    public static final String _PASSWORD = new String(_PASSWORDString);
    public static final String _ENUMERATED = new String(_ENUMERATEDString);
    public static final String _NUMERIC = new String(_NUMERICString);
    public static final String _BOOLEAN = new String(_BOOLEANString);
    public static final String _FILE = new String(_FILEString);
    public static final String _DIRECTORY = new String(_DIRECTORYString);
    public static final String _REPOSITORY_MODEL = new String(_REPOSITORY_MODELString);
    public static final String _REPOSITORY_SUBSET = new String(_REPOSITORY_SUBSETString);
    public static final TypeType STRING = new TypeType(_STRING);
    public static final TypeType PASSWORD = new TypeType(_PASSWORD);
    public static final TypeType ENUMERATED = new TypeType(_ENUMERATED);
    public static final TypeType NUMERIC = new TypeType(_NUMERIC);
    public static final TypeType BOOLEAN = new TypeType(_BOOLEAN);
    public static final TypeType FILE = new TypeType(_FILE);
    public static final TypeType DIRECTORY = new TypeType(_DIRECTORY);
    public static final TypeType REPOSITORY_MODEL = new TypeType(_REPOSITORY_MODEL);
    public static final TypeType REPOSITORY_SUBSET = new TypeType(_REPOSITORY_SUBSET);

    /**
     * Protected so subclasses can add kinds. A subclass instance built with an existing text
     * replaces that constant's entry in valueMap.
     */
    protected TypeType(String str) {
        this.value = str;
        valueMap.put(toString(), this);
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Checks the constants one after another with case-sensitive equals: fromValue("FILE") returns
     * FILE, while "file", null or any unlisted text throws IllegalArgumentException.
     */
    public static TypeType fromValue(String str) throws IllegalStateException {
        if (STRING.value.equals(str)) {
            return STRING;
        }
        if (PASSWORD.value.equals(str)) {
            return PASSWORD;
        }
        if (ENUMERATED.value.equals(str)) {
            return ENUMERATED;
        }
        if (NUMERIC.value.equals(str)) {
            return NUMERIC;
        }
        if (BOOLEAN.value.equals(str)) {
            return BOOLEAN;
        }
        if (FILE.value.equals(str)) {
            return FILE;
        }
        if (DIRECTORY.value.equals(str)) {
            return DIRECTORY;
        }
        if (REPOSITORY_MODEL.value.equals(str)) {
            return REPOSITORY_MODEL;
        }
        if (REPOSITORY_SUBSET.value.equals(str)) {
            return REPOSITORY_SUBSET;
        }
        throw new IllegalArgumentException();
    }

    /**
     * A registered entry wins over the literal checks below, which return the constants only when
     * the map has no entry for the text.
     */
    public static TypeType fromString(String str) throws IllegalStateException {
        TypeType typeType = (TypeType) valueMap.get(str);
        if (typeType != null) {
            return typeType;
        }
        if (str.equals(_STRINGString)) {
            return STRING;
        }
        if (str.equals(_PASSWORDString)) {
            return PASSWORD;
        }
        if (str.equals(_ENUMERATEDString)) {
            return ENUMERATED;
        }
        if (str.equals(_NUMERICString)) {
            return NUMERIC;
        }
        if (str.equals(_BOOLEANString)) {
            return BOOLEAN;
        }
        if (str.equals(_FILEString)) {
            return FILE;
        }
        if (str.equals(_DIRECTORYString)) {
            return DIRECTORY;
        }
        if (str.equals(_REPOSITORY_MODELString)) {
            return REPOSITORY_MODEL;
        }
        if (str.equals(_REPOSITORY_SUBSETString)) {
            return REPOSITORY_SUBSET;
        }
        throw new IllegalArgumentException();
    }

    public String toString() {
        return this.value.toString();
    }

    /**
     * Called by Java deserialization to replace the fresh copy with the constant of equal value;
     * an unknown value makes fromValue throw.
     */
    private Object readResolve() throws ObjectStreamException {
        return fromValue(getValue());
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof TypeType)) {
            return false;
        }
        return ((TypeType) obj).value.equals(this.value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }
}

/*
 * A closed set of two subset kinds, each a shared constant whose string value is also its XML
 * form. The constructor registers every instance in valueMap under that string, which lets
 * fromString find a constant by text. fromValue instead compares against the two constants
 * directly. Both lookups throw IllegalArgumentException for any other string, and readResolve
 * swaps a deserialized object for the matching constant.
 */
package MITI.sf.client.gen;

public class SubsetType {
    
    private String value;
    /**
     * Filled only by the constructor, so once class initialization has built the two constants it
     * holds exactly those two entries.
     */
    private static java.util.Map valueMap = new java.util.HashMap();
    
    public static final java.lang.String _SPECIFIC_PACKAGES_DIAGRAMSString = "SPECIFIC_PACKAGES_DIAGRAMS";
    public static final java.lang.String _SPECIFIC_OBJECTSString = "SPECIFIC_OBJECTS";
    public static final String _SPECIFIC_PACKAGES_DIAGRAMS = new String(
        _SPECIFIC_PACKAGES_DIAGRAMSString);
    public static final String _SPECIFIC_OBJECTS = new String(
        _SPECIFIC_OBJECTSString);
    
    public static final SubsetType SPECIFIC_PACKAGES_DIAGRAMS = new SubsetType(
        _SPECIFIC_PACKAGES_DIAGRAMS);
    public static final SubsetType SPECIFIC_OBJECTS = new SubsetType(
        _SPECIFIC_OBJECTS);
    
    protected SubsetType(java.lang.String value) {
        this.value = value;
        // The key is toString(), which returns value, so a constant is stored under its own text,
        // e.g. "SPECIFIC_OBJECTS".
        valueMap.put(this.toString(), this);
    }
    
    public String getValue() {
        return value;
    }
    
    public static SubsetType fromValue(java.lang.String value) 
        throws IllegalStateException {
        if (SPECIFIC_PACKAGES_DIAGRAMS.getValue().equals(value)) {
            return SPECIFIC_PACKAGES_DIAGRAMS;
        }
        if (SPECIFIC_OBJECTS.getValue().equals(value)) {
            return SPECIFIC_OBJECTS;
        }
        throw new IllegalArgumentException();
    }
    
    public static SubsetType fromString(java.lang.String value)
        throws IllegalStateException {
        // A null argument finds nothing in the map and then fails on value.equals with a
        // NullPointerException.
        SubsetType ret = (SubsetType)valueMap.get(value);
        if (ret != null) {
            return ret;
        }
        if (value.equals(_SPECIFIC_PACKAGES_DIAGRAMSString)) {
            return SPECIFIC_PACKAGES_DIAGRAMS;
        }
        if (value.equals(_SPECIFIC_OBJECTSString)) {
            return SPECIFIC_OBJECTS;
        }
        throw new IllegalArgumentException();
    }
    
    public String toString() {
        return value.toString();
    }
    
    /**
     * Returns the shared constant for the value read back, so objects restored by Java
     * serialization are the same instances as the constants.
     */
    private java.lang.Object readResolve() throws java.io.ObjectStreamException {
        return fromValue(getValue());
    }
    
    /**
     * Equality is by string value, and hashCode uses the same string so the two stay consistent.
     */
    public boolean equals(java.lang.Object obj) {
        if(!(obj instanceof SubsetType)) {
            return false;
        }
        SubsetType rhs = (SubsetType)obj;
        return rhs.value.equals(this.value);
    }
    
    public int hashCode() {
        return value.hashCode();
    }
}

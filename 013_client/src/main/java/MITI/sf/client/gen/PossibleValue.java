package MITI.sf.client.gen;

/**
 * A possible value together with its identifier.
 */
public class PossibleValue {
    protected String identifier;
    /**
     * Holds the element's text content; null is written as xsi:nil, and an empty element reads
     * back through the string encoder rather than as null.
     */
    protected String _value;

    /**
     * Default Constructor for PossibleValue (Initialize Members to Null)
     */
    public PossibleValue() {
    }

    /**
     * Constructor for PossibleValue
     * @param identifier The possible value identifier.
     */
    public PossibleValue(String identifier, String _value) {
        this.identifier = identifier;
        this._value = _value;
    }

    /**
     * Accessor for identifier
     * @return identifier - The possible value identifier.
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Mutator for identifier
     * @param identifier - The possible value identifier.
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Accessor for _value
     */
    public String get_value() {
        return _value;
    }

    /**
     * Mutator for _value
     */
    public void set_value(String _value) {
        this._value = _value;
    }
}

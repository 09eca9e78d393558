/*
 * Wraps a single text value, kept in _value, used for BridgeParameter's default, saved and
 * historical values.
 */
package MITI.sf.client.gen;

public class BridgeParameterValue {
    protected String _value;
    
    public BridgeParameterValue() {
    }
    
    public BridgeParameterValue(String value) {
        this._value = value;
    }
    
    public String get_value() {
        return _value;
    }
    
    public void set_value(String value) {
        this._value = value;
    }
}

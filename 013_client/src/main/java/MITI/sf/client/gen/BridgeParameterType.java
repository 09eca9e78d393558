/*
 * Carries one parameter setting as sent in XML: the literal serializer maps the identifier and the
 * optional clientSpecifiedValue to attributes of the element, and _value to its text content.
 */
package MITI.sf.client.gen;

public class BridgeParameterType {
    protected String bridgeParameterIdentifier;
    protected String clientSpecifiedValue;
    
    /* This is the text value for the parameter. */
    protected String _value;
    
    public BridgeParameterType() {
    }
    
    /**
     * The third argument is stored in _value, which get_value and set_value expose; the serializer
     * writes a null _value as xsi:nil.
     */
    public BridgeParameterType(String bridgeParameterIdentifier, String clientSpecifiedValue, String value) {
        this.bridgeParameterIdentifier = bridgeParameterIdentifier;
        this.clientSpecifiedValue = clientSpecifiedValue;
        this._value = value;
    }
    
    public String getBridgeParameterIdentifier() {
        return bridgeParameterIdentifier;
    }
    
    public void setBridgeParameterIdentifier(String bridgeParameterIdentifier) {
        this.bridgeParameterIdentifier = bridgeParameterIdentifier;
    }
    
    public String getClientSpecifiedValue() {
        return clientSpecifiedValue;
    }
    
    public void setClientSpecifiedValue(String clientSpecifiedValue) {
        this.clientSpecifiedValue = clientSpecifiedValue;
    }
    
    public String get_value() {
        return _value;
    }
    
    public void set_value(String value) {
        this._value = value;
    }
}

/*
 * Plain bean pairing a bridge display name with a lastUsed flag; its no-argument constructor lets
 * serializers create an empty instance and fill it through the setters.
 */
package MITI.sf.client.gen;

public class DisplayName {

    protected String bridgeDisplayName;
    /**
     * Defaults to false when no value is supplied.
     */
    protected boolean lastUsed;

    public DisplayName() {

    }

    public DisplayName(String bridgeDisplayName, boolean lastUsed) {
        this.bridgeDisplayName = bridgeDisplayName;
        this.lastUsed = lastUsed;
    }

    public String getBridgeDisplayName() {
        return bridgeDisplayName;
    }
    public void setBridgeDisplayName(String value) {
        this.bridgeDisplayName = value;
    }

    public boolean isLastUsed() {
        return lastUsed;
    }

    public void setLastUsed(boolean value) {
        this.lastUsed = value;
    }

}

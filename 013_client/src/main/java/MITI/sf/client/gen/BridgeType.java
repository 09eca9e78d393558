/*
 * Data holder for a bridge that adds an array of display names and a specification to the
 * identifier and direction inherited from BridgeIdentifierType.
 */
package MITI.sf.client.gen;

public
class BridgeType
extends BridgeIdentifierType
{
    protected DisplayName[] displayName;
    protected BridgeSpecificationType specification;

    public
    BridgeType() {

    }

    /**
     * This constructor assigns the inherited protected fields directly; the setters store the
     * array and the specification reference exactly as given.
     */
    public
    BridgeType(java.lang.String bridgeIdentifier, DirectionType direction, DisplayName[] displayName, BridgeSpecificationType specification)
    {
        this.bridgeIdentifier = bridgeIdentifier;
        this.direction = direction;
        this.displayName = displayName;
        this.specification = specification;
    }

    public DisplayName[] getDisplayName() {
        return displayName;
    }

    public void setDisplayName(DisplayName[] displayName) {
        this.displayName = displayName;
    }


    public BridgeSpecificationType getSpecification() {
        return specification;
    }

    public void setSpecification(BridgeSpecificationType specification) {
        this.specification = specification;
    }
}

package MITI.sf.client.gen;

/**
 * Request bean for bridge information. The serializer requires bridgeIdentifier and direction,
 * while the other three fields are optional.
 */
public class GetBridgeInformationRequest {
    protected java.lang.String bridgeIdentifier;
    protected MITI.sf.client.gen.DirectionType direction;
    protected java.lang.String userIdentity;
    protected java.lang.String language;
    protected java.lang.String bridgeDisplayName;

    /**
     * Used by the deserializer, which then sets only the attributes that are present.
     */
    public GetBridgeInformationRequest() {
    }

    /**
     * No values are checked here. Nulls in bridgeIdentifier or direction are only rejected when
     * the object is serialized.
     */
    public GetBridgeInformationRequest(
           java.lang.String bridgeIdentifier,
           MITI.sf.client.gen.DirectionType direction,
           java.lang.String userIdentity,
           java.lang.String language,
           java.lang.String bridgeDisplayName) {
           this.bridgeIdentifier = bridgeIdentifier;
           this.direction = direction;
           this.userIdentity = userIdentity;
           this.language = language;
           this.bridgeDisplayName = bridgeDisplayName;
    }


    /**
     * Gets the bridgeIdentifier value for this GetBridgeInformationRequest.
     * 
     * @return bridgeIdentifier
     */
    public java.lang.String getBridgeIdentifier() {
        return bridgeIdentifier;
    }


    /**
     * Sets the bridgeIdentifier value for this GetBridgeInformationRequest.
     * 
     * @param bridgeIdentifier
     */
    public void setBridgeIdentifier(java.lang.String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }


    /**
     * Gets the direction value for this GetBridgeInformationRequest.
     * 
     * @return direction
     */
    public MITI.sf.client.gen.DirectionType getDirection() {
        return direction;
    }


    /**
     * Sets the direction value for this GetBridgeInformationRequest.
     * 
     * @param direction
     */
    public void setDirection(MITI.sf.client.gen.DirectionType direction) {
        this.direction = direction;
    }


    /**
     * Gets the userIdentity value for this GetBridgeInformationRequest.
     * 
     * @return userIdentity
     */
    public java.lang.String getUserIdentity() {
        return userIdentity;
    }


    /**
     * Sets the userIdentity value for this GetBridgeInformationRequest.
     * 
     * @param userIdentity
     */
    public void setUserIdentity(java.lang.String userIdentity) {
        this.userIdentity = userIdentity;
    }


    /**
     * Gets the language value for this GetBridgeInformationRequest.
     * 
     * @return language
     */
    public java.lang.String getLanguage() {
        return language;
    }


    /**
     * Sets the language value for this GetBridgeInformationRequest.
     * 
     * @param language
     */
    public void setLanguage(java.lang.String language) {
        this.language = language;
    }


    /**
     * Gets the bridgeDisplayName value for this GetBridgeInformationRequest.
     * 
     * @return bridgeDisplayName
     */
    public java.lang.String getBridgeDisplayName() {
        return bridgeDisplayName;
    }


    /**
     * Sets the bridgeDisplayName value for this GetBridgeInformationRequest.
     * 
     * @param bridgeDisplayName
     */
    public void setBridgeDisplayName(java.lang.String bridgeDisplayName) {
        this.bridgeDisplayName = bridgeDisplayName;
    }

}

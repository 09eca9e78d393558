package MITI.sf.client.gen;

/**
 * Response bean that repeats the request's bridge fields and adds description, specification and
 * the parameter array.
 */
public class GetBridgeInformationResponse {
    protected java.lang.String bridgeIdentifier;
    protected MITI.sf.client.gen.DirectionType direction;
    protected java.lang.String userIdentity;
    protected java.lang.String language;
    protected java.lang.String bridgeDisplayName;
    protected java.lang.String description;
    protected MITI.sf.client.gen.BridgeSpecificationType specification;
    protected MITI.sf.client.gen.BridgeParameter[] bridgeParameter;

    /**
     * Leaves every field null, including bridgeParameter, so callers must handle a null array as
     * well as an empty one.
     */
    public GetBridgeInformationResponse() {
    }

    /**
     * The bridgeParameter array is stored by reference, so later changes made by the caller show
     * through the bean.
     */
    public GetBridgeInformationResponse(
           java.lang.String bridgeIdentifier,
           MITI.sf.client.gen.DirectionType direction,
           java.lang.String userIdentity,
           java.lang.String language,
           java.lang.String bridgeDisplayName,
           java.lang.String description,
           MITI.sf.client.gen.BridgeSpecificationType specification,
           MITI.sf.client.gen.BridgeParameter[] bridgeParameter) {
           this.bridgeIdentifier = bridgeIdentifier;
           this.direction = direction;
           this.userIdentity = userIdentity;
           this.language = language;
           this.bridgeDisplayName = bridgeDisplayName;
           this.description = description;
           this.specification = specification;
           this.bridgeParameter = bridgeParameter;
    }


    /**
     * Gets the bridgeIdentifier value for this GetBridgeInformationResponse.
     * 
     * @return bridgeIdentifier
     */
    public java.lang.String getBridgeIdentifier() {
        return bridgeIdentifier;
    }


    /**
     * Sets the bridgeIdentifier value for this GetBridgeInformationResponse.
     * 
     * @param bridgeIdentifier
     */
    public void setBridgeIdentifier(java.lang.String bridgeIdentifier) {
        this.bridgeIdentifier = bridgeIdentifier;
    }


    /**
     * Gets the direction value for this GetBridgeInformationResponse.
     * 
     * @return direction
     */
    public MITI.sf.client.gen.DirectionType getDirection() {
        return direction;
    }


    /**
     * Sets the direction value for this GetBridgeInformationResponse.
     * 
     * @param direction
     */
    public void setDirection(MITI.sf.client.gen.DirectionType direction) {
        this.direction = direction;
    }


    /**
     * Gets the userIdentity value for this GetBridgeInformationResponse.
     * 
     * @return userIdentity
     */
    public java.lang.String getUserIdentity() {
        return userIdentity;
    }


    /**
     * Sets the userIdentity value for this GetBridgeInformationResponse.
     * 
     * @param userIdentity
     */
    public void setUserIdentity(java.lang.String userIdentity) {
        this.userIdentity = userIdentity;
    }


    /**
     * Gets the language value for this GetBridgeInformationResponse.
     * 
     * @return language
     */
    public java.lang.String getLanguage() {
        return language;
    }


    /**
     * Sets the language value for this GetBridgeInformationResponse.
     * 
     * @param language
     */
    public void setLanguage(java.lang.String language) {
        this.language = language;
    }


    /**
     * Gets the bridgeDisplayName value for this GetBridgeInformationResponse.
     * 
     * @return bridgeDisplayName
     */
    public java.lang.String getBridgeDisplayName() {
        return bridgeDisplayName;
    }


    /**
     * Sets the bridgeDisplayName value for this GetBridgeInformationResponse.
     * 
     * @param bridgeDisplayName
     */
    public void setBridgeDisplayName(java.lang.String bridgeDisplayName) {
        this.bridgeDisplayName = bridgeDisplayName;
    }


    /**
     * Gets the description value for this GetBridgeInformationResponse.
     * 
     * @return description
     */
    public java.lang.String getDescription() {
        return description;
    }


    /**
     * Sets the description value for this GetBridgeInformationResponse.
     * 
     * @param description
     */
    public void setDescription(java.lang.String description) {
        this.description = description;
    }


    /**
     * Gets the specification value for this GetBridgeInformationResponse.
     * 
     * @return specification
     */
    public MITI.sf.client.gen.BridgeSpecificationType getSpecification() {
        return specification;
    }


    /**
     * Sets the specification value for this GetBridgeInformationResponse.
     * 
     * @param specification
     */
    public void setSpecification(MITI.sf.client.gen.BridgeSpecificationType specification) {
        this.specification = specification;
    }


    /**
     * Gets the bridgeParameter value for this GetBridgeInformationResponse.
     * 
     * @return bridgeParameter
     */
    public MITI.sf.client.gen.BridgeParameter[] getBridgeParameter() {
        // Returns the stored array itself, which may be null. Changing its elements changes this
        // bean.
        return bridgeParameter;
    }


    /**
     * Sets the bridgeParameter value for this GetBridgeInformationResponse.
     * 
     * @param bridgeParameter
     */
    public void setBridgeParameter(MITI.sf.client.gen.BridgeParameter[] bridgeParameter) {
        // Keeps a reference to the caller's array rather than a copy.
        this.bridgeParameter = bridgeParameter;
    }

}

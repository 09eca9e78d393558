package MITI.sf.client.gen;

/**
 * Holds only the OEM partner token, which is sent as a required attribute.
 */
public class GetOemLicenseTokenChallengeRequest {
    /**
     * This must be non-null before serialization, or the serializer throws.
     */
    protected String oemPartnerToken;

    public GetOemLicenseTokenChallengeRequest() {
    }

    public GetOemLicenseTokenChallengeRequest(
           String oemPartnerToken) {
           this.oemPartnerToken = oemPartnerToken;
    }


    /**
     * Gets the oemPartnerToken value for this GetOemLicenseTokenChallengeRequest.
     * 
     * @return oemPartnerToken
     */
    public java.lang.String getOemPartnerToken() {
        return oemPartnerToken;
    }


    /**
     * Sets the oemPartnerToken value for this GetOemLicenseTokenChallengeRequest.
     * 
     * @param oemPartnerToken
     */
    public void setOemPartnerToken(java.lang.String oemPartnerToken) {
        this.oemPartnerToken = oemPartnerToken;
    }

}

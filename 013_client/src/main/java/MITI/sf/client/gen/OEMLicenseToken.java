package MITI.sf.client.gen;

/**
 * OEM partner token paired with a temporary license token.
 */
public class OEMLicenseToken {
    protected String oemPartnerToken;
    protected String temporaryLicenseToken;

    /**
     * Default Constructor for OEMLicenseToken (Initialize Members to Null)
     */
    public OEMLicenseToken() {
    }

    /**
     * Constructor for OEMLicenseToken
     * @param oemPartnerToken OEM partner token
     * @param temporaryLicenseToken temporary license token
     */
    public OEMLicenseToken(String oemPartnerToken, String temporaryLicenseToken) {
        this.oemPartnerToken = oemPartnerToken;
        this.temporaryLicenseToken = temporaryLicenseToken;
    }

    /**
     * Accessor for oemPartnerToken
     * @return oemPartnerToken
     */
    public String getOemPartnerToken() {
        return oemPartnerToken;
    }

    /**
     * Mutator for oemPartnerToken
     * @param oemPartnerToken - OEM partner token
     */
    public void setOemPartnerToken(String oemPartnerToken) {
        this.oemPartnerToken = oemPartnerToken;
    }

    /**
     * Accessor for temporaryLicenseToken
     * @return temporaryLicenseToken
     */
    public String getTemporaryLicenseToken() {
        return temporaryLicenseToken;
    }

    /**
     * Mutator for temporaryLicenseToken
     * @param temporaryLicenseToken - temporary license token
     */
    public void setTemporaryLicenseToken(String temporaryLicenseToken) {
        this.temporaryLicenseToken = temporaryLicenseToken;
    }
}

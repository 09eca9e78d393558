/*
 * Carries an OEM partner token and a temporary license token as two plain strings with getters and
 * setters. The no-argument constructor leaves both null for setter-based filling, and the
 * two-argument constructor sets them at once.
 */
package MITI.sf.client.gen;

public class VerifyOemLicenseTokenRequest {
    protected String oemPartnerToken;
    protected String temporaryLicenseToken;

    public VerifyOemLicenseTokenRequest() {
    }

    public VerifyOemLicenseTokenRequest(String oemPartnerToken, String temporaryLicenseToken) {
        this.oemPartnerToken = oemPartnerToken;
        this.temporaryLicenseToken = temporaryLicenseToken;
    }

    public String getOemPartnerToken() {
        return this.oemPartnerToken;
    }

    public void setOemPartnerToken(String oemPartnerToken) {
        this.oemPartnerToken = oemPartnerToken;
    }

    public String getTemporaryLicenseToken() {
        return this.temporaryLicenseToken;
    }

    public void setTemporaryLicenseToken(String temporaryLicenseToken) {
        this.temporaryLicenseToken = temporaryLicenseToken;
    }
}

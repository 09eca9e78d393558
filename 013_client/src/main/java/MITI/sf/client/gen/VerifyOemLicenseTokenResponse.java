/*
 * Holds the single string result of the verification response, oemPartnerToken, which its literal
 * serializer reads and writes as an attribute through these accessors.
 */
package MITI.sf.client.gen;

public class VerifyOemLicenseTokenResponse {
  
  protected java.lang.String oemPartnerToken;
  
  public VerifyOemLicenseTokenResponse() {
  }
  
  public VerifyOemLicenseTokenResponse(java.lang.String oemPartnerToken) {
    this.oemPartnerToken = oemPartnerToken;
  }
  
  public java.lang.String getOemPartnerToken() {
    return oemPartnerToken;
  }
  
  public void setOemPartnerToken(java.lang.String oemPartnerToken) {
    this.oemPartnerToken = oemPartnerToken;
  }
}

/*
 * Plain bean holding one string, temporaryLicenseToken, which its literal serializer requires to
 * be non-null when writing and present as an attribute when reading.
 */
package MITI.sf.client.gen;

public class GetOemLicenseTokenResponse {
	protected String temporaryLicenseToken;
	
	public GetOemLicenseTokenResponse() {
		super();
	}
	public GetOemLicenseTokenResponse(String temporaryLicenseToken) {
		super();
		this.temporaryLicenseToken = temporaryLicenseToken;
	}
	public String getTemporaryLicenseToken() {
		return temporaryLicenseToken;
	}
	public void setTemporaryLicenseToken(String temporaryLicenseToken) {
		this.temporaryLicenseToken = temporaryLicenseToken;
	}

}

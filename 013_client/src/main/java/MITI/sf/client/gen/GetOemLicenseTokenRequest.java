/*
 * Plain bean with two string properties; its literal serializer requires both to be non-null when
 * writing and both attributes to be present when reading.
 */
package MITI.sf.client.gen;

public class GetOemLicenseTokenRequest {
	protected String oemPartnerToken;
	protected String challengeResponse;
	
	public GetOemLicenseTokenRequest() {
		super();
	}
	/**
	 * Sets both properties in one step; a null for either leaves the object unwritable by its
	 * serializer.
	 */
	public GetOemLicenseTokenRequest(String oemPartnerToken, String challengeResponse) {
		super();
		this.oemPartnerToken = oemPartnerToken;
		this.challengeResponse = challengeResponse;
	}
	public String getOemPartnerToken() {
		return oemPartnerToken;
	}
	public void setOemPartnerToken(String oemPartnerToken) {
		this.oemPartnerToken = oemPartnerToken;
	}
	public String getChallengeResponse() {
		return challengeResponse;
	}
	public void setChallengeResponse(String challengeResponse) {
		this.challengeResponse = challengeResponse;
	}

}

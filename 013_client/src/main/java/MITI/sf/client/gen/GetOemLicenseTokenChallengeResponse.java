/*
 * Wraps the single challenge string returned for a license token request. It stays null until the
 * constructor or setChallenge gives it a value.
 */
package MITI.sf.client.gen;

/**
 * Response bean holding the license token challenge.
 */
public class GetOemLicenseTokenChallengeResponse {
    protected String challenge;
    
    public GetOemLicenseTokenChallengeResponse() {
    }
    
    public GetOemLicenseTokenChallengeResponse(String challenge) {
        this.challenge = challenge;
    }
    
    public String getChallenge() {
        return challenge;
    }
    
    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
    
}

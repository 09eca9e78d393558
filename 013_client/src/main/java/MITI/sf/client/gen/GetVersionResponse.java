/*
 * Gives a version as three separate strings rather than numbers, so a caller that orders versions
 * must parse them first; compared as text, "10" sorts before "9". Each part is null until it is
 * set, and the parts are never checked against one another.
 */
package MITI.sf.client.gen;

/**
 * Response bean holding the agent version as major, minor and patch strings.
 */
public class GetVersionResponse {
    protected String major;
    protected String minor;
    protected String patch;
    
    public GetVersionResponse() {
    }
    
    public GetVersionResponse(String major, String minor, String patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
    
    public String getMajor() {
        return major;
    }
    
    public void setMajor(String major) {
        this.major = major;
    }
    
    public String getMinor() {
        return minor;
    }
    
    public void setMinor(String minor) {
        this.minor = minor;
    }
    
    public String getPatch() {
        return patch;
    }
    
    public void setPatch(String patch) {
        this.patch = patch;
    }
    
}

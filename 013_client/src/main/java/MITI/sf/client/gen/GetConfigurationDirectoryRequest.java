package MITI.sf.client.gen;

/**
 * Request bean with a single placeholder value; the request carries no data.
 */
public class GetConfigurationDirectoryRequest {
    protected String dummy;
    
    public GetConfigurationDirectoryRequest() {
    }
    
    public GetConfigurationDirectoryRequest(String dummy) {
        this.dummy = dummy;
    }
    
    public String getDummy() {
        return dummy;
    }
    
    public void setDummy(String dummy) {
        this.dummy = dummy;
    }
    
}

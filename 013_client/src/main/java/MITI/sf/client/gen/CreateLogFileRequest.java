package MITI.sf.client.gen;

/**
 * Request bean holding the prefix of the log file name to create.
 */
public class CreateLogFileRequest {
    protected String prefix;
    
    public CreateLogFileRequest() {
    }
    
    public CreateLogFileRequest(String prefix) {
        this.prefix = prefix;
    }
    
    public String getPrefix() {
        return prefix;
    }
    
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
    
}

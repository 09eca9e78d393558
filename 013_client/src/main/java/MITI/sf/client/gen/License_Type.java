/*
 * Groups a license mode and key with the Server that provides licenses. This class accepts any
 * string for mode and key, so which values are meaningful is not enforced here. The server
 * reference is stored as passed and may be null.
 */
package MITI.sf.client.gen;

/**
 * Plain bean of the license setup: mode, key and the license server.
 */
public class License_Type {
    protected String mode;
    protected String key;
    protected MITI.sf.client.gen.Server server;
    
    public License_Type() {
    }
    
    public License_Type(String mode, String key, MITI.sf.client.gen.Server server) {
        this.mode = mode;
        this.key = key;
        this.server = server;
    }
    
    public String getMode() {
        return mode;
    }
    
    public void setMode(String mode) {
        this.mode = mode;
    }
    
    public String getKey() {
        return key;
    }
    
    public void setKey(String key) {
        this.key = key;
    }
    
    public MITI.sf.client.gen.Server getServer() {
        return server;
    }
    
    public void setServer(MITI.sf.client.gen.Server server) {
        this.server = server;
    }
    
}

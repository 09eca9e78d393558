/*
 * Keeps a server's connection settings as four strings. The port is text, not a number, so it is
 * never parsed or range-checked here, and an empty or non-numeric value passes through.
 * License_Type holds one of these for its license server.
 */
package MITI.sf.client.gen;

/**
 * Plain bean of a server's name, port, encryption and parameters, as read from the setup file.
 */
public class Server {
    protected String name;
    protected String port;
    protected String encryption;
    /**
     * Encryption and parameters are free text as well; nothing in this class limits them to known
     * values.
     */
    protected String parameters;
    
    public Server() {
    }
    
    public Server(String name, String port, String encryption, String parameters) {
        this.name = name;
        this.port = port;
        this.encryption = encryption;
        this.parameters = parameters;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getPort() {
        return port;
    }
    
    public void setPort(String port) {
        this.port = port;
    }
    
    public String getEncryption() {
        return encryption;
    }
    
    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }
    
    public String getParameters() {
        return parameters;
    }
    
    public void setParameters(String parameters) {
        this.parameters = parameters;
    }
    
}

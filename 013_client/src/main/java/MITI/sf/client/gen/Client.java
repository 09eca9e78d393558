/*
 * Plain bean of one parameters string, set through the constructor or setter and read back
 * unchanged.
 */
package MITI.sf.client.gen;

/**
 * Plain bean of the client setup parameters.
 */
public class Client {
    protected String parameters;
    
    public Client() {
    }
    
    public Client(String parameters) {
        this.parameters = parameters;
    }
    
    public String getParameters() {
        return parameters;
    }
    
    public void setParameters(String parameters) {
        this.parameters = parameters;
    }
    
}

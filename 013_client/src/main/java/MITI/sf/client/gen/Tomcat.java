/*
 * Groups four settings as given: home, minPort, maxPort and debugMode. All four use wrapper types,
 * so an unset value reads back as null rather than as 0 or false. The no-argument constructor
 * leaves all four null until the setters or the four-argument constructor fill them.
 */
package MITI.sf.client.gen;

public class Tomcat {
    protected String home;
    protected Integer minPort;
    protected Integer maxPort;
    protected Boolean debugMode;
    
    public Tomcat() {
    }
    
    public Tomcat(
        String home,
        Integer minPort,
        Integer maxPort,
        Boolean debugMode) {
        this.home = home;
        this.minPort = minPort;
        this.maxPort = maxPort;
        this.debugMode = debugMode;
    }
    
    public String getHome() {
        return home;
    }
    
    public void setHome(String home) {
        this.home = home;
    }
    
    public Integer getMinPort() {
        return minPort;
    }
    
    public void setMinPort(Integer minPort) {
        this.minPort = minPort;
    }
    
    public Integer getMaxPort() {
        return maxPort;
    }
    
    public void setMaxPort(Integer maxPort) {
        this.maxPort = maxPort;
    }
    
    public Boolean getDebugMode() {
        return debugMode;
    }
    
    public void setDebugMode(Boolean debugMode) {
        this.debugMode = debugMode;
    }
}

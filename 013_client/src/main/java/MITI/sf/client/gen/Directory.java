/*
 * Mutable bean holding four path strings, home, bin, log and temp. They can be set together
 * through the four-argument constructor or one at a time, and none is checked, so any may be null.
 */
package MITI.sf.client.gen;

public class Directory {
    protected String home;
    protected String bin;
    protected String log;
    protected String temp;
    
    public Directory() {
    }
    
    /**
     * All four parameters are Strings in the order home, bin, log, temp, so swapping two arguments
     * still compiles.
     */
    public Directory(String home, String bin, String log, String temp) {
        this.home = home;
        this.bin = bin;
        this.log = log;
        this.temp = temp;
    }
    
    public String getHome() {
        return home;
    }
    
    public void setHome(String home) {
        this.home = home;
    }
    
    public String getBin() {
        return bin;
    }
    
    public void setBin(String bin) {
        this.bin = bin;
    }
    
    public String getLog() {
        return log;
    }
    
    public void setLog(String log) {
        this.log = log;
    }
    
    public String getTemp() {
        return temp;
    }
    
    public void setTemp(String temp) {
        this.temp = temp;
    }
    
}

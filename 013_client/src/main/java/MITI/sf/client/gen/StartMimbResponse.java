/*
 * Plain holder for the two strings returned when a run starts, a process identifier and a log file
 * handle; the no-argument constructor leaves both null until the setters fill them.
 */
package MITI.sf.client.gen;

public class StartMimbResponse {
    protected String mimbProcessId;
    protected String logFileHandle;
    
    public StartMimbResponse() {
    }
    
    public StartMimbResponse(
        String mimbProcessId,
        String logFileHandle) {
        this.mimbProcessId = mimbProcessId;
        this.logFileHandle = logFileHandle;
    }
    
    public String getMimbProcessId() {
        return mimbProcessId;
    }
    
    public void setMimbProcessId(String mimbProcessId) {
        this.mimbProcessId = mimbProcessId;
    }
    
    public String getLogFileHandle() {
        return logFileHandle;
    }
    
    public void setLogFileHandle(String logFileHandle) {
        this.logFileHandle = logFileHandle;
    }
}

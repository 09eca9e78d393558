package MITI.sf.client.gen;

/**
 * Request for the status of one process run; the two int fields default to 0 when not set.
 */
public class GetMimbExecutionStatusRequest {
    protected String mimbProcessId;
    /**
     * When the attribute is absent on the wire, deserialization leaves this at 0.
     */
    protected int maxLogLines;
    /**
     * Like maxLogLines, this stays 0 when its attribute is absent.
     */
    protected int waitForSecondsIfRunning;

    public GetMimbExecutionStatusRequest() {
    }

    public GetMimbExecutionStatusRequest(
           String mimbProcessId,
           int maxLogLines,
           int waitForSecondsIfRunning) {
           this.mimbProcessId = mimbProcessId;
           this.maxLogLines = maxLogLines;
           this.waitForSecondsIfRunning = waitForSecondsIfRunning;
    }


    /**
     * Gets the mimbProcessId value for this GetMimbExecutionStatusRequest.
     * 
     * @return mimbProcessId
     */
    public java.lang.String getMimbProcessId() {
        return mimbProcessId;
    }


    /**
     * Sets the mimbProcessId value for this GetMimbExecutionStatusRequest.
     * 
     * @param mimbProcessId
     */
    public void setMimbProcessId(java.lang.String mimbProcessId) {
        this.mimbProcessId = mimbProcessId;
    }


    /**
     * Gets the maxLogLines value for this GetMimbExecutionStatusRequest.
     * 
     * @return maxLogLines
     */
    public int getMaxLogLines() {
        return maxLogLines;
    }


    /**
     * Sets the maxLogLines value for this GetMimbExecutionStatusRequest.
     * 
     * @param maxLogLines
     */
    public void setMaxLogLines(int maxLogLines) {
        this.maxLogLines = maxLogLines;
    }


    /**
     * Gets the waitForSecondsIfRunning value for this GetMimbExecutionStatusRequest.
     * 
     * @return waitForSecondsIfRunning
     */
    public int getWaitForSecondsIfRunning() {
        return waitForSecondsIfRunning;
    }


    /**
     * Sets the waitForSecondsIfRunning value for this GetMimbExecutionStatusRequest.
     * 
     * @param waitForSecondsIfRunning
     */
    public void setWaitForSecondsIfRunning(int waitForSecondsIfRunning) {
        this.waitForSecondsIfRunning = waitForSecondsIfRunning;
    }

}

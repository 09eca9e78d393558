package MITI.sf.client.gen;

/**
 * Status result of a process run; the log is carried as a LogType child element.
 */
public class GetMimbExecutionStatusResponse {
    protected boolean isRunning;
    protected boolean isSuccessful;
    /**
     * Null until it is set or deserialized, but the serializer refuses to write a null log.
     */
    protected LogType log;

    public GetMimbExecutionStatusResponse() {
    }

    public GetMimbExecutionStatusResponse(
           boolean isRunning,
           boolean isSuccessful,
           LogType log) {
           this.isRunning = isRunning;
           this.isSuccessful = isSuccessful;
           this.log = log;
    }


    /**
     * Gets the isRunning value for this GetMimbExecutionStatusResponse.
     * 
     * @return isRunning
     */
    public boolean isIsRunning() {
        return isRunning;
    }


    /**
     * Sets the isRunning value for this GetMimbExecutionStatusResponse.
     * 
     * @param isRunning
     */
    public void setIsRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }


    /**
     * Gets the isSuccessful value for this GetMimbExecutionStatusResponse.
     * 
     * @return isSuccessful
     */
    public boolean isIsSuccessful() {
        return isSuccessful;
    }


    /**
     * Sets the isSuccessful value for this GetMimbExecutionStatusResponse.
     * 
     * @param isSuccessful
     */
    public void setIsSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }


    /**
     * Gets the log value for this GetMimbExecutionStatusResponse.
     * 
     * @return log
     */
    public LogType getLog() {
        return log;
    }


    /**
     * Sets the log value for this GetMimbExecutionStatusResponse.
     * 
     * @param log
     */
    public void setLog(LogType log) {
        this.log = log;
    }

}

/*
 * Holds the single log value of a run response, which the response serializer maps to the Log
 * element.
 */
package MITI.sf.client.gen;

public class RunMimbResponse {
    protected LogType log;

    public RunMimbResponse() {
    }

    public RunMimbResponse(LogType log) {
        this.log = log;
    }

    public LogType getLog() {
        return log;
    }

    public void setLog(LogType log) {
        this.log = log;
    }

}

/*
 * Bean for one page of log output: an array of MessageType entries and a hasMoreLines flag. Until
 * they are set, the flag is false and the array is null; the array reference is stored without
 * copying.
 */
package MITI.sf.client.gen;

public class LogType {

    protected boolean hasMoreLines;
    protected MessageType[] message;

    public LogType() {
    }

    public LogType(
        boolean hasMoreLines,
        MessageType[] message) {

        this.hasMoreLines = hasMoreLines;
        this.message = message;
    }

    public boolean isHasMoreLines() {
        return this.hasMoreLines;
    }

    public void setHasMoreLines(boolean hasMoreLines) {
        this.hasMoreLines = hasMoreLines;
    }

    public MessageType[] getMessage() {
        return this.message;
    }

    public void setMessage(MessageType[] message) {
        this.message = message;
    }
}

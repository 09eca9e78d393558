/*
 * Checked exception carrying the fields of an agent fault: a message, the stack trace lines and an
 * optional nested fault record. The message is also passed to Exception, so getMessage returns the
 * same text. The nested fault is a plain data object, not a Throwable, and it is not set as the
 * exception's cause.
 */
package MITI.sf.client.gen;

public class MimbAgentFault_Exception extends Exception {
    private String errorMessage;
    private StackTraceLines stackTraceLines;
    private MimbAgentFault_Type causeException;

    public MimbAgentFault_Exception(String errorMessage,
        StackTraceLines stackTraceLines, MimbAgentFault_Type causeException) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.stackTraceLines = stackTraceLines;
        this.causeException = causeException;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public StackTraceLines getStackTraceLines() {
        return stackTraceLines;
    }

    public MimbAgentFault_Type getCauseException() {
        return causeException;
    }
}

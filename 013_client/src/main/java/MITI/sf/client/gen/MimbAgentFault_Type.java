/*
 * Mutable fault record with a message, stack trace lines and an optional nested record of the same
 * type, so faults can form a chain through causeException. The exception class carries the same
 * three fields. Its serializer uses this type for the CauseException child.
 */
package MITI.sf.client.gen;

public class MimbAgentFault_Type {
    protected String errorMessage;
    protected StackTraceLines stackTraceLines;
    /**
     * Each nested record can carry its own cause, so a chain of any length is possible. A null
     * field ends the chain.
     */
    protected MimbAgentFault_Type causeException;

    public MimbAgentFault_Type() {
    }

    public MimbAgentFault_Type(String errorMessage,
        StackTraceLines stackTraceLines, MimbAgentFault_Type causeException) {
        this.errorMessage = errorMessage;
        this.stackTraceLines = stackTraceLines;
        this.causeException = causeException;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public StackTraceLines getStackTraceLines() {
        return stackTraceLines;
    }

    public void setStackTraceLines(StackTraceLines stackTraceLines) {
        this.stackTraceLines = stackTraceLines;
    }

    public MimbAgentFault_Type getCauseException() {
        return causeException;
    }

    public void setCauseException(MimbAgentFault_Type causeException) {
        this.causeException = causeException;
    }
}

// Stand-in for the bridge host: the exception every bridge throws, carrying a log Message.
package MITI;

import MITI.util.Message;
import MITI.util.MessageType;

public class MIRException extends Exception {
    public Throwable detail;
    public Message message;

    public MIRException(String text) {
        this(new Message(text, MessageType.FATAL, (byte) 0), null);
    }

    public MIRException(Message message) {
        this(message, null);
    }

    public MIRException(Message message, Throwable cause) {
        super(message == null ? null : message.getText(), cause);
        this.message = message;
        this.detail = cause;
    }

    public Message getMessageObject() {
        return message;
    }

    public String getMessage() {
        return message == null ? super.getMessage() : message.getText();
    }
}

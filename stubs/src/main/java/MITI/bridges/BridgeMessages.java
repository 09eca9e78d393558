// Stand-in for the bridge host: a bridge's message texts ({0}.. filled from arguments), numbered
// from an offset, written to the log set by setLog.
package MITI.bridges;

import MITI.util.Log;
import MITI.util.Message;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;

public class BridgeMessages {
    /** Identity key of one message text. */
    public static class BridgeMessageId implements Serializable {
    }

    /** A bridge's table of {BridgeMessageId, text} rows; messages holds the rows in order. */
    public static class BridgeMessageArray {
        public ArrayList messages = new ArrayList();

        public BridgeMessageArray(Object[][] rows) {
            for (Object[] row : rows)
                messages.add(row);
        }
    }

    private final int offset;
    private final ArrayList messages;
    private Log log;

    public BridgeMessages(int offset, ArrayList messages) {
        this.offset = offset;
        this.messages = messages == null ? new ArrayList() : messages;
    }

    public void setLog(Log log) {
        this.log = log;
    }

    public Log getLog() {
        return log;
    }

    public Message getMessage(BridgeMessageId id, byte type) {
        return format(id, new Object[0], type);
    }

    public Message getMessage(BridgeMessageId id, Object a, byte type) {
        return format(id, new Object[] {a}, type);
    }

    public Message getMessage(BridgeMessageId id, Object a, Object b, byte type) {
        return format(id, new Object[] {a, b}, type);
    }

    public Message getMessage(BridgeMessageId id, Object a, Object b, Object c, byte type) {
        return format(id, new Object[] {a, b, c}, type);
    }

    public Message getMessage(BridgeMessageId id, Object a, Object b, Object c, Object d, byte type) {
        return format(id, new Object[] {a, b, c, d}, type);
    }

    public void log(BridgeMessageId id, byte type) {
        add(getMessage(id, type));
    }

    public void log(BridgeMessageId id, Object a, byte type) {
        add(getMessage(id, a, type));
    }

    public void log(BridgeMessageId id, Object a, Object b, byte type) {
        add(getMessage(id, a, b, type));
    }

    public void log(BridgeMessageId id, Object a, Object b, Object c, byte type) {
        add(getMessage(id, a, b, c, type));
    }

    private void add(Message message) {
        if (log != null)
            log.addMessage(message);
    }

    private Message format(BridgeMessageId id, Object[] args, byte type) {
        for (int i = 0; i < messages.size(); i++) {
            Object[] row = (Object[]) messages.get(i);
            if (row[0] == id) {
                String pattern = String.valueOf(row[1]);
                String text;
                try {
                    text = MessageFormat.format(pattern, args);
                } catch (IllegalArgumentException e) {
                    text = pattern;
                }
                return new Message("MSG" + (offset + i), text, type, (byte) 1);
            }
        }
        return new Message("unknown message " + java.util.Arrays.toString(args), type, (byte) 1);
    }
}

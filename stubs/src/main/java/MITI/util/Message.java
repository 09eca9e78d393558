// Stand-in for the bridge host: one log message (context, text, severity type, source).
package MITI.util;

import java.io.Serializable;

public class Message implements Serializable {
    private final String context;
    private final String text;
    private final byte type;
    private final byte source;

    public Message(String text, byte type, byte source) {
        this(null, text, type, source);
    }

    public Message(String context, String text, byte type, byte source) {
        this.context = context;
        this.text = text;
        this.type = type;
        this.source = source;
    }

    public String getContext() { return context; }
    public String getText() { return text; }
    public byte getType() { return type; }
    public byte getSource() { return source; }

    public String toString() {
        return MessageType.label(type) + (context == null ? "" : "[" + context + "] ") + text;
    }
}

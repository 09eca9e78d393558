/*
 * Mutable holder for one log message: its severity level, an optional timestamp and the message
 * text. The literal serializer fills it through the no-argument constructor and setters. It maps
 * level and timestamp to XML attributes and the text to element content.
 */
package MITI.sf.client.gen;

import java.util.Calendar;

public class MessageType {
    protected MessageLevel type;
    protected Calendar timestamp;
    protected String _value;

    public MessageType() {
    }

    public MessageType(MessageLevel type, Calendar timestamp, String _value) {
        this.type = type;
        this.timestamp = timestamp;
        this._value = _value;
    }

    public MessageLevel getType() {
        return type;
    }

    public void setType(MessageLevel type) {
        this.type = type;
    }

    public Calendar getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Calendar timestamp) {
        this.timestamp = timestamp;
    }

    public String get_value() {
        return _value;
    }

    public void set_value(String _value) {
        this._value = _value;
    }
}

/*
 * Represents the seven message severity levels as shared constant instances around their names,
 * with lookups from text back to the matching constant. Static initializers run from top to
 * bottom: the registry map, then the name strings, then the seven instances. Each instance
 * constructor registers that instance in the map under its text. Equality and hashCode depend only
 * on the wrapped text.
 */
package MITI.sf.client.gen;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class MessageLevel {
    private String value;
    /**
     * Filled by the constructor. Because the instance constants call that constructor during class
     * initialization, this field has to be initialized before them.
     */
    private static Map valueMap = new HashMap();

    public static final String _NONEString = "NONE";
    public static final String _ERRORString = "ERROR";
    public static final String _FATALString = "FATAL";
    public static final String _INFOString = "INFO";
    public static final String _STATUSString = "STATUS";
    public static final String _WARNINGString = "WARNING";
    public static final String _DEBUGString = "DEBUG";
    
    public static final String _NONE = new String(_NONEString);
    public static final String _ERROR = new String(_ERRORString);
    public static final String _FATAL = new String(_FATALString);
    public static final String _INFO = new String(_INFOString);
    public static final String _STATUS = new String(_STATUSString);
    public static final String _WARNING = new String(_WARNINGString);
    public static final String _DEBUG = new String(_DEBUGString);
    
    public static final MessageLevel NONE = new MessageLevel(_NONE);
    public static final MessageLevel ERROR = new MessageLevel(_ERROR);
    public static final MessageLevel FATAL = new MessageLevel(_FATAL);
    public static final MessageLevel INFO = new MessageLevel(_INFO);
    public static final MessageLevel STATUS = new MessageLevel(_STATUS);
    public static final MessageLevel WARNING = new MessageLevel(_WARNING);
    public static final MessageLevel DEBUG = new MessageLevel(_DEBUG);
    
    /**
     * Registering under toString means a null value throws during construction. A second instance
     * with an existing name overwrites that map entry.
     */
    protected MessageLevel(String value) {
        this.value = value;
        valueMap.put(this.toString(), this);
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches the input exactly and case-sensitively against NONE, ERROR, FATAL, INFO, STATUS,
     * WARNING and DEBUG, in that order. "Warning" or null falls through to
     * IllegalArgumentException.
     */
    public static MessageLevel fromValue(String value)
        throws IllegalStateException {
        if (NONE.value.equals(value)) {
            return NONE;
        } else if (ERROR.value.equals(value)) {
            return ERROR;
        } else if (FATAL.value.equals(value)) {
            return FATAL;
        } else if (INFO.value.equals(value)) {
            return INFO;
        } else if (STATUS.value.equals(value)) {
            return STATUS;
        } else if (WARNING.value.equals(value)) {
            return WARNING;
        } else if (DEBUG.value.equals(value)) {
            return DEBUG;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Tries the registry first. It returns whatever instance was registered last under that text,
     * which may be a subclass instance rather than the constant that fromValue returns. On a miss,
     * the explicit chain decides.
     */
    public static MessageLevel fromString(String value)
        throws IllegalStateException {
        MessageLevel ret = (MessageLevel) valueMap.get(value);

        if (ret != null) {
            return ret;
        }

        // A null argument reaches this line after the map lookup and throws NullPointerException
        // here.
        if (value.equals(_NONEString)) {
            return NONE;
        } else if (value.equals(_ERRORString)) {
            return ERROR;
        } else if (value.equals(_FATALString)) {
            return FATAL;
        } else if (value.equals(_INFOString)) {
            return INFO;
        } else if (value.equals(_STATUSString)) {
            return STATUS;
        } else if (value.equals(_WARNINGString)) {
            return WARNING;
        } else if (value.equals(_DEBUGString)) {
            return DEBUG;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public String toString() {
        return value.toString();
    }

    /**
     * Makes deserialization yield the shared constant, so code that compares levels by reference
     * still matches.
     */
    private Object readResolve() throws ObjectStreamException {
        return MessageLevel.fromValue(getValue());
    }

    /**
     * Any MessageLevel with the same text counts as equal, including a subclass instance, and
     * hashCode stays consistent with this by hashing the same text.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MessageLevel)) {
            return false;
        }

        return ((MessageLevel) obj).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}

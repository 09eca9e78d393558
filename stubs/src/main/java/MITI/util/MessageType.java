// Stand-in for the bridge host: labels of the message severities (index = Message type byte).
package MITI.util;

public class MessageType {
    public static final byte INFO = 0, STATUS = 1, WARNING = 2, ERROR = 3, FATAL = 4, DEBUG = 5;
    public static final String[] labels = {"INFO: ", "STATUS: ", "WARNING: ", "ERROR: ", "FATAL: ", "DEBUG: "};

    public static String label(byte type) {
        return type >= 0 && type < labels.length ? labels[type] : "";
    }
}

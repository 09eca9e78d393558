// Stand-in for the bridge host: error of the host's text parsers.
package MITI.util;

public class ParseException extends Exception {
    public ParseException() {
    }

    public ParseException(String message) {
        super(message);
    }
}

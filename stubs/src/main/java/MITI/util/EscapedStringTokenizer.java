// Stand-in for the bridge host: splits a ';'-separated list in which '\' escapes the next character.
package MITI.util;

public class EscapedStringTokenizer {
    private static final char SEPARATOR = ';';
    private static final char ESCAPE = '\\';
    private final String text;
    private int pos;

    public EscapedStringTokenizer(String text) {
        this.text = text == null ? "" : text;
    }

    /** Returns the next token with its escapes removed, or null when none is left. */
    public String getNextToken() {
        if (pos > text.length() || text.isEmpty())
            return null;
        StringBuilder sb = new StringBuilder();
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == ESCAPE && pos < text.length())
                sb.append(text.charAt(pos++));
            else if (c == SEPARATOR)
                return sb.toString();
            else
                sb.append(c);
        }
        pos++;
        return sb.toString();
    }

    /** Escapes the separator and escape characters so that the text reads back as one token. */
    public static String escapeChar(String s) {
        if (s == null)
            return null;
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == SEPARATOR || c == ESCAPE)
                sb.append(ESCAPE);
            sb.append(c);
        }
        return sb.toString();
    }
}

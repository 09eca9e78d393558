/*
 * Stand-in for the outside copybook-to-XML parser library (package net.sf.cb2xml), which Maven Central does not serve.
 * Written from its caller (MITI.bridges.cobolcopybook.Cb2XmlWrapper): parses a fixed-format COBOL copybook, lays out
 * its records (positions and lengths) and renders them as XML.
 */
package net.sf.cb2xml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Copybook parser. Source lines are in fixed format: columns 1-6 (sequence area) and 73 on are ignored, column 7 is
 * the indicator ('*' or '/' comment, 'D' debugging line, '-' continuation). Data description entries of levels
 * 01-49, 66, 77 and 88 are read with their PICTURE, USAGE, OCCURS, REDEFINES, VALUE and SIGN clauses.
 * <p>
 * Length rules: storage-length is the bytes one occurrence takes (DISPLAY: one per character position, two for N/G,
 * one more for a separate sign; COMP-3/PACKED-DECIMAL: digits / 2 + 1; COMP/COMP-4/COMP-5/BINARY: 2, 4 or 8 for up to
 * 4, 9 or 18 digits; COMP-1: 4; COMP-2: 8; INDEX and POINTER: 4). display-length is the number of character positions
 * of the PICTURE (S, V and P take none, CR and DB two, a separate sign one). A group's storage-length spans its
 * children (OCCURS counted, a REDEFINES starting where the item it redefines starts); its display-length is the sum of
 * its children's, redefinitions left out. Positions start at 1 in each 01/77 record. SYNC adds no slack bytes.
 */
public class Cb2Xml {

    private static final Set<String> USAGES = new HashSet<>(Arrays.asList("DISPLAY", "COMP", "COMP-1", "COMP-2",
            "COMP-3", "COMP-4", "COMP-5", "BINARY", "PACKED-DECIMAL", "INDEX", "POINTER"));
    private static final Set<String> CLAUSES = new HashSet<>(Arrays.asList("REDEFINES", "PIC", "PICTURE", "USAGE",
            "IS", "OCCURS", "VALUE", "VALUES", "SIGN", "LEADING", "TRAILING", "JUSTIFIED", "JUST", "BLANK", "SYNC",
            "SYNCHRONIZED", "EXTERNAL", "GLOBAL", "ASCENDING", "DESCENDING", "INDEXED", "DEPENDING"));
    private static final Set<String> FIGURATIVES = new HashSet<>(Arrays.asList("ZERO", "ZEROS", "ZEROES", "SPACE",
            "SPACES", "HIGH-VALUE", "HIGH-VALUES", "LOW-VALUE", "LOW-VALUES", "QUOTE", "QUOTES", "NULL", "NULLS"));

    private final boolean debug;
    private final StringBuilder text = new StringBuilder();
    private final List<int[]> lines = new ArrayList<>(); // {offset in text, source line number}

    private Cb2Xml(boolean debug) {
        this.debug = debug;
    }

    /**
     * Converts a copybook to XML.
     *
     * @param file  the copybook
     * @param debug trace the entries and the layout on standard error
     * @return the XML document, or an empty string when the copybook can't be read or parsed
     */
    public static String convertToXMLString(File file, boolean debug) {
        Cb2Xml parser = new Cb2Xml(debug);
        try {
            parser.read(file);
            List<Item> top = parser.parse(parser.tokenize());
            parser.place(top, 1, null, null, true);
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"")
                    .append(Charset.defaultCharset().name()).append("\"?>\n");
            sb.append("<copybook filename=\"").append(esc(file.getName())).append("\">\n");
            for (Item it : top) {
                render(sb, it, "  ");
            }
            return sb.append("</copybook>\n").toString();
        } catch (IOException e) {
            System.err.println(file.getPath() + ": " + e);
        } catch (ParseError e) {
            System.err.println(file.getPath() + (e.line > 0 ? ": line " + e.line : "") + ": " + e.getMessage());
        }
        return "";
    }

    // ---------------------------------------------------------------- source and tokens

    private void read(File file) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
            String line;
            int no = 0;
            while ((line = in.readLine()) != null) {
                no++;
                if (line.length() < 8 || "*/Dd".indexOf(line.charAt(6)) >= 0) {
                    continue;
                }
                String area = line.substring(7, Math.min(72, line.length()));
                if (line.charAt(6) == '-') {
                    area = area.stripLeading();
                    if (area.startsWith("'") || area.startsWith("\"")) {
                        area = area.substring(1); // the literal goes on right after column 72 of the line before
                    } else {
                        text.setLength(text.toString().stripTrailing().length()); // a word goes on
                    }
                } else {
                    text.append('\n');
                }
                lines.add(new int[] {text.length(), no});
                text.append(area);
            }
        }
    }

    private int lineAt(int offset) {
        int no = 0;
        for (int[] l : lines) {
            if (l[0] > offset) {
                break;
            }
            no = l[1];
        }
        return no;
    }

    private List<Token> tokenize() throws ParseError {
        List<Token> out = new ArrayList<>();
        String s = text.toString();
        int n = s.length();
        int i = 0;
        while (i < n) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            int start = i;
            int line = lineAt(i);
            boolean prefixed = "XxNnGgZz".indexOf(c) >= 0 && i + 1 < n && isQuote(s.charAt(i + 1));
            if (isQuote(c) || prefixed) {
                int q = prefixed ? i + 1 : i;
                int j = q + 1;
                while (true) {
                    if (j >= n) {
                        throw new ParseError(line, "unterminated literal");
                    }
                    if (s.charAt(j) == s.charAt(q)) {
                        if (j + 1 < n && s.charAt(j + 1) == s.charAt(q)) {
                            j += 2;
                            continue;
                        }
                        break;
                    }
                    j++;
                }
                out.add(new Token(true, s.substring(start, j + 1), line));
                i = j + 1;
                if (i < n && ".,;".indexOf(s.charAt(i)) >= 0 && (i + 1 == n || Character.isWhitespace(s.charAt(i + 1)))) {
                    if (s.charAt(i) == '.') {
                        out.add(new Token(false, ".", line));
                    }
                    i++;
                }
                continue;
            }
            while (i < n && !Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            String word = s.substring(start, i);
            boolean period = word.endsWith(".");
            if (period) {
                word = word.substring(0, word.length() - 1);
            }
            while (word.endsWith(",") || word.endsWith(";")) {
                word = word.substring(0, word.length() - 1);
            }
            if (!word.isEmpty()) {
                out.add(new Token(false, word, line));
            }
            if (period) {
                out.add(new Token(false, ".", line));
            }
        }
        return out;
    }

    private static boolean isQuote(char c) {
        return c == '\'' || c == '"';
    }

    // ---------------------------------------------------------------- entries

    private List<Item> parse(List<Token> tokens) throws ParseError {
        List<Item> top = new ArrayList<>();
        Deque<Item> open = new ArrayDeque<>();
        int i = 0;
        while (i < tokens.size()) {
            int end = i;
            while (end < tokens.size() && !tokens.get(end).isPeriod()) {
                end++;
            }
            List<Token> entry = tokens.subList(i, end);
            i = end + 1;
            if (entry.isEmpty()) {
                continue;
            }
            if (debug) {
                StringBuilder sb = new StringBuilder("line " + entry.get(0).line + ":");
                entry.forEach(t -> sb.append(' ').append(t.text));
                System.err.println(sb);
            }
            Item it = entry(new Cursor(entry));
            if (it.level == 88) {
                if (open.isEmpty()) {
                    throw new ParseError(it.line, "level 88 without a data item");
                }
                open.peek().children.add(it);
            } else if (it.level == 66) {
                if (open.isEmpty()) {
                    throw new ParseError(it.line, "level 66 outside a record");
                }
                open.peekLast().children.add(it);
            } else {
                while (!open.isEmpty() && (open.peek().level >= it.level || open.peek().level == 77)) {
                    open.pop();
                }
                if (it.level == 1 || it.level == 77 || open.isEmpty()) {
                    open.clear();
                    top.add(it);
                } else {
                    open.peek().children.add(it);
                }
                open.push(it);
            }
        }
        if (top.isEmpty()) {
            throw new ParseError(0, "no data description entries");
        }
        return top;
    }

    private Item entry(Cursor c) throws ParseError {
        Token lv = c.next();
        int level = -1;
        if (!lv.literal && lv.text.matches("\\d{1,2}")) {
            level = Integer.parseInt(lv.text);
        }
        if (level < 1 || (level > 49 && level != 66 && level != 77 && level != 88)) {
            throw new ParseError(lv.line, "level number expected, found " + lv.text);
        }
        Item it = new Item(level, lv.line);
        if (level == 88) {
            it.name = c.name();
            c.keyword("VALUE", "VALUES");
            c.optional("IS", "ARE");
            do {
                String[] range = {value(c), null};
                if (c.optional("THRU", "THROUGH") != null) {
                    range[1] = value(c);
                }
                it.values.add(range);
            } while (c.has());
            return it;
        }
        if (level == 66) {
            it.name = c.name();
            c.keyword("RENAMES");
            it.renames = c.name();
            if (c.optional("THRU", "THROUGH") != null) {
                it.thru = c.name();
            }
            c.end();
            return it;
        }
        it.name = "FILLER";
        if (c.has() && !c.peek().literal && !CLAUSES.contains(c.peek().upper()) && usage(c.peek().upper()) == null) {
            it.name = c.next().text;
        }
        while (c.has()) {
            String w = c.word();
            switch (w) {
                case "REDEFINES":
                    it.redefines = c.name();
                    break;
                case "PIC":
                case "PICTURE":
                    c.optional("IS");
                    it.picture = c.next().text;
                    break;
                case "USAGE":
                    c.optional("IS");
                    String u = c.word();
                    it.usage = usage(u);
                    if (it.usage == null) {
                        throw new ParseError(it.line, "unknown usage " + u);
                    }
                    break;
                case "OCCURS":
                    it.occurs = c.number();
                    if (c.optional("TO") != null) {
                        it.occursMin = it.occurs;
                        it.occurs = c.number();
                    }
                    c.optional("TIMES");
                    if (c.optional("DEPENDING") != null) {
                        c.optional("ON");
                        it.dependingOn = c.name();
                    }
                    while (c.optional("ASCENDING", "DESCENDING") != null) {
                        c.optional("KEY");
                        c.optional("IS");
                        c.names();
                    }
                    if (c.optional("INDEXED") != null) {
                        c.optional("BY");
                        c.names();
                    }
                    break;
                case "VALUE":
                case "VALUES":
                    c.optional("IS", "ARE");
                    it.value = value(c);
                    break;
                case "SIGN":
                    c.optional("IS");
                    w = c.keyword("LEADING", "TRAILING");
                    // fall through
                case "LEADING":
                case "TRAILING":
                    it.sign = w;
                    it.separate = c.optional("SEPARATE") != null;
                    c.optional("CHARACTER");
                    break;
                case "JUSTIFIED":
                case "JUST":
                    c.optional("RIGHT");
                    break;
                case "BLANK":
                    c.optional("WHEN");
                    c.keyword("ZERO", "ZEROS", "ZEROES");
                    break;
                case "SYNC":
                case "SYNCHRONIZED":
                    c.optional("LEFT", "RIGHT");
                    break;
                case "EXTERNAL":
                case "GLOBAL":
                    break;
                default:
                    it.usage = usage(w);
                    if (it.usage == null) {
                        throw new ParseError(c.last.line, "unexpected " + c.last.text);
                    }
            }
        }
        return it;
    }

    /** A literal, a number or a figurative constant, optionally after ALL; as written. */
    private static String value(Cursor c) throws ParseError {
        String all = c.optional("ALL") != null ? c.last.text + " " : "";
        Token t = c.next();
        if (!t.literal && !t.text.matches("[+-]?\\d*\\.?\\d+") && !FIGURATIVES.contains(t.upper())) {
            throw new ParseError(t.line, "value expected, found " + t.text);
        }
        return all + t.text;
    }

    private static String usage(String w) {
        String u = w.replace("COMPUTATIONAL", "COMP");
        return USAGES.contains(u) ? u : null;
    }

    // ---------------------------------------------------------------- layout

    /** Lays out siblings from position pos; returns the position after the last byte they take. */
    private int place(List<Item> items, int pos, String usage, Item sign, boolean top) throws ParseError {
        int offset = pos;
        for (int k = 0; k < items.size(); k++) {
            Item it = items.get(k);
            if (it.level == 66 || it.level == 88) {
                continue;
            }
            if (top && (it.level == 1 || it.level == 77)) {
                offset = 1;
            }
            int at = offset;
            if (it.redefines != null) {
                Item target = null;
                for (int j = k - 1; j >= 0 && target == null; j--) {
                    Item o = items.get(j);
                    if (o.level != 66 && o.level != 88 && o.name.equalsIgnoreCase(it.redefines)) {
                        target = o;
                    }
                }
                if (target == null) {
                    throw new ParseError(it.line, "REDEFINES of unknown item " + it.redefines);
                }
                at = target.position;
            }
            size(it, at, usage, sign);
            offset = Math.max(offset, at + it.storage * it.times());
        }
        return offset;
    }

    private void size(Item it, int at, String usage, Item sign) throws ParseError {
        it.position = at;
        it.effUsage = it.usage != null ? it.usage : usage;
        Item effSign = it.sign != null ? it : sign;
        if (it.children.stream().anyMatch(ch -> ch.level != 66 && ch.level != 88)) {
            if (it.picture != null) {
                throw new ParseError(it.line, "group item " + it.name + " has a PICTURE");
            }
            it.storage = place(it.children, at, it.effUsage, effSign, false) - at;
            for (Item ch : it.children) {
                if (ch.level != 66 && ch.level != 88 && ch.redefines == null) {
                    it.display += ch.display * ch.times();
                }
            }
            for (Item ch : it.children) {
                if (ch.level == 66) {
                    Item a = find(it, ch.renames);
                    Item b = ch.thru != null ? find(it, ch.thru) : a;
                    if (a == null || b == null) {
                        throw new ParseError(ch.line, "RENAMES of an unknown item");
                    }
                    ch.position = a.position;
                    ch.storage = b.position + b.storage * b.times() - a.position;
                    if (ch.storage <= 0) {
                        throw new ParseError(ch.line, "RENAMES range ends before it starts");
                    }
                }
            }
        } else {
            elementary(it, effSign);
        }
        if (debug) {
            System.err.println(it.name + ": position " + it.position + ", storage " + it.storage + ", display "
                    + it.display + (it.occurs > 0 ? ", occurs " + it.occurs : ""));
        }
    }

    private static Item find(Item in, String name) {
        for (Item ch : in.children) {
            Item found = ch.level == 66 || ch.level == 88 ? null : ch.name.equalsIgnoreCase(name) ? ch : find(ch, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void elementary(Item it, Item sign) throws ParseError {
        String u = it.effUsage == null ? "DISPLAY" : it.effUsage;
        if (u.equals("COMP-1") || u.equals("COMP-2") || u.equals("INDEX") || u.equals("POINTER")) {
            if (it.picture != null) {
                throw new ParseError(it.line, "PICTURE not allowed with USAGE " + u);
            }
            it.storage = u.equals("COMP-2") ? 8 : 4;
            it.display = it.storage;
            it.numeric = it.signed = u.startsWith("COMP");
            return;
        }
        if (it.picture == null) {
            throw new ParseError(it.line, "elementary item " + it.name + " has no PICTURE");
        }
        Pic p = new Pic(it.picture, it.line);
        it.numeric = p.numeric;
        it.signed = p.signed;
        if (u.equals("DISPLAY")) {
            boolean separate = p.signed && sign != null && sign.separate;
            if (p.signed && sign != null) {
                it.signPosition = sign.sign.toLowerCase(Locale.ROOT);
                it.signSeparate = sign.separate;
            }
            it.storage = p.bytes + (separate ? 1 : 0);
            it.display = p.chars + (separate ? 1 : 0);
            return;
        }
        if (!p.numeric) {
            throw new ParseError(it.line, "USAGE " + u + " needs a numeric PICTURE: " + it.picture);
        }
        if (u.equals("COMP-3") || u.equals("PACKED-DECIMAL")) {
            it.storage = p.digits / 2 + 1;
        } else if (p.digits <= 18) {
            it.storage = p.digits <= 4 ? 2 : p.digits <= 9 ? 4 : 8;
        } else {
            throw new ParseError(it.line, "more than 18 digits in a binary item: " + it.picture);
        }
        it.display = p.chars;
    }

    /** A PICTURE string: its character positions, bytes (DISPLAY), digits, sign and class. */
    private static final class Pic {
        int chars;
        int bytes;
        int digits;
        boolean signed;
        boolean numeric = true;

        Pic(String picture, int line) throws ParseError {
            String s = picture.toUpperCase(Locale.ROOT);
            List<String> syms = new ArrayList<>();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '(') {
                    int close = s.indexOf(')', i);
                    if (close < 0 || syms.isEmpty() || !s.substring(i + 1, close).matches("\\d{1,7}")) {
                        throw new ParseError(line, "bad repeat count in PICTURE " + picture);
                    }
                    int n = Integer.parseInt(s.substring(i + 1, close));
                    if (n < 1) {
                        throw new ParseError(line, "bad repeat count in PICTURE " + picture);
                    }
                    syms.addAll(java.util.Collections.nCopies(n - 1, syms.get(syms.size() - 1)));
                    i = close;
                } else if (s.startsWith("CR", i) || s.startsWith("DB", i)) {
                    syms.add(s.substring(i, i + 2));
                    i++;
                } else if ("AX9SVPZ*+-B0/,.$ENG".indexOf(c) >= 0) {
                    syms.add(String.valueOf(c));
                } else {
                    throw new ParseError(line, "bad character '" + c + "' in PICTURE " + picture);
                }
            }
            boolean point = false;
            for (int k = 0; k < syms.size(); k++) {
                String y = syms.get(k);
                numeric &= "9".equals(y) || "S".equals(y) || "V".equals(y) || "P".equals(y);
                if (y.equals("S")) {
                    if (k > 0) {
                        throw new ParseError(line, "S not first in PICTURE " + picture);
                    }
                    signed = true;
                } else if (y.equals("V")) {
                    if (point) {
                        throw new ParseError(line, "two V in PICTURE " + picture);
                    }
                    point = true;
                } else if (!y.equals("P")) {
                    chars += y.length();
                    bytes += y.equals("N") || y.equals("G") ? 2 : y.length();
                    digits += y.equals("9") ? 1 : 0;
                }
            }
            numeric &= digits > 0;
            if (chars == 0) {
                throw new ParseError(line, "no character positions in PICTURE " + picture);
            }
        }
    }

    // ---------------------------------------------------------------- XML

    private static void render(StringBuilder sb, Item it, String ind) {
        if (it.level == 88) {
            sb.append(ind).append("<condition");
            attr(sb, "name", it.name);
            if (it.values.size() == 1) {
                attr(sb, "value", it.values.get(0)[0]);
                attr(sb, "through", it.values.get(0)[1]);
                sb.append("/>\n");
                return;
            }
            sb.append(">\n");
            for (String[] v : it.values) {
                sb.append(ind).append("  <condition");
                attr(sb, "value", v[0]);
                attr(sb, "through", v[1]);
                sb.append("/>\n");
            }
            sb.append(ind).append("</condition>\n");
            return;
        }
        sb.append(ind).append("<item");
        attr(sb, "level", String.format("%02d", it.level));
        attr(sb, "name", it.name);
        if (it.level == 66) {
            attr(sb, "renames", it.renames);
            attr(sb, "through", it.thru);
            attr(sb, "position", String.valueOf(it.position));
            attr(sb, "storage-length", String.valueOf(it.storage));
            sb.append("/>\n");
            return;
        }
        attr(sb, "position", String.valueOf(it.position));
        attr(sb, "storage-length", String.valueOf(it.storage));
        attr(sb, "display-length", String.valueOf(it.display));
        attr(sb, "picture", it.picture);
        attr(sb, "numeric", it.numeric ? "true" : null);
        attr(sb, "signed", it.signed ? "true" : null);
        attr(sb, "usage", "DISPLAY".equals(it.effUsage) ? null : it.effUsage);
        attr(sb, "occurs", it.occurs > 0 ? String.valueOf(it.occurs) : null);
        attr(sb, "occurs-min", it.occursMin >= 0 ? String.valueOf(it.occursMin) : null);
        attr(sb, "depending-on", it.dependingOn);
        attr(sb, "redefines", it.redefines);
        attr(sb, "sign-position", it.signPosition);
        attr(sb, "sign-separate", it.signPosition != null ? String.valueOf(it.signSeparate) : null);
        attr(sb, "value", it.value);
        if (it.children.isEmpty()) {
            sb.append("/>\n");
            return;
        }
        sb.append(">\n");
        for (Item ch : it.children) {
            render(sb, ch, ind + "  ");
        }
        sb.append(ind).append("</item>\n");
    }

    private static void attr(StringBuilder sb, String name, String value) {
        if (value != null) {
            sb.append(' ').append(name).append("=\"").append(esc(value)).append('"');
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- model

    private static final class Token {
        final boolean literal;
        final String text;
        final int line;

        Token(boolean literal, String text, int line) {
            this.literal = literal;
            this.text = text;
            this.line = line;
        }

        boolean isPeriod() {
            return !literal && text.equals(".");
        }

        String upper() {
            return literal ? text : text.toUpperCase(Locale.ROOT);
        }
    }

    /** The tokens of one entry. */
    private static final class Cursor {
        final List<Token> tokens;
        int i;
        Token last;

        Cursor(List<Token> tokens) {
            this.tokens = tokens;
            this.last = tokens.get(0);
        }

        boolean has() {
            return i < tokens.size();
        }

        Token peek() {
            return tokens.get(i);
        }

        Token next() throws ParseError {
            if (!has()) {
                throw new ParseError(last.line, "entry ends after " + last.text);
            }
            return last = tokens.get(i++);
        }

        String word() throws ParseError {
            Token t = next();
            if (t.literal) {
                throw new ParseError(t.line, "unexpected literal " + t.text);
            }
            return t.upper();
        }

        String name() throws ParseError {
            Token t = next();
            if (t.literal || CLAUSES.contains(t.upper())) {
                throw new ParseError(t.line, "data name expected, found " + t.text);
            }
            return t.text;
        }

        int number() throws ParseError {
            String w = word();
            if (!w.matches("\\d{1,7}")) {
                throw new ParseError(last.line, "number expected, found " + w);
            }
            return Integer.parseInt(w);
        }

        /** Takes the next word when it is one of the given ones. */
        String optional(String... words) {
            if (has() && !peek().literal && Arrays.asList(words).contains(peek().upper())) {
                return (last = tokens.get(i++)).upper();
            }
            return null;
        }

        String keyword(String... words) throws ParseError {
            String w = optional(words);
            if (w == null) {
                Token t = has() ? peek() : last;
                throw new ParseError(t.line, String.join(" or ", words) + " expected after " + last.text);
            }
            return w;
        }

        /** Skips a list of data names (keys, indexes). */
        void names() throws ParseError {
            do {
                name();
            } while (has() && !peek().literal && !CLAUSES.contains(peek().upper()) && usage(peek().upper()) == null);
        }

        void end() throws ParseError {
            if (has()) {
                throw new ParseError(peek().line, "unexpected " + peek().text);
            }
        }
    }

    private static final class Item {
        final int level;
        final int line;
        final List<Item> children = new ArrayList<>();
        final List<String[]> values = new ArrayList<>(); // level 88: {value, through or null}
        String name;
        String picture;
        String usage;
        String effUsage;
        String redefines;
        String value;
        String sign;
        boolean separate;
        int occurs;
        int occursMin = -1;
        String dependingOn;
        String renames;
        String thru;
        int position;
        int storage;
        int display;
        boolean numeric;
        boolean signed;
        String signPosition;
        boolean signSeparate;

        Item(int level, int line) {
            this.level = level;
            this.line = line;
        }

        int times() {
            return Math.max(1, occurs);
        }
    }

    private static final class ParseError extends Exception {
        final int line;

        ParseError(int line, String message) {
            super(message);
            this.line = line;
        }
    }
}

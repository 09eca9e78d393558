// Stand-in for the report-repository Enterprise SDK: the repository server, read from a plain text file, and its
// info store. The file of server NAME is the one the system property bo.cms.NAME names, else the file NAME itself.
// Lines ('#' starts a comment, fields separated by '|'):
//   user|NAME|PASSWORD|secEnterprise or secLDAP|PASSWORD EXPIRY DATE yyyy-mm-dd (empty: never)
//   TABLE|SI_ID|SI_KIND|SI_PARENTID|SI_NAME|SI_DESCRIPTION|SI_DOCUMENTS (category: document ids, comma-separated)
// Queries: SELECT * | col, ... FROM table [WHERE col op value with AND, OR, parentheses] [ORDER BY col [ASC|DESC], ...]
// where op is one of = != <> < > <= >= and value is 'text' or a number; each row holds the selected columns only.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Repository implements IInfoStore {
    static final String[] COLUMNS = { "SI_ID", "SI_KIND", "SI_PARENTID", "SI_NAME", "SI_DESCRIPTION", "SI_DOCUMENTS" };

    /** User name to { password, authentication, expiry date }. */
    final Map<String, String[]> users = new HashMap<>();
    /** Rows in file order: TABLE, then the columns. */
    final List<Map<String, Object>> rows = new ArrayList<>();

    static Repository open(String cms) throws SDKException {
        File file = new File(System.getProperty("bo.cms." + cms, cms));
        if (cms.isEmpty() || !file.isFile())
            throw new SDKException("Server " + cms + " not found or server may be down");
        Repository repository = new Repository();
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i).trim();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                String[] f = line.split("\\|", -1);
                if (f[0].equals("user") && f.length == 5)
                    repository.users.put(f[1], new String[] { f[2], f[3], f[4].trim() });
                else if (f.length == 7)
                    repository.rows.add(row(f));
                else
                    throw new SDKException("Bad line " + (i + 1) + " in repository file " + file);
            }
        }
        catch (IOException | RuntimeException e) {
            throw new SDKException("Cannot read repository file " + file + ": " + e);
        }
        return repository;
    }

    private static Map<String, Object> row(String[] f) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("TABLE", f[0]);
        row.put("SI_ID", Integer.valueOf(f[1].trim()));
        row.put("SI_KIND", f[2]);
        row.put("SI_PARENTID", Integer.valueOf(f[3].trim()));
        row.put("SI_NAME", f[4]);
        row.put("SI_DESCRIPTION", f[5]);
        if (f[2].endsWith("Category")) {
            Set<Integer> documents = new LinkedHashSet<>();
            for (String id : f[6].split(","))
                if (!id.isBlank())
                    documents.add(Integer.valueOf(id.trim()));
            row.put("SI_DOCUMENTS", documents);
        }
        return row;
    }

    public IInfoObjects query(String query) throws SDKException {
        return new Query(query).run();
    }

    private static final Pattern TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|[A-Za-z_][A-Za-z0-9_]*|-?\\d+|<=|>=|<>|!=|[=<>(),*])");

    private class Query {
        private final List<String> tokens = new ArrayList<>();
        private int pos = 0;

        Query(String text) throws SDKException {
            Matcher m = TOKEN.matcher(text);
            int at = 0;
            while (at < text.length() && !text.substring(at).isBlank()) {
                if (!m.find(at) || m.start() != at)
                    throw new SDKException("Query syntax error at position " + at + ": " + text);
                tokens.add(m.group(1));
                at = m.end();
            }
        }

        /**
         * This grammar has no TOP, IN or LIKE, which the Enterprise SDK query language accepts. A
         * query using them fails here with a syntax error.
         */
        InfoObject.List run() throws SDKException {
            expect("SELECT");
            List<String> columns = null;
            if (!accept("*")) {
                columns = new ArrayList<>();
                do columns.add(name()); while (accept(","));
            }
            expect("FROM");
            String table = name();
            Predicate<Map<String, Object>> where = r -> true;
            if (accept("WHERE"))
                where = or();
            Comparator<Map<String, Object>> order = null;
            if (accept("ORDER")) {
                expect("BY");
                do {
                    String column = name();
                    Comparator<Map<String, Object>> c = (a, b) -> compare(a.get(column), b.get(column));
                    if (accept("DESC"))
                        c = c.reversed();
                    else
                        accept("ASC");
                    order = order == null ? c : order.thenComparing(c);
                } while (accept(","));
            }
            if (pos < tokens.size())
                throw error();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : rows)
                if (table.equals(row.get("TABLE")) && where.test(row))
                    found.add(row);
            if (order != null)
                found.sort(order);
            InfoObject.List result = new InfoObject.List();
            for (Map<String, Object> row : found)
                result.add(InfoObject.create(Repository.this, row, columns));
            return result;
        }

        private Predicate<Map<String, Object>> or() throws SDKException {
            Predicate<Map<String, Object>> p = and();
            while (accept("OR"))
                p = p.or(and());
            return p;
        }

        private Predicate<Map<String, Object>> and() throws SDKException {
            Predicate<Map<String, Object>> p = comparison();
            while (accept("AND"))
                p = p.and(comparison());
            return p;
        }

        private Predicate<Map<String, Object>> comparison() throws SDKException {
            if (accept("(")) {
                Predicate<Map<String, Object>> p = or();
                expect(")");
                return p;
            }
            String column = name();
            String op = next();
            // Only these seven operators are taken, and the value must be a quoted text or an
            // integer.
            if (!List.of("=", "!=", "<>", "<", ">", "<=", ">=").contains(op))
                throw error();
            String token = next();
            Object value;
            if (token.startsWith("'"))
                value = token.substring(1, token.length() - 1).replace("''", "'");
            else if (token.matches("-?\\d+"))
                value = Integer.valueOf(token);
            else
                throw error();
            return row -> {
                Object v = row.get(column);
                if (v == null || v instanceof Set)
                    return false;
                int c = compare(v, value);
                switch (op) {
                    case "=":  return c == 0;
                    case "<":  return c < 0;
                    case ">":  return c > 0;
                    case "<=": return c <= 0;
                    case ">=": return c >= 0;
                    default:   return c != 0;
                }
            };
        }

        private String next() throws SDKException {
            if (pos >= tokens.size())
                throw error();
            return tokens.get(pos++);
        }

        private String name() throws SDKException {
            String t = next();
            if (!Character.isLetter(t.charAt(0)) && t.charAt(0) != '_')
                throw error();
            return t.toUpperCase();
        }

        private boolean accept(String token) {
            if (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(token)) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(String token) throws SDKException {
            if (!accept(token))
                throw error();
        }

        private SDKException error() {
            return new SDKException("Query syntax error near token " + (pos + 1) + ": " + String.join(" ", tokens));
        }
    }

    /** Numbers by value when both sides are numbers (a quoted number too), else text; a missing value sorts first. */
    static int compare(Object a, Object b) {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        String x = a.toString(), y = b.toString();
        if (x.matches("-?\\d+") && y.matches("-?\\d+"))
            return Long.compare(Long.parseLong(x), Long.parseLong(y));
        return x.compareTo(y);
    }
}

// Stand-in: the OMB scripting engine and the warehouse builder repository behind it (a database
// product that cannot be had). It interprets the OMB command forms the bridge sends against an
// in-memory tree (project -> module -> table/view/dimension/cube -> their children), loaded from a
// repository script file (itself a list of OMB commands plus OMBCREATE USER lines) and saved back to
// that file at OMBCOMMIT.
package omb.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Interprets one OMB command string per execute call against an in-memory object tree. The
 * constructor replays every non-blank line of the script file that does not start with '#' while a
 * loading flag is set, so the script runs without a connection and its USER entries are kept
 * outside the tree. After OMBCONNECT, callers move the current folder with OMBCC, read with
 * OMBLIST and OMBRETRIEVE, and change objects with OMBCREATE and OMBALTER. Query results are
 * Tcl-style list strings. OMBCOMMIT rewrites the whole script from the tree, writing every object
 * before any reference so that a reload can resolve them.
 */
public class OmbRepositoryInterpreter implements OmbSession {

  /** Child types each node type may hold. */
  private static final Map<String, List<String>> CHILD_TYPES = new HashMap<>();
  /** Plural (list) word -> object type. */
  private static final Map<String, String> PLURALS = new HashMap<>();
  /** Known properties with the value returned while unset. */
  private static final Map<String, String> DEFAULTS = new HashMap<>();

  static {
    CHILD_TYPES.put("REPOSITORY", Arrays.asList("PROJECT"));
    CHILD_TYPES.put("PROJECT", Arrays.asList("ORACLE_MODULE", "GATEWAY_MODULE"));
    CHILD_TYPES.put("ORACLE_MODULE", Arrays.asList("TABLE", "VIEW", "DIMENSION", "CUBE"));
    CHILD_TYPES.put("GATEWAY_MODULE", Arrays.asList("TABLE", "VIEW", "DIMENSION", "CUBE"));
    CHILD_TYPES.put("TABLE", Arrays.asList("COLUMN", "INDEX", "PRIMARY_KEY", "FOREIGN_KEY", "UNIQUE_KEY"));
    CHILD_TYPES.put("VIEW", Arrays.asList("COLUMN"));
    CHILD_TYPES.put("DIMENSION", Arrays.asList("DIMENSION_ATTRIBUTE", "LEVEL", "HIERARCHY"));
    CHILD_TYPES.put("LEVEL", Arrays.asList("LEVEL_ATTRIBUTE"));
    CHILD_TYPES.put("CUBE", Arrays.asList("MEASURE", "DIMENSION_USE"));
    String[][] plurals = {{"PROJECTS", "PROJECT"}, {"ORACLE_MODULES", "ORACLE_MODULE"},
        {"GATEWAY_MODULES", "GATEWAY_MODULE"}, {"TABLES", "TABLE"}, {"VIEWS", "VIEW"},
        {"DIMENSIONS", "DIMENSION"}, {"CUBES", "CUBE"}, {"COLUMNS", "COLUMN"}, {"INDEXES", "INDEX"},
        {"PRIMARY_KEY", "PRIMARY_KEY"}, {"FOREIGN_KEYS", "FOREIGN_KEY"}, {"UNIQUE_KEYS", "UNIQUE_KEY"},
        {"DIMENSION_ATTRIBUTES", "DIMENSION_ATTRIBUTE"}, {"LEVELS", "LEVEL"}, {"HIERARCHIES", "HIERARCHY"},
        {"LEVEL_ATTRIBUTES", "LEVEL_ATTRIBUTE"}, {"MEASURES", "MEASURE"}, {"DIMENSION_USES", "DIMENSION_USE"}};
    for (String[] p : plurals) {
      PLURALS.put(p[0], p[1]);
    }
    String[][] defaults = {{"DESCRIPTION", ""}, {"BUSINESS_NAME", ""}, {"DATATYPE", ""}, {"LENGTH", "0"},
        {"PRECISION", "0"}, {"SCALE", "0"}, {"FRACTIONAL_SECONDS_PRECISION", "0"}, {"DEFAULT_VALUE", ""},
        {"NOT_NULL", "0"}, {"VIEW_QUERY", ""}, {"STORAGE", "RELATIONAL"}, {"INDEX_TYPE", "NON-UNIQUE"},
        {"AGGREGATE_FUNCTION", "SUM"}, {"KEY_TYPE", ""}};
    for (String[] d : defaults) {
      DEFAULTS.put(d[0], d[1]);
    }
  }

  /** One repository object: type, name, properties, references (by name) and ordered children. */
  static final class Node {
    final String type;
    final String name;
    final Node parent;
    final Map<String, String> props = new LinkedHashMap<>();
    final Map<String, List<String>> refs = new LinkedHashMap<>();
    final List<Node> children = new ArrayList<>();

    Node(String type, String name, Node parent) {
      this.type = type;
      this.name = name;
      this.parent = parent;
    }

    Node child(String aType, String aName) {
      for (Node c : children) {
        if ((aType == null || c.type.equals(aType)) && c.name.equalsIgnoreCase(aName)) {
          return c;
        }
      }
      return null;
    }

    String path() {
      return parent == null ? "" : parent.path() + "/" + name;
    }

    boolean isContainer() {
      return type.equals("REPOSITORY") || type.equals("PROJECT") || type.endsWith("_MODULE");
    }
  }

  private final File imvScript;
  private Node imvRoot;
  private final List<Node> imvUsers = new ArrayList<>();
  private Node imvContext;
  private boolean imvConnected;
  private boolean imvLoading;

  /** Loads the repository script; a missing or bad script makes the session unusable. */
  public OmbRepositoryInterpreter(File script) throws OmbException {
    imvScript = script;
    imvRoot = new Node("REPOSITORY", "", null);
    imvContext = imvRoot;
    if (!script.isFile()) {
      throw new OmbException("Repository script not found: " + script.getPath());
    }
    List<String> lines;
    try {
      lines = Files.readAllLines(script.toPath(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new OmbException("Can not read repository script " + script.getPath() + ": " + e.getMessage());
    }
    imvLoading = true;
    try {
      for (int i = 0; i < lines.size(); i++) {
        String line = lines.get(i).trim();
        if (line.length() == 0 || line.startsWith("#")) {
          continue;
        }
        try {
          execute(line);
        } catch (OmbException e) {
          throw new OmbException(script.getName() + " line " + (i + 1) + ": " + e.getMessage());
        }
      }
    } finally {
      imvLoading = false;
      imvContext = imvRoot;
    }
  }

  /**
   * Each call parses and runs exactly one command. Unlike the real Tcl-based OMB shell, it does no
   * Tcl evaluation: no variables, no bracket substitution and no several commands in one string.
   */
  public String execute(String command) throws OmbException {
    Cursor c = new Cursor(tokenize(command));
    String verb = c.word();
    if (verb.equals("OMBCONNECT")) {
      return connect(c);
    }
    if (!imvConnected && !imvLoading) {
      throw new OmbException("Not connected to a repository");
    }
    String result;
    switch (verb) {
      case "OMBDISCONNECT":
        imvConnected = false;
        imvContext = imvRoot;
        result = "Disconnected.";
        break;
      case "OMBCOMMIT":
        // Unlike a real commit to the repository database, this overwrites the script file with
        // the current tree. Uncommitted changes therefore exist only in memory, and nothing here
        // rolls them back.
        save();
        result = "";
        break;
      case "OMBCC":
        changeContext(c.quoted());
        result = "";
        break;
      case "OMBLIST":
        result = list(imvContext, singular(c.word(), imvContext));
        break;
      case "OMBRETRIEVE":
        result = retrieve(c, path(c));
        break;
      case "OMBCREATE":
        result = create(c);
        break;
      case "OMBALTER":
        alter(c, path(c));
        result = "";
        break;
      default:
        throw new OmbException("Unknown command " + verb);
    }
    if (!c.atEnd()) {
      throw new OmbException("Unexpected text after command: " + c.peekText());
    }
    return result;
  }

  // ---------------------------------------------------------------- session

  private String connect(Cursor c) throws OmbException {
    String conn = c.word(false);
    String repository = null;
    if (!c.atEnd()) {
      c.expect("USE");
      c.expect("REPOSITORY");
      repository = c.quoted();
    }
    // Unlike a real connect, the part after the last '@' is never used to reach a database. Only
    // the user and password are checked, against the USER entries that were loaded from the
    // script.
    int slash = conn.indexOf('/');
    int at = conn.lastIndexOf('@');
    if (slash <= 0 || at < slash) {
      throw new OmbException("Bad connection string");
    }
    String user = conn.substring(0, slash);
    String password = conn.substring(slash + 1, at);
    Node u = null;
    for (Node n : imvUsers) {
      if (n.name.equalsIgnoreCase(user)) {
        u = n;
      }
    }
    if (u == null || !password.equals(u.props.get("PASSWORD"))) {
      throw new OmbException("Invalid user name or password; logon denied");
    }
    if (repository != null && !repository.equalsIgnoreCase(u.props.getOrDefault("REPOSITORY", ""))) {
      throw new OmbException("Repository " + repository + " not found for user " + user);
    }
    imvConnected = true;
    imvContext = imvRoot;
    return "Connected.";
  }

  private void changeContext(String path) throws OmbException {
    if (path.equals("..")) {
      if (imvContext.parent == null) {
        throw new OmbException("Already at the repository root");
      }
      imvContext = imvContext.parent;
      return;
    }
    Node n = path.startsWith("/") ? imvRoot : imvContext;
    for (String part : path.split("/")) {
      if (part.length() == 0) {
        continue;
      }
      Node next = part.equals("..") ? n.parent : n.child(null, part);
      if (next == null || !next.isContainer()) {
        throw new OmbException("Folder " + path + " does not exist");
      }
      n = next;
    }
    imvContext = n;
  }

  // ---------------------------------------------------------------- queries

  private String list(Node n, String type) {
    List<String> names = new ArrayList<>();
    for (Node ch : n.children) {
      if (ch.type.equals(type)) {
        names.add(ch.name);
      }
    }
    return tclList(names);
  }

  private String retrieve(Cursor c, Node n) throws OmbException {
    c.expect("GET");
    String what = c.word();
    switch (what) {
      case "PROPERTIES": {
        List<String> values = new ArrayList<>();
        for (String p : c.list()) {
          values.add(getProperty(n, p.toUpperCase()));
        }
        return tclList(values);
      }
      case "REF":
        return single(n.refs.get(c.word()));
      case "REFERENCED_KEY": {
        String keyType = n.refs.containsKey("PRIMARY_KEY") ? "PRIMARY_KEY" : "UNIQUE_KEY";
        List<String> key = n.refs.get(keyType);
        List<String> table = n.refs.get("TABLE");
        if (key == null || table == null) {
          return "";
        }
        return keyType + " " + n.parent.parent.path() + "/" + table.get(0) + " " + key.get(0);
      }
      case "IMPLEMENTED":
        c.expect("COLUMN");
        return single(n.refs.get("IMPLEMENTED_COLUMN"));
      case "IMPLEMENTED_OBJECT":
        return n.refs.containsKey("IMPLEMENTED_OBJECT") ? tclList(n.refs.get("IMPLEMENTED_OBJECT")) : "";
      case "AGGREGATE_FUNCTION":
        return tclList(Arrays.asList(getProperty(n, "AGGREGATE_FUNCTION")));
      case "AGGREGATE_FUNCTIONS": {
        c.expect("FOR");
        c.expect("DIMENSIONS");
        List<String> values = new ArrayList<>();
        for (String d : c.list()) {
          requireChild(moduleOf(n), "DIMENSION", d);
          values.add(n.props.containsKey("AGGREGATE_FUNCTION") ? n.props.get("AGGREGATE_FUNCTION")
              : getProperty(n.parent, "AGGREGATE_FUNCTION"));
        }
        return tclList(values);
      }
      case "SURROGATE_KEY":
      case "BUSINESS_KEYS": {
        List<String> keys = new ArrayList<>();
        for (Node ch : n.children) {
          String keyType = ch.props.getOrDefault("KEY_TYPE", "");
          if (ch.type.equals("DIMENSION_ATTRIBUTE") && keyType.length() > 0 && what.startsWith(keyType)) {
            keys.add(what.equals("SURROGATE_KEY") ? ch.name : "[" + ch.name + "]");
          }
        }
        return what.equals("SURROGATE_KEY") ? single(keys) : tclList(keys);
      }
      default:
        if (n.refs.containsKey(what)) {
          return tclList(n.refs.get(what));
        }
        return list(n, singular(what, n));
    }
  }

  private static String getProperty(Node n, String name) throws OmbException {
    if (n.props.containsKey(name)) {
      return n.props.get(name);
    }
    if (name.equals("BUSINESS_NAME")) {
      return n.name;
    }
    if (!DEFAULTS.containsKey(name)) {
      throw new OmbException("Property " + name + " does not exist for " + n.type);
    }
    return DEFAULTS.get(name);
  }

  // ---------------------------------------------------------------- changes

  private String create(Cursor c) throws OmbException {
    String type = c.word();
    String name = c.quoted();
    Node n;
    if (type.equals("USER") && imvLoading && imvContext == imvRoot) {
      n = new Node(type, name, null);
      imvUsers.add(n);
    } else {
      n = addChild(imvContext, type, name);
    }
    if (!c.atEnd()) {
      c.expect("SET");
      c.expect("PROPERTIES");
      setProperties(c, n);
    }
    return "";
  }

  private Node addChild(Node parent, String type, String name) throws OmbException {
    List<String> allowed = CHILD_TYPES.get(parent.type);
    if (allowed == null || !allowed.contains(type)) {
      throw new OmbException("Can not create " + type + " in " + parent.type + " " + parent.name);
    }
    if (name.length() == 0) {
      throw new OmbException("Empty " + type + " name");
    }
    if (parent.child(type, name) != null) {
      throw new OmbException(type + " " + name + " already exists in " + parent.type + " " + parent.name);
    }
    Node n = new Node(type, name, parent);
    parent.children.add(n);
    return n;
  }

  private void setProperties(Cursor c, Node n) throws OmbException {
    List<String> names = c.list();
    c.expect("VALUES");
    List<String> values = c.list();
    if (names.size() != values.size()) {
      throw new OmbException("Property and value counts differ");
    }
    for (int i = 0; i < names.size(); i++) {
      String p = names.get(i).toUpperCase();
      if (!DEFAULTS.containsKey(p) && !(n.type.equals("USER") && (p.equals("PASSWORD") || p.equals("REPOSITORY")))) {
        throw new OmbException("Property " + p + " does not exist for " + n.type);
      }
      n.props.put(p, values.get(i));
    }
  }

  private void alter(Cursor c, Node target) throws OmbException {
    Node current = target;
    while (!c.atEnd()) {
      String clause = c.word();
      switch (clause) {
        case "ADD": {
          String type = c.word();
          String name = c.quoted();
          Node parent = ofClause(c, target);
          if (type.equals("INDEX_COLUMN")) {
            requireChild(target, "COLUMN", name);
            parent.refs.computeIfAbsent("INDEX_COLUMNS", k -> new ArrayList<>()).add(name);
            current = parent;
          } else {
            current = addChild(parent, type, name);
          }
          break;
        }
        case "MODIFY":
        case "DELETE": {
          String type = c.word();
          String name = c.quoted();
          Node n = requireChild(ofClause(c, target), type, name);
          if (clause.equals("DELETE")) {
            n.parent.children.remove(n);
          }
          current = n;
          break;
        }
        case "SET":
          setClause(c, current);
          break;
        case "IMPLEMENTED":
          implemented(c, target);
          break;
        default:
          throw new OmbException("Unknown OMBALTER clause " + clause);
      }
    }
  }

  private void setClause(Cursor c, Node n) throws OmbException {
    String what = c.word();
    switch (what) {
      case "PROPERTIES":
        setProperties(c, n);
        return;
      case "AS": {
        String key = c.word();
        if (!n.type.equals("DIMENSION_ATTRIBUTE") || !(key.equals("SURROGATE_KEY") || key.equals("BUSINESS_KEY"))) {
          throw new OmbException("Can not set " + n.type + " " + n.name + " as " + key);
        }
        n.props.put("KEY_TYPE", key);
        return;
      }
      case "AGGREGATE_FUNCTION":
        c.expect("TO");
        n.props.put("AGGREGATE_FUNCTION", c.quoted());
        return;
      case "REF": {
        String ref = c.word();
        if (c.peek("(")) {
          List<String> names = c.list();
          for (String name : names) {
            if (ref.equals("COLUMNS")) {
              requireChild(n.parent, "COLUMN", name);
            } else if (ref.equals("LEVELS")) {
              requireChild(dimensionOf(n), "LEVEL", name);
            }
          }
          n.refs.put(ref, names);
          return;
        }
        String name = c.quoted();
        Node scope = moduleOf(n);
        if (c.peek("OF")) {
          c.word();
          String ofType = c.word();
          String ofName = c.quoted();
          scope = requireChild(scope, ofType, ofName);
          n.refs.put(ofType, new ArrayList<>(Arrays.asList(scope.name)));
        } else if (ref.equals("DIMENSION_ATTRIBUTE") || ref.equals("LEVEL")) {
          scope = dimensionOf(n);
        }
        n.refs.put(ref, new ArrayList<>(Arrays.asList(requireChild(scope, ref, name).name)));
        return;
      }
      default:
        throw new OmbException("Unknown SET clause " + what);
    }
  }

  private void implemented(Cursor c, Node target) throws OmbException {
    c.expect("BY");
    String by = c.word();
    if (by.equals("STAR")) {
      String type = c.word();
      String name = c.quoted();
      if (type.equals("LEVEL")) {
        Node level = requireChild(target, "LEVEL", name);
        c.expect("BOUND");
        c.expect("TO");
        String setType = c.word();
        Node set = recordSet(target, setType, c.quoted());
        level.refs.put("IMPLEMENTED_OBJECT", new ArrayList<>(Arrays.asList(setType, set.name)));
        return;
      }
      Node attribute = requireChild(ofClause(c, target), "LEVEL_ATTRIBUTE", name);
      c.expect("BOUND");
      c.expect("TO");
      c.expect("COLUMN");
      String column = c.quoted();
      List<String> impl = attribute.parent.refs.get("IMPLEMENTED_OBJECT");
      if (impl != null) {
        requireChild(recordSet(target, impl.get(0), impl.get(1)), "COLUMN", column);
      }
      attribute.refs.put("IMPLEMENTED_COLUMN", new ArrayList<>(Arrays.asList(column)));
      return;
    }
    Node set = recordSet(target, by, c.quoted());
    if (c.peek("MEASURE")) {
      c.word();
      Node measure = requireChild(target, "MEASURE", c.quoted());
      c.expect("BOUND");
      c.expect("TO");
      c.expect("COLUMN");
      String column = requireChild(set, "COLUMN", c.quoted()).name;
      measure.refs.put("IMPLEMENTED_OBJECT", new ArrayList<>(Arrays.asList(column)));
      return;
    }
    target.refs.put("IMPLEMENTED_OBJECT", new ArrayList<>(Arrays.asList(by, set.name)));
  }

  /** A table or view given by name (in the module of the node) or by repository path. */
  private Node recordSet(Node from, String type, String nameOrPath) throws OmbException {
    if (!type.equals("TABLE") && !type.equals("VIEW")) {
      throw new OmbException("Can not be implemented by " + type);
    }
    Node scope = moduleOf(from);
    String name = nameOrPath;
    if (nameOrPath.startsWith("/")) {
      String[] parts = nameOrPath.substring(1).split("/");
      if (parts.length != 3) {
        throw new OmbException("Bad object path " + nameOrPath);
      }
      scope = requireChild(requireChild(imvRoot, "PROJECT", parts[0]), null, parts[1]);
      name = parts[2];
    }
    return requireChild(scope, type, name);
  }

  private Node ofClause(Cursor c, Node target) throws OmbException {
    if (!c.peek("OF")) {
      return target;
    }
    c.word();
    String type = c.word();
    return requireChild(target, type, c.quoted());
  }

  private static Node requireChild(Node parent, String type, String name) throws OmbException {
    Node n = parent.child(type, name);
    if (n == null) {
      throw new OmbException((type == null ? "Object" : type) + " " + name + " does not exist in "
          + parent.type + " " + parent.name);
    }
    return n;
  }

  private static Node moduleOf(Node n) {
    while (n.parent != null && !n.type.endsWith("_MODULE")) {
      n = n.parent;
    }
    return n;
  }

  private static Node dimensionOf(Node n) {
    while (n.parent != null && !n.type.equals("DIMENSION")) {
      n = n.parent;
    }
    return n;
  }

  /** Reads TYPE 'name' [TYPE 'name' ...] from the current context. */
  private Node path(Cursor c) throws OmbException {
    Node n = requireChild(imvContext, c.word(), c.quoted());
    while (!c.atEnd() && !c.peek("GET") && CHILD_TYPES.containsKey(n.type)
        && CHILD_TYPES.get(n.type).contains(c.peekText().toUpperCase())) {
      n = requireChild(n, c.word(), c.quoted());
    }
    return n;
  }

  private static String singular(String plural, Node n) throws OmbException {
    String type = PLURALS.get(plural);
    List<String> allowed = CHILD_TYPES.get(n.type);
    if (type == null || allowed == null || !allowed.contains(type)) {
      throw new OmbException("Can not list " + plural + " in " + n.type + " " + n.name);
    }
    return type;
  }

  // ---------------------------------------------------------------- script file

  private void save() throws OmbException {
    List<String> out = new ArrayList<>();
    out.add("# Warehouse repository script (OMB commands), written at OMBCOMMIT");
    for (Node u : imvUsers) {
      out.add("OMBCREATE USER " + quote(u.name) + props(u));
    }
    for (Node project : imvRoot.children) {
      out.add("OMBCREATE PROJECT " + quote(project.name) + props(project));
      out.add("OMBCC " + quote("/" + project.name));
      for (Node module : project.children) {
        out.add("OMBCREATE " + module.type + " " + quote(module.name) + props(module));
        out.add("OMBCC " + quote(module.name));
        for (Node top : module.children) {
          out.add("OMBCREATE " + top.type + " " + quote(top.name) + props(top));
          for (Node ch : top.children) {
            saveChildren(out, top, ch);
          }
        }
        for (Node top : module.children) {
          saveRefs(out, top, top);
        }
        out.add("OMBCC '..'");
      }
      out.add("OMBCC '..'");
    }
    try {
      Files.write(imvScript.toPath(), out, StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new OmbException("Can not write repository script: " + e.getMessage());
    }
  }

  private static void saveChildren(List<String> out, Node top, Node n) {
    out.add("OMBALTER " + top.type + " " + quote(top.name) + " ADD " + n.type + " " + quote(n.name) + of(top, n) + props(n));
    for (Node ch : n.children) {
      saveChildren(out, top, ch);
    }
  }

  private static void saveRefs(List<String> out, Node top, Node n) {
    for (Map.Entry<String, List<String>> ref : n.refs.entrySet()) {
      StringBuilder list = new StringBuilder();
      for (String v : ref.getValue()) {
        list.append(list.length() > 0 ? "," : "").append(quote(v));
      }
      out.add("OMBALTER " + top.type + " " + quote(top.name)
          + (n == top ? "" : " MODIFY " + n.type + " " + quote(n.name) + of(top, n))
          + " SET REF " + ref.getKey() + " (" + list + ")");
    }
    for (Node ch : n.children) {
      saveRefs(out, top, ch);
    }
  }

  private static String of(Node top, Node n) {
    return n.parent == top ? "" : " OF " + n.parent.type + " " + quote(n.parent.name);
  }

  private static String props(Node n) {
    if (n.props.isEmpty()) {
      return "";
    }
    StringBuilder names = new StringBuilder();
    StringBuilder values = new StringBuilder();
    for (Map.Entry<String, String> p : n.props.entrySet()) {
      names.append(names.length() > 0 ? "," : "").append(p.getKey());
      values.append(values.length() > 0 ? "," : "").append(quote(p.getValue()));
    }
    return " SET PROPERTIES (" + names + ") VALUES (" + values + ")";
  }

  private static String quote(String s) {
    return "'" + s.replace("'", "''") + "'";
  }

  // ---------------------------------------------------------------- Tcl results

  static String tclList(List<String> items) {
    StringBuilder sb = new StringBuilder();
    for (String s : items) {
      if (sb.length() > 0) {
        sb.append(' ');
      }
      boolean plain = s.length() > 0;
      for (int i = 0; i < s.length() && plain; i++) {
        plain = " \t\r\n{}[]\"\\$;".indexOf(s.charAt(i)) < 0;
      }
      sb.append(plain ? s : "{" + s + "}");
    }
    return sb.toString();
  }

  private static String single(List<String> values) {
    if (values == null || values.isEmpty()) {
      return "";
    }
    return values.size() == 1 ? values.get(0) : tclList(values);
  }

  // ---------------------------------------------------------------- command parsing

  /** A token: a quoted literal, a bare word or one of ( ) , */
  private static final class Tok {
    final String text;
    final boolean quoted;

    Tok(String text, boolean quoted) {
      this.text = text;
      this.quoted = quoted;
    }
  }

  private static List<Tok> tokenize(String s) throws OmbException {
    List<Tok> toks = new ArrayList<>();
    int i = 0;
    while (i < s.length()) {
      char ch = s.charAt(i);
      if (Character.isWhitespace(ch)) {
        i++;
      } else if (ch == '(' || ch == ')' || ch == ',') {
        toks.add(new Tok(String.valueOf(ch), false));
        i++;
      } else if (ch == '\'') {
        StringBuilder sb = new StringBuilder();
        i++;
        while (true) {
          if (i >= s.length()) {
            throw new OmbException("Unterminated quoted string in: " + s);
          }
          if (s.charAt(i) == '\'') {
            if (i + 1 < s.length() && s.charAt(i + 1) == '\'') {
              sb.append('\'');
              i += 2;
              continue;
            }
            i++;
            break;
          }
          sb.append(s.charAt(i++));
        }
        toks.add(new Tok(sb.toString(), true));
      } else {
        int start = i;
        while (i < s.length() && !Character.isWhitespace(s.charAt(i)) && "(),'".indexOf(s.charAt(i)) < 0) {
          i++;
        }
        toks.add(new Tok(s.substring(start, i), false));
      }
    }
    return toks;
  }

  private static final class Cursor {
    private final List<Tok> toks;
    private int pos;

    Cursor(List<Tok> toks) {
      this.toks = toks;
    }

    boolean atEnd() {
      return pos >= toks.size();
    }

    String peekText() {
      return atEnd() ? "" : toks.get(pos).text;
    }

    boolean peek(String word) {
      return !atEnd() && !toks.get(pos).quoted && toks.get(pos).text.equalsIgnoreCase(word);
    }

    private Tok next(String what) throws OmbException {
      if (atEnd()) {
        throw new OmbException("Missing " + what + " at end of command");
      }
      return toks.get(pos++);
    }

    String word() throws OmbException {
      return word(true);
    }

    String word(boolean upper) throws OmbException {
      Tok t = next("keyword");
      if (t.quoted || "(),".contains(t.text)) {
        throw new OmbException("Keyword expected instead of " + t.text);
      }
      return upper ? t.text.toUpperCase() : t.text;
    }

    void expect(String word) throws OmbException {
      String w = word();
      if (!w.equals(word)) {
        throw new OmbException(word + " expected instead of " + w);
      }
    }

    String quoted() throws OmbException {
      Tok t = next("quoted name");
      if (!t.quoted) {
        throw new OmbException("Quoted name expected instead of " + t.text);
      }
      return t.text;
    }

    /** ( item, item ... ) where items are quoted literals or bare words. */
    List<String> list() throws OmbException {
      if (!next("(").text.equals("(")) {
        throw new OmbException("( expected");
      }
      List<String> items = new ArrayList<>();
      while (true) {
        Tok t = next("list item");
        if (!t.quoted && t.text.equals(")") && items.isEmpty()) {
          return items;
        }
        if (!t.quoted && "(),".contains(t.text)) {
          throw new OmbException("List item expected instead of " + t.text);
        }
        items.add(t.text);
        Tok sep = next(")");
        if (sep.quoted || !(sep.text.equals(",") || sep.text.equals(")"))) {
          throw new OmbException(", or ) expected instead of " + sep.text);
        }
        if (sep.text.equals(")")) {
          return items;
        }
      }
    }
  }
}

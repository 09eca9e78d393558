package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.Common;
import MITI.bridges.oracle.owbomb.Options;
import omb.standin.OmbRepositoryInterpreter;
import omb.standin.OmbSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Bridge engine: holds the OMB scripting session of one bridge run, sends OMB commands through it
 * and splits their Tcl list results; also adjusts names and descriptions to the OWB rules.
 */
public class OwbEngine {
  // repository script of the scripting session, under the OWB home path
  public static final String smcRepositoryScript = "repository.omb";
  public static final String smcDefName = "NONAME";

  // Oracle reserved words an OWB object can not be named with
  protected static final HashSet smcReservedWords = new HashSet(Arrays.asList(new String[] {
    "ACCESS", "ADD", "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "AUDIT", "BETWEEN", "BY", "CHAR", "CHECK",
    "CLUSTER", "COLUMN", "COMMENT", "COMPRESS", "CONNECT", "CREATE", "CURRENT", "DATE", "DECIMAL", "DEFAULT",
    "DELETE", "DESC", "DISTINCT", "DROP", "ELSE", "EXCLUSIVE", "EXISTS", "FILE", "FLOAT", "FOR", "FROM",
    "GRANT", "GROUP", "HAVING", "IDENTIFIED", "IMMEDIATE", "IN", "INCREMENT", "INDEX", "INITIAL", "INSERT",
    "INTEGER", "INTERSECT", "INTO", "IS", "LEVEL", "LIKE", "LOCK", "LONG", "MAXEXTENTS", "MINUS", "MLSLABEL",
    "MODE", "MODIFY", "NOAUDIT", "NOCOMPRESS", "NOT", "NOWAIT", "NULL", "NUMBER", "OF", "OFFLINE", "ON",
    "ONLINE", "OPTION", "OR", "ORDER", "PCTFREE", "PRIOR", "PRIVILEGES", "PUBLIC", "RAW", "RENAME",
    "RESOURCE", "REVOKE", "ROW", "ROWID", "ROWNUM", "ROWS", "SELECT", "SESSION", "SET", "SHARE", "SIZE",
    "SMALLINT", "START", "SUCCESSFUL", "SYNONYM", "SYSDATE", "TABLE", "THEN", "TO", "TRIGGER", "UID",
    "UNION", "UNIQUE", "UPDATE", "USER", "VALIDATE", "VALUES", "VARCHAR", "VARCHAR2", "VIEW", "WHENEVER",
    "WHERE", "WITH"}));

  protected Options imvOptions;
  protected OmbSession imvSession;

  public OwbEngine(Options theOptions) {
    imvOptions = theOptions;
  }

  /**
   * Opens the scripting session and connects it to the repository; the password is masked in the
   * connect-failure message.
   */
  public void connectToOwbRps(String theRepository) throws MIRException {
    String aTarget = "@" + imvOptions.imvHost + ":" + imvOptions.imvPort + ":" + imvOptions.imvService;
    String aCommand = "OMBCONNECT " + imvOptions.imvLogin + "/" + imvOptions.imvPassword + aTarget;
    if (theRepository != null && theRepository.length() > 0) {
      aCommand += " USE REPOSITORY '" + theRepository + "'";
    }
    try {
      imvSession = new OmbRepositoryInterpreter(new File(imvOptions.imvHomePath, smcRepositoryScript));
      imvSession.execute(aCommand);
    } catch (Exception e) {
      imvSession = null;
      Common.logMsg(Common.MSG_ID_ENGINE_CONNECT_FAIL,
          new Object[] {imvOptions.imvLogin + "/" + Common.smcSecurePassword + aTarget}, (byte) 4);
      throw new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_ENGINE_EXCEPTION, e.getMessage(), (byte) 4), e);
    }
  }

  public void disconnectFromOwbRps() throws MIRException {
    execOmbCommand("OMBDISCONNECT");
    imvSession = null;
  }

  /** Runs one OMB command and returns its raw result. */
  public String execOmbCommand(String theCommand) throws MIRException {
    if (Common.smvIsDebug) {
      Common.logMsg("OMB : " + theCommand, (byte) 0);
    }
    try {
      if (imvSession == null) {
        throw new IllegalStateException("OWB repository is not connected");
      }
      return imvSession.execute(theCommand);
    } catch (Exception e) {
      MIRException aCause = new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_ENGINE_EXCEPTION, e.getMessage(), (byte) 4), e);
      throw new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_CANNOT_EXEC_OMB_COMMAND, theCommand, (byte) 4), aCause);
    }
  }

  /** Runs one OMB command and splits its result as a Tcl list. */
  public String[] execOmbQuery(String theCommand) throws MIRException {
    return parseTclList(execOmbCommand(theCommand));
  }

  /** Runs one OMB command and returns the items found between the delimiters, null when none. */
  public String[] execOmbQuery(String theCommand, char theOpen, char theClose) throws MIRException {
    String aResult = execOmbCommand(theCommand);
    ArrayList aItems = new ArrayList();
    for (int i = aResult.indexOf(theOpen); i >= 0; i = aResult.indexOf(theOpen, i + 1)) {
      int aEnd = aResult.indexOf(theClose, i + 1);
      if (aEnd < 0) {
        break;
      }
      aItems.add(aResult.substring(i + 1, aEnd).trim());
      i = aEnd;
    }
    return aItems.isEmpty() ? null : (String[]) aItems.toArray(new String[aItems.size()]);
  }

  /** Splits a Tcl list: items are separated by blanks, {...} groups one item, {} is empty. */
  static String[] parseTclList(String theList) {
    ArrayList aItems = new ArrayList();
    int n = theList == null ? 0 : theList.length();
    int i = 0;
    while (i < n) {
      char c = theList.charAt(i);
      if (Character.isWhitespace(c)) {
        i++;
      } else if (c == '{') {
        int aDepth = 1;
        int aStart = ++i;
        for (; i < n && aDepth > 0; i++) {
          if (theList.charAt(i) == '{') {
            aDepth++;
          } else if (theList.charAt(i) == '}') {
            aDepth--;
          }
        }
        aItems.add(theList.substring(aStart, aDepth == 0 ? i - 1 : i));
      } else {
        int aStart = i;
        while (i < n && !Character.isWhitespace(theList.charAt(i))) {
          i++;
        }
        aItems.add(theList.substring(aStart, i));
      }
    }
    return (String[]) aItems.toArray(new String[aItems.size()]);
  }

  /**
   * OWB name rules: letters, digits, '_', '$' and '#' only, at most 30 characters, no reserved
   * word; an empty name gets the default name. Each adjustment is logged.
   */
  public String adjOwbName(String theName) {
    String aName = theName == null ? "" : theName.trim();
    if (aName.length() == 0) {
      Common.logMsg(Common.MSG_ID_NAME_EMPTY, new Object[] {"OWB object", smcDefName}, (byte) 2);
      return smcDefName;
    }
    StringBuffer aLegal = new StringBuffer(aName.length());
    for (int i = 0; i < aName.length(); i++) {
      char c = aName.charAt(i);
      aLegal.append(Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' ? c : '_');
    }
    if (aLegal.toString().compareTo(aName) != 0) {
      Common.logMsg(Common.MSG_ID_NAME_ILLEGAL_CHAR, new Object[] {aName, aLegal.toString()}, (byte) 2);
      aName = aLegal.toString();
    }
    if (aName.length() > OwbObject.smcMaxNameLen) {
      Common.logMsg(Common.MSG_ID_NAME_TOO_LONG, new Object[] {aName, new Integer(OwbObject.smcMaxNameLen)}, (byte) 2);
      aName = aName.substring(0, OwbObject.smcMaxNameLen);
    }
    if (smcReservedWords.contains(aName.toUpperCase())) {
      Common.logMsg(Common.MSG_ID_NAME_RESERVED_WORD, new Object[] {aName, "_"}, (byte) 2);
      aName = (aName.length() < OwbObject.smcMaxNameLen ? aName : aName.substring(0, OwbObject.smcMaxNameLen - 1)) + "_";
    }
    return aName;
  }

  /**
   * Makes a description fit a quoted OMB literal: null gives "", a lone quote is doubled (pairs
   * are kept, so adjusting twice changes nothing) and the text is cut at 2000 characters.
   */
  public String adjOwbDesc(String theDesc) {
    if (theDesc == null) {
      return "";
    }
    StringBuffer aDesc = new StringBuffer(theDesc.length() + 8);
    for (int i = 0; i < theDesc.length(); i++) {
      char c = theDesc.charAt(i);
      aDesc.append(c);
      if (c == '\'') {
        if (i + 1 < theDesc.length() && theDesc.charAt(i + 1) == '\'') {
          i++;
        }
        aDesc.append('\'');
      }
    }
    String aResult = aDesc.toString();
    if (aResult.compareTo(theDesc) != 0) {
      Common.logMsg(Common.MSG_ID_DESC_ILLEGAL_CHAR, new Object[] {theDesc, aResult}, (byte) 2);
    }
    if (aResult.length() > OwbObject.smcMaxDescLen) {
      Common.logMsg(Common.MSG_ID_DESC_TOO_LONG, new Object[] {theDesc, new Integer(OwbObject.smcMaxDescLen)}, (byte) 2);
      aResult = aResult.substring(0, OwbObject.smcMaxDescLen);
      // a quote pair cut in two would leave a lone quote
      int aQuotes = 0;
      for (int i = aResult.length() - 1; i >= 0 && aResult.charAt(i) == '\''; i--) {
        aQuotes++;
      }
      if (aQuotes % 2 != 0) {
        aResult = aResult.substring(0, aResult.length() - 1);
      }
    }
    return aResult;
  }

  /** Reads the whole project, or fails with the list of the projects there are. */
  public OwbProject retrieveProject(String theName) throws Exception {
    String[] aProjects = execOmbQuery("OMBLIST PROJECTS");
    String aList = "";
    for (int i = 0; i < aProjects.length; i++) {
      if (aProjects[i].compareToIgnoreCase(theName) == 0) {
        return new OwbProject(null, this, aProjects[i], -1);
      }
      aList += (aList.length() > 0 ? "," : "") + aProjects[i];
    }
    throw new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_PROJECT_NOT_FOUND, theName, aList, (byte) 4));
  }

  /** Reads the repository with its projects (without their modules). */
  public OwbRepository retrieveRepository() throws Exception {
    return new OwbRepository(this, 1);
  }
}

/*
 * Turns one typed line into a reflective call. The first word is matched against the component's
 * command list. Its position i picks both the class name in _aClasses and the sub-command list in
 * _aSubCommands, so the three must stay in step. A null class means "help". The second word names
 * the public method, which gets the rest of the line. Errors, unknown words and missing arguments
 * come back as messages, usually with usage help.
 */
package com.ibm.internet.nd.server;

import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * The controller's typed commands. The first word names a command; its CMD_* class of the component (package
 * com.ibm.internet.nd.commands) handles it, a new object per line. The second word names the sub-command: a
 * public method of that class taking the rest of the line. Words may be shortened while they stay unique.
 */
public class SRV_CommandHandler {
  private static final String PACKAGE = "com.ibm.internet.nd.commands.";

  private final String _sComponentId;
  private final String _sCommands;
  private final String[] _aClasses;
  private final String[] _aSubCommands;

  /**
   * The lists differ per component: NAL has 7 commands and CCO 6. NAL's "targetset" uses
   * CMD_NALService, the same class as "service".
   */
  public SRV_CommandHandler(String sComponentId) {
    _sComponentId = sComponentId;
    if ("NAL".equals(sComponentId)) {
      _sCommands = "controller consultant file metriccollector service targetset help";
      _aClasses = new String[] {"CMD_NALController", "CMD_NALConsultant", "CMD_NALFile", "CMD_NALMetricCollector",
                                "CMD_NALService", "CMD_NALService", null};
      _aSubCommands = new String[] {"set report", "add remove start stop set report", "save load delete report",
                                    "set report", "add remove refresh metrics set report",
                                    "add remove refresh metrics set report", ""};
    }
    else {
      _sCommands = "controller consultant file metriccollector targetset help";
      _aClasses = new String[] {"CMD_CCOController", "CMD_CCOConsultant", "CMD_CCOFile", "CMD_CCOMetricCollector",
                                "CMD_CCOTargetSet", null};
      _aSubCommands = new String[] {"set report", "add remove start stop set report", "save load delete report",
                                    "set report", "add remove refresh metrics set report", ""};
    }
  }

  /** Runs one command line. @return its messages */
  public RMI_ResponseVector handle(String sLine) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    StringTokenizer st = new StringTokenizer(sLine);
    // Blank lines and lines whose first non-blank character is "#" return an empty vector.
    if (!st.hasMoreTokens() || sLine.trim().startsWith("#")) {
      return r;
    }
    String sWord = st.nextToken();
    // The returned index is used directly into the split word list and both arrays, so a negative
    // value is the only sign of no match.
    int iCommand = CMN_Utilities.ParseArguments(sWord.toLowerCase(), _sCommands);
    if (iCommand < 0) {
      return r.addError("UNKNOWN_COMMAND", sWord).addInfo(_sComponentId + "CONTROLLER_HELP", _sCommands);
    }
    // Takes the full word from the list rather than the one typed, so help keys and method names
    // use, for example, "consultant" even when "cons" was typed.
    String sCommand = _sCommands.split(" ")[iCommand];
    if (null == _aClasses[iCommand]) {
      return r.addInfo(_sComponentId + "CONTROLLER_HELP", _sCommands);
    }
    if (!st.hasMoreTokens()) {
      return r.addError("MISSING_ARGUMENTS").addVector(getHelpFor(sCommand, null));
    }
    String sSubWord = st.nextToken();
    int iSub = CMN_Utilities.ParseArguments(sSubWord.toLowerCase(), _aSubCommands[iCommand]);
    if (iSub < 0) {
      return r.addError("UNKNOWN_COMMAND", sSubWord).addVector(getHelpFor(sCommand, null));
    }
    String sSub = _aSubCommands[iCommand].split(" ")[iSub];
    // nextToken("") returns the rest of the line with its leading blank, which trim removes. With
    // nothing left, the method gets null.
    String sArgs = st.hasMoreTokens() ? st.nextToken("").trim() : null;
    try {
      // A new command object is made for every line, so no state carries over between commands.
      // For example, on CCO, "consultant add x" calls CMD_CCOConsultant.add("x").
      Object oCmd = Class.forName(PACKAGE + _aClasses[iCommand]).getConstructor().newInstance();
      Method m = oCmd.getClass().getMethod(sSub, String.class);
      return (RMI_ResponseVector) m.invoke(oCmd, sArgs);
    }
    catch (InvocationTargetException e) {
      return r.addError(_sComponentId + "CONTROLLER_COMMAND_FAILED", sCommand + " " + sSub,
                        String.valueOf(e.getCause()));
    }
    catch (ReflectiveOperationException e) {
      return r.addError(_sComponentId + "CONTROLLER_COMMAND_FAILED", sCommand + " " + sSub, String.valueOf(e));
    }
  }

  /**
   * @param sCommand the command word
   * @param sSubCommand the sub-command, or null for all of the command's
   * @return the usage of the sub-command (message COMPONENT_COMMAND_SUBCOMMAND_USAGE)
   */
  public RMI_ResponseVector getHelpFor(String sCommand, String sSubCommand) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    int i = CMN_Utilities.ParseArguments(sCommand, _sCommands);
    if (i < 0) {
      return r.addInfo(_sComponentId + "CONTROLLER_HELP", _sCommands);
    }
    String[] aSubs = null == sSubCommand ? _aSubCommands[i].split(" ") : new String[] {sSubCommand};
    for (int j = 0; j < aSubs.length; j++) {
      // The key is built from the words and upper-cased. For example, NAL with "consultant" and
      // "add" gives NAL_CONSULTANT_ADD_USAGE.
      r.addInfo((_sComponentId + "_" + sCommand + "_" + aSubs[j] + "_USAGE").toUpperCase());
    }
    return r;
  }
}

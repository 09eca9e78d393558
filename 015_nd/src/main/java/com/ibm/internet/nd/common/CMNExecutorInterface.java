package com.ibm.internet.nd.common;

/** Names shared by the executor's command scripts. */
public class CMNExecutorInterface {
  /**
   * @return what starts each command line of a saved configuration script: "call " in a Windows batch file,
   *         nothing in a shell script.
   */
  public static String ScriptPrefix() {
    return CMN_OSInfo.getInstance().isWindows() ? "call " : "";
  }
}

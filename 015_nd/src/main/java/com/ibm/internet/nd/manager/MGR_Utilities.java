package com.ibm.internet.nd.manager;

/** Logging for the manager and the code it runs. */
public class MGR_Utilities {
  /** Writes the message to the manager log; nothing happens while there is no manager log. */
  public static void LOGMSG(int iLevel, String sPrefix, String sMessage) {
    if (null != MGR_Manager.TheManagerLog) {
      MGR_Manager.TheManagerLog.write(iLevel, sPrefix + sMessage);
    }
  }
}

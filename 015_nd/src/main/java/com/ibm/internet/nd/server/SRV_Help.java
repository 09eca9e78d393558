package com.ibm.internet.nd.server;

import java.util.StringTokenizer;

import com.ibm.internet.nd.rmi.RMI_ResponseVector;

/** The usage texts of the server's commands. */
public class SRV_Help {
  /** @return the usage of the manager commands (the short form: one line). */
  public static RMI_ResponseVector manager_help(StringTokenizer st, boolean bShort) {
    return new RMI_ResponseVector().addInfo(bShort ? "MANAGER_USAGE_SHORT" : "MANAGER_USAGE");
  }

  /** @return the usage of the advisor commands. */
  public static RMI_ResponseVector advisor_help() {
    return new RMI_ResponseVector().addInfo("ADVISOR_USAGE");
  }
}

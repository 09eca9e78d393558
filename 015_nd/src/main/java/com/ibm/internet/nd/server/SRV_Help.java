package com.ibm.internet.nd.server;

import java.util.StringTokenizer;

import com.ibm.internet.nd.rmi.RMI_ResponseVector;

/** The usage texts of the server's commands. */
public class SRV_Help {
  /** @return the usage of the manager commands. */
  public static RMI_ResponseVector manager_help(StringTokenizer st, boolean bShort) {
    return new RMI_ResponseVector().addInfo("MANAGER_USAGE");
  }
}

package com.ibm.internet.nd.lic;

import com.ibm.internet.nd.server.SRV_ConfigServer;

/** Helpers of the licence classes. */
public class LIC_Utils {
  /** Writes the licence message to the server log at that level. */
  public static void LIC_Log(int iLevel, String sMessage) {
    SRV_ConfigServer.log(iLevel, sMessage + "\n");
  }
}

package com.ibm.internet.nd.server;

import java.util.StringTokenizer;

import com.ibm.internet.nd.rmi.RMI_ResponseVector;

/** Handles the "manager ..." commands. */
public class SRV_Manager {
  public static RMI_ResponseVector handle(StringTokenizer st) {
    return new RMI_ResponseVector().addError("MANAGER_NOT_STARTED");
  }
}

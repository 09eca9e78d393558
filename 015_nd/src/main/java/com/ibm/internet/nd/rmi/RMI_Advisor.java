package com.ibm.internet.nd.rmi;

import java.util.Vector;

/** The settings and the metric records of an advisor, for the GUI. */
public class RMI_Advisor extends RMI_Update {
  public String sName;
  public String sAdviseOnCluster;
  public int iAdviseOnPort;
  public String sClusterPort;
  public int iInterval;
  public String sLogFileName;
  public int iLogLevel;
  public int iLogSize;
  public int iTimeout;
  public int iTimeoutConnectMs;
  public int iTimeoutReceiveMs;
  public int iRetry;
  public String sDisplayName;
  public Vector vRecords = new Vector();

  public RMI_Advisor(int iCommand) {
    super(iCommand);
  }
}

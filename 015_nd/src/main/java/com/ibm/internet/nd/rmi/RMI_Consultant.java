package com.ibm.internet.nd.rmi;

import java.util.Vector;

/** The state of a consultant, sent to a console: its settings, target sets and metric collectors. */
public class RMI_Consultant extends RMI_Update {
  public String sLoadBalancerId;
  public int iSleepTime;
  public int iSensitivity;
  public String sLogFileName;
  public int iLogLevel;
  public int iLogSize;
  public int iBinLogRetention;
  public int iBinLogInterval;
  public boolean bIsBinLogStarted;
  public boolean bIsStarted;
  public boolean bIsConnected;
  public Vector vTargetSets = new Vector();
  public Vector vAdvisorMetrics = new Vector();
  public RMI_ConMetric oConMetric;
  public RMI_SysMetric oSysMetric;

  public RMI_Consultant() {
  }

  public RMI_Consultant(int iCommand) {
    super(iCommand);
  }
}

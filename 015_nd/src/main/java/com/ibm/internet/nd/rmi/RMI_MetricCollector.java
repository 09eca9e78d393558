package com.ibm.internet.nd.rmi;

import java.util.Vector;

/** The state of a metric collector: its settings and the metrics it collects. */
public class RMI_MetricCollector extends RMI_Update {
  public String sLoadBalancerId;
  public String sMCLName;
  public int iSleepTimeSeconds;
  public int iLogLevel;
  public int iLogSize;
  public String sLogFileName;
  public int iTimeoutConnectSeconds;
  public int iTimeoutReceiveSeconds;
  public Vector vMetricList;

  public RMI_MetricCollector() {
  }

  public RMI_MetricCollector(int iCommand) {
    super(iCommand);
  }
}

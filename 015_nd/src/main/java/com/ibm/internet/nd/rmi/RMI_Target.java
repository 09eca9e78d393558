/*
 * Public fields filled by the sender. The metric name and value arrays stay null until set, and
 * the no-argument constructor makes a MODIFY update through RMI_Update's default.
 */
package com.ibm.internet.nd.rmi;

/** The state of a target: addresses, weight, down flag and metric values. */
public class RMI_Target extends RMI_Update {
  public String sLoadBalancerId;
  public String sTargetSetId;
  public String sTargetId;
  public String sIpAddress;
  public String sMetricServerAddress;
  public int iMetricServerPort;
  public String sAdvSrcIp;
  public int iAdvDestPort;
  public int iNumMetrics;
  public boolean bIsFixedWeight;
  public int iWeight;
  public boolean bAdvisorSetDown;
  public String[] aMetricNames;
  public long[] aMetricValues;

  public RMI_Target() {
  }

  public RMI_Target(int iCommand) {
    super(iCommand);
  }
}

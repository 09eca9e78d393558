/*
 * Adds a NAL service's virtual server, port and address, and its group and metric, to the
 * inherited target-set state.
 */
package com.ibm.internet.nd.rmi;

/** The state of a NAL service. */
public class RMI_NALTargetSet extends RMI_TargetSet {
  public int iVirtualServerId;
  public int iVirtualPortNum;
  public String sVirtualServerIPAddr;
  public int iGroupId;
  public String sGroupMetric;

  public RMI_NALTargetSet() {
  }

  public RMI_NALTargetSet(int iCommand) {
    super(iCommand);
  }
}

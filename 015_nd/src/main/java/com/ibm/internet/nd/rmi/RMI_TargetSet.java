package com.ibm.internet.nd.rmi;

import java.util.Vector;

/** The state of a target set: its id, weight bound, metrics ("id proportion") and targets (RMI_Target). */
public class RMI_TargetSet extends RMI_Update {
  public String sLoadBalancerId;
  public String sTargetSetId;
  public int iWeightBound;
  public Vector vMetrics = new Vector();
  public Vector vTargets = new Vector();

  public RMI_TargetSet() {
  }

  public RMI_TargetSet(int iCommand) {
    super(iCommand);
  }
}

package com.ibm.internet.nd.rmi;

/** The state of a CCO owner/content target set. */
public class RMI_CCOTargetSet extends RMI_TargetSet {
  public String sOwnerName;
  public String sContentName;
  public String sVirtualIP;

  public RMI_CCOTargetSet() {
  }

  public RMI_CCOTargetSet(int iCommand) {
    super(iCommand);
  }
}

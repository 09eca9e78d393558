package com.ibm.internet.nd.rmi;

/** The state of a NAL switch consultant: also the switch's address and communities. */
public class RMI_NALConsultant extends RMI_Consultant {
  public String sLoadBalancerIp;
  public String sLoadBalancerRCommunity;
  public String sLoadBalancerWCommunity;

  public RMI_NALConsultant() {
  }

  public RMI_NALConsultant(int iCommand) {
    super(iCommand);
  }
}

package com.ibm.internet.nd.consultant;

/** The data a load balancer (and its consultant) is added with: its id. */
public class CSL_NewLBData {
  public String _sLoadBalancerId;

  public CSL_NewLBData() {
  }

  public CSL_NewLBData(String sLoadBalancerId) {
    _sLoadBalancerId = sLoadBalancerId;
  }
}

package com.ibm.internet.nd.consultant;

/** The data a CCO switch consultant is added with: id, switch address and SNMP community. */
public class CSL_NewLBDataCCO extends CSL_NewLBData {
  public String sAddress;
  public String sCommunity;

  public CSL_NewLBDataCCO() {
  }

  public CSL_NewLBDataCCO(String sLoadBalancerId, String sAddress, String sCommunity) {
    super(sLoadBalancerId);
    this.sAddress = sAddress;
    this.sCommunity = sCommunity;
  }
}

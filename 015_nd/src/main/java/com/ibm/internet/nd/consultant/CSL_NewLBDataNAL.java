package com.ibm.internet.nd.consultant;

/** The data a NAL switch consultant is added with: id, switch address, read and write communities. */
public class CSL_NewLBDataNAL extends CSL_NewLBData {
  public String sAddress;
  public String sReadCommunity;
  public String sWriteCommunity;

  public CSL_NewLBDataNAL(String sLoadBalancerId, String sAddress, String sReadCommunity, String sWriteCommunity) {
    super(sLoadBalancerId);
    this.sAddress = sAddress;
    this.sReadCommunity = sReadCommunity;
    this.sWriteCommunity = sWriteCommunity;
  }
}

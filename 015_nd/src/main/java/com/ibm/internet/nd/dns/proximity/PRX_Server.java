package com.ibm.internet.nd.dns.proximity;

import com.ibm.internet.nd.common.CMN_IpAddr;

/** A server's measured network proximity to a client (-256 not measured yet, -1 down). */
public class PRX_Server {
  private final CMN_IpAddr _oAddress;
  private long _lProximity = -256L;

  public PRX_Server(int iAddress) {
    _oAddress = new CMN_IpAddr(iAddress);
  }

  /** @return the server's address. */
  public CMN_IpAddr getCIAaddress() { return _oAddress; }
  public int getServer() { return _oAddress.valueOf(); }
  public long getProximity() { return _lProximity; }
  public void setProximity(long l) { _lProximity = l; }
}

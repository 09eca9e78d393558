package com.ibm.internet.nd.common;

/** A client's affinity to the server it was last given, with the time it was made. */
public class CMN_AffinityRecord {
  private final String _sClientAddress;
  private final CMNServer _oServer;
  private final long _lTime = System.currentTimeMillis();

  public CMN_AffinityRecord(String sClientAddress, CMNServer oServer) {
    _sClientAddress = sClientAddress;
    _oServer = oServer;
  }

  public String getClientAddress() { return _sClientAddress; }
  public CMNServer getServer() { return _oServer; }
  public long getTime() { return _lTime; }
}

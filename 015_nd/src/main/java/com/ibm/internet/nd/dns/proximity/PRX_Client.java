package com.ibm.internet.nd.dns.proximity;

import java.util.Hashtable;

/** A client of the proximity cache: when its entry expires and the proximity of each server to it. */
public class PRX_Client {
  private long _lExpiration;
  final Hashtable _htServers = new Hashtable();

  public PRX_Client(long lExpiration) {
    _lExpiration = lExpiration;
  }

  public long getClientCacheExpiration() { return _lExpiration; }
  public void setClientCacheExpiration(long l) { _lExpiration = l; }
}

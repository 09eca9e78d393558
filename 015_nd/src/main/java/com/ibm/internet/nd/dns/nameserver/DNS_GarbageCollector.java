package com.ibm.internet.nd.dns.nameserver;

/** Drops the name server's stale state periodically until shut down. */
public class DNS_GarbageCollector {
  private final DNS_NameServer _oNameServer;
  private volatile boolean _bShutdown;

  public DNS_GarbageCollector(DNS_NameServer oNameServer) {
    _oNameServer = oNameServer;
  }

  public void shutdown() {
    _bShutdown = true;
  }
}

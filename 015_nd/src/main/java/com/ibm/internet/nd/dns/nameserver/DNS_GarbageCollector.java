package com.ibm.internet.nd.dns.nameserver;

import java.util.Enumeration;

import com.ibm.internet.nd.dns.config.CFG_SiteName;
import com.ibm.internet.nd.proxy.PXY_ConstInterface;

/**
 * Drops, every PXY_GARBAGE_COLLECTION_INTERVAL, the clients whose proximity entries have expired from the
 * client caches of the name server's sites, until shut down.
 */
public class DNS_GarbageCollector extends Thread implements PXY_ConstInterface {
  private final DNS_NameServer _oNameServer;
  private volatile boolean _bShutdown;

  public DNS_GarbageCollector(DNS_NameServer oNameServer) {
    super("DNS_GarbageCollector");
    _oNameServer = oNameServer;
    setDaemon(true);
    start();
  }

  public void run() {
    while (!_bShutdown) {
      try {
        Thread.sleep(PXY_GARBAGE_COLLECTION_INTERVAL);
      }
      catch (InterruptedException e) {
        return;
      }
      long lNow = System.currentTimeMillis();
      for (Enumeration e = _oNameServer.SiteNameTable.elements(); e.hasMoreElements() && !_bShutdown;) {
        ((CFG_SiteName) e.nextElement()).getClientCache().removeExpiredClients(lNow);
      }
    }
  }

  public void shutdown() {
    _bShutdown = true;
    interrupt();
  }
}

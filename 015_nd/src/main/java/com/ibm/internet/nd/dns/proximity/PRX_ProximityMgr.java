package com.ibm.internet.nd.dns.proximity;

import java.net.InetAddress;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import com.ibm.internet.nd.dns.config.CFG_ServerSet;
import com.ibm.internet.nd.dns.config.CFG_SiteName;
import com.ibm.internet.nd.dns.nameserver.DNS_Connection;

/**
 * Measures, for the name-server queries handed to it, the network proximity of the servers not measured yet
 * for the query's client (the time of a ping in ms, -1 when it gets no answer); only loopback servers are
 * pinged, any other counts as not answering. A query that waits for all proximities is then answered.
 */
public class PRX_ProximityMgr extends Thread {
  private static final int PING_TIMEOUT = 1000;
  private final Vector _vPending = new Vector();
  private volatile boolean _bShutdown;

  public PRX_ProximityMgr() {
    super("PRX_ProximityMgr");
    setDaemon(true);
    start();
  }

  public synchronized void addConnection(DNS_Connection dc, CFG_ServerSet ss, CFG_SiteName site, boolean bWaitForAll) {
    if (!_bShutdown) {
      _vPending.addElement(new Object[] {dc, ss, site, Boolean.valueOf(bWaitForAll)});
    }
  }

  public synchronized void triggerProximity(DNS_Connection dc, CFG_SiteName site) {
    notifyAll();
  }

  public synchronized void shutdown() {
    _bShutdown = true;
    _vPending.removeAllElements();
    notifyAll();
  }

  public void run() {
    while (!_bShutdown) {
      Object[] a;
      synchronized (this) {
        while (_vPending.isEmpty() && !_bShutdown) {
          try {
            wait();
          }
          catch (InterruptedException e) {
            return;
          }
        }
        if (_bShutdown) {
          return;
        }
        a = (Object[]) _vPending.remove(0);
      }
      DNS_Connection dc = (DNS_Connection) a[0];
      CFG_SiteName site = (CFG_SiteName) a[2];
      HashSet set = site.getClientCache().getClientsServers(dc.getCMNClientAddress().valueOf(), (CFG_ServerSet) a[1]);
      for (Iterator i = null == set ? new HashSet().iterator() : set.iterator(); i.hasNext();) {
        PRX_Server s = (PRX_Server) i.next();
        if (-256L == s.getProximity()) {
          s.setProximity(ping(s.getCIAaddress().toString()));
        }
      }
      if (((Boolean) a[3]).booleanValue()) {
        dc.answerDeferred(site);
      }
    }
  }

  private static long ping(String sAddress) {
    try {
      InetAddress ia = InetAddress.getByName(sAddress);
      if (!ia.isLoopbackAddress()) {
        return -1L;
      }
      long lStart = System.currentTimeMillis();
      return ia.isReachable(PING_TIMEOUT) ? System.currentTimeMillis() - lStart : -1L;
    }
    catch (Exception e) {
      return -1L;
    }
  }
}

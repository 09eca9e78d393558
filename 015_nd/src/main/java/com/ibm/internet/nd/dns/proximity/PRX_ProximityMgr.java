package com.ibm.internet.nd.dns.proximity;

import java.util.Vector;

import com.ibm.internet.nd.dns.config.CFG_ServerSet;
import com.ibm.internet.nd.dns.config.CFG_SiteName;
import com.ibm.internet.nd.dns.nameserver.DNS_Connection;

/** Collects the name-server requests whose client needs proximity measurements. */
public class PRX_ProximityMgr {
  private final Vector _vPending = new Vector();
  private boolean _bShutdown;

  public synchronized void addConnection(DNS_Connection dc, CFG_ServerSet ss, CFG_SiteName site, boolean bWaitForAll) {
    if (!_bShutdown) {
      _vPending.addElement(dc);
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
}

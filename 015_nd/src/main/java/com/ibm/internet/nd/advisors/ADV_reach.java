package com.ibm.internet.nd.advisors;

import java.net.InetAddress;
import java.util.Enumeration;

import com.ibm.internet.nd.manager.MGR_HostTE;
import com.ibm.internet.nd.server.SRV_ConfigServer;

/**
 * The manager's reach advisor: each cycle it checks whether every host of the host table answers (ICMP
 * echo or TCP echo port) and records it as reachable (1) or unreachable (2).
 */
public class ADV_reach extends ADV_Base implements ADV_MethodInterface {
  private volatile boolean _bSuspend;

  public ADV_reach() {
    super("reach", "1.0", 0, 7, "reach.log", true);
    setAdvisor(this);
    suppressAnalyzingAllServers();
  }

  public void ADV_AdvisorInitialize() {
  }

  /** Suspends (true) or resumes (false) the reachability checks. */
  public void setSuspend(boolean bSuspend) {
    _bSuspend = bSuspend;
  }

  public int getLoad(int iConnectTime, ADV_Thread caller) {
    if (_bSuspend || null == SRV_ConfigServer.TheHostTable) {
      return 0;
    }
    for (Enumeration e = SRV_ConfigServer.TheHostTable._ht.elements(); e.hasMoreElements();) {
      MGR_HostTE host = (MGR_HostTE) e.nextElement();
      boolean bReached;
      try {
        bReached = InetAddress.getByName(host.getIpAddr().toString()).isReachable(getTimeoutConnectMs());
      }
      catch (Exception ex) {
        bReached = false;
      }
      host.setReachable(bReached ? MGR_HostTE.REACH_REACHABLE : MGR_HostTE.REACH_UNREACHABLE,
        host.getReachCount() + 1);
      ADVLOG(3, "Host " + host.getServerID() + " is " + host.getReachableString(host.getReachable()) + ".\n");
    }
    return 0;
  }
}

package com.ibm.internet.nd.manager;

import java.util.Enumeration;
import java.util.Hashtable;

import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_PortNum;

/** The loads the advisors measured, one entry per port. */
public class MGR_MetricTable {
  private final Hashtable _ht = new Hashtable();

  public boolean getInitialized() {
    return true;
  }

  public MGR_MetricTE select(CMN_PortNum oPort) {
    return (MGR_MetricTE) _ht.get(oPort);
  }

  /** Adds the entry's loads to the table's entry for its port (a server's load replaces the older one). */
  public synchronized void merge(MGR_MetricTE te) {
    MGR_MetricTE mine = select(te.getPort());
    if (null == mine) {
      mine = new MGR_MetricTE(te.getPort());
      _ht.put(te.getPort(), mine);
    }
    for (Enumeration e = te.getVector().elements(); e.hasMoreElements();) {
      MGR_MetricRecord r = (MGR_MetricRecord) e.nextElement();
      mine.addMetric(r.getHost(), r.getCluster(), r.getLoad());
    }
  }

  /** Replaces the table's entry for the port with this one. */
  public synchronized void update(MGR_MetricTE te) {
    _ht.put(te.getPort(), te);
  }

  /** Drops the load of the server on its cluster and port. */
  public synchronized void MTDeleteMetrics(CMNServer oServer) {
    MGR_MetricTE te = select(new CMN_PortNum(oServer.Port));
    if (null != te) {
      te.remove(oServer.getServerKey(), oServer.ClusterId);
    }
  }
}

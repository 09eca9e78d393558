package com.ibm.internet.nd.manager;

import java.util.Enumeration;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMN_PortNum;
import com.ibm.internet.nd.server.SRV_ConfigServer;

/** Looks up, in the executor's configuration, which clusters and servers serve a port. */
public class MGR_PortTable {
  public boolean getInitialized() {
    return true;
  }

  /** @return the clusters with that port and their servers, null when no cluster has the port. */
  public MGR_PortTE getExternalAddresses(CMN_PortNum oPort) {
    MGR_PortTE te = null;
    for (Enumeration e = SRV_ConfigServer.TheExecutor.ClusterTable.elements(); e.hasMoreElements();) {
      CMNCluster c = (CMNCluster) e.nextElement();
      CMNPort p = c.SelectPort(oPort.toString());
      if (null != p) {
        if (null == te) {
          te = new MGR_PortTE();
        }
        te.getAllClusters().put(c.sClusterId, p.ServerTable.clone());
      }
    }
    return te;
  }
}

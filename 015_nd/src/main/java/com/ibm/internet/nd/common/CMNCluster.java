package com.ibm.internet.nd.common;

import java.util.Hashtable;

/** A cluster of the executor: its address and its ports (PortTable, keyed by the port number as text). */
public class CMNCluster {
  public String sClusterId;
  public CMN_IpAddr ia;
  public Hashtable PortTable = new Hashtable();
  public int NumPorts;
  public int iBytesPerSecond, iConnectionsPerSecond, iSumServerWeights, iUpServers;
  public int ACKs_Dropped, FINs_Dropped, PKTnonExisting, PKTs_Dropped, RSTs_Dropped, SYNonActive;

  public CMNCluster(String sClusterId, CMN_IpAddr ia) {
    this.sClusterId = sClusterId;
    this.ia = ia;
  }

  public String getAddress() {
    return null == ia ? sClusterId : ia.toString();
  }

  public CMNPort SelectPort(String sPort) {
    return null == sPort ? null : (CMNPort) PortTable.get(sPort);
  }

  public CMNPort getPort(String sPort) {
    return SelectPort(sPort);
  }

  /** Adds the port (or returns the one already there). */
  public CMNPort addPort(int iPort) {
    CMNPort p = SelectPort(String.valueOf(iPort));
    if (null == p) {
      p = new CMNPort(this, iPort);
      PortTable.put(String.valueOf(iPort), p);
      NumPorts = PortTable.size();
    }
    return p;
  }
}

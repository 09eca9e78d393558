package com.ibm.internet.nd.common;

import java.util.Hashtable;
import java.util.StringTokenizer;

import com.ibm.internet.nd.manager.MGR_PropInterface;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;

/**
 * A cluster of the executor: its address, its ports (PortTable, keyed by the port number as text) and the
 * proportions the manager gives active connections, new connections, the port's advisor and the system metric.
 */
public class CMNCluster implements MGR_PropInterface {
  public String sClusterId;
  public CMN_IpAddr ia;
  public Hashtable PortTable = new Hashtable();
  public int NumPorts;
  public int iBytesPerSecond, iConnectionsPerSecond, iSumServerWeights, iUpServers;
  public int ACKs_Dropped, FINs_Dropped, PKTnonExisting, PKTs_Dropped, RSTs_Dropped, SYNonActive;
  private int[] _aProportions = {50, 50, 0, 0};

  public CMNCluster(String sClusterId, CMN_IpAddr ia) {
    this.sClusterId = sClusterId;
    this.ia = ia;
  }

  public String getAddress() {
    return null == ia ? sClusterId : ia.toString();
  }

  public float getColumnOneProp() { return _aProportions[0] / 100f; }
  public float getColumnTwoProp() { return _aProportions[1] / 100f; }
  public float getPortSpecificProp() { return _aProportions[2] / 100f; }
  public float getSystemProp() { return _aProportions[3] / 100f; }

  /** @return the proportions as "active new port system". */
  public String getProportions() {
    return _aProportions[0] + " " + _aProportions[1] + " " + _aProportions[2] + " " + _aProportions[3];
  }

  /** Sets the four proportions, non-negative and adding up to 100; on an error none changes. @return 0 or -1. */
  public int setProportions(StringTokenizer st, RMI_ResponseVector rv) {
    int[] a = new int[4];
    for (int i = 0; i < 4; i++) {
      a[i] = CMN_Utilities.StringToInt(st.nextToken());
      if (a[i] < 0) {
        rv.addError("INVALID_SITENAME_PROPORTION");
        return -1;
      }
    }
    if (100 != a[0] + a[1] + a[2] + a[3]) {
      rv.addError("INVALID_PROPORTION_SUM");
      return -1;
    }
    _aProportions = a;
    return 0;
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

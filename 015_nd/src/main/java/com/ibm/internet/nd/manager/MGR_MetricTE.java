package com.ibm.internet.nd.manager;

import java.io.Serializable;
import java.util.Vector;

import com.ibm.internet.nd.common.CMN_PortNum;

/** The loads measured on one port (-1: system loads), one record per server and cluster. */
public class MGR_MetricTE implements Serializable {
  private final CMN_PortNum _oPort;
  private final Vector _vRecords = new Vector();
  private long _lLastUpdate = System.currentTimeMillis();

  public MGR_MetricTE(CMN_PortNum oPort) {
    _oPort = oPort;
  }

  public CMN_PortNum getPort() { return _oPort; }
  public Vector getVector() { return _vRecords; }
  /** @return the time (ms) the loads were last set. */
  public long getLastUpdate() { return _lLastUpdate; }

  synchronized MGR_MetricRecord find(String sHost, String sCluster) {
    for (int i = 0; i < _vRecords.size(); i++) {
      MGR_MetricRecord r = (MGR_MetricRecord) _vRecords.elementAt(i);
      if (r.getHost().equals(sHost) && r.getCluster().equals(sCluster)) {
        return r;
      }
    }
    return null;
  }

  /** Sets the load of the server on the cluster. */
  public synchronized void addMetric(String sHost, String sCluster, int iLoad) {
    MGR_MetricRecord r = find(sHost, sCluster);
    if (null == r) {
      _vRecords.addElement(new MGR_MetricRecord(sHost, sCluster, iLoad));
    }
    else {
      r.setLoad(iLoad);
    }
    _lLastUpdate = System.currentTimeMillis();
  }

  public boolean containsLoad(String sHost, String sCluster) {
    return null != find(sHost, sCluster);
  }

  /** @return the load of the server on the cluster, -2 when there is none. */
  public int getLoad(String sHost, String sCluster) {
    MGR_MetricRecord r = find(sHost, sCluster);
    return null == r ? -2 : r.getLoad();
  }

  synchronized void remove(String sHost, String sCluster) {
    _vRecords.removeElement(find(sHost, sCluster));
  }

  public String toString() {
    return "port " + _oPort + ": " + _vRecords;
  }
}

/*
 * Holds one server's load on one cluster: host and cluster are fixed when it is built, and only
 * code in this package can change the load, as MGR_MetricTE.addMetric does with a newer reading.
 */
package com.ibm.internet.nd.manager;

import java.io.Serializable;

/** The load an advisor measured for a server of a cluster. */
public class MGR_MetricRecord implements Serializable {
  private final String _sHost;
  private final String _sCluster;
  private int _iLoad;

  public MGR_MetricRecord(String sHost, String sCluster, int iLoad) {
    _sHost = sHost;
    _sCluster = sCluster;
    _iLoad = iLoad;
  }

  public String getHost() { return _sHost; }
  public String getCluster() { return _sCluster; }
  public int getLoad() { return _iLoad; }
  void setLoad(int i) { _iLoad = i; }

  public String toString() {
    return _sCluster + ":" + _sHost + " load=" + _iLoad;
  }
}

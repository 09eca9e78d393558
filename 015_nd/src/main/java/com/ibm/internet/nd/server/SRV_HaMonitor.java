package com.ibm.internet.nd.server;

/** The high-availability monitor. With no HA configured this machine is never a standby. */
public class SRV_HaMonitor {
  public boolean isSingleFsmStandby() {
    return false;
  }

  public boolean isStandbyForCluster(String sCluster) {
    return false;
  }

  public boolean isStandbyForAllClusters(String sClusters) {
    return false;
  }
}

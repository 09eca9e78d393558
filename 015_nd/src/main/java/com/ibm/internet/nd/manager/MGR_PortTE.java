package com.ibm.internet.nd.manager;

import java.util.Hashtable;

/** The clusters that serve a port: cluster id to a table of its server keys (to the server). */
public class MGR_PortTE {
  private final Hashtable _htClusters = new Hashtable();

  public Hashtable getAllClusters() {
    return _htClusters;
  }
}

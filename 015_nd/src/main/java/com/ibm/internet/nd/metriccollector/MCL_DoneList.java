package com.ibm.internet.nd.metriccollector;

import java.util.Hashtable;

/** The metric servers already asked in this cycle, by their key, so that each is asked once. */
public class MCL_DoneList {
  private final Hashtable _htDone = new Hashtable();

  public void addMSInfo(String sKey, MCL_MetricServerInfo oInfo) {
    _htDone.put(sKey, oInfo);
  }

  public MCL_MetricServerInfo getMSIDoneListRecordFor(String sKey) {
    return (MCL_MetricServerInfo) _htDone.get(sKey);
  }
}

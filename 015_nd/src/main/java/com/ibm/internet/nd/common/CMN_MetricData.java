package com.ibm.internet.nd.common;

import java.io.Serializable;

/** One named system metric of a server with its last load (-1 = none) and the time it was reported. */
public class CMN_MetricData implements Serializable {
  public String sMetricName;
  public int iMetricValue = -1;
  private long _lMetricTime;

  public CMN_MetricData(String sName) {
    sMetricName = sName;
  }

  public String getName() { return sMetricName; }
  public int getMetricLoad() { return iMetricValue; }
  public void setMetricLoad(int i) { iMetricValue = i; }
  public long getMetricTime() { return _lMetricTime; }
  public void setMetricTime(long l) { _lMetricTime = l; }
}

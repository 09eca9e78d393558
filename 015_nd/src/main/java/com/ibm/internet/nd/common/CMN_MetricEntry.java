package com.ibm.internet.nd.common;

import java.io.Serializable;

import com.ibm.internet.nd.rmi.RMI_ResponseVector;

/** A site's column for one system metric: its proportion and the sum of the servers' loads of the cycle. */
public class CMN_MetricEntry implements Serializable {
  private final String _sName;
  private float _fProportion;
  private int _iTotalLoad;

  public CMN_MetricEntry(String sName) {
    _sName = sName;
  }

  public String getName() { return _sName; }
  public float getProportion() { return _fProportion; }
  public void setProportion(float f) { _fProportion = f; }
  public int getTotalLoad() { return _iTotalLoad; }
  public void addToLoadTotal(int i) { _iTotalLoad += i; }
  public void resetLoadTotal() { _iTotalLoad = 0; }

  public RMI_ResponseVector metricStatus() {
    return new RMI_ResponseVector().addInfo("METRIC_ENTRY_STATUS", _sName,
      String.valueOf(Math.round(100 * _fProportion)), String.valueOf(_iTotalLoad));
  }
}

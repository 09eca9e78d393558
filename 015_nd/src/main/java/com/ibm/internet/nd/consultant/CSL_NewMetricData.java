package com.ibm.internet.nd.consultant;

/** A metric as it is proposed for a target set: its id (the metric name) and its proportion (percent). */
public class CSL_NewMetricData {
  public String _sMetricId;
  public int _iProportion;

  public CSL_NewMetricData(String sMetricId, int iProportion) {
    _sMetricId = sMetricId;
    _iProportion = iProportion;
  }

  public String toString() {
    return _sMetricId + " " + _iProportion;
  }
}

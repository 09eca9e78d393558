package com.ibm.internet.nd.consultant;

/** The management interface of a TargetSet (JMX standard MBean): the operations its class offers to a console. */
public interface CSL_TargetSetMBean {
  String getTargetSetId();

  int getNumTargets();

  int getNumMetrics();

  int getTargetSetWeightBound();

  String setTargetSetWeightBound(int iWeightBound);

  String addTarget(String sTargetId, String sTargetIpAddress, int iPort);

  String removeTarget(String sTargetId);

  String addProposedMetric(String sMetricId, int iProportion);

  String commitTargetSetMetrics();
}

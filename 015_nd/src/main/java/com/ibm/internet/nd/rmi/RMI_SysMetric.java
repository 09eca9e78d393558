package com.ibm.internet.nd.rmi;

/** The state of the metric-server collector. */
public class RMI_SysMetric extends RMI_MetricCollector {

  public RMI_SysMetric() {
  }

  public RMI_SysMetric(int iCommand) {
    super(iCommand);
  }
}

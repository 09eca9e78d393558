package com.ibm.internet.nd.rmi;

/** The state of the connection-data collector. */
public class RMI_ConMetric extends RMI_MetricCollector {

  public RMI_ConMetric() {
  }

  public RMI_ConMetric(int iCommand) {
    super(iCommand);
  }
}

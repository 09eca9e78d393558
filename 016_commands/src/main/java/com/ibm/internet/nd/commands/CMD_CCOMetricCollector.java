package com.ibm.internet.nd.commands;

/** The 'metriccollector' commands (set, report) of the CCO controller. */
public class CMD_CCOMetricCollector extends CMD_MetricCollector
{
  public CMD_CCOMetricCollector()
  {
    super("metriccollector");
  }
}

package com.ibm.internet.nd.commands;

/** The 'metriccollector' commands (set, report) of the NAL controller. */
public class CMD_NALMetricCollector extends CMD_MetricCollector
{
  public CMD_NALMetricCollector()
  {
    super("metriccollector");
  }
}

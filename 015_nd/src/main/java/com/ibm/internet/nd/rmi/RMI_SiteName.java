/*
 * Public fields filled by the sender: a site name's hostname, TTL, cache life, sticky time, load
 * proportions and flags. The rule and server tables and the system metrics start empty, while
 * ReportData stays null until set.
 */
package com.ibm.internet.nd.rmi;

import java.util.Hashtable;
import java.util.Vector;

import com.ibm.internet.nd.dns.config.CFG_MGRReportData;

/** A site name's settings, servers and rules, for the GUI. */
public class RMI_SiteName extends RMI_Update {
  public int AdvisedOnPort;
  public int CacheLife;
  public int CpuLoadProp;
  public String Hostname;
  public int MemLoadProp;
  public int NumRules;
  public int NumServers;
  public int PortSpecificProp;
  public int ProxPercent;
  public CFG_MGRReportData ReportData;
  public Hashtable RuleTable = new Hashtable();
  public Hashtable ServerTable = new Hashtable();
  public int StickyTime;
  public int SystemProp;
  public int TTL;
  public int WeightBound;
  public boolean bPingOn;
  public boolean bWaitForAll;
  public Vector systemMetrics = new Vector();

  public RMI_SiteName(int iCommand) {
    super(iCommand);
  }
}

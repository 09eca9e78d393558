/*
 * Public fields filled by the sender: a rule's name, type, priority, range, metric and fire count.
 * Its server table starts empty, never null.
 */
package com.ibm.internet.nd.rmi;

import java.util.Hashtable;

/** A site name's rule, for the GUI. */
public class RMI_SSRRule extends RMI_Update {
  public String BeginRange;
  public String EndRange;
  public String MetricName;
  public int NumServers;
  public int Priority;
  public String RuleName;
  public String RuleType;
  public Hashtable ServerTable = new Hashtable();
  public String Site;
  public int TimesFired;
  public byte iRuleType;

  public RMI_SSRRule(int iCommand) {
    super(iCommand);
  }
}

/*
 * Records one port rule: its fixed id, name and type, a priority, two pairs of range strings, a
 * server list and a fired counter. Both range pairs stay empty strings until setRange or
 * setAddressRange replaces them.
 */
package com.ibm.internet.nd.common;

import java.util.Vector;

/** A rule of a port (CMNPort.RuleSet): its name, type, priority, ranges, servers and how often it fired. */
public class CMNRule {
  private final int _iUniqueId;
  private final String _sName;
  private final int _iType;
  private int _iPriority;
  private String _sBeginRange = "";
  private String _sEndRange = "";
  private String _sAddressBeginRange = "";
  private String _sAddressEndRange = "";
  /**
   * getServerSet hands out this same Vector, so servers are added through it and getNumServers
   * counts them.
   */
  private final Vector _vServerSet = new Vector();
  private int _iTimesFired;

  public CMNRule(int iUniqueId, String sName, int iType, int iPriority) {
    _iUniqueId = iUniqueId;
    _sName = sName;
    _iType = iType;
    _iPriority = iPriority;
  }

  public int iUniqueId() { return _iUniqueId; }
  public String RuleName() { return _sName; }
  public int RuleType() { return _iType; }
  public int getPriority() { return _iPriority; }
  public String getBeginRange() { return _sBeginRange; }
  public String getEndRange() { return _sEndRange; }
  public String getAddressBeginRange() { return _sAddressBeginRange; }
  public String getAddressEndRange() { return _sAddressEndRange; }
  public Vector getServerSet() { return _vServerSet; }
  public int getNumServers() { return _vServerSet.size(); }
  public int getTimesFired() { return _iTimesFired; }

  /**
   * Both ends are stored as given, with no check on their order or format.
   */
  public void setRange(String sBegin, String sEnd) {
    _sBeginRange = sBegin;
    _sEndRange = sEnd;
  }

  public void setAddressRange(String sBegin, String sEnd) {
    _sAddressBeginRange = sBegin;
    _sAddressEndRange = sEnd;
  }

  /** Counts one more connection the rule selected. */
  public void fired() {
    // The count starts at 0 and no method here resets it.
    _iTimesFired++;
  }
}

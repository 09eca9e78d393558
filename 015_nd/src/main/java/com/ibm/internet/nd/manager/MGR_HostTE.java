/*
 * Keeps one host's state for the manager: its address and licence handle, an instance count with
 * the objects behind it, a quiesce state made of two flags, a reachability code with its count,
 * and WLM load data. Each getter reads the current field, and each setter only stores its
 * arguments.
 */
package com.ibm.internet.nd.manager;

import java.util.Vector;

import com.ibm.internet.nd.advisors.ADV_wlmInfo;
import com.ibm.internet.nd.common.CMN_IpAddr;

/**
 * A host table entry: a server address with its licence handle, the number of configured instances (and
 * the objects behind them), its quiesce state, its reachability (0 unknown, 1 reachable, 2 unreachable) and
 * the WLM load the wlm advisor found.
 */
public class MGR_HostTE {
  public static final int REACH_UNKNOWN = 0;
  public static final int REACH_REACHABLE = 1;
  public static final int REACH_UNREACHABLE = 2;

  private final String _sServerID;
  private final CMN_IpAddr _oIpAddr;
  /**
   * Starts as the host address and changes only through setMetricAddress.
   */
  private CMN_IpAddr _oMetricAddr;
  private final int _iLicenseHandle;
  /**
   * Starts at 1. addInstance and removeInstance change it by one without checking it against the
   * references vector.
   */
  private int _iInstances = 1;
  private final Vector _vReferences = new Vector();
  /**
   * _bQuiescedNow counts only while _bQuiesced is set. setQuiesced and setUnquiesced write both
   * flags together, so they never disagree.
   */
  private boolean _bQuiesced, _bQuiescedNow;
  private int _iReachable = REACH_UNKNOWN;
  private int _iReachCount;
  private final ADV_wlmInfo _oWlmInfo = new ADV_wlmInfo();

  public MGR_HostTE(String sServerID, CMN_IpAddr oIpAddr, int iLicenseHandle) {
    _sServerID = sServerID;
    _oIpAddr = oIpAddr;
    _oMetricAddr = oIpAddr;
    _iLicenseHandle = iLicenseHandle;
  }

  public String getServerID() { return _sServerID; }
  public CMN_IpAddr getIpAddr() { return _oIpAddr; }
  public CMN_IpAddr getMetricAddress() { return _oMetricAddr; }
  public void setMetricAddress(CMN_IpAddr o) { _oMetricAddr = o; }
  public int getLicenseHandle() { return _iLicenseHandle; }
  public int getInstances() { return _iInstances; }
  public void addInstance() { _iInstances++; }
  public void removeInstance() { _iInstances--; }
  public void addReferenceToInstance(Object o) { _vReferences.addElement(o); }
  public void removeReferenceToInstance(Object o) { _vReferences.removeElement(o); }
  public void emptyServerReferences() { _vReferences.removeAllElements(); }
  /**
   * Returns the entry's own vector, so a caller that changes it changes the entry.
   */
  public Vector getReferences() { return _vReferences; }

  public boolean getQuiesced() { return _bQuiesced; }
  /** @return true when the host was quiesced "now" (its existing connections dropped too). */
  public boolean getQuiescedNow() { return _bQuiesced && _bQuiescedNow; }

  /**
   * Any nonzero argument marks the quiesce as "now". For example, 1 or -1 gives true from
   * getQuiescedNow, and 0 gives a plain quiesce.
   */
  public void setQuiesced(int iQuiescedNow) {
    _bQuiesced = true;
    _bQuiescedNow = 0 != iQuiescedNow;
  }

  public void setUnquiesced() {
    _bQuiesced = false;
    _bQuiescedNow = false;
  }

  public int getReachable() { return _iReachable; }
  public int getReachCount() { return _iReachCount; }

  /**
   * The code and its count are always stored together. The count is kept as given, whatever the
   * code.
   */
  public void setReachable(int iReachable, int iReachCount) {
    _iReachable = iReachable;
    _iReachCount = iReachCount;
  }

  /**
   * Maps the code passed in rather than the field. Any value other than 1 or 2, including 0, gives
   * "unknown".
   */
  public String getReachableString(int iReachable) {
    switch (iReachable) {
      case REACH_REACHABLE:
        return "reachable";
      case REACH_UNREACHABLE:
        return "unreachable";
      default:
        return "unknown";
    }
  }

  public ADV_wlmInfo getWlmInfo() { return _oWlmInfo; }

  public String toStringDebug() {
    return "Host " + _sServerID + " (" + _oIpAddr + ") licence=" + _iLicenseHandle + " instances=" + _iInstances
      + " quiesced=" + _bQuiesced + " now=" + _bQuiescedNow + " reach=" + getReachableString(_iReachable);
  }
}

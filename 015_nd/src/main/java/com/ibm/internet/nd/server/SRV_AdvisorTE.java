package com.ibm.internet.nd.server;

import java.util.Hashtable;

import com.ibm.internet.nd.advisors.ADV_Base;

/**
 * An advisor table entry: the advisor started for cluster:port (or *:port), its timeout and the clusters
 * ("cluster:port" keys in _htClusters) it advises on.
 */
public class SRV_AdvisorTE {
  public Hashtable _htClusters = new Hashtable();
  private final String _sName;
  private final String _sClusterPort;
  private final ADV_Base _oAdvisor;
  private int _iTimeOutSeconds;

  public SRV_AdvisorTE(String sName, String sClusterPort, ADV_Base oAdvisor) {
    _sName = sName;
    _sClusterPort = sClusterPort;
    _oAdvisor = oAdvisor;
  }

  public String getName() { return _sName; }
  public String getClusterPort() { return _sClusterPort; }
  public ADV_Base getADV_Base() { return _oAdvisor; }
  /** @return the seconds after which the advisor's loads are stale (0 = never). */
  public int getTimeOutSeconds() { return _iTimeOutSeconds; }
  public void setTimeOutSeconds(int i) { _iTimeOutSeconds = i; }
}

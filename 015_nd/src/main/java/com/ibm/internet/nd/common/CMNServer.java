package com.ibm.internet.nd.common;

import java.util.Vector;

import com.ibm.internet.nd.manager.MGR_ServerInterface;

/**
 * A server on a cluster's port: its address, weights, loads, connection counts and WAS listeners. The manager
 * weights it like a name server's server: column one is its active connections, column two its new ones.
 */
public class CMNServer implements MGR_ServerInterface {
  public CMNPort MyPort;
  public String ClusterId;
  public int Port;
  public int ActiveConnections, CompleteConnections, FINishedConnections;
  public int TotalConnections, TotalTCPConnections, TotalUDPConnections;

  private String _sServerKey;
  private CMN_IpAddr _oAddress = new CMN_IpAddr(0);
  private int _iServerIdKey;
  private int _iMapPort;
  private int _iProtocol;
  private String _sServerCluster;
  private int _iWeight, _iNewWeight, _iSavedWeight;
  private int _iPortLoad, _iPortWeight, _iSystemLoad, _iSystemWeight;
  private int _iActiveConnsWeight, _iNewConnsWeight;
  private int _iTotalConnsPast, _iTotalConnsPresent;
  private boolean _bHasPortLoad, _bHasSystemLoad;
  private float _fWeightProp, _fPortLoadProp, _fSystemLoadProp, _fActiveConnsProp, _fNewConnsProp;
  private String _sAdvisorRequest = "HEAD / HTTP/1.0";
  private String _sAdvisorResponse = "";
  private long _lEpoch;
  private boolean _bDown, _bQuiesced, _bSuspended;
  private int _iNumWASRules;
  private final Vector _vListeners = new Vector();

  public CMNServer() {
  }

  public CMNServer(CMNPort oPort, String sServerKey, String sAddress) {
    MyPort = oPort;
    _sServerKey = sServerKey;
    setAddress(sAddress);
    if (null != oPort) {
      Port = oPort.PortNumber;
      ClusterId = null == oPort.MyCluster ? null : oPort.MyCluster.sClusterId;
      addListener(new CMNListener(sAddress, Port, CMNListener.PROTOCOL_HTTP));
    }
  }

  public String getServerKey() { return _sServerKey; }
  /** @return the server's key, under which the host table holds it. */
  public String getAddress() { return _sServerKey; }
  public int getServerIdKey() { return _iServerIdKey; }
  public void setServerIdKey(int i) { _iServerIdKey = i; }
  public void setAddress(String sAddress) { _oAddress = new CMN_IpAddr(sAddress); if (null == _sServerKey) { _sServerKey = sAddress; } }
  public CMN_IpAddr getObjectAddress() { return _oAddress; }
  public int getIntAddress() { return _oAddress.valueOf(); }
  public String getStringAddress() { return _oAddress.toString(); }
  public String toString() { return getStringAddress(); }
  public int getMapPort() { return _iMapPort; }
  public void setMapPort(int i) { _iMapPort = i; }
  /** @return the protocol of the server's port: 2 = SSL (the ssl2http advisor then sends a TLS hello). */
  public int getProtocol() { return _iProtocol; }
  public void setProtocol(int i) { _iProtocol = i; }
  /** @return the server cluster (collocated server group) the server belongs to, null if none. */
  public String getServerCluster() { return _sServerCluster; }
  public void setServerCluster(String s) { _sServerCluster = s; }

  public int getWeight() { return _iWeight; }
  public void setWeight(int i) { _iWeight = i; }
  public int getNewWeight() { return _iNewWeight; }
  public void setNewWeight(int i) { _iNewWeight = i; }
  public int getSavedWeight() { return _iSavedWeight; }
  public void setSavedWeight(int i) { _iSavedWeight = i; }
  public int getPortLoad() { return _iPortLoad; }
  public void setPortLoad(int i) { _iPortLoad = i; _bHasPortLoad = true; }
  public boolean getHasPortLoad() { return _bHasPortLoad; }
  public int getPortWeight() { return _iPortWeight; }
  public void setPortWeight(int i) { _iPortWeight = i; }
  public int getSystemLoad() { return _iSystemLoad; }
  public void setSystemLoad(int i) { _iSystemLoad = i; _bHasSystemLoad = true; }
  public boolean getHasSystemLoad() { return _bHasSystemLoad; }
  public int getSystemWeight() { return _iSystemWeight; }
  public void setSystemWeight(int i) { _iSystemWeight = i; }
  public int getActiveConnsWeight() { return _iActiveConnsWeight; }
  public int getNewConnsWeight() { return _iNewConnsWeight; }
  public int getColumnOneLoad() { return ActiveConnections; }
  public int getColumnTwoLoad() { return _iTotalConnsPresent - _iTotalConnsPast; }
  public int getColumnOneWeight() { return _iActiveConnsWeight; }
  public void setColumnOneWeight(int i) { _iActiveConnsWeight = i; }
  public int getColumnTwoWeight() { return _iNewConnsWeight; }
  public void setColumnTwoWeight(int i) { _iNewConnsWeight = i; }
  public float getWeightProp() { return _fWeightProp; }
  public void setWeightProp(float f) { _fWeightProp = f; }
  public float getPortLoadProp() { return _fPortLoadProp; }
  public void setPortLoadProp(float f) { _fPortLoadProp = f; }
  public float getSystemLoadProp() { return _fSystemLoadProp; }
  public void setSystemLoadProp(float f) { _fSystemLoadProp = f; }
  public float getColumnOneLoadProp() { return _fActiveConnsProp; }
  public void setColumnOneLoadProp(float f) { _fActiveConnsProp = f; }
  public float getColumnTwoLoadProp() { return _fNewConnsProp; }
  public void setColumnTwoLoadProp(float f) { _fNewConnsProp = f; }
  public int getParentWeightBound() { return MyPort.getWeightBound(); }
  public int getTotalConnections() { return TotalConnections; }
  public int getTotalConnsPast() { return _iTotalConnsPast; }
  public void setTotalConnsPast(int i) { _iTotalConnsPast = i; }
  public int getTotalConnsPresent() { return _iTotalConnsPresent; }
  /** The manager's cycle gives every server its latest total; that cycle also ends a suspension. */
  public void setTotalConnsPresent(int i) { _iTotalConnsPast = _iTotalConnsPresent; _iTotalConnsPresent = i; _bSuspended = false; }
  public void setActiveConns(int i) { ActiveConnections = i; }
  public void setTotalUDPConns(int i) { TotalUDPConnections = i; }
  /** @return the request the http advisors send (literal \\r\\n for line breaks). */
  public String getAdvisorRequest() { return _sAdvisorRequest; }
  /** @return the text the answer must contain ("" = any answer). */
  public String getAdvisorResponse() { return _sAdvisorResponse; }
  public void setAdvisorRequest(String s) { _sAdvisorRequest = s; }
  public void setAdvisorResponse(String s) { _sAdvisorResponse = s; }
  public long getEpoch() { return _lEpoch; }
  public void setEpoch(long l) { _lEpoch = l; }
  public void setServerDown() { _bDown = true; }
  public void setServerUp() { _bDown = false; }
  public boolean isServerDown() { return _bDown; }
  /** Suspends the server until the manager's next cycle (a server found down between cycles). */
  public void setSuspend() { _bSuspended = true; }
  public boolean isSuspended() { return _bSuspended; }
  public void setQuiesced(boolean b) { _bQuiesced = b; }
  public boolean isQuiesced() { return _bQuiesced; }
  public int getNumWASRules() { return _iNumWASRules; }
  public void setNumWASRules(int i) { _iNumWASRules = i; }
  public int getNumListeners() { return _vListeners.size(); }
  public CMNListener getListener(int i) { return (CMNListener) _vListeners.elementAt(i); }
  /** @return the first listener, null if none. */
  public CMNListener getListener() { return _vListeners.isEmpty() ? null : getListener(0); }
  public void addListener(CMNListener l) { _vListeners.addElement(l); }
}

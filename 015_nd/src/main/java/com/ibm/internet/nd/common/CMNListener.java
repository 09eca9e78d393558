/*
 * Holds one WAS listener of a server: its address, resolved once by CMN_IpAddr into a host-order
 * int, its map port and protocol, and a weight that can be saved and restored.
 */
package com.ibm.internet.nd.common;

/** A WAS listener (address, port, protocol) of a server, with the weight the wlmservlet advisor gives it. */
public class CMNListener {
  public static final int PROTOCOL_HTTP = 0;
  public static final int PROTOCOL_HTTPS = 1;

  public boolean bHasWlmServlet;
  public boolean bQueryWlmServlet = true;
  private final CMN_IpAddr _oAddress;
  private final int _iMapPort;
  private final int _iProtocol;
  /**
   * restoreWeight copies back what saveWeight last copied; before any save it resets the new
   * weight to 0.
   */
  private int _iNewWeight, _iSavedWeight;

  public CMNListener(String sAddress, int iMapPort, int iProtocol) {
    _oAddress = new CMN_IpAddr(sAddress);
    _iMapPort = iMapPort;
    _iProtocol = iProtocol;
  }

  public int getIntAddress() { return _oAddress.valueOf(); }
  public String getStringAddress() { return _oAddress.toString(); }
  public int getMapPort() { return _iMapPort; }
  public int getProtocol() { return _iProtocol; }
  /**
   * Any protocol value other than 1 reads as http.
   */
  public String getProtocolString() { return PROTOCOL_HTTPS == _iProtocol ? "https" : "http"; }
  public int getNewWeight() { return _iNewWeight; }
  public void setNewWeight(int i) { _iNewWeight = i; }
  public void setNewWeight(Integer i) { _iNewWeight = i.intValue(); }
  public void saveWeight() { _iSavedWeight = _iNewWeight; }
  public void restoreWeight() { _iNewWeight = _iSavedWeight; }
}

package com.ibm.internet.nd.dns.nameserver;

import java.net.DatagramPacket;
import java.net.Socket;

import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.proxy.PXY_Connection;

/** A name-server request (TCP or UDP) from a client, with the address chosen as its answer. */
public class DNS_Connection extends PXY_Connection {
  private final DNS_NameServer _oNameServer;
  private final CMN_Log _oLog;
  private final CMN_IpAddr _oClientAddress;
  private Object _oAnswer;

  public DNS_Connection(Socket oSocket, DNS_NameServer oNameServer, CMN_Log oLog) {
    super(oSocket);
    _oNameServer = oNameServer;
    _oLog = oLog;
    _oClientAddress = new CMN_IpAddr(oSocket.getInetAddress().getHostAddress());
  }

  public DNS_Connection(DatagramPacket oPacket, DNS_NameServer oNameServer, DNS_UDPSocket oSocket, CMN_Log oLog) {
    _oNameServer = oNameServer;
    _oLog = oLog;
    _oClientAddress = new CMN_IpAddr(oPacket.getAddress().getHostAddress());
  }

  /** @return a prepared answer for the site name. */
  public static DNS_Message preAllocateDNSResponse(String sSiteName, CMN_Log oLog) {
    return new DNS_Message(sSiteName);
  }

  public CMN_IpAddr getCMNClientAddress() { return _oClientAddress; }
  public Object getAnswer() { return _oAnswer; }
  public void setAnswer(String sAnswer) { _oAnswer = sAnswer; }

  /** Serves the request. @return false when it could not be answered. */
  public boolean handleState() {
    return null != _oAnswer;
  }
}

package com.ibm.internet.nd.dns.nameserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.Socket;

import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.dns.config.CFG_SiteName;
import com.ibm.internet.nd.proxy.PXY_Connection;

/**
 * A client's query to the name server, over TCP (each message preceded by its two-byte length, several on
 * one connection) or UDP (one datagram). handleState parses the query, selects the site by its name, has
 * the site choose a server and answers with the server's address and the site's TTL, counting each query
 * as answered or failed. An unknown name is answered with a name error, a site with no server to give with
 * a server failure. A query the proximity manager keeps is answered later by answerDeferred.
 */
public class DNS_Connection extends PXY_Connection {
  private final DNS_NameServer _oNameServer;
  private final CMN_Log _oLog;
  private final CMN_IpAddr _oClientAddress;
  private DNS_UDPSocket _oUDPSocket;
  private InetAddress _oClientInet;
  private int _iClientPort;
  private byte[] _abRequest;
  private DNS_Message _oQuery;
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
    _oUDPSocket = oSocket;
    _oClientInet = oPacket.getAddress();
    _iClientPort = oPacket.getPort();
    _oClientAddress = new CMN_IpAddr(_oClientInet.getHostAddress());
    _abRequest = new byte[oPacket.getLength()];
    System.arraycopy(oPacket.getData(), oPacket.getOffset(), _abRequest, 0, _abRequest.length);
  }

  /** @return the site's message: the site name's labels, from which its answers are made. */
  public static DNS_Message preAllocateDNSResponse(String sSiteName, CMN_Log oLog) {
    return new DNS_Message(sSiteName);
  }

  public CMN_IpAddr getCMNClientAddress() { return _oClientAddress; }
  public Object getAnswer() { return _oAnswer; }
  public void setAnswer(String sAnswer) { _oAnswer = sAnswer; }

  /**
   * Serves the next query: the UDP datagram, or the next message read from the TCP connection.
   * @return true while a TCP connection may carry more queries.
   */
  public boolean handleState() {
    if (null != _oUDPSocket) {
      reply(process(_abRequest));
      return false;
    }
    try {
      DataInputStream in = new DataInputStream(oClientSocket.getInputStream());
      byte[] ab = new byte[in.readUnsignedShort()];
      in.readFully(ab);
      // each query its own connection object, so one kept for proximity keeps its question and answer
      DNS_Connection oConnection = new DNS_Connection(oClientSocket, _oNameServer, _oLog);
      oConnection.reply(oConnection.process(ab));
      return true;
    }
    catch (EOFException e) {
      return false;
    }
    catch (IOException e) {
      _oLog.write(3, "DNS_Connection: " + e + "\n");
      return false;
    }
  }

  private byte[] process(byte[] ab) {
    _oQuery = DNS_Message.parse(ab, 0, ab.length);
    if (null == _oQuery) {
      return DNS_Message.formatError(ab, 0, ab.length);
    }
    _oNameServer.incTotal();
    if (_oLog.getLogLevel() >= 3) {
      _oLog.write(3, "DNS_Connection: query " + _oQuery.getName() + " type " + _oQuery.getType() + " from "
        + _oClientAddress + "\n");
    }
    CFG_SiteName site = _oNameServer.selectSite(_oQuery.getName());
    if (null == site) {
      _oNameServer.incFailed();
      return _oQuery.error(DNS_Message.RCODE_NAME_ERROR);
    }
    return answer(site, site.chooseRightServer(this));
  }

  /** @return the answer for the site's choice: 0 an address, -1 a failure, else none yet (proximity). */
  private byte[] answer(CFG_SiteName site, int iResult) {
    if (0 == iResult) {
      try {
        byte[] r = _oQuery.answer(_oAnswer.toString(), site.getiTTL());
        _oNameServer.incAnswered();
        return r;
      }
      catch (IOException e) {
        _oLog.write(1, "DNS_Connection: bad answer " + _oAnswer + "\n");
      }
    }
    else if (-1 != iResult) {
      return null;
    }
    _oNameServer.incFailed();
    return _oQuery.error(DNS_Message.RCODE_SERVER_FAILURE);
  }

  /** Answers a query the proximity manager kept, once the proximities of its servers are known. */
  public void answerDeferred(CFG_SiteName site) {
    _oAnswer = null;
    reply(answer(site, site.chooseRightServer(this)));
  }

  private synchronized void reply(byte[] ab) {
    if (null == ab) {
      return;
    }
    try {
      if (null != _oUDPSocket) {
        _oUDPSocket.oReceiveSocket.send(new DatagramPacket(ab, ab.length, _oClientInet, _iClientPort));
      }
      else {
        synchronized (oClientSocket) {
          DataOutputStream out = new DataOutputStream(oClientSocket.getOutputStream());
          out.writeShort(ab.length);
          out.write(ab);
          out.flush();
        }
      }
      _oNameServer.updateByteMovedToClient(ab.length);
    }
    catch (IOException e) {
      _oLog.write(3, "DNS_Connection: reply: " + e + "\n");
    }
  }
}

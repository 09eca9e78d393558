package com.ibm.internet.nd.proxy;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.ServerSocket;
import java.net.Socket;

import com.ibm.internet.nd.common.CMN_Log;

/**
 * A proxy listening on a port of a bind address: each TCP connection becomes a PXY_Connection
 * (makePXYConnection) that handleState serves in its own thread.
 */
public class PXY_Proxy {
  public boolean bStopNow;
  protected CMN_Log oLog;
  private int _iPort;
  private Inet4Address _oBindAddress;
  private ServerSocket _oServerSocket;
  private boolean _bConstructed;
  private String _sCluster;

  /** @return the name of the class of the proxy for a protocol (e.g. DNS → the name server). */
  public static String getClassFor(String sProtocol) {
    return "DNS".equalsIgnoreCase(sProtocol) ? "com.ibm.internet.nd.dns.nameserver.DNS_NameServer" : null;
  }

  /** Binds the listening socket of the proxy. @return false when the port cannot be bound. */
  public boolean startQueueandSuper(int iPort, Inet4Address oBindAddress, CMN_Log oLog) {
    this.oLog = oLog;
    _iPort = iPort;
    _oBindAddress = oBindAddress;
    try {
      _oServerSocket = new ServerSocket(iPort, 16, oBindAddress);
      _bConstructed = true;
    }
    catch (IOException e) {
      _bConstructed = false;
    }
    return _bConstructed;
  }

  /** Starts accepting connections. @return false when the proxy is not bound. */
  public boolean listen4Connection() {
    if (!_bConstructed) {
      return false;
    }
    Thread t = new Thread(() -> {
      while (!bStopNow) {
        try {
          Socket s = _oServerSocket.accept();
          PXY_Connection c = makePXYConnection(s, oLog);
          new Thread(() -> handleState(c)).start();
        }
        catch (IOException e) {
          return;
        }
      }
    }, "PXY_Proxy:" + _iPort);
    t.setDaemon(true);
    t.start();
    return true;
  }

  public PXY_Connection makePXYConnection(Socket cltSocket, CMN_Log oOutLog) {
    return new PXY_Connection(cltSocket);
  }

  public PXY_Connection makePXYConnection(DatagramPacket packet, CMN_Log oOutLog) {
    return new PXY_Connection();
  }

  public boolean handleState(PXY_Connection pxyconn) {
    return false;
  }

  public void stopProxy() {
    bStopNow = true;
    try {
      if (null != _oServerSocket) {
        _oServerSocket.close();
      }
    }
    catch (IOException e) {
    }
    _bConstructed = false;
  }

  public boolean isConstructed() { return _bConstructed; }
  public int getPortNum() { return _iPort; }
  public String getCluster() { return null == _sCluster && null != _oBindAddress ? _oBindAddress.getHostAddress() : _sCluster; }
  public CMN_Log getLog() { return oLog; }
  public int getLogLevel() { return null == oLog ? 0 : oLog.getLogLevel(); }
  public void setLogLevel(int i) { if (null != oLog) oLog.setLogLevel(i); }
  public boolean setLogSize(int i) { return null != oLog && oLog.setLogSize(i); }
}

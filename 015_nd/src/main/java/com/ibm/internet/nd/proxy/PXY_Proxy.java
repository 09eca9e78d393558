package com.ibm.internet.nd.proxy;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_AddressTable;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.server.SRV_ConfigServer;

/**
 * A proxy listening on a port of a bind address (the cluster): each TCP connection becomes a
 * PXY_Connection (makePXYConnection) that handleState serves in its own thread, step by step, until
 * handleState returns false. The proxies the manager starts choose, for an affinity key, a server of the
 * executor's cluster and port by the servers' weights; the choice is kept for HOST_REC_KEEP_TIME.
 */
public abstract class PXY_Proxy implements PXY_ConstInterface {
  public volatile boolean bStopNow;
  protected CMN_Log oLog;
  protected PXY_Manager oManager;
  private int _iPort;
  private Inet4Address _oBindAddress;
  private ServerSocket _oServerSocket;
  private Thread _tListener;
  private boolean _bConstructed;
  private String _sCluster;
  private final Vector _vConnections = new Vector();
  private final Hashtable _htAffinity = new Hashtable();
  private int _iNextPick;
  private int _iTotalConnections;

  public PXY_Proxy() {
  }

  /** A proxy of the manager: listens on the cluster's address and the port (isConstructed tells if bound). */
  public PXY_Proxy(String sCluster, int iPort, PXY_Manager oManager, CMN_Log oLog) {
    _sCluster = sCluster;
    this.oManager = oManager;
    this.oLog = oLog;
    try {
      startQueueandSuper(iPort, CMN_AddressTable.getInet4Address(sCluster), oLog);
    }
    catch (UnknownHostException e) {
      oLog.write(0, getClass().getName() + ": unknown cluster " + sCluster + "\n");
    }
  }

  /** @return the name of the proxy class of the protocol (PXY_ConstInterface), null when there is none. */
  public static String getClassFor(String sProtocol) {
    if (HTTP.equalsIgnoreCase(sProtocol)) {
      return HTTP_CLASS;
    }
    if (POP3.equalsIgnoreCase(sProtocol)) {
      return POP3_CLASS;
    }
    return IMAP.equalsIgnoreCase(sProtocol) ? IMAP_CLASS : null;
  }

  /** Binds the listening socket of the proxy (null address = all). @return false when it cannot be bound. */
  public boolean startQueueandSuper(int iPort, Inet4Address oBindAddress, CMN_Log oLog) {
    this.oLog = oLog;
    _iPort = iPort;
    _oBindAddress = oBindAddress;
    try {
      _oServerSocket = new ServerSocket();
      _oServerSocket.setReuseAddress(true);
      _oServerSocket.bind(new InetSocketAddress(oBindAddress, iPort), SOCKET_LISTEN_BACKLOG);
      _bConstructed = true;
    }
    catch (IOException e) {
      oLog.write(0, getClass().getName() + ".startQueueandSuper: port " + iPort + ": " + e + "\n");
      if (null != _oServerSocket) {
        try {
          _oServerSocket.close();
        }
        catch (IOException e2) {
        }
      }
      _bConstructed = false;
    }
    return _bConstructed;
  }

  /** Starts accepting connections. @return false when the proxy is not bound. */
  public boolean listen4Connection() {
    if (!_bConstructed) {
      return false;
    }
    Thread t = _tListener = new Thread(() -> {
      while (!bStopNow) {
        try {
          Socket s = _oServerSocket.accept();
          try {
            s.setTcpNoDelay(SOCKET_TCP_NO_DELAY_CLIENT);
          }
          catch (IOException e1) {
            try {
              s.close();
            }
            catch (IOException e2) {
            }
            continue;
          }
          PXY_Connection c = makePXYConnection(s, oLog);
          _iTotalConnections++;
          _vConnections.addElement(c);
          Thread w = new Thread(() -> {
            try {
              while (!bStopNow && handleState(c)) {
              }
            }
            catch (RuntimeException e) {
              oLog.write(1, getProtocol() + " connection: " + e + "\n");
            }
            finally {
              c.close();
              _vConnections.removeElement(c);
            }
          }, getProtocol() + " connection");
          w.setDaemon(true);
          w.start();
        }
        catch (IOException e) {
          return;
        }
      }
    }, getProtocol() + " proxy:" + _iPort);
    t.setDaemon(true);
    t.start();
    return true;
  }

  public abstract PXY_Connection makePXYConnection(Socket cltSocket, CMN_Log oOutLog);

  public abstract PXY_Connection makePXYConnection(DatagramPacket packet, CMN_Log oOutLog);

  /** Serves the next step of the connection. @return false when the connection is done. */
  public abstract boolean handleState(PXY_Connection pxyconn);

  public abstract String getProtocol();

  /** Stops listening (the port is free once the listener has left accept) and closes the open connections. */
  public void stopProxy() {
    bStopNow = true;
    try {
      if (null != _oServerSocket) {
        _oServerSocket.close();
      }
      if (null != _tListener && Thread.currentThread() != _tListener) {
        _tListener.join(THREAD_BLOCKED_TIME);
      }
    }
    catch (IOException | InterruptedException e) {
    }
    for (Enumeration e = ((Vector) _vConnections.clone()).elements(); e.hasMoreElements();) {
      ((PXY_Connection) e.nextElement()).close();
    }
    _bConstructed = false;
  }

  /**
   * @return the address of the server (of the executor's cluster and port) for the affinity key: the one
   * the key was given before while it is still up, else the next one by weight; null when none is up.
   */
  public synchronized String chooseServer(String sAffinityKey) {
    CMNPort oPort = getExecutorPort();
    String[] aRecord = (String[]) _htAffinity.get(sAffinityKey);
    if (null != aRecord && null != oPort
        && System.currentTimeMillis() - Long.parseLong(aRecord[1]) < HOST_REC_KEEP_TIME) {
      for (Enumeration e = oPort.ServerTable.elements(); e.hasMoreElements();) {
        CMNServer s = (CMNServer) e.nextElement();
        if (s.getStringAddress().equals(aRecord[0]) && s.getWeight() > 0) {
          return aRecord[0];
        }
      }
    }
    _htAffinity.remove(sAffinityKey);
    if (null == oPort) {
      return null;
    }
    // weighted pick: the servers in address order, each taking as many turns as its weight
    Vector v = new Vector();
    int iTotal = 0;
    for (Enumeration e = oPort.ServerTable.elements(); e.hasMoreElements();) {
      CMNServer s = (CMNServer) e.nextElement();
      if (s.getWeight() > 0) {
        int i = 0;
        while (i < v.size() && ((CMNServer) v.elementAt(i)).getObjectAddress().valueCompare(s.getObjectAddress()) < 8) {
          i++;
        }
        v.insertElementAt(s, i);
        iTotal += s.getWeight();
      }
    }
    if (0 == iTotal) {
      return null;
    }
    int iPick = _iNextPick++ % iTotal;
    for (Enumeration e = v.elements(); e.hasMoreElements();) {
      CMNServer s = (CMNServer) e.nextElement();
      iPick -= s.getWeight();
      if (iPick < 0) {
        _htAffinity.put(sAffinityKey, new String[] {s.getStringAddress(), String.valueOf(System.currentTimeMillis())});
        return s.getStringAddress();
      }
    }
    return null;
  }

  /** @return the port the server listens on: its mapped port if it has one, else the proxy's port. */
  public int getServerPort(String sServer) {
    CMNPort oPort = getExecutorPort();
    CMNServer s = null == oPort ? null : oPort.SelectServer(sServer);
    return null != s && s.getMapPort() > 0 ? s.getMapPort() : _iPort;
  }

  private CMNPort getExecutorPort() {
    if (null == SRV_ConfigServer.TheExecutor) {
      return null;
    }
    CMNCluster c = SRV_ConfigServer.TheExecutor.SelectCluster(getCluster());
    return null == c ? null : c.getPort(String.valueOf(_iPort));
  }

  public boolean isConstructed() { return _bConstructed; }
  public int getPortNum() { return _iPort; }
  public String getCluster() { return null == _sCluster && null != _oBindAddress ? _oBindAddress.getHostAddress() : _sCluster; }
  public CMN_Log getLog() { return oLog; }
  public int getLogLevel() { return null == oLog ? 0 : oLog.getLogLevel(); }
  public void setLogLevel(int i) { if (null != oLog) oLog.setLogLevel(i); }
  public boolean setLogSize(int i) { return null != oLog && oLog.setLogSize(i); }

  public String toString() {
    return getProtocol() + " proxy on cluster " + getCluster() + " port " + _iPort + ": " + _vConnections.size()
      + " open connections, " + _iTotalConnections + " in total";
  }
}

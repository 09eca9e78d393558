package com.ibm.internet.nd.common;

import java.util.Date;

import com.ibm.internet.nd.server.SRV_ConfigServer;

/**
 * Opens a native (CMNSocketInterface) socket connection in its own thread so that the advisor can give up
 * after its connect timeout. The thread is reused: each CMN_OpenSocketThreadInitialize starts one connect.
 * Status: 1 idle, -3 connect requested, -2 connecting, 0 connected, -1 connect failed.
 */
public class CMN_OpenSocketThread extends Thread {
  public static final int IDLE = 1;
  public static final int REQUESTED = -3;
  public static final int CONNECTING = -2;
  public static final int CONNECTED = 0;
  public static final int FAILED = -1;

  private int _iStatus = IDLE;
  private int _iAddress;
  private int _iSocket;
  private int _iPort;
  private Date _dStart = new Date();
  private boolean _bKillMeNow;
  private boolean _bCloseSocket;

  public CMN_OpenSocketThread() {
    setDaemon(true);
  }

  /** Asks the thread to connect the socket to the address (host order) and port. */
  public synchronized void CMN_OpenSocketThreadInitialize(int iAddress, int iSocket, int iPort) {
    _iAddress = iAddress;
    _iSocket = iSocket;
    _iPort = iPort;
    _bCloseSocket = false;
    _iStatus = REQUESTED;
    notifyAll();
  }

  public void run() {
    while (true) {
      int iAddress, iSocket, iPort;
      synchronized (this) {
        while (!_bKillMeNow && REQUESTED != _iStatus) {
          try {
            wait();
          }
          catch (InterruptedException e) {
          }
        }
        if (_bKillMeNow && CONNECTING != _iStatus && REQUESTED != _iStatus) {
          return;
        }
        iAddress = _iAddress;
        iSocket = _iSocket;
        iPort = _iPort;
        _dStart = new Date();
        _iStatus = CONNECTING;
      }
      int iRc = SRV_ConfigServer.socketapi.connect(iSocket, iAddress, iPort);
      synchronized (this) {
        _iStatus = (0 == iRc) ? CONNECTED : FAILED;
        if (_bCloseSocket) {
          SRV_ConfigServer.socketapi.close(iSocket);
        }
        if (_bKillMeNow) {
          return;
        }
      }
    }
  }

  public synchronized int getStatus() {
    return _iStatus;
  }

  public String getStatusString() {
    switch (getStatus()) {
      case IDLE:
        return "idle";
      case REQUESTED:
        return "connect requested";
      case CONNECTING:
        return "connecting";
      case CONNECTED:
        return "connected";
      default:
        return "connect failed";
    }
  }

  public synchronized int getSocket() {
    return _iSocket;
  }

  /** @return the time the last connect began. */
  public synchronized Date getStartDate() {
    return _dStart;
  }

  /** The socket is closed as soon as the pending connect ends. */
  public synchronized void setCloseSocket() {
    _bCloseSocket = true;
  }

  /** The thread ends as soon as it is not connecting. */
  public synchronized void setKillMeNow() {
    _bKillMeNow = true;
    notifyAll();
  }

  public void stopThread() {
    setKillMeNow();
  }

  public String toString() {
    return getName() + " status=" + getStatusString() + " socket=" + _iSocket + " address="
      + CMN_IpAddr.printAddress(_iAddress) + ":" + _iPort;
  }
}

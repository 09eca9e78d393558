/*
 * Connects a java.net socket on a daemon thread so that the caller can poll getSocketStatus or
 * getWaiting and give up after its own timeout. The init method must come first, since a zero port
 * makes start do nothing. The object's monitor guards the socket and its streams, and _tConnect
 * marks the current attempt so that a superseded thread discards its result. Once a stop has been
 * set, start returns at once.
 */
package com.ibm.internet.nd.common;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens a java.net socket connection in its own thread so that the advisor can give up after its connect
 * timeout. start() begins connecting to the address given by CMN_OpenJavaSocketThreadInit (none: nothing
 * to do). Socket status: 0 idle, 1 connecting, 2 connected, -1 failed.
 */
public class CMN_OpenJavaSocketThread {
  private int _iAddress;
  private int _iPort;
  private volatile int _iSocketStatus = 0;
  private volatile boolean _bStopSignal;
  private Socket _oSocket;
  private DataInputStream _disIn;
  private PrintStream _psOut;
  private Thread _tConnect;

  public synchronized void CMN_OpenJavaSocketThreadInit(int iAddress, int iPort) {
    _iAddress = iAddress;
    _iPort = iPort;
  }

  public synchronized void start() {
    if (0 == _iPort || _bStopSignal) {
      return;
    }
    // Drops any earlier socket before the new attempt. An older connect thread still running will
    // see it is no longer _tConnect and close its own socket.
    close();
    _iSocketStatus = 1;
    final int iAddress = _iAddress;
    final int iPort = _iPort;
    Thread t = new Thread(() -> connect(iAddress, iPort), "CMN_OpenJavaSocketThread");
    t.setDaemon(true);
    _tConnect = t;
    t.start();
  }

  private void connect(int iAddress, int iPort) {
    Socket s = new Socket();
    try {
      // No connect timeout is passed, so only the caller's polling bounds the wait.
      s.connect(new InetSocketAddress(CMNSocketInterface.toInet(iAddress), iPort));
      synchronized (this) {
        if (Thread.currentThread() != _tConnect) {
          s.close();
          return;
        }
        _oSocket = s;
        _disIn = new DataInputStream(s.getInputStream());
        _psOut = new PrintStream(s.getOutputStream(), true, "ISO-8859-1");
        // A stop that arrived during the connect marks the attempt failed, and the socket is
        // closed below.
        _iSocketStatus = _bStopSignal ? -1 : 2;
      }
    }
    catch (IOException e) {
      synchronized (this) {
        if (Thread.currentThread() == _tConnect) {
          _iSocketStatus = -1;
        }
      }
    }
    if (_bStopSignal) {
      close();
    }
  }

  public int getSocketStatus() {
    return _iSocketStatus;
  }

  public boolean getWaiting() {
    return 1 == _iSocketStatus;
  }

  public synchronized Socket getSocket() {
    return _oSocket;
  }

  public synchronized DataInputStream getDisIn() {
    return _disIn;
  }

  public synchronized PrintStream getPsOut() {
    return _psOut;
  }

  public synchronized void close() {
    try {
      if (null != _oSocket) {
        _oSocket.close();
      }
    }
    catch (IOException e) {
    }
    _oSocket = null;
    // Only a connected status returns to idle, so a failed or pending attempt stays visible to the
    // caller.
    if (2 == _iSocketStatus) {
      _iSocketStatus = 0;
    }
  }

  public void setStopSignal() {
    _bStopSignal = true;
  }

  public void stopThread() {
    setStopSignal();
    close();
  }
}

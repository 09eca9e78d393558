/*
 * Runs a daemon thread that accepts connections on a loopback-only port and logs where each one
 * came from. The constructor binds the socket, and getInitialized reports whether that worked. run
 * polls accept with a one-second timeout, so a stopThread call takes effect within about a second.
 * When the loop ends, the socket is closed and the monitor reports itself uninitialized.
 */
package com.ibm.internet.nd.manager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.server.SRV_ConfigServer;

/**
 * The manager's metric monitor: a thread listening on the metric port (loopback) for metric-server agents.
 * It is not initialized when the port cannot be bound (e.g. in use).
 */
public class MGR_ServerMonitor extends Thread {
  private final int _iPort;
  private final MGR_Manager _oManager;
  private final CMN_Log _oLog;
  private ServerSocket _oServerSocket;
  private volatile boolean _bInitialized;
  private volatile boolean _bStop;

  public MGR_ServerMonitor(int iPort, MGR_Manager oManager) {
    _iPort = iPort;
    _oManager = oManager;
    _oLog = new CMN_Log(SRV_ConfigServer.sLogDir + "MetricMonitor.log", 1048576, 1);
    setDaemon(true);
    try {
      // The backlog allows 50 pending connections. Binding to the loopback address means only
      // processes on this host can connect.
      _oServerSocket = new ServerSocket(iPort, 50, InetAddress.getLoopbackAddress());
      _oServerSocket.setSoTimeout(1000);
      _bInitialized = true;
    }
    catch (IOException e) {
      _oLog.write(0, "Metric monitor could not listen on port " + iPort + ": " + e + "\n");
      _bInitialized = false;
    }
  }

  public boolean getInitialized() {
    return _bInitialized;
  }

  public CMN_Log getLog() {
    return _oLog;
  }

  public void stopThread() {
    _bStop = true;
  }

  public void run() {
    _oLog.write(0, "Metric monitor listening on port " + _iPort + ".\n");
    try {
      while (!_bStop) {
        // try-with-resources closes each accepted socket right after the log line. Nothing is read
        // from or written to it.
        try (Socket s = _oServerSocket.accept()) {
          _oLog.write(3, "Metric monitor connection from " + s.getInetAddress().getHostAddress() + ".\n");
        }
        catch (java.net.SocketTimeoutException e) {
          // check the stop signal
        }
      }
    }
    catch (IOException e) {
      _oLog.write(0, "Metric monitor stopped: " + e + "\n");
    }
    finally {
      try {
        _oServerSocket.close();
      }
      catch (IOException e) {
      }
      _bInitialized = false;
    }
  }
}

// Stand-in for the load balancer's native socket library: int handles over java.net sockets. Addresses are
// ints in host order (CMN_IpAddr). Text is sent and received as ISO-8859-1 so that binary replies survive.
package com.ibm.internet.nd.common;

import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

public class CMNSocketInterface {

  private static final Hashtable<Integer, Socket> _htSockets = new Hashtable<Integer, Socket>();
  private static final Hashtable<Integer, PushbackInputStream> _htInput = new Hashtable<Integer, PushbackInputStream>();
  private static int _iNextHandle = 1;

  public void initialize() {
  }

  /**
   * Runs the metric script at sPath (no arguments) and returns the integer it prints on its first line.
   * @throws NumberFormatException when it prints no integer; Exception when it cannot run or takes over 60 s.
   */
  public int getMetric(String sPath) throws Exception {
    Process p = new ProcessBuilder(sPath).redirectErrorStream(true).start();
    try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()));
         java.io.OutputStream out = p.getOutputStream()) {
      java.util.concurrent.FutureTask<String> oLine = new java.util.concurrent.FutureTask<String>(in::readLine);
      Thread t = new Thread(oLine);
      t.setDaemon(true);
      t.start();
      if (!p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS)) {
        p.descendants().forEach(ProcessHandle::destroyForcibly);
        p.destroyForcibly();
        throw new Exception("metric script " + sPath + " did not end");
      }
      String sLine = oLine.get();
      return Integer.parseInt(null == sLine ? "" : sLine.trim());
    }
  }

  static InetAddress toInet(int iAddr) throws IOException {
    return InetAddress.getByAddress(new byte[] {(byte) (iAddr >>> 24), (byte) (iAddr >>> 16),
      (byte) (iAddr >>> 8), (byte) iAddr});
  }

  /** @return a new socket handle (> 0). */
  public int getSocket() {
    synchronized (_htSockets) {
      int iHandle = _iNextHandle++;
      _htSockets.put(iHandle, new Socket());
      return iHandle;
    }
  }

  /** Binds the socket to the source address (0 = any) and a free port. @return the local port, -1 on error. */
  public int bind(int iSocket, int iSourceAddr) {
    Socket s = _htSockets.get(iSocket);
    try {
      s.bind(new InetSocketAddress(0 == iSourceAddr ? null : toInet(iSourceAddr), 0));
      return s.getLocalPort();
    }
    catch (Exception e) {
      return -1;
    }
  }

  /** Connects the socket (blocking). @return 0 when connected, -1 on error. */
  public int connect(int iSocket, int iAddr, int iPort) {
    Socket s = _htSockets.get(iSocket);
    try {
      s.connect(new InetSocketAddress(toInet(iAddr), iPort));
      _htInput.put(iSocket, new PushbackInputStream(s.getInputStream(), 1));
      return 0;
    }
    catch (Exception e) {
      return -1;
    }
  }

  public int send(int iSocket, String sMessage) {
    return sendBytes(iSocket, new CMNByteArrayWrapper(sMessage.getBytes(StandardCharsets.ISO_8859_1)));
  }

  /** @return the number of bytes sent, -1 on error. */
  public int sendBytes(int iSocket, CMNByteArrayWrapper oBytes) {
    Socket s = _htSockets.get(iSocket);
    try {
      s.getOutputStream().write(oBytes.getBytes());
      s.getOutputStream().flush();
      return oBytes.getBytes().length;
    }
    catch (Exception e) {
      return -1;
    }
  }

  /** Waits up to iTimeoutMs for the socket to become readable. @return 1 readable (or at end), 0 timeout, -1 error. */
  public int select(int iSocket, int iTimeoutMs) {
    Socket s = _htSockets.get(iSocket);
    PushbackInputStream in = _htInput.get(iSocket);
    if (null == s || null == in) {
      return -1;
    }
    try {
      s.setSoTimeout(Math.max(1, iTimeoutMs));
      int b = in.read();
      if (-1 != b) {
        in.unread(b);
      }
      else {
        in.unread(new byte[0]);
      }
      return 1;
    }
    catch (SocketTimeoutException e) {
      return 0;
    }
    catch (Exception e) {
      return -1;
    }
  }

  /** @return the bytes waiting on the socket, "" at the end of the stream or on error. */
  public String recv(int iSocket) {
    PushbackInputStream in = _htInput.get(iSocket);
    try {
      byte[] ba = new byte[8192];
      int n = in.read(ba, 0, Math.max(1, Math.min(ba.length, in.available())));
      return n <= 0 ? "" : new String(ba, 0, n, StandardCharsets.ISO_8859_1);
    }
    catch (Exception e) {
      return "";
    }
  }

  public void close(int iSocket) {
    Socket s = _htSockets.remove(iSocket);
    _htInput.remove(iSocket);
    try {
      if (null != s) {
        s.close();
      }
    }
    catch (IOException e) {
    }
  }
}

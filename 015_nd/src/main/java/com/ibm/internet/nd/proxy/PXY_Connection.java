package com.ibm.internet.nd.proxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A client connection (TCP socket) or request (UDP packet) a proxy handles. A TCP connection may be
 * relayed to a server: what the client sends goes to the server and back, until either side closes.
 */
public class PXY_Connection implements PXY_ConstInterface {
  protected Socket oClientSocket;
  protected Socket oServerSocket;
  private int iState = STATE_CONSTRUCTED;

  public PXY_Connection() {
  }

  public PXY_Connection(Socket oClientSocket) {
    this.oClientSocket = oClientSocket;
  }

  public String getClientAddress() { return oClientSocket.getInetAddress().getHostAddress(); }
  public int getState() { return iState; }
  public void setState(int i) { iState = i; }

  /** @return the next line from the client (without its end of line), null at the end of the stream. */
  public String readClientLine() throws IOException {
    InputStream in = oClientSocket.getInputStream();
    ByteArrayOutputStream b = new ByteArrayOutputStream(DEFAULT_BUFF_SIZE);
    int c;
    while ((c = in.read()) >= 0 && '\n' != c) {
      b.write(c);
    }
    if (c < 0 && 0 == b.size()) {
      return null;
    }
    String s = b.toString(StandardCharsets.ISO_8859_1);
    return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
  }

  public void writeClient(String s) throws IOException {
    oClientSocket.getOutputStream().write(s.getBytes(StandardCharsets.ISO_8859_1));
  }

  /** Connects to the server and reads its first line (a greeting), or none when bGreeting is false. */
  public String connectServer(String sServer, int iPort, boolean bGreeting) throws IOException {
    oServerSocket = new Socket();
    oServerSocket.connect(new InetSocketAddress(sServer, iPort), ATTEMPT_LOGON_TIMEOUT);
    oServerSocket.setTcpNoDelay(SOCKET_TCP_NO_DELAY_SERVER);
    if (!bGreeting) {
      return null;
    }
    InputStream in = oServerSocket.getInputStream();
    StringBuilder sb = new StringBuilder();
    int c;
    while ((c = in.read()) >= 0 && '\n' != c) {
      sb.append((char) c);
    }
    return sb.toString();
  }

  /**
   * Sends abFirst (what was already read from the client) to the connected server, then copies both
   * ways until both sides have ended.
   */
  public void relay(byte[] abFirst) throws IOException {
    Socket srv = oServerSocket;
    Socket clt = oClientSocket;
    if (null != abFirst) {
      srv.getOutputStream().write(abFirst);
    }
    Thread t = new Thread(() -> copy(srv, clt), "PXY_Connection relay");
    t.setDaemon(true);
    t.start();
    copy(clt, srv);
    try {
      t.join();
    }
    catch (InterruptedException e) {
    }
  }

  private static void copy(Socket from, Socket to) {
    byte[] ab = new byte[BUFF_SIZE_FROM_SERVER];
    try {
      InputStream in = from.getInputStream();
      OutputStream out = to.getOutputStream();
      int n;
      while ((n = in.read(ab)) > 0) {
        out.write(ab, 0, n);
        out.flush();
      }
      to.shutdownOutput();
    }
    catch (IOException e) {
      try {
        to.close();
        from.close();
      }
      catch (IOException e2) {
      }
    }
  }

  /** Closes the client and server sockets. */
  public void close() {
    iState = STATE_NEEDS_CLOSING;
    for (Socket s : new Socket[] {oClientSocket, oServerSocket}) {
      try {
        if (null != s) {
          s.close();
        }
      }
      catch (IOException e) {
      }
    }
  }
}

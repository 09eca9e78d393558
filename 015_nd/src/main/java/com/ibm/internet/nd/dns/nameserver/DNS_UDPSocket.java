/*
 * Receives datagrams on a UDP socket bound to the given address and port, and hands each to the
 * name server's handleState on this thread, so requests are served one at a time. If binding fails
 * the socket stays null and run returns at once; cleanupAndStop sets the stop flag and closes the
 * socket, which makes a blocked receive throw and end the loop.
 */
package com.ibm.internet.nd.dns.nameserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetSocketAddress;

import com.ibm.internet.nd.common.CMN_Log;

/** The name server's UDP socket: each datagram received becomes a request the name server handles. */
public class DNS_UDPSocket extends Thread {
  public DatagramSocket oReceiveSocket;
  private final DNS_NameServer _oNameServer;
  private final CMN_Log _oLog;
  private volatile boolean _bStop;

  public DNS_UDPSocket(int iPort, DNS_NameServer oNameServer, Inet4Address oBindAddress, CMN_Log oLog) {
    _oNameServer = oNameServer;
    _oLog = oLog;
    setDaemon(true);
    try {
      oReceiveSocket = new DatagramSocket(new InetSocketAddress(oBindAddress, iPort));
    }
    catch (IOException e) {
      oReceiveSocket = null;
    }
  }

  public void run() {
    // One 512-byte buffer is reused for every receive; a longer datagram is cut to 512 bytes.
    byte[] ba = new byte[512];
    while (!_bStop && null != oReceiveSocket) {
      DatagramPacket p = new DatagramPacket(ba, ba.length);
      try {
        oReceiveSocket.receive(p);
        _oNameServer.handleState(_oNameServer.makePXYConnection(p, _oLog));
      }
      catch (IOException e) {
        return;
      }
    }
  }

  public void cleanupAndStop() {
    _bStop = true;
    if (null != oReceiveSocket) {
      oReceiveSocket.close();
    }
  }
}

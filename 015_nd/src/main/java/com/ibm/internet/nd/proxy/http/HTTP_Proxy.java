/*
 * Serves each client connection in one handleState call: the request line and header lines are
 * read up to the blank line, the query string is cut from the URI to form the affinity key, and
 * the stored head is replayed to the chosen server before relaying. The call always returns false,
 * so the connection thread closes the connection afterwards.
 */
package com.ibm.internet.nd.proxy.http;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.proxy.PXY_Connection;
import com.ibm.internet.nd.proxy.PXY_Manager;
import com.ibm.internet.nd.proxy.PXY_Proxy;

/**
 * The HTTP proxy: reads the client's request head, chooses a server for the client and the request's URI
 * stem (the affinity key "client,stem") and relays the connection to it. Without a server the client gets
 * 503.
 */
public class HTTP_Proxy extends PXY_Proxy {

  public HTTP_Proxy(String sCluster, int iPort, PXY_Manager oManager, CMN_Log oLog) {
    super(sCluster, iPort, oManager, oLog);
  }

  public String getProtocol() {
    return HTTP;
  }

  public PXY_Connection makePXYConnection(Socket cltSocket, CMN_Log oOutLog) {
    return new PXY_Connection(cltSocket);
  }

  public PXY_Connection makePXYConnection(DatagramPacket packet, CMN_Log oOutLog) {
    return null;
  }

  public boolean handleState(PXY_Connection c) {
    try {
      StringBuilder sbHead = new StringBuilder();
      String sLine = c.readClientLine();
      if (null == sLine) {
        return false;
      }
      String[] aRequest = sLine.split(" ");
      String sUri = aRequest.length > 1 ? aRequest[1] : "/";
      // The request line read above is this loop's first line, so it leads the stored head; a null
      // line ends the head early.
      for (; null != sLine && !sLine.isEmpty(); sLine = c.readClientLine()) {
        sbHead.append(sLine).append("\r\n");
      }
      sbHead.append("\r\n");
      int iQuery = sUri.indexOf('?');
      // Example: /shop/cart?id=7 gives the stem /shop/cart, so requests that differ only in their
      // query share a server.
      String sStem = iQuery < 0 ? sUri : sUri.substring(0, iQuery);
      String sServer = chooseServer(c.getClientAddress() + AFFINITY_KEY_SEPARATOR + sStem);
      oLog.write(2, "HTTP_Proxy: " + aRequest[0] + " " + sUri + " from " + c.getClientAddress() + " to " + sServer + "\n");
      if (null == sServer) {
        c.writeClient("HTTP/1.0 503 Service Unavailable\r\nContent-Length: 0\r\n\r\n");
        return false;
      }
      c.connectServer(sServer, getServerPort(sServer), false);
      // The head was already read from the client, so it goes to the server first, one byte per
      // char.
      c.relay(sbHead.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
    catch (IOException e) {
      oLog.write(1, "HTTP_Proxy: " + e + "\n");
    }
    return false;
  }
}

package com.ibm.internet.nd.proxy;

import java.net.Socket;

/** A client connection (TCP socket) or request (UDP packet) a proxy handles. */
public class PXY_Connection {
  protected Socket oClientSocket;

  public PXY_Connection() {
  }

  public PXY_Connection(Socket oClientSocket) {
    this.oClientSocket = oClientSocket;
  }
}

package com.ibm.internet.nd.log;

import java.io.IOException;
import java.io.RandomAccessFile;

import com.ibm.internet.nd.common.CMNServer;

/**
 * The binary log record of one server of the port named before it. Layout: int record type 5, UTF server key,
 * UTF server address, int weight, int new weight, int port load, int system load, int active connections, int
 * total connections.
 */
public class LOG_ServerReportRecord {
  public static final int TYPE = 5;
  private final CMNServer _oServer;

  public LOG_ServerReportRecord(CMNServer oServer) {
    _oServer = oServer;
  }

  public void write(RandomAccessFile raf) throws IOException {
    raf.writeInt(TYPE);
    raf.writeUTF(String.valueOf(_oServer.getServerKey()));
    raf.writeUTF(_oServer.getStringAddress());
    raf.writeInt(_oServer.getWeight());
    raf.writeInt(_oServer.getNewWeight());
    raf.writeInt(_oServer.getPortLoad());
    raf.writeInt(_oServer.getSystemLoad());
    raf.writeInt(_oServer.ActiveConnections);
    raf.writeInt(_oServer.TotalConnections);
  }
}

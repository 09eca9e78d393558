package com.ibm.internet.nd.log;

import java.io.IOException;
import java.io.RandomAccessFile;

import com.ibm.internet.nd.common.CMNPort;

/**
 * The binary log record naming the port whose server report records follow. Layout: int record type 4, int
 * port number, int forwarding method, int number of servers.
 */
public class LOG_PortIDRecord {
  public static final int TYPE = 4;
  private final CMNPort _oPort;

  public LOG_PortIDRecord(CMNPort oPort) {
    _oPort = oPort;
  }

  public void write(RandomAccessFile raf) throws IOException {
    raf.writeInt(TYPE);
    raf.writeInt(_oPort.PortNumber);
    raf.writeInt(_oPort.getMethod());
    raf.writeInt(_oPort.ServerTable.size());
  }
}

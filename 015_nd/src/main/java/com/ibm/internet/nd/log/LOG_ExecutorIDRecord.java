package com.ibm.internet.nd.log;

import java.io.IOException;
import java.io.RandomAccessFile;

import com.ibm.internet.nd.common.CMNExecutor;

/**
 * The binary log record naming the executor whose cluster records follow. Layout: int record type 2, UTF
 * (modified UTF-8 with a 2-byte length, as RandomAccessFile.writeUTF) non-forwarding address, int number of
 * clusters, int bytes per second, int connections per second.
 */
public class LOG_ExecutorIDRecord {
  public static final int TYPE = 2;
  private final CMNExecutor _oExecutor;

  public LOG_ExecutorIDRecord(CMNExecutor oExecutor) {
    _oExecutor = oExecutor;
  }

  public void write(RandomAccessFile raf) throws IOException {
    raf.writeInt(TYPE);
    raf.writeUTF(String.valueOf(_oExecutor.getNfa()));
    raf.writeInt(_oExecutor.getNumClusters());
    raf.writeInt(_oExecutor.iBytesPerSecond);
    raf.writeInt(_oExecutor.iConnectionsPerSecond);
  }
}

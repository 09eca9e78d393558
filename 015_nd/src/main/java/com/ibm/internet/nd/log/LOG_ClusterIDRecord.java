package com.ibm.internet.nd.log;

import java.io.IOException;
import java.io.RandomAccessFile;

import com.ibm.internet.nd.common.CMNCluster;

/**
 * The binary log record naming the cluster whose port records follow. Layout: int record type 3, UTF cluster
 * id, UTF cluster address, int number of ports.
 */
public class LOG_ClusterIDRecord {
  public static final int TYPE = 3;
  private final CMNCluster _oCluster;

  public LOG_ClusterIDRecord(CMNCluster oCluster) {
    _oCluster = oCluster;
  }

  public void write(RandomAccessFile raf) throws IOException {
    raf.writeInt(TYPE);
    raf.writeUTF(String.valueOf(_oCluster.sClusterId));
    raf.writeUTF(String.valueOf(_oCluster.getAddress()));
    raf.writeInt(_oCluster.PortTable.size());
  }
}

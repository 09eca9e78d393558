package com.ibm.internet.nd.log;

import java.io.IOException;
import java.io.RandomAccessFile;

import com.ibm.internet.nd.consultant.CSL_Target;

/**
 * The binary log record of one controller target. Layout: int record type 6, UTF target id, UTF address, int
 * port, int reachability, boolean quiesced, int number of metric values, then each value as a long.
 */
public class LOG_TargetRecord {
  public static final int TYPE = 6;
  private final CSL_Target _oTarget;

  public LOG_TargetRecord(CSL_Target oTarget) {
    _oTarget = oTarget;
  }

  public void write(RandomAccessFile raf) throws IOException {
    raf.writeInt(TYPE);
    raf.writeUTF(String.valueOf(_oTarget.getTargetId()));
    raf.writeUTF(String.valueOf(_oTarget.getAddress()));
    raf.writeInt(_oTarget.getPort());
    raf.writeInt(_oTarget.getReachability());
    raf.writeBoolean(_oTarget.isQuiesced());
    long[] al = _oTarget.getMetricValsArrayCopy();
    raf.writeInt(al.length);
    for (long l : al) {
      raf.writeLong(l);
    }
  }
}

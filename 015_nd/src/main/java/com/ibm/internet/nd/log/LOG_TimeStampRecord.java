package com.ibm.internet.nd.log;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The binary log record that starts each interval's records. Layout (big-endian, as RandomAccessFile writes):
 * int record type 1, long time in milliseconds since 1970.
 */
public class LOG_TimeStampRecord {
  public static final int TYPE = 1;
  private final long _lTime = System.currentTimeMillis();

  public void write(RandomAccessFile raf) throws IOException {
    raf.writeInt(TYPE);
    raf.writeLong(_lTime);
  }
}

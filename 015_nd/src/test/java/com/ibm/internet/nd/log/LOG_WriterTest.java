/*
 * Drives LOG_Writer through its life. Nothing is written while logging is off. With a one-second
 * interval, one batch of records per interval goes to a .binlog file in the given directory, and a
 * deleted file is started again once the interval has passed. The records are read back with
 * DataInputStream to check their layout, and the settings saved to XML are loaded into a second
 * writer.
 */
package com.ibm.internet.nd.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNExecutor;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_IpAddr;

/** The binary log: records of an interval, nothing before the interval passes, a new file when the hour's is gone. */
class LOG_WriterTest {

  /**
   * Returns only the files ending in .binlog; listFiles gives null if dir is not a directory.
   */
  private static File[] binlogs(File dir) {
    return dir.listFiles((d, n) -> n.endsWith(".binlog"));
  }

  @Test
  void writesIntervalRecordsAndRollsToANewFile() throws Exception {
    File dir = new File(Files.createTempDirectory("binlog").toFile(), "dispatcher");
    dir.mkdirs();
    LOG_Writer w = new LOG_Writer(dir.getPath() + File.separator, null);
    w.initializeLogFile();
    w.logTimeStamp();
    // Logging has not been enabled yet, so the two calls above leave the directory without a log
    // file.
    assertEquals(0, binlogs(dir).length);

    // A non-numeric interval is refused, and enabling an already enabled writer reports an error
    // the second time.
    assertTrue(w.setInterval("x").containsError());
    assertFalse(w.setInterval("1").containsError());
    assertFalse(w.enableLogging().containsError());
    assertTrue(w.enableLogging().containsError());

    CMNExecutor ex = new CMNExecutor();
    CMNCluster c = new CMNCluster("127.0.0.1", new CMN_IpAddr("127.0.0.1"));
    ex.ClusterTable.put(c.sClusterId, c);
    CMNServer s = c.addPort(80).addServer("127.0.0.2", "127.0.0.2");
    s.setWeight(9);
    w.initializeLogFile();
    w.logTimeStamp();
    w.logExecutorID(ex);
    w.logClusterID(c);
    w.logPortID(c.SelectPort("80"));
    w.logServerReport(s);
    File f = binlogs(dir)[0];
    try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
      // Each record starts with its type as an int and strings are read with readUTF; the 8 bytes
      // after the executor and port records are skipped unread.
      assertEquals(LOG_TimeStampRecord.TYPE, in.readInt());
      assertTrue(Math.abs(System.currentTimeMillis() - in.readLong()) < 60000);
      assertEquals(LOG_ExecutorIDRecord.TYPE, in.readInt());
      assertEquals("127.0.0.1", in.readUTF());
      assertEquals(1, in.readInt());
      in.skipBytes(8);
      assertEquals(LOG_ClusterIDRecord.TYPE, in.readInt());
      assertEquals("127.0.0.1", in.readUTF());
      in.readUTF();
      assertEquals(1, in.readInt());
      assertEquals(LOG_PortIDRecord.TYPE, in.readInt());
      assertEquals(80, in.readInt());
      in.skipBytes(8);
      assertEquals(LOG_ServerReportRecord.TYPE, in.readInt());
      assertEquals("127.0.0.2", in.readUTF());
      assertEquals("127.0.0.2", in.readUTF());
      assertEquals(9, in.readInt());
    }

    // Within the interval nothing more is written.
    long lLength = f.length();
    w.initializeLogFile();
    w.logTimeStamp();
    assertEquals(lLength, f.length());

    // After the interval a file that is no longer there is started again.
    assertTrue(f.delete());
    Thread.sleep(1100);
    w.initializeLogFile();
    w.logTimeStamp();
    assertEquals(12, binlogs(dir)[0].length());

    // The XML is saved while logging is still on, so the second writer loads it as activated;
    // retention was never set and comes back as 24.
    Element e = w.saveToXML(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
    assertFalse(w.disableLogging().containsError());
    LOG_Writer w2 = new LOG_Writer(dir.getPath() + File.separator, null);
    assertFalse(w2.loadFromXML(e).containsError());
    assertEquals(1, w2.getInterval());
    assertEquals(24, w2.getRetentionHours());
    assertTrue(w2.getIsLoggingActivated());
  }
}

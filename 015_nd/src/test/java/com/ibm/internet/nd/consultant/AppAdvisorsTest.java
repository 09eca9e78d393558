/*
 * Tests start the CCO base server in a temporary directory and build a consultant over
 * WeightCruncherTest's recording load balancer. Each consultant gets one target set whose single
 * target is a local backend socket at 127.0.0.41. Metrics are committed, their collectors run with
 * sleep time 0, and the target's metric values are polled until they change. The backend thread
 * answers every connection with a fixed line and ends once its socket is closed. Each test's
 * finally block stops the collectors and closes the socket, so threads from a failed case do not
 * keep running.
 */
package com.ibm.internet.nd.consultant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.metriccollector.MCL_MetricCollector;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** App advisors (ftp, connect) reading a loopback backend through the native-socket stand-in. */
class AppAdvisorsTest {
  @TempDir
  Path dir;

  /** Answers each connection's first request with one line, then closes it. */
  static ServerSocket backend() throws Exception {
    return backend("215 UNIX\r\n");
  }

  static ServerSocket backend(String sAnswer) throws Exception {
    ServerSocket ss = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.41"));
    Thread t = new Thread(() -> {
      while (!ss.isClosed()) {
        try (Socket s = ss.accept()) {
          InputStream in = s.getInputStream();
          OutputStream out = s.getOutputStream();
          // The read waits up to 500 ms for a request, and the timeout is swallowed. The answer is
          // therefore sent even to a client that sends nothing first.
          s.setSoTimeout(500);
          try {
            in.read(new byte[256]);
          }
          catch (java.net.SocketTimeoutException e) {
          }
          out.write(sAnswer.getBytes());
          out.flush();
        }
        catch (Exception e) {
        }
      }
    });
    // Daemon, so an accept that stays blocked cannot keep the JVM running. After close, accept
    // throws, the exception is swallowed, and the loop sees isClosed and ends.
    t.setDaemon(true);
    t.start();
    return ss;
  }

  /**
   * Polls every 100 ms, at most 100 times (about 10 s), while the value still equals notThis. It
   * returns the last value even on timeout, so the assertion that follows then fails.
   */
  static long waitForValue(CSL_Target t, String metric, long notThis) throws InterruptedException {
    for (int i = 0; i < 100 && t.getMetricVal(metric) == notThis; i++) {
      Thread.sleep(100);
    }
    return t.getMetricVal(metric);
  }

  @Test
  void advisorsReportZeroForAnAnsweringBackendAndDownOnceItIsGone() throws Exception {
    ServerSocket ss = backend();
    SRV_BaseServer.start("CCO", dir.resolve("cfg").toString(), dir.resolve("logs").toString());
    CSL_Consultant c = new CSL_Consultant("lb1", new WeightCruncherTest.RecordingLB()) {};
    c.addTargetSet(new CSL_TargetSetData("ts"));
    CSL_TargetSet set = c.getTargetSet("ts");
    set.addTarget(new CSL_NewTargetData("t", new CMN_IpAddr("127.0.0.41"), ss.getLocalPort()));
    set.addProposedMetric(new CSL_NewMetricData("ftp", 50));
    set.addProposedMetric(new CSL_NewMetricData("connect", 50));
    // Commit turns the proposed ftp and connect metrics (50 each) into metrics that have
    // collectors. These collectors are fetched just below.
    assertFalse(set.commitMetrics().containsError());
    CSL_Target t = set.getTarget("t");
    MCL_MetricCollector ftp = set.getMetric("ftp").getMetricCollector();
    MCL_MetricCollector connect = set.getMetric("connect").getMetricCollector();
    ftp.setSleepTimeSeconds("0");
    connect.setSleepTimeSeconds("0");
    try {
      ftp.start();
      connect.start();
      // Waits for each value to leave -99. Against an answering backend both are expected to read
      // 0.
      assertEquals(0, waitForValue(t, "ftp", -99));
      assertEquals(0, waitForValue(t, "connect", -99));
      // With the backend closed, each value is awaited until it leaves 0 and must read -1.
      ss.close();
      assertEquals(-1, waitForValue(t, "ftp", 0));
      assertEquals(-1, waitForValue(t, "connect", 0));
    }
    finally {
      // Stops both collectors even when an assertion failed. Closing the socket again here has no
      // further effect.
      ftp.setStopNow();
      connect.setStopNow();
      ss.close();
    }
  }

  @Test
  void cachingProxyWithNoThreadsIsDown() throws Exception {
    // With this answer body, the cachingproxy value is expected to turn -1.
    ServerSocket ss = backend("HTTP/1.1 200 OK\r\n\r\nCP-LB-1 0/0 0/0\n");
    SRV_BaseServer.start("CCO", dir.resolve("cfg").toString(), dir.resolve("logs").toString());
    CSL_Consultant c = new CSL_Consultant("lb2", new WeightCruncherTest.RecordingLB()) {};
    c.addTargetSet(new CSL_TargetSetData("ts"));
    CSL_TargetSet set = c.getTargetSet("ts");
    set.addTarget(new CSL_NewTargetData("t", new CMN_IpAddr("127.0.0.41"), ss.getLocalPort()));
    set.addProposedMetric(new CSL_NewMetricData("cachingproxy", 100));
    assertFalse(set.commitMetrics().containsError());
    MCL_MetricCollector cp = set.getMetric("cachingproxy").getMetricCollector();
    cp.setSleepTimeSeconds("0");
    try {
      cp.start();
      assertEquals(-1, waitForValue(set.getTarget("t"), "cachingproxy", -99));
    }
    finally {
      cp.setStopNow();
      ss.close();
    }
  }

  @Test
  void startRightAfterStartStopsTheFirstThreadAndReturns() throws Exception {
    ServerSocket ss = backend();
    SRV_BaseServer.start("CCO", dir.resolve("cfg").toString(), dir.resolve("logs").toString());
    CSL_Consultant c = new CSL_Consultant("lb3", new WeightCruncherTest.RecordingLB()) {};
    c.addTargetSet(new CSL_TargetSetData("ts"));
    CSL_TargetSet set = c.getTargetSet("ts");
    set.addTarget(new CSL_NewTargetData("t", new CMN_IpAddr("127.0.0.41"), ss.getLocalPort()));
    set.addProposedMetric(new CSL_NewMetricData("connect", 100));
    assertFalse(set.commitMetrics().containsError());
    MCL_MetricCollector connect = set.getMetric("connect").getMetricCollector();
    connect.setSleepTimeSeconds("0");
    // Twenty starts in a row from one thread. The join allows 10 s and the thread must have ended,
    // so each start has to return while a collector thread from an earlier start exists.
    Thread t = new Thread(() -> {
      for (int i = 0; i < 20; i++) {
        connect.start();
      }
    });
    t.setDaemon(true);
    try {
      t.start();
      t.join(10000);
      assertFalse(t.isAlive());
    }
    finally {
      connect.setStopNow();
      ss.close();
    }
  }
}

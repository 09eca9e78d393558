/*
 * Tests start the CCO base server and build a consultant over a RecordingLB. The consultant has
 * one target set "ts" with targets a and b, and metrics activeconn and connrate weighted 50 each.
 * Each test writes metric values straight into the targets by index, then starts the cruncher and
 * pusher threads. It then checks the weights and down calls that RecordingLB recorded. tearDown
 * stops both threads after every test, including ones that never started them.
 */
package com.ibm.internet.nd.consultant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The weight calculation cycle (cruncher, then pusher) against a load balancer that records what it is given. */
class WeightCruncherTest {
  /** A load balancer whose pushed weights and down calls are kept, for the checks. */
  static class RecordingLB extends CSL_AccessLB {
    /**
     * Concurrent collections, because the pusher thread writes while the test thread reads.
     * Weights are keyed by target id, so a later push for the same target replaces the earlier
     * one.
     */
    final Map<String, Integer> pushed = new ConcurrentHashMap<>();
    final Vector<String> down = new Vector<>();

    RecordingLB() {
      super(new CSL_NewLBData("lb1"), "consultant.log");
    }

    /**
     * connect returns an empty vector, and the other members the checks do not use return empty,
     * null or false.
     */
    public RMI_ResponseVector connect() {
      return new RMI_ResponseVector();
    }

    public CSL_NewMetricData[] getDefaultMetricData() {
      return new CSL_NewMetricData[0];
    }

    public CSL_TargetSet getTargetSetFromLB(CSL_TargetSetData d, RMI_ResponseVector r) {
      return null;
    }

    public boolean getConnectionData(CSL_TargetSet s) {
      return false;
    }

    public void pushWeights(CSL_WeightPushBuffer b) {
      for (Enumeration e = b.elements(); e.hasMoreElements();) {
        CSL_WeightPushObj o = (CSL_WeightPushObj) e.nextElement();
        pushed.put(o.getTargetId(), o.getNewWeight());
      }
    }

    public void setTargetDown(CSL_TargetSet s, CSL_Target t) {
      down.add(t.getTargetId());
    }

    public void setTargetUp(CSL_TargetSet s, CSL_Target t) {
    }
  }

  @TempDir
  Path dir;
  RecordingLB lb;
  CSL_Consultant consultant;
  CSL_TargetSet set;

  @BeforeEach
  void setUp() {
    // The script directory is set to the temp directory, where the all-targets-down test places
    // its script.
    System.setProperty("nd.script.dir", dir.toString());
    SRV_BaseServer.start("CCO", dir.resolve("cfg").toString(), dir.resolve("logs").toString());
    lb = new RecordingLB();
    consultant = new CSL_Consultant("lb1", lb) {};
    consultant.addTargetSet(new CSL_TargetSetData("ts"));
    set = consultant.getTargetSet("ts");
    set.addTarget(new CSL_NewTargetData("a", new CMN_IpAddr("127.0.0.31"), 80));
    set.addTarget(new CSL_NewTargetData("b", new CMN_IpAddr("127.0.0.32"), 80));
    set.addProposedMetric(new CSL_NewMetricData("activeconn", 50));
    set.addProposedMetric(new CSL_NewMetricData("connrate", 50));
    // Commit succeeds with the two metrics at 50 each.
    assertTrue(!set.commitMetrics().containsError());
    consultant.setSleepTime(1);
  }

  @AfterEach
  void tearDown() {
    consultant.getWeightCruncher().setStopNow();
    consultant.getWeightPusher().setStopNow();
  }

  void values(String target, long v0, long v1) {
    // Index 0 is activeconn and index 1 is connrate, the order in which they were proposed.
    set.getTarget(target).setMetricVal(0, v0);
    set.getTarget(target).setMetricVal(1, v1);
  }

  void runCycle() throws InterruptedException {
    consultant.getWeightCruncher().start();
    consultant.getWeightPusher().start();
    // Waits up to 50 × 100 ms until both targets have a recorded push. On timeout it returns
    // anyway and the map check fails.
    for (int i = 0; i < 50 && lb.pushed.size() < 2; i++) {
      Thread.sleep(100);
    }
  }

  @Test
  void theLessLoadedTargetGetsTheGreaterWeight() throws Exception {
    values("a", 10, 10);
    values("b", 30, 30);
    runCycle();
    // a: 20 * (0.5 + (0.5 - 0.25) / 1.5) = 13 per metric, half of it each: 6 + 6; b: 6 -> 3 + 3
    assertEquals(Map.of("a", 12, "b", 6), lb.pushed);
  }

  @Test
  void equalLoadsKeepTheWeightsAndPushNothing() throws Exception {
    values("a", 20, 20);
    values("b", 20, 20);
    consultant.getWeightCruncher().start();
    consultant.getWeightPusher().start();
    // Without pushes there is nothing to wait on, so a fixed 1.5 s passes. a keeps weight 10, the
    // same value all-down targets get as half the bound.
    Thread.sleep(1500);
    assertTrue(lb.pushed.isEmpty(), lb.pushed.toString());
    assertEquals(10, set.getTarget("a").getWeights().getNewWeight());
  }

  @Test
  void aDownTargetGetsWeightZeroAndIsTakenDown() throws Exception {
    values("a", 10, 10);
    // Writing -1 already records b as down before any cycle runs, as the next line checks.
    values("b", -1, 30);
    assertEquals(java.util.List.of("b"), lb.down);
    runCycle();
    // b stops at its first metric with weight 0; a's down-target values are left out of the totals:
    // activeconn 10 of 10 gives 20 * (0.5 - 0.5 / 1.5) = 3 -> 1, connrate 10 of 40 gives 13 -> 1 + 6
    assertEquals(Map.of("a", 7, "b", 0), lb.pushed);
  }

  @Test
  void allTargetsDownGetHalfTheBoundAndRunTheScript() throws Exception {
    File marker = dir.resolve("down.txt").toFile();
    Path script = dir.resolve("ccoallserversdown");
    // The script named ccoallserversdown writes its first argument into the marker file. That
    // argument is expected to be "lb1:ts", the consultant and target set names.
    Files.writeString(script, "#!/bin/sh\necho \"$1\" > " + marker + "\n");
    script.toFile().setExecutable(true);
    values("a", -1, -1);
    values("b", -1, -1);
    runCycle();
    assertEquals(Map.of("a", 10, "b", 10), lb.pushed);
    assertTrue(set.allTargetsDown());
    // The script runs apart from the cycle, so the marker is polled for up to 5 s.
    for (int i = 0; i < 50 && !marker.exists(); i++) {
      Thread.sleep(100);
    }
    assertEquals("lb1:ts", Files.readString(marker.toPath()).trim());
  }

  @Test
  void allTargetsDownAtTheSecondMetricAlsoGetHalfTheBound() throws Exception {
    // Both targets are down only at connrate, and they still get 10 each.
    values("a", 10, -1);
    values("b", 30, -1);
    runCycle();
    assertEquals(Map.of("a", 10, "b", 10), lb.pushed);
    assertTrue(set.allTargetsDown());
  }

  @Test
  void startRightAfterStartStopsTheFirstThreadAndReturns() throws Exception {
    // Sleep time 0 and twenty starts from one thread. All of them must return within the 10 s
    // join.
    consultant.setSleepTime(0);
    CSL_WeightCruncher w = consultant.getWeightCruncher();
    Thread t = new Thread(() -> {
      for (int i = 0; i < 20; i++) {
        w.start();
      }
    });
    t.setDaemon(true);
    t.start();
    t.join(10000);
    assertFalse(t.isAlive());
  }
}

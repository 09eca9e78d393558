package com.ibm.internet.nd.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.StringTokenizer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.nls.NLS_Server;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;

/** The server's console as main runs it: manager and advisor commands, the weight cycle, save and replay. */
class SRV_ServerTest {

  private static int freePort() throws Exception {
    try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      return s.getLocalPort();
    }
  }

  private static RMI_ResponseVector start() throws Exception {
    return SRV_Server.start(SRV_ConfigServer.MODE_KND, Files.createTempDirectory("srvlogs").toString(),
      Files.createTempDirectory("srvlic").toString());
  }

  private static RMI_ResponseVector ok(String sLine) {
    RMI_ResponseVector r = SRV_Server.handle(sLine);
    assertFalse(r.containsError(), sLine + " -> " + r);
    return r;
  }

  @AfterEach
  void stopManager() {
    SRV_Server.stop();
  }

  @Test
  void consoleRunsManagerAdvisorsAndWeightCycleAndReplaysItsScript() throws Exception {
    System.setProperty("MANAGER_DELAY", "0");
    assertTrue(start().toString().contains(NLS_Server.get("LICENSE_NOT_GRANTED").substring(0, 20)));
    CMNCluster c = new CMNCluster("127.0.0.1", new CMN_IpAddr("127.0.0.1"));
    SRV_ConfigServer.TheExecutor.ClusterTable.put(c.sClusterId, c);
    CMNServer s = c.addPort(8080).addServer("127.0.0.2", "127.0.0.2");
    s.setNewWeight(7);

    int iPort = freePort();
    assertTrue(ok("manager start mgr.log " + iPort).toString().contains(String.valueOf(iPort)));
    assertTrue(SRV_Server.handle("manager start").containsError());
    ok("dispatcher-control manager interval 1");
    assertEquals(NLS_Server.get("INVALID_MANAGER_INTERVAL") + "\n", SRV_Server.handle("manager interval abc").toString());
    ok("manager sensitivity 10");
    assertTrue(SRV_Server.handle("manager sensitivity 101").containsError());
    assertTrue(ok("manager status").toString().contains("10"));
    ok("manager report");

    ok("advisor start http 80");
    ok("advisor start connect 127.0.0.1:8080 conn.log");
    ok("advisor loglevel http 80 3");
    assertTrue(SRV_Server.handle("advisor start ftp 80").containsError());
    assertTrue(SRV_Server.handle("advisor start nosuch 81").containsError());
    assertTrue(SRV_Server.handle("advisor interval http 80 zero").containsError());
    assertTrue(ok("advisor list").toString().contains("127.0.0.1:8080"));
    ok("advisor report http 80");
    ok("advisor status http 80");
    assertTrue(SRV_Server.handle("bogus").containsError());
    assertTrue(SRV_Server.handle("manager quiesce").containsError());

    // The manager thread pushes the weights to the executor each interval.
    for (int i = 0; i < 100 && 7 != s.getWeight(); i++) {
      Thread.sleep(100);
    }
    assertEquals(7, s.getWeight());

    String sScript = SRV_Server.MakeScript();
    assertTrue(sScript.contains("manager interval 1") && sScript.contains("name=Http port=80"), sScript);
    ok("manager stop");
    assertFalse(SRV_ConfigServer.managerRunning);
    assertTrue(SRV_Server.handle("manager report").containsError());
    assertEquals(0, SRV_ConfigServer.TheAdvisorTable.getUpdateObjects(0).size());

    start();
    for (StringTokenizer st = new StringTokenizer(sScript.replace(String.valueOf(iPort), String.valueOf(freePort())), "\n"); st.hasMoreTokens();) {
      ok(st.nextToken());
    }
    assertEquals(sScript.replaceAll("start mgr.log \\d+", ""), SRV_Server.MakeScript().replaceAll("start mgr.log \\d+", ""));
  }

  @Test
  void metricPortInUseIsReported() throws Exception {
    start();
    try (ServerSocket busy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      RMI_ResponseVector r = SRV_Server.handle("manager start m.log " + busy.getLocalPort());
      assertTrue(r.containsError());
      assertTrue(r.toString().startsWith(NLS_Server.get("ERROR_METRIC_PORT_IN_USE").substring(0, 10)), r.toString());
      assertFalse(SRV_ConfigServer.managerRunning);
    }
  }
}

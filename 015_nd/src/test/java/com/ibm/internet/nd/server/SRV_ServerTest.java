package com.ibm.internet.nd.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringTokenizer;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_PortNum;
import com.ibm.internet.nd.manager.MGR_HostTE;
import com.ibm.internet.nd.manager.MGR_Manager;
import com.ibm.internet.nd.manager.MGR_MetricTE;
import com.ibm.internet.nd.nls.NLS_Server;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;

/** The server's console as main runs it: manager and advisor commands, the weight cycle, save and replay. */
class SRV_ServerTest {

  /**
   * Binds an ephemeral loopback port and closes it at once, so the port is only known to have been
   * free at that moment.
   */
  private static int freePort() throws Exception {
    try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      return s.getLocalPort();
    }
  }

  /**
   * Each call starts over with new temporary directories, and the empty licence directory means no
   * licence is granted.
   */
  private static RMI_ResponseVector start() throws Exception {
    return SRV_Server.start(SRV_ConfigServer.MODE_KND, Files.createTempDirectory("srvlogs").toString(),
      Files.createTempDirectory("srvlic").toString());
  }

  /** An HTTP server on the address and port that answers after the delay. */
  private static HttpServer http(String sAddress, int iPort, long lDelayMs) throws Exception {
    HttpServer h = HttpServer.create(new InetSocketAddress(sAddress, iPort), 10);
    h.createContext("/", x -> {
      try {
        Thread.sleep(lDelayMs);
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      x.sendResponseHeaders(200, -1);
      x.close();
    });
    h.start();
    return h;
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
    int iHttp = freePort(), iPort = freePort();
    HttpServer fast = http("127.0.0.2", iHttp, 0), slow = http("127.0.0.3", iHttp, 300);
    try {
      ok("cluster add 127.0.0.1");
      ok("cluster set 127.0.0.1 proportions 0 0 100 0");
      ok("port add 127.0.0.1:" + iHttp);
      // behind the licence: the servers joined to the port as server add does once the host table takes them
      CMNPort oPort = SRV_ConfigServer.TheExecutor.SelectCluster("127.0.0.1").SelectPort(String.valueOf(iHttp));
      for (String sServer : new String[] {"127.0.0.2", "127.0.0.3", "127.0.0.4"}) {
        // Each server needs an MGR_HostTE in _ht and an entry in the port, the two places server
        // add would fill once the host table accepts it.
        SRV_ConfigServer.TheHostTable._ht.put(sServer, new MGR_HostTE(sServer, new CMN_IpAddr(sServer), 0));
        oPort.addServer(sServer, sServer);
      }
      CMNServer a = oPort.SelectServer("127.0.0.2"), b = oPort.SelectServer("127.0.0.3"), down = oPort.SelectServer("127.0.0.4");

      assertTrue(ok("manager start mgr.log " + iPort).toString().contains(String.valueOf(iPort)));
      // A second manager start without arguments is an error while the first manager runs.
      assertTrue(SRV_Server.handle("manager start").containsError());
      ok("dispatcher-control manager interval 1");
      assertEquals(NLS_Server.get("INVALID_MANAGER_INTERVAL") + "\n", SRV_Server.handle("manager interval abc").toString());
      ok("manager sensitivity 10");
      assertTrue(SRV_Server.handle("manager sensitivity 101").containsError());
      assertTrue(ok("manager status").toString().contains("10"));
      ok("binlog set interval 1");
      ok("binlog start");

      // The HTTP advisor and a connect advisor on a named cluster:port with its own log are both
      // accepted. The test then expects ftp on the HTTP port, an unknown advisor and a non-numeric
      // interval to be refused.
      ok("advisor start http " + iHttp);
      ok("advisor start connect 127.0.0.1:8080 conn.log");
      ok("advisor loglevel http " + iHttp + " 3");
      assertTrue(SRV_Server.handle("advisor start ftp " + iHttp).containsError());
      assertTrue(SRV_Server.handle("advisor start nosuch 81").containsError());
      assertTrue(SRV_Server.handle("advisor interval http 80 zero").containsError());
      assertTrue(ok("advisor list").toString().contains("127.0.0.1:8080"));
      ok("advisor report http " + iHttp);
      ok("advisor status http " + iHttp);
      assertTrue(SRV_Server.handle("bogus").containsError());
      assertTrue(SRV_Server.handle("manager quiesce").containsError());

      // The manager computes each cycle the weights from the advisor's loads: the faster server weighs more,
      // the server without a listener is taken out.
      for (int i = 0; i < 300 && !(a.getWeight() > b.getWeight() && b.getWeight() > 0 && 0 == down.getWeight()); i++) {
        Thread.sleep(100);
      }
      assertTrue(a.getWeight() > b.getWeight() && b.getWeight() > 0, a.getWeight() + " " + b.getWeight());
      assertEquals(0, down.getWeight());
      String sReport = ok("manager report").toString();
      assertTrue(sReport.contains("127.0.0.2") && sReport.contains("127.0.0.3") && sReport.contains("127.0.0.4"), sReport);
      // writeUTF keeps ASCII bytes as they are, so the down server's address can be found as
      // ISO-8859-1 text in the binary log.
      Path log = Files.list(Path.of(SRV_ConfigServer.sLogDir)).filter(p -> p.toString().endsWith(".binlog")).findFirst().get();
      assertTrue(new String(Files.readAllBytes(log), StandardCharsets.ISO_8859_1).contains("127.0.0.4"));
    }
    finally {
      fast.stop(0);
      slow.stop(0);
    }

    // The script is taken before manager stop, so it still holds the manager interval, the HTTP
    // advisor and the server lines.
    String sScript = SRV_Server.MakeScript();
    assertTrue(sScript.contains("manager interval 1") && sScript.contains("name=Http port=" + iHttp), sScript);
    assertTrue(sScript.contains("cluster set 127.0.0.1 proportions 0 0 100 0") && sScript.contains("server add 127.0.0.1:" + iHttp + ":127.0.0.4"), sScript);
    ok("manager stop");
    assertFalse(SRV_ConfigServer.managerRunning);
    assertTrue(SRV_Server.handle("manager report").containsError());
    assertEquals(0, SRV_ConfigServer.TheAdvisorTable.getUpdateObjects(0).size());

    // replayed without a licence, the servers are refused and everything else is set up again
    start();
    // The old metric port is replaced by a new free port so the replayed manager start does not
    // clash. Every server add line must come back with exactly the licence-not-found message.
    for (StringTokenizer st = new StringTokenizer(sScript.replace(String.valueOf(iPort), String.valueOf(freePort())), "\n"); st.hasMoreTokens();) {
      String sLine = st.nextToken();
      if (sLine.contains("server add")) {
        assertEquals(NLS_Server.get("SERVER_LICENSE_NOT_FOUND") + "\n", SRV_Server.handle(sLine).toString());
      }
      else {
        ok(sLine);
      }
    }
    // Both scripts drop the manager start port. The regex also strips each server add line with
    // the newline before it, so the first script without its servers must equal the replay's
    // script.
    assertEquals(sScript.replaceAll("start mgr.log \\d+|\n[^\n]*server add[^\n]*", ""), SRV_Server.MakeScript().replaceAll("start mgr.log \\d+", ""));
  }

  /** @return the advisor's load of the server on the cluster's port, -2 when there is none. */
  private static int load(int iPort, String sServer, String sCluster) {
    // The metric entry is found by port number alone, and getLoad then picks the server within the
    // named cluster.
    MGR_MetricTE te = MGR_Manager.TheMetricTable.select(new CMN_PortNum(iPort));
    return null == te ? -2 : te.getLoad(sServer, sCluster);
  }

  @Test
  void advisorUsesTheMapPortOnlyForTheCbrPortsServer() throws Exception {
    System.setProperty("MANAGER_DELAY", "0");
    start();
    int iPort = freePort(), iMap = freePort();
    HttpServer plain = http("127.0.0.2", iPort, 0), mapped = http("127.0.0.3", iMap, 0);
    try {
      for (String sCluster : new String[] {"127.0.0.1", "127.0.0.6"}) {
        ok("cluster add " + sCluster);
        ok("port add " + sCluster + ":" + iPort);
      }
      // behind the licence: a server on each cluster's port, the second port forwarding (CBR) to a map port
      CMNPort oPlain = SRV_ConfigServer.TheExecutor.SelectCluster("127.0.0.1").SelectPort(String.valueOf(iPort));
      CMNPort oCbr = SRV_ConfigServer.TheExecutor.SelectCluster("127.0.0.6").SelectPort(String.valueOf(iPort));
      oCbr.setMethod(CMNPort.METHOD_CBR);
      for (String sServer : new String[] {"127.0.0.2", "127.0.0.3"}) {
        SRV_ConfigServer.TheHostTable._ht.put(sServer, new MGR_HostTE(sServer, new CMN_IpAddr(sServer), 0));
      }
      oPlain.addServer("127.0.0.2", "127.0.0.2");
      oCbr.addServer("127.0.0.3", "127.0.0.3").setMapPort(iMap);
      ok("manager start mgr.log " + freePort());
      ok("advisor start http " + iPort);
      ok("advisor interval http " + iPort + " 1");
      for (int i = 0; i < 100 && !(0 <= load(iPort, "127.0.0.3", "127.0.0.6")); i++) {
        Thread.sleep(100);
      }
      assertTrue(0 <= load(iPort, "127.0.0.3", "127.0.0.6"));
      // a few cycles later the other port's server is still advised on its own port
      Thread.sleep(3000);
      assertTrue(0 <= load(iPort, "127.0.0.2", "127.0.0.1"));
    }
    finally {
      plain.stop(0);
      mapped.stop(0);
    }
  }

  @Test
  void advisorReportSkipsAServerRemovedSinceItsLastLoad() throws Exception {
    System.setProperty("MANAGER_DELAY", "0");
    start();
    int iPort = freePort();
    HttpServer h = http("127.0.0.2", iPort, 0);
    try {
      ok("cluster add 127.0.0.1");
      ok("port add 127.0.0.1:" + iPort);
      CMNPort oPort = SRV_ConfigServer.TheExecutor.SelectCluster("127.0.0.1").SelectPort(String.valueOf(iPort));
      SRV_ConfigServer.TheHostTable._ht.put("127.0.0.2", new MGR_HostTE("127.0.0.2", new CMN_IpAddr("127.0.0.2"), 0));
      oPort.addServer("127.0.0.2", "127.0.0.2");
      ok("manager start mgr.log " + freePort());
      ok("advisor start http " + iPort);
      ok("advisor interval http " + iPort + " 1");
      for (int i = 0; i < 100 && !(0 <= load(iPort, "127.0.0.2", "127.0.0.1")); i++) {
        Thread.sleep(100);
      }
      assertTrue(0 <= load(iPort, "127.0.0.2", "127.0.0.1"));
      // The server leaves ServerTable directly while the metric table still holds its load, and
      // the report and a new interval must still succeed.
      oPort.ServerTable.remove("127.0.0.2");
      ok("advisor report http " + iPort);
      ok("advisor interval http " + iPort + " 2");
    }
    finally {
      h.stop(0);
    }
  }

  @Test
  void executorCommandsCheckTheirValues() throws Exception {
    start();
    ok("cluster add 127.0.0.1");
    // The refused lines are: a duplicate cluster, proportions adding to 90, a non-numeric
    // proportion, an unknown cluster, a non-numeric port, a port on an unknown cluster, a server
    // on port 81 never added, and server add without port and server.
    for (String sBad : new String[] {"cluster add 127.0.0.1", "cluster set 127.0.0.1 proportions 50 40 0 0",
      "cluster set 127.0.0.1 proportions 50 50 x 0", "cluster set 127.0.0.9 proportions 0 0 100 0",
      "port add 127.0.0.1:http", "port add 127.0.0.9:80", "server add 127.0.0.1:81:127.0.0.2", "server add 127.0.0.1"}) {
      assertTrue(SRV_Server.handle(sBad).containsError(), sBad);
    }
    // Two proportions instead of four give the missing-parameter message, compared on its first 20
    // characters.
    assertEquals(NLS_Server.get("MISSING_PARAMETER").substring(0, 20), SRV_Server.handle("cluster set 127.0.0.1 proportions 1 99").toString().substring(0, 20));
    ok("port add 127.0.0.1:80");
    assertTrue(ok("manager start mgr.log " + freePort()).toString().contains("mgr.log"));
    assertTrue(ok("manager report").toString().contains("127.0.0.1:80  no servers"));
    // None of the refused proportion lines took effect, so the report still shows 50 50 0 0.
    assertTrue(ok("manager report").toString().contains("50 50 0 0"));
  }

  @Test
  void metricPortInUseIsReported() throws Exception {
    start();
    // The socket stays bound for the whole block, so the metric port given to manager start is
    // busy.
    try (ServerSocket busy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      RMI_ResponseVector r = SRV_Server.handle("manager start m.log " + busy.getLocalPort());
      assertTrue(r.containsError());
      assertTrue(r.toString().startsWith(NLS_Server.get("ERROR_METRIC_PORT_IN_USE").substring(0, 10)), r.toString());
      assertFalse(SRV_ConfigServer.managerRunning);
    }
  }
}

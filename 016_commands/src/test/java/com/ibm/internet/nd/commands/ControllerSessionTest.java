/*
 * Drives the controller through SRV_BaseServer's command handler with the same text lines a user
 * types. It runs against a SwitchAgent on a loopback port, whose port reaches the controller
 * through the nd.snmp.port system property. The CCO test adds a consultant and a target set and
 * starts them. It watches, through its own SNMP session, the values the consultant writes to the
 * agent, stops one HTTP backend and waits for the change. It then saves the configuration, starts
 * the server again and loads it back. The other tests check the first message key returned for
 * malformed or unknown commands.
 */
package com.ibm.internet.nd.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_TargetSet;
import com.ibm.internet.nd.rmi.RMI_Response;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;
import com.ibm.internet.nd.snmpmgr.SMG_Null;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpPDU;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpSession;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpV1API;
import com.ibm.internet.nd.stubs.switchagent.SwitchAgent;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.LongPredicate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Typed controller sessions, as SRV_BaseServer.main runs them, against the switch agent stand-in. */
class ControllerSessionTest {
  /**
   * OID prefix of the service table, and the index suffix of the row the test watches.
   */
  static final String SVC = "1.3.6.1.4.1.2467.1.15.2.1.";
  static final String SVC2 = ".4.115.118.99.50";

  @TempDir
  Path dir;

  /**
   * An HTTP server that answers every path with 200 and no body (length -1); port 0 picks a free
   * port.
   */
  static HttpServer backend(String address, int port) throws Exception {
    HttpServer s = HttpServer.create(new InetSocketAddress(address, port), 0);
    s.createContext("/", x -> {
      x.sendResponseHeaders(200, -1);
      x.close();
    });
    s.start();
    return s;
  }

  /**
   * Fails, showing the line and the whole response, when any message is an error.
   */
  static RMI_ResponseVector ok(String line) {
    RMI_ResponseVector r = SRV_BaseServer.getCommandHandler().handle(line);
    assertFalse(r.containsError(), line + "\n" + r);
    return r;
  }

  /**
   * Checks only the first message's key.
   */
  static String firstKey(String line) {
    return ((RMI_Response) SRV_BaseServer.getCommandHandler().handle(line).firstElement()).sKey;
  }

  /**
   * Polls the OID up to 100 times, 200 ms apart (about 20 s), until the predicate holds; the last
   * value read goes into the failure message.
   */
  static void waitFor(SMG_SnmpSession s, String oid, LongPredicate p) throws Exception {
    long v = 0;
    for (int i = 0; i < 100; i++) {
      SMG_SnmpPDU pdu = s.makePDU();
      pdu.operation = SMG_SnmpPDU.GET;
      pdu.addVarBind(oid, new SMG_Null());
      if (p.test(v = s.send(pdu).GetSingleValue())) {
        return;
      }
      Thread.sleep(200);
    }
    throw new AssertionError(oid + " stays at " + v);
  }

  @Test
  void ccoSessionPushesWeightsFollowsADownBackendAndRoundTripsTheConfiguration() throws Exception {
    HttpServer b1 = backend("127.0.0.11", 0);
    int port = b1.getAddress().getPort();
    // b2 takes the port b1 was given, on its own address, so a single port number reaches both
    // backends.
    HttpServer b2 = backend("127.0.0.12", port);
    String mib;
    try (InputStream in = SwitchAgent.class.getResourceAsStream("/switchagent/cco.mib")) {
      // The copy the agent loads has "integer ro 80" replaced with the backends' port.
      mib = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("integer ro 80", "integer ro " + port);
    }
    Path mibFile = dir.resolve("cco.mib");
    Files.writeString(mibFile, mib);
    SwitchAgent agent = new SwitchAgent(mibFile.toString(), "127.0.0.1", 0, null, null).start();
    // Set before the server starts, so the controller's SNMP traffic reaches this agent's
    // ephemeral port.
    System.setProperty("nd.snmp.port", String.valueOf(agent.getPort()));
    SMG_SnmpV1API.initialize(true);
    SMG_SnmpSession snmp = SMG_SnmpSession.open("127.0.0.1", "public", "public", 1, 2000, agent.getPort());
    try {
      SRV_BaseServer.start("CCO", dir.resolve("cfg").toString(), dir.resolve("logs").toString());
      ok("consultant add sw1 address 127.0.0.1 community public");
      ok("targetset add sw1:ts1 owner own1 content cnt1");
      ok("targetset metrics sw1:ts1 http 50 activeconn 25 connrate 25");
      // a retry value needs the metric it is for
      assertEquals("CCOTARGETSET_SET_METRICNAME_REQUIRED", firstKey("targetset set sw1:ts1 retry 3"));
      ok("consultant set sw1 sleeptime 1");
      ok("metriccollector set sw1:http sleeptime 1");
      ok("consultant start sw1");
      // First waits for the consultant's writes: column 16 above 1, then column 12 at 1. After b2
      // stops, column 12 must fall to 0.
      waitFor(snmp, SVC + "16" + SVC2, v -> v > 1);
      waitFor(snmp, SVC + "12" + SVC2, v -> v == 1);
      b2.stop(0);
      waitFor(snmp, SVC + "12" + SVC2, v -> v == 0);
      // Saved while the consultant runs, and the load below finds it started.
      ok("file save cfg1");
      ok("consultant stop sw1");

      // Starting again with the same cfg directory lets the load below find cfg1.
      SRV_BaseServer.start("CCO", dir.resolve("cfg").toString(), dir.resolve("logs2").toString());
      ok("file load cfg1");
      CSL_Consultant c = SRV_BaseServer.getServer().getLoadBalancer("sw1").getConsultant();
      // Loading restores the started state as well as the settings.
      assertTrue(c.isStarted());
      assertEquals(1, c.getSleepTime());
      CSL_TargetSet ts = c.getTargetSet("ts1");
      assertEquals(50, ts.getMetric("http").getProportion());
      assertEquals(3, ts.getNumMetrics());
      // The target keeps the port patched into the MIB.
      assertEquals(port, ts.getTarget("svc1").getPort());
      // Stopped before the agent is closed in finally.
      ok("consultant stop sw1");
    }
    finally {
      b1.stop(0);
      b2.stop(0);
      agent.close();
    }
  }

  @Test
  void nalCommandsReportAKeywordWithoutValueAndAServiceIdWithTooManyParts() throws Exception {
    SwitchAgent agent = new SwitchAgent("nal", "127.0.0.1", 0, null, null).start();
    System.setProperty("nd.snmp.port", String.valueOf(agent.getPort()));
    try {
      SRV_BaseServer.start("NAL", dir.resolve("cfg").toString(), dir.resolve("logs").toString());
      // wcommunity with no value gives MISSING_ARGUMENTS rather than being ignored.
      assertEquals("MISSING_ARGUMENTS", firstKey("consultant add sw2 address 127.0.0.1 rcommunity public wcommunity"));
      ok("consultant add sw2 address 127.0.0.1 rcommunity public wcommunity private");
      assertEquals("MISSING_ARGUMENTS", firstKey("service add sw2:web vsid 1 vport 80 vsid"));
      // An id with two colons is refused as invalid, not reported as missing.
      assertEquals("NAL_SERVICE_ADD_INVALID_ID", firstKey("service add :web:x vsid 1 vport 80"));
    }
    finally {
      agent.close();
    }
  }

  @Test
  void wrongWordsAndValuesGetTheCodesMessages() {
    // An unknown component name makes start return an error response instead of throwing.
    assertEquals("CONTROLLER_INVALID_COMPONENT",
                 ((RMI_Response) SRV_BaseServer.start("XYZ", dir.toString(), dir.toString()).firstElement()).sKey);
    SRV_BaseServer.start("NAL", dir.resolve("cfg").toString(), dir.resolve("logs").toString());
    assertEquals("UNKNOWN_COMMAND", firstKey("foo report"));
    assertEquals("UNKNOWN_COMMAND", firstKey("consultant frobnicate"));
    assertEquals("MISSING_ARGUMENTS", firstKey("service metrics"));
    assertEquals("NALINVALID_LOADBALANCER", firstKey("consultant start nosuch"));
    assertEquals("LOG_INVALID_LOGLEVEL", firstKey("controller set loglevel 9"));
    assertEquals("ERROR_INVALID_KEYWORD", firstKey("controller set colour 1"));
    assertEquals("INVALID_FILE_NONEXISTENT", firstKey("file load none"));
    // With no consultant configured, ":" still produces an error.
    assertTrue(SRV_BaseServer.getCommandHandler().handle("service report :").containsError());
  }
}

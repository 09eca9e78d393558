/*
 * Drives the SNMP sub-agent end to end and in parts. A DpiMasterAgent listens on a free port, and
 * the server console starts a manager and then the sub-agent, which registers with that master
 * agent over DPI. SNMP GET and GETNEXT requests sent to the master agent's SNMP port must then be
 * answered from the sub-agent's MIB. Other tests call the sub-agent classes directly: a tester
 * file run offline, MIB lookups that answer exception types, the HA tables over a replaced kernel
 * interface, and the DPI library against a socket the test drives by hand. Tests share static
 * state in SRV_ConfigServer, SNM_SaThread and the DPI port system property. For that reason they
 * check what already exists and restore what they replace.
 */
package com.ibm.internet.nd.snmp;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.internet.nd.common.CMN_KernelInterface;
import com.ibm.internet.nd.common.CMN_longWrapper;
import com.ibm.internet.nd.common.CMNsnmpDPIhdr;
import com.ibm.internet.nd.common.CMNsnmpDPIinterface;
import com.ibm.internet.nd.common.CMNsnmpDPIsetValue;
import com.ibm.internet.nd.server.SRVHaInfo;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.server.SRV_Server;
import com.ibm.internet.nd.snmpmgr.SMG_Null;
import com.ibm.internet.nd.snmpmgr.SMG_OID;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpPDU;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpSession;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpV1API;
import com.ibm.internet.nd.stubs.dpi.DpiPacket;
import com.ibm.internet.nd.stubs.switchagent.DpiMasterAgent;
import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The sub-agent started from the server console, registered with the DPI master-agent stand-in. */
class SNM_SubAgentTest {
  /**
   * Each tested OID is this prefix plus a suffix; it ends in a dot so that suffixes can be
   * appended directly.
   */
  static final String P = "1.3.6.1.4.1.2.6.144.";
  @TempDir static Path dir;
  static DpiMasterAgent master;

  /**
   * Sends one console command through the server's handler and returns its reply as text for
   * substring checks.
   */
  static String run(String command) {
    return SRV_Server.handle(command).toString();
  }

  @BeforeAll
  static void start() throws Exception {
    SRV_Server.start(SRV_ConfigServer.MODE_KND, dir.resolve("logs").toString(), dir.resolve("lic").toString());
    int metricPort;
    // Binds port 0 to obtain a free port for the manager, then closes it so the manager can bind
    // it.
    try (ServerSocket s = new ServerSocket(0)) {
      metricPort = s.getLocalPort();
    }
    assertTrue(run("manager start manager.log " + metricPort).contains("started"));
    // Port 0 lets the master agent choose its ports; the tests read the SNMP port back with
    // getSnmpPort.
    master = new DpiMasterAgent(0, "public").start();
  }

  @AfterAll
  static void stop() throws Exception {
    // Stops the sub-agent before the manager, then closes the master agent it was registered with.
    run("subagent stop");
    run("manager stop");
    master.close();
  }

  @Test
  void subagentAnswersSnmpGetAndWalkThroughTheMasterAgent() throws Exception {
    // no master agent on the port: the start fails and the sub-agent is not left marked connected
    try (ServerSocket s = new ServerSocket(0)) {
      System.setProperty(CMNsnmpDPIinterface.DPI_AGENT_PORT_PROPERTY, "" + s.getLocalPort());
    }
    assertTrue(run("subagent start").contains("could not connect"));
    // A failed start must clear both the connected flag and the running flag, or the next start
    // would act on a dead link.
    assertFalse(SRV_ConfigServer.sat.getDpiConnected());
    assertFalse(SRV_ConfigServer.bSatRunning);

    System.setProperty(CMNsnmpDPIinterface.DPI_AGENT_PORT_PROPERTY, "" + master.getSnmpPort());
    // The port property now names the master agent, so registration can succeed; the arguments are
    // the community and the log file.
    assertTrue(run("subagent start public sa.log").contains("registered"));
    SMG_SnmpV1API.initialize(true);
    SMG_SnmpSession s = SMG_SnmpSession.open("127.0.0.1", "public", "private", 1, 5000, master.getSnmpPort());
    SMG_SnmpPDU pdu = s.makePDU();
    pdu.operation = SMG_SnmpPDU.GET;
    // A GET carries a NULL value in place of the value it asks for.
    pdu.addVarBind(P + "1.2.1.1.1.0", new SMG_Null());
    SMG_SnmpPDU r = s.send(pdu);
    assertEquals(0, r.errorStatus);
    assertEquals("127.0.0.1", r.firstVarBind().getVar().toString());

    List<String> walk = new ArrayList<>();
    // The prefix without its trailing dot, so the first GETNEXT lands on the first object under
    // it.
    SMG_OID root = new SMG_OID(P.substring(0, P.length() - 1));
    pdu = s.makePDU();
    pdu.addVarBind(root);
    // Each reply becomes the next request, so its binding's OID is where the next step starts. The
    // loop ends at the first error, which marks the end of the MIB, or after 100 steps.
    for (int i = 0; i < 100; i++) {
      // Reset on every pass because the reply PDU carries the response operation.
      pdu.operation = SMG_SnmpPDU.GETNEXT;
      r = s.send(pdu);
      if (0 != r.errorStatus) {
        break;
      }
      walk.add(r.firstVarBind().getOID() + "=" + r.firstVarBind().getVar());
      pdu = r;
    }
    assertEquals(P + "1.2.1.1.1.0=127.0.0.1", walk.get(0));
    assertTrue(walk.get(1).startsWith(P + "1.2.1.1.2.0= Version"), walk.get(1));
    assertTrue(walk.contains(P + "1.2.2.10.1.0=" + com.ibm.internet.nd.manager.MGR_Manager.getInterval()), walk.toString());
    // The last answered object is the manager version, so nothing after it answers within the
    // prefix.
    assertTrue(walk.get(walk.size() - 1).startsWith(P + "1.2.2.10.9.0=Manager Version"), walk.toString());
  }

  @Test
  void satesterRunsAFileOffline() throws Exception {
    // Reuses the running sub-agent thread if one exists; otherwise a new SNM_SaThread is made for
    // the tester.
    if (!SRV_ConfigServer.bSatRunning) {
      SRV_ConfigServer.sat = new SNM_SaThread("public", "tester.log");
    }
    // The file mixes upper and lower case commands, a getnext with two OIDs, a comment line and a
    // get of column 99, which does not exist.
    Path f = Files.writeString(Files.createDirectories(dir.resolve("Tests")).resolve("t.txt"), "GET " + P + "1.2.1.1.1.0\ngetnext " + P + "1.2.1.1.14.0 "
        + P + "1.2.1.1.15.0\n# comment\nget " + P + "1.2.1.1.99.0\n");
    // The tester takes the tokens runfile and a path, and writes its results next to the file with
    // a .out suffix.
    SRV_ConfigServer.sat.setSaTester(new StringTokenizer("runfile " + f));
    String out = Files.readString(Path.of(f + ".out"));
    assertTrue(out.contains("oid=" + P + "1.2.1.1.1.0 type=5(IpAddress) value=127.0.0.1"), out);
    // The getnext of column 14 answers column 15, whose type prints as 134.
    assertTrue(out.contains("oid=" + P + "1.2.1.1.15.0 type=134"), out);
    assertFalse(out.contains("ERROR"), out);
    // The missing column yields a noSuchObject result rather than an ERROR line.
    assertTrue(out.contains("type=15(noSuchObject)"), out);
  }

  /**
   * Builds a new SNM_SubAgent for each lookup and returns the result, which holds the answered
   * type and OID.
   */
  private static SNM_Result get(String oid, boolean next) throws Exception {
    SNM_SubAgent sa = new SNM_SubAgent();
    SNM_Result r = new SNM_Result();
    if (next) {
      sa.getNext(new Oid(oid), r);
    } else {
      sa.get(new Oid(oid), r);
    }
    return r;
  }

  @Test
  void mibMasksDecideWhatExists() throws Exception {
    // The sub-agent lookups need the static log that an SNM_SaThread sets up; the check keeps an
    // existing one in place.
    if (null == SNM_SaThread.saLog) {
      new SNM_SaThread("public", "masks.log");
    }
    // 15 is the type that the tester output names noSuchObject; 16 answers a known scalar asked
    // with an instance other than 0.
    assertEquals(9, get(P + "1.2.1.1.2.0", false).getType());            // scalar
    assertEquals(15, get("1.3.6.1.4.1.2.6.145.1.2.1.1.2.0", false).getType()); // another prefix
    assertEquals(15, get(P + "1.3.1.1.2.0", false).getType());            // not under extensions
    assertEquals(16, get(P + "1.2.1.1.2.5", false).getType());            // a scalar's instance is 0
    assertEquals(15, get(P + "1.2.1.1.16.0", false).getType());           // past the last column
    // a getNext before the first object answers the first object; past the configuration branch, endOfMibView
    assertEquals(P + "1.2.1.1.1.0", get(P + "1", true).getOid().asString());
    SNM_Result end = get(P + "1.2.3", true);
    assertEquals(17, end.getType());
    // endOfMibView hands back the requested OID unchanged.
    assertEquals(P + "1.2.3", end.getOid().asString());
    // From one scalar's instance, getNext moves to the next column's instance 0.
    assertEquals(P + "1.2.1.1.3.0", get(P + "1.2.1.1.2.0", true).getOid().asString());
  }

  /** HA information that lists its reach targets and heartbeats out of address order. */
  static class UnsortedHaKernel extends CMN_KernelInterface {
    public int getHAInfo(SRVHaInfo i) {
      i.haHBCount = 2;
      i.haLocal_Address = new int[] {0x7f000002, 0x7f000001};
      i.haRemote_Address = new int[] {0x7f000003, 0x7f000004};
      i.haReachCount = 2;
      i.haAddress = new int[] {0x7f000002, 0x7f000001};
      i.haAddress_status = new int[] {2, 1};
      return 0;
    }
  }

  @Test
  void haTableRowsAnswerForTheirOwnIndex() throws Exception {
    if (null == SNM_SaThread.saLog) {
      new SNM_SaThread("public", "ha.log");
    }
    CMN_KernelInterface api = SRV_ConfigServer.api;
    // Swaps the shared kernel interface; the finally block puts the original back for the other
    // tests.
    SRV_ConfigServer.api = new UnsortedHaKernel();
    try {
      // The number given to each table matches the table arc in the queried OIDs, 7 here and 8 for
      // the heartbeat table.
      SNM_ReachStatTbl reach = new SNM_ReachStatTbl(7);
      reach.delIndexEntry("");
      SNM_Result r = new SNM_Result();
      reach.get(new Oid(P + "1.2.3.7.1.1.127.0.0.1"), r);
      assertEquals("127.0.0.1", String.valueOf(r.getObjValue()));
      reach.get(new Oid(P + "1.2.3.7.1.2.127.0.0.1"), r);
      assertEquals(1, r.getObjValue());

      SNM_HrtBeatCnfgTbl heartbeat = new SNM_HrtBeatCnfgTbl(8);
      heartbeat.delIndexEntry("");
      heartbeat.get(new Oid(P + "1.2.3.8.1.2.127.0.0.1.127.0.0.4"), r);
      assertEquals("127.0.0.4", String.valueOf(r.getObjValue()));
    } finally {
      SRV_ConfigServer.api = api;
    }
  }

  @Test
  void dpiPacketsRoundTripAndAwaitCodes() throws Exception {
    CMNsnmpDPIinterface dpi = new CMNsnmpDPIinterface();
    CMNsnmpDPIsetValue v = new CMNsnmpDPIsetValue();
    v.strValue = "abcdef";
    // Limits the string value to its first three characters, which the response shows as abc.
    v.strLen = 3;
    // A first handle of 0 starts a new chain of set values; later calls pass the returned handle
    // to append, and they return it again.
    long vb = dpi.mkDPIset(0, P, "1.2.1.1.2.0", 9, v);
    // Type 5 takes intValue; 0x7f000001 arrives as the four bytes 127, 0, 0, 1.
    v.intValue = 0x7f000001;
    assertEquals(vb, dpi.mkDPIset(vb, P, "1.2.1.1.1.0", 5, v));
    // With type 129, -2 goes out as the four bytes FF FF FF FE.
    v.intValue = -2;
    dpi.mkDPIset(vb, P, "1.2.1.1.4.0", 129, v);
    // An unknown type returns 0 and adds nothing, so the response ends up with three bindings.
    assertEquals(0, dpi.mkDPIset(vb, P, "x", 99, v));                      // unknown type

    // a GETNEXT from the master agent, parsed, then answered under the same packet id
    DpiPacket q = new DpiPacket(DpiPacket.GETNEXT, 77);
    q.addVarBind(P, "1.2.1");
    // Listens on loopback for the library's DPI connection; the backlog holds that connection
    // until accept.
    try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
      Socket fake = null;
      int h;
      // the library learns the DPI port by SNMP: answer its query from a tiny UDP responder
      try (java.net.DatagramSocket udp = new java.net.DatagramSocket(0, java.net.InetAddress.getByName("127.0.0.1"))) {
        System.setProperty(CMNsnmpDPIinterface.DPI_AGENT_PORT_PROPERTY, "" + udp.getLocalPort());
        Thread t = new Thread(() -> {
          try {
            byte[] b = new byte[1500];
            java.net.DatagramPacket p = new java.net.DatagramPacket(b, b.length);
            udp.receive(p);
            // BigInteger gives the port as minimal big-endian two's-complement bytes, the content
            // form of a BER integer.
            byte[] port = java.math.BigInteger.valueOf(server.getLocalPort()).toByteArray();
            byte[] oid = {0x06, 0x0b, 0x2b, 6, 1, 4, 1, 2, 2, 1, 1, 1, 0};
            // Each layer is wrapped behind a tag and a one-byte length, so the reply only works
            // while every part stays under 128 bytes.
            byte[] vbv = cat(oid, cat(new byte[] {2, (byte) port.length}, port));
            byte[] list = cat(new byte[] {0x30, (byte) (vbv.length + 2), 0x30, (byte) vbv.length}, vbv);
            byte[] pdu = cat(new byte[] {2, 1, 1, 2, 1, 0, 2, 1, 0}, list);
            byte[] msg = cat(cat(new byte[] {2, 1, 0, 4, 6}, "public".getBytes()), cat(new byte[] {(byte) 0xA2, (byte) pdu.length}, pdu));
            byte[] all = cat(new byte[] {0x30, (byte) msg.length}, msg);
            udp.send(new java.net.DatagramPacket(all, all.length, p.getSocketAddress()));
          } catch (Exception e) {
            throw new RuntimeException(e);
          }
        });
        t.start();
        h = dpi.DPIconnectToAgentTCP("localhost", "public");
        // Waits for the responder before the try block closes the UDP socket.
        t.join();
      }
      assertTrue(h > 0);
      fake = server.accept();
      CMN_longWrapper p = new CMN_longWrapper(), len = new CMN_longWrapper();
      assertEquals(-7, dpi.DPIawaitPacketFromAgent(h, 1, p, len));          // nothing yet: try again
      fake.getOutputStream().write(q.encode());
      assertEquals(0, dpi.DPIawaitPacketFromAgent(h, 5, p, len));
      CMNsnmpDPIhdr hdr = new CMNsnmpDPIhdr();
      // Parsing fills hdr; a GETNEXT reports type 2, and getNext_oid is the prefix joined to the
      // requested instance.
      assertEquals(0, dpi.pDPIpacket(p.getValue(), hdr));
      assertEquals(2, hdr.packetType);
      assertEquals(P + "1.2.1", hdr.getNext_oid);
      // The reply is built from the parsed header, so it carries packet id 77, and it takes the
      // chain of set values built above.
      long resp = dpi.mkDPIresponse(hdr.hdr_p, 0, 0, vb);
      assertEquals(0, dpi.DPIsendPacketToAgent(h, resp, dpi.DPIpacketLen(resp)));
      DpiPacket a = DpiPacket.read(fake.getInputStream());
      assertEquals(DpiPacket.RESPONSE, a.type);
      assertEquals(77, a.id);
      assertEquals(3, a.varBinds.size());
      assertEquals(P + "1.2.1.1.2.0", a.varBinds.get(0).oid());
      assertEquals("abc", new String(a.varBinds.get(0).value));
      assertArrayEquals(new byte[] {127, 0, 0, 1}, a.varBinds.get(1).value);
      assertArrayEquals(new byte[] {-1, -1, -1, -2}, a.varBinds.get(2).value);
      assertEquals(129, a.varBinds.get(2).type);
      fake.close();
      assertEquals(-3, dpi.DPIawaitPacketFromAgent(h, 5, p, len));          // lost: reconnect
      // A handle that was never returned gives -6.
      assertEquals(-6, dpi.DPIawaitPacketFromAgent(h + 1000, 1, p, len));
    }
    // Short, malformed input must throw IOException rather than yield a partial packet.
    assertThrows(java.io.IOException.class, () -> DpiPacket.read(new ByteArrayInputStream(new byte[] {0, 3, 1, 2, 0})));
  }

  /**
   * Returns a new array holding a's bytes followed by b's.
   */
  private static byte[] cat(byte[] a, byte[] b) {
    byte[] r = java.util.Arrays.copyOf(a, a.length + b.length);
    System.arraycopy(b, 0, r, a.length, b.length);
    return r;
  }
}

/*
 * Exercises the SNMP manager session against two in-process SwitchAgent instances on free loopback
 * ports: "nal" serves GET, GETNEXT and SET and their error replies, and "cco" serves request
 * splitting. Both agents and the API initialization are shared by every test in the class, so
 * values written by the SET in getWalkAndSet remain on the agent for later tests. The helpers open
 * a session on an agent's port and build a PDU from alternating OID and value arguments. count
 * drains a socket that never answers, so a test can see how many datagrams a session sent.
 */
package com.ibm.internet.nd.snmpmgr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.internet.nd.stubs.switchagent.SwitchAgent;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The manager library against the switch agent stand-in on a loopback port. */
class SMG_SnmpSessionTest {
  /**
   * Prefix for the nal agent's objects; tests append the rest of the OID, including the trailing
   * ".0" of a scalar.
   */
  static final String NAL = "1.3.6.1.4.1.1872.2.1.";
  static SwitchAgent nal, cco;

  /**
   * Port 0 lets each agent take a free port, read back through getPort; the API is initialized
   * once, after both agents are up.
   */
  @BeforeAll
  static void start() throws Exception {
    nal = new SwitchAgent("nal", "127.0.0.1", 0, null, null).start();
    cco = new SwitchAgent("cco", "127.0.0.1", 0, null, null).start();
    SMG_SnmpV1API.initialize(true);
  }

  @AfterAll
  static void stop() {
    nal.close();
    cco.close();
  }

  static SMG_SnmpSession open(SwitchAgent a, String read, String write, int retries, int timeout) throws Exception {
    return SMG_SnmpSession.open("127.0.0.1", read, write, retries, timeout, a.getPort());
  }

  /**
   * bindings alternate OID string and value, so an odd count throws ArrayIndexOutOfBoundsException
   * at the last pair, and no bindings gives an empty request of the given operation.
   */
  static SMG_SnmpPDU request(SMG_SnmpSession s, int operation, Object... bindings) {
    SMG_SnmpPDU pdu = s.makePDU();
    pdu.operation = operation;
    for (int i = 0; i < bindings.length; i += 2) {
      pdu.addVarBind((String)bindings[i], (java.io.Serializable)bindings[i + 1]);
    }
    return pdu;
  }

  @Test
  void getWalkAndSet() throws Exception {
    SMG_SnmpSession s = open(nal, "public", "private", 1, 2000);
    SMG_SnmpPDU r = s.send(request(s, SMG_SnmpPDU.GET, NAL + "2.1.7.0", new SMG_Null(), NAL + "8.2.5.1.3.2", new SMG_Null()));
    assertEquals(0, r.errorStatus);
    assertEquals("10.0.1", ((SMG_OctetString)r.varBindAt(0).getVar()).toDisplayString());
    assertEquals(2500L, ((SMG_LongInput)r.varBindAt(1).getVar()).getValue());
    // GETNEXT walk of the real-server address column, continuing from each reply
    SMG_OID column = new SMG_OID(NAL + "5.2.1.2");
    List<String> rows = new ArrayList<>();
    SMG_SnmpPDU pdu = s.makePDU();
    pdu.addVarBind(column);
    while (true) {
      pdu.operation = SMG_SnmpPDU.GETNEXT;
      r = s.send(pdu);
      assertEquals(0, r.errorStatus);
      // The walk ends at the first OID outside the column, and the assertion pins that OID to the
      // first row of column 4.
      if (!r.firstVarBind().getOID().startsWith(column)) {
        assertEquals(NAL + "5.2.1.4.1", r.firstVarBind().getOID().toString());
        break;
      }
      rows.add(r.firstVarBind().getOID() + "=" + r.firstVarBind().getVar());
      // The reply holds the last OID returned, so sending it again continues from that row; this
      // is why the operation is set again at the top of each round.
      pdu = r;
    }
    assertEquals(List.of(NAL + "5.2.1.2.1=127.0.0.21", NAL + "5.2.1.2.2=127.0.0.22"), rows);
    // SET with the write community, then GET sees the new values
    SMG_SnmpPDU set = request(s, SMG_SnmpPDU.SET, NAL + "5.3.1.3.2", Integer.valueOf(7), NAL + "2.1.12.0", new SMG_OctetString("renamed"));
    assertEquals(0, s.send(set).errorStatus);
    r = s.send(request(s, SMG_SnmpPDU.GET, NAL + "5.3.1.3.2", new SMG_Null(), NAL + "2.1.12.0", new SMG_Null()));
    assertEquals(Integer.valueOf(7), r.varBindAt(0).getVar());
    assertEquals("renamed", ((SMG_OctetString)r.varBindAt(1).getVar()).toDisplayString());
    // errors name the binding: a missing object, and a read-only one
    r = s.send(request(s, SMG_SnmpPDU.GET, NAL + "2.1.7.0", new SMG_Null(), NAL + "2.1.99.0", new SMG_Null()));
    assertEquals(SMG_SnmpPDU.NOSUCHNAME, r.errorStatus);
    // errorIndex counts from 1, so 2 names the second binding, the missing object.
    assertEquals(2, r.errorIndex);
    // A plain String value is sent, and the agent answers READONLY for the object.
    r = s.send(request(s, SMG_SnmpPDU.SET, NAL + "2.1.7.0", "9.0"));
    assertEquals(SMG_SnmpPDU.READONLY, r.errorStatus);
  }

  @Test
  void wrongCommunityGetsTheAgentsError() throws Exception {
    // With retries 0 only one attempt is made, and the agent answers with an error status instead
    // of staying silent.
    SMG_SnmpSession wrong = open(nal, "nobody", "nobody", 0, 2000);
    assertEquals(SMG_SnmpPDU.AUTH_ERR, wrong.send(request(wrong, SMG_SnmpPDU.GET, NAL + "2.1.7.0", new SMG_Null())).errorStatus);
    // the read community may not SET
    SMG_SnmpSession readOnly = open(nal, "public", "public", 0, 2000);
    SMG_SnmpPDU r = readOnly.send(request(readOnly, SMG_SnmpPDU.SET, NAL + "5.3.1.3.1", Integer.valueOf(3)));
    assertEquals(SMG_SnmpPDU.AUTH_ERR, r.errorStatus);
    // The same community can still read that object, so only the SET was refused.
    assertEquals(0, readOnly.send(request(readOnly, SMG_SnmpPDU.GET, NAL + "5.3.1.3.1", new SMG_Null())).errorStatus);
  }

  @Test
  void deadPortTimesOutAfterTheRetriesThenFailsFast() throws Exception {
    // A bound socket that never replies; the session's datagrams queue in its buffer until count
    // reads them.
    try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
      SMG_SnmpSession s = SMG_SnmpSession.open("127.0.0.1", "public", "public", 2, 150, silent.getLocalPort());
      long t0 = System.currentTimeMillis();
      SMG_SnmpPDU r = s.send(request(s, SMG_SnmpPDU.GET, NAL + "2.1.7.0", new SMG_Null()));
      assertEquals(SMG_SnmpPDU.TIMEOUT, r.errorStatus);
      // With 2 retries and a 150 ms timeout there are three waits, so at least 3 × 150 = 450 ms
      // pass.
      assertTrue(System.currentTimeMillis() - t0 >= 3 * 150);
      assertEquals(3, count(silent), "one send and two retries");
      // The statistics count one timeout per failed request, not one per attempt.
      assertEquals(1, s.getSnmpStats().timeouts);
      // the second timeout in a row, with no backup address, starts the session's TIMEOUT period
      assertEquals(SMG_SnmpPDU.TIMEOUT, s.send(request(s, SMG_SnmpPDU.GET, NAL + "2.1.7.0", new SMG_Null())).errorStatus);
      // The first count drained the first request's datagrams, so these 3 come from the second
      // send alone.
      assertEquals(3, count(silent));
      r = s.send(request(s, SMG_SnmpPDU.GET, NAL + "2.1.7.0", new SMG_Null()));
      assertEquals(SMG_SnmpPDU.TIMEOUT, r.errorStatus);
      // The third request gets TIMEOUT without any datagram reaching the socket.
      assertEquals(0, count(silent), "nothing is sent during the TIMEOUT period");
      s.close();
    }
  }

  /**
   * Reads until 100 ms pass with nothing received and returns the number of packets; the socket is
   * left empty, so each call counts only what arrived since the one before.
   */
  static int count(DatagramSocket s) throws Exception {
    s.setSoTimeout(100);
    int n = 0;
    try {
      while (true) {
        s.receive(new DatagramPacket(new byte[2048], 2048));
        n++;
      }
    } catch (java.net.SocketTimeoutException e) {
      return n;
    }
  }

  @Test
  void largeRequestIsSplitAndTheRepliesMerged() throws Exception {
    SMG_SnmpSession s = open(cco, "public", "public", 1, 2000);
    String svc = "1.3.6.1.4.1.2467.1.15.2.1.", idx1 = ".4.115.118.99.49", idx2 = ".4.115.118.99.50";
    SMG_SnmpPDU pdu = s.makePDU();
    pdu.operation = SMG_SnmpPDU.GET;
    // Twelve alternating copies of the same two objects, then two more bindings, fourteen in all.
    for (int i = 0; i < 12; i++) {
      pdu.addVarBind(svc + "20" + (i % 2 == 0 ? idx1 : idx2));
    }
    pdu.addVarBind(svc + "21" + idx1);
    pdu.addVarBind(svc + "5" + idx2);
    // The encoded request must exceed the size the assertion names, so sendPDUs has to send it in
    // several pieces.
    assertTrue(SMG_SnmpAsn1.encode(pdu, s.getSecurityInfo()).length > 242, "too large for one GET message");
    SMG_SnmpPDU r = s.sendPDUs(pdu);
    assertEquals(SMG_SnmpPDU.NOSUCHNAME, r.errorStatus);
    // errorIndex 13 names the thirteenth binding of the whole request, the "21" object, even
    // though it failed inside one piece.
    assertEquals(13, r.errorIndex, "the index points into the merged list");
    assertEquals(14, r.varBindListSize());
    // an agent's error reply echoes the request's NULLs, so values here show a separate piece
    assertEquals(Integer.valueOf(3), r.varBindAt(10).getVar());
    assertEquals(Integer.valueOf(5), r.varBindAt(11).getVar());
    // Removing zero-based index 12, the binding errorIndex 13 pointed at, leaves 13 bindings that
    // all resolve.
    pdu.removeVarBindAt(12);
    r = s.sendPDUs(pdu);
    assertEquals(0, r.errorStatus);
    assertEquals(13, r.varBindListSize());
    assertEquals(Integer.valueOf(80), r.varBindAt(12).getVar());
    // the SMG_Snmp wrapper reaches the agent on the port it is given
    assertEquals(3, new SMG_Snmp("127.0.0.1", cco.getPort(), 2000, "public").getActiveConnections("4.115.118.99.49"));
  }

  @Test
  void sendPDUsWithoutBindingsOrWithOneOversizedBinding() throws Exception {
    SMG_SnmpSession s = open(cco, "public", "public", 1, 2000);
    // With no bindings, sendPDUs still returns status 0 and an empty binding list.
    SMG_SnmpPDU r = s.sendPDUs(request(s, SMG_SnmpPDU.GET));
    assertEquals(0, r.errorStatus);
    assertEquals(0, r.varBindListSize());
    // 150 arcs of ".200" make one binding whose encoding is large on its own; the result carries
    // NOSUCHNAME with that single binding.
    StringBuilder oid = new StringBuilder("1.3.6.1.4.1.2467");
    for (int i = 0; i < 150; i++) {
      oid.append(".200");
    }
    r = s.sendPDUs(request(s, SMG_SnmpPDU.GET, oid.toString(), new SMG_Null()));
    assertEquals(SMG_SnmpPDU.NOSUCHNAME, r.errorStatus);
    assertEquals(1, r.varBindListSize());
  }

  @Test
  void sessionSwitchesToABackupAddressThatAnswers() throws Exception {
    // nothing answers on 127.0.0.2 at the agent's port; the agent is bound to 127.0.0.1 only
    SMG_SnmpSession s = SMG_SnmpSession.open("127.0.0.2", "public", "private", 0, 150, nal.getPort());
    s.addBackupAddress("127.0.0.1");
    // Two timeouts in a row, as in the dead-port test, are what lead the session to the backup
    // address.
    assertEquals(SMG_SnmpPDU.TIMEOUT, s.send(request(s, SMG_SnmpPDU.GET, NAL + "2.1.7.0", new SMG_Null())).errorStatus);
    assertEquals(SMG_SnmpPDU.TIMEOUT, s.send(request(s, SMG_SnmpPDU.GET, NAL + "2.1.7.0", new SMG_Null())).errorStatus);
    // The address change is polled for up to 40 × 50 ms = 2 s before the assertion checks it.
    for (int i = 0; i < 40 && !"127.0.0.1".equals(s.getCurrentAddress()); i++) {
      Thread.sleep(50);
    }
    assertEquals("127.0.0.1", s.getCurrentAddress());
    assertEquals(0, s.send(request(s, SMG_SnmpPDU.GET, NAL + "2.1.7.0", new SMG_Null())).errorStatus);
  }
}

/*
 * Tests the SNMP manager's PDU coding. It covers the text printed by SMG_SnmpPDU.main, a v1 SET
 * that must come back unchanged through SMG_SnmpAsn1 for each value type, OID order, prefix and
 * BER length, and SMG_SnmpMetaPDU index building. It also covers truncated input, which must
 * decode to DECODEERROR, and the v2 REPORT and GETBULK forms with short and long length encodings.
 */
package com.ibm.internet.nd.snmpmgr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The PDU self-test, and the OID and BER rules the encoder and decoder rest on. */
class SMG_SnmpPDUTest {

  @Test
  void selfTestEncodesAndPrintsTheGetPdu() {
    PrintStream out = System.out;
    ByteArrayOutputStream o = new ByteArrayOutputStream();
    try {
      // Captures standard output; the finally block restores it even if main throws.
      System.setOut(new PrintStream(o, true));
      SMG_SnmpPDU.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    String s = o.toString();
    assertTrue(s.contains("operation=GET requestId=99"), s);
    assertTrue(s.contains("(1.3.3.4.5 = This ia a string, 1.3.3 = This toooooo, 1.3.18 = 34, 1.3.5 = 1.3.4.6.34, "
                          + "1.3.0.0.2.1.1.2.3.4.5.6 = NULL,"), s);
    assertTrue(s.contains("elapsed = "), s);
  }

  @Test
  void setPduRoundTripsEveryValueType() throws Exception {
    SMG_SnmpPDU pdu = new SMG_SnmpPDU();
    pdu.operation = SMG_SnmpPDU.SET;
    // 70000 takes three content bytes as a BER integer.
    pdu.requestId = 70000;
    // Boundary values: -1 needs one byte, 128 needs two because its high bit is set, and MIN_VALUE
    // needs four. The counter 0xFFFFFFFF takes a leading zero to stay unsigned. The OID arc
    // 4294967296 exceeds 32 bits, and 300 octets need a long-form length.
    Serializable[] values = {
      Integer.valueOf(-1), Integer.valueOf(128), Integer.valueOf(Integer.MIN_VALUE),
      new SMG_Counter(0xFFFFFFFFL), new SMG_Gauge(0x80L), new SMG_TimeTicks(123456L),
      new SMG_IPAddress(new byte[] {127, 0, 0, (byte)200}, 0), new SMG_OID("1.3.6.1.4294967296.0"),
      new SMG_OctetString(new byte[300]), new SMG_OctetString("text")
    };
    for (int i = 0; i < values.length; i++) {
      // Arcs run from 0 to 1800, so every arc from 200 on takes two bytes.
      pdu.addVarBind("1.3.6.1.4.1." + (200 * i) + ".0", values[i]);
    }
    byte[] b = SMG_SnmpAsn1.encode(pdu, new SMG_SessionInfoCommString("public", "private"));
    SMG_SnmpPDU back = SMG_SnmpAsn1.decodePDU(b, b.length);
    // A SET is sent with the second community string of the session info.
    assertEquals("private", back.communityString.toDisplayString());
    assertEquals(SMG_SnmpPDU.SET, back.operation);
    assertEquals(70000, back.requestId);
    for (int i = 0; i < values.length; i++) {
      assertEquals(pdu.varBindAt(i), back.varBindAt(i), "binding " + i);
    }
    assertEquals(new SMG_OctetString("text"), back.varBindAt(9).getVar());
  }

  @Test
  void oidOrderPrefixAndEncodedLength() throws Exception {
    SMG_OID a = new SMG_OID("1.3.6.1.9"), b = new SMG_OID(".1.3.6.1.10"), p = new SMG_OID("1.3.6.1");
    // Arcs compare as numbers, so 9 sorts before 10, a prefix sorts before its extensions, and a
    // leading dot is ignored.
    assertTrue(a.compareTo(b) < 0 && b.compareTo(a) > 0 && p.compareTo(a) < 0);
    assertEquals(0, a.compareTo(new SMG_OID(a)));
    assertTrue(b.startsWith(p) && !p.startsWith(b));
    assertEquals("1.3.6.1.9.1.3.6.1", a.concatenate(p).toString());
    assertEquals("1.3.6.1.9", a.toString());
    long[] arcs = {1, 3, 127, 128, 16383, 16384, 0xFFFFFFFFL};
    SMG_OID big = new SMG_OID(arcs);
    // 1 byte for 1.3, then 1, 2, 2, 3 and 5 bytes
    assertEquals(14, big.getBERlength());
    SMG_SnmpPDU pdu = new SMG_SnmpPDU();
    pdu.communityString = new SMG_OctetString("c");
    pdu.addVarBind(big);
    byte[] enc = SMG_SnmpAsn1.encode(pdu);
    assertArrayEquals(arcs, SMG_SnmpAsn1.decodePDU(enc).firstVarBind().getOID().value);
  }
  @Test
  void indexWithASlotMappedToSeveralParts() {
    int[] format = {SMG_SnmpMetaPDU.INTEGER_TYPE, SMG_SnmpMetaPDU.OCTET_TYPE};
    SMG_InstrumentationMapper pair = index -> new Serializable[] {Integer.valueOf(1), Integer.valueOf(2)};
    // The mapper turns the first slot into two integers, matching its part count of 2. The octet
    // slot adds its length, 2, then each character, giving {1, 2, 2, 'a', 'b'}.
    int[] index = SMG_SnmpMetaPDU.getIndex(new Serializable[] {"pair", "ab"}, format, new int[] {2, 1},
                                           new Object[] {pair, null});
    assertArrayEquals(new int[] {1, 2, 2, 'a', 'b'}, index);
  }

  @Test
  void truncatedPacketDecodesAsADecodeError() throws Exception {
    SMG_SessionInfoCommString info = new SMG_SessionInfoCommString("public", "public");
    SMG_SnmpPDU pdu = new SMG_SnmpPDU();
    pdu.operation = SMG_SnmpPDU.RESPONSE;
    pdu.requestId = 5;
    pdu.addVarBind("1.3.6.1.2.1.1.5.0", new SMG_OctetString("switch1"));
    byte[] b = SMG_SnmpAsn1.encode(pdu, info);
    // Dropping the last 3 bytes leaves lengths that claim more bytes than remain; the decoder must
    // report this in errorStatus.
    SMG_SnmpPDU back = SMG_SnmpAsn1.decodePDU(Arrays.copyOf(b, b.length - 3), b.length - 3);
    assertEquals(SMG_SnmpPDU.DECODEERROR, back.errorStatus);

    SMG_SnmpV2PDU v2 = new SMG_SnmpV2PDU();
    v2.operation = SMG_SnmpPDU.RESPONSE;
    v2.requestId = 6;
    v2.addVarBind("1.3.6.1.2.1.1.5.0", new SMG_OctetString("switch1"));
    b = SMG_SnmpAsn1.encodeV2PDU(v2, info);
    assertEquals(SMG_SnmpPDU.DECODEERROR, SMG_SnmpAsn1.decodeV2PDU(Arrays.copyOf(b, b.length - 3), b.length - 3).errorStatus);
    // cut inside the community name
    assertEquals(SMG_SnmpPDU.DECODEERROR, SMG_SnmpAsn1.decodeV2PDU(Arrays.copyOf(b, 6), 6).errorStatus);
  }

  @Test
  void v2ReportGetBulkAndLongCommunityEncode() throws Exception {
    SMG_SessionInfoCommString info = new SMG_SessionInfoCommString("public", "public");
    SMG_SnmpV2PDU report = new SMG_SnmpV2PDU();
    report.operation = SMG_SnmpPDU.REPORT;
    report.addVarBind("1.3.6.1.6.3.15.1.1.4.0", new SMG_Counter(3));
    byte[] b = SMG_SnmpAsn1.encodeV2PDU(report, info);
    SMG_SnmpV2PDU back = SMG_SnmpAsn1.decodeV2PDU(b, b.length);
    assertEquals(SMG_SnmpPDU.REPORT, back.operation);
    assertTrue(back.toString().contains(" operation=REPORT "), back.toString());
    // Encoding the decoded report again must give the identical bytes.
    assertArrayEquals(b, SMG_SnmpAsn1.encodeV2PDU(back, info));

    // a get-bulk request carries NULLs, whatever values its bindings hold
    SMG_SnmpV2PDU bulk = new SMG_SnmpV2PDU();
    bulk.operation = SMG_SnmpPDU.GETBULK;
    bulk.maxRepetitions = 10;
    bulk.addVarBind("1.3.6.1.2.1.1", Integer.valueOf(7));
    b = SMG_SnmpAsn1.encodeV2PDU(bulk, info);
    // The whole message is short enough for a short-form length, so byte 1 equals the length minus
    // the tag and length bytes.
    assertEquals(b.length - 2, b[1]);
    back = SMG_SnmpAsn1.decodeV2PDU(b, b.length);
    assertEquals(10, back.maxRepetitions);
    assertEquals("1.3.6.1.2.1.1", back.firstVarBind().getOID().toString());

    // a community of 128 bytes or more takes a long-form length
    SMG_SnmpV2PDU get = new SMG_SnmpV2PDU();
    get.operation = SMG_SnmpPDU.GET;
    get.addVarBind("1.3.6.1.2.1.1.1.0");
    String community = "c".repeat(200);
    b = SMG_SnmpAsn1.encodeV2PDU(get, new SMG_SessionInfoCommString(community, community));
    // 0x81 means one length byte follows; masking with 0xff reads it unsigned, since lengths of
    // 128 or more are negative as a Java byte.
    assertEquals((byte)0x81, b[1]);
    assertEquals(b.length - 3, b[2] & 0xff);
  }
}

package com.ibm.internet.nd.dns.nameserver;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A DNS message in its wire format (RFC 1035): a query is parsed (header and its one question) and
 * answered, either with one A record of the chosen address or with an error code and no record. A
 * message made from a site name alone holds that name's labels for the answers of the site.
 */
public class DNS_Message {
  public static final int TYPE_A = 1;
  public static final int TYPE_ANY = 255;
  public static final int CLASS_IN = 1;
  public static final int RCODE_FORMAT_ERROR = 1;
  public static final int RCODE_SERVER_FAILURE = 2;
  public static final int RCODE_NAME_ERROR = 3;
  public static final int RCODE_NOT_IMPLEMENTED = 4;

  private int _iId;
  private int _iFlags;
  private final String _sName;
  private byte[] _abQuestion;
  private int _iType = TYPE_A;
  private int _iClass = CLASS_IN;

  /** A message for the site name: its question section is the name's labels, type A, class IN. */
  public DNS_Message(String sName) {
    _sName = sName;
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    for (String sLabel : sName.split("\\.")) {
      if (!sLabel.isEmpty()) {
        b.write(sLabel.length());
        b.writeBytes(sLabel.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
      }
    }
    b.write(0);
    b.write(0);
    b.write(TYPE_A);
    b.write(0);
    b.write(CLASS_IN);
    _abQuestion = b.toByteArray();
  }

  private DNS_Message(int iId, int iFlags, String sName, byte[] abQuestion, int iType, int iClass) {
    _iId = iId;
    _iFlags = iFlags;
    _sName = sName;
    _abQuestion = abQuestion;
    _iType = iType;
    _iClass = iClass;
  }

  /**
   * @return the query held in ab[iOff..iOff+iLen), null when it is not a well formed standard query with
   * one question (a response, another opcode, a truncated message or a bad name).
   */
  public static DNS_Message parse(byte[] ab, int iOff, int iLen) {
    if (iLen < 12) {
      return null;
    }
    int iId = u16(ab, iOff);
    int iFlags = u16(ab, iOff + 2);
    // QR must be 0 (a query), the opcode 0 (QUERY), and exactly one question
    if (0 != (iFlags & 0x8000) || 0 != (iFlags & 0x7800) || 1 != u16(ab, iOff + 4)) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    int i = iOff + 12;
    int iEnd = iOff + iLen;
    while (i < iEnd && 0 != ab[i]) {
      int n = ab[i] & 0xff;
      if (n > 63 || i + 1 + n > iEnd) {
        return null;
      }
      if (sb.length() > 0) {
        sb.append('.');
      }
      sb.append(new String(ab, i + 1, n, java.nio.charset.StandardCharsets.ISO_8859_1));
      i += 1 + n;
    }
    if (i + 5 > iEnd || 0 == sb.length()) {
      return null;
    }
    int iType = u16(ab, i + 1);
    int iClass = u16(ab, i + 3);
    byte[] abQuestion = new byte[i + 5 - (iOff + 12)];
    System.arraycopy(ab, iOff + 12, abQuestion, 0, abQuestion.length);
    return new DNS_Message(iId, iFlags, sb.toString(), abQuestion, iType, iClass);
  }

  /** @return the id and flags of a message too short or malformed to parse, for its error answer; null if none. */
  public static byte[] formatError(byte[] ab, int iOff, int iLen) {
    if (iLen < 12 || 0 != (ab[iOff + 2] & 0x80)) {
      return null;
    }
    byte[] r = new byte[12];
    r[0] = ab[iOff];
    r[1] = ab[iOff + 1];
    r[2] = (byte) (0x80 | (ab[iOff + 2] & 0x79));
    r[3] = (byte) RCODE_FORMAT_ERROR;
    return r;
  }

  public String getName() { return _sName; }
  public int getId() { return _iId; }
  public int getType() { return _iType; }

  /** @return true when the question asks for an address record (type A or ANY, class IN). */
  public boolean asksForAddress() {
    return (TYPE_A == _iType || TYPE_ANY == _iType) && CLASS_IN == _iClass;
  }

  /** @return the authoritative answer: one A record of the address (none for another type) with the TTL. */
  public byte[] answer(String sAddress, int iTTL) throws UnknownHostException {
    byte[] abAddr = InetAddress.getByName(sAddress).getAddress();
    boolean bRecord = asksForAddress() && 4 == abAddr.length;
    ByteArrayOutputStream b = header(0, bRecord ? 1 : 0);
    if (bRecord) {
      // the name is a pointer to the question's name at offset 12
      b.writeBytes(new byte[] {(byte) 0xc0, 12, 0, TYPE_A, 0, CLASS_IN,
        (byte) (iTTL >>> 24), (byte) (iTTL >>> 16), (byte) (iTTL >>> 8), (byte) iTTL, 0, 4});
      b.writeBytes(abAddr);
    }
    return b.toByteArray();
  }

  /** @return the answer with the error code and no record. */
  public byte[] error(int iRcode) {
    return header(iRcode, 0).toByteArray();
  }

  private ByteArrayOutputStream header(int iRcode, int iAnswers) {
    ByteArrayOutputStream b = new ByteArrayOutputStream(_abQuestion.length + 28);
    // QR, AA and the query's RD; RA is not offered
    int iFlags = 0x8400 | (_iFlags & 0x0100) | iRcode;
    b.writeBytes(new byte[] {(byte) (_iId >>> 8), (byte) _iId, (byte) (iFlags >>> 8), (byte) iFlags,
      0, 1, 0, (byte) iAnswers, 0, 0, 0, 0});
    b.writeBytes(_abQuestion);
    return b;
  }

  private static int u16(byte[] ab, int i) {
    return ((ab[i] & 0xff) << 8) | (ab[i + 1] & 0xff);
  }
}

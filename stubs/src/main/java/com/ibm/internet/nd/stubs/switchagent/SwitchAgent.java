/*
 * STAND-IN: the SNMP agent of a load-balancing switch, for the two switch kinds the consultants
 * manage (CCO, read and written by CSL_AccessCCO, and NAL, by CSL_AccessNAL). It is not the
 * switch: it answers SNMPv1 GET, GETNEXT and SET on a loopback UDP port from a MIB held in
 * memory, loaded from a text file per switch kind, and keeps what SETs write.
 */
package com.ibm.internet.nd.stubs.switchagent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A small SNMPv1 agent bound to a loopback address.
 *
 * <p>MIB file: one object per line, "OID TYPE ACCESS VALUE", where TYPE is integer, octets (the
 * rest of the line is the text), hex (bytes in hex, ':' or space between them), ipaddress,
 * counter, gauge, timeticks or oid, and ACCESS is ro or rw. Lines "@read NAME" and "@write NAME"
 * give the default communities; '#' starts a comment line.
 *
 * <p>GET and GETNEXT need the read or the write community, SET the write community; any other
 * community gets errorStatus 16 (authorizationError). A missing object, or GETNEXT past the last
 * one, gets noSuchName (2); a SET of a read-only object readOnly (4), of a value of another type
 * badValue (3). A SET changes nothing unless every binding is accepted.
 */
public class SwitchAgent implements Runnable {
  static final int INTEGER = 0x02, OCTETS = 0x04, NULL = 0x05, OID = 0x06, SEQUENCE = 0x30;
  static final int IPADDRESS = 0x40, COUNTER = 0x41, GAUGE = 0x42, TIMETICKS = 0x43;
  static final int GET = 0xA0, GETNEXT = 0xA1, RESPONSE = 0xA2, SET = 0xA3;
  static final int NO_SUCH_NAME = 2, BAD_VALUE = 3, READ_ONLY = 4, GEN_ERR = 5, AUTHORIZATION_ERROR = 16;

  /** A value as its BER tag and content octets. */
  static final class Value {
    final int type;
    final byte[] contents;

    Value(int type, byte[] contents) {
      this.type = type;
      this.contents = contents;
    }
  }

  static final class Entry {
    Value value;
    final boolean writable;

    Entry(Value value, boolean writable) {
      this.value = value;
      this.writable = writable;
    }
  }

  private final TreeMap<long[], Entry> mib = new TreeMap<>(SwitchAgent::compare);
  private final DatagramSocket socket;
  private String readCommunity = "public";
  private String writeCommunity = "private";

  /**
   * @param mib "cco" or "nal" for the MIB shipped with this stand-in, else a MIB file path
   * @param address loopback address to bind (127.0.0.1 or another 127.x address)
   * @param port UDP port, 0 for any free one
   * @param readCommunity read community, or null for the MIB file's
   * @param writeCommunity write community, or null for the MIB file's
   */
  public SwitchAgent(String mib, String address, int port, String readCommunity, String writeCommunity)
      throws IOException {
    InetAddress bind = InetAddress.getByName(address);
    if (!bind.isLoopbackAddress()) {
      throw new IllegalArgumentException("the switch agent stand-in binds loopback addresses only: " + address);
    }
    InputStream in = ("cco".equals(mib) || "nal".equals(mib))
        ? SwitchAgent.class.getResourceAsStream("/switchagent/" + mib + ".mib") : new FileInputStream(mib);
    try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
      load(r);
    }
    if (readCommunity != null) {
      this.readCommunity = readCommunity;
    }
    if (writeCommunity != null) {
      this.writeCommunity = writeCommunity;
    }
    socket = new DatagramSocket(port, bind);
  }

  public int getPort() {
    return socket.getLocalPort();
  }

  public int size() {
    return mib.size();
  }

  /** Starts answering on a daemon thread. */
  public SwitchAgent start() {
    Thread t = new Thread(this, "switch agent " + getPort());
    t.setDaemon(true);
    t.start();
    return this;
  }

  public void close() {
    socket.close();
  }

  public void run() {
    byte[] buf = new byte[65535];
    while (!socket.isClosed()) {
      DatagramPacket p = new DatagramPacket(buf, buf.length);
      try {
        socket.receive(p);
        byte[] reply = handle(buf, p.getLength());
        if (reply != null) {
          socket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
        }
      } catch (IOException e) {
        if (!socket.isClosed()) {
          System.err.println("switch agent: " + e);
        }
      }
    }
  }

  // ---------------------------------------------------------------- MIB file

  private void load(BufferedReader r) throws IOException {
    String line;
    while ((line = r.readLine()) != null) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) {
        continue;
      }
      String[] f = line.split("\\s+", 4);
      if (f[0].equals("@read")) {
        readCommunity = f[1];
      } else if (f[0].equals("@write")) {
        writeCommunity = f[1];
      } else {
        mib.put(parseOid(f[0]), new Entry(parseValue(f[1], f.length > 3 ? f[3] : ""), f[2].equals("rw")));
      }
    }
  }

  static Value parseValue(String type, String text) {
    switch (type) {
      case "integer":
        return new Value(INTEGER, BigInteger.valueOf(Long.parseLong(text.trim())).toByteArray());
      case "counter":
      case "gauge":
      case "timeticks":
        long v = Long.parseLong(text.trim());
        if (v < 0 || v > 0xFFFFFFFFL) {
          throw new IllegalArgumentException("not an unsigned 32-bit value: " + text);
        }
        return new Value(type.equals("counter") ? COUNTER : type.equals("gauge") ? GAUGE : TIMETICKS,
                         BigInteger.valueOf(v).toByteArray());
      case "octets":
        return new Value(OCTETS, text.getBytes(StandardCharsets.ISO_8859_1));
      case "hex":
        String h = text.replaceAll("[:\\s]", "");
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) {
          b[i] = (byte)Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return new Value(OCTETS, b);
      case "ipaddress":
        String[] q = text.trim().split("\\.");
        byte[] a = new byte[4];
        for (int i = 0; i < 4; i++) {
          a[i] = (byte)Integer.parseInt(q[i]);
        }
        return new Value(IPADDRESS, a);
      case "oid":
        return new Value(OID, encodeOid(parseOid(text.trim())));
      default:
        throw new IllegalArgumentException("unknown type " + type);
    }
  }

  static long[] parseOid(String s) {
    String[] p = s.replaceFirst("^\\.", "").split("\\.");
    long[] o = new long[p.length];
    for (int i = 0; i < p.length; i++) {
      o[i] = Long.parseLong(p[i]);
    }
    return o;
  }

  static int compare(long[] a, long[] b) {
    for (int i = 0; i < Math.min(a.length, b.length); i++) {
      if (a[i] != b[i]) {
        return Long.compare(a[i], b[i]);
      }
    }
    return Integer.compare(a.length, b.length);
  }

  // ---------------------------------------------------------------- requests

  /**
   * @return the encoded response, or null for a message that is not an SNMP request
   */
  byte[] handle(byte[] msg, int len) {
    List<long[]> oids = new ArrayList<>();
    List<Value> values = new ArrayList<>();
    long version;
    byte[] community;
    int type;
    long requestId;
    try {
      Reader m = new Reader(msg, 0, len).enter(SEQUENCE);
      version = m.integer();
      community = m.read(OCTETS);
      type = m.peek();
      Reader pdu = m.enter(type);
      requestId = pdu.integer();
      pdu.integer();
      pdu.integer();
      Reader list = pdu.enter(SEQUENCE);
      while (list.more()) {
        Reader vb = list.enter(SEQUENCE);
        oids.add(decodeOid(vb.read(OID)));
        int t = vb.peek();
        values.add(new Value(t, vb.read(t)));
      }
    } catch (RuntimeException e) {
      return null;
    }
    int[] error = process(type, new String(community, StandardCharsets.ISO_8859_1), oids, values);
    return response(version, community, requestId, error[0], error[1], oids, values);
  }

  /** @return the encoded response message with these bindings */
  static byte[] response(long version, byte[] community, long requestId, int error, int index, List<long[]> oids,
                         List<Value> values) {
    ByteArrayOutputStream vbl = new ByteArrayOutputStream();
    for (int i = 0; i < oids.size(); i++) {
      Value v = values.get(i);
      vbl.writeBytes(tlv(SEQUENCE, concat(tlv(OID, encodeOid(oids.get(i))), tlv(v.type, v.contents))));
    }
    byte[] pdu = tlv(RESPONSE, concat(integer(requestId), integer(error), integer(index),
                                      tlv(SEQUENCE, vbl.toByteArray())));
    return tlv(SEQUENCE, concat(integer(version), tlv(OCTETS, community), pdu));
  }

  /**
   * Answers the bindings in place.
   *
   * @return error status and error index
   */
  private int[] process(int type, String community, List<long[]> oids, List<Value> values) {
    boolean mayWrite = community.equals(writeCommunity);
    boolean mayRead = mayWrite || community.equals(readCommunity);
    if (type == SET ? !mayWrite : !mayRead) {
      return new int[] {AUTHORIZATION_ERROR, 0};
    }
    synchronized (mib) {
      for (int i = 0; i < oids.size(); i++) {
        Entry e = mib.get(oids.get(i));
        if (type == GET) {
          if (e == null) {
            return new int[] {NO_SUCH_NAME, i + 1};
          }
          values.set(i, e.value);
        } else if (type == GETNEXT) {
          Map.Entry<long[], Entry> next = mib.higherEntry(oids.get(i));
          if (next == null) {
            return new int[] {NO_SUCH_NAME, i + 1};
          }
          oids.set(i, next.getKey());
          values.set(i, next.getValue().value);
        } else if (type == SET) {
          if (e == null) {
            return new int[] {NO_SUCH_NAME, i + 1};
          }
          if (!e.writable) {
            return new int[] {READ_ONLY, i + 1};
          }
          if (e.value.type != values.get(i).type) {
            return new int[] {BAD_VALUE, i + 1};
          }
        } else {
          return new int[] {GEN_ERR, 0};
        }
      }
      if (type == SET) {
        for (int i = 0; i < oids.size(); i++) {
          mib.get(oids.get(i)).value = values.get(i);
          System.out.println("switch agent: SET " + toString(oids.get(i)) + " = " + toString(values.get(i)));
        }
      }
    }
    return new int[] {0, 0};
  }

  static String toString(long[] oid) {
    StringBuilder s = new StringBuilder();
    for (long l : oid) {
      s.append(s.length() > 0 ? "." : "").append(l);
    }
    return s.toString();
  }

  static String toString(Value v) {
    switch (v.type) {
      case OCTETS:
        return "\"" + new String(v.contents, StandardCharsets.ISO_8859_1) + "\"";
      case IPADDRESS:
        return (v.contents[0] & 0xFF) + "." + (v.contents[1] & 0xFF) + "." + (v.contents[2] & 0xFF) + "." + (v.contents[3] & 0xFF);
      case OID:
        return toString(decodeOid(v.contents));
      case NULL:
        return "NULL";
      default:
        return new BigInteger(v.type == INTEGER ? v.contents : concat(new byte[1], v.contents)).toString();
    }
  }

  // ---------------------------------------------------------------- BER

  /** Reads the TLVs between pos and end. */
  static final class Reader {
    final byte[] b;
    int pos;
    final int end;

    Reader(byte[] b, int pos, int end) {
      this.b = b;
      this.pos = pos;
      this.end = end;
    }

    boolean more() {
      return pos < end;
    }

    int peek() {
      if (pos >= end) {
        throw new IllegalArgumentException("truncated");
      }
      return b[pos] & 0xFF;
    }

    /** @return the contents of the next TLV, which must have the given tag */
    Reader enter(int tag) {
      if (peek() != tag) {
        throw new IllegalArgumentException("tag " + peek() + " where " + tag + " expected");
      }
      pos++;
      int len = b[pos++] & 0xFF;
      if (len > 0x80) {
        int n = len & 0x7F;
        len = 0;
        for (int i = 0; i < n; i++) {
          len = (len << 8) | (b[pos++] & 0xFF);
        }
      } else if (len == 0x80) {
        throw new IllegalArgumentException("indefinite length");
      }
      if (len < 0 || pos + len > end) {
        throw new IllegalArgumentException("length past the end");
      }
      Reader r = new Reader(b, pos, pos + len);
      pos += len;
      return r;
    }

    byte[] read(int tag) {
      Reader r = enter(tag);
      byte[] c = new byte[r.end - r.pos];
      System.arraycopy(b, r.pos, c, 0, c.length);
      return c;
    }

    long integer() {
      byte[] c = read(INTEGER);
      return c.length == 0 ? 0 : new BigInteger(c).longValue();
    }
  }

  static byte[] tlv(int tag, byte[] contents) {
    ByteArrayOutputStream o = new ByteArrayOutputStream();
    o.write(tag);
    int len = contents.length;
    if (len < 0x80) {
      o.write(len);
    } else {
      int n = (len < 0x100) ? 1 : (len < 0x10000) ? 2 : 3;
      o.write(0x80 | n);
      for (int i = n - 1; i >= 0; i--) {
        o.write(len >> (8 * i));
      }
    }
    o.writeBytes(contents);
    return o.toByteArray();
  }

  static byte[] integer(long v) {
    return tlv(INTEGER, BigInteger.valueOf(v).toByteArray());
  }

  static byte[] concat(byte[]... parts) {
    ByteArrayOutputStream o = new ByteArrayOutputStream();
    for (byte[] p : parts) {
      o.writeBytes(p);
    }
    return o.toByteArray();
  }

  /** OID contents: 40 * first + second, then each arc in base 128, high bit on all but the last byte. */
  static byte[] encodeOid(long[] oid) {
    ByteArrayOutputStream o = new ByteArrayOutputStream();
    for (int i = 1; i < oid.length; i++) {
      long v = (i == 1) ? 40 * oid[0] + oid[1] : oid[i];
      int n = 1;
      while ((v >>> (7 * n)) != 0 && n < 10) {
        n++;
      }
      for (int k = n - 1; k >= 0; k--) {
        o.write((int)((v >>> (7 * k)) & 0x7F) | (k > 0 ? 0x80 : 0));
      }
    }
    return o.toByteArray();
  }

  static long[] decodeOid(byte[] c) {
    List<Long> arcs = new ArrayList<>();
    long v = 0;
    for (byte x : c) {
      v = (v << 7) | (x & 0x7F);
      if ((x & 0x80) == 0) {
        if (arcs.isEmpty()) {
          arcs.add(Math.min(v / 40, 2));
          arcs.add(v - 40 * Math.min(v / 40, 2));
        } else {
          arcs.add(v);
        }
        v = 0;
      }
    }
    long[] o = new long[arcs.size()];
    for (int i = 0; i < o.length; i++) {
      o[i] = arcs.get(i);
    }
    return o;
  }

  // ---------------------------------------------------------------- start

  /**
   * java com.ibm.internet.nd.stubs.switchagent.SwitchAgent cco|nal|MIBFILE [PORT [READCOMM [WRITECOMM]]]
   * <br>PORT defaults to the system property switchagent.port, else 161 (the port the
   * consultants use); the address to the system property switchagent.address, else 127.0.0.1.
   */
  public static void main(String[] args) throws IOException {
    if (args.length < 1) {
      System.err.println("usage: SwitchAgent cco|nal|MIBFILE [PORT [READCOMMUNITY [WRITECOMMUNITY]]]");
      System.exit(2);
    }
    int port = (args.length > 1) ? Integer.parseInt(args[1]) : Integer.getInteger("switchagent.port", 161);
    String address = System.getProperty("switchagent.address", "127.0.0.1");
    SwitchAgent a = new SwitchAgent(args[0], address, port, args.length > 2 ? args[2] : null,
                                    args.length > 3 ? args[3] : null);
    System.out.println("switch agent " + args[0] + ": " + a.size() + " objects, listening on " + address + ":"
                       + a.getPort() + " (read community " + a.readCommunity + ", write community "
                       + a.writeCommunity + ")");
    a.run();
  }
}

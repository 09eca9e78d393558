/*
 * STAND-IN part: the SNMP DPI 2.0 packet codec shared by the DPI library stand-in (CMNsnmpDPIinterface, the
 * sub-agent's side) and the DPI master-agent stand-in (DpiMasterAgent). Written from the callers and the DPI 2.0
 * packet layout; not the native library.
 */
package com.ibm.internet.nd.stubs.dpi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One DPI packet. On the wire: a 2-byte length of what follows, then the header (protocol major 2, version 2,
 * release 0, 2-byte packet id, 1-byte type) and the type's fields. Integers are big-endian, strings and object
 * ids are NUL-terminated ASCII (group ids end with a dot), a value is its 1-byte type, 2-byte length and bytes.
 * <ul>
 * <li>GET, GETNEXT: 2-byte community length, community, then (group id, instance id) pairs
 * <li>RESPONSE: 1-byte error code, 4-byte error index, then (group, instance, value) var binds
 * <li>TRAP: 4-byte generic, 4-byte specific, enterprise id, then var binds
 * <li>REGISTER: 2-byte timeout, 4-byte priority, 1-byte view selection, 1-byte bulk selection, group id
 * <li>UNREGISTER: 1-byte reason, group id; CLOSE: 1-byte reason
 * <li>OPEN: 2-byte timeout, 2-byte max var binds, 1-byte character set, sub-agent id, description, 2-byte
 *     password length, password
 * </ul>
 */
public class DpiPacket {
  public static final int GET = 1, GETNEXT = 2, SET = 3, TRAP = 4, RESPONSE = 5, REGISTER = 6, UNREGISTER = 7,
      OPEN = 8, CLOSE = 9;
  /** Value types (DPI codes) with a 4-byte value. */
  public static final int INTEGER32 = 129, COUNTER32 = 134, GAUGE32 = 135, TIMETICKS = 136, UINTEGER32 = 140;
  public static final int OCTET_STRING = 2, OBJECT_IDENTIFIER = 3, NULL = 4, IPADDRESS = 5, DISPLAYSTRING = 9,
      COUNTER64 = 13, OPAQUE = 14, NO_SUCH_OBJECT = 15, NO_SUCH_INSTANCE = 16, END_OF_MIB_VIEW = 17;

  public static final class VarBind {
    public String group = "";
    public String instance = "";
    public int type = NULL;
    public byte[] value = new byte[0];

    /** @return group and instance as one dotted object id without a trailing dot. */
    public String oid() {
      String g = group.endsWith(".") ? group.substring(0, group.length() - 1) : group;
      return instance.isEmpty() ? g : g + "." + instance;
    }
  }

  public int type;
  public int id;
  public String community = "";
  public int errorCode, errorIndex;
  public int generic, specific;
  public String enterprise = "";
  public int timeout, priority, viewSelection, bulkSelection, maxVarBinds, charset, reason;
  public String group = "";
  public String subAgentId = "", description = "", password = "";
  public final List<VarBind> varBinds = new ArrayList<>();

  public DpiPacket(int type, int id) {
    this.type = type;
    this.id = id;
  }

  public VarBind addVarBind(String group, String instance) {
    VarBind v = new VarBind();
    v.group = group;
    v.instance = instance;
    varBinds.add(v);
    return v;
  }

  public byte[] encode() {
    try {
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      DataOutputStream o = new DataOutputStream(body);
      o.writeByte(2);
      o.writeByte(2);
      o.writeByte(0);
      o.writeShort(id);
      o.writeByte(type);
      switch (type) {
        case GET:
        case GETNEXT:
          byte[] c = community.getBytes(StandardCharsets.ISO_8859_1);
          o.writeShort(c.length);
          o.write(c);
          for (VarBind v : varBinds) {
            string(o, v.group);
            string(o, v.instance);
          }
          break;
        case RESPONSE:
          o.writeByte(errorCode);
          o.writeInt(errorIndex);
          values(o);
          break;
        case TRAP:
          o.writeInt(generic);
          o.writeInt(specific);
          string(o, enterprise);
          values(o);
          break;
        case REGISTER:
          o.writeShort(timeout);
          o.writeInt(priority);
          o.writeByte(viewSelection);
          o.writeByte(bulkSelection);
          string(o, group);
          break;
        case UNREGISTER:
          o.writeByte(reason);
          string(o, group);
          break;
        case CLOSE:
          o.writeByte(reason);
          break;
        case OPEN:
          o.writeShort(timeout);
          o.writeShort(maxVarBinds);
          o.writeByte(charset);
          string(o, subAgentId);
          string(o, description);
          byte[] p = password.getBytes(StandardCharsets.ISO_8859_1);
          o.writeShort(p.length);
          o.write(p);
          break;
        default:
          throw new IllegalArgumentException("DPI packet type " + type + " not supported");
      }
      byte[] b = body.toByteArray();
      ByteArrayOutputStream all = new ByteArrayOutputStream();
      new DataOutputStream(all).writeShort(b.length);
      all.write(b);
      return all.toByteArray();
    }
    catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private void values(DataOutputStream o) throws IOException {
    for (VarBind v : varBinds) {
      string(o, v.group);
      string(o, v.instance);
      o.writeByte(v.type);
      o.writeShort(v.value.length);
      o.write(v.value);
    }
  }

  private static void string(DataOutputStream o, String s) throws IOException {
    o.write(s.getBytes(StandardCharsets.ISO_8859_1));
    o.writeByte(0);
  }

  private static String string(DataInputStream in) throws IOException {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    for (int c; 0 != (c = in.readUnsignedByte());) {
      b.write(c);
    }
    return b.toString(StandardCharsets.ISO_8859_1);
  }

  /** Reads one packet (length included). @throws EOFException at the end of the stream */
  public static DpiPacket read(InputStream in) throws IOException {
    DataInputStream d = new DataInputStream(in);
    byte[] b = new byte[d.readUnsignedShort()];
    d.readFully(b);
    return decode(b);
  }

  /** @param b a packet without its length prefix @throws IOException when it is not a DPI 2.0 packet */
  public static DpiPacket decode(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    if (2 != in.readUnsignedByte() || 2 != in.readUnsignedByte()) {
      throw new IOException("not a DPI 2.0 packet");
    }
    in.readUnsignedByte();
    DpiPacket p = new DpiPacket(0, in.readUnsignedShort());
    p.type = in.readUnsignedByte();
    switch (p.type) {
      case GET:
      case GETNEXT:
        byte[] c = new byte[in.readUnsignedShort()];
        in.readFully(c);
        p.community = new String(c, StandardCharsets.ISO_8859_1);
        while (in.available() > 0) {
          p.addVarBind(string(in), string(in));
        }
        break;
      case RESPONSE:
        p.errorCode = in.readUnsignedByte();
        p.errorIndex = in.readInt();
        p.readValues(in);
        break;
      case TRAP:
        p.generic = in.readInt();
        p.specific = in.readInt();
        p.enterprise = string(in);
        p.readValues(in);
        break;
      case REGISTER:
        p.timeout = in.readUnsignedShort();
        p.priority = in.readInt();
        p.viewSelection = in.readUnsignedByte();
        p.bulkSelection = in.readUnsignedByte();
        p.group = string(in);
        break;
      case UNREGISTER:
        p.reason = in.readUnsignedByte();
        p.group = string(in);
        break;
      case CLOSE:
        p.reason = in.readUnsignedByte();
        break;
      case OPEN:
        p.timeout = in.readUnsignedShort();
        p.maxVarBinds = in.readUnsignedShort();
        p.charset = in.readUnsignedByte();
        p.subAgentId = string(in);
        p.description = string(in);
        byte[] pw = new byte[in.readUnsignedShort()];
        in.readFully(pw);
        p.password = new String(pw, StandardCharsets.ISO_8859_1);
        break;
      default:
        throw new IOException("DPI packet type " + p.type + " not supported");
    }
    return p;
  }

  private void readValues(DataInputStream in) throws IOException {
    while (in.available() > 0) {
      VarBind v = addVarBind(string(in), string(in));
      v.type = in.readUnsignedByte();
      v.value = new byte[in.readUnsignedShort()];
      in.readFully(v.value);
    }
  }

  public String toString() {
    StringBuilder s = new StringBuilder("DPI type=" + type + " id=" + id);
    for (VarBind v : varBinds) {
      s.append(' ').append(v.oid()).append("(type ").append(v.type).append(", ").append(v.value.length)
          .append(" bytes)");
    }
    return s.toString();
  }

  /** dpiPort.0: the object in which a DPI 2.0 master agent gives its TCP port. */
  public static final String DPI_PORT_OID = "1.3.6.1.4.1.2.2.1.1.1.0";
}

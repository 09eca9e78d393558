/*
 * STAND-IN: an SNMP master agent that speaks DPI 2.0 to sub-agents (the host's SNMP daemon the load balancer's
 * sub-agent plugs into). SNMPv1/v2c GET and GETNEXT on a loopback UDP port; dpiPort.0 gives the TCP port on which
 * sub-agents OPEN and REGISTER a subtree; requests in a registered subtree are relayed to its sub-agent as DPI
 * GET/GETNEXT and its answers returned. Traps from sub-agents are printed. Not an SNMP daemon: no SET, no MIB-II.
 */
package com.ibm.internet.nd.stubs.switchagent;

import com.ibm.internet.nd.stubs.dpi.DpiPacket;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DpiMasterAgent {
  static final long[] DPI_PORT = SwitchAgent.parseOid(DpiPacket.DPI_PORT_OID);
  static final int V2_NO_SUCH_OBJECT = 0x80, V2_NO_SUCH_INSTANCE = 0x81, V2_END_OF_MIB_VIEW = 0x82;

  /** One sub-agent's DPI connection. */
  final class SubAgent implements Runnable {
    final Socket socket;
    final OutputStream out;
    final LinkedBlockingQueue<DpiPacket> responses = new LinkedBlockingQueue<>();
    String description = "";
    int nextId = 1;

    SubAgent(Socket s) throws IOException {
      socket = s;
      out = s.getOutputStream();
    }

    synchronized void send(DpiPacket p) throws IOException {
      out.write(p.encode());
      out.flush();
    }

    /** Sends a GET or GETNEXT and @return its response, null when none comes within 5 s. */
    synchronized DpiPacket ask(int type, String community, String group, String instance) throws Exception {
      DpiPacket q = new DpiPacket(type, nextId++ & 0xFFFF);
      q.community = community;
      q.addVarBind(group, instance);
      responses.clear();
      send(q);
      // The 5 s wait is fixed. The timeout a sub-agent gives in OPEN or REGISTER is ignored here,
      // unlike a DPI 2.0 master agent, which waits as long as that timeout says.
      for (DpiPacket r; null != (r = responses.poll(5, TimeUnit.SECONDS));) {
        if (r.id == q.id) {
          return r;
        }
      }
      return null;
    }

    public void run() {
      try {
        while (true) {
          DpiPacket p = DpiPacket.read(socket.getInputStream());
          switch (p.type) {
            case DpiPacket.OPEN:
              description = p.description;
              log("OPEN " + p.subAgentId + " \"" + p.description + "\"");
              answer(p, 0);
              break;
            case DpiPacket.REGISTER:
              synchronized (registry) {
                // Priority, view selection and bulk selection are not read. A later REGISTER of
                // the same subtree simply takes it over from the earlier sub-agent, unlike a DPI
                // 2.0 master agent, which lets the priority decide.
                registry.put(SwitchAgent.parseOid(p.group), this);
              }
              log("REGISTER " + p.group + " by \"" + description + "\"");
              answer(p, 0);
              break;
            case DpiPacket.UNREGISTER:
              unregister(SwitchAgent.parseOid(p.group));
              break;
            case DpiPacket.RESPONSE:
              responses.add(p);
              break;
            case DpiPacket.TRAP:
              StringBuilder s = new StringBuilder("TRAP from \"" + description + "\" enterprise " + p.enterprise
                  + " generic " + p.generic + " specific " + p.specific);
              for (DpiPacket.VarBind v : p.varBinds) {
                s.append(' ').append(v.oid()).append('=').append(SwitchAgent.toString(toBer(v)));
              }
              log(s.toString());
              break;
            case DpiPacket.CLOSE:
              log("CLOSE by \"" + description + "\" reason " + p.reason);
              return;
            default:
              log("DPI packet type " + p.type + " ignored");
          }
        }
      }
      catch (IOException e) {
        // connection ended
      }
      finally {
        unregister(null);
        try {
          socket.close();
        }
        catch (IOException e) {
        }
      }
    }

    private void answer(DpiPacket p, int error) throws IOException {
      DpiPacket r = new DpiPacket(DpiPacket.RESPONSE, p.id);
      r.errorCode = error;
      send(r);
    }

    /** Drops the registration of the group, or every registration of this sub-agent (null). */
    private void unregister(long[] group) {
      synchronized (registry) {
        registry.entrySet().removeIf(e -> e.getValue() == this && (null == group || 0 == SwitchAgent.compare(group, e.getKey())));
      }
    }
  }

  final TreeMap<long[], SubAgent> registry = new TreeMap<>(SwitchAgent::compare);
  final DatagramSocket udp;
  final ServerSocket dpi;
  final String community;

  /** @param snmpPort UDP port (0 = any free one); the DPI port is any free TCP port. Both on 127.0.0.1. */
  public DpiMasterAgent(int snmpPort, String community) throws IOException {
    InetAddress lo = InetAddress.getByName("127.0.0.1");
    udp = new DatagramSocket(snmpPort, lo);
    dpi = new ServerSocket(0, 10, lo);
    this.community = community;
  }

  public int getSnmpPort() {
    return udp.getLocalPort();
  }

  public int getDpiPort() {
    return dpi.getLocalPort();
  }

  static void log(String s) {
    System.out.println("dpi master agent: " + s);
  }

  /** Starts the DPI listener and the SNMP loop on daemon threads. */
  public DpiMasterAgent start() {
    Thread t = new Thread(() -> {
      while (!dpi.isClosed()) {
        try {
          Thread s = new Thread(new SubAgent(dpi.accept()), "dpi sub-agent");
          s.setDaemon(true);
          s.start();
        }
        catch (IOException e) {
          // closed
        }
      }
    }, "dpi listener");
    t.setDaemon(true);
    t.start();
    Thread u = new Thread(this::serveSnmp, "dpi master snmp");
    u.setDaemon(true);
    u.start();
    return this;
  }

  public void close() throws IOException {
    udp.close();
    dpi.close();
  }

  void serveSnmp() {
    byte[] buf = new byte[65535];
    while (!udp.isClosed()) {
      try {
        DatagramPacket p = new DatagramPacket(buf, buf.length);
        udp.receive(p);
        byte[] reply = handle(buf, p.getLength());
        if (null != reply) {
          udp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
        }
      }
      catch (IOException e) {
        if (!udp.isClosed()) {
          log(e.toString());
        }
      }
    }
  }

  /** @return the response to an SNMP GET or GETNEXT message, null for anything else or another community. */
  byte[] handle(byte[] msg, int len) {
    long version, requestId;
    String comm;
    int type;
    List<long[]> oids = new ArrayList<>();
    try {
      SwitchAgent.Reader m = new SwitchAgent.Reader(msg, 0, len).enter(SwitchAgent.SEQUENCE);
      version = m.integer();
      comm = new String(m.read(SwitchAgent.OCTETS), StandardCharsets.ISO_8859_1);
      type = m.peek();
      SwitchAgent.Reader pdu = m.enter(type);
      requestId = pdu.integer();
      pdu.integer();
      pdu.integer();
      SwitchAgent.Reader list = pdu.enter(SwitchAgent.SEQUENCE);
      while (list.more()) {
        SwitchAgent.Reader vb = list.enter(SwitchAgent.SEQUENCE);
        oids.add(SwitchAgent.decodeOid(vb.read(SwitchAgent.OID)));
      }
    }
    catch (RuntimeException e) {
      return null;
    }
    // Only GET and GETNEXT get an answer. A SET, a v2c GETBULK or any other PDU is dropped without
    // a reply, unlike a host SNMP daemon, which answers them.
    if (!comm.equals(community) || (type != SwitchAgent.GET && type != SwitchAgent.GETNEXT)) {
      return null;
    }
    int error = 0, index = 0;
    List<SwitchAgent.Value> values = new ArrayList<>();
    for (int i = 0; i < oids.size(); i++) {
      long[] oid = oids.get(i);
      SwitchAgent.Value v;
      if (type == SwitchAgent.GET) {
        v = get(oid, comm);
      }
      else {
        Object[] next = next(oid, comm);
        oids.set(i, (long[]) next[0]);
        v = (SwitchAgent.Value) next[1];
      }
      if (0 == version && v.type >= V2_NO_SUCH_OBJECT) {
        error = SwitchAgent.NO_SUCH_NAME;
        index = i + 1;
        oids.set(i, oid);
        v = new SwitchAgent.Value(SwitchAgent.NULL, new byte[0]);
      }
      values.add(v);
    }
    return SwitchAgent.response(version, comm.getBytes(StandardCharsets.ISO_8859_1), requestId, error, index, oids,
        values);
  }

  static boolean startsWith(long[] oid, long[] prefix) {
    return oid.length >= prefix.length && 0 == SwitchAgent.compare(java.util.Arrays.copyOf(oid, prefix.length), prefix);
  }

  /** @return the registered subtree holding the oid and its sub-agent, null if none */
  private Map.Entry<long[], SubAgent> owner(long[] oid) {
    synchronized (registry) {
      Map.Entry<long[], SubAgent> e = registry.floorEntry(oid);
      return (null != e && startsWith(oid, e.getKey())) ? e : null;
    }
  }

  SwitchAgent.Value get(long[] oid, String comm) {
    if (0 == SwitchAgent.compare(oid, DPI_PORT)) {
      return new SwitchAgent.Value(SwitchAgent.INTEGER, BigInteger.valueOf(getDpiPort()).toByteArray());
    }
    Map.Entry<long[], SubAgent> e = owner(oid);
    if (null == e) {
      return new SwitchAgent.Value(V2_NO_SUCH_OBJECT, new byte[0]);
    }
    DpiPacket.VarBind v = relay(e, DpiPacket.GET, oid, comm);
    return null == v ? new SwitchAgent.Value(V2_NO_SUCH_OBJECT, new byte[0]) : toBer(v);
  }

  /** @return {next oid, its value}, or {oid, endOfMibView} */
  Object[] next(long[] oid, String comm) {
    if (SwitchAgent.compare(oid, DPI_PORT) < 0) {
      return new Object[] {DPI_PORT, get(DPI_PORT, comm)};
    }
    List<Map.Entry<long[], SubAgent>> subtrees;
    synchronized (registry) {
      subtrees = new ArrayList<>(registry.entrySet());
    }
    for (Map.Entry<long[], SubAgent> e : subtrees) {
      long[] from = SwitchAgent.compare(oid, e.getKey()) < 0 ? e.getKey() : oid;
      if (!startsWith(from, e.getKey())) {
        continue;
      }
      DpiPacket.VarBind v = relay(e, DpiPacket.GETNEXT, from, comm);
      if (null != v && (v.type < DpiPacket.NO_SUCH_OBJECT || v.type > DpiPacket.END_OF_MIB_VIEW)) {
        long[] got = SwitchAgent.parseOid(v.oid());
        if (SwitchAgent.compare(got, oid) > 0 && startsWith(got, e.getKey())) {
          return new Object[] {got, toBer(v)};
        }
      }
    }
    return new Object[] {oid, new SwitchAgent.Value(V2_END_OF_MIB_VIEW, new byte[0])};
  }

  /** Asks the subtree's sub-agent; @return the answer's first var bind, null on no answer or an error. */
  private DpiPacket.VarBind relay(Map.Entry<long[], SubAgent> e, int type, long[] oid, String comm) {
    String group = SwitchAgent.toString(e.getKey()) + ".";
    String full = SwitchAgent.toString(oid);
    String instance = full.length() > group.length() ? full.substring(group.length()) : "";
    try {
      DpiPacket r = e.getValue().ask(type, comm, group, instance);
      return (null == r || 0 != r.errorCode || r.varBinds.isEmpty()) ? null : r.varBinds.get(0);
    }
    catch (Exception x) {
      log("sub-agent \"" + e.getValue().description + "\": " + x);
      return null;
    }
  }

  /** @return the DPI value as a BER value (v2 exception tags for noSuchObject/Instance, endOfMibView). */
  static SwitchAgent.Value toBer(DpiPacket.VarBind v) {
    byte[] b = v.value;
    switch (v.type) {
      case DpiPacket.INTEGER32:
        return new SwitchAgent.Value(SwitchAgent.INTEGER, BigInteger.valueOf(new BigInteger(b).intValue()).toByteArray());
      case DpiPacket.COUNTER32:
      case DpiPacket.GAUGE32:
      case DpiPacket.UINTEGER32:
      case DpiPacket.TIMETICKS:
      case DpiPacket.COUNTER64:
        int tag = v.type == DpiPacket.COUNTER32 ? SwitchAgent.COUNTER : v.type == DpiPacket.TIMETICKS
            ? SwitchAgent.TIMETICKS : v.type == DpiPacket.COUNTER64 ? 0x46 : SwitchAgent.GAUGE;
        return new SwitchAgent.Value(tag, new BigInteger(1, b).toByteArray());
      case DpiPacket.IPADDRESS:
        return new SwitchAgent.Value(SwitchAgent.IPADDRESS, b);
      case DpiPacket.OBJECT_IDENTIFIER:
        return new SwitchAgent.Value(SwitchAgent.OID,
            SwitchAgent.encodeOid(SwitchAgent.parseOid(new String(b, StandardCharsets.ISO_8859_1))));
      case DpiPacket.OPAQUE:
        return new SwitchAgent.Value(0x44, b);
      case DpiPacket.NO_SUCH_OBJECT:
        return new SwitchAgent.Value(V2_NO_SUCH_OBJECT, new byte[0]);
      case DpiPacket.NO_SUCH_INSTANCE:
        return new SwitchAgent.Value(V2_NO_SUCH_INSTANCE, new byte[0]);
      case DpiPacket.END_OF_MIB_VIEW:
        return new SwitchAgent.Value(V2_END_OF_MIB_VIEW, new byte[0]);
      case DpiPacket.NULL:
        return new SwitchAgent.Value(SwitchAgent.NULL, new byte[0]);
      default:
        return new SwitchAgent.Value(SwitchAgent.OCTETS, b);
    }
  }

  /**
   * java com.ibm.internet.nd.stubs.switchagent.DpiMasterAgent [SNMPPORT [COMMUNITY]]
   * <br>SNMPPORT defaults to 161, COMMUNITY to public; both ports on 127.0.0.1.
   */
  public static void main(String[] args) throws IOException {
    DpiMasterAgent a = new DpiMasterAgent(args.length > 0 ? Integer.parseInt(args[0]) : 161,
        args.length > 1 ? args[1] : "public");
    log("SNMP on 127.0.0.1:" + a.getSnmpPort() + " (community " + a.community + "), DPI on 127.0.0.1:" + a.getDpiPort());
    a.start();
    try {
      Thread.currentThread().join();
    }
    catch (InterruptedException e) {
    }
  }
}

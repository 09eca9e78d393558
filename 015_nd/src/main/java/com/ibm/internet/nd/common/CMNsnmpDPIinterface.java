// Stand-in for the native SNMP DPI 2.0 library the sub-agent calls: pure Java, over TCP to a DPI master agent
// (see stubs DpiMasterAgent). Packets, var bind lists and connections are handles in static tables; packets are
// built and parsed with the stubs' DpiPacket codec.
package com.ibm.internet.nd.common;

import com.ibm.internet.nd.snmpmgr.SMG_OID;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpAsn1;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpEncodeException;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpPDU;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpVarBind;
import com.ibm.internet.nd.stubs.dpi.DpiPacket;

import java.io.EOFException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CMNsnmpDPIinterface {
  public static final int DPI_RC_OK = 0;
  public static final int DPI_RC_NOK = -1;
  /** The master agent's DPI port could not be learnt. */
  public static final int DPI_RC_NO_PORT = -2;
  /** No connection, or the connection was lost. */
  public static final int DPI_RC_NO_CONNECTION = -3;
  public static final int DPI_RC_IO_ERROR = -5;
  public static final int DPI_RC_INVALID_HANDLE = -6;
  /** Nothing arrived within the wait. */
  public static final int DPI_RC_TIMEOUT = -7;

  /** UDP port of the master agent's SNMP service (system property dpi.agent.port, default 161). */
  public static final String DPI_AGENT_PORT_PROPERTY = "dpi.agent.port";

  private static final Hashtable<Long, Object> _htObjects = new Hashtable<Long, Object>();
  private static final Hashtable<Integer, Socket> _htConnections = new Hashtable<Integer, Socket>();
  private static long _lNextObject = 1;
  private static int _iNextHandle = 1;
  private static int _iNextPacketId = 1;
  private static int _iDebug;

  private static synchronized long put(Object o) {
    long l = _lNextObject++;
    _htObjects.put(l, o);
    return l;
  }

  private static DpiPacket packet(long l) {
    Object o = _htObjects.get(l);
    return o instanceof DpiPacket ? (DpiPacket) o : null;
  }

  private static synchronized int nextId() {
    return _iNextPacketId++ & 0xFFFF;
  }

  private static void debug(String s) {
    if (0 < _iDebug) {
      System.err.println("DPI: " + s);
    }
  }

  /**
   * Asks the master agent on host for its DPI port (SNMP GET of dpiPort.0 with the community), then connects.
   * @return a connection handle (> 0), or DPI_RC_NO_PORT / DPI_RC_NO_CONNECTION
   */
  public int DPIconnectToAgentTCP(String sHost, String sCommunity) {
    int iPort;
    try (DatagramSocket s = new DatagramSocket()) {
      InetAddress a = InetAddress.getByName(sHost);
      Vector<SMG_SnmpVarBind> vbl = new Vector<SMG_SnmpVarBind>();
      vbl.add(new SMG_SnmpVarBind(new SMG_OID(DpiPacket.DPI_PORT_OID)));
      byte[] q = SMG_SnmpAsn1.encode(new SMG_SnmpPDU(nextId(), 0, sCommunity, SMG_SnmpPDU.GET, vbl));
      s.setSoTimeout(5000);
      s.send(new DatagramPacket(q, q.length, a, Integer.getInteger(DPI_AGENT_PORT_PROPERTY, 161)));
      byte[] b = new byte[1500];
      DatagramPacket p = new DatagramPacket(b, b.length);
      s.receive(p);
      iPort = (int) SMG_SnmpAsn1.decodePDU(b, p.getLength()).GetSingleValue();
    }
    catch (IOException | SMG_SnmpEncodeException | RuntimeException e) {
      debug("dpiPort query: " + e);
      return DPI_RC_NO_PORT;
    }
    if (0 >= iPort) {
      return DPI_RC_NO_PORT;
    }
    try {
      Socket s = new Socket(sHost, iPort);
      synchronized (_htConnections) {
        _htConnections.put(_iNextHandle, s);
        debug("connected to " + sHost + ":" + iPort + " handle " + _iNextHandle);
        return _iNextHandle++;
      }
    }
    catch (IOException e) {
      return DPI_RC_NO_CONNECTION;
    }
  }

  /** Sends a CLOSE and closes the connection. */
  public void DPIdisconnectFromAgent(int iHandle) {
    Socket s = _htConnections.remove(iHandle);
    if (null == s) {
      return;
    }
    try (Socket c = s) {
      DpiPacket p = new DpiPacket(DpiPacket.CLOSE, nextId());
      p.reason = 2;
      s.getOutputStream().write(p.encode());
    }
    catch (IOException e) {
    }
  }

  /** 0 = quiet, 1 and 2 = each packet sent and received is printed on stderr. */
  public void DPIdebug(int iLevel) {
    _iDebug = iLevel;
  }

  /** @return the length in bytes of the packet, 0 for no packet. */
  public int DPIpacketLen(long lPacket) {
    DpiPacket p = packet(lPacket);
    return null == p ? 0 : p.encode().length;
  }

  public int DPIsendPacketToAgent(int iHandle, long lPacket, int iLength) {
    Socket s = _htConnections.get(iHandle);
    DpiPacket p = packet(lPacket);
    if (null == s) {
      return DPI_RC_INVALID_HANDLE;
    }
    if (null == p) {
      return DPI_RC_NOK;
    }
    try {
      synchronized (s) {
        s.getOutputStream().write(p.encode());
        s.getOutputStream().flush();
      }
      debug("sent " + p);
      return DPI_RC_OK;
    }
    catch (IOException e) {
      return DPI_RC_NO_CONNECTION;
    }
  }

  /**
   * Waits up to iTimeout seconds for a packet; on DPI_RC_OK its handle and length are in the wrappers.
   * @return DPI_RC_OK, DPI_RC_TIMEOUT, DPI_RC_NO_CONNECTION (lost), DPI_RC_INVALID_HANDLE or DPI_RC_NOK (garbage)
   */
  public int DPIawaitPacketFromAgent(int iHandle, int iTimeout, CMN_longWrapper oPacket, CMN_longWrapper oLength) {
    Socket s = _htConnections.get(iHandle);
    if (null == s) {
      return DPI_RC_INVALID_HANDLE;
    }
    try {
      synchronized (s.getInputStream()) {
        s.setSoTimeout(Math.max(1, iTimeout) * 1000);
        DpiPacket p = DpiPacket.read(s.getInputStream());
        debug("received " + p);
        oPacket.setValue(put(p));
        oLength.setValue(p.encode().length);
        return DPI_RC_OK;
      }
    }
    catch (SocketTimeoutException e) {
      return DPI_RC_TIMEOUT;
    }
    catch (EOFException e) {
      return DPI_RC_NO_CONNECTION;
    }
    catch (IOException e) {
      return s.isClosed() || !s.isConnected() ? DPI_RC_NO_CONNECTION : DPI_RC_NOK;
    }
  }

  /** Frees a parsed packet. */
  public void fDPIparse(long lPacket) {
    _htObjects.remove(lPacket);
  }

  public void freePacket(long lPacket) {
    _htObjects.remove(lPacket);
  }

  public long mkDPIopen(String sOid, String sDescription, int iTimeout, int iMaxVarBinds, byte bCharset,
                        int iPasswordLen, String sPassword) {
    DpiPacket p = new DpiPacket(DpiPacket.OPEN, nextId());
    p.subAgentId = sOid;
    p.description = sDescription;
    p.timeout = iTimeout;
    p.maxVarBinds = iMaxVarBinds;
    p.charset = bCharset;
    p.password = sPassword.substring(0, Math.min(iPasswordLen, sPassword.length()));
    return put(p);
  }

  public long mkDPIregister(int iTimeout, int iPriority, String sGroup, byte bBulkSelection) {
    DpiPacket p = new DpiPacket(DpiPacket.REGISTER, nextId());
    p.timeout = iTimeout;
    p.priority = iPriority;
    p.group = sGroup;
    p.bulkSelection = bBulkSelection;
    return put(p);
  }

  /** Adds a var bind to the list lVarBinds (0 = a new list). @return the list's handle, 0 on a bad value */
  public long mkDPIset(long lVarBinds, String sGroup, String sInstance, int iType, CMNsnmpDPIsetValue oValue) {
    byte[] ba;
    switch (iType) {
      case DpiPacket.OCTET_STRING:
      case DpiPacket.OBJECT_IDENTIFIER:
      case DpiPacket.DISPLAYSTRING:
      case 10:
      case 11:
      case DpiPacket.OPAQUE:
        if (null == oValue.strValue) {
          return 0;
        }
        ba = oValue.strValue.getBytes(StandardCharsets.ISO_8859_1);
        ba = java.util.Arrays.copyOf(ba, Math.min(Math.max(0, oValue.strLen), ba.length));
        break;
      case DpiPacket.COUNTER64:
        ba = ByteBuffer.allocate(8).putLong(null == oValue.longValue ? 0 : oValue.longValue).array();
        break;
      case DpiPacket.IPADDRESS:
      case DpiPacket.INTEGER32:
      case DpiPacket.COUNTER32:
      case DpiPacket.GAUGE32:
      case DpiPacket.TIMETICKS:
      case DpiPacket.UINTEGER32:
        ba = ByteBuffer.allocate(4).putInt(oValue.intValue).array();
        break;
      case DpiPacket.NULL:
      case DpiPacket.NO_SUCH_OBJECT:
      case DpiPacket.NO_SUCH_INSTANCE:
      case DpiPacket.END_OF_MIB_VIEW:
        ba = new byte[0];
        break;
      default:
        return 0;
    }
    Vector<DpiPacket.VarBind> v;
    if (0 == lVarBinds) {
      v = new Vector<DpiPacket.VarBind>();
      lVarBinds = put(v);
    }
    else if (_htObjects.get(lVarBinds) instanceof Vector) {
      v = (Vector<DpiPacket.VarBind>) _htObjects.get(lVarBinds);
    }
    else {
      return 0;
    }
    DpiPacket.VarBind b = new DpiPacket.VarBind();
    b.group = sGroup;
    b.instance = null == sInstance ? "" : sInstance;
    b.type = iType;
    b.value = ba;
    v.add(b);
    return lVarBinds;
  }

  private static void moveVarBinds(long lVarBinds, DpiPacket p) {
    Object o = _htObjects.remove(lVarBinds);
    if (o instanceof List) {
      p.varBinds.addAll((List<DpiPacket.VarBind>) o);
    }
  }

  /** @return a RESPONSE to the request packet lRequest holding the var binds (which it takes over), 0 if none */
  public long mkDPIresponse(long lRequest, int iErrorCode, int iErrorIndex, long lVarBinds) {
    DpiPacket q = packet(lRequest);
    if (null == q) {
      return 0;
    }
    DpiPacket p = new DpiPacket(DpiPacket.RESPONSE, q.id);
    p.errorCode = iErrorCode;
    p.errorIndex = iErrorIndex;
    moveVarBinds(lVarBinds, p);
    return put(p);
  }

  public long mkDPItrap(int iGeneric, int iSpecific, long lVarBinds, String sEnterprise) {
    DpiPacket p = new DpiPacket(DpiPacket.TRAP, nextId());
    p.generic = iGeneric;
    p.specific = iSpecific;
    p.enterprise = sEnterprise;
    moveVarBinds(lVarBinds, p);
    return put(p);
  }

  /** Fills hdr from the packet (hdr.hdr_p = its handle). @return DPI_RC_OK, DPI_RC_NOK for no packet */
  public int pDPIpacket(long lPacket, CMNsnmpDPIhdr hdr) {
    DpiPacket p = packet(lPacket);
    hdr.hdr_p = lPacket;
    if (null == p) {
      return DPI_RC_NOK;
    }
    hdr.packetType = p.type;
    hdr.resp_errorCode = (byte) p.errorCode;
    DpiPacket.VarBind v = p.varBinds.isEmpty() ? new DpiPacket.VarBind() : p.varBinds.get(0);
    if (DpiPacket.GET == p.type) {
      hdr.get_groupID = v.group;
      hdr.get_instance = v.instance;
    }
    else if (DpiPacket.GETNEXT == p.type) {
      hdr.getNext_groupID = v.group;
      hdr.getNext_instance = v.instance;
      hdr.getNext_oid = v.oid();
    }
    hdr.ureg_reasonCode = p.reason;
    hdr.ureg_groupID = p.group;
    hdr.close_reasonCode = p.reason;
    return DPI_RC_OK;
  }
}

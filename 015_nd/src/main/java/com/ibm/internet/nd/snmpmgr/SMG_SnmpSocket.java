package com.ibm.internet.nd.snmpmgr;

import com.ibm.internet.nd.manager.MGR_Utilities;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * UDP transport to one agent address. There is one socket per address, shared by every session
 * whose current destination it is. Each request gets a request id of its own, goes to the
 * address at the session's remote port and is sent again after each timeout until the session's
 * retries are used up; then the requester gets a copy of the request with errorStatus TIMEOUT
 * (100). Replies are decoded by the requesting session and matched by request id. A reply goes
 * to the queue given with the request or, without one, to the user object as an
 * SMG_Snmp_callback.
 */
public class SMG_SnmpSocket implements SMG_Wakeable, Runnable {

  /** One request waiting for its reply. */
  private static class Request {
    SMG_SnmpSession session;
    SMG_SnmpPDU pdu;
    int requestId;
    DatagramPacket pkt;
    SMG_Queue queue;
    Object user;
    Object data;
    boolean force;
    int retriesLeft;
    SMG_Timer timer;
  }

  private static Hashtable sockets = new Hashtable();
  private static int lastRequestId = 0;

  private InetAddress address;
  private DatagramSocket sock;
  private Hashtable pending = new Hashtable();
  private boolean closed = false;

  private SMG_SnmpSocket(InetAddress address) throws SocketException {
    this.address = address;
    // An agent on this machine is reached, and answers, over loopback, so the socket need not
    // listen on any other interface.
    sock = new DatagramSocket(0, address.isLoopbackAddress() ? InetAddress.getLoopbackAddress() : null);
    Thread t = new Thread(this, "SMG_SnmpSocket " + address.getHostAddress());
    t.setDaemon(SMG_SnmpV1API.daemonThreads);
    t.start();
  }

  /**
   * @param address agent host name or dotted address
   * @return the socket to that address, opened on first use
   */
  public static SMG_SnmpSocket getSocket(String address) throws SMG_SnmpSocketException {
    InetAddress ia;
    try {
      ia = InetAddress.getByName(address);
    } catch (UnknownHostException e) {
      throw new SMG_SnmpSocketException("unknown host " + address);
    }
    synchronized (sockets) {
      SMG_SnmpSocket s = (SMG_SnmpSocket)sockets.get(ia.getHostAddress());
      if (s == null) {
        try {
          s = new SMG_SnmpSocket(ia);
        } catch (SocketException e) {
          throw new SMG_SnmpSocketException(e.getMessage());
        }
        sockets.put(ia.getHostAddress(), s);
      }
      return s;
    }
  }

  /**
   * Drops the sessions that have been closed: their waiting requests get SESSIONWHACKED. Once no
   * open session is left, every socket is closed.
   */
  public static void closeSocket() {
    boolean anyOpen = false;
    synchronized (SMG_SnmpSession.sessions) {
      for (int i = SMG_SnmpSession.sessions.size() - 1; i >= 0; i--) {
        SMG_SnmpSession s = (SMG_SnmpSession)SMG_SnmpSession.sessions.elementAt(i);
        if (s.closed) {
          SMG_SnmpSession.sessions.removeElementAt(i);
          for (Enumeration e = allSockets().elements(); e.hasMoreElements(); ) {
            ((SMG_SnmpSocket)e.nextElement()).closedSession(s);
          }
        } else {
          anyOpen = true;
        }
      }
    }
    if (!anyOpen) {
      closeAll();
    }
  }

  /**
   * Closes every socket; waiting requests get SESSIONWHACKED.
   */
  static void closeAll() {
    Vector all;
    synchronized (sockets) {
      all = allSockets();
      sockets.clear();
    }
    for (Enumeration e = all.elements(); e.hasMoreElements(); ) {
      SMG_SnmpSocket s = (SMG_SnmpSocket)e.nextElement();
      s.closed = true;
      s.sock.close();
      s.whack(null);
    }
  }

  private static Vector allSockets() {
    synchronized (sockets) {
      return new Vector(sockets.values());
    }
  }

  /**
   * The session no longer uses this socket: its waiting requests get SESSIONWHACKED.
   */
  public void closedSession(SMG_SnmpSession session) {
    whack(session);
  }

  private void whack(SMG_SnmpSession session) {
    Vector gone = new Vector();
    synchronized (this) {
      for (Enumeration e = pending.elements(); e.hasMoreElements(); ) {
        Request r = (Request)e.nextElement();
        if (session == null || r.session == session) {
          gone.addElement(r);
        }
      }
      for (int i = 0; i < gone.size(); i++) {
        pending.remove(new Integer(((Request)gone.elementAt(i)).requestId));
      }
    }
    for (int i = 0; i < gone.size(); i++) {
      Request r = (Request)gone.elementAt(i);
      SMG_TimerService.cancelWakeUp(r.timer);
      deliver(r, failure(r, SMG_SnmpPDU.SESSIONWHACKED), SMG_SnmpPDU.SESSIONWHACKED);
    }
  }

  private static synchronized int nextRequestId() {
    lastRequestId = (lastRequestId == Integer.MAX_VALUE) ? 1 : lastRequestId + 1;
    return lastRequestId;
  }

  /**
   * Encodes the PDU with the session's security information, addressed to this socket's agent at
   * the session's remote port.
   *
   * @param newRequestId true to give the PDU a fresh request id first
   * @return the packet, or null if the PDU cannot be encoded
   */
  public DatagramPacket encodeThePDU(SMG_SnmpSession session, SMG_SnmpPDU pdu, boolean newRequestId) {
    if (newRequestId) {
      pdu.requestId = nextRequestId();
    }
    SMG_SessionInfo info = session.getSecurityInfo();
    byte[] b;
    try {
      if (info != null && info.version == 2 && pdu instanceof SMG_SnmpV2PDU) {
        b = SMG_SnmpAsn1.encodeV2PDU((SMG_SnmpV2PDU)pdu, info);
      } else {
        b = SMG_SnmpAsn1.encode(pdu, info);
      }
    } catch (Exception e) {
      MGR_Utilities.LOGMSG(1, "SMG: ", "SnmpSocket: cannot encode " + pdu + ": " + e);
      return null;
    }
    return new DatagramPacket(b, b.length, address, session.getRemotePort());
  }

  /**
   * Sends a PDU already encoded by encodeThePDU (pkt carries pdu.requestId).
   */
  public void send(SMG_SnmpSession session, SMG_SnmpPDU pdu, DatagramPacket pkt, SMG_Queue queue, Object user, Object data) {
    Request r = newRequest(session, pdu, queue, user, data, false);
    if (mayTransmit(r)) {
      transmit(r, pkt);
    }
  }

  /**
   * @param force true to send even while the session is in its TIMEOUT period, as the probes of
   *        a switch to a backup address do; the timeouts of such requests are not counted against
   *        the session
   */
  public void send(SMG_SnmpSession session, SMG_SnmpPDU pdu, SMG_Queue queue, Object user, Object data, boolean force) {
    Request r = newRequest(session, pdu, queue, user, data, force);
    if (mayTransmit(r)) {
      transmit(r, encodeThePDU(session, pdu, true));
    }
  }

  private Request newRequest(SMG_SnmpSession session, SMG_SnmpPDU pdu, SMG_Queue queue, Object user, Object data, boolean force) {
    Request r = new Request();
    r.session = session;
    r.pdu = pdu;
    r.requestId = pdu.requestId;
    r.queue = queue;
    r.user = user;
    r.data = data;
    r.force = force;
    r.retriesLeft = session.getRetries();
    return r;
  }

  /**
   * A closed session gets SESSIONWHACKED at once, and a session in its TIMEOUT period (after a
   * timeout with no backup address) gets TIMEOUT at once, without sending.
   */
  private boolean mayTransmit(Request r) {
    if (r.session.closed || closed) {
      deliver(r, failure(r, SMG_SnmpPDU.SESSIONWHACKED), SMG_SnmpPDU.SESSIONWHACKED);
      return false;
    }
    if (!r.force && r.session.transmit_state == SMG_SnmpSession.TIMEOUT) {
      deliver(r, failure(r, SMG_SnmpPDU.TIMEOUT), SMG_SnmpPDU.TIMEOUT);
      return false;
    }
    return true;
  }

  private void transmit(Request r, DatagramPacket pkt) {
    if (pkt == null) {
      deliver(r, failure(r, SMG_SnmpPDU.SENDERROR), SMG_SnmpPDU.SENDERROR);
      return;
    }
    r.requestId = r.pdu.requestId;
    r.pkt = pkt;
    synchronized (this) {
      pending.put(new Integer(r.requestId), r);
      r.timer = SMG_TimerService.scheduleWakeUp(r.session.getTimeout(), this, r);
    }
    r.session.stats.outRequests++;
    try {
      sock.send(pkt);
    } catch (IOException e) {
      MGR_Utilities.LOGMSG(1, "SMG: ", "SnmpSocket: send to " + address.getHostAddress() + " failed: " + e);
    }
  }

  /**
   * Timeout of a request: sends it again while retries are left, else gives it up.
   */
  public void wakeUp(Object obj) {
    Request r = (Request)obj;
    synchronized (this) {
      if (pending.get(new Integer(r.requestId)) != r) {
        return; // answered or whacked meanwhile
      }
      if (r.retriesLeft > 0 && !closed) {
        r.retriesLeft--;
        r.timer = SMG_TimerService.scheduleWakeUp(r.session.getTimeout(), this, r);
        r.session.stats.retransmissions++;
        try {
          sock.send(r.pkt);
        } catch (IOException e) {
          MGR_Utilities.LOGMSG(1, "SMG: ", "SnmpSocket: resend to " + address.getHostAddress() + " failed: " + e);
        }
        return;
      }
      pending.remove(new Integer(r.requestId));
    }
    r.session.stats.timeouts++;
    // The session counts the timeout (and may switch or start its TIMEOUT period) before the
    // requester sees it.
    if (!r.force) {
      r.session.timeoutReceived();
    }
    deliver(r, failure(r, SMG_SnmpPDU.TIMEOUT), SMG_SnmpPDU.TIMEOUT);
  }

  /**
   * Receives replies until the socket is closed.
   */
  public void run() {
    byte[] buf = new byte[65536];
    while (!closed) {
      DatagramPacket p = new DatagramPacket(buf, buf.length);
      try {
        sock.receive(p);
      } catch (IOException e) {
        break;
      }
      byte[] msg = new byte[p.getLength()];
      System.arraycopy(p.getData(), p.getOffset(), msg, 0, msg.length);
      dispatch(msg);
    }
  }

  private void dispatch(byte[] msg) {
    SMG_SnmpSession s;
    synchronized (this) {
      if (pending.isEmpty()) {
        return; // a late or duplicate reply
      }
      s = ((Request)pending.elements().nextElement()).session;
    }
    // A waiting session decodes the reply to learn its request id; if the request belongs to
    // another session, that one decodes it again, since it may speak another version.
    SMG_SnmpPDU reply = decode(s, msg);
    Request r;
    synchronized (this) {
      r = (Request)pending.remove(new Integer(reply.requestId));
    }
    if (r == null) {
      return; // a late or duplicate reply
    }
    if (r.session != s) {
      reply = decode(r.session, msg);
    }
    SMG_TimerService.cancelWakeUp(r.timer);
    r.session.stats.inResponses++;
    r.session.dataReceived();
    deliver(r, reply, 0);
  }

  /**
   * A session without security information (a copy, or one sending the probes of a switch to a
   * backup address) reads the reply as SNMPv1.
   */
  private static SMG_SnmpPDU decode(SMG_SnmpSession s, byte[] msg) {
    SMG_SnmpPDU d = s.decodeMessage(msg, msg.length);
    return (d != null) ? d : SMG_SnmpAsn1.decodePDU(msg, msg.length);
  }

  /**
   * @return a copy of the request to hand back in place of a reply, with the given local status
   */
  private static SMG_SnmpPDU failure(Request r, int status) {
    SMG_SnmpPDU f = (r.pdu instanceof SMG_SnmpV2PDU) ? new SMG_SnmpV2PDU((SMG_SnmpV2PDU)r.pdu) : new SMG_SnmpPDU(r.pdu);
    f.requestId = r.requestId;
    f.operation = SMG_SnmpPDU.RESPONSE;
    f.errorStatus = status;
    f.errorIndex = 0;
    return f;
  }

  private static void deliver(Request r, SMG_SnmpPDU reply, int reason) {
    if (r.queue != null) {
      r.queue.enqueue(reply);
    } else if (r.user instanceof SMG_Snmp_callback) {
      ((SMG_Snmp_callback)r.user).handle_response(reason, reply, r.session, r.data);
    }
  }
}

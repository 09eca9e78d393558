package com.ibm.internet.nd.snmpmgr;

import com.ibm.internet.nd.manager.MGR_Utilities;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class SMG_SnmpSession implements SMG_Wakeable, Observer {
  protected String currentHostname;

  /**
   * The copy shares the socket but has no security info, fresh statistics and no polling drivers.
   * Its community getters return "" or null, and getVersion and makePDU depend on securityInfo
   * being set.
   */
  protected SMG_SnmpSession (SMG_SnmpSession other) {
    this.currentHostname = other.currentHostname;
    this.currentAddress = other.currentAddress;
    this.primaryAddress = other.primaryAddress;
    this.retries = other.retries;
    this.timeout = other.timeout;
    this.remotePort = other.remotePort;
    /*
     * securityInfo is not copied
     */
    this.socket = other.socket;
    this.stats = new SMG_SnmpStatistics();
    this.pollDrivers = null;
    this.closed = false;
  }

  protected SMG_SnmpSession(String primaryAddress, String commName, String setCommName, int retries, int timeout, int remotePort, SMG_SnmpSocket socket) {
    this.securityInfo = new SMG_SessionInfoCommString(commName, setCommName);
    // This holds the dotted-quad form when resolution succeeds, otherwise the name as given.
    this.currentHostname = nameToAddr(primaryAddress);
    this.currentAddress = getInet4Address();
    this.primaryAddress = primaryAddress;
    this.retries = retries;
    this.timeout = timeout;
    this.remotePort = remotePort;
    this.socket = socket;
    this.stats = new SMG_SnmpStatistics();
    this.pollDrivers = null;
    this.closed = false;
    /* 
     * keep the session in a Vector
     */
    synchronized(sessions) {
      sessions.addElement(this);
    }
  }

  protected SMG_SnmpSession(String primaryAddress, SMG_OctetString commName, SMG_OctetString setCommName, int retries, int timeout, int remotePort, SMG_SnmpSocket socket) {
    this.securityInfo = new SMG_SessionInfoCommString(commName, setCommName);
    this.currentHostname = nameToAddr(primaryAddress);
    this.currentAddress = getInet4Address();
    this.primaryAddress = primaryAddress;
    this.retries = retries;
    this.timeout = timeout;
    this.remotePort = remotePort;
    this.socket = socket;
    this.stats = new SMG_SnmpStatistics();
    this.pollDrivers = null;
    this.closed = false;
    /* 
     * keep the session in a Vector
     */
    synchronized(sessions) {
      sessions.addElement(this);
    }
  }

  public String toString() {
    StringBuffer b = new StringBuffer( "IP:" );
    b.append( primaryAddress );
    b.append( securityInfo.toString());
    b.append( " retries:" );
    b.append( retries );
    b.append( " timeout:" );
    b.append( timeout );
    b.append( " port:" );
    b.append( remotePort );
    return b.toString();
  }

  /*
   * called when an observed SMG_SnmpSession changes
   */
  public void update(Observable o, Object val) {
    // The notified value must be an SMG_SnmpSession, or the cast fails.
    SMG_SnmpSession sess = (SMG_SnmpSession)val;
    this.retries = sess.retries;
    this.timeout = sess.timeout;
    this.remotePort = sess.remotePort;
    // The community names are routed through the change methods, so listeners and the send state
    // are updated only when a name actually differs.
    changeCommName(sess.getCommName());
    changeSetCommName(sess.getSetCommName());
  }

  /**
   * open a SnmpSession
   *
   * Use defaults for retries,timeout,remotePort
   *
   * @param addr host to connect to
   */
  public static SMG_SnmpSession open(String addr)
       throws SMG_SnmpUnknownHostException, SMG_SnmpSocketException {
    return open(addr, DEFAULT_COMM_NAME,
                    DEFAULT_SET_COMM,
                    DEFAULT_RETRIES, DEFAULT_TIMEOUT, DEFAULT_REMOTEPORT);
  }
  
  /**
   * open a SnmpSession
   *
   * @param addr host to connect to (must be non null)
   * @param commName community name (must be non-null)
   */
  public static SMG_SnmpSession open(String addr, String commName)
       throws SMG_SnmpUnknownHostException, SMG_SnmpSocketException {
    return open(addr, commName,
                    DEFAULT_SET_COMM,
                    DEFAULT_RETRIES, DEFAULT_TIMEOUT, DEFAULT_REMOTEPORT);
  }

   /**
    * open a SnmpSession
    *
    * Use defaults for retries,timeout,remotePort
    *
    * @param addr host to connect to (must be non null)
    * @param commName community name (must be non-null)
    * @param setCommName set community name (must be non-null)
    */
   public static SMG_SnmpSession open(String addr, String commName, String setCommName)
        	throws SMG_SnmpUnknownHostException, SMG_SnmpSocketException {
      return open(addr, commName, setCommName, DEFAULT_RETRIES, DEFAULT_TIMEOUT, DEFAULT_REMOTEPORT);
   }

  /**
   * open a SnmpSession
   *
   * Use defaults for community names and remotePort
   *
   * @param addr host to connect to (must be non null)
   * @param retries number of retries before failure
   * @param timeout timeout in asked time units
   */
  public static SMG_SnmpSession open(String addr, int retries, int timeout)
       throws SMG_SnmpUnknownHostException, SMG_SnmpSocketException {
    return open(addr, DEFAULT_COMM_NAME,
                    DEFAULT_SET_COMM,
                    retries, timeout,DEFAULT_REMOTEPORT);
  }

  /**
   * open a SnmpSession
   *
   * Use defaults for set community name and remotePort
   *
   * @param addr host to connect to (must be non null)
   * @param retries number of retries before failure
   * @param timeout timeout in asked time units
   * @param commName community name (must be non-null)
   */
  public static SMG_SnmpSession open(String addr, int retries, int timeout, String commName)
       throws SMG_SnmpUnknownHostException, SMG_SnmpSocketException {
    return open(addr, commName,
                    DEFAULT_SET_COMM,
                    retries, timeout, DEFAULT_REMOTEPORT);
  }
  
  /**
   * open a SnmpSession
   *
   * @param addr host to connect to (must be non null)
   * @param commName community name (must be non-null)
   * @param setCommName set community name (must be non-null)
   * @param retries number of retries before failure
   * @param timeout timeout in asked time units
   * @param remotePort port on remote to connect to
   */
  public static SMG_SnmpSession open(
    String addr, String commName, String setCommName, int retries, int timeout, 
    int remotePort) throws SMG_SnmpUnknownHostException, SMG_SnmpSocketException {
    SMG_SnmpSession session = null;
    if (validateInfo(addr)) {
       String thisAddr = null;
       try {
         // Resolution failure is raised as SMG_SnmpUnknownHostException before any socket is taken
         // or the session is registered.
         thisAddr = (Inet4Address.getByName (addr)).getHostAddress();
       } catch(UnknownHostException ex1) {
         throw new SMG_SnmpUnknownHostException(addr);
       }

       SMG_SnmpSocket socket = SMG_SnmpSocket.getSocket(thisAddr);
       session = new SMG_SnmpSession(addr, commName, setCommName, retries, timeout, remotePort, socket);
    }
    return session;
  }

  public static SMG_SnmpSession open(String addr, SMG_OctetString commName, SMG_OctetString setCommName, int retries, int timeout, int remotePort) throws SMG_SnmpUnknownHostException, SMG_SnmpSocketException {
    SMG_SnmpSession session = null;
    if (validateInfo(addr)) {
       String thisAddr = null;
       try {
         thisAddr = (Inet4Address.getByName (addr)).getHostAddress();
       } catch(UnknownHostException ex1) {
         throw new SMG_SnmpUnknownHostException(addr);
       }

       SMG_SnmpSocket socket = SMG_SnmpSocket.getSocket(thisAddr);
       session = new SMG_SnmpSession(addr, commName, setCommName, retries, timeout, remotePort, socket);
    }
    return session;
  }

  protected static boolean validateInfo(String addr) throws SMG_SnmpSocketException, SMG_SnmpUnknownHostException {
    if (!SMG_SnmpAPI.initialized) {
      throw new SMG_SnmpSocketException("SnmpAPI is not available");
    }
    // The shared statics are set up only while localAddr is null. If the local host cannot be
    // resolved, localAddr stays null, so the next call tries again.
    if (localAddr == null) {
      initCommonStuff();
    }
    // This returns true whenever it returns at all; failures are reported only by exception.
    return true;
  }

  /**
   * initializes the shared statics
   */
  synchronized private static void initCommonStuff()
  throws SMG_SnmpUnknownHostException, SMG_SnmpSocketException {
    try {
      localAddr = (Inet4Address)Inet4Address.getLocalHost();
      timeoutSock = new DatagramSocket();
    } catch(UnknownHostException ex) {
      MGR_Utilities.LOGMSG(1,"SMG: ","SnmpSession: unknown host exception");
      localAddr = null;
      timeoutSock = null;
    } catch(SocketException ex2) {
      localAddr = null;
      timeoutSock = null;
      throw new SMG_SnmpSocketException(ex2.getMessage());
    }
  }

  public void close() {
    closed = true;
    SMG_SnmpSocket.closeSocket();
  }

  public void send(SMG_SnmpPDU pdu, SMG_Queue rspQ) {
    socket.send(this, pdu, rspQ, (Object)null, (Object)null, false);
  }

  public void send(SMG_SnmpPDU pdu, Object user, Object data) {
    socket.send(this, pdu, (SMG_Queue)null, user, data, false);
  }

  public void send(SMG_SnmpPDU[] pdus, SMG_Queue rspQ) {
    for (int i=0, l=pdus.length; i < l; i++) {
      if (pdus[i] != null) {
        socket.send(this, pdus[i], rspQ, (Object)null, (Object)null, false);
      }
    }
  }

  public void send(SMG_SnmpPDU pdu, DatagramPacket pkt, SMG_Queue rspQ) {
	socket.send(this, pdu, pkt, rspQ, (Object)null, null);
  }
  public void send(SMG_SnmpPDU[] pdus, DatagramPacket[] pkts, SMG_Queue rspQ) {
    for (int i=0, l=pdus.length; i < l; i++) {
      if (pdus[i] != null) {
        socket.send(this, pdus[i], pkts[i], rspQ, (Object)null, null);
      }
    }
  }

  public void send(SMG_SnmpPDU pdu, DatagramPacket pkt, Object user, Object data) {
    socket.send(this, pdu, pkt, (SMG_Queue)null, user, data);
  }

  public void send(SMG_SnmpPDU[] pdus, DatagramPacket[] pkts, Object user, Object data) {
    for (int i=0, l=pdus.length; i < l; i++) {
      if (pdus[i] != null) {
        socket.send(this, pdus[i], pkts[i], (SMG_Queue)null, user, data);
      }
    }
  }

  /**
   * Sends on a fresh queue and returns the first object taken from it.
   */
  public SMG_SnmpPDU send(SMG_SnmpPDU pdu) {
    SMG_Queue rspQ = null;
    rspQ = new SMG_Queue(true);
    
    send(pdu, rspQ);
    return (SMG_SnmpPDU)rspQ.dequeue();

  }
  /*
   * Sends a PDU. If that PDU is too large for SNMP, it will be 
   * split into smaller PDUs and sent. The first error status found
   * in the responses is collated into the overall response.
   */
  public SMG_SnmpPDU sendPDUs(SMG_SnmpPDU pdu) {
		// The request is split by encoded size: each piece's variable bindings must fit under a
		// per-operation byte limit, and the responses are merged back into one PDU.
		SMG_SnmpPDU pduOverallResponse =  null;
    SMG_Queue rspQ = null;

    rspQ = new SMG_Queue(true);

    int numPDUs = getNumSnmpMsgs(pdu);
    if (numPDUs == 0) return send(pdu);
		// The array is twice the estimated count because getPDUs splits by binding count rather
		// than by bytes and can produce more pieces than estimated.
		SMG_SnmpPDU[] pduList = new SMG_SnmpPDU[numPDUs*2];
		int numPDUsToSend = getPDUs(pdu, numPDUs, pduList);
    send(pduList, rspQ);
		pduOverallResponse = getResponseFromQ(rspQ, numPDUsToSend);

    return pduOverallResponse;

	}

	private int getNumSnmpMsgs(SMG_SnmpPDU pdu) {
		SMG_SnmpPDU pduHeaderOnly = new SMG_SnmpPDU(pdu);
		pduHeaderOnly.deleteVarBindList();
		DatagramPacket pktHdrOnly = this.socket.encodeThePDU(this, pduHeaderOnly, false);
		DatagramPacket pktFullPdu = this.socket.encodeThePDU(this, pdu, false);
		// The header cost is measured by encoding a copy with no variable bindings, so the
		// difference is what the bindings alone take on the wire.
		int bytesForVarBinds = pktFullPdu.getLength() - pktHdrOnly.getLength();
    int numPdus = 0;
    int maxBytesPerSnmpMsg = 0;
		// operation 0 allows smaller messages than the other operations
		if (pdu.operation == 0) {
      maxBytesPerSnmpMsg = 242 - pktHdrOnly.getLength();
			// This is a ceiling division. For example, a 40-byte header leaves 444 bytes; 1000
			// bytes of bindings gives 1000/444 = 2 with a remainder, so 3 messages.
			numPdus = bytesForVarBinds/maxBytesPerSnmpMsg;
			if(bytesForVarBinds%maxBytesPerSnmpMsg != 0) {
				numPdus++;
			}
  	} else {
		  maxBytesPerSnmpMsg = 484 - pktHdrOnly.getLength();
				numPdus = bytesForVarBinds/maxBytesPerSnmpMsg;
				if(bytesForVarBinds%maxBytesPerSnmpMsg != 0) {
					numPdus++;
				}
		}
		return numPdus;
	}

	private int getPDUs(SMG_SnmpPDU pdu, int numPdus, SMG_SnmpPDU[] pduList) {
		// Bindings are shared out by count, rounding down. With 10 bindings and 3 messages that is
		// 3 per PDU, which yields 4 PDUs; the remainder spills into an extra one.
		int varbindsPerPdu = (numPdus > 0) ? Math.max(1, pdu.varBindListSize()/numPdus) : 1;
		int i = 0;
		int j = 0;
		while (i < pdu.varBindListSize()) {
			//	Create a new PDU of the same type
			pduList[j] = new SMG_SnmpPDU(pdu.requestId, pdu.version, "", pdu.operation, new Vector());
			pduList[j].communityString = pdu.communityString;
			int k = 0;
			while (k < varbindsPerPdu && i < pdu.varBindListSize()) {
				pduList[j].addVarBind(pdu.varBindAt(i));
				i++; 
				k++;
			}
			j++;
		}
		// This returns the number of PDUs actually filled, which may exceed numPdus.
		// getResponseFromQ relies on it to know how many replies to dequeue.
		return j;
	}

	/**
	 * Merges numPDUsToSend replies into a copy of the first one dequeued. Only the first non-zero
	 * error status found is kept.
	 */
	private SMG_SnmpPDU getResponseFromQ(SMG_Queue rspQ, int numPDUsToSend) {
		SMG_SnmpPDU pduOverallResponse = null;
		SMG_SnmpPDU pduCurrentResponse = null;
    int i = 0, j = 0;
		for (i = 0; i < numPDUsToSend; i++) {
			pduCurrentResponse = (SMG_SnmpPDU)rspQ.dequeue();
			if (pduOverallResponse==null) {
				pduOverallResponse = new SMG_SnmpPDU(pduCurrentResponse);
			} else {
				if((pduOverallResponse.errorStatus == 0)&&(pduCurrentResponse.errorStatus != 0)) {
					pduOverallResponse.errorStatus = pduCurrentResponse.errorStatus;
					// The error index is shifted by the bindings merged so far, so it points into
					// the combined list. Example: 3 bindings already merged and an error index of
					// 2 gives 5. This must run before the current bindings are appended.
					pduOverallResponse.errorIndex = pduCurrentResponse.errorIndex + pduOverallResponse.varBindListSize();
				}
				for(j = 0; j < pduCurrentResponse.varBindListSize(); j++) {
					pduOverallResponse.addVarBind(pduCurrentResponse.varBindAt(j));
				}
			}
		}
		return pduOverallResponse;
	}

  public SMG_SnmpV2PDU send(SMG_SnmpV2PDU pdu) {
    SMG_Queue rspQ = null;
    rspQ = new SMG_Queue(true);
    send(pdu, rspQ);
    return (SMG_SnmpV2PDU)rspQ.dequeue();
  }

  public final SMG_SnmpStatistics getSnmpStats() {
    return stats;
  }

  /**
   * Adds new polling activity
   * @param mgmt Snmp activity that should be done periodically.
   * @param data optional object that will be passed to the Users callback method, when the results of the polling are available.
   */
  public void add(SMG_AbstractSnmpPoller mgmt, Object data) {
    // The table is created lazily under this session's lock so two first adds cannot build
    // separate tables.
    synchronized(this) {
      if (pollDrivers == null) {
        pollDrivers = new Hashtable();
      }
    }
    // There is one polling driver per interval value; pollers with equal intervals share it.
    Integer key =  new Integer(mgmt.interval.interval);
    SMG_PollingDriver pd = null;
    synchronized(pollDrivers) {
      pd = (SMG_PollingDriver)pollDrivers.get(key);
      if (pd == null) {
        pd = new SMG_PollingDriver(this, mgmt.interval.interval);
        pollDrivers.put(key, pd);
      }
    }
    pd.add(mgmt,data);
  }

	/**
	 * Adds multiple pollers to a agent session.
	 * 
	 * @param mgmts array of SNMP operations that should be done periodically.
	 * @param data optional object that will be passed to the Users callback method, when
	 * the results of the polling are available.
	 * @throws Exception if mgmts do not have common polling intervals.
	 */
	public void add(SMG_AbstractSnmpPoller[] mgmts, Object data)  throws Exception {
		boolean pollingIntervalsMatched = true;
		int pollingInterval = 0;

		synchronized(this) {
			if (pollDrivers == null) {
				pollDrivers = new Hashtable();
			}
		}
			// Ensure all SnmpMgmt's have the same polling intervals.
			// If they do not, throw Exception
		pollingInterval = mgmts[0].interval.interval;
		for (int pollersIndex = 1; (pollingIntervalsMatched)&&(pollersIndex<mgmts.length); pollersIndex++) {
			pollingIntervalsMatched = (pollingInterval==mgmts[pollersIndex].interval.interval);
		}
		if(!pollingIntervalsMatched) {
			throw new Exception("all pollers in the array must have the same polling interval");
		}
		Integer key =  new Integer(mgmts[0].interval.interval);
		SMG_PollingDriver pd = null;
		synchronized(pollDrivers) {
			pd = (SMG_PollingDriver)pollDrivers.get(key);
			if (pd == null) {
				pd = new SMG_PollingDriver(this, pollingInterval);
				pollDrivers.put(key, pd);
			}
		}
		// All pollers are added while the driver is locked, so the driver never sees only part of
		// the batch.
		synchronized (pd) {
			for (int pollersIndex = 0; pollersIndex < mgmts.length; pollersIndex++) {
				pd.add(mgmts[pollersIndex], data);
			}
		}
	}


  /**
   * remove a mgmt from a session
   */
  public void remove(SMG_AbstractSnmpPoller mgmt) {
    Integer key =  new Integer(mgmt.interval.interval);
    if (pollDrivers != null) {
      synchronized(pollDrivers) {
        SMG_PollingDriver pd = (SMG_PollingDriver)pollDrivers.get(key);
        if (pd != null) {
          pd.remove(mgmt);
          // A driver is dropped once its last poller has gone, so the next add for that interval
          // creates a fresh one.
          if (pd.count() == 0) {
            pollDrivers.remove(key);
          }
        }
      }
    }
  }
  
  /**
   * 
   * remove multiple mgmts from an agent session
   * @throws Exception if mgmts do not have common polling intervals.
   */
	public void remove(SMG_AbstractSnmpPoller[] mgmt) throws Exception{
		int pollingInterval = 0;
		// The array must be non-empty and all entries must share one interval, because only the
		// first entry's key is looked up.
		Integer key =  new Integer(mgmt[0].interval.interval);
			// Ensure all SnmpMgmt's have the same polling intervals.
			// If they do not, throw Exception
		boolean pollingIntervalsMatched = true;
		pollingInterval = mgmt[0].interval.interval;
		for (int pollersIndex = 1; (pollingIntervalsMatched)&&(pollersIndex<mgmt.length); pollersIndex++) {
			pollingIntervalsMatched = (pollingInterval==mgmt[pollersIndex].interval.interval);
		}
		if(!pollingIntervalsMatched) {
			throw new Exception("all pollers in the array must have the same polling interval");
		}
		if (pollDrivers != null) {
			synchronized(pollDrivers) {
				SMG_PollingDriver pd = (SMG_PollingDriver)pollDrivers.get(key);
				if (pd != null) {
					synchronized (pd) {
						for (int pollersIndex = 0; pollersIndex < mgmt.length; pollersIndex++) {
							pd.remove(mgmt[pollersIndex]);
						}
					}
					if (pd.count() == 0) {
						pollDrivers.remove(key);
					}
				}
			}
		}
	}

  public SMG_SnmpPDU makePDU() {
    if (securityInfo != null) {
      // Version 2 selects the V2 PDU class; any other version, or no security info, gives a plain
      // PDU.
      if (securityInfo.version == 2) {
        return( new SMG_SnmpV2PDU());
      } else {
        return(new SMG_SnmpPDU());
      }
    } else {
      return(new SMG_SnmpPDU());
    }
  }

 /**
  * this is a copy of the supplied pdu, which is cast onto this session
  */
  public SMG_SnmpPDU makePDU(SMG_SnmpPDU pdu) {
    if (securityInfo != null) {
      if (securityInfo.version == 2) {
        // For version 2 sessions the supplied PDU must be an SMG_SnmpV2PDU, or the cast fails.
        return( new SMG_SnmpV2PDU((SMG_SnmpV2PDU)pdu));
      } else {
        return(new SMG_SnmpPDU(pdu));
      }
    } else {
      return(new SMG_SnmpPDU(pdu));
    }
  }


   /**
    * Decodes the PDU in the given bytearray as an SMG_SnmpPDU or SMG_SnmpV2PDU, depending on the session version.
    * @param buff This bytearray that contains the data destined for the Manager.
    * @param len The length of the actual data in the storage bytearray
    * @return SnmpPDU instance that contains the decoded data, or null without security info
    **/
   public SMG_SnmpPDU decodeMessage(byte []buff, int len) {
     // Without security info nothing is decoded and null is returned.
     if (securityInfo == null) {
       return( null );
     }
      if (securityInfo.version == 2) {
         return(SMG_SnmpAsn1.decodeV2PDU(buff, len));
      } else {
         return(SMG_SnmpAsn1.decodePDU(buff, len));
      }
   }

  /**
   * Falls back to the input string when the name cannot be resolved, so callers always get a
   * non-null value for non-null input.
   */
  private String nameToAddr(String hnStr)  {
    try {
      String dottedQuad = (Inet4Address.getByName (hnStr)).getHostAddress();
      return dottedQuad;
    } catch (UnknownHostException e) {
      return( hnStr );
    }
  }

  /**
   * Returns the current IP address
   *
   * @return java.lang.String The string representation of the IP address of 
   *         the currently active agent. If a switchover to a backup address
   *         occurs, the ip address will change.
   */
  public String getIpAddress(){
    return currentHostname;
  }

  /**
   * Returns the primary address the session was opened with
   * @return java.lang.String The primary address of the agent
   */
  public String getPrimaryIpAddress(){
    return primaryAddress;
  }

  /**
   * Resolved lazily and cached. This returns null if resolution fails, and the next call retries.
   * Switching sets it back to null to force a fresh lookup.
   */
  public Inet4Address getInet4Address() {
    if (currentAddress == null) {
      try {
        currentAddress = (Inet4Address)Inet4Address.getByName(currentHostname);
      } catch (Exception e) {
        // leave the address unresolved
      }
    }
    return currentAddress;
  }

  public String getCommName() {
    if(!(securityInfo instanceof SMG_SessionInfoCommString)) {
      return "";
    } else {
      return ((SMG_SessionInfoCommString)securityInfo).get_getCommunityName();
    }
  }

   public String getSetCommName(){
      if(!(securityInfo instanceof SMG_SessionInfoCommString)) {
        return "";
      } else {
        return ((SMG_SessionInfoCommString)securityInfo).get_setCommunityName();
      }

   }

  public SMG_OctetString getCommNameOctet() {
    if(!(securityInfo instanceof SMG_SessionInfoCommString)) {
      return null;
    } else {
      return ((SMG_SessionInfoCommString)securityInfo).get_getCommunityNameOctet();
    }
  }

  public SMG_OctetString getSetCommNameOctet() {
    if(!(securityInfo instanceof SMG_SessionInfoCommString)) {
      return null;
    } else {
      return ((SMG_SessionInfoCommString)securityInfo).get_setCommunityNameOctet();
    }
  }

   public void changeCommName( String commName ) { // method to change the community string, used in pollers
      if(!(securityInfo instanceof SMG_SessionInfoCommString)) {
        return;
      }
      // Unchanged names return early, without notifying listeners or resetting the send state.
      boolean anyChanges = (!(commName.equals(((SMG_SessionInfoCommString)securityInfo).getCommunityName)));
      if ( anyChanges == false){
         return;
      }

      ((SMG_SessionInfoCommString)securityInfo).set_getCommunityName(commName); // change the community string

      completeChange();
   }

   public void changeCommName( SMG_OctetString commName ) { // method to change the community string, used in pollers
      if(!(securityInfo instanceof SMG_SessionInfoCommString)) {
        return;
      }
      boolean anyChanges = (!commName.equals(((SMG_SessionInfoCommString)securityInfo).get_getCommunityNameOctet()));
      if ( anyChanges == false){
         return;
      }

      ((SMG_SessionInfoCommString)securityInfo).set_getCommunityName(commName); // change the community string

      completeChange();
   }

   /**
    * Any change of community also leaves a timeout period, because transmit_state is set to SEND,
    * and marks every polling driver as changed.
    */
   private void completeChange(){
      // let listeners know that some configuration has changed.
      if (watchMe != null) {
        watchMe.parmsChanged(this);
      }
      // set the send state to initial
      transmit_state = SEND;
      // let the polling drivers know that the state of the world may have changed
      if (pollDrivers == null) {
        return;
      }
      synchronized(pollDrivers) {
        Enumeration e = pollDrivers.elements();
        while(e.hasMoreElements()) {
          SMG_PollingDriver pd = (SMG_PollingDriver)e.nextElement();
          pd.anyChanges = true;
        }
      }
   }

   public void changeSetCommName (String setCommName ){
      if(!(securityInfo instanceof SMG_SessionInfoCommString)) {
        return;
      }
      // Unlike the get community, a change here notifies listeners and resets the send state but
      // does not flag polling drivers.
      boolean anyChanges = (!setCommName.equals(((SMG_SessionInfoCommString)securityInfo).setCommunityName));
      if (anyChanges == false )
         return;

      ((SMG_SessionInfoCommString)securityInfo).set_setCommunityName(setCommName);
		
      if (watchMe != null) {
        watchMe.parmsChanged(this);
      }
      // set the send state to initial
      transmit_state = SEND;
   }


   public void changeSetCommName (SMG_OctetString setCommName ){
      if(!(securityInfo instanceof SMG_SessionInfoCommString)) {
        return;
      }
      boolean anyChanges = (!setCommName.equals(((SMG_SessionInfoCommString)securityInfo).get_setCommunityNameOctet()));
      if (anyChanges == false )
         return;

      ((SMG_SessionInfoCommString)securityInfo).set_setCommunityName(setCommName);
		
      if (watchMe != null) {
        watchMe.parmsChanged(this);
      }
      // set the send state to initial
      transmit_state = SEND;
   }

  /**
   * @return Version of the SnmpSession.
   */
  public int getVersion() {
    // This requires securityInfo to be set; a copied session has none.
    return securityInfo.version;
  }  

  /**
   * set the version of the SnmpSession.
   */
  public void setVersion(int version) {
    securityInfo.version = version;
    if (watchMe != null) {
      watchMe.parmsChanged(this);
    }
  }
  
  public int getRetries() {
    return retries;
  }
  
  public int getTimeout() {
    return timeout;
  }
  
  public int getRemotePort() {
    return remotePort;
  }
  
  public void changeRetries( int ret) {
     retries = ret;
      if (watchMe != null) {
        watchMe.parmsChanged(this);
      }
  }
  

public void changeTimeout( int timeout) {
      this.timeout = timeout;
      if (watchMe != null) {
        watchMe.parmsChanged(this);
      }
 }
  
public void changeMaxconsecutiveTimeouts( int max) { 
      this.max_consecutive_timeouts = max;
      if (watchMe != null) {
        watchMe.parmsChanged(this);
      }
 }

  public void changeRemotePort ( int remotePort) {
      this.remotePort = remotePort;
      if (watchMe != null) {
        watchMe.parmsChanged(this);
      }
  }

  public final synchronized SMG_SessionObservable getObservable() {
    if (watchMe == null)
      watchMe = new SMG_SessionObservable();
    return watchMe;
  }

  /**
   * Any failure is only printed, after which the session may be left partly switched.
   */
  public void setAddress(String address) {
    try {
      // Marks the destination as switched before the socket changes, and flags polling drivers
      // before listeners are told.
      switchedDestination = true;
      socket = SMG_SnmpSocket.getSocket(address);
      if (pollDrivers != null) {
        synchronized(pollDrivers) {
          Enumeration e = pollDrivers.elements();
          while(e.hasMoreElements()) {
            SMG_PollingDriver pd = (SMG_PollingDriver)e.nextElement();
            pd.anyChanges = true;
          }
        }
      }
      currentHostname = nameToAddr(address);
      currentAddress = null;
      if (watchMe != null) {
        watchMe.parmsChanged(this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected Inet4Address currentAddress = null;
  protected String primaryAddress;
  protected SMG_SessionInfo securityInfo;
  protected int retries;
  protected int timeout;
  protected int remotePort;
  protected SMG_SnmpSocket socket;
  protected SMG_SnmpStatistics stats;
  protected boolean closed;
  protected Hashtable pollDrivers;
  public static final String DEFAULT_COMM_NAME = "public";
  public static final String DEFAULT_SET_COMM = "public";
  public static final int DEFAULT_RETRIES = 2;
  public static final int DEFAULT_TIMEOUT = 3000;
  public static final int DEFAULT_REMOTEPORT = 161;
  private static DatagramSocket timeoutSock = null;
  private static Inet4Address localAddr = null;
  protected static Vector sessions = new Vector();

  private SMG_SessionObservable watchMe = null;
// timeout handling stuff.
  static private byte[]timeoutData = new byte[1];
  private int max_consecutive_timeouts = 1; // 1 is the default value
  protected static final int SEND = 0x0;
  protected static final int TIMEOUT = 0x1;
  protected int transmit_state = SEND;
  private int createTimeoutPeriod = 4000;
  private SMG_Timer createTimeoutPeriodTimer = null;
  private int timeoutCount = 0;
  private static Hashtable agents = new Hashtable();
        
  private Vector backupAddresses = null;
  private Object backupAddressLock = new Object();
  private int nextBackup = 0;
  protected boolean switchedDestination = false;
  private boolean switching = false;
  private boolean useActiveSwitcher = true;
  
  /**
   * Duplicates are ignored. Creating the list also resets the rotation cursor.
   */
  public void addBackupAddress(String ipAddress) {
    synchronized(backupAddressLock) {
      if (backupAddresses == null) {
        backupAddresses = new Vector();
        backupAddresses.addElement(ipAddress);
        nextBackup = 0;
      } else {
        int i = backupAddresses.indexOf(ipAddress);
        if (i < 0) {
          backupAddresses.addElement(ipAddress);
        }
      }
    }
  }
  
  public void addBackupAddresses(String addrs) {
    MGR_Utilities.LOGMSG(5,"SMG: ","addBackupAddresses null");
  }

  public void addBackupAddresses(Vector ipAddrs) {
    if (ipAddrs == null) {
      return;
    }
    int size = ipAddrs.size();
    synchronized(backupAddressLock) {
      for(int i = 0; i < size; i++) {
        // Each call re-enters backupAddressLock, which is allowed because Java monitors are
        // reentrant.
        addBackupAddress((String)ipAddrs.elementAt(i));
      }
    }
  }
  
  public Vector getBackupAddresses() {
    return backupAddresses;
  }
  
  public void removeBackupAddresses() {
    synchronized(backupAddressLock) {
      if (backupAddresses != null) {
        backupAddresses.removeAllElements();
        nextBackup = 0;
      }
    }
  }
  
  public String getCurrentAddress() {
    return currentHostname;
  }
  
  public boolean isBackupAddress(String ipAddress) {
    synchronized(backupAddressLock) {
      if (backupAddresses == null) {
        return false;
      } else {
        int i = backupAddresses.indexOf(ipAddress);
        if (i < 0) {
          return false;
        } else {
          return true;
        }
      }
    }
  }
  
  public void removeBackupAddress(String ipAddress) {
    synchronized(backupAddressLock) {
      if (backupAddresses != null) {
        int i = backupAddresses.indexOf(ipAddress);
        if (i < 0) {
          return;
        } else if (i < nextBackup) {
          nextBackup--;
        }
        backupAddresses.removeElementAt(i);
      }
    }
  }
  
  public void invalidateCurrentDestination() {
    switchDest();
  }
  
	/**
	 * A switch happens only when consecutive timeouts exceed the maximum. With the default of 1,
	 * that is on the second timeout. dataReceived resets the count.
	 */
	protected void timeoutReceived() {
		timeoutCount++;
		if (timeoutCount > max_consecutive_timeouts) {
			switchDest();
		}
	}

  /**
   * Probes the primary and every backup address at once and switches to the first one that
   * answers. Callback data 0 means the primary, and i+1 means backup i.
   */
  class ActiveSwitcher extends Thread implements SMG_Snmp_callback {
    private SMG_SnmpSession session;
    private int foundOne = -1;
    private int numBads = 0;
    private int numSends = 0;
    ActiveSwitcher(SMG_SnmpSession session) {
      this.session = session;
    }
    public synchronized void handle_response(int reason,
                                             SMG_SnmpMetaPDU pdu,
                                             SMG_SnmpSession session,
                                             Object data) {
      // Once an address has answered, later replies are ignored so the choice stays fixed.
      if (foundOne >= 0) {
        // a reachable address has been found already
        return;
      }
      switch (((SMG_SnmpPDU)pdu).errorStatus) {
      // Error statuses 100 to 103 count as a failed probe rather than an answer.
      case 100:
      case 101:
      case 102:
      case 103:
        numBads++;
        break;
      default:
        foundOne = ((Integer)data).intValue();
        notifyAll();
        break;
      }
      // When every probe has failed, the waiting thread is woken with foundOne still -1, so no
      // switch happens.
      if (numBads >= numSends) {
        notifyAll();
      }
    }
    public void run() {
      setName("ActiveSwitcher"+session.primaryAddress);
      if (session.backupAddresses != null) { // if we have a backup table, then switch...
        String dest = null;
        try {
          synchronized(session.backupAddressLock) {
            // tells whether securityInfo must be put back after each send
            boolean restoreSecurityInfo = true;
            SMG_SessionInfo tempInfo = null;
            SMG_SnmpPDU switchPDU = session.makePDU();
            // just ask about a well known mib2 object
            switchPDU.operation = 0;
            switchPDU.addVarBind("1.3.6.1.2.1.1.2.0");
            SMG_SnmpSocket sock = SMG_SnmpSocket.getSocket(session.primaryAddress);
            SMG_SessionInfo tinfo = session.getSecurityInfoForAddress(session.primaryAddress);
            if (restoreSecurityInfo) {
              switchPDU.communityString = ((SMG_SessionInfoCommString)tinfo).getCommunityNameOctet;
              tempInfo = session.securityInfo;
              session.securityInfo = null;
            } else {
              session.securityInfo = tinfo;
            }
            // All probes are sent while holding this object's monitor. Replies therefore cannot
            // reach handle_response until wait() releases it, so numSends is complete before any
            // reply is counted.
            synchronized(this) {
              sock.send(session, switchPDU, (SMG_Queue)null,
                        (Object)this, new Integer(0), true);
              numSends++;
              if (restoreSecurityInfo) {
                session.securityInfo = tempInfo;
              }
              int size = session.backupAddresses.size();
              for (int i = 0; i < size; i++) {
                String backup = (String)session.backupAddresses.elementAt(i);
                sock = SMG_SnmpSocket.getSocket(backup);
                tinfo = session.getSecurityInfoForAddress(backup);
                if (restoreSecurityInfo) {
                  switchPDU.communityString = ((SMG_SessionInfoCommString)tinfo).getCommunityNameOctet;
                  tempInfo = session.securityInfo;
                  session.securityInfo = null;
                } else {
                  session.securityInfo = tinfo;
                }
                sock.send(session, switchPDU, (SMG_Queue)null,
                          (Object)this, new Integer(i+1), true);
                numSends++;
                if (restoreSecurityInfo) {
                  session.securityInfo = tempInfo;
                }
              }
              // now wait for this first reply
              wait();
            }
            // now find the address to switch to
            if (foundOne >= 0) {
              if (foundOne == 0) {
                dest = session.primaryAddress;
                session.nextBackup = 0;
              } else {
                // foundOne is 1-based for backups. nextBackup is left pointing just past the
                // chosen backup.
                dest = (String)session.backupAddresses.elementAt(foundOne - 1);
                session.nextBackup = foundOne;
              }
              session.switchedDestination = true;
            }
          }
        } catch (Exception e) {
          MGR_Utilities.LOGMSG(1,"SMG: ","SnmpSession:Switch to backup failed");
          e.printStackTrace();
        }
        // Polling drivers are flagged before the socket is swapped so that polling is rebuilt
        // against the new destination.
        if (session.pollDrivers != null) {
          synchronized(session.pollDrivers) {
            Enumeration e = session.pollDrivers.elements();
            while(e.hasMoreElements()) {
              SMG_PollingDriver pd = (SMG_PollingDriver)e.nextElement();
              pd.anyChanges = true;
            }
          }
        }
        if (session.switchedDestination) {
          // AFTER the new polling has been set up, change the destination
          // and notify any users that switching has occured
          SMG_SnmpSocket oldSocket = session.socket;
          try {
            session.socket = SMG_SnmpSocket.getSocket(dest);
            oldSocket.closedSession(session);
          } catch (Exception e) {
            // something bad happened so continue using the old socket
            session.socket = oldSocket;
            session.switching = false;
            return;
          }
          if (session.watchMe != null) {
            session.watchMe.parmsChanged(session); // tell users that we have switched...
          }
          session.currentHostname = SMG_SnmpSession.this.nameToAddr(dest);
          session.currentAddress = null;
          session.securityInfo = session.getSecurityInfoForAddress(dest);
          // The timeout count is reset so the new address gets its own allowance of timeouts.
          session.timeoutCount = 0; // start the timeoutCount over
        }
      } else {
        // no backups available so sleep for the createTimeoutPeriod
        // to prevent unnecessary looping
        session.transmit_state = session.TIMEOUT;
        session.createTimeoutPeriodTimer = SMG_TimerService.scheduleWakeUp(session.createTimeoutPeriod,session,null);
      }
      // Clearing this flag lets switchDest start another switcher later.
      session.switching = false;
    }
  }

  /**
   * Moves the session off its current destination. Without backups, it only enters a timed TIMEOUT
   * state for createTimeoutPeriod (4000).
   */
  private void switchDest() { // switches the destination of pdu
    if (backupAddresses != null) { // if we have a backup table, then switch...
      String dest = null;
      timeoutCount = 0; // start the timeoutCount over
      /*
       * Only one thread tries to switch at a time.
       */
      if (useActiveSwitcher) {
        // The switching flag allows at most one ActiveSwitcher at a time. Further timeouts while
        // one runs do nothing beyond resetting the count.
        if (!switching) {
          switching = true;
          new ActiveSwitcher(this).start();
        }
      } else {
        try {
          synchronized(backupAddressLock) {
            // This is round robin: after the last backup the session returns to the primary and
            // the cursor restarts at 0.
            if (nextBackup >= backupAddresses.size()) {
              dest = primaryAddress;
              nextBackup = 0;
            } else {
              dest = (String)backupAddresses.elementAt(nextBackup++);
            }
          }
          socket.closedSession(this);
          socket = SMG_SnmpSocket.getSocket(dest);
          switchedDestination = true;
        } catch (Exception e) {
          MGR_Utilities.LOGMSG(1,"SMG: ","SnmpSession:Switch to backup failed");
          e.printStackTrace();
        }
        if (pollDrivers != null) {
          synchronized(pollDrivers) {
            Enumeration e = pollDrivers.elements();
            while(e.hasMoreElements()) {
              SMG_PollingDriver pd = (SMG_PollingDriver)e.nextElement();
              pd.anyChanges = true;
            }
          }
        }
        if (watchMe != null) {
          watchMe.parmsChanged(this); // tell users that we have switched...
        }
        currentHostname = nameToAddr(dest);
        currentAddress = null;
      }
    } else {
      // no backups available so sleep for the createTimeoutPeriod
      // to prevent unnecessary looping
      transmit_state = TIMEOUT;
      createTimeoutPeriodTimer = SMG_TimerService.scheduleWakeUp(createTimeoutPeriod,this,null);
    }
  }
  
  /**
   * Called by the timer at the end of the TIMEOUT period to allow sending again.
   */
  public void wakeUp(Object obj) {
    transmit_state = SEND;
    createTimeoutPeriodTimer = null;
  }
  
  /**
   * Any reply ends a timeout period early, resets the timeout count and cancels the pending
   * wake-up.
   */
  protected void dataReceived() {
    timeoutCount = 0;
    transmit_state = SEND;
    if (createTimeoutPeriodTimer != null) {
      SMG_TimerService.cancelWakeUp(createTimeoutPeriodTimer);
      createTimeoutPeriodTimer = null;
    }
  }

  private SMG_SessionInfo getSecurityInfoForAddress(String address) {
    return securityInfo;
  }

  public SMG_SessionInfo getSecurityInfo() {
    return securityInfo;
  }

  protected boolean isSwitching() {
    return switching;
  }

  /**
   * Values of zero or less are ignored, unlike changeMaxconsecutiveTimeouts, which stores any
   * value.
   */
  public void setMaxTimeouts(int max) {
    if (max > 0) {
      max_consecutive_timeouts = max;
    }
  }
}

/*
 * Runs a DPI subagent link to an SNMP agent over TCP: it opens a session, registers a subtree, and
 * then answers the agent's get and get-next requests. Answers come from the server's subagent and
 * are packed into DPI response packets. do_connect_and_open must run first, because it sets
 * iHandle, which every later call uses; do_register follows, and dealWithPackets then loops on
 * that handle, waiting for packets, dispatching them by type and reconnecting after connection
 * errors. do_debug and the no-argument do_close only set fields, which the loop reads after its
 * current wait returns. Native packets are freed after each send, and parsed headers are released
 * with fDPIparse.
 */
package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_OSInfo;
import com.ibm.internet.nd.common.CMN_longWrapper;
import com.ibm.internet.nd.common.CMNsnmpDPIhdr;
import com.ibm.internet.nd.common.CMNsnmpDPIinterface;
import com.ibm.internet.nd.common.CMNsnmpDPIsetValue;
import com.ibm.internet.nd.server.SRV_ConfigServer;

public class SNM_SaDPI implements SNM_SaInterface
{
  /**
   * DPI interface used for every connect, packet build, send, wait, parse and free in this class.
   */
  CMNsnmpDPIinterface dpi;
  /**
   * Connection handle from DPIconnectToAgentTCP; a negative value is a connect error code, and
   * each reconnect in dealWithPackets replaces it.
   */
  int iHandle;
  /**
   * Set by either do_close; dealWithPackets checks it in its loop condition and after every wait,
   * then disconnects and leaves the loop.
   */
  boolean bCloseNow = false;
  /**
   * Pending debug request: dealWithPackets passes iDebugLevel to DPIdebug once on its own thread,
   * then clears this flag.
   */
  boolean bSetDebug = false;
  int iDebugLevel = 0;
  /**
   * Host and community kept from the last connect so dealWithPackets can reconnect with the same
   * arguments.
   */
  String sHostName;
  String sCname;
   
  public SNM_SaDPI ()
  {
    // Stays 0 until do_connect_and_open stores a real handle.
    iHandle = 0;
    dpi = new CMNsnmpDPIinterface ();
  }
  
  public int getHandle () { return iHandle; }
  public CMNsnmpDPIinterface getDpi () { return dpi; }
  

  /**
   * Returns the handle from a failed connect, otherwise 0 or the first error met; every failure
   * after a successful connect disconnects before returning, so a caller never has to clean up a
   * half-open session.
   */
  public int do_connect_and_open (String hostName_arg, String cname_arg)
  {
    long packet_p1;
    long packet_p = 0;
    int rc = 0;
    int iSize;
    CMN_longWrapper packet_p_Wrapper = new CMN_longWrapper ();
    CMN_longWrapper length_Wrapper   = new CMN_longWrapper ();
    CMNsnmpDPIhdr hdr = new CMNsnmpDPIhdr ();
    sHostName = new String (hostName_arg);
    sCname    = new String (cname_arg);

    if (2 <= SRV_ConfigServer.sat.getLogLevel()) {
    SNM_SaThread.LOGMSG (2,"SNM: ","DPIconnectToAgentTCP, hostName =" + hostName_arg);
    SNM_SaThread.LOGMSG (2,"SNM: ","DPIconnectToAgentTCP, community=" + cname_arg);
    }
    iHandle = dpi.DPIconnectToAgentTCP(hostName_arg, cname_arg);
    // A negative handle is returned unchanged, so the caller gets the connect error code as the
    // result.
    if (iHandle < 0) {
      SNM_SaThread.LOGMSG (0,"SNM: ","Error DPIconnectToAgentTCP, iHandle="+iHandle);
      return iHandle;  
    } else {
      SNM_SaThread.LOGMSG (0,"SNM: ","Success, DPIconnectToAgentTCP, iHandle="+iHandle);
    }

    // On Windows the open exchange is skipped, rc stays 0, and success is reported straight after
    // the connect.
    if (!CMN_OSInfo.getInstance().isWindows())
    {
      packet_p1 = dpi.mkDPIopen ("1.3.6.1.4.1.2.6.144", "ibmENetDispatcherMib",
                                 10, 1, (byte) 0, 0, "");
      if (packet_p1 == 0) {
        SNM_SaThread.LOGMSG (0,"SNM: ","Error mkDPIopen, packet_p=" + packet_p1);
        dpi.DPIdisconnectFromAgent(iHandle);
        return -1;
      } else { SNM_SaThread.LOGMSG (0,"SNM: ","Success, mkDPIopen, packet_p=" + packet_p1); }

      // Send DPI packet to agent
      iSize = dpi.DPIpacketLen(packet_p1);
      rc = dpi.DPIsendPacketToAgent (iHandle, packet_p1, iSize);
      // The packet is freed before rc is checked, so it is released on both the error and success
      // paths.
      dpi.freePacket (packet_p1);
      if (rc != 0) {
        SNM_SaThread.LOGMSG (0,"SNM: ","Error DPIsendPacketToAgent, rc="+rc);
        dpi.DPIdisconnectFromAgent(iHandle);
        return rc;
      }
    
      // Read return packet from agent
      rc = dpi.DPIawaitPacketFromAgent (iHandle, 10, packet_p_Wrapper, length_Wrapper);
      if (rc != 0) { 
        SNM_SaThread.LOGMSG (0,"SNM: ","Error DPIawaitPacketFromAgent, rc="+rc);	
        dpi.DPIdisconnectFromAgent(iHandle);
        return rc;
      }
	
      packet_p = packet_p_Wrapper.getValue();
      if (5 <= SRV_ConfigServer.sat.getLogLevel()) {
        SNM_SaThread.LOGMSG (5,"SNM: ","SaDPI.do_connect_and_open,packet_p = "+packet_p);
        SNM_SaThread.LOGMSG (5,"SNM: ","SaDPI.do_connect_and_open,length = "+length_Wrapper.getValue());
      }
  
      // pDPIpacket fills hdr; from here on every exit releases hdr.hdr_p through fDPIparse.
      rc = dpi.pDPIpacket(packet_p, hdr);
      if (rc != 0){ 
        SNM_SaThread.LOGMSG (0,"SNM: ","Error pDPIpacket, rc="+rc); 
        dpi.DPIdisconnectFromAgent(iHandle);
        dpi.fDPIparse(hdr.hdr_p); 
        return rc; 
      }
    
      // Expect a response packet
      if (hdr.packetType != 5) {
        dpi.DPIdisconnectFromAgent(iHandle);
        SNM_SaThread.LOGMSG (0,"SNM: ","Error hdr.packetType="+hdr.packetType);   
        dpi.fDPIparse(hdr.hdr_p); 
        return -1; 
      }
      
      // A nonzero error code from the agent is passed back as this method's result.
      rc = hdr.resp_errorCode;
      if (rc != 0) { 
        SNM_SaThread.LOGMSG (0,"SNM: ","Error hdr.resp_errorCode="+rc); 
        dpi.DPIdisconnectFromAgent(iHandle);
        dpi.fDPIparse(hdr.hdr_p); 
        return rc; 
      }
    
      dpi.fDPIparse(hdr.hdr_p);
    }
    
    return rc;
  }
  

  /**
   * Unlike do_connect_and_open, failures here do not disconnect; dealWithPackets disconnects
   * itself when a re-registration fails. The result is -1 if the packet can't be built or the
   * reply is not type 5, otherwise the send, wait or parse code, or the agent's error code.
   */
  public int do_register ()
  {
    long packet_p, length;
    int rc;
    byte errorCode;
    CMN_longWrapper packet_p_Wrapper = new CMN_longWrapper ();
    CMN_longWrapper length_Wrapper   = new CMN_longWrapper ();

    CMNsnmpDPIhdr hdr = new CMNsnmpDPIhdr ();

    // Create DPI register packet
    packet_p = dpi.mkDPIregister(10, 0, "1.3.6.1.4.1.2.6.144.", (byte) 0);
    // On Windows the failure is not logged, but -1 is still returned.
    if (packet_p == 0) { if (!CMN_OSInfo.getInstance().isWindows()) SNM_SaThread.LOGMSG (0,"SNM: ","Error, mkDPIregister="+packet_p);
			 return -1; }
    
    // Send DPI register to agent
    rc = dpi.DPIsendPacketToAgent (iHandle, packet_p, dpi.DPIpacketLen(packet_p));
    // Freed right after sending, whatever the send result.
    dpi.freePacket (packet_p);
    if (rc != 0) { SNM_SaThread.LOGMSG (0,"SNM: ","Error, DPIsendPacketToAgent="+rc); return rc; }
    
    // Read return packet from agent
    rc = dpi.DPIawaitPacketFromAgent (iHandle, 10, packet_p_Wrapper, length_Wrapper);
    if (rc != 0) { SNM_SaThread.LOGMSG (0,"SNM: ","Error, DPIawaitPacketFromAgent="+rc);	return rc; }
    packet_p = packet_p_Wrapper.getValue();
    length = length_Wrapper.getValue();

    if (5 <= SRV_ConfigServer.sat.getLogLevel()) {
      SNM_SaThread.LOGMSG (5,"SNM: ","SaDPI.do_register, packet_p = "+packet_p);
      SNM_SaThread.LOGMSG (5,"SNM: ","SaDPI.do_register, length = "+length);
    }
  
    // Parse return packet
    rc = dpi.pDPIpacket(packet_p, hdr);
    if (rc != 0) { SNM_SaThread.LOGMSG (0,"SNM: ","Error, pDPIpacket="+rc); dpi.fDPIparse(hdr.hdr_p); return rc; }
    if (hdr.packetType != 5) 
      { SNM_SaThread.LOGMSG (0,"SNM: ","Error, hdr.packetType="+hdr.packetType);   dpi.fDPIparse(hdr.hdr_p); return -1; } 
    // The agent's byte error code is widened to int when returned, so the caller sees the same
    // value.
    errorCode = hdr.resp_errorCode;
    if (errorCode != 0) 
      { SNM_SaThread.LOGMSG (0,"SNM: ","Error, hdr.resp_errorCode="+errorCode); dpi.fDPIparse(hdr.hdr_p); return errorCode; }
    
    dpi.fDPIparse(hdr.hdr_p);
  
    return errorCode;
  }
  

  /**
   * Records the request only; the loop in dealWithPackets applies it after its current wait
   * returns, so a call here needs no access to the connection.
   */
  public void do_debug (int iDebugLevel_arg)
  {
    bSetDebug = true;
    iDebugLevel = iDebugLevel_arg;
    if (5 <= SRV_ConfigServer.sat.getLogLevel()) {
      SNM_SaThread.LOGMSG (5,"SNM: ","SaDpi.do_debug, bSetDebug="+bSetDebug); 
    }
  }
  
  /**
   * Requests shutdown without touching the connection; the packet loop notices the flag after its
   * current wait and disconnects itself.
   */
  public void do_close ()
  {
    bCloseNow = true;
    if (5 <= SRV_ConfigServer.sat.getLogLevel()) {
      SNM_SaThread.LOGMSG (5,"SNM: ","SaDPI.do_close(), bCloseNow="+bCloseNow); 
    }
  }

  /**
   * Handles a close packet from the agent: it disconnects at once and sets bCloseNow, so the loop
   * stops without a second disconnect.
   */
  public void do_close (CMNsnmpDPIhdr hdr)
  {
    SNM_SaThread.LOGMSG (0,"SNM: ","DPI CLOSE received from agent, reason= "+hdr.close_reasonCode);
    dpi.DPIdisconnectFromAgent(iHandle);
    bCloseNow = true;
  }

  public int do_unreg (CMNsnmpDPIhdr hdr)
  {
    SNM_SaThread.LOGMSG (0,"SNM: ","DPI UNREGISTER received from agent, reason= "+hdr.ureg_reasonCode+" subtree= "+hdr.ureg_groupID);
    // Reason 5 keeps the connection and returns 0, so the loop keeps serving; any other reason
    // disconnects and returns -1, which ends the loop.
    if (hdr.ureg_reasonCode == 5) {
      if (1 <= SRV_ConfigServer.sat.getLogLevel()) {
	SNM_SaThread.LOGMSG (1,"SNM: ","do_unreg, waiting for possible reconnect");
      }
    } else {
      dpi.DPIdisconnectFromAgent(iHandle);
      return -1;
    }
    return 0;
  }

  /**
   * Looks up the object named by the request's group ID and instance, converts the value, wraps it
   * in a varbind and a response, and sends it. Returns -1 if a build step fails or the OID is out
   * of bounds, otherwise the send code.
   */
  public int do_get (CMNsnmpDPIhdr hdr)
  {
    try {
    long   packet_p;
    long varBind_p = 0;
    int rc;
    CMNsnmpDPIsetValue varValue = new CMNsnmpDPIsetValue ();
    
    if (5 <= SRV_ConfigServer.sat.getLogLevel()) {
      SNM_SaThread.LOGMSG (5,"SNM: ","do_get, hdr.get_groupId ="+hdr.get_groupID); 
      SNM_SaThread.LOGMSG (5,"SNM: ","do_get, hdr.get_instance="+hdr.get_instance); 
    }
    
    SNM_Result snmpResult = new SNM_Result();
    // The OID is the group ID, a dot and the instance; an OidOutOfBoundsException from building it
    // or from the lookup is turned into -1 below.
    Oid inOid = new Oid ((hdr.get_groupID + "." + hdr.get_instance));
    SRV_ConfigServer.sat.getSubAgent().get (inOid, snmpResult);
      
    // objToValue may rewrite the result type (18 or 19 become 129), so the type passed to mkDPIset
    // is read after this call.
    objToValue (varValue, snmpResult);
   
    // varBind_p starts at 0, so mkDPIset begins a new varbind list rather than appending to one.
    varBind_p = dpi.mkDPIset (varBind_p, hdr.get_groupID, 
			      hdr.get_instance, snmpResult.getType(), varValue);
    if (varBind_p == 0) {
      if (1 <= SRV_ConfigServer.sat.getLogLevel()) {
	SNM_SaThread.LOGMSG (1,"SNM: ","do_get, error, mkDpiSet, varBind_p=" + varBind_p);
      }
      return -1;
    } 
    
    // The response is built against the request header hdr_p with both error fields 0.
    packet_p = dpi.mkDPIresponse (hdr.hdr_p, 0, 0, varBind_p);
    if (packet_p == 0) {
      if (1 <= SRV_ConfigServer.sat.getLogLevel()) {
	SNM_SaThread.LOGMSG (1,"SNM: ","do_get, error, mkDpiResponse, packet_p=" + packet_p);
      }
      return -1;
    } 
    
    // Send response packet to agent
    rc = dpi.DPIsendPacketToAgent (iHandle, packet_p, dpi.DPIpacketLen(packet_p));
    // Freed after sending, on success or failure.
    dpi.freePacket (packet_p);
    varBind_p = 0;
    return rc;
    } catch (OidOutOfBoundsException e) {
    SNM_SaThread.LOGMSG (0,"SNM: ","do_get, exception e="+e);
    return -1; 
    }
  }
   
  /**
   * Asks the subagent for the object after getNext_oid and answers with whatever object it
   * returns, so the instance in the response comes from the result's OID, not from the request.
   */
  public int do_getNext (CMNsnmpDPIhdr hdr)
  {
    try {
      long     packet_p;
      long     varBind_p = 0;
      int	   rc;
      int      loc1;
      CMNsnmpDPIsetValue varValue = new CMNsnmpDPIsetValue ();
      
      if (5 <= SRV_ConfigServer.sat.getLogLevel()) {
	SNM_SaThread.LOGMSG (5,"SNM: ","SNM_SaDpi.do_getNext, hdr.getNext_oid     ="+hdr.getNext_oid);
	SNM_SaThread.LOGMSG (5,"SNM: ","SNM_SaDpi.do_getNext, hdr.getNext_groupId ="+hdr.getNext_groupID); 
	SNM_SaThread.LOGMSG (5,"SNM: ","SNM_SaDpi.do_getNext, hdr.getNext_instance="+hdr.getNext_instance); 
      }
      
      SNM_Result snmpResult = new SNM_Result();
      Oid inOid = new Oid ( hdr.getNext_oid);
      SRV_ConfigServer.sat.getSubAgent().getNext (inOid, snmpResult);
      
      objToValue (varValue, snmpResult);
      
      // The instance is the text after the first ".144."; for example "1.3.6.1.4.1.2.6.144.3.1.0"
      // has ".144." at index 15, giving substring(20) = "3.1.0". If ".144." is missing, or sits at
      // index 0, the instance stays empty.
      String dest = snmpResult.getOid().asString();
      String sInstanceStr = "";
      loc1 = dest.indexOf(".144.");
      if (0 < loc1) {
	sInstanceStr = dest.substring(loc1+5);
      }

      SNM_SaThread.LOGMSG (5,"SNM: ","SNM_SaDpi.do_getNext, sInstanceStr="+sInstanceStr);
      
      // Group ID from the request and instance from the returned OID, so the response names the
      // object actually found.
      varBind_p = dpi.mkDPIset (varBind_p, hdr.getNext_groupID, 
				sInstanceStr, snmpResult.getType(), varValue);
      
      if (varBind_p == 0) {
	if (1 <= SRV_ConfigServer.sat.getLogLevel()) {
	  SNM_SaThread.LOGMSG (1,"SNM: ","SNM_SaDpi.do_getNext, error, mkDpiSet, varBind_p=" + varBind_p);
	}
	return -1;
      } 
      
      packet_p = dpi.mkDPIresponse (hdr.hdr_p, 0, 0, varBind_p); 
      if (packet_p == 0) {
	if (1 <= SRV_ConfigServer.sat.getLogLevel()) {
	  SNM_SaThread.LOGMSG (1,"SNM: ","do_getNext, error, mkDpiResponse, packet_p=" + packet_p);
	}
	return -1;
      } 
      
      // Send response packet to agent
      rc = dpi.DPIsendPacketToAgent (iHandle, packet_p, dpi.DPIpacketLen(packet_p));
      dpi.freePacket (packet_p);
      varBind_p = 0;
      return rc;
      
    } catch (OidOutOfBoundsException e) {
	SNM_SaThread.LOGMSG (0,"SNM: ","SNM_SaDpi.do_getNext, exception e="+e);
	return -1; 
    }
  }
  
    
  /**
   * Serves agent packets until a handler returns nonzero, a parse fails, or a close is requested.
   * Reconnects after connection errors. Disconnects at the end unless an earlier path already did.
   */
  public void dealWithPackets ()
  throws InterruptedException
  {
    long   packet_p = 0;
    long   length;
    int    rc;
    int    errorCode = 0;
    CMN_longWrapper packet_p_Wrapper = new CMN_longWrapper ();
    CMN_longWrapper length_Wrapper   = new CMN_longWrapper ();
    CMNsnmpDPIhdr hdr = new CMNsnmpDPIhdr ();

    // Counts consecutive failed reconnect attempts; a successful connect plus register resets it
    // to 0.
    int iReconnectRetryCount = 0;
    // Cleared on each path that has already disconnected (close request, close packet, failed
    // unregister), so the final disconnect runs at most once.
    boolean bCloseDPIonTermination = true;
    // True when the wrappers hold no fresh packet in this pass, so parsing is skipped.
    boolean tryAgain = false;
    // Loop runs until a handler returns nonzero or a close is requested; reconnect failures are
    // absorbed here until 60 attempts have failed.
    while (errorCode == 0 && !bCloseNow) {
      try {
      SNM_SaThread.yield();
      
      tryAgain = false;
      // Wait 7 seconds for packet from agent
      errorCode = dpi.DPIawaitPacketFromAgent (iHandle, 7, packet_p_Wrapper, length_Wrapper);

      if (errorCode != 0) {
        if (5 <= SRV_ConfigServer.sat.getLogLevel()) {
          SNM_SaThread.LOGMSG (5,"SNM: ","DPIawaitPacketFromAgent="+errorCode);
        }
       

        // These two codes only mean waiting again; errorCode is reset so the loop continues.
        switch (errorCode) {
          // Wait for the next packet again
          case -7:
          case -5:
          if (5 <= SRV_ConfigServer.sat.getLogLevel()) {
            SNM_SaThread.LOGMSG (5,"SNM: ","Try again");
          }
	  tryAgain = true;
	  errorCode = 0;
	  break;
          // Connection problems: try to reconnect and register again
          case -6:
          case -3:
          case -2:
          case -1:
	  // After 60 failed attempts no more reconnects are tried: errorCode stays nonzero, so the loop
	  // ends, and tryAgain keeps the stale wrapper packet from being parsed.
	  if (iReconnectRetryCount >= 60) {
	    if (1 <= SRV_ConfigServer.sat.getLogLevel()) {
	      SNM_SaThread.LOGMSG (1,"SNM: ","SaDPI.dealWithPackets, NOT attempting reconnect already tried "+iReconnectRetryCount+" times."); 
	    }
            tryAgain = true;
            break;
	  } else {
	    if (1 <= SRV_ConfigServer.sat.getLogLevel()) {
	      SNM_SaThread.LOGMSG (1,"SNM: ","SaDPI.dealWithPackets, attempting reconnect retry count="+iReconnectRetryCount); 
            }
            // do_connect_and_open sets iHandle and returns 0 or an error code.
            rc = do_connect_and_open (sHostName, sCname);
	    if (rc != 0) {
	      if (1 <= SRV_ConfigServer.sat.getLogLevel()) {
		SNM_SaThread.LOGMSG (1,"SNM: ","SaDPI.dealWithPackets,reconnect failed, iHandle="+iHandle); 
              }
              // Each failed attempt is followed by a 30000 ms sleep, so the 60-attempt limit means
              // at least 60 × 30 s = 30 minutes of waiting before giving up.
              iReconnectRetryCount++;
              SNM_SaThread.sleep (30000L);
            } else {
              rc = do_register ();
              if (rc != 0) {
		if (1 <= SRV_ConfigServer.sat.getLogLevel()) {
	          SNM_SaThread.LOGMSG (1,"SNM: ","SaDPI.dealWithPackets, do_register failed, rc="+rc); 
                }
                // Connected but not registered, so the new handle is dropped before the next
                // attempt.
                dpi.DPIdisconnectFromAgent(iHandle);
                iReconnectRetryCount++;
                SNM_SaThread.sleep (30000L);
              } else {
		if (1 <= SRV_ConfigServer.sat.getLogLevel()) {
	          SNM_SaThread.LOGMSG (1,"SNM: ","SaDPI=dealWithPackets, reconnect successful, iHandle="+iHandle); 
                }
                iReconnectRetryCount = 0;
	      }
            }   
	  }       
          // Reached on every other connection-error path, so the stale wrapper packet is never
          // parsed.
          tryAgain = true;
          errorCode = 0;
          break;
          default:
          break;
        }
      } 

      // Checked after every wait, so a do_close request ends the loop within one wait; -9 marks
      // the exit, and the final disconnect is skipped.
      if (bCloseNow) { 
        if (5 <= SRV_ConfigServer.sat.getLogLevel()) {
          SNM_SaThread.LOGMSG (5,"SNM: ","SaDpi.dealWithPackets, Subagent disconnecting, Handle="+iHandle);
        }
        dpi.DPIdisconnectFromAgent(iHandle); 
        bCloseDPIonTermination = false;
        errorCode = -9; 
        break; 
      }
      
      // DPIdebug runs here on the loop thread, not in do_debug.
      if (bSetDebug) { dpi.DPIdebug(iDebugLevel); bSetDebug = false;
      if (5 <= SRV_ConfigServer.sat.getLogLevel()) 
        { SNM_SaThread.LOGMSG (5,"SNM: ","SaDpi.dealWithPackets, DPIdebugLevel set to " + iDebugLevel); }
      }
      if (!tryAgain){
      packet_p = packet_p_Wrapper.getValue();
      length = length_Wrapper.getValue();
      if (5 <= SRV_ConfigServer.sat.getLogLevel()) {
        SNM_SaThread.LOGMSG (5,"SNM: ","j: packet_p = "+packet_p);
        SNM_SaThread.LOGMSG (5,"SNM: ","j: length = "+length);
      }

      errorCode = dpi.pDPIpacket(packet_p, hdr);
      // A parse failure leaves the loop, so the disconnect at the end of the method still runs.
      if (errorCode != 0) { SNM_SaThread.LOGMSG (0,"SNM: ","Error, pDPIpacket="+errorCode); dpi.fDPIparse(hdr.hdr_p); break; }
      
      // Types 1 and 2 are served; 7 and 9 are agent unregister and close; any other type gives -1
      // and ends the loop. After a type 9 packet, bCloseNow is set, so the loop condition stops
      // it.
      switch(hdr.packetType) {
      case 1:  errorCode = do_get(hdr); break;
      case 2 : errorCode = do_getNext(hdr); break;
      // A nonzero return, raised for any reason but 5, ends the loop; do_unreg has already
      // disconnected, so the final disconnect is skipped.
      case 7 : errorCode = do_unreg(hdr); if (errorCode != 0) bCloseDPIonTermination = false; break;
      case 9 : do_close(hdr); bCloseDPIonTermination = false; errorCode = 0; break;
      default: SNM_SaThread.LOGMSG (0,"SNM: ","SaDPI, dealWithPackets, Unexpected DPI packet type ="+hdr.packetType);
               errorCode = -1;
      }
      // The header is released once per handled packet, after its handler has used it.
      dpi.fDPIparse(hdr.hdr_p);
      }
      }catch ( IllegalMonitorStateException e ) {
	if (5 <= SRV_ConfigServer.sat.getLogLevel()) {
	  SNM_SaThread.LOGMSG (5,"SNM: ","SaDPI, dealWithPackets caught Exception="+e+"\n");
	}
      }
    
    } // loop to process packets

    // Only reached with the flag still true when no close request, close packet or failed
    // unregister has already disconnected.
    if (bCloseDPIonTermination) {
      dpi.DPIdisconnectFromAgent(iHandle);
      if (5 <= SRV_ConfigServer.sat.getLogLevel()) {
        SNM_SaThread.LOGMSG (5,"SNM: ","SaDpi.dealWithPackets complete, Subagent disconnecting, Handle="+iHandle); 
      }
    }
  
  }
  
  // Fills the DPI value from the result according to its ASN.1 type code
  public static void objToValue (CMNsnmpDPIsetValue varValue, SNM_Result snmpResult)
  {
    CMN_IpAddr  ipa;
    int type;
  
    // Types 4, 15, 16 and 17 leave varValue untouched; unlisted types are only logged, and
    // varValue keeps whatever it held.
    switch(snmpResult.getType()) {
      case 2  :
      case 3  :
      case 9  :
      case 10 :
      case 11 :
      case 14 :
                     // The object must be a String here, and not null, since its length is taken
                     // for strLen.
                     varValue.strValue = (java.lang.String) snmpResult.getObjValue(); 
                     varValue.strLen = varValue.strValue.length();
                     break;
      case 4  :
      case 15 :
      case 16 :
      case 17 : break;
      case 5  :        
                      ipa = (CMN_IpAddr)(snmpResult.getObjValue());
                      // The address object is reduced to an int through valueOf, with no string
                      // part.
                      varValue.intValue = ipa.valueOf();
                      varValue.strLen = 0;
                      break;
      // The object must be a Long, which is unboxed into longValue.
      case 13 : varValue.longValue = (Long)snmpResult.getObjValue();
		snmpResult.setType(13);
		varValue.strLen = 0;
		break;
      case 18  : 
      case 19  : 
      case 129 :
      case 134 :
      case 135 :
      case 136 :
      case 140 :
                      // All these types need an Integer object; its value goes to intValue.
                      varValue.intValue = ((Integer)snmpResult.getObjValue()).intValue();
		      varValue.strLen = 0;
                      type = snmpResult.getType();
		      // Example: a result of type 18 leaves here as type 129, and the callers pass 129 to
		      // mkDPIset.
		      if ((type == 18) ||
		          (type == 19) )
		      {
		        snmpResult.setType(129);
		      }
                      break;
      default:
      SNM_SaThread.LOGMSG(0,"SNM: ","SaDpi.objToValue, Error in case, type="+snmpResult.getType());
    } // end switch
  } // end objToValue


}

/*
 * Drives a load-balancing switch over SNMP on behalf of the consultant. connect opens an SNMP
 * session to the configured address and community, then tests it by reading one scalar and writing
 * the same value back; the other switch requests go through that shared session.
 * getTargetSetFromLB walks a table keyed by owner and content to discover targets,
 * getConnectionData reads per-target connection and hit counters into the targets' metrics, and
 * pushWeights batches enable, disable and weight writes into one PDU. Table indexes are built as
 * length-prefixed encodings of owner, content and target names. Setting the CCO_ConfigDebug system
 * property to noswitch replaces target discovery with fixed sample targets.
 */
package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_intWrapper;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.snmp.SNM_Utils;
import com.ibm.internet.nd.snmpmgr.SMG_Counter;
import com.ibm.internet.nd.snmpmgr.SMG_IPAddress;
import com.ibm.internet.nd.snmpmgr.SMG_OID;
import com.ibm.internet.nd.snmpmgr.SMG_OctetString;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpPDU;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpSession;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpV1API;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpVarBind;

import java.io.Serializable;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

//==============================================================================
//Class CSL_AccessCCO
//==============================================================================

public class CSL_AccessCCO extends CSL_AccessLB {

  /**
   * Values written to the enable column: setTargetDown writes the first and setTargetUp the
   * second.
   */
  private static final Integer CISCO_DISABLE = new Integer(0);
  private static final Integer CISCO_ENABLE = new Integer(1);
  /**
   * Column prefixes. Each is completed before use by appending a target's OID index or, for the
   * hits and VIP columns, an owner/content index.
   */
  private static final String sEnableOid = "1.3.6.1.4.1.2467.1.15.2.1.12.";
  private static final String sWeightOid = "1.3.6.1.4.1.2467.1.15.2.1.16.";
  private static final String sConnectionsOid = "1.3.6.1.4.1.2467.1.15.2.1.20.";
  private static final String sAddressOid = "1.3.6.1.4.1.2467.1.15.2.1.3.";
  private static final String sCntsvcHitsOid = "1.3.6.1.4.1.2467.1.18.2.1.4.";
  private static final String sPortsOid = "1.3.6.1.4.1.2467.1.15.2.1.5.";
  private static final String sVIPAddressOid = "1.3.6.1.4.1.2467.1.16.4.1.4.";

  /**
   * Opened by connect. The SNMP methods here call makePDU or send on it, so connect has to run
   * first or those calls fail on a null field.
   */
  private SMG_SnmpSession _oSwitchSession;
  protected String _sSwitchAddress;
  protected String _sSwitchCommName;
  /**
   * Timeout and retry count, passed unchanged to SMG_SnmpSession.open in connect.
   */
  protected int _iSnmpTimeout = 3000;
  protected int _iSnmpRetries = 2;
  /**
   * Toggled by each noswitch call of getTargetSetFromLB, so successive calls alternate between two
   * fixed target lists.
   */
  public boolean bRefreshDebug = false;

  public String getAddress() {
    return _sSwitchAddress;
  }

  public String getCommunity() {
    return _sSwitchCommName;
  }

  //----------------------------------------------------------------------------

  private static final CSL_NewMetricData[] _nmdDefaultMetricData = {
    new CSL_NewMetricData("connrate", 50)
    , new CSL_NewMetricData("activeconn", 50)
	};

  /**
   * Returns the shared static array itself, so any change a caller makes to it is seen by every
   * instance.
   */
  public CSL_NewMetricData[] getDefaultMetricData() {
    return _nmdDefaultMetricData;
  }

  //----------------------------------------------------------------------------
  // CONSULTANT START
  //----------------------------------------------------------------------------

  public CSL_AccessCCO(CSL_NewLBData oLBData) {
    super(oLBData, "consultant.log");

    // Both casts require oLBData to be a CSL_NewLBDataCCO; any other subtype throws
    // ClassCastException here.
    _sSwitchCommName = ((CSL_NewLBDataCCO)oLBData).sCommunity;
    _sSwitchAddress = ((CSL_NewLBDataCCO)oLBData).sAddress;
    if(logLevel(5)) {
    	log("CSL_AccessCCO.constructor\n");
    }
  }

  /**
   * Gets the connection data for a particular switch, then sets it on each
   * appropriate target.  It is up to the target to calculate the necassary
   * data from these absolute counter values (connection rate, connections
   * per second).
   * Will only query the switch if the required values are in the set's
   * metric vector.
   */

  public boolean getConnectionData(CSL_TargetSet csTargetSet) {
    CSL_CCOTarget csTempTarget;
    int i;
    SMG_SnmpVarBind varBind;
    SMG_OID oid;
    Serializable varVal;
    boolean setActiveConns = false;
    boolean setConnRate = false;
    // -99 is only a starting value. The wrappers are passed to containsThisMetric, and whatever
    // value they then hold is passed as the first argument of setMetricVal.
    CMN_intWrapper iWactiveconn = new CMN_intWrapper(-99);
    CMN_intWrapper iWconnrate = new CMN_intWrapper(-99);
    String sCntsvcHitsOid2;
    String sOwnLength=null;
    String sContLength=null;

    // Builds the hits-column suffix '<owner length>.<owner oid string>.<content length>.<content
    // oid string>'. For example, an owner of length 3 and content of length 4 give
    // '3.<owner>.4.<content>'. The cast requires a CSL_CCOTargetSet.
    sOwnLength = String.valueOf(((CSL_CCOTargetSet)csTargetSet).getOwner().length());
    sCntsvcHitsOid2 = new String(sOwnLength);
    sCntsvcHitsOid2 += ".";
    sCntsvcHitsOid2 += ((CSL_CCOTargetSet)csTargetSet).getOwnerOidString();
    String sCntsvcHitsOid3;
    String sCntsvcHitsOid4;

    sContLength = String.valueOf(((CSL_CCOTargetSet)csTargetSet).getContent().length());
    sCntsvcHitsOid3 = new StringBuffer(sCntsvcHitsOid2).append(".").toString();
    sCntsvcHitsOid4 = new StringBuffer(sCntsvcHitsOid3).append(sContLength).append(".").toString();
    sCntsvcHitsOid2 = new StringBuffer(sCntsvcHitsOid4).append(((CSL_CCOTargetSet)csTargetSet).getContentOidString()).toString();

    setActiveConns = csTargetSet.containsThisMetric("activeconn", iWactiveconn);
    setConnRate = csTargetSet.containsThisMetric("connrate", iWconnrate);
		
    // If neither metric is requested, no SNMP traffic is sent and the method returns false.
    if (setActiveConns || setConnRate) {
      SMG_SnmpPDU oResponseSnmpPDU;
      SMG_SnmpPDU oSnmpPDU = _oSwitchSession.makePDU();
			
      // Operation 0 is the code this class uses for reads whose values are then taken from the
      // response.
      oSnmpPDU.operation = 0;
			
      Enumeration oEnumeration = csTargetSet.getTargetsEnum();
			
      //for each server in the var array get the number of connections (activeconn) or
      //the number of hits (connrate)
      while(oEnumeration.hasMoreElements()) {
	// Each target contributes up to two varbinds to one PDU, so the response holds both columns
	// interleaved; they are sorted out by OID prefix below.
	csTempTarget = (CSL_CCOTarget)oEnumeration.nextElement();
	if(setActiveConns) {
	  oSnmpPDU.addVarBind(new StringBuffer(sConnectionsOid).append(csTempTarget.getOidIndex()).toString());
	}
	if(setConnRate) {
	  oSnmpPDU.addVarBind(new StringBuffer(sCntsvcHitsOid).append(sCntsvcHitsOid2).append(".").append(csTempTarget.getOidIndex()).toString());
	}
      }

      // One round trip covers all targets. An errorStatus other than 0 drops every value and is
      // only logged.
      oResponseSnmpPDU = _oSwitchSession.sendPDUs(oSnmpPDU);
      if ( ( oResponseSnmpPDU.errorStatus ) == 0 ) {
	//Cycle through each response, store the value on the appropriate server
	for(i=0; i<oResponseSnmpPDU.varBindListSize(); i++) {
	  varBind = oResponseSnmpPDU.varBindAt(i);
	  oid = varBind.getOID();
	  varVal = varBind.getVar();

	  // If the get request worked, the response should not be an instance
	  // of SMG_OctetString (which indicates an error).
	  if (varVal instanceof SMG_OctetString) {
	    if(logLevel(5)) {
	      log("Received instance of SMG_OctetString\n");
	    }
	  } else {
		String sWhich = "";
	    // The target is recovered from the OID tail after the connections prefix:
	    // OidStringToString turns that index back into the id passed to getTarget.
	    if( ( 0 ) <= oid.toString().indexOf("1.3.6.1.4.1.2467.1.15.2.1.20.") )
		{
	      sWhich = new String("1.3.6.1.4.1.2467.1.15.2.1.20.");
	      csTempTarget = (CSL_CCOTarget)csTargetSet.getTarget(SNM_Utils.OidStringToString(oid.toString().substring(sWhich.length(),oid.toString().length())));
	      //Set the current active connections on this server.  It is up to the
	      //server to interpret that value.
	      csTempTarget.setMetricVal(iWactiveconn.getValue(),((Integer)varVal).longValue());
	    } else if( ( 0 ) <= oid.toString().indexOf("1.3.6.1.4.1.2467.1.18.2.1.4.") ) {
	      sWhich = new String("1.3.6.1.4.1.2467.1.18.2.1.4.");
	      long diff,found;
	      // The tail skips the hits prefix, the owner/content suffix and its trailing dot, leaving
	      // only the target's index.
	      csTempTarget = (CSL_CCOTarget)csTargetSet.getTarget(SNM_Utils.OidStringToString(oid.toString().substring(sWhich.length()+sCntsvcHitsOid2.length()+1,oid.toString().length())));
	      // The counter is cumulative, so the metric gets the increase since the last poll. With
	      // 1000 stored and 1250 read, the value is 250; if the counter drops, say to 40, the
	      // negative difference is clamped to 0. The new reading is stored either way as the next
	      // baseline.
	      found = ((SMG_Counter)varVal).value;
	      diff = found - csTempTarget.getTotalConnections();
	      if(diff < 0) {
		diff = (long)0;
	      }
	      csTempTarget.setTotalConnections(found);
	      csTempTarget.setMetricVal(iWconnrate.getValue(),diff);
	    } else {
	      // An OID matching neither column ends the loop, so any later varbinds in this response
	      // are not processed.
	      break;
	    }
	  }
	} // End checking each varbind
      } else {
	   if(logLevel(5)) {
	     log("Received bad pdu\n");
		 }
      }
    }
    // Reports whether a metric was requested, not whether the SNMP read succeeded.
    return ( setActiveConns || setConnRate );
  }

  //----------------------------------------------------------------------------

  /**
   * Method to get active connections for a port
   */

  private long getapSvcConnections(String sKey) {
    // Reads one value of the connections column for the given index key with a single-varbind get,
    // and returns it through GetSingleValue.
    SMG_SnmpPDU pdu = _oSwitchSession.makePDU();
    pdu.operation = 0;
    pdu.addVarBind(sConnectionsOid + sKey);
    SMG_SnmpPDU retPDU = _oSwitchSession.send(pdu);
    return retPDU.GetSingleValue();
  }


  /**
   * Builds the same owner/content hits suffix as getConnectionData, this time with the column
   * prefix included. It then appends sOid as the target index and returns the single value read.
   */
  private long getApCntsvcHits(CSL_CCOTargetSet set, String sOid) {
    SMG_SnmpPDU pdu = _oSwitchSession.makePDU();
    pdu.operation = 0;
    String sOwnLength=null;
    String sContLength=null;
    sOwnLength = String.valueOf(set.getOwner().length());
    String sCntsvcHitsOid2 = new StringBuffer(sCntsvcHitsOid).append(sOwnLength).append(".").toString();
    sCntsvcHitsOid2 += set.getOwnerOidString();
    sContLength = String.valueOf(set.getContent().length());
    String sCntsvcHitsOid3;
    String sCntsvcHitsOid4;
    sCntsvcHitsOid3 = new StringBuffer(sCntsvcHitsOid2).append(".").toString();
    sCntsvcHitsOid4 = new StringBuffer(sCntsvcHitsOid3).append(sContLength).append(".").toString();
    sCntsvcHitsOid2 = new StringBuffer(sCntsvcHitsOid4).append(set.getContentOidString()).toString();
    pdu.addVarBind(sCntsvcHitsOid2 + "."+ sOid);
    SMG_SnmpPDU retPDU = _oSwitchSession.send(pdu);
    return retPDU.GetSingleValue();
  }

  //----------------------------------------------------------------------------

  public void pushWeights(CSL_WeightPushBuffer buffer) {
    CSL_WeightPushObj weightObj;
    CSL_TargetSet oTargetSet;
    // Writes from both passes accumulate in this one PDU, which is sent once at the end.
    Enumeration enumeration = buffer.elements();
    SMG_SnmpPDU pdu = _oSwitchSession.makePDU();
    // Operation 3 is the code this class uses for requests carrying values to write.
    pdu.operation = 3;
    int counter = 0;

    while(enumeration.hasMoreElements()) {
      weightObj = (CSL_WeightPushObj)enumeration.nextElement();
      // Entries whose target set or target the consultant no longer knows are skipped with a log
      // line rather than written.
      if(null != (oTargetSet = _oMyConsultant.getTargetSet(weightObj.getTargetSetId()))) {
	if(null != oTargetSet.getTarget(weightObj.getTargetId())) {
	  if(logLevel(5)) {
	    log(new StringBuffer().append(weightObj.toString()).append("\n").toString());
	  }
	  counter += setServerWeightsSNMP(weightObj, pdu);
	} else {
	  if(logLevel(5)) {
	    log(new StringBuffer().append("CSL_AccessCCO.PushWeights Target=")
		.append(weightObj.getTargetId())
		.append(" does not exist in TargetSet ")
		.append(weightObj.getTargetSetId())
		.append("\n")
		.toString());
	  }
	}
      } else {
	if(logLevel(5)) {
	  log(new StringBuffer().append("CSL_AccessCCO.PushWeights TargetSet=")
	      .append(weightObj.getTargetSetId())
	      .append(" does not exist in TargetSet ")
	      .append(weightObj.getTargetSetId())
	      .append("\n")
	      .toString());
	}
      }
    }

    // Now send PDUs for Server Policy-Specific Fixed Weight Targets
    Enumeration oEnumeration = buffer.getTargetsNotEvaled().elements();
    // Second pass: fixed-weight targets that were not evaluated are written only when their new
    // fixed weight differs from the old one. The push object is built from those two weights.
    while(oEnumeration.hasMoreElements()) {
      CSL_Target oTarget = (CSL_Target)oEnumeration.nextElement();
      if(
	 oTarget.isFixedWeight()
	 &&
	 (oTarget.getFixedWeightObj().getNewWeight() !=
	  oTarget.getFixedWeightObj().getOldWeight())) {
	weightObj = new CSL_WeightPushObj(
					  oTarget.getTargetSet(), oTarget,
					  oTarget.getFixedWeightObj().getOldWeight(),
					  oTarget.getFixedWeightObj().getNewWeight());
	if(logLevel(5)) {
	  log(new StringBuffer().append("CSL_AccessCCO.PushWeights pushing TS:T=")
	      .append(oTarget.getTargetSet().getTargetSetId())
	      .append(":").append(oTarget.getTargetId())
	      .append(" with oldFixedWt:NewFixedWt=")
	      .append(oTarget.getFixedWeightObj().getOldWeight())
	      .append(":").append(oTarget.getFixedWeightObj().getNewWeight())
	      .append("\n")
	      .toString());
	}

	counter += setServerWeightsSNMP(weightObj, pdu);
	// Set oldFixedWeight to equal newFixedWeight
	oTarget.getFixedWeightObj().setNewWeight(
						 oTarget.getFixedWeightObj().getNewWeight());
      }
    }
    // counter counts entries that added varbinds, so an empty PDU is never sent.
    if (counter > 0) {
      _oSwitchSession.sendPDUs(pdu);
    }
  }


  /**
   * Appends this target's writes to ap_pdu and returns 1 if it added any, else 0. Weight changed
   * and positive: enable plus the new weight, two varbinds. Weight at or below 0, changed or not:
   * disable. Unchanged positive weight: nothing. For example, old 5 and new 0 disables and returns
   * 1; old 5 and new 5 returns 0.
   */
  private int setServerWeightsSNMP(CSL_WeightPushObj weightObj, SMG_SnmpPDU ap_pdu) {

    int iWeight = weightObj.getNewWeight();
    String oidIndex  = ((CSL_CCOTarget)weightObj.getTarget()).getOidIndex();
    int counter = 0;

    if(logLevel(4)) {
      log(new StringBuffer()
	  .append("setServerWeights setting service=[")
	  .append(weightObj.getTargetId())
	  .append("]  lastweight=")
	  .append(weightObj.getOldWeight())
	  .append(" currentweight=")
	  .append(iWeight)
	  .append("\n")
	  .toString());
    }
    if(weightObj.getOldWeight() != iWeight) {
      if(iWeight > 0) {
	setTargetUp(weightObj.getTargetSet(), weightObj.getTarget(),ap_pdu);
	// The enable varbind is added before the weight, so both go into the same PDU in that order.
	ap_pdu.addVarBind(new StringBuffer(sWeightOid).append(oidIndex).toString(), new Integer(iWeight));
	counter++;
	if(logLevel(4)) {
	  log(new StringBuffer()
	      .append("setServerWeights setting service=[")
	      .append(weightObj.getTargetId())
	      .append("]  enabled\n")
	      .toString());
	}
      } else {
	counter++;
	setTargetDown(weightObj.getTargetSet(), weightObj.getTarget(),ap_pdu);
	if(logLevel(4)) {
	  log(new StringBuffer()
	      .append("setServerWeights setting service=[")
	      .append(weightObj.getTargetId())
	      .append("] DISABLED\n")
	      .toString());
	}
      }
    } else {
      if(iWeight <= 0) {
	counter++;
	setTargetDown(weightObj.getTargetSet(), weightObj.getTarget(),ap_pdu);
	if(logLevel(4)) {
	  log(new StringBuffer()
	      .append("setServerWeights setting service=[")
	      .append(weightObj.getTargetId())
	      .append("] DISABLED2\n")
	      .toString());
	}
      }
    }
    return counter;
  }


  /**
   * Stop sending traffic to the target on this switch.
   */

  public void setTargetDown(CSL_TargetSet set, CSL_Target target) {
    // Stand-alone form that builds and sends its own write PDU. The three-argument overload only
    // appends to a caller's PDU, so writes can be batched.
    SMG_SnmpPDU pdu = _oSwitchSession.makePDU();
    pdu.operation = 3;
    pdu = setTargetDown(set, target, pdu);
    _oSwitchSession.send(pdu);
  }

  public SMG_SnmpPDU setTargetDown(CSL_TargetSet set, CSL_Target target, SMG_SnmpPDU pdu) {
    // Writes the disable value to the enable column at this target's OID index; target must be a
    // CSL_CCOTarget.
    pdu.addVarBind(new StringBuffer(sEnableOid).append(((CSL_CCOTarget)target).getOidIndex()).toString(), CISCO_DISABLE);
    if(logLevel(4)) {
      log(new StringBuffer()
	  .append("setServerDown DISABLING service=[")
	  .append(target.getTargetId())
	  .append("] OID=[")
	  .append(((CSL_CCOTarget)target).getOidIndex())
	  .append("]\n")
	  .toString());
    }
    return pdu;
  }

  /**
   * Start sending traffic to the target on this switch.
   */
  public void setTargetUp(CSL_TargetSet set, CSL_Target target) {
    // Same as the stand-alone setTargetDown, but writes the enable value and sends it at once.
    SMG_SnmpPDU pdu = _oSwitchSession.makePDU();
    pdu.operation = 3;
    pdu = setTargetUp(set, target, pdu);
    _oSwitchSession.send(pdu);
  }

  public SMG_SnmpPDU setTargetUp(CSL_TargetSet set, CSL_Target target, SMG_SnmpPDU pdu) {
    // Appends the enable write and returns the same PDU, so the caller can keep adding to it.
    pdu.addVarBind(new StringBuffer(sEnableOid).append(((CSL_CCOTarget)target).getOidIndex()).toString(), CISCO_ENABLE);
    if(logLevel(4)) {
      log(new StringBuffer()
	  .append("setServerDown ENABLING service=[")
	  .append(target.getTargetId())
	  .append("] OID=[")
	  .append(((CSL_CCOTarget)target).getOidIndex())
	  .append("]\n")
	  .toString());
    }
    return pdu;
  }

  //------------------------------------------------------------------

  public RMI_ResponseVector connect() {
    RMI_ResponseVector oRet = new RMI_ResponseVector();

    // With CCO_ConfigDebug=noswitch there is no switch to talk to, so
    // session errors are ignored.
    if( "noswitch".equalsIgnoreCase( System.getProperty( "CCO_ConfigDebug" ) ) ) {
      // In noswitch mode any open failure is swallowed and the connection is still flagged as
      // connected.
      try {
        SMG_SnmpV1API.initialize( true );
        _oSwitchSession = SMG_SnmpSession.open( _sSwitchAddress, _sSwitchCommName, _sSwitchCommName, _iSnmpRetries, _iSnmpTimeout  , getSnmpPort() );
      } catch (Exception e) {
          }

      _bIsConnected = true;

    } else {
      // Open failures are reported through oRet as error keys, with the switch address attached
      // for an unknown host. Other exception types are not caught here.
      boolean bOpened = false;
      try {
	SMG_SnmpV1API.initialize( true );
	_oSwitchSession = SMG_SnmpSession.open( _sSwitchAddress, _sSwitchCommName, _sSwitchCommName, _iSnmpRetries, _iSnmpTimeout  , getSnmpPort() );
	bOpened = true;

      } catch (UnknownHostException e) {
	if(logLevel(5)) {
	  log(new StringBuffer()
	      .append("Unable to open session to ")
	      .append(_sSwitchAddress)
	      .append("; Host unknown")
	      .toString());
	}
	oRet.addError("CCOCONSULTANT_HOST_FAIL", _sSwitchAddress);
      } catch (SocketException e) {
	if(logLevel(5)) {
	  log(new StringBuffer()
	      .append("Unable to open session to ")
	      .append(_sSwitchAddress)
	      .append("; Socket error")
	      .toString());
	}
	oRet.addError("CCOCONSULTANT_SOCKET_FAIL");
      }
      // Runs only when this connect opened the session.
      if (bOpened) {
        TestConnection(oRet);
      }
      _bIsConnected = true;
    }
    return oRet;
  }

  /**
   * Reads the scalar at 1.3.6.1.4.1.2467.1.15.7.0 and writes the same value back, exercising both
   * read and write access with the community name. A negative read, or a negative reply to the
   * write, adds CCOCONSULTANT_FAIL to oRet.
   */
  public void TestConnection(RMI_ResponseVector oRet) {

    SMG_SnmpPDU pdu = _oSwitchSession.makePDU();
    SMG_SnmpPDU pdu2 = _oSwitchSession.makePDU();

    pdu.operation = 0;

    String oidIndex  = new String("1.3.6.1.4.1.2467.1.15.7.0");
    pdu.addVarBind( oidIndex  );
    SMG_SnmpPDU returnpdu  =_oSwitchSession.send(pdu);
    Long lValue = new Long( returnpdu.GetSingleValue() );
    // The long is narrowed to Integer through its decimal string, which throws
    // NumberFormatException if the value is outside int range.
    Integer oValue = new Integer( lValue.toString() );
    int i = oValue.intValue();

    if ( i >= 0 ) {
      pdu2.operation = 3;
      pdu2.addVarBind( oidIndex, oValue );
      if ( _oSwitchSession.send(pdu2).GetSingleValue() < 0 ) {
	oRet.addError("CCOCONSULTANT_FAIL");
	return;
      }
    } else {
      oRet.addError("CCOCONSULTANT_FAIL");
      return;
    }
  }


  //------------------------------------------------------------------

  public CSL_TargetSet getTargetSetFromLB( CSL_TargetSetData oTSData, RMI_ResponseVector oRet) {
    
    // Stays false until at least one target's address, port and VIP are fetched. If it is still
    // false at the end, CCOTARGETSET_ADD_FAILED_NO_SERVERS is added and null is returned.
    boolean bRet = false;
    // Used only in the timeout log message.
    int iTimeout = 3000; //value in milliseconds
    String sTSID = oTSData.targetSetID;
    String sOwner = ((CSL_CCOTargetSetData)oTSData).sOwner;
    String sContent = ((CSL_CCOTargetSetData)oTSData).sContent;
    CSL_CCOTargetSet oTS = new CSL_CCOTargetSet( getConsultant(), oTSData);
    SMG_SnmpPDU pdu2;
    SMG_SnmpPDU oResponseSnmpPDU;
    SMG_OID oid2;
    SMG_OID oid3;
    int iReqID = 0;

    // noswitch mode sets a fixed VIP and fixed targets. The list alternates per call: the second
    // list adds t4, drops t3 and gives t2 a different address.
    if( "noswitch".equalsIgnoreCase( System.getProperty( "CCO_ConfigDebug" ) ) ) {
      oTS.setTargetSetVIP("10.99.99.99");
      if (!bRefreshDebug){
	oRet.addVector( oTS.addTarget(new CSL_CCONewTargetData("t1", new CMN_IpAddr("1.0.0.1"), 80, ".74.49") ));
	oRet.addVector( oTS.addTarget(new CSL_CCONewTargetData("t2", new CMN_IpAddr("1.0.0.2"), 80, ".74.50") ));
	oRet.addVector( oTS.addTarget(new CSL_CCONewTargetData("t3", new CMN_IpAddr("1.0.0.3"), 80, ".74.51") ));
		bRefreshDebug = true;
      }
      else {
	oRet.addVector( oTS.addTarget(new CSL_CCONewTargetData("t1", new CMN_IpAddr("1.0.0.1"), 80, ".74.49") ));
	oRet.addVector( oTS.addTarget(new CSL_CCONewTargetData("t2", new CMN_IpAddr("1.0.0.20"), 80, ".74.50") ));
	oRet.addVector( oTS.addTarget(new CSL_CCONewTargetData("t4", new CMN_IpAddr("1.0.0.4"), 80, ".74.52") ));
	bRefreshDebug = false;
      }
      bRet = true;
    } else {

      // Walk start is '<prefix>.<owner length>.<owner oid>.<content length>.<content oid>'; for
      // example, owner length 3 and content length 4 give prefix.3.<owner>.4.<content>.
      String sCntsvRsrv = new String("1.3.6.1.4.1.2467.1.18.2.1.3");

      // Build the owner/content prefix of the table walk
      String sCntsvRsrv2 = sCntsvRsrv;
      sCntsvRsrv2 += ".";
      sCntsvRsrv2 += sOwner.length();
      sCntsvRsrv2 += ".";
      sCntsvRsrv2 += new String(SNM_Utils.stringToOidString(sOwner));
      String sCntsvRsrv3 = sCntsvRsrv2;
      sCntsvRsrv3 += ".";
      sCntsvRsrv3 += sContent.length();
      sCntsvRsrv3 += ".";
      sCntsvRsrv3 += new String(SNM_Utils.stringToOidString(sContent));
      oid2 = new SMG_OID( sCntsvRsrv3 );
      String sCntsvRsrv4 = new String (sCntsvRsrv3);
      // oid3 is a separate object from oid2, so raising its last component leaves the start OID
      // intact. For example, a prefix ending in .101 gets an upper bound ending in .102.
      oid3 = new SMG_OID( sCntsvRsrv4 );
      // Upper bound of the walk: the prefix with its last component incremented
      oid3.value[oid3.value.length - 1] = oid3.value[oid3.value.length - 1] + 1L;

      SMG_OID srvNameOID = null;
      String strIndex;
      String sOMIndex;

      SMG_SnmpVarBind varBind;

      // pdu2 is created directly rather than through makePDU. Its first send carries the start
      // OID, and later sends reuse each response.
      pdu2 = new SMG_SnmpPDU();
      RMI_ResponseVector oVector;
      Object oReturnedObject = null;
      pdu2.addVarBind(oid2);
      boolean bMoreTargets = true;

      while(bMoreTargets) {
	// requestId stays 0 on every round; operation 1 is used only by this walk.
	pdu2.requestId = iReqID;
	pdu2.operation=1;
	oResponseSnmpPDU = _oSwitchSession.send(pdu2);
	if( ( oResponseSnmpPDU.errorStatus ) != 0 ) {

	  // errorStatus 2 is treated as the normal end of the table. Any other non-zero status is
	  // logged as a timeout, with the request id cut from the response's text between 'requestId='
	  // and 'correlator'.
	  if( ( oResponseSnmpPDU.errorStatus ) == 2 ) {
	    bMoreTargets = false;
	    break;
	  } else {

	    String sResponseSnmpPDU = oResponseSnmpPDU.toString();
	    String sRequestID = sResponseSnmpPDU.substring(sResponseSnmpPDU.indexOf("requestId=") + "requestId=".length(),sResponseSnmpPDU.indexOf("correlator"));
			
	    if(logLevel(1)) {
	      log( new StringBuffer("SNMP Get timed out : TIMEOUT=").append(iTimeout).append(" RequestID=").append(sRequestID).toString());
	    }
	    bMoreTargets = false;
	    break;
	  }
	}

	varBind = oResponseSnmpPDU.firstVarBind();

	srvNameOID = varBind.getOID();
	// compareTo below 0 means the returned OID sorts after the upper bound, so the rows for this
	// owner/content are exhausted.
	if (oid3 != null && oid3.compareTo(srvNameOID) < 0) {
	  // walked past the end of this owner/content
	  bMoreTargets = false;
	  break;
	}

	// received normal response.
	if(oResponseSnmpPDU.varBindListSize() > 1) {
	  if(logLevel(1)) {
	    log("****************** Received more than 1 varbind");
	  }
	  if(logLevel(1)) {
	    log(new StringBuffer()
		.append("Sent:")
		.append(pdu2.toString()).toString());
	  }
	  if(logLevel(1)) {
	    log(new StringBuffer()
		.append("Received:")
		.append(oResponseSnmpPDU.toString()).toString());
	  }
	}
			
	// Reusing the response as the next request makes the next step continue from the OID just
	// returned.
	pdu2 =  oResponseSnmpPDU;

	// Initialize the strings based on the oid index
	strIndex = ((SMG_OctetString)varBind.getVar()).toDisplayString();

	sOMIndex = new String(
			      new StringBuffer()
			      .append(strIndex.length())
			      .append(".")
			      .append(SNM_Utils.stringToOidString(strIndex))
			      .toString());
			
				
	///////////////////////////////////////////////////////////////

	SMG_SnmpPDU pdu3 = _oSwitchSession.makePDU();
	pdu3.operation = 0;


	pdu3.addVarBind(new StringBuffer(sAddressOid)	.append(sOMIndex).toString());
	pdu3.addVarBind(new StringBuffer(sPortsOid) .append(sOMIndex).toString());
	// The VIP is keyed by owner/content, not by target, so it is read and set again for each row
	// with the same index.
	pdu3.addVarBind(new StringBuffer(sVIPAddressOid).append(oTS.getOwner().length()).append(".").append(oTS.getOwnerOidString()).append(".").append(oTS.getContent().length()).append(".").append(oTS.getContentOidString()).toString());
	
	pdu3.operation = 0;

	oResponseSnmpPDU = _oSwitchSession.send(pdu3);

	// A failed detail read skips only this target; the walk continues with the next row.
	if( ( oResponseSnmpPDU.errorStatus ) == 0 ) {

	  // Varbinds are read by position, matching the order they were added: address, port, VIP.
	  String sIPAddr = ((SMG_IPAddress)oResponseSnmpPDU.varBindAt(0).getVar()).toString();
	  int iPort = (int)((Integer)oResponseSnmpPDU.varBindAt(1).getVar()).longValue();
	  oTS.setTargetSetVIP(((SMG_IPAddress)oResponseSnmpPDU.varBindAt(2).getVar()).toString());
	  bRet = true;
			
	  oVector = oTS.addTarget( new CSL_CCONewTargetData(strIndex, new CMN_IpAddr(sIPAddr), iPort, sOMIndex) );
	  oRet.addVector( oVector );
			
	} else {
	  if(logLevel(1)) {
	    log ("Switch sent unexpected error on the target fetch.\n");
	  }
	}
      }
    }
    if(logLevel(5)) {
      log("CCO: Finished with getting target set \n");
    }
    
    if (bRet) {
      //Return the target set containing all the newly added targets.
      return oTS;
    } else {
      if(logLevel(1)) {
	log( "Recevied unexpected error from switch on group get.\n");
      }
      oRet.addError("CCOTARGETSET_ADD_FAILED_NO_SERVERS", sTSID, sOwner, sContent);
    }

    return null;
  }

  public Element saveToXML(Document oXMLDoc) {
    // Extends the parent's element with the switch address and community, so both are saved with
    // the rest of the configuration.
    Element oRet = super.saveToXML(oXMLDoc);
    oRet.setAttribute("IPAddress",_sSwitchAddress);
    oRet.setAttribute("community", _sSwitchCommName);
    return( oRet );
  }

}

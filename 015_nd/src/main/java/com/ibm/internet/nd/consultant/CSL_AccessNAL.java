package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.common.CMN_intWrapper;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.snmpmgr.SMG_IPAddress;
import com.ibm.internet.nd.snmpmgr.SMG_LongInput;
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
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Concrete access object for gathering information about the NAL switch load
 * balancer over SNMP.  This class extends CSL_AccessLB.
 *
 * @see	CSL_AccessLB
 */

public class CSL_AccessNAL extends CSL_AccessLB {

    // Static definitions

    private static final Integer ALTEON_DISABLE = new Integer(3);
    private static final Integer ALTEON_ENABLE = new Integer(2);
    private static final Integer ALTEON_APPLY = new Integer(2);
    private static final Integer ALTEON_HEALTHCHECK_OFF = new Integer(0);
    private static final Integer ALTEON_MAXCONNECTS_OFF = new Integer(0);

    //Alteon OIDs

    private static final String sCurrConnsOid = "1.3.6.1.4.1.1872.2.1.8.2.5.1.2.";
    private static final String sTotConnsOid = "1.3.6.1.4.1.1872.2.1.8.2.5.1.3.";

    private static final String sWeightOid = "1.3.6.1.4.1.1872.2.1.5.3.1.3.";

    private static final String sMaxConns = "1.3.6.1.4.1.1872.2.1.5.3.1.4.";

    private static final String sPingInterval = "1.3.6.1.4.1.1872.2.1.5.3.1.7.";

    private static final String sApplyOid = "1.3.6.1.4.1.1872.2.1.2.1.2.0";
    private static final String sVersionOid = "1.3.6.1.4.1.1872.2.1.2.1.7.0";

    private static final String sVirtServerIP = "1.3.6.1.4.1.1872.2.1.5.5.1.2.";
    private static final String sRealPort = "1.3.6.1.4.1.1872.2.1.5.7.1.5.";
    private static final String sRealGroup = "1.3.6.1.4.1.1872.2.1.5.7.1.4.";
    private static final String sGroupRealServers = "1.3.6.1.4.1.1872.2.1.5.10.1.2.";
    private static final String sGroupMetric = "1.3.6.1.4.1.1872.2.1.5.10.1.3.";
    private static final String sGroupBackupServ = "1.3.6.1.4.1.1872.2.1.5.10.1.4.";
    private static final String sGroupBackupGroup = "1.3.6.1.4.1.1872.2.1.5.10.1.9.";
    private static final String sRealServerAddress = "1.3.6.1.4.1.1872.2.1.5.2.1.2.";
    private static final String sBackupServer = "1.3.6.1.4.1.1872.2.1.5.2.1.6.";
    private static final String sHealthCheckInt = "1.3.6.1.4.1.1872.2.1.5.2.1.7.";
    private static final String sMaxConnections = "1.3.6.1.4.1.1872.2.1.5.2.1.4.";

    /* This variable is used to specify the SNMP session which is used to
           communicate with the switch. */

    private SMG_SnmpSession _oSwitchSession;
    private String _sSwitchAddress;
    private String _sSwitchReadCommunity;
    private String _sSwitchWriteCommunity;

    /**
     * Get address of NAL switch. <p>
     *
     * @return	NAL switch address.
     */

    public String getAddress() {
        return _sSwitchAddress;
    }

    /**
     * Get read community being used with NAL switch. <p>
     *
     * @return	Read community being used with NAL switch.
     */

    public String getReadCommunity() {
        return _sSwitchReadCommunity;
    }

    /**
     * Get write community being used with NAL switch. <p>
     *
     * @return	Write community being used with NAL switch.
     */

    public String getWriteCommunity() {
        return _sSwitchWriteCommunity;
    }

    /*
     * SNMP communications class members
     */

    private int _iSnmpTimeout = 3000;	// default timeout to complete set/get transaction
    private int _iSnmpRetries = 2;    //default retries

    /*
     * Switch software version that we are talking to
     */

    private int _iSwitchVersion = 0;

    /*
     *  default metric data
     */
    private static final CSL_NewMetricData[]
    _nmdDefaultMetricData = { new CSL_NewMetricData("connrate", 50),
               new CSL_NewMetricData("activeconn", 50) };

    /**
     * The same shared array is returned to every caller, so changes a caller makes to it are seen
     * by all instances.
     */
    public CSL_NewMetricData[] getDefaultMetricData() {
        return _nmdDefaultMetricData;
    }


    /**
     * Constructor method.
     *
     * @param newLB	Determines NAL switch address and SNMP communities
     *
     */

    public CSL_AccessNAL(CSL_NewLBData newLB) {
        super(newLB,  "consultant.log");

        if (logLevel(5)) log("Creating a new CSL_AccessNAL\n");

            /* Cache the address, read community, and write community for this
             switch, falling back to the default communities when none are given. */

        _sSwitchReadCommunity = ((CSL_NewLBDataNAL)newLB).sReadCommunity;
        _sSwitchWriteCommunity = ((CSL_NewLBDataNAL)newLB).sWriteCommunity;

        // Missing or empty community strings fall back to the standard SNMP defaults, "public" for
        // read and "private" for write.
        if (_sSwitchReadCommunity==null || (_sSwitchReadCommunity!=null &&_sSwitchReadCommunity.length()==0))
            _sSwitchReadCommunity = "public";
        if (_sSwitchWriteCommunity==null || (_sSwitchWriteCommunity!=null && _sSwitchWriteCommunity.length()==0))
            _sSwitchWriteCommunity = "private";

        _sSwitchAddress = ((CSL_NewLBDataNAL)newLB).sAddress;
    }   // end of constructor



    /**
     * Queries the load balancer for the active and total connections that have
     * been added to targets in the target set.  The active connections metric value
     * is retrieved from SNMP and temporarily set in the CSL_Target objects.  This
     * information will then be retrieved by the CSL_Consultant object.
     *
     * @param	targetSet	The CSL_TargetSet object to which the targets belong
     *
     * @return  true if the target set uses the active connections or connection rate metric
     *          false if neither metric is used
     */

    public boolean getConnectionData(CSL_TargetSet targetSet) {

        // -99 is only the starting value. containsThisMetric fills in the real index when the
        // metric is present, and the index is read only when the matching flag is set.
        CMN_intWrapper activeConnMetricIndex = new CMN_intWrapper(-99);
        CMN_intWrapper connRateMetricIndex = new CMN_intWrapper(-99);
        boolean bGetActiveConnections = false;
        boolean bGetConnectionRate = false;

        if (targetSet.containsThisMetric("activeconn", activeConnMetricIndex)) {
            bGetActiveConnections = true;
            if (logLevel(5)) log("NAL: Get active connections=true\n");
        } if (targetSet.containsThisMetric("connrate", connRateMetricIndex)) {
            bGetConnectionRate = true;
            if (logLevel(5)) log("NAL: Get connection rate=true\n");
        }

        // Returning false here means no SNMP traffic at all. When at least one metric is wanted,
        // the method returns true even if the switch replied with an error.
        if (!bGetActiveConnections && !bGetConnectionRate){
            // neither metric is used, so there is nothing to query
            return false;
        }

        SMG_SnmpPDU confdRead = _oSwitchSession.makePDU();
        confdRead.operation = 0;

        Enumeration eTargets = targetSet.getTargetsEnum();
        while (eTargets.hasMoreElements()) {
            CSL_NALTarget target = (CSL_NALTarget)eTargets.nextElement();

            if (bGetActiveConnections) confdRead.addVarBind(sCurrConnsOid + target.getTargetId());

            if (bGetConnectionRate) confdRead.addVarBind(sTotConnsOid + target.getTargetId());

        }

        if (logLevel(5)) log("NAL: Sending get for connection data\n");
        SMG_SnmpPDU recvd = _oSwitchSession.sendPDUs(confdRead);
        // On an error status no target is updated, so the metric values and stored totals from the
        // previous poll stay as they were.
        if (recvd.errorStatus == 0) {
            if (logLevel(5)) log("NAL: Received response for connection data\n");

            for (int i = 0; i < recvd.varBindListSize(); i++) {
                SMG_SnmpVarBind varBind = recvd.varBindAt(i);

                SMG_OID returnOID = varBind.getOID();
                Serializable varValue = varBind.getVar();

                // Octet-string values are logged and skipped, so they neither update a metric nor
                // the stored total.
                if (varValue instanceof SMG_OctetString) {
                    if (logLevel(5)) log("Received instance of SMG_OctetString\n");
                } else {
                    // The target is found by the last sub-identifier of the returned OID, which is
                    // the target id appended when the request was built. If no target has that id,
                    // getTarget's result is used unchecked.
                    CSL_Target target = targetSet.getTarget((new Long(
                                returnOID.value[returnOID.value.length - 1])).toString());

                    // One PDU carries both metrics, so each varbind is sorted by which base OID
                    // its string contains.
                    if (returnOID.toString().indexOf(sCurrConnsOid) >=0) {
                        target.setMetricVal(activeConnMetricIndex.getValue(), ((SMG_LongInput)varValue).getValue() );
                    }   // if get active connections

                    if (returnOID.toString().indexOf(sTotConnsOid) >=0) {
                        long totalConnsNow = ((SMG_LongInput)varValue).getValue();
                        // The connection rate is the growth of the switch's cumulative counter
                        // since the previous poll. For example, a stored total of 1200 and a
                        // reading of 1250 give a metric of 50. On the first poll the stored total
                        // is whatever the target started with.
                        long totalNewConns = totalConnsNow - target.getTotalConnections();

						/*
						 * This "if" is just in case the value of total connections has gone backwards
						 * cannot happen, but if it did, we don't want to set a negative metric!!!
						 */

                        if (totalNewConns<0) totalNewConns = 0;

                        // The new total is stored before the metric is set, so the next poll
                        // measures from this reading even when the rate was clamped.
                        target.setTotalConnections(totalConnsNow);
                        target.setMetricVal(connRateMetricIndex.getValue(), totalNewConns);
                    }   // if get connection rate

                }   // else OctectString
            }   // for each varbind
        }   // if no error status
        else {
            logSNMPErrorRspInfo(recvd, "Error status received when getting connection data from switch");
        }

        return true;

    }   // end of getConnectionData(...)


    /**
     * Load the target set for a service from the NAL switch.
     *
     * <p>The virtual server is looked up first, then the real port entries are
     * walked to find the one matching the virtual server id and virtual port.
     * The real group of that entry, and its backup group, are then read to
     * populate the target set with servers.
     *
     * @param targetSetData	Describes the virtual server id, virtual port and service id
     * @param rspVector	Collects the errors encountered
     *
     * @return the populated target set, or null if the service was not found
     */
    public CSL_TargetSet getTargetSetFromLB(CSL_TargetSetData targetSetData, RMI_ResponseVector rspVector) {
        boolean bFoundService = false;
        int iVirtServerId = ((CSL_NALTargetSetData)targetSetData).getVirtualServerID();
        int iVirtPort = ((CSL_NALTargetSetData)targetSetData).getVirtualPortNum();
        int iRealGroupId;

        // The port is checked before any switch traffic, so an unacceptable port costs no SNMP
        // request.
        if (!CMN_Utilities.acceptPort(iVirtPort)) {
            rspVector.addError("INVALID_PORT_NUM", String.valueOf(iVirtPort));
            return null;
        }

        String serviceId = ((CSL_NALTargetSetData)targetSetData).getServiceID();

        CSL_NALTargetSet targetSet = new CSL_NALTargetSet(_sLoadBalancerId, serviceId, iVirtServerId, iVirtPort);

        if (logLevel(5)) log("NAL: Start getting target set \n");

        SMG_SnmpPDU rsp = null;

		/*
		 * The following is done to allow single test points to effect debugging and performance in CBR.
		 */

        if ("noswitch".equalsIgnoreCase(System.getProperty("NAL_ConfigDebug"))) {
            bFoundService = true;
            rspVector.addVector(scaffoldGetTargetSetFromLB(targetSet, iVirtServerId));
        } else {    // if !noSwitch
            //verify that switch recognizes the virtual server id passed in.
            //this will allow us to prompt the user if needed immediately.
            SMG_SnmpPDU virtRead = _oSwitchSession.makePDU();
            virtRead.operation = 0;
            virtRead.addVarBind(sVirtServerIP + iVirtServerId);
            rsp = _oSwitchSession.send(virtRead);
            if (rsp.errorStatus != 0) {
                logSNMPErrorRspInfo(rsp,"Virtual server id " + Integer.toString(iVirtServerId) + " not found on switch.\n");
                rspVector.addError("NAL_ACCESS_VSID_NOT_FOUND");
                return null;
            }
            // The first varbind is expected to hold an IP address. A different type makes this
            // cast throw.
            SMG_IPAddress virtualIP = (SMG_IPAddress)(rsp.varBindAt(0).getVar());
            //set this as the virtual server address in TS
            targetSet.setVirtualServerIPAddr(virtualIP.toString());

            //loop through each real port and find real port for given virtual
            //server id and virtual port
            //move through tree using getNext - starting sub oid is
            //"1.3.6.1.4.1.1872.2.1.5.7.1.3"
            SMG_OID realStartOID = new SMG_OID("1.3.6.1.4.1.1872.2.1.5.7.1.3");
            SMG_OID virtdOid = new SMG_OID("1.3.6.1.4.1.1872.2.1.5.7.1.4");
            SMG_SnmpPDU realport = new SMG_SnmpPDU();
            SMG_OID returnOID = null;
            realport.addVarBind(realStartOID);

            boolean bNotFound = true;
            boolean bVportFound = false;
            int trcnt = 0;

            // The real-port table is walked one getNext at a time, starting below the column being
            // matched. The loop ends when the service is found, when the switch reports
            // errorStatus 2 (treated as the end of the table), on any other error, or when the
            // returned OID sorts after virtdOid and so has left the column.
            while (bNotFound && !bVportFound) {
                // requestId counts up from 0 on every pass, and trcnt is never incremented, so
                // each request carries id 0.
                realport.requestId = trcnt;
                realport.operation = 1;
                rsp = _oSwitchSession.send(realport);
                if (rsp.errorStatus != 0) {
                    if (rsp.errorStatus == 2) {   // end of the table
                        bNotFound = false;
                    } else {
                        String message = "SNMP Error response received while searching for service with vsid "
                                         + Integer.toString(iVirtServerId) + " and vport " + Integer.toString(iVirtPort);
                        logSNMPErrorRspInfo(rsp, message);
                        rspVector.addError("NAL_ACCESS_SNMP_REQ_FAILED");
                        bNotFound = false;
                    }

                } else {  // if error status
                    returnOID = rsp.firstVarBind().getOID();
                    // virtdOid is never null here. The real test is whether the returned OID has
                    // passed the end of the column being walked.
                    if ((virtdOid!=null) && (virtdOid.compareTo(returnOID)<0)) {
                        bNotFound = false;
                    } else {
                        if (rsp.varBindListSize()>1) {
                            if (logLevel(1)) log("****************** Received more than 1 varbind\n");
                            if (logLevel(1)) log("Sent:" + realport.toString() + "\n");
                            if (logLevel(1)) log("Received:" + rsp.toString() + "\n");
                        }   // assume virt port
                        // The value of this varbind is taken to be the virtual port, and it is
                        // compared with the requested port.
                        int virt_port = (int)rsp.GetSingleValue();
                        // The last two sub-identifiers of a real-port OID are the table index,
                        // virtual server id then real port. For example, an OID ending in .3.7 is
                        // virtual server 3, real port entry 7.
                        int virt_serv = (int)returnOID.value[returnOID.value.length - 2];
                        int real_port = (int)returnOID.value[returnOID.value.length - 1];
                        if ((virt_port==iVirtPort) && (virt_serv==iVirtServerId)) {
                            //found our match, get group id
                            bVportFound = true;
                            SMG_SnmpPDU realdata = _oSwitchSession.makePDU();
                            realdata.operation = 0;
                            // Both reads are keyed by the same virt_serv.real_port index found in
                            // the walk. Varbind 0 is the real group and varbind 1 is the real
                            // port, so the order of these two lines must match the indexes read
                            // below.
                            realdata.addVarBind(sRealGroup + virt_serv + "." + real_port);
                            realdata.addVarBind(sRealPort + virt_serv + "." + real_port);
                            rsp = _oSwitchSession.send(realdata);
                            if (rsp.errorStatus == 0) {
                                iRealGroupId = (int)((Integer)(rsp.varBindAt(0).getVar())).longValue();
                                targetSet.setGroupId(iRealGroupId);
                                int iRealPort = (int)((Integer)(rsp.varBindAt(1).getVar())).longValue();
                                targetSet.setRealPortNum(iRealPort);
                                bFoundService = true;
                                // This call fills the target set's group metric and adds its
                                // servers. Its return value is the backup group id.
                                int iBackupGrp = getGroup(targetSet, iRealGroupId, false, rspVector);

                                // A backup group id of 0 means the group has no backup group, so
                                // nothing more is fetched.
                                if (iBackupGrp != 0)
                                    getGroup(targetSet, iBackupGrp, true, rspVector);
                            } else {   // else real port not found
                                logSNMPErrorRspInfo(rsp,"SNMP Error response received when getting service information");
                                rspVector.addError("NAL_ACCESS_SNMP_REQ_FAILED");
                            }
                        } // if real port match
                    } // else not past end of branch
                }  // else rsp.errorStatus == NO_ERROR
                // continue the walk from the last response
                realport = rsp;
            }  // end while bNotFound && !bVportFound

            // Reached when the walk ends without a match, including after an SNMP error that was
            // already added to rspVector. The same call can therefore report both errors.
            if (!bVportFound) rspVector.addError("NAL_SERVICE_ADD_FAILED_VPORT_NOT_FOUND",
                                                 serviceId, String.valueOf(iVirtPort));
        } // end if/else noswitch to avoid the snmp interactions

        if (logLevel(5)) log("NAL: Finished with getting target set \n");

        // null is returned whenever the real group could not be read, even though the virtual
        // server IP may already be set on targetSet.
        return (bFoundService) ? targetSet : null;

    }   // end of getTargetSetFromLB


    /**
     * Used by getTargetSetFromLB to populate target set with groups and servers.  A return value of 0 means
     * no backup group, all others are a valid backup group id.
     *	@param	targetSet	CSL_NALTargetSet to get group information from NAL switch.
     *	@param	groupId	int which is the group id to fetch information from the NAL switch.
     *	@param	bIsBackup	boolean which determines if we are getting information for a backup group or not.
     */

    public int getGroup(CSL_NALTargetSet targetSet, int groupId, boolean bIsBackup, RMI_ResponseVector rspVector) {
        int backupGroup = 0;

        SMG_SnmpPDU request = _oSwitchSession.makePDU();
        request.operation = 0;
        request.addVarBind(sGroupMetric + groupId);
        request.addVarBind(sGroupRealServers + groupId);
        request.addVarBind(sGroupBackupServ + groupId);
        request.addVarBind(sGroupBackupGroup + groupId);

        SMG_SnmpPDU response = _oSwitchSession.send(request);
        if (response.errorStatus == 0) {
            // The group metric is mapped to a name only for the main group. Codes outside 1 to 6
            // leave the target set's metric unchanged.
            int iGroupMetric = (int)((Integer)(response.varBindAt(0).getVar())).longValue();  // group metric
            if (!bIsBackup) {
                if (iGroupMetric == 1) {
                    targetSet.setGroupMetric("roundRobin");
                } else if (iGroupMetric == 2) {
                    targetSet.setGroupMetric("leastConnections");
                } else if (iGroupMetric == 3) {
                    targetSet.setGroupMetric("minMisses");
                } else if (iGroupMetric == 4) {
                    targetSet.setGroupMetric("hash");
                } else if (iGroupMetric == 5) {
                    targetSet.setGroupMetric("response");
                } else if (iGroupMetric == 6) {
                    targetSet.setGroupMetric("bandwidth");
                }
            }   // if !isBackupGrp

			// if there are any real servers in group
			// parse down each octet in bitmask to 1s and determine real server

            Serializable returned = response.varBindAt(1).getVar();
            // The group's real-server list comes back as an octet string read as a 32-byte bitmap,
            // one bit per server id, most significant bit first. Byte i, bit j (counted from the
            // top) stands for server id i*8 + j + 1. For example, 0x80 in byte 0 is server 1, and
            // 0x20 in byte 1 is server 11. The string must hold at least 32 bytes, or the index
            // runs past its end.
            for (int i=0; i<32; i++) {
                byte varByte = ((SMG_OctetString)returned).value[i];
                // A zero byte has none of its eight servers in the group, so its bit loop is
                // skipped.
                if (varByte == 0 ) continue;  // skip if byte is all 0s
                for (int j=0; j<8; j++) {
					// if mask finds a 1, set up server
                    if ((varByte & 0x80) == 0x80) {
                        // getTarget returns the backup server id of the server it just added, or 0
                        // when there is none. For the main group only, that backup is fetched and
                        // added as a target too.
                        int returnServer = getTarget(targetSet, (i * 8) + j + 1, rspVector);
                        if (returnServer != 0) {   // check to make sure real server did not return 0
                            if (!bIsBackup) {
								// if the real server returned a backup server for this group then it
								// needs to be entered into the array.
                                getTarget(targetSet, returnServer, rspVector);
                            }
                        }
                    }   // if 1 found in mask

					// shift to get next byte set
                    varByte <<= 1;
                }   //j
            }   //i
            if (!bIsBackup) {
				// the group's backup server is only added for the parent group
                int backupServer = (int)((Integer)(response.varBindAt(2).getVar())).longValue();  // Backup server

				// get out any backup servers (only one and is = 0 if none are available for the group).
                if (backupServer != 0) {
                    getTarget(targetSet, backupServer, rspVector);
                }
            }
            // The backup group id is returned whether or not this call was for a backup group. The
            // caller follows it only once, from the main group, so chains of backup groups are not
            // walked.
            backupGroup = (int)((Integer)(response.varBindAt(3).getVar())).longValue();    // backup group
        } else { // else clause error status
            logSNMPErrorRspInfo(response,"SNMP Error response received when getting group information");
            rspVector.addError("NAL_ACCESS_SNMP_REQ_FAILED");
        }   // end errorStatus;

        return backupGroup;
    }   // getGroup

    /**
     * Used by getGroup to populate target array with servers.  Returns a backupServerId if found
     * and a 0 if not.
     *	@param	targetSet	CSL_NALTargetSet in which to save target information
     *	@param	serverId	The Id of the server for which we are going to get information
     */

    public int getTarget(CSL_NALTargetSet targetSet, int serverId, RMI_ResponseVector rspVector) {
        int backupServer = 0;

        SMG_SnmpPDU request = _oSwitchSession.makePDU();
        request.operation = 0;
        request.addVarBind(sRealServerAddress + serverId);
        request.addVarBind(sBackupServer + serverId);
        request.addVarBind(sHealthCheckInt + serverId);
        request.addVarBind(sMaxConnections + serverId);

        SMG_SnmpPDU response = _oSwitchSession.send(request);
        if (response.errorStatus == 0) {
            String serverIP = ((SMG_IPAddress)(response.varBindAt(0).getVar())).toString();
            // The varbind order (address, backup, health-check interval, max connections) matches
            // the order the OIDs were added above.
            backupServer = (int)((Integer)(response.varBindAt(1).getVar())).longValue();  // Backup server
            int healthCheckInt = (int)((Integer)(response.varBindAt(2).getVar())).longValue();  // health check interval
            int maxConnections = (int)((Integer)(response.varBindAt(3).getVar())).longValue();  // max connections

            try {
                // The target id is the switch's server id as a decimal string, and it takes the
                // real port already set on the target set.
                targetSet.putTarget(new CSL_NALTarget(targetSet, (new Integer(serverId)).toString(),
                                                      serverIP, targetSet.getRealPortNum(), backupServer, healthCheckInt, maxConnections));
            } catch (UnknownHostException e) {
                    // An address that cannot be resolved is reported, and the server is left out
                    // of the target set. The backup id read above is still returned, so the caller
                    // may still fetch the backup.
                    rspVector.addError("NAL_ACCESS_INVALID_SERVER_IP", serverIP);
            }
        } else {
            logSNMPErrorRspInfo(response,"SNMP Error response received when getting server information");
            rspVector.addError("NAL_ACCESS_SNMP_REQ_FAILED");

        }
        return backupServer;
    }   // getTarget


    /**
     * Changes server weights.
     *
     * @param	buffer	Buffer containing all the calculated weight push objects
     *
     * @see		CSL_WeightPushBuffer
     */

    public void pushWeights(CSL_WeightPushBuffer buffer) {
        Enumeration eObjs = buffer.elements();

        SMG_SnmpPDU set = _oSwitchSession.makePDU();
        set.operation = 3;

        CSL_WeightPushObj nextObj = null;
        CSL_TargetSet targetSet = null;

        int iCount = 0;

        if (logLevel(5)) log("NAL: Start pushing weights for targetSet=" + buffer.getTargetSetId() + "\n");

        while (eObjs.hasMoreElements()) {
            nextObj = (CSL_WeightPushObj)eObjs.nextElement();

            // Each push object looks up its own target set from the consultant. Objects whose set
            // or target no longer exists are logged and skipped.
            targetSet = _oMyConsultant.getTargetSet(nextObj.getTargetSetId());

            if (null != targetSet) {
                if (null != targetSet.getTarget(nextObj.getTargetId())) {
                    if (logLevel(5)) log(nextObj.toString() + "\n");

                    iCount += setServerWeightsSNMP(nextObj, set);
                } else {
                    if (logLevel(5)) log("CSL_AccessNAL.PushWeights Target="
                                             + nextObj.getTargetId() + " does not exist in TargetSet "
                                             + nextObj.getTargetSetId() + "\n");
                }
            } else {
                if (logLevel(5)) log("CSL_AccessNAL..PushWeights TargetSet="
                                         + nextObj.getTargetSetId() + " does not exist in TargetSet "
                                         + nextObj.getTargetSetId() + "\n");
            }
        }   // while

        // now go through targets we know were not processed (not in new dominant TS)
        // and send weight push objects for targets whose fixedweights have just been changed
        // by user from the config panel.

        Enumeration eNotProcessedTargets = buffer.getTargetsNotEvaled().elements();
        while (eNotProcessedTargets.hasMoreElements()) {
            CSL_Target currTarget = (CSL_Target)eNotProcessedTargets.nextElement();
            if (currTarget.isFixedWeight()
                    && (currTarget.getFixedWeightObj().getNewWeight()
                        != currTarget.getFixedWeightObj().getOldWeight())) {
                CSL_WeightPushObj objForFWChange = new CSL_WeightPushObj(
                    currTarget.getTargetSet(),
                    currTarget,
                    currTarget.getFixedWeightObj().getOldWeight(),
                    currTarget.getFixedWeightObj().getNewWeight());

                if (logLevel(5)) log("CSL_AccessCCO.PushWeights pushing TS:T="
                                         + currTarget.getTargetSet().getTargetSetId()
                                         + ":" + currTarget.getTargetId()
                                         + " with oldFixedWt:NewFixedWt="
                                         + currTarget.getFixedWeightObj().getOldWeight()
                                         + ":" + currTarget.getFixedWeightObj().getNewWeight() + "\n");

                iCount += setServerWeightsSNMP(objForFWChange, set);
                //do the following just to sync the weights, just in case we will do a sanity check later
                currTarget.getFixedWeightObj().setNewWeight(currTarget.getFixedWeightObj().getNewWeight());
            }
        }

        // All weight and enable/disable varbinds go in one set PDU, with the apply OID last, so
        // the switch gets every change together. When nothing changed, nothing is sent.
        if (iCount > 0) {
            set.addVarBind(sApplyOid, ALTEON_APPLY);

            // In noswitch mode the PDU is still built and logged but never sent.
            if (!"noswitch".equalsIgnoreCase(System.getProperty("NAL_ConfigDebug"))) {
                SMG_SnmpPDU response = _oSwitchSession.sendPDUs(set);
                if (response.errorStatus != 0) {
                    logSNMPErrorRspInfo(response, "SNMP Error response received when setting server weights");
                }
            }
        }
        if (logLevel(5)) log("NAL: End pushing weights for targetSet=" + buffer.getTargetSetId() + "\n");
    } // end of pushWeights


    /**
     * Method setServerWeightsSNMP, sets Real server weight.
     */

    private int setServerWeightsSNMP(CSL_WeightPushObj nextObj, SMG_SnmpPDU snmpObj) {
        int iWeight = nextObj.getNewWeight();
        // The target id is taken through new Integer(...). For a String id that constructor parses
        // it, and a non-numeric id throws NumberFormatException.
        String strRealServerId = (new Integer(((CSL_NALTarget)nextObj.getTarget()).getTargetId())).toString();

        int iCount = 0;
        // The weight is clamped to the target set's weight bound before it is compared with the
        // old weight. A weight above the bound therefore counts as unchanged when the old weight
        // already equals the bound.
        if (iWeight > nextObj.getTargetSet().getWeightBound()) {
            iWeight = nextObj.getTargetSet().getWeightBound();
        }

        if (nextObj.getOldWeight() != iWeight) {
            // A positive weight is written to the weight OID. A weight of 0 or less disables the
            // server by setting its maximum connections to 0, and no weight is written.
            if (iWeight > 0) {
				//
				// if oldweight is zero, server is disabled, reenable
				//

                if (nextObj.getOldWeight() <= 0) {
					//
					// set server enable
					//

                    setTargetUp(nextObj.getTargetSet(), nextObj.getTarget(), snmpObj);
                }

                snmpObj.addVarBind(sWeightOid + strRealServerId, new Integer(iWeight));

                // The count tells pushWeights whether anything was added. The apply varbind is
                // added only when the total is above 0.
                iCount++;
                if (logLevel(4)) log("setServerWeights setting service=["
                                         + nextObj.getTargetId() + "] OID=[" + strRealServerId + "] weight="
                                         + iWeight + " lastweight=" + nextObj.getOldWeight() + " enabled\n");
            } else {
				//
				// set server disable
				//

                iCount++;
                setTargetDown(nextObj.getTargetSet(), nextObj.getTarget(), snmpObj);

                if (logLevel(4)) log("setServerWeights setting service=["
                                         + nextObj.getTargetId() + "] OID=[" + strRealServerId + "] weight="
                                         + iWeight + " lastweight=" + nextObj.getOldWeight() + " DISABLED\n");
            }
        } else {
            if (logLevel(4)) log("setServerWeights NOT setting service=["
                                     + nextObj.getTargetId() + "] weight=" + iWeight + " lastweight="
                                     + nextObj.getOldWeight() + "\n");
        }
        return iCount;
    }



    //same as setHealthCheckInt(targetSet, false): turns health checking off for all targets in the set
    public void serverHealthCheckOff(CSL_NALTargetSet targetSet) {

        setHealthCheckInt(targetSet, false);

    }


    //like setHealthCheckInt(false) but operates on a vector containing only the targets that need
    //health checking turned off
    public void serverHealthCheckOff(Vector targets) {
        if (logLevel(5)) log("NAL: Start changing health check\n");
        if ("noswitch".equalsIgnoreCase(System.getProperty("NAL_ConfigDebug"))) {
            return;
        }
        // With an empty vector no PDU is sent, not even the apply.
        if (!targets.isEmpty()) {
            Enumeration eTargets = targets.elements();
            SMG_SnmpPDU request = _oSwitchSession.makePDU();
            request.operation = 3;

            while (eTargets.hasMoreElements()) {
                CSL_Target target = (CSL_Target)eTargets.nextElement();

                // Each target's ping interval is set to the shared off value of 0.
                Integer healthInt = ALTEON_HEALTHCHECK_OFF;
                request.addVarBind(sPingInterval + ((CSL_NALTarget)target).getTargetId(), healthInt);
            }
            request.addVarBind(sApplyOid, ALTEON_APPLY);

            SMG_SnmpPDU response = _oSwitchSession.sendPDUs(request);
            if (response.errorStatus != 0) {
                logSNMPErrorRspInfo(response,"SNMP Error response received when setting server health check to off");
            }
        }

    }   // end of serverHealthCheckOff


    //same as setHealthCheckInt(targetSet, true): restores health checking for all targets in the set
    public void serverHealthCheckOn(CSL_NALTargetSet targetSet) {

        setHealthCheckInt(targetSet, true);

    }


    //like setHealthCheckInt(true) but operates on a vector containing only the targets that need
    //their health check interval set back on
    public void serverHealthCheckOn(Vector targets) {

        if (logLevel(5)) log("NAL: Start changing health check\n");
        if ("noswitch".equalsIgnoreCase(System.getProperty("NAL_ConfigDebug"))) {
            return;
        }
        if (!targets.isEmpty()) {
            Enumeration eTargets = targets.elements();
            SMG_SnmpPDU request = _oSwitchSession.makePDU();
            request.operation     = 3;

            while (eTargets.hasMoreElements()) {
                CSL_Target target = (CSL_Target)eTargets.nextElement();

                // The interval written back is the one cached on the target, not a value read from
                // the switch now.
                Integer healthInt = new Integer(((CSL_NALTarget)target).getHealthCheckInt());
                request.addVarBind(sPingInterval + ((CSL_NALTarget)target).getTargetId(), healthInt);
            }
            request.addVarBind(sApplyOid, ALTEON_APPLY);

            SMG_SnmpPDU response = _oSwitchSession.sendPDUs(request);
            if (response.errorStatus != 0) {
                logSNMPErrorRspInfo(response,"SNMP Error response received when setting server health check on");
            }
        }

    }   // end of serverHealthCheckOn

    /**
     * Method setHealthCheckInt.
     *
     * @param targetSet	Target set whose targets are changed
     * @param bHealthCheckOn	Indicates whether health check is on or off
     */

    private void setHealthCheckInt(CSL_TargetSet targetSet, boolean bHealthCheckOn) {
        if (logLevel(5)) log("NAL: Start changing health check\n");
        if (!"noswitch".equalsIgnoreCase(System.getProperty("NAL_ConfigDebug"))) {
            // if !noSwitch to allow disabling of the switch interaction for debugging, etc
            SMG_SnmpPDU snmpRequest = _oSwitchSession.makePDU();
            snmpRequest.operation = 3;
            Enumeration eTargets = targetSet.getTargetsEnum();
            while (eTargets.hasMoreElements()) {
                CSL_Target target = (CSL_Target)eTargets.nextElement();

                Integer iHealthInterval;

                // On restores each target's stored health-check interval, and off writes 0 to the
                // ping interval OID. One PDU holds every target plus a final apply.
                if (bHealthCheckOn)
                    iHealthInterval = new Integer(((CSL_NALTarget)target).getHealthCheckInt());
                else
                    iHealthInterval = ALTEON_HEALTHCHECK_OFF;

                snmpRequest.addVarBind(sPingInterval + ((CSL_NALTarget)target).getTargetId(), iHealthInterval);
            }	// while more targets
            snmpRequest.addVarBind(sApplyOid, ALTEON_APPLY);

            SMG_SnmpPDU snmpResponse = _oSwitchSession.sendPDUs(snmpRequest);
            if (snmpResponse.errorStatus != 0) {
                logSNMPErrorRspInfo(snmpResponse,"SNMP Error response received when setting server health");
            }
        }   // if !noswitch to allow disabling of the switch interaction for debugging, etc
        if (logLevel(5)) log("NAL: End changing health check\n");


    }  // end of setHealthCheckInt

    /**
     * Sets a real server to the 'down' state by setting its maximum
     * connections to zero, and applies the change.
     *
     * @param targetSet	CSL_NALTargetSet object containing the real server
     * @param target	CSL_NALTarget object representing the real server to change
     */

    public void setTargetDown(CSL_TargetSet targetSet, CSL_Target target) {
        if ("noswitch".equalsIgnoreCase(System.getProperty("NAL_ConfigDebug"))) {
            return;
        } else { // if !noswitch
            SMG_SnmpPDU snmpRequest = _oSwitchSession.makePDU();
            snmpRequest.operation = 3;

            // The batched overload adds the varbind, and this wrapper adds the apply and sends a
            // single-purpose PDU.
            snmpRequest = setTargetDown(targetSet, target, snmpRequest);

            snmpRequest.addVarBind(sApplyOid, ALTEON_APPLY);

            SMG_SnmpPDU snmpResponse = _oSwitchSession.send(snmpRequest);
            if (snmpResponse.errorStatus != 0) {
                logSNMPErrorRspInfo(snmpResponse,"SNMP Error response received when setting server down");
            }
        }   // if !noswitch to allow disabling of the switch interaction for debugging, etc
    }   // end of setTargetDown


    /**
     * Does the real work of setting a real server down (including tracing info for logging).
     *
     * @param targetSet	CSL_NALTargetSet object containing the real server
     * @param target	CSL_NALTarget object representing the real server to change
     */

    /* Special version of setTargetDown that does not do the apply so it may
     * be used to batch PDU requests
     */

    public SMG_SnmpPDU setTargetDown(CSL_TargetSet targetSet, CSL_Target target, SMG_SnmpPDU request) {

        if (logLevel(5)) log("CSL_AccessNAL.setAdvisorSetDown TargetSet="
                                 + targetSet.getTargetSetId() + " argTarget=" + target.getTargetId() + "\n");

        // In noswitch mode the PDU is returned with nothing added.
        if ("noswitch".equalsIgnoreCase(System.getProperty("NAL_ConfigDebug"))) {
            return request;
        } else { // if !noswitch
            Integer novalue;
            novalue = ALTEON_MAXCONNECTS_OFF;
            // Setting maximum connections to 0 is how a server is taken down. No apply is added
            // here, so the caller must add the apply OID and send the PDU.
            request.addVarBind(sMaxConns + ((CSL_NALTarget)target).getTargetId(), novalue);
        }   // if !noswitch to allow disabling of the switch interaction for debugging, etc
        return request;

    }   // End of setTargetDown


    /**
     * Sets a real server to the 'up' state by restoring its maximum
     * connections, and applies the change.
     *
     * @param targetSet	CSL_NALTargetSet object containing the real server
     * @param target	CSL_NALTarget object representing the real server to change
     */

    public void setTargetUp(CSL_TargetSet targetSet, CSL_Target target) {
        if ("noswitch".equalsIgnoreCase(System.getProperty("NAL_ConfigDebug"))) {
            return;
        } else {	// if !noSwitch
            SMG_SnmpPDU snmpRequest = _oSwitchSession.makePDU();
            snmpRequest.operation = 3;

            // Same pattern as setTargetDown: the overload adds the varbind, then the apply is
            // added and the PDU is sent.
            snmpRequest = setTargetUp(targetSet, target, snmpRequest);

            snmpRequest.addVarBind(sApplyOid, ALTEON_APPLY);

            SMG_SnmpPDU snmpResponse = _oSwitchSession.send(snmpRequest);
            if (snmpResponse.errorStatus != 0) {
                logSNMPErrorRspInfo(snmpResponse,"SNMP Error response received when setting server up");
            }
        }   // if !noSwitch
    }   // end setTargetUp


    /**
     * Does the real work of setting a real server up (including tracing info for logging).
     *
     * @param targetSet	CSL_NALTargetSet object containing the real server
     * @param target	CSL_NALTarget object representing the real server to change
     */

    /* Special version of setTargetUp that does not do the apply so it may
     * be used to batch PDU requests
     */

    public SMG_SnmpPDU setTargetUp(CSL_TargetSet targetSet, CSL_Target target, SMG_SnmpPDU request) {

        if (logLevel(5)) log("CSL_AccessNAL.setAdvisorSetDown TargetSet="
                                 + targetSet.getTargetSetId() + " argTarget=" + target.getTargetId() + "\n");

        if ("noswitch".equalsIgnoreCase(System.getProperty("NAL_ConfigDebug"))) {
            return request;
        } else {	// if !noSwitch
            // The operation code is forced here because callers may pass in a PDU created
            // elsewhere. pushWeights relies on this when it shares one set PDU.
            request.operation = 3;
            // Bringing a server up restores the maximum connections stored on the target when it
            // was read from the switch.
            request.addVarBind(sMaxConns + ((CSL_NALTarget)target).getTargetId(), ((CSL_NALTarget)target).getMaxConnections());
        }   // if !noSwitch

        return request;
    }


    /**
     * Connects to the NAL switch via SNMP.  An SNMP session to the switch is
     * opened and TestConnection is then executed to determine whether the
     * connection was successful.
     */

    public RMI_ResponseVector connect() {
        RMI_ResponseVector rspVector = new RMI_ResponseVector();

        // In noswitch mode no session is opened, so _oSwitchSession stays unset. Every other
        // method must check the same property before using it.
        if ("noswitch".equalsIgnoreCase(System.getProperty("NAL_ConfigDebug"))) {
            return rspVector;
        } else {
            try {
                // The SNMP layer is initialized before the session is opened, on every connect
                // call.
                SMG_SnmpV1API.initialize(true);

                // 161 is the standard SNMP agent port. The retries and the timeout in milliseconds
                // come from the fields above.
                _oSwitchSession = SMG_SnmpSession.open(_sSwitchAddress, _sSwitchReadCommunity,
                                                       _sSwitchWriteCommunity, _iSnmpRetries,
                                                       _iSnmpTimeout, getSnmpPort());

                rspVector.addVector(TestConnection());

            } catch (UnknownHostException e) {
                // Java did not recognize the host.
                if (logLevel(5)) log("Unable to open session to "
                                         + _sSwitchAddress + "; Host unknown");
                rspVector.addError("NAL_CONSULTANT_UNKNOWN_HOST");
            } catch (SocketException e) {
                if (logLevel(5)) log("Unable to open session to "
                                         + _sSwitchAddress + "; Socket error");
                rspVector.addError("NAL_CONSULTANT_SOCKET_ERROR");
            }   // catch SocketException

            // The connected flag is set only when neither opening the session nor TestConnection
            // added an error. In noswitch mode the method returns earlier and the flag is left
            // unchanged.
            if (!rspVector.containsError()) _bIsConnected = true;
            return rspVector;
        }   // !noSwitch
    }   // End of connect


    /**
     * Tests connection to the NAL switch.  The software version is checked
     * to determine if it is supported.  At this time, version 9 or greater
     * is supported.<p>
     *
     * Next, the value read from the switch name OID is written back to
     * verify that writes with the configured community succeed.
     *
     */

    private RMI_ResponseVector TestConnection() {
        RMI_ResponseVector rspVector = new RMI_ResponseVector();

        SMG_SnmpPDU getRequest = _oSwitchSession.makePDU();
        SMG_SnmpPDU setRequest = _oSwitchSession.makePDU();
        SMG_SnmpPDU getResponse;

        getRequest.operation = 0;
        String switchNameOID = new String("1.3.6.1.4.1.1872.2.1.2.1.12.0");

        getRequest.addVarBind(switchNameOID);
        getRequest.addVarBind(sVersionOid);

        getResponse = _oSwitchSession.send(getRequest);
        if (getResponse.errorStatus == 0) {
            // Varbind 0 is the name and varbind 1 is the version, matching the order they were
            // added above. Both must be octet strings or the casts throw.
            String switchName = ((SMG_OctetString)(getResponse.varBindAt(0).getVar())).toDisplayString();
            String versionString = ((SMG_OctetString)(getResponse.varBindAt(1).getVar())).toDisplayString();

            StringTokenizer tokens = new StringTokenizer(versionString, ".");
            if (tokens.hasMoreTokens()) {
                // Only the first dot-separated field is taken as the major version. A non-numeric
                // first field throws NumberFormatException out of connect, where it is not caught.
                _iSwitchVersion = Integer.parseInt(tokens.nextToken());
                // Major versions below 9 are recorded as an error. The write test below still
                // runs, so both errors can be reported.
                if (_iSwitchVersion < 9) {
                    rspVector.addError("NAL_CONSULTANT_UNSUPPORTED_SWITCH_VERSION", String.valueOf(_iSwitchVersion));
                }
            } else {
                rspVector.addError("NAL_CONSULTANT_UNSUPPORTED_SWITCH_VERSION", versionString);
            }

            // The write test needs a non-empty name to write back. An empty name is reported as a
            // get failure even though the get itself succeeded.
            if (switchName.length() > 0) {
				// Write the value just read back to the switch to verify that
				// the write community is correct.

                setRequest.operation = 3;
                // The name that was just read is written back unchanged, so the check leaves the
                // switch as it was. A failure here shows that the write community is refused.
                setRequest.addVarBind(switchNameOID, new SMG_OctetString(switchName));

                getResponse = _oSwitchSession.send(setRequest);
                if (getResponse.errorStatus != 0) {
                    rspVector.addError("NAL_CONSULTANT_SNMP_SET_FAILURE");
                }
            } else {
                rspVector.addError("NAL_CONSULTANT_SNMP_GET_FAILURE");
            }
        } else {
            rspVector.addError("NAL_CONSULTANT_SNMP_GET_FAILURE");
        }

        return rspVector;
    }   // end of TestConnection()


    public Element saveToXML(Document doc) {
        Element nodeCSLLBNAL = super.saveToXML(doc);

        // The community strings are saved as plain attributes alongside the address, after any
        // defaults from the constructor have been applied.
        nodeCSLLBNAL.setAttribute("IPAddress", _sSwitchAddress);
        nodeCSLLBNAL.setAttribute("readcommunity", _sSwitchReadCommunity);
        nodeCSLLBNAL.setAttribute("writecommunity", _sSwitchWriteCommunity);

        return nodeCSLLBNAL;
    }	// end of saveToXML(Document doc)

    /**
     * Used to format and log snmp errors: logs the message followed by the PDU.
     *
     */

    private void logSNMPErrorRspInfo(SMG_SnmpPDU pdu, String message) {
        // Message and PDU are logged at every log level, unlike the level-gated trace lines
        // elsewhere.
        log(message + "\n");
        log(pdu.toString());
    }

    /*
    	This is for debugging purposes, allows us to get CBR running without a
    	switch--return one of several static topologies
    */

    private RMI_ResponseVector scaffoldGetTargetSetFromLB(CSL_NALTargetSet targetSet, int iVS_Id) {
        RMI_ResponseVector rspVector = new RMI_ResponseVector();
        try {
            // Ids 1 to 5 each give a fixed topology, and any other id falls to the four-target
            // default. The targets carry backup, health-check and max-connection values of 0.
            switch (iVS_Id) {
            case 1: //vs with three targets, round robin

                targetSet.setVirtualServerIPAddr("203.0.113.55");
                targetSet.setRealPortNum(50);
                targetSet.setGroupId(6);
                targetSet.setGroupMetric("roundRobin");

                targetSet.putTarget(new CSL_NALTarget(targetSet, "1", "203.0.113.56",
                                                      targetSet.getRealPortNum(), 0, 0, 0));

                targetSet.putTarget(new CSL_NALTarget(targetSet, "2", "203.0.113.57",
                                                      targetSet.getRealPortNum(), 0, 0, 0));

                targetSet.putTarget(new CSL_NALTarget(targetSet, "3", "203.0.113.57",
                                                      targetSet.getRealPortNum(), 0, 0, 0));

                break;

            case 2: //vs with two targets, hash
                targetSet.setVirtualServerIPAddr("203.0.113.66");
                targetSet.setRealPortNum(88);
                targetSet.setGroupId(9);
                targetSet.setGroupMetric("hash");

                targetSet.putTarget(new CSL_NALTarget(targetSet, "4", "203.0.113.67",
                                                      targetSet.getRealPortNum(), 0, 0, 0));

                targetSet.putTarget(new CSL_NALTarget(targetSet, "5", "203.0.113.68",
                                                      targetSet.getRealPortNum(), 0, 0, 0));

                break;

            case 3: //vs with one target, round robin
                targetSet.setVirtualServerIPAddr("203.0.113.77");
                targetSet.setRealPortNum(72);
                targetSet.setGroupId(2);
                targetSet.setGroupMetric("roundRobin");

                targetSet.putTarget(new CSL_NALTarget(targetSet, "1", "203.0.113.78",
                                                      targetSet.getRealPortNum(), 0, 0, 0));
                break;

            case 4: //vs with zero targets, least connections
                targetSet.setVirtualServerIPAddr("203.0.113.88");
                targetSet.setRealPortNum(6666);
                targetSet.setGroupId(33);
                targetSet.setGroupMetric("leastConnections");
                break;

            case 5: //vs with two targets, round robin
                targetSet.setVirtualServerIPAddr("203.0.113.99");
                targetSet.setRealPortNum(1024);
                targetSet.setGroupId(5);
                targetSet.setGroupMetric("roundRobin");

                targetSet.putTarget(new CSL_NALTarget(targetSet, "1", "203.0.113.98",
                                                      targetSet.getRealPortNum(), 0, 0, 0));

                targetSet.putTarget(new CSL_NALTarget(targetSet, "1", "203.0.113.97",
                                                      targetSet.getRealPortNum(), 0, 0, 0));
                break;

            default:
				//vs with four targets, least connections
                targetSet.setVirtualServerIPAddr("203.0.113.199");
                targetSet.setRealPortNum(99);
                targetSet.setGroupId(9);
                targetSet.setGroupMetric("leastConnections");

                targetSet.putTarget(new CSL_NALTarget(targetSet, "1", "203.0.113.198",
                                                      targetSet.getRealPortNum(), 0, 0, 0));

                targetSet.putTarget(new CSL_NALTarget(targetSet, "2", "203.0.113.197",
                                                      targetSet.getRealPortNum(), 0, 0, 0));

                targetSet.putTarget(new CSL_NALTarget(targetSet, "3", "203.0.113.196",
                                                      targetSet.getRealPortNum(), 0, 0, 0));

                targetSet.putTarget(new CSL_NALTarget(targetSet, "4", "203.0.113.195",
                                                      targetSet.getRealPortNum(), 0, 0, 0));
                break;
            }   // end of switch
        } catch (Exception e) {
            e.printStackTrace();
            rspVector.addError("NAL_ACCESS_FAILURE");
        }	// end of catch

        return rspVector;
    }   // end of scaffoldGetTargetSetFromLB

}   // end of CSL_AccessNAL.java

/*
 * Serves one SNMP table of per-server statistics over the executor's cluster, port and server
 * hierarchy. The constructor fills a sorted vector of index OIDs from the executor's tables, and
 * addIndexEntry and delIndexEntry keep that vector in step as servers are added or removed. doCase
 * takes a position in that vector, decodes the cluster id, port and server key from the OID, looks
 * up the server, asks the API for its report, and fills the result with the value of the requested
 * column. Logging goes through the static saLog on SNM_SaThread, so that log must exist before any
 * table method runs.
 */
package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.util.Enumeration;

public class SNM_SrvrStatTbl extends SNM_Table
                          implements SNM_SaInterface
{
public SNM_SrvrStatTbl(int iTableNum)
{
    // Columns 1 through 17 are the cases handled by doCase.
    super(iTableNum,
          1,                           //first column num
          17,                          //last column num
          200,                         //vector capacity
          0);
    // The vector is filled only if the executor is running at construction time; later changes
    // arrive through addIndexEntry and delIndexEntry.
    loadIndexVctr();

	SNM_SaThread.saLog.write(1,
        "SNM_SrvrStatTbl constructed" +
        " iTblNum=" + iTblNum +
        " i1stColNum=" + i1stColNum +
        " iLastColNum=" + iLastColNum +
        " Vector capacity=200" +
        " iIndexLen=" + iIndexLen +
        "\n");
}

    /**
     * iIndex is a position in indexVctr, not an OID, and iCase is the column number; the result is
     * written into oResult rather than returned.
     */
    public void doCase(int iCase, int iIndex, SNM_Result oResult)
{
    try{
    SNM_SaThread.saLog.write(5,
		"SNM_SrvrStatTbl.doCase(" +
		iCase + " " + iIndex + ")\n");

    // iRC stays -1 unless the cluster, port and server are all found and getServerReport returns a
    // code, so any missing step leads to the error result below.
    int     iRC = -1;         //assume error
    CMNServer oCMNServer = null;

    // When the executor is not running, nothing is looked up and the request fails with the error
    // result.
    if (SRV_ConfigServer.executorRunning) {

	Oid indexOid;

	indexOid = (Oid) indexVctr.elementAt(iIndex);

		SNM_SaThread.saLog.write(4,
			 "SrvrStatTbl indexOid=[" +
			 indexOid.asString() + "]\n");



	// index is [clusterId][portNum][srvkey]

    String sClusterId = "";            //pick up id
    // The index holds a length before each string, so the positions depend on the cluster id
    // length. For cluster "ab", port 80 and server "s": elem(1)=2, elem(2..3) are the cluster
    // chars, elem(4)=80 is the port, elem(5)=1 and elem(6) is the server char.
    int  iIdLen   = indexOid.elem(1);  //pick up the string len
    for (int i=1; i<=iIdLen; i++){
		sClusterId += (char) indexOid.elem(1+i);
    }

	// port is int val

    String sPort = ""+indexOid.elem(2+iIdLen);

    String sSrvrId  = "";                  //pick up id
    // The server key length sits just after the port, so its position is 3 plus the cluster id
    // length.
    int iOffset = 3+iIdLen;
    int iSrvrIdLen = indexOid.elem(iOffset);  //pick up the string len
    for (int i=1; i<=iSrvrIdLen; i++) {
        sSrvrId += (char) indexOid.elem(iOffset+i);
    }

	SNM_SaThread.saLog.write(4,
		"SrvrStatTbl.doCase sSrvrId=[" +
		sSrvrId + "]\n");

	CMNCluster   oCMNCluster;

		// Cluster and port are looked up by string key, so the port number is matched in its
		// decimal text form.
		oCMNCluster = (CMNCluster)
			SRV_ConfigServer.TheExecutor.ClusterTable.get(sClusterId);

	if (null != oCMNCluster) {
		CMNPort oCMNport;

		oCMNport = (CMNPort) oCMNCluster.PortTable.get(sPort);

		if (null != oCMNport) {
			oCMNServer = oCMNport.SelectServer(sSrvrId);

			if (null != oCMNServer) {
				iRC = SRV_ConfigServer.api.getServerReport(oCMNServer);
				SNM_SaThread.saLog.write(4,
                                            "SrvrStatTbl found server=" +
									   oCMNServer.getServerKey() +
									   "\n");
			}
		}
	}
    } //if executorrunning


    // This failure path covers an executor that is not running, a missing cluster, port or server,
    // and a nonzero report code. It returns no value and sets subagent rc 2.
    if (0 != iRC) {
        oResult.setType(4);
        oResult.setSnmpRc(4);
        oResult.setSubAgntRc(2);
        oResult.setObjValue(null);
    }

    else {
	oResult.setSubAgntRc(0);
        // Each column sets the type and the SNMP rc to the same code.
        switch (iCase)
        {
        case 17:                        // obj address
			oResult.setType(5);
			oResult.setSnmpRc(5);
			oResult.setObjValue(oCMNServer.getObjectAddress());
			break;

        case 1:
			oResult.setType(9);
			oResult.setSnmpRc(9);
			oResult.setObjValue(new String(oCMNServer.getServerKey()));
			break;

		case 2:
			oResult.setType(135);
			oResult.setSnmpRc(135);
			oResult.setObjValue(new Integer(oCMNServer.ActiveConnections));
			break;

		case 3:
			oResult.setType(135);
			oResult.setSnmpRc(135);
			// This is the change between the present and past totals. For example, 150 present and
			// 120 past gives 30.
			oResult.setObjValue(new Integer(oCMNServer.getTotalConnsPresent() -
											oCMNServer.getTotalConnsPast()));
			break;

		case 4:
			oResult.setType(134);
			oResult.setSnmpRc(134);
			oResult.setObjValue(new Integer(oCMNServer.TotalConnections));
			break;

		case 5:
			oResult.setType(134);
			oResult.setSnmpRc(134);
			oResult.setObjValue(new Integer(oCMNServer.TotalTCPConnections));
			break;

		case 6:
			oResult.setType(134);
			oResult.setSnmpRc(134);
			oResult.setObjValue(new Integer(oCMNServer.TotalUDPConnections));
			break;

		case 7:
			oResult.setType(134);
			oResult.setSnmpRc(134);
			oResult.setObjValue(new Integer(oCMNServer.FINishedConnections));
			break;

		case 8:
			oResult.setType(134);
			oResult.setSnmpRc(134);
			oResult.setObjValue(new Integer(oCMNServer.CompleteConnections));
			break;

		case 9:
			oResult.setType(18);
			oResult.setSnmpRc(18);
			oResult.setObjValue(new Integer(oCMNServer.getWeight()));
			break;

		case 10:
			oResult.setType(18);
			oResult.setSnmpRc(18);
			oResult.setObjValue(new Integer(oCMNServer.getSavedWeight()));
			break;

		case 11:
			oResult.setType(18);
			oResult.setSnmpRc(18);
			oResult.setObjValue(new Integer(oCMNServer.getPortLoad()));
			break;

		case 12:
			oResult.setType(18);
			oResult.setSnmpRc(18);
			oResult.setObjValue(new Integer(oCMNServer.getSystemLoad()));
			break;

		case 13:
			oResult.setType(18);
			oResult.setSnmpRc(18);
			oResult.setObjValue(new Integer(oCMNServer.getActiveConnsWeight()));
			break;

		case 14:
			oResult.setType(18);
			oResult.setSnmpRc(18);
			oResult.setObjValue(new Integer(oCMNServer.getNewConnsWeight()));
			break;

		case 15:
			oResult.setType(18);
			oResult.setSnmpRc(18);
			oResult.setObjValue(new Integer(oCMNServer.getPortWeight()));
			break;

		case 16:
			oResult.setType(18);
			oResult.setSnmpRc(18);
			oResult.setObjValue(new Integer(oCMNServer.getSystemWeight()));
			break;

		// Any column outside 1 to 17 sets subagent rc 1, and the object value is left as it was.
		default:
			oResult.setType(4);
			oResult.setSnmpRc(16);
			oResult.setSubAgntRc(1);

		} //switch
    } //else

            SNM_SaThread.saLog.write(5,
                  "SNM_SrvrStatTbl.doCase iRc=" + iRC +
		                      " Result:\n" +
                          oResult.asString());
	}catch(Exception e){
				// An exception is logged at level 0, and oResult keeps whatever fields were
				// already set.
				SNM_SaThread.saLog.write(0,
				       "SNM_SrvrStatTbl.doCase exception" + e + "\n");		
	}
}


/**
 * Add a new server.
 *
 * Form the "index OID".
 * Add the new server Oid to indexVctr.
 *
 * @param   sIndex - index string: cluster, port, server
 */
public void addIndexEntry(String sIndex)
{
    // sIndex uses the same dotted layout that loadIndexVctr builds: cluster id length, cluster id,
    // port, server key length, server key.
    Oid index = new Oid(sIndex);

	SNM_SaThread.saLog.write(4,
				 "SNM_SrvrStatTbl.addIndexEntry index=[" +
				 sIndex + "]\n");

     // addSortedIndex places the entry in compareTo order, so lookups by position stay consistent
     // with OID order.
     addSortedIndex(index);
}


/**
 * Delete a server.
 *
 * Form the "index OID".
 * Delete the server Oid from indexVctr.
 *
 * @param   sIndex - index string: cluster, port, server
 */
public void delIndexEntry(String sIndex)
{
    Oid index = new Oid(sIndex);

	SNM_SaThread.saLog.write(4,
				 "SNM_SrvrStatTbl.delIndexEntry index=[" +
				 sIndex + "]\n");

    removeIndex(index);
}


/**
 * Load all indexes from cluster/port/server hierarchy.
 *
 * Essentially sits on top of server table structures and harvests index info.
 *<br>
 * Each index holds in sequence:
 * cluster length, clusterid, portnum, serverid length, serverid.
 * Sorted so they end up in order of cluster, port, serverid, etc!
 */
private void loadIndexVctr()
{
	String sEmpty = "";

	// With no running executor or no clusters, the vector stays empty.
	if ((SRV_ConfigServer.executorRunning) &&
	(! SRV_ConfigServer.TheExecutor.ClusterTable.isEmpty()))
	{

	Enumeration eClusters =
	    SRV_ConfigServer.TheExecutor.ClusterTable.elements();

	CMNCluster oCMNCluster;

	while (eClusters.hasMoreElements()) {
		oCMNCluster = (CMNCluster) eClusters.nextElement();

		      Enumeration eCMNPorts = oCMNCluster.PortTable.elements();
		      CMNPort oCMNPort;

		      while (eCMNPorts.hasMoreElements()) {
			  oCMNPort = (CMNPort) eCMNPorts.nextElement();

			  Enumeration eCMNServers =
			      oCMNPort.ServerTable.elements();
			  CMNServer oCMNServer;

			  while (eCMNServers.hasMoreElements()) {
			      oCMNServer = (CMNServer) eCMNServers.nextElement();

			      // Each string is preceded by its length, so doCase can find where the port and
			      // the server key begin.
			      String sIndex = "" +
				  oCMNCluster.sClusterId.length() + "." +
				  SNM_Utils.stringToOidString(oCMNCluster.sClusterId) + "." +
				  oCMNPort.PortNumber    + "." +
				  oCMNServer.getServerKey().length()    + "." +
				  SNM_Utils.stringToOidString(oCMNServer.getServerKey());

		Oid newOid = new Oid(sIndex);

		SNM_SaThread.saLog.write(4,
                                         "SNM_SrvrStatTbl.loadIndexVctr index=[" +
                                         sIndex +
                                         "] newOid=[" +
                                         newOid.asString() +
                                         "]\n");

				addSortedIndex(newOid);     //sorted by compareTo
				}
			  }
	}  //clusters
	  }
}
}

package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.util.Enumeration;

/**
   Defines the SNM SNMP Cluster Statistics Table.
   <br>
*/

public class SNM_ClstrStatTbl extends SNM_Table implements SNM_SaInterface
{
    //------------------------------------------------------
   // constructor for Mib table
   // Note:  this MIB table has read only properties
    // iLen set to 0 for no read-write
   //------------------------------------------------------
    public SNM_ClstrStatTbl(int iTblNum)
    {
      //----------------------------------------------------
      // pass tblNum, 1stColnum,  LastColnum, vctrSize to
      //       base class constructor
      //----------------------------------------------------
      super(iTblNum,1,
            8,
            10,0);

      //------------------------------------
      // load table with cluster stats
      //------------------------------------
      loadIndexVctr();

      // Diagnostic output
      SNM_SaThread.saLog.write(1,"SNM_ClstrStatTbl constructed" +
            " iTblNum=" + iTblNum+ " i1stColNum=" + i1stColNum +
            " iLastColNum=" +  iLastColNum +
            " Vector capacity=10" +
            " iIndexLen="+ iIndexLen + "\n");
    }  // end of  constructor for Mib Table

    //***************************************************************************
   // doCase
   //
   // This method collects the data required for the get
   // for a single table entry, puts it in the SNM_Result Object passed
   // in, and returns.  Invoked by methods get and getNext
   //
   // @param iColNum  Number of table column of get request
   // @param iRowNum  Position of the table row in the index vector
   // @param result  SNM_Result used to put all info needed to
   //                construct the PDU VarBind.
   //***************************************************************************
   public void doCase(int iColNum,  int iRowNum, SNM_Result result)
   {

    // Trace
    SNM_SaThread.saLog.write(5,"SNM_ClstrStatTbl.doCase(" + iColNum
         + " " + iRowNum + ")\n");

    // iRc stays -1 unless the cluster report call succeeds, so any failure before it leads to the
    // error branch below.
    int iRc = -1;
    // oCluster is read only when iRc is 0, which happens only after it was set from the cluster
    // table.
    CMNCluster oCluster = null;

    //-------------------------------------------
       // get object from Cnfg Serv(er) Table
       //-------------------------------------------
    if(SRV_ConfigServer.executorRunning)
    { String sClusterId = "";
     // create cluster id from index vector id
       
      try
      {  // Get the length
	  // The index is the length-prefixed cluster id; element 1 is the character count.
	  int iLen = ((Oid)indexVctr.elementAt(iRowNum)).elem(1);
	 
	  // convert the oid to a string, one character at a time
	   for (int i = 1; i <= iLen; i++) 
           { sClusterId = sClusterId + (char)((Oid)indexVctr.elementAt(iRowNum)).elem(1+i);
            
           }       
	   // A cluster removed after indexing gives null here; getClusterReport then decides the
	   // return code, and any exception is swallowed, leaving iRc at -1.
	   oCluster = (CMNCluster) SRV_ConfigServer.TheExecutor.ClusterTable.get(sClusterId);
          iRc = SRV_ConfigServer.api.getClusterReport(oCluster);
      } catch(Exception e) {}   
    } // end if executor running

    // Every failure, including the executor not running, is answered as "not found" with sub-agent
    // code 2.
    if(iRc != 0)
    {
	    result.setType(4);
	    result.setSnmpRc(4);
	    result.setSubAgntRc(2);
	    result.setObjValue(null);
    }
    else // iRc == 0 found table entry and got on table data
 {
	 // set result to good by default
	 result.setSubAgntRc(0);

	 // use column number to do a case on which column to process
	 switch (iColNum)
   {
       // Column 1 reports the id held by the cluster object, not the string rebuilt from the
       // index.
       case 1:
         result.setType(9);
             result.setSnmpRc(9);
             result.setObjValue(new String (oCluster.sClusterId));
	       break; // end of case 1

       // Port count is type 135, while the dropped-packet counters in columns 3 to 8 are type 134.
       case 2:
             result.setType(135);
         result.setSnmpRc(135);
         result.setObjValue(new Integer(oCluster.NumPorts));
         break; //end of case 2

       case 3:
   	     result.setType(134);
             result.setSnmpRc(134);
             result.setObjValue(new Integer(oCluster.SYNonActive));
	     break; //end of case 3

       case 4:
     	 result.setType(134);
             result.setSnmpRc(134);
             result.setObjValue(new Integer( oCluster.FINs_Dropped));
         break; // end of case 4

       case 5:
   	 result.setType(134);
             result.setSnmpRc(134);
             result.setObjValue(new Integer(oCluster.ACKs_Dropped));
         break; // end of case 5

       case 6:
    	 result.setType(134);
         result.setSnmpRc(134);
         result.setObjValue(new Integer( oCluster.RSTs_Dropped));
	     break; // end of case 6

       case 7:
    	 result.setType(134);
         result.setSnmpRc(134);
         result.setObjValue(new Integer( oCluster.PKTs_Dropped));
	     break; // end of case 7

       case 8:
    	 result.setType(134);
         result.setSnmpRc(134);
         result.setObjValue(new Integer( oCluster.PKTnonExisting));
         break; // end of case 8

       default: // this should never happen
    	   SNM_SaThread.saLog.write( 0,
                 "SNM_ClstrStatTbl, error in case, iColNum="
                                      + iColNum +"\n");
         result.setType(4);
         result.setSnmpRc(16);
         result.setSubAgntRc(1);
         break;
   } //end of switch(iColNum)
   } // end of if, or else


    SNM_SaThread.saLog.write(5,"SNM_ClstrStatTbl.doCase iRc=" + iRc
         + " Result:\n" + result.asString());
  }  // end of doCase

  /****************************************************************************
   * addIndexEntry
   *<p>
   * Add a cluster in the Sub Agent Index Vector.
   * Called when a cluster is added to this server
   * because this is a MIB table for the hosted server
   * config table, its index entries
   * reflect values of those entries in the table on this server
   *<p>
   * @param String sClusterId
   *
   * indexVctr is a class member variable of SNM_Table Class
   *
   *<p>
   **************************************************************************/
    public void addIndexEntry(String sClusterId)
    {
      // The key format here must match doCase and the other methods: length, then one element per
      // character.
      Oid oClusterId = new Oid(sClusterId.length() + "." + SNM_Utils.stringToOidString(sClusterId));

      addSortedIndex(oClusterId);
    }  // end of addIndexEntry


    /****************************************************************************
   * delIndexEntry
   *<p>
   * Delete a cluster from the Sub Agent Index Vector.
   * Called when a cluster is removed from this server
		 * Also removes all port table entries.
		 *
   * @param String sClusterId
   *
   * indexVctr is a class member variable of SNM_Table Class
   *
   *<p>
   **************************************************************************/
    public void delIndexEntry(String sClusterId)
    {
      Oid oClusterId = new Oid(sClusterId.length() + "." + SNM_Utils.stringToOidString(sClusterId));
		// The cluster's own row is removed before the lookup, so it is gone even if the lookup
		// below throws.
		removeIndex(oClusterId);

		// Also remove from Port Table and SNMP Sub Agent the entry
		// for each port in the cluster host table
		// get port table, which of course is in the cluster, and enumerate the whole table
		CMNCluster theCluster = (CMNCluster) SRV_ConfigServer.TheExecutor.ClusterTable.get(sClusterId);
        // The cluster must still be in ClusterTable when this runs; if it has already been
        // removed, theCluster is null and this loop throws after the cluster row was deleted.
        for (Enumeration e = theCluster.PortTable.elements(); e.hasMoreElements() ;)
        { CMNPort thePort = (CMNPort) e.nextElement();
			// Each port row key is the cluster key with the port number appended, e.g. cluster
			// "ab", port 80 gives 2.97.98.80.
			int iPortNumber = thePort.PortNumber;
			// remove the port table entry for this cluster port
			SRV_ConfigServer.sat.getSubAgent().delIndexEntry(1, 3,sClusterId.length() + "." + SNM_Utils.stringToOidString(sClusterId) + '.' + iPortNumber);

		} // end deleting one port table entry

	} // end of delIndexEntry

    /****************************************************************************
   * loadIndexVctr
   *<p>
   * Build the cluster statistic table index vector
   * using the Cluster Table Entries
   *
   * Index= Cluster Id
   *
   * indexVctr is a class member variable of SNM_Table Class
   *
	  *<p>
   **************************************************************************/
    private void loadIndexVctr()
    {
      // Clusters are indexed by sClusterId as held in the cluster object, which has to match the
      // key used by delIndexEntry.
      String sClusterId="";
      CMNCluster oCluster = null;

      // Check if executor is All ready initialized
      if ((!SRV_ConfigServer.executorRunning) || (SRV_ConfigServer.TheExecutor.ClusterTable.isEmpty()))
      {
         // nothing to load
      } // end if executor stuff is empty
      else
      {
         // enumerate over cluster entries
         for (Enumeration ecl = SRV_ConfigServer.TheExecutor.ClusterTable.elements();
                  ecl.hasMoreElements(); )
         {
            // Get the cluster TE
            oCluster = (CMNCluster)ecl.nextElement();

            // Get The Cluster ID
            sClusterId = oCluster.sClusterId;

            // add cluster id to index vector
				addSortedIndex( new Oid(sClusterId.length() + "." + SNM_Utils.stringToOidString(sClusterId)) );
         } // end of for over cluster table elements
      } // end of if executor is non null
   }  // end of loadIndexVctr
} // end of class SNM_ClstrStatTbl


// end of file

package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.manager.MGR_HostTE;
import com.ibm.internet.nd.manager.MGR_HostTable;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.util.Enumeration;

/**
 Defines the SNM SNMP All Servers Table.
 <br>
*/

public class SNM_AllSrvrsCnfgTbl extends SNM_Table implements SNM_SaInterface
{
   //------------------------------------------------------
   // constructor for Mib table
   // Note:  this MIB table has read only properties
   // iLen set to 0 for no read-write
   //------------------------------------------------------
   public SNM_AllSrvrsCnfgTbl(int iTblNum)
   {
      //----------------------------------------------------
      // pass tblNum, 1stColnum,  LastColnum, vctrSize to
      //       base class constructor
      //----------------------------------------------------
      super(iTblNum,1,
            4,
            200,
            0);

      //------------------------------------
      // load table with server configuration
      //------------------------------------
      SNM_SaThread.saLog.write(1,"SNM_AllSrvrsCnfgTbl constructro called loadIndexVctr\n");
      // Loading happens in the constructor, so the rows reflect the host table as it stands when
      // this object is built.
      loadIndexVctr();

      // Diagnostic output
      SNM_SaThread.saLog.write(1,"SNM_AllSrvrsCnfgTbl constructed" +
            " iTblNum=" + iTblNum+ " i1stColNum=" + i1stColNum +
            " iLastColNum=" +  iLastColNum +
            " Vector capacity=200" +
            " iIndexLen="+ iIndexLen + "\n");
   } // end of  constructor for Mib Table


   //**************************************************************************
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
   //***********************************************************************
   public void doCase(int iColNum,  int iRowNum, SNM_Result result)
   {
      // Exceptions are logged; a null host table or a bad row number leaves the result marked as
      // an error.
      try
      {
         //  Diagnostic output
         SNM_SaThread.saLog.write(4,"SNM_AllSrvrsCnfgTbl.doCase("+ iColNum + " "
                  + iRowNum + ")\n" );
         //-------------------------------
         // Get object from Host Table
         //--------------------------------
         MGR_HostTable oHostTable = SRV_ConfigServer.TheHostTable;
         // A null host table is only traced; the column cases below still dereference it and fall
         // into the catch.
         if (null == oHostTable)
               SNM_SaThread.saLog.write(4,"SNM_AllSrvrsCnfgTbl.doCase host table is null\n");

         // get the key to the host table from the oid
         Oid oServerIdOid = (Oid) indexVctr.elementAt(iRowNum);

         // first element is the id length, the following ones are its characters
         String sServerId = "";
         // Index layout is length then one element per character, so for the id "ab" the Oid is
         // 2.97.98 and elem(1) is 2.
         int iLen = oServerIdOid.elem(1);
         // Characters are read from elem(2) to elem(iLen+1), matching the layout built in
         // addIndexEntry.
         for (int i = 1; i <= iLen; i++)
            sServerId = sServerId + (char)oServerIdOid.elem(i+1);

         SNM_SaThread.saLog.write(4,"SNM_AllSrvrsCnfgTbl.doCase sOid=[" + sServerId + "]\n" );

         // set result to good by default
         result.setSubAgntRc(0);

         // use column number to do a case on what column to process
         switch (iColNum)
         {
            case 1:
               result.setType(9);
               result.setSnmpRc(9);
               result.setObjValue(new String(sServerId));
               break; // end of case 1 id

            case 2:
               result.setType(129);
               result.setSnmpRc(129);
               // get quiesced status
               if (oHostTable.getQuiesced(sServerId))  // quiesced
               {
                  // Quiesced is reported as 1 and not quiesced as 2, not as 0/1.
                  result.setObjValue(new Integer(1));
               }
               else // not quiesced
               {
                  result.setObjValue(new Integer(2));
               }

               break; // end of case 2 enable

            case 3:
               result.setType(135);
               result.setSnmpRc(135);
               result.setObjValue(new Integer(oHostTable.getInstances(sServerId)));
               break; // end of case 3 instances

            case 4:
               // get the serverTE
               MGR_HostTE oHostTE = oHostTable.getEntry(sServerId);
               // The host can vanish between indexing and this read, so a missing entry gives code
               // 16 and sub-agent code 2.
               if (null != oHostTE)
               {
                  result.setType(5);
                  result.setSnmpRc(5);
                  result.setObjValue(oHostTE.getIpAddr());
               } // end if oHostTE is non null
               else
               {
                  SNM_SaThread.saLog.write(4,"SNM_AllSrvrsCnfgTbl oHostTE==null\n");
                  result.setType(4);
                  result.setSnmpRc(16);
                  result.setSubAgntRc(2);
               } // end if host te is null
            // Only column 4 checks for a missing host; columns 2 and 3 query the host table by id
            // without that check.
            break;

            default: // this should never happen
               SNM_SaThread.saLog.write(0,
                     "SNM_AllSrvrsCnfgTbl, error in case, iColNum="
                     + iColNum + "\n");
               result.setType(4);
               result.setSnmpRc(16);
               result.setSubAgntRc(1);
               break;
         } //end of switch(iColNum)
         SNM_SaThread.saLog.write(5,"SNM_AllSrvrsCnfgTbl.doCase result:\n"
               + result.asString());
      } // end of try
      catch(Exception e)
      {
         SNM_SaThread.saLog.write(0,
                                      "SNM_AllSrvrsCnfgTbl.doCase exception"
                                      + e +"\n");
         result.setType(4);
         result.setSnmpRc(16);
         result.setSubAgntRc(1);
      }
   } // end of doCase


   /************************************************************************
    * Method: addIndexEntry
    *<p>
    * Maintain the table index vactor, without regard to which
    * columns are "read-write". Because all columns are
    * "read-only" (in the sense only the subagent can update
    * their values, this is not a problem.
    *
    *<p>
    **********************************************************/
   public void addIndexEntry(String sServerId)
   {
      // prepend the length of the id to its oid form
      String sServerIdOid   = SNM_Utils.stringToOidString(sServerId);
      // The length prefix makes ids of different lengths sort and compare as distinct Oids, and
      // doCase relies on it to know how many characters to read back.
      Oid oServerIdOid = new Oid(sServerId.length() + "." + sServerIdOid );

      // Trace
      SNM_SaThread.saLog.write(4,"SNM_AllSrvrsCnfgTbl.addIndexEntry sServerId=[" + sServerId + "] sServerIdOid=[" +
      sServerIdOid + "] oServerIdOid=["+ oServerIdOid.asString() + "]\n");
      addSortedIndex(oServerIdOid);
   } // end of addIndexEntry


   /************************************************************************
    * Method: delIndexEntry
    *<p>
    * Remove the index entry
    *
    *<p>
    **********************************************************/
   public void delIndexEntry(String sServerId)
   {
      // prepend the length of the id to its oid form
      String sServerIdOid   = SNM_Utils.stringToOidString(sServerId);
      // The Oid must be built exactly as in addIndexEntry, or removeIndex will not find the entry.
      Oid oServerIdOid = new Oid(sServerId.length() + "." + sServerIdOid );

      // Trace
      SNM_SaThread.saLog.write(4,"SNM_AllSrvrsCnfgTbl.delIndexEntry sServerId=[" + sServerId + "] sServerIdOid=[" +
      sServerIdOid + "] oServerIdOid=["+ oServerIdOid.asString() + "]\n");
      // Removing an id that was never added depends on removeIndex; nothing here checks for it.
      removeIndex(oServerIdOid);

   }// end of delIndexEntry



   //***********************************************************************
    // Method: loadIndexVctr
    //
    // Build the Server All Servers table index vector
    // using the Server Table Entries
    //
    //<p>
    // Index= Server Id
    //***********************************************************************
   private void loadIndexVctr()
   {
     // The same length-prefixed key form as addIndexEntry is used here, built inline instead of by
     // calling that method.
     String sOidServerId="";
     // Check if server values are all ready initialized
     if ((SRV_ConfigServer.executorRunning == false) || (SRV_ConfigServer.TheHostTable._ht.isEmpty()))
     {
        // Without a running executor or with no hosts the vector stays empty; rows then come only
        // from addIndexEntry.
        return;
     }
     else
     {
        // This reads the host table's _ht directly, so it follows that field's key type, which is
        // cast to String.
        for (Enumeration eKeys = SRV_ConfigServer.TheHostTable._ht.keys();
            eKeys.hasMoreElements(); ) {

           //get the entry
           sOidServerId  = (String) eKeys.nextElement();

           // prepend the length of the id to its oid form
           String sServerIdOid   = SNM_Utils.stringToOidString(sOidServerId);
           // For the id "ab" this gives 2.97.98, assuming stringToOidString yields one element per
           // character.
           Oid oServerIdOid = new Oid(sOidServerId.length() + "." + sServerIdOid );
           SNM_SaThread.saLog.write(1,"SNM_AllSrvrsCnfgTbl loadIndexVctr sServerIdOid=[" + sServerIdOid +
           "] newOid =["+ oServerIdOid.asString() + "]\n");
           // addSortedIndex keeps the vector ordered, which getNext needs to walk the rows in Oid
           // order.
           addSortedIndex(oServerIdOid);
      } // end of for each table entry
      } // end of if servers are initialized
   } // end of loadIndexVctr
} // end of class SNM_AllSrvrsCnfgTbl



// end of file

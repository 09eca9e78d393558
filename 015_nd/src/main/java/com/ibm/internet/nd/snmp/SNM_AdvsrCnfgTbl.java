package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.advisors.ADV_Base;
import com.ibm.internet.nd.server.SRV_AdvisorTE;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.util.Enumeration;

/**
 Defines the SNMP Advisor Configuration Table.
 It is a list of advisors on this server instance.
 Has one row for eaach advisor configured on an executor.
 */

public class SNM_AdvsrCnfgTbl extends SNM_Table implements SNM_SaInterface {

        //------------------------------------------------------
        // constructor for Mib table
        // SNMP Advisor Configuration Table
        //------------------------------------------------------
        public SNM_AdvsrCnfgTbl(int iTblNum) {

                //----------------------------------------------------
                // pass tblNum, 1stColnum,  LastColnum, vctrSize, indexLen to
                //       base class constructor
                //----------------------------------------------------
                super(iTblNum, 1, 5, 10, 1);

                //------------------------------------
                // load table entries into vector
                //------------------------------------
                loadIndexVctr();

                // Diagnostic output
                SNM_SaThread.saLog.write(1, "SNM_AdvsrCnfgTbl constructed" +
                      " iTblNum=" + iTblNum + " i1stColNum=" + i1stColNum +
                        " iLastColNum=" + iLastColNum +
                        " Vector capacity=10" +
                        " iIndexLen=" + iIndexLen + "\n");

        }

        // end of  constructor for Mib Table


        //*************************************************************************
        // Method: doCase
        //
        // This method collects the data required for the get
        // for a single table entry, puts it in the SNM_Result Object passed
        // in, and returns.  Invoked by methods get and getNext
        //
        // @param iColNum  Number of table column of get request
        // @param iRowNum  Position of the table row in the index vector
        // @param result  SNM_Result used to put all info needed to
        //                construct the PDU VarBind.
        //*************************************************************************
        public void doCase(int iColNum, int iRowNum, SNM_Result result) {

                // Any exception in the lookup or the column switch is only logged, so the result
                // keeps whatever fields were set before the throw and the caller gets no error
                // code from here.
                try {
                        SNM_SaThread.saLog.write(5, "SNM_AdvsrCnfgTbl.doCase(" + iColNum + " " + iRowNum + ")\n");

                        // iRc is never changed in this method, so the trace at the end always
                        // reports -1.
                        int iRc = -1;

                        // get the advisor number
                        Oid advisorNumberOid = (Oid) indexVctr.elementAt(iRowNum);
                        // The index for this table is a single element, the advisor number, so
                        // element 1 of the stored Oid is the whole key.
                        int iGwAdvNo = advisorNumberOid.elem(1);

                        // get to the Advisor table entry and the base object
                        SRV_AdvisorTE ate =
                                SRV_ConfigServer.TheAdvisorTable.getATEbyNumber
                                (iGwAdvNo);
                        // The advisor can be removed from the advisor table while its index entry
                        // is still in the vector, so a missing entry is answered as an error
                        // result rather than dereferenced.
                        if (ate == null) {
                                result.setType(4);
                                result.setSnmpRc(4);
                                // Sub-agent code 2 marks "entry not found", unlike code 1 used for
                                // a bad column in the default case.
                                result.setSubAgntRc(2);

                                result.setObjValue(null);
                        } // end if could not find the entry
                        else {

                        // From here on, every column reads from this ADV_Base; a null return would
                        // throw and be caught by the outer catch.
                        ADV_Base advisorBase = ate.getADV_Base();

                        // set result to good by default
                        result.setSubAgntRc(0);

                        // use column number to do a case on which column to process
                        switch (iColNum) {
                                // Columns 1 and 5 both report getAdviseOnPort() with type 129.
                                case 1:
                                        result.setType(129);
                                        result.setSnmpRc(129);
                                        result.setObjValue(new Integer(
                                                advisorBase.getAdviseOnPort()));
                                        break; // end of case 1

                                case 2:
                                        result.setType(9);
                                        result.setSnmpRc(9);
                                        // Columns 2 to 4 all go out as type 9 strings built from
                                        // the advisor's getters.
                                        result.setObjValue(new String(advisorBase.getAdvisorName()));
                                        break; //end of case 2

                                case 3:

                                        // get the advisor version from the ADV_Base object
                                        result.setType(9);
                                        result.setSnmpRc(9);
                                        result.setObjValue(new String(advisorBase.getVersion()));
                                        break; //end of case 3

                                case 4:
                                        result.setType(9);
                                        result.setSnmpRc(9);
                                        result.setObjValue(new String(advisorBase.getClusterOrSite()));
                                        break; //end of case 4

                                case 5:
                                        result.setType(129);
                                        result.setSnmpRc(129);

                                        // the advise-on port is retrieved from the ADV_Base object
                                        result.setObjValue(new Integer(
                                                advisorBase.getAdviseOnPort()));
                                        break; // end of case 5

                                // Callers are expected to keep iColNum within 1..5, the range
                                // passed to the constructor, so this branch is reached only if
                                // that check is bypassed.
                                default: // this should never happen
                                        SNM_SaThread.saLog.write(0,
                                                "SNM_AdvsrCnfgTbl, error in case, iColNum=" + iColNum + "\n");
                                        result.setType(4);
                                        result.setSnmpRc(16);
                                        result.setSubAgntRc(1);
                                        break;
                        } //end of switch(iColNum)
                        } // end if found the entry

                        // The result is traced whether or not the entry was found, so the
                        // not-found error state also shows up here.
                        SNM_SaThread.saLog.write(5, "SNM_AdvsrCnfgTbl.doCase iRc=" + iRc
                                + " Result:\n" + result.asString());
                } // end of try
                catch (Exception e) {
                        SNM_SaThread.saLog.write(0, "SNM_AdvsrCnfgTbl.doCase exception" + e + "\n");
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
         * @param  sClusterIdPort the cluster address concatenated with the port number
         *<p>
        **********************************************************/
        public void addIndexEntry(String sClusterIdPort) {

                // Trace
                SNM_SaThread.saLog.write(3, "SNM_AdvsrCnfgTbl.addIndexEntry sClusterPort=[" +
                      sClusterIdPort + "]\n");

                // get the advisor number from the ate in the advisor table
                SRV_AdvisorTE ate = SRV_ConfigServer.TheAdvisorTable.getATE(sClusterIdPort);
                // The key is resolved through the advisor table at call time; if the advisor is
                // not registered yet, nothing is added and a level-0 message is written.
                if (null != ate) {

                        // create the advisor number oid
                        Oid advisorNumberOid = new Oid(ate.getADV_Base().getAdvisorNum());

                        // add it to the vector
                        addSortedIndex(advisorNumberOid);

                        // Trace
                        SNM_SaThread.saLog.write(3, "SNM_AdvsrCnfgTbl.addIndexEntry advisorNumberOid=[" +
                              advisorNumberOid.asString() + "]\n");


                } // end if the advisor table entry was not null
                else
                        SNM_SaThread.saLog.write(0, "SNM_AdvsrCnfgTbl.addIndexEntry ate is null. No Entry Added.\n");
        } // end of addIndexEntry


        /************************************************************************
         * Method: delIndexEntry
         *<p>
         * Maintain the table index vactor,
         *<p>
         * @param  sClusterIdPort
         *<p>
         * Remove the index entry.  Does nothing about related
         * entries in other tables.
        *<p>
        **********************************************************/
        public void delIndexEntry(String sClusterIdPort) {

                // Trace
                SNM_SaThread.saLog.write(3, "SNM_AdvsrCnfgTbl.delIndexEntry sClusterPort=[" +
                      sClusterIdPort + "]\n");

                // get the advisor number from the ate in the advisor table
                SRV_AdvisorTE ate = SRV_ConfigServer.TheAdvisorTable.getATE(sClusterIdPort);
                // Removal relies on the advisor table still holding the entry, so this must run
                // before the advisor is taken out of that table, or the index row is left behind.
                if (null != ate) {

                        // create the advisor number oid
                        Oid advisorNumberOid = new Oid(ate.getADV_Base().getAdvisorNum());

                        // remove it from the vector
                        removeIndex(advisorNumberOid);

                        // Trace
                        SNM_SaThread.saLog.write(3, "SNM_AdvsrCnfgTbl.delIndexEntry advisorNumberOid=[" +
                              advisorNumberOid.asString() + "]\n");


                } // end if the advisor table entry was not null
                else
                        SNM_SaThread.saLog.write(0, "SNM_AdvsrCnfgTbl.delIndexEntry ate is null. No Entry Deleted.\n");
        } // end of delIndexEntry


        //***********************************************************************
        // Method: loadIndexVctr
        //
        // Build the Advisor configuration table index vector
        // using the Advisor Table Entries
        //
        //<p>
        //***********************************************************************
        private void loadIndexVctr() {
                // Trace
                SNM_SaThread.saLog.write(0, "SNM_AdvsrCnfgTbl.loadIndexVector\n");


                // Both flags must be set before TheAdvisorTable is enumerated; otherwise the
                // vector starts empty and rows appear only through later addIndexEntry calls.
                if (SRV_ConfigServer.executorRunning && SRV_ConfigServer._bAdvisorTableInitialized) {

                        // Every key goes through addIndexEntry, so loading and incremental adds
                        // build the same Oid for the same advisor.
                        for (Enumeration eKeys = SRV_ConfigServer.TheAdvisorTable.getKeys(); eKeys.hasMoreElements();
                             ) {

                                //-----------------------------------------------
                                // find element
                                //-----------------------------------------------
                                String sClusterIdPort = (String) eKeys.nextElement();

                                // Keys with no matching advisor entry are skipped and logged
                                // inside addIndexEntry.
                                addIndexEntry(sClusterIdPort);

                        } // end of for each key
                } // end of if executor running and advisor table initialized

        } // end of loadIndexVctr
} // end of class SNM_AdvsrCnfgTbl


// end of file

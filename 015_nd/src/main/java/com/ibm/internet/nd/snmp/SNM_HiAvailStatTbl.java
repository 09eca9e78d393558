/*
 * Answers SNMP reads for the single-row high-availability status table. Each doCase call fetches a
 * fresh SRVHaInfo through SRV_ConfigServer.api.getHAInfo before looking at the column. It then
 * copies one integer field into the SNM_Result with matching type and SNMP codes.
 */
package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.server.SRVHaInfo;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.server.SRV_HaInterface;

//*************************************************************************
//*  Table HiAvailStat   -- high availability statistics
//*
//*  This class implements the SubAgent interface:
//*
//*     doCase()
//*
//*  Because HiAvailStat is a Degenerate Table with a single row,
//*  the index row is not needed to locate the row.
//*
//*
//*************************************************************************

public class SNM_HiAvailStatTbl extends SNM_DegenTable implements SRV_HaInterface
{


  public SNM_HiAvailStatTbl(int iTNum)
  {
    // Four columns, matching cases 1 through 4 in doCase.
    super(iTNum, 4, hiAvailStatMask);
    SNM_SaThread.saLog.write(1,"SNM_HiAvailStatTable constructed\n");
  }


  public void doCase(int iColNum, int iRow, SNM_Result snmr)
  {

    SNM_SaThread.saLog.write(5,"SNM_HiAvailStatTbl.doCase("+iColNum+" "+iRow+")\n");
    snmr.setSubAgntRc(0);
    SRVHaInfo sBhi = new SRVHaInfo();
    sBhi.haFsmAddress = -1;
    // A non-zero return skips the switch entirely, so any column, valid or not, gets type and SNMP
    // code 4, sub-agent code 2 and a null value.
    if (0 != SRV_ConfigServer.api.getHAInfo(sBhi))
     {
       snmr.setSubAgntRc(2);
       snmr.setType(4);
       snmr.setSnmpRc(4);
       snmr.setObjValue(null);
     }
    else
     {
    switch(iColNum)
     {
        case 1:   // Role
             snmr.setType(129);
             snmr.setSnmpRc(129);
             snmr.setObjValue( new Integer(sBhi.haRole));
             break;
        case 2:   // Port
             snmr.setType(129);
             snmr.setSnmpRc(129);
             snmr.setObjValue( new Integer(sBhi.haPort) );
             break;
        case 3:   // State
             snmr.setType(129);
             snmr.setSnmpRc(129);
             snmr.setObjValue( new Integer(sBhi.haState) );
             break;
        case 4:   // Substate
             snmr.setType(129);
             snmr.setSnmpRc(129);
             snmr.setObjValue( new Integer(sBhi.haSubstate) );
             break;
        // An unknown column is told apart from a failed getHAInfo call only by this level-0 log
        // line, since the codes set are the same.
        default:
          SNM_SaThread.saLog.write(0, "SNM_HiAvailStatTbl, error in case, iColNum="+iColNum+"\n");

          snmr.setType(4);
          snmr.setSnmpRc(4);
          snmr.setSubAgntRc(2);
          break;
     }
     }
    SNM_SaThread.saLog.write(5,"SNM_HiAvailStatTbl.doCase result:\n"+snmr.asString());
    return;


  }

}

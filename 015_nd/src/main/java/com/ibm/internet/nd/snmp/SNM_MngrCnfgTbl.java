/*
 * Answers SNMP reads for the single-row manager configuration table. It reads settings from
 * MGR_Manager static methods and from the SRV_ConfigServer.manager instance. Nothing is read
 * unless SRV_ConfigServer.managerRunning is true.
 */
package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.manager.MGR_Manager;
import com.ibm.internet.nd.server.SRV_ConfigServer;

//*************************************************************************
//*  Table MngrCnfg       -- manager cnfguration
//*
//*  This class implements the SubAgent interface:
//*
//*     doCase()
//*
//*************************************************************************

public class SNM_MngrCnfgTbl extends SNM_DegenTable
{


  public SNM_MngrCnfgTbl(int iTNum)
  {
    // Nine columns, matching cases 1 through 9 in doCase.
    super(iTNum, 9, mngrCnfgMask);

    SNM_SaThread.saLog.write(1,"SNM_MngrCnfgTable constructed\n");
    return;
  }


  public void doCase(int iColNum, int iRow, SNM_Result snmr)
  {
    SNM_SaThread.saLog.write(5,"SNM_MngrCnfgTbl.doCase("+iColNum+" "+iRow+")\n");
    // When the manager is stopped, the call returns at once with type and SNMP code 16 and
    // sub-agent code 3, skipping the result log line at the end.
    if (!SRV_ConfigServer.managerRunning)
     {
      snmr.setType(16);
      snmr.setSnmpRc(16);
      snmr.setSubAgntRc(3);
      snmr.setObjValue(null);
      //###### bailing out
      return;
     }
    MGR_Manager mngr = SRV_ConfigServer.manager;
    snmr.setSubAgntRc(0);

    switch(iColNum)
     {
        case 1:   // RefreshIntvl
             snmr.setType(129);
             snmr.setSnmpRc(129);
             int iIntvl =  MGR_Manager.getInterval(); 
             snmr.setObjValue( new Integer(iIntvl) );
             break;

        case 2:   // RefreshCycle
             snmr.setType(129);
             snmr.setSnmpRc(129);
             int iCycle = mngr.getWeightsRefreshCycle();
             snmr.setObjValue( new Integer(iCycle) );
             break;

        // These four columns always answer with the failure codes used for unknown columns and
        // store no value.
        case 3:   // ExcludeSubAgents
        case 4:   // MaxSubAgentEntries
        case 5:   // ExcludeAll
        case 6:   // MaxTotalEntries
             snmr.setType(4);
             snmr.setSnmpRc(16);
             snmr.setSubAgntRc(2);
             break;

        case 7:   // PWSensitivity  is in float
             snmr.setType(19);
             snmr.setSnmpRc(19);
             float fSense =  MGR_Manager.getPweightSensitivity(); 
             // iIntvl, declared under case 1, is in scope here because the switch body is a single
             // block, and it is assigned before use. The float is scaled by 100 and truncated
             // toward zero: 0.5 gives 50, and 0.333 gives 33.
             iIntvl = (int) (fSense * 100);
             snmr.setObjValue( new Integer(iIntvl) );
             break;

        case 8:   // SmoothingFactor  is in float
             snmr.setType(19);
             snmr.setSnmpRc(19);
             float fSmth =  MGR_Manager.getSmoothingFactor(); 
             // Same scaling as case 7: a factor of 0.25 is reported as 25.
             iIntvl = (int) (fSmth * 100);
             snmr.setObjValue( new Integer(iIntvl) );
             break;

        case 9:   // Version
             snmr.setType(9);
             snmr.setSnmpRc(9);
             snmr.setObjValue( new String(mngr.version()) );
             break;

        default:
          SNM_SaThread.saLog.write(0, "SNM_MngrCnfgTbl, error in case, iColNum="+iColNum+
                            "\n");
          snmr.setType(4);
          snmr.setSnmpRc(16);
          snmr.setSubAgntRc(2);
          break;
     }
    SNM_SaThread.saLog.write(5,"SNM_MngrCnfgTbl.doCase result:\n"+snmr.asString());
    return;
  }

}

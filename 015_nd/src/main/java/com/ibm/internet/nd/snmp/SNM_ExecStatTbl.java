/*
 * Answers SNMP reads for the single-row executor statistics table by filling an SNM_Result for one
 * requested column. doCase first marks the result as successful. Each column then sets matching
 * type and SNMP return codes and stores a value. Most columns first ask
 * SRV_ConfigServer.api.getExecutorReport to refresh the shared cmne object, then read one of its
 * fields. When the executor is not running or the report call returns non-zero, the sub-agent code
 * becomes 2 and a placeholder value is stored instead. Every call logs the request and the final
 * result.
 */
package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.common.CMNExecutor;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.server.SRV_ConfigServer;

//*************************************************************************
//*  Table EXECSTAT   -- executor statistics
//*
//*  This class implements the SubAgent interface:
//*
//*     doCase()
//*
//*  Because EXECSTAT is a Degenerate Table, having a single row, the 
//*  index row is not needed to locate the row.
//*
//*************************************************************************

public class SNM_ExecStatTbl extends SNM_DegenTable
{
  /**
   * Holds the reference SRV_ConfigServer.TheExecutor had when this table was built; it is passed
   * to each getExecutorReport call, and its fields are read only after that call returns 0.
   */
  private CMNExecutor cmne = SRV_ConfigServer.TheExecutor;

  public SNM_ExecStatTbl(int iTNum)
  {
    // The column count of 15 matches cases 1 through 15 handled in doCase.
    super(iTNum, 15, execStatMask);

    SNM_SaThread.saLog.write(1,"SNM_ExecStatTable constructed\n");
  }


  /**
   * iRow is only logged; with a single row, the column number alone selects the value.
   */
  public void doCase(int iColNum, int iRow, SNM_Result snmr)
  {

    SNM_SaThread.saLog.write(5,"SNM_ExecStatTbl.doCase("+iColNum+" "+iRow+")\n");
    // Success is assumed up front; every failure branch below overwrites this with 2, or with 1
    // for an unknown column.
    snmr.setSubAgntRc(0);
    switch(iColNum)
     {
        case 1:   // NFAAddress
             // The address is read straight from SRV_ConfigServer.TheExecutor without checking
             // executorRunning or requesting a report, so this column is answered even when the
             // executor is stopped.
             snmr.setType(5);
             snmr.setSnmpRc(5);
             snmr.setObjValue( new CMN_IpAddr(SRV_ConfigServer.TheExecutor.NFA) );
             break;
        case 2:   // VersionId
             snmr.setType(9);
             snmr.setSnmpRc(9);
             // The version string comes only from a fresh report, so a stopped executor yields a
             // descriptive text instead of a version, with sub-agent code 2.
             if (SRV_ConfigServer.executorRunning)
             {
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                  snmr.setObjValue( new String(cmne.Version) );
               else
                {
                  // A running executor whose report call fails gets a different text from a
                  // stopped one, so the two failure causes can be told apart from the value alone.
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new String("no version available") );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new String("Executor not started") );
              }
             break;
        case 3:   // NumClstrTbls
             snmr.setType(135);
             snmr.setSnmpRc(135);
             if (SRV_ConfigServer.executorRunning)
             {
               // When the report call fails the sub-agent code is set to 2 and the value reads
               // as 0, the same as when the executor is stopped.
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  // The count comes from cmne.getNumClusters() after the report has refreshed
                  // cmne; unlike the packet counters below, it is not clamped.
                  int iNumClstrTbls = cmne.getNumClusters();
                  snmr.setObjValue( new Integer(iNumClstrTbls) );
                }
               else
                {
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;
        case 4:   // Pcktotal
             snmr.setType(134);
             snmr.setSnmpRc(134);
             if (SRV_ConfigServer.executorRunning)
             {
               // Each column makes its own report call, so two columns read in one request can
               // come from different reports.
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  // Counters above 2147483647 cannot fit a Java int, so they are reported as -1
                  // rather than cast. For example, 3000000000 becomes -1, while 2147483647 itself
                  // passes through unchanged; a plain (int) cast of 3000000000 would give
                  // -1294967296.
                  if (2147483647L < cmne.Pcktotal)
                     snmr.setObjValue( new  Integer(-1) );
                  else
                     snmr.setObjValue( new  Integer((int)cmne.Pcktotal ));
                }
               else
                {
                  // A failed report and a stopped executor both give value 0 with sub-agent code
                  // 2, so only a 0 with code 0 is a real zero count.
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;
        case 5:   // Pcktoshort
             snmr.setType(134);
             snmr.setSnmpRc(134);
             if (SRV_ConfigServer.executorRunning)
             {
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  // Same clamp as Pcktotal: any value above 2147483647 is reported as -1.
                  if (2147483647L < cmne.Pcktoshort)
                     snmr.setObjValue( new  Integer(-1) );
                  else
                     snmr.setObjValue( new  Integer((int)cmne.Pcktoshort ));
                }
               else
                {
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;

        // Cases 6 through 13 repeat the pattern of case 4 for a different cmne counter: running
        // check, report call, clamp to -1 above 2147483647, and value 0 with sub-agent code 2 on
        // either failure.
        case 6:   // Pcknonforw
             snmr.setType(134);
             snmr.setSnmpRc(134);
             if (SRV_ConfigServer.executorRunning)
             {
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  if (2147483647L < cmne.Pcknonforw)
                     snmr.setObjValue( new  Integer(-1) );
                  else
                     snmr.setObjValue( new  Integer((int)cmne.Pcknonforw));
                }
               else
                {
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;

        case 7:   // PckVECdiscard
             snmr.setType(134);
             snmr.setSnmpRc(134);
             if (SRV_ConfigServer.executorRunning)
             {
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  if (2147483647L < cmne.PckVECdiscard)
                     snmr.setObjValue( new  Integer(-1) );
                  else
                     snmr.setObjValue( new  Integer((int)cmne.PckVECdiscard));
                }
               else
                {
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;

        case 8:   // PckVECerror
             snmr.setType(134);
             snmr.setSnmpRc(134);
             if (SRV_ConfigServer.executorRunning)
             {
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  if (2147483647L < cmne.PckVECerror)
                     snmr.setObjValue( new  Integer(-1) );
                  else
                     snmr.setObjValue( new  Integer((int)cmne.PckVECerror));
                }
               else
                {
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;
        case 9:   // PckVEClocal
             snmr.setType(134);
             snmr.setSnmpRc(134);
             if (SRV_ConfigServer.executorRunning)
             {
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  if (2147483647L < cmne.PckVEClocal)
                     snmr.setObjValue( new  Integer(-1) );
                  else
                     snmr.setObjValue( new  Integer((int)cmne.PckVEClocal));
                }
               else
                {
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;

        case 10:   // PckVECownaddr
             snmr.setType(134);
             snmr.setSnmpRc(134);
             if (SRV_ConfigServer.executorRunning)
             {
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  if (2147483647L < cmne.PckVECownaddr)
                     snmr.setObjValue( new  Integer(-1) );
                  else
                     snmr.setObjValue( new  Integer((int)cmne.PckVECownaddr));
                }
               else
                {
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;

        case 11:   // PckVECforward
             snmr.setType(134);
             snmr.setSnmpRc(134);
             if (SRV_ConfigServer.executorRunning)
             {
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  if (2147483647L < cmne.PckVECforward)
                     snmr.setObjValue( new  Integer(-1) );
                  else
                     snmr.setObjValue( new  Integer((int)cmne.PckVECforward));
                }
               else
                {
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;

        case 12:   // Pckforwarderr
             snmr.setType(134);
             snmr.setSnmpRc(134);
             if (SRV_ConfigServer.executorRunning)
             {
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  if (2147483647L < cmne.Pckforwarderr)
                     snmr.setObjValue( new  Integer(-1) );
                  else
                     snmr.setObjValue( new  Integer((int)cmne.Pckforwarderr ));
                }
               else
                {
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;

        case 13:   // PcknotVEC
             snmr.setType(134);
             snmr.setSnmpRc(134);
             if (SRV_ConfigServer.executorRunning)
             {
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  if (2147483647L < cmne.PcknotVEC)
                     snmr.setObjValue( new  Integer(-1) );
                  else
                     snmr.setObjValue( new  Integer((int)cmne.PcknotVEC));
                }
               else
                {
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;

        case 14:   // InconnHashBkts
             snmr.setType(134);
             snmr.setSnmpRc(134);
             if (SRV_ConfigServer.executorRunning)
             {
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  // InconnHashBkts is stored as it is, without the -1 clamp used for the packet
                  // counters.
                  snmr.setObjValue( new  Integer(cmne.InconnHashBkts));
                }
               else
                {
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;

        case 15:   // DateTime
             snmr.setType(134);
             snmr.setSnmpRc(134);
             if (SRV_ConfigServer.executorRunning)
             {
               if (0 == SRV_ConfigServer.api.getExecutorReport(cmne))
                {
                  // The start time is taken from cmne.getTimeStarted() after a successful report
                  // and boxed as returned, with no clamp.
                  snmr.setObjValue( new  Integer(cmne.getTimeStarted()) );
                }
               else
                {
                  snmr.setSubAgntRc(2);
                  snmr.setObjValue( new Integer(0) );
                }
             }
             else
              {
                snmr.setSubAgntRc(2);
                snmr.setObjValue( new Integer(0) );
              }
             break;
        // An unknown column gets sub-agent code 1 and SNMP code 16, and no value is stored; the
        // failure branches above use sub-agent code 2 instead.
        default:
          SNM_SaThread.saLog.write(0, "SNM_ExecStatTbl, error in case, iColNum="+iColNum+ "\n");

          snmr.setType(4);
          snmr.setSnmpRc(16);
          snmr.setSubAgntRc(1);
          break;
     }
    // Reached for every column, including the unknown-column path, because no branch returns
    // early.
    SNM_SaThread.saLog.write(5,"SNM_ExecStatTbl.doCase result:\n"+snmr.asString());
    return;


  }

}

package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.server.SRVHaInfo;
import com.ibm.internet.nd.server.SRV_ConfigServer;

//*************************************************************************
//*  Table HrtBeatCnfg   -- heartbeat configuration
//*
//*  This class implements the SubAgent interface:
//*
//*     doCase()
//*     addIndexEntry()   methods
//*     delIndexEntry()
//*  and the SNM_Table override method ...
//*
//*        loadIndexVctr()
//*
//*
//*************************************************************************

public class SNM_HrtBeatCnfgTbl extends SNM_Table implements SNM_SaInterface
{


  public SNM_HrtBeatCnfgTbl(int iTblNum)
  {
   // inherited SNM_Table constructor()
    super(iTblNum, 1, 3, 10, 8);

    // Fills the index at once, so rows exist only for heartbeats present when the object is built
    // or after the next rebuild.
    loadIndexVctr();

    SNM_SaThread.saLog.write(1,"SNM_HrtBeatCnfgTbl constructed"+" iTblNum="+this.iTblNum+
                     " i1stColNum="+i1stColNum+" iLastColNum="+iLastColNum+
                     " Vector capacity=10"+
                     " iIndexLen="+iIndexLen+"\n");
  }


  public void doCase(int iColNum, int iRow, SNM_Result snmr)
  {

  try {
    SNM_SaThread.saLog.write(5,"SNM_HrtBeatCnfgTbl.doCase("+iColNum+" "+iRow+")\n");
    snmr.setSubAgntRc(0);
    SRVHaInfo sBhi = new SRVHaInfo();
    // The return code is ignored; a bad iRow or empty arrays raise an exception that the catch
    // below logs and swallows.
    SRV_ConfigServer.api.getHAInfo(sBhi);
    // iRow is a position in the sorted index vector; the HA arrays keep their own order, so the
    // heartbeat is found by its addresses.
    int iHaRow = 0;
    while (!((Oid)indexVctr.elementAt(iRow)).equals( new Oid(
             CMN_IpAddr.printAddress(sBhi.haLocal_Address[iHaRow])+"."+
             CMN_IpAddr.printAddress(sBhi.haRemote_Address[iHaRow]) )))
      iHaRow++;
    switch(iColNum)
     {
        case 1:   // LocalAddr
             snmr.setType(5);
             snmr.setSnmpRc(5);
             snmr.setObjValue( new CMN_IpAddr(
                               sBhi.haLocal_Address[iHaRow]) );
             break;
        case 2:   // RemoteAddr
             snmr.setType(5);
             snmr.setSnmpRc(5);
             snmr.setObjValue( new CMN_IpAddr(
                               sBhi.haRemote_Address[iHaRow]) );
             break;
        case 3:   // Sensitivity
             snmr.setType(129);
             snmr.setSnmpRc(129);
             // The row position itself is returned as the value, not a field read from the HA
             // info.
             snmr.setObjValue( new Integer(iRow) );
             break;
        default:
          SNM_SaThread.saLog.write(0, "SNM_HrtBeatCnfgTbl, error in case, iColNum="+iColNum+ "\n");

          snmr.setType(4);
          snmr.setSnmpRc(16);
          snmr.setSubAgntRc(2);
          break;
     }
    SNM_SaThread.saLog.write(5,"SNM_HrtBeatCnfgTbl.doCase SNM_Result:\n"+snmr.asString());

  } catch(Exception e) {
    // After an exception, snmr is marked as failed with a non-zero sub-agent code.
    SNM_SaThread.saLog.write(5,"SNM_HrtBeatCnfgTbl.doCase exception:\n"+e+"\n");
    snmr.setType(4);
    snmr.setSnmpRc(16);
    snmr.setSubAgntRc(2);
     }
    return;


  }

//-------------------------------------------------------------------------
//  addIndexEntry and delIndexEntry -- called from SubAgent
//
//  Both rebuild the whole index vector from the current HA info.
//
//-------------------------------------------------------------------------
  public void addIndexEntry(String sIndexOctstr)
  {
    SNM_SaThread.saLog.write(5,
         "SNM_HrtBeatCnfgTbl.addIndexEntry calling delIndexEntry\n");
  
  // since table will be rebuilt, call the del method  
    this.delIndexEntry( sIndexOctstr );
    return;
  }


  public void delIndexEntry(String sIndexOctstr)
  {
    // Clearing comes first; if getHAInfo then fails, the table is left empty until the next
    // rebuild.
    indexVctr.removeAllElements();
    SNM_SaThread.saLog.write(5, "SNM_HrtBeatCnfgTbl.delIndexEntry\n");

    SRVHaInfo sBhi = new SRVHaInfo();
    if (0 == SRV_ConfigServer.api.getHAInfo(sBhi))
    {
      String sIndex;
      for (int iRow=0; iRow < sBhi.haHBCount; iRow++)
       {
         // The index is the local address, a dot, then the remote address, which gives 8 numbers
         // and matches index length 8.
         sIndex = CMN_IpAddr.printAddress(
                  sBhi.haLocal_Address[iRow])
                 +"." +
                  CMN_IpAddr.printAddress(
                  sBhi.haRemote_Address[iRow]);
         addSortedIndex( new Oid(sIndex) );
       }
     }
    return;
  }
//-------------------------------------------------------------------------
//  loadIndexVctr -- called from constructor to initialize tables
//    updates the indexVctr by adding an index oid from each
//    occurrence of this table, in ascending order                         
//-------------------------------------------------------------------------
 public void loadIndexVctr()
  {
     SRVHaInfo sBhi = new SRVHaInfo();
     // Unlike delIndexEntry, this also requires the executor to be running before it builds any
     // rows.
     if ( (SRV_ConfigServer.executorRunning) && 
          (0==SRV_ConfigServer.api.getHAInfo(sBhi)) )
      {
        String sIndex;
         for (int iRow=0; iRow < sBhi.haHBCount; iRow++)
          {
            sIndex = CMN_IpAddr.printAddress(
                     sBhi.haLocal_Address[iRow] )
                    +"." +
                     CMN_IpAddr.printAddress(
                     sBhi.haRemote_Address[iRow] );
           addSortedIndex( new Oid(sIndex) );
          }
        }
     return;
   }


}

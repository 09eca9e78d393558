package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.util.Enumeration;

//*************************************************************************
//*  Table PortStat   -- port statistics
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
//*************************************************************************

public class SNM_PortStatTbl extends SNM_Table implements SNM_SaInterface
{

  public SNM_PortStatTbl(int iTblNum)
  {

    // inherited SNM_Table constructor()
    super(iTblNum, 1, 3, 50, 0);

    loadIndexVctr();

    SNM_SaThread.saLog.write(1,"SNM_PortStatTbl constructed"+" iTblNum="+this.iTblNum+
                     " i1stColNum="+i1stColNum+" iLastColNum="+iLastColNum+
                     " Vector capacity=50"+ 
                     " iIndexLen="+iIndexLen+"\n");
  }


  public void doCase(int iColNum, int iRow, SNM_Result snmr)
  {
   try {
    SNM_SaThread.saLog.write(5,"SNM_PortStatTbl.doCase("+iColNum+" "+iRow+")\n");
    // Stays -1 unless a port report is actually fetched, so a stopped executor or a missing
    // cluster both end in the error branch.
    int iRc = -1; 
    CMNPort port = null;

     if (SRV_ConfigServer.executorRunning)
      {
        String sCltrId = "";
        String sCltrIdLen;
        Oid   oidIndx;
        Object o  = null;

        // get cluster and port data from the index octet string 
        // copy and interpret the leading octets containing 
        // clusterID length and cluster ID

        oidIndx = (Oid)indexVctr.elementAt(iRow);
        sCltrId = "";
        // Index layout is the cluster id length, one number per id character, then the port
        // number; for example id "ab" on port 80 gives 2.97.98.80.
        int iIdLen = oidIndx.elem(1);
        for( int i=1; i<=iIdLen; i++)
             sCltrId = sCltrId + (char) oidIndx.elem(1+i);
        // This holds the port number from the index, read as a string key into PortTable, not a
        // length.
        sCltrIdLen = ""+ oidIndx.elem(2+iIdLen);
        o = SRV_ConfigServer.TheExecutor.ClusterTable.get(sCltrId);
        if (null != o )
        {
          // If the port is missing from PortTable, null is passed on and the outcome depends on
          // CMNPort and getPortReport.
          port = new CMNPort( (CMNCluster)o,
                               (CMNPort)((CMNCluster)o).PortTable.get(sCltrIdLen) );
          iRc = SRV_ConfigServer.api.getPortReport(port);
        }
      }
     
     if (0 != iRc)
      {
        snmr.setType(4);
        snmr.setSnmpRc(4);
        snmr.setSubAgntRc(2);
        snmr.setObjValue(null);
      }
      else {

        snmr.setSubAgntRc(0);
        switch(iColNum)
          {
            case 1:   // PortNumber
                 snmr.setType(129);
                 snmr.setSnmpRc(129);
                 snmr.setObjValue( new Integer(port.PortNumber) );
                 break;
            case 2:   // NumberServers
                 snmr.setType(135);
                 snmr.setSnmpRc(135);
                 snmr.setObjValue( new Integer(port.NumServers) );
                 break;
            case 3:   // NumberDown
                 snmr.setType(135);
                 snmr.setSnmpRc(135);
                 snmr.setObjValue( new Integer(port.NumNodesDown) );
                 break;
            default:
                 SNM_SaThread.saLog.write(0,
                            "SNM_PortStatTbl, error in case, iColNum="+iColNum+
                             "\n");

                 snmr.setType(4);
                 snmr.setSnmpRc(16);
                 snmr.setSubAgntRc(1);
                 break;
          }
       }

    SNM_SaThread.saLog.write(5,"SNM_PortStatTbl.doCase iRc="+iRc+" Result:\n"+snmr.asString());
   } catch(Exception e) {
     SNM_SaThread.saLog.write(0,"SNM_PortStatTbl.doCase exception"+e+"\n");
     }


    return;


  }


//-------------------------------------------------------------------------
//  addIndexEntry   -- called from SubAgent in order to maintain the index
//                     vector of this table
//                                 
//   Update the indexVctr for one occurrence of this table 
//   which has just been added to the Executor tables . 
//
//   The index consists of the cluster ID, preceeded by 
//   its length as a octet string, followed by the numeric
//   value of the port number as a string.
//                                                  
//-------------------------------------------------------------------------
  public void addIndexEntry(String sIndexOctstr)
  {
    // Assumes the caller has already built the string in the same length, characters, port form
    // that loadIndexVctr uses.
    addSortedIndex( new Oid( sIndexOctstr ) );
    return;
   } 



//-------------------------------------------------------------------------
//  delIndexEntry  -- called from SubAgent in order to maintain the index
//                    vector of this table
//                                 
//  Delete the indexVctr entry for one occurrence of this table 
//  which has just been deleted from the Executor tables. 
//  Also delete it from the subagent in case it is there.  
//                                                  
//-------------------------------------------------------------------------

public void delIndexEntry(String sIndexOctstr)
  {
    try {
    removeIndex( new Oid(sIndexOctstr) );
    // The numbers 1 and 4 are passed through to the sub-agent exactly as given; an exception from
    // either step is only logged.
    SRV_ConfigServer.sat.getSubAgent().delIndexEntry(1, 4, 
                                         sIndexOctstr);
    } catch(Exception e) {
     SNM_SaThread.saLog.write(0,"SNM_PortStatTbl.delIndexEntry exception"+e+"\n");
     }

    return;

   } 


//-------------------------------------------------------------------------
//  loadIndexVctr -- called from constructor only
//    add an index to the indexVctr for each occurrence of this table 
//  
//                          
//-------------------------------------------------------------------------
  private void loadIndexVctr()
  {

    String sIndex = "";

     if ( (SRV_ConfigServer.executorRunning) && 
           (!SRV_ConfigServer.TheExecutor.ClusterTable.isEmpty()) )
      {
         Enumeration clstrE = SRV_ConfigServer.TheExecutor.ClusterTable.elements();
         while( clstrE.hasMoreElements() )
          {
            CMNCluster clstr = (CMNCluster)clstrE.nextElement();
            Enumeration portE = clstr.PortTable.elements();
            while( portE.hasMoreElements() )
            {
              CMNPort   port = (CMNPort)portE.nextElement();
              // Builds the same index layout that doCase decodes: the id length, the id as
              // numbers, then the port number.
              sIndex = clstr.sClusterId.length()+"." +
                       SNM_Utils.stringToOidString(clstr.sClusterId)+"."+ 
                      
                       port.PortNumber;
              addSortedIndex( new Oid( sIndex ) );
            }
           }
        }

     return;
   }


}

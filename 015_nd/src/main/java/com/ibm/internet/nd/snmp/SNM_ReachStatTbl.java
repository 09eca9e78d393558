/*
 * Serves rows of a table of HA reach targets to the SNMP subagent. Each row is one address from
 * SRVHaInfo, and its index is an Oid made from the address string, kept sorted in indexVctr. The
 * constructor fills the index once if the executor is running. addIndexEntry and delIndexEntry
 * ignore their argument and rebuild the whole index from a fresh getHAInfo call. doCase maps a row
 * position back to the HA arrays by comparing addresses, then answers column 1 with the address or
 * column 2 with that address's status.
 */
package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.server.SRVHaInfo;
import com.ibm.internet.nd.server.SRV_ConfigServer;

public class SNM_ReachStatTbl extends SNM_Table implements SNM_SaInterface
{
  public SNM_ReachStatTbl( int iTableNum )
  {
    // The base class is set up first so that indexVctr exists before loadIndexVctr adds rows to
    // it; the log line below echoes the fields the base class stored.
    super( iTableNum, 1, 2, 10, 4);

    loadIndexVctr();

    SNM_SaThread.saLog.write( 1,
                              "SNM_ReachStatTbl constructed"
                              + " iTblNum=" + iTblNum
                              + " i1stColNum=" + i1stColNum
                              + " iLastColNum=" + iLastColNum
                              + " Vector capacity=10"
                              + " iIndexLen=" + iIndexLen
                              + "\n" );
  }

  /**
   * Fetches the HA information fresh on every call, so a row index can point past targets that
   * have since gone away; the resulting exception is logged and the row reported as not found.
   */
  public void doCase( int iColNum, int iRowIdx, SNM_Result result1 )
  {
      try
      {
        SNM_SaThread.saLog.write(5, "SNM_ReachStatTbl.doCase(" + iColNum + " " + iRowIdx + ")\n");
        SRVHaInfo ha_info_transport_obj = new SRVHaInfo();
        int iRc = 0 ;

        // A nonzero return code means no HA data was obtained, and the row is answered the same
        // way as a missing one.
        iRc = SRV_ConfigServer.api.getHAInfo(ha_info_transport_obj);
        if(iRc !=0)
        {
              result1.setType(4);
              result1.setSnmpRc(4);
              result1.setSubAgntRc(2);
              result1.setObjValue( null);
              SNM_SaThread.saLog.write( 5,
              "SNM_ReachStatTbl.doCase iRc:" + iRc +"\n");
        }
        else
        {
          // Success is marked up front; of the branches below, only the default one overrides it.
          result1.setSubAgntRc( 0);
          // iRowIdx is a position in the sorted index vector; the HA arrays keep their own order,
          // so the target is found by its address.
          int iHaIdx = 0;
          // The first array slot whose address Oid equals the row's Oid is taken, so if addresses
          // repeat, the earliest slot answers.
          while ( !((Oid) indexVctr.elementAt( iRowIdx)).equals( new Oid( new CMN_IpAddr(
                    ha_info_transport_obj.haAddress[ iHaIdx] ).toString())) )
              iHaIdx++;

          switch ( iColNum )
          {
          case 1:

              result1.setType( 5);
              result1.setSnmpRc( 5);
              // Column 1 returns the address object itself; column 2 reads the parallel
              // haAddress_status array at the same slot.
              result1.setObjValue( new CMN_IpAddr(
                  ha_info_transport_obj.haAddress[ iHaIdx] ) );
              break;

          case 2:

              result1.setType( 129);
              result1.setSnmpRc( 129);
              result1.setObjValue( new Integer(
                    ha_info_transport_obj.haAddress_status[ iHaIdx] ));
              break;

          default:

              SNM_SaThread.saLog.write( 0,
                "SNM_ReachStatTbl, error in case, iColNum="
                + iColNum + "\n" );
              result1.setType( 4);
              result1.setSnmpRc( 16);
              result1.setSubAgntRc( 2);
                break;
          }
        }

      SNM_SaThread.saLog.write( 5, "SNM_ReachStatTbl.doCase SNM_Result:\n"+ result1.asString() );
  } catch(Exception e)
      {
          result1.setType(4);
          result1.setSnmpRc(4);
          result1.setSubAgntRc(2);
          result1.setObjValue( null);
          SNM_SaThread.saLog.write( 5, "SNM_ReachStatTbl.doCase exception:\n"+ e+"\n" );
      }
  }

  // Adding an entry rebuilds the whole index from the HA information.
  //
  public void addIndexEntry( String sDot )
  {
        SNM_SaThread.saLog.write( 5, "SNM_ReachStatTbl.addIndexEntry calling delIndexEntry\n");
        // The argument is not used; the rebuild reads every target from getHAInfo, so an add and a
        // delete have the same effect.
        delIndexEntry( sDot);
  }

  public void delIndexEntry( String sDot )
  {
      // Initialize the Index Vector before the rebuilding of it.
      //
      indexVctr.removeAllElements();

    SNM_SaThread.saLog.write( 5, "SNM_ReachStatTbl.delIndexEntry\n");
    SRVHaInfo ha_info = new SRVHaInfo();
    int iRc = 0 ;

    // If this call fails, the index stays empty until the next rebuild, because it was already
    // cleared above.
    iRc = SRV_ConfigServer.api.getHAInfo(ha_info);
    if(iRc == 0)
    {
      // Only the first haReachCount slots of haAddress are indexed, not the full array length.
      int iSize = ha_info.haReachCount;
      int i = 0;
      for(i = 0; i < iSize; i++)
      {
        Oid oldOid = new Oid( new CMN_IpAddr(ha_info.haAddress[i]).toString());
        addSortedIndex( oldOid);
      }
    }
  }

  public void loadIndexVctr()
  {
        SRVHaInfo ha_info = new SRVHaInfo();
        int iRc = 0 ;

        // Unlike delIndexEntry, this load does not clear indexVctr first, and it queries HA data
        // only while the executor is running.
        if(SRV_ConfigServer.executorRunning)
        {
                iRc = SRV_ConfigServer.api.getHAInfo(ha_info);

                if(iRc == 0)
                {
                  int iSize = ha_info.haReachCount;
                  int i = 0;
                  for(i = 0; i < iSize; i++)
                  {
                    Oid oldOid = new Oid( new CMN_IpAddr(ha_info.haAddress[i]).toString());
                    addSortedIndex( oldOid);
                  }
                }
        }
  }
}

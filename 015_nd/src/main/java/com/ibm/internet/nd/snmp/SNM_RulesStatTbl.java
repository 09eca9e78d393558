/*
 * Serves a statistics table with one row per rule, indexed exactly like the rules configuration
 * table: the cluster id's length and characters, the port number and the rule's unique id.
 * loadIndexVctr enumerates every rule under every cluster and port of the running executor to
 * build the sorted index. addIndexEntry and delIndexEntry change one entry at a time. doCase
 * decodes the Oid at a row position, finds the live rule, and answers column 2 from a fresh rule
 * report or column 3 from the rule's server count.
 */
package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNRule;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.util.Enumeration;

public class SNM_RulesStatTbl extends SNM_Table implements SNM_SaInterface
{
  public SNM_RulesStatTbl( int iTableNum )
  {
    // indexVctr must exist before loadIndexVctr fills it; the log line shows the column range
    // stored by the base class.
    super( iTableNum, 2, 3, 10, 0 );

    loadIndexVctr();

    SNM_SaThread.saLog.write( 1,
                              "SNM_RulesStatTbl constructed"
                              + " iTblNum=" + iTblNum
                              + " i1stColNum=" + i1stColNum
                              + " iLastColNum=" + iLastColNum
                              + " Vector capacity=10"
                              + " iIndexLen=" + iIndexLen
                              + "\n" );
  }

  public void doCase( int iColNum, int iRowIdx, SNM_Result result1 )
  {
    try
    {
        SNM_SaThread.saLog.write( 5,
                                  "SNM_RulesStatTbl.doCase(" + iColNum
                                  + " " + iRowIdx + ")" + "\n" );

        CMNRule rule = null;
        boolean rowFound = false ;

        // Search the Executor for the rule specified by the index.
        //
VerifyRow:
        {
            if ( SRV_ConfigServer.executorRunning)
            {
                // A row position beyond the vector throws, and the exception is logged by the
                // catch below.
                Oid index = (Oid) indexVctr.elementAt( iRowIdx );
                int iLen = 0;
                int idx1 = 1;

                // Get the Cluster.
                //
                String s1 = "";
                // For example, elements 2, 97, 98, 80, 7 from position 1 decode to cluster "ab",
                // port "80" and unique id 7, after which idx1 points at the id.
                iLen = index.elem( idx1);
                for ( int n=1; n <= iLen; n++ )
                {
                    s1 += (char) index.elem( idx1+n );
                }
                idx1 += iLen +1;

                // Get the Port.
                //
                String sPort = "";
                sPort += index.elem( idx1 );
                idx1 += 1;

                // Get the UniqueId.
                int iUniqueId = index.elem( idx1 );

                // Lookup the rule.
                //
                CMNCluster cluster =
                    (CMNCluster) SRV_ConfigServer.TheExecutor.ClusterTable.get( s1 );
                if ( null != cluster )
                {
                    // The port number is looked up as a String key, matching how it was rebuilt
                    // above.
                    CMNPort port = (CMNPort) cluster.PortTable.get( sPort );
                    if ( null != port )
                    {
                        Enumeration enum2 = port.RuleSet.elements();
                        // The first rule with the matching unique id ends the scan and stays in
                        // rule.
                        while ( enum2.hasMoreElements() && ! rowFound )
                        {
                          rule = (CMNRule) enum2.nextElement();
                          if ( iUniqueId == rule.iUniqueId() )
                          {
                              rowFound = true;
                          }
                        }
                    }
                }
            }
        }

        // If index element does not exist, return that fact.
        //
        if ( ! rowFound )
        {
                // A stopped executor or a missing cluster, port or rule all give this not-found
                // answer.
                result1.setType( 4);
                result1.setSnmpRc( 4);
                result1.setSubAgntRc( 2);
                result1.setObjValue( null);
        }
        else
        {
            result1.setSubAgntRc( 0);

            switch ( iColNum )
            {

            // Column 1 is answered as if the row did not exist, even when the rule was found.
            case 1:

                result1.setType( 4);
                result1.setSnmpRc( 4);
                result1.setSubAgntRc( 2);
                result1.setObjValue( null);
                break;

            case 2:
                result1.setType( 134);
                result1.setSnmpRc( 134);
                // The fired count is read only when getRuleReport returns 0; any other return code
                // gives the same answer as a missing row.
                if ( 0 == SRV_ConfigServer.api.getRuleReport( rule) )
                {
                    result1.setObjValue( new Integer( rule.getTimesFired() ) );
                }
                else
                {
                    result1.setType( 4);
                    result1.setSnmpRc( 4);
                    result1.setSubAgntRc( 2);
                    result1.setObjValue( null);
                }
                break;

            case 3:

                result1.setType( 135);
                result1.setSnmpRc( 135);
                // Unlike column 2, the server count is read without requesting a report first.
                result1.setObjValue( new Integer( rule.getNumServers() ) );
                break;

            default:

                // An unknown column sets a sub-agent code of 1, unlike the code of 2 used for a
                // missing row.
                result1.setType( 4);
                result1.setSnmpRc( 16);
                result1.setSubAgntRc( 1);
                break;
            }
        }

        SNM_SaThread.saLog.write( 5,
                                  "SNM_RulesStatTbl.doCase SNM_Result:\n" + result1.asString() );

    } catch(Exception e)
        {
            // Only a log line is written; result keeps whatever was set before the exception.
            SNM_SaThread.saLog.write( 0,
              "SNM_RulesStatTbl.doCase exception" + e
              + "\n" );
        }
  }

  public void addIndexEntry( String sDot )
  {
      // sDot must follow the layout built in loadIndexVctr, because doCase decodes positions by
      // that layout.
      addSortedIndex( new Oid(sDot));
  }

  public void delIndexEntry( String sDot )
  {
      removeIndex(new Oid( sDot) );
  }

  //
  // Load the index vector from the Executor.
  //
  private void loadIndexVctr()
  {
      String sCluster = "";

      // With no running executor or no clusters, the index starts empty.
      if ( SRV_ConfigServer.executorRunning
           && ! SRV_ConfigServer.TheExecutor.ClusterTable.isEmpty() )
      {
          Enumeration clusterEnum = SRV_ConfigServer.TheExecutor.ClusterTable.elements();
          while ( clusterEnum.hasMoreElements() )
          {
              // Add the Cluster specific rules to the collection.
              //
              CMNCluster cluster = (CMNCluster) clusterEnum.nextElement();
              Enumeration portEnum = cluster.PortTable.elements();
              while ( portEnum.hasMoreElements() )
              {
                  // Add the Port specific rules to the collection.
                  //
                  CMNPort port = (CMNPort) portEnum.nextElement();
                  Enumeration rulesEnum = port.RuleSet.elements();
                  while ( rulesEnum.hasMoreElements() )
                  {
                      // Add the Rule to the collection.
                      //
                      CMNRule rule = (CMNRule) rulesEnum.nextElement();
                      // The cluster id's length comes first so that doCase knows how many of the
                      // following elements are characters of the id.
                      String sDot = cluster.sClusterId.length() + "."
                                     + SNM_Utils.stringToOidString( cluster.sClusterId) + "."
                                     + port.PortNumber + "."
                                     + rule.iUniqueId();

                      addSortedIndex( new Oid(sDot) );
                  }
              }
          }
      }
  }
}

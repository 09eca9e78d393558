/*
 * Serves a configuration table with one row per rule, found by walking every cluster, port and
 * rule in the executor's ClusterTable. Each row index is an Oid made of the cluster id's length,
 * the cluster id's characters, the port number and the rule's unique id. loadIndexVctr builds all
 * of these at construction, while addIndexEntry and delIndexEntry insert or remove a single dotted
 * index supplied by the caller. doCase takes a position in the sorted indexVctr, decodes its Oid
 * back into cluster, port and id, looks the rule up live, and answers one of columns 1 to 7 from
 * it.
 */
package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNRule;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.util.Enumeration;

public class SNM_RulesCnfgTbl extends SNM_Table implements SNM_SaInterface
{
  public SNM_RulesCnfgTbl( int iTableNum )
  {
    // indexVctr must exist before loadIndexVctr fills it, so the base class is constructed first.
    super( iTableNum, 1, 7, 10, 0 );

    loadIndexVctr();

    SNM_SaThread.saLog.write( 1,
                              "SNM_RulesCnfgTbl constructed"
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
                                "SNM_RulesCnfgTbl.doCase(" + iColNum
                                + " " + iRowIdx + ")" + "\n" );

        CMNRule rule = null;
        boolean rowFound = false ;

        // Search the Executor for the rule specified by the index.
        //
VerifyRow:
        {
            if ( SRV_ConfigServer.executorRunning)
            {
                // iRowIdx is a position in the sorted vector, not a rule id; a position past the
                // end throws, and the exception is caught below.
                Oid index = (Oid) indexVctr.elementAt( iRowIdx );
                int iLen = 0;
                int idx1 = 1;

                // Get the Cluster.
                //
                String s1 = "";
                // Decoding mirrors the dotted string built in loadIndexVctr. For example, if the
                // elements from position 1 are 2, 97, 98, 80, 7, then the length is 2, the cluster
                // becomes "ab", idx1 moves to 4, the port is "80" and the unique id is 7.
                iLen = index.elem( idx1);
                for ( int n=1; n <= iLen; n++ )
                {
                    s1 += (char) index.elem( idx1+n );
                }
                idx1 += iLen +1;

                // Get the Port.
                //
                String sPort = "";
                // The port is turned back into a String because PortTable is looked up by a string
                // key.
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
                    CMNPort port = (CMNPort) cluster.PortTable.get( sPort );
                    if ( null != port )
                    {
                        Enumeration enum2 = port.RuleSet.elements();
                        // Scanning stops at the first rule with a matching unique id, so rule
                        // keeps pointing at that match.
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
                // A missing cluster, port or rule, or a stopped executor, all produce this same
                // not-found answer.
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
            case 1:

                result1.setType( 129);
                result1.setSnmpRc( 129);
                // Column 1 reports the row's position in the index vector, not the rule's unique
                // id.
                result1.setObjValue( new Integer( iRowIdx ) );
                break;

            case 2:

                result1.setType( 9);
                result1.setSnmpRc( 9);
                result1.setObjValue( new String(rule.RuleName() ) );
                break;

            case 3:

                result1.setType( 129);
                result1.setSnmpRc( 129);
                result1.setObjValue( new Integer( rule.RuleType() ) );
                break;

            case 4:

                result1.setType( 9);
                result1.setSnmpRc( 9);
                // Rule type 1 takes its range from the address getters, types 2 to 5 from the
                // generic range getters, and any other type reports an empty string.
                switch(rule.RuleType())
                {
                  case 1:
                       result1.setObjValue( new String( rule.getAddressBeginRange() ));
                       break;
                  case 2:
                  case 3:
                  case 4:
                  case 5:
                       result1.setObjValue( new String(rule.getBeginRange() ) );
                       break;
                  default: result1.setObjValue( new String("") );
                       break;
                }
                break;

            case 5:

                result1.setType( 9);
                result1.setSnmpRc( 9);
                switch(rule.RuleType())
                {
                  case 1:
                       result1.setObjValue( new String( rule.getAddressEndRange() ));
                       break;
                  case 2:
                  case 3:
                  case 4:
                  case 5:
                       result1.setObjValue( new String(rule.getEndRange() ) );
                       break;
                  default: result1.setObjValue( new String("") );
                       break;
                }
                break;

            case 6:

                result1.setType( 129);
                result1.setSnmpRc( 129);
                result1.setObjValue( new Integer( rule.getPriority() ) );
                break;

            case 7:

                result1.setType( 9);
                result1.setSnmpRc( 9);
                // The servers are joined with "+". For example, servers A, B and C give "A+B+C"; a
                // rule with no servers gives an empty string.
                String servers = new String();
                Enumeration srvrEnum = rule.getServerSet().elements();
                if (srvrEnum.hasMoreElements())
                {
                  CMNServer server = (CMNServer)srvrEnum.nextElement();
                  servers = server.getStringAddress();
                }
                while (srvrEnum.hasMoreElements())
                {
                  CMNServer serverName = (CMNServer)srvrEnum.nextElement();
                  servers = servers + "+" + serverName.getStringAddress();
                }

                result1.setObjValue( servers);
                break;

            default:

                SNM_SaThread.saLog.write( 0,
                        "SNM_RulesCnfgTbl, error in case, iColNum="
                        + iColNum + "\n" );
                result1.setType( 4);
                result1.setSnmpRc( 16);
                // An unknown column sets a sub-agent code of 1, unlike the code of 2 used for a
                // missing row.
                result1.setSubAgntRc( 1);
                break;
            }
        }

        SNM_SaThread.saLog.write( 5,
                                  "SNM_RulesCnfgTbl.doCase SNM_Result:\n" + result1.asString() );

    } catch(Exception e)
        {
            // Only a log line is written here; result keeps whatever fields were set before the
            // exception.
            SNM_SaThread.saLog.write( 0,
              "SNM_RulesCnfgTbl.doCase exception" + e
              + "\n" );
        }
  }

  public void addIndexEntry( String sDot )
  {
      // sDot is expected in the same cluster-length, characters, port, id layout that
      // loadIndexVctr produces, or doCase will decode it wrongly.
      addSortedIndex( new Oid(sDot) );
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

      // With no running executor or no clusters, the table starts with an empty index.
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
                      // For cluster id "ab", port 80 and rule id 7, this builds "2." plus the
                      // character codes of "ab", then ".80.7"; the leading length lets doCase know
                      // how many elements belong to the cluster id.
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

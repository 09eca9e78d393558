package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.common.CMN_MetricData;
import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_Metric;
import com.ibm.internet.nd.consultant.CSL_Target;
import com.ibm.internet.nd.consultant.CSL_TargetSet;
import com.ibm.internet.nd.rmi.RMI_MetricCollector;
import com.ibm.internet.nd.rmi.RMI_SysMetric;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * this is the "server per target" metriccollector
 *
 */

public class MCL_MetricServer
  extends MCL_MetricCollector implements CMN_Interface
{
  // names of the metrics.
  public static final String MCL_CPU_LOAD="cpuload";
  public static final String MCL_MEM_LOAD="memload";
  
  public static final String MCL_METRICSERVER_COLLECTOR_NAME = "System";
  /**
   * Shared by all instances and returned directly, so a caller's change to it affects every
   * collector.
   */
  private static Vector vCollectableMetrics = new Vector(2);
  static
  {
    vCollectableMetrics.add(MCL_CPU_LOAD);
    vCollectableMetrics.add(MCL_MEM_LOAD);
  }
  
  public static Vector getCollectableMetrics()
  {
    return(vCollectableMetrics);
  }

  private Hashtable _htMetricServers;

  private boolean _bTargetSetsModified = false;

  /**
   * constructor
   */
  public MCL_MetricServer(CSL_Consultant theConsultant)
  {
   super(theConsultant);
   // The log is created before initializeGUI, because building the update object reads the log
   // name, level and size.
   _oLog = SRV_BaseServer.getServer().makeLog(
                           theConsultant.getAccessLB().getLogPath(),
                           "SystemMetricCollector.log",
                           1048576,
                           1);
   _htMetricServers = new Hashtable();
   _sMCL_Name = MCL_METRICSERVER_COLLECTOR_NAME;
   _bTargetSetsModified = false;
   initializeGUI();
   _oLog.write(5,
              "MCL_MetricServer.constructed\n");
  }


  /**
   * @return a new system metric update object for the given action
   */
  public RMI_MetricCollector createAndFillRMIUpdateObj(int iAction)
  {
    return(new RMI_SysMetric(iAction));
  }


  /**
   * @return a boolean indicating whether the specific MC can be configured
   * with these fields on the UI
   */
   public boolean requestAndResponseStrIsApplicable()
   {
     return(false);
   }


   /**
   * @return a boolean indicating whether the specific MC can be configured
   * with these fields on the UI
   */
   public boolean retriesIsApplicable()
   {
     return(false);
   }

   /**
    * @return the fudge factor to add in to sleep time
    * for this type.
    */
   protected int getSleepFudgeFactor()
   {
     // Adds 31 ms to every sleep between rounds for this collector type.
     return 31;
   }


  /**
   * create key for addr/port
   *
   * @param theTarget the target which has addr and port information
   * @return a String containing the key
   */
  private String getKeyFor(
    CSL_Target theTarget)
  {
    // Targets with the same metric server address and port share one key, so one server is queried
    // once for all its targets.
    return ( theTarget.getMetricServerAddress().toString()
             + ":" +
             theTarget.getMetricServerPort());
  }

  /**
   * set on consultant when TargetSets are modified
   */
  public void setTargetSetsModified()
  {
    if (logLevel(5))
    {
      log("targetSetsModified\n");
    }
    _bTargetSetsModified = true;
    // While the loop is running, the rebuild is left to the next getAndSetMetrics round, so the
    // table is not cleared in the middle of a round.
    if(!isRunning())
    {
      handleModifiedTargetSets();
    }
    return;
  }

  /**
   * if the target sets have been modified, rebuild the table of
   * metric server infos (one per metric server addr:port) and
   * set the metrics each of them has to collect
   */
  private void handleModifiedTargetSets()
  {
     if (_bTargetSetsModified)
     {
       // The table is rebuilt from scratch, so servers that no target uses any more are dropped.
       _htMetricServers.clear();

       for(Enumeration en = _theConsultant.getTargetSets();
         en.hasMoreElements();)
       {
           CSL_TargetSet oTempSet = (CSL_TargetSet)en.nextElement();

           if (logLevel(3))
           {
             log("handleModifiedTargetSets TargetSetId=[" +
                 oTempSet.getTargetSetId() + "]\n");
           }

           Enumeration enumTargets = oTempSet.getTargetsEnum();
           CSL_Target theTarget;

           while(enumTargets.hasMoreElements())
           {
              theTarget = (CSL_Target)enumTargets.nextElement();
              String sKeyFor       = getKeyFor(theTarget);

              MCL_MetricServerInfo oCurrentMSInfo = (MCL_MetricServerInfo)_htMetricServers.get(sKeyFor);
              if (null == oCurrentMSInfo)
              {
                oCurrentMSInfo = new MCL_MetricServerInfo(theTarget, _oLog, this);
                _htMetricServers.put(sKeyFor, oCurrentMSInfo);
                if (logLevel(3))
                {
                 log("MetricServerInfo added for target key=[" +
                    sKeyFor + "]\n");
                }
              }
              // if it was already there set the metrics to gather info on
              oCurrentMSInfo.setMetrics(oTempSet);
              if (logLevel(3))
              {
                 log("MetricServerInfo metrics set for targetSetId=[" +
                    oTempSet.getTargetSetId() + "]\n");
              }
           }
       }
       // Cleared only after every set is processed. Getting here with the flag false does nothing.
       _bTargetSetsModified = false;
       if (logLevel(3))
       {
         log("handleModifiedTargetSets complete\n");
       }
     }
  }


  /**
   * Fetches the system metric values from the metric servers and sets them on the targets.
   * Each metric server is asked only once per round.
   * @return true if there were any SystemMetrics within the targets for this check, false otherwise
   */
  public boolean getAndSetMetrics(Enumeration enumTargetSets)
  {
    boolean bDidWork = false;
    // Records servers already fetched this round, so a server shared by several targets or sets
    // gets one request per round.
    MCL_DoneList oDone = new MCL_DoneList();

    while (enumTargetSets.hasMoreElements() && !_bStopNow)
    {
      CSL_TargetSet oTempSet = (CSL_TargetSet)enumTargetSets.nextElement();

      // Blocks while a modification of this set is pending, before any of its targets are read.
      checkOrWaitForTargetSetModify(oTempSet);

     // in the case of a modification on a target set reset the entries
      handleModifiedTargetSets();


      Vector vMetrics = oTempSet.getSystemMetrics();

      if (!vMetrics.isEmpty())
      {
        if (logLevel(5))
        {
          log("getAndSetMetrics() TargetSetId=[" +
             oTempSet.getTargetSetId() + "] DOES have SystemMetrics\n");
        }
        bDidWork = true;

        Enumeration enumTargets   = oTempSet.getTargetsEnum();
        CSL_Target theTarget;

       while(enumTargets.hasMoreElements() && !_bStopNow)
       {
         theTarget = (CSL_Target)enumTargets.nextElement();
         String sKeyFor      = getKeyFor(theTarget);

         // only fetch the info for the metricserver if NOT done already
         MCL_MetricServerInfo oCurrentMSInfo = oDone.getMSIDoneListRecordFor(sKeyFor);
         if (null == oCurrentMSInfo)
         {
           // This assumes the rebuilt table has an entry for every target key. A target added
           // without a rebuild gives null here.
           oCurrentMSInfo = (MCL_MetricServerInfo)_htMetricServers.get(sKeyFor);
           // then do request and attach to list of done records
           oCurrentMSInfo.fetchMetricVals();
           oDone.addMSInfo(sKeyFor, oCurrentMSInfo);
         }
         for (int i = 0; i < vMetrics.size(); i++)
         {
             CSL_Metric theMetric = (CSL_Metric)vMetrics.elementAt(i);

             theTarget.setMetricVal(theMetric.getMetricNum(),
                                    oCurrentMSInfo.getMetricValFor(theMetric));

             if (logLevel(5))
             {
                 log("getAndSetMetrics() TargetId=[" +
                 theTarget.getTargetId() + "] setting val for [" +
                 theMetric.getMetricId() + "] to " +
                 oCurrentMSInfo.getMetricValFor(theMetric) + "\n");
             }
         }
        }
       }
      else
      {
        if (logLevel(5))
        {
          log("getAndSetMetrics() TargetSetId=[" +
              oTempSet.getTargetSetId() + "] DOES NOT have SystemMetrics\n");
        }        
      }
    }
    if (logLevel(5))
    {
      log("MetricServer: getAndSetMetrics returning bDidWork=" +
          bDidWork + "\n");
    }
    return(bDidWork);
  }


  /**
   * get list of configured metrics (info for GUI)
   * @return vector of strings that are the metric names
   */
  public Vector getConfiguredMetrics()
  {
    Vector vRC = new Vector();
    for (Enumeration enumCurr = _htMetricServers.elements(); enumCurr.hasMoreElements(); )
    {
      Enumeration enumInner = ((MCL_MetricServerInfo)enumCurr.nextElement()).getMetricList();
      while (enumInner.hasMoreElements())
      {
        String sName = ((CMN_MetricData)enumInner.nextElement()).getName();
        // Names are deduplicated, so a metric collected by several servers is listed once.
        if (!vRC.contains(sName))
        {
          vRC.add(sName);
        }
      }
    }
    return(vRC);
  }
  
  /*
   * For debug only
   */
  public String toString()
  {
    String sRC = new String("");

    sRC = sRC + "MCL_MetricServer _sMCL_Name=" + _sMCL_Name + "\n"
        + "\tNumber of metric servers [" + _htMetricServers.size() + "]\n";

    for (Enumeration enumAllTS = _htMetricServers.elements();
      enumAllTS.hasMoreElements(); )
    {
      MCL_MetricServerInfo oTempMS = (MCL_MetricServerInfo)enumAllTS.nextElement();
      sRC = sRC + oTempMS.toString();
    }
    return(sRC);
  }
}

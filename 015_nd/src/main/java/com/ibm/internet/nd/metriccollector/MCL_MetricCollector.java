package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.common.CMN_XMLObject;
import com.ibm.internet.nd.common.CMN_XMLUtilities;
import com.ibm.internet.nd.consultant.CSL_AccessLB;
import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_TargetSet;
import com.ibm.internet.nd.rmi.RMI_MetricCollector;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * abstract class for all actual metric collectors
 */
public abstract class MCL_MetricCollector implements Runnable, CMN_XMLObject
{
  // name of this MetricCollector
  protected String _sMCL_Name                      = "MCL_MetricCollector";
  protected CSL_Consultant _theConsultant          = null;
  protected CSL_AccessLB _theAccessLB              = null; // this loadbalancer

  protected Thread _thdMetricCollector             = null;      // this is the thread
  protected int _iSleepTimeMs                      = 7000;      // default time to sleep between checks
  protected int _iTimeoutConnectMs;
  protected int _iTimeoutReceiveMs;
  protected volatile boolean _bStopNow             = false;     // tells when to stop
  private int _iThreadCnt                          = 0;         // individual thread number
  protected CMN_Log _oLog;

  protected int _iMCL_State;
  private static final int MCL_CONSTRUCTED = 1; // when new but not started yet
  private static final int MCL_RUNNING     = 2; // when in loop waiting for the next go
  private static final int MCL_WORKING     = 3; // when working on target sets
  private static final int MCL_WAITING     = 4; // waiting for a metric set to complete
  private static final int MCL_SLEEPING    = 5; // in the sleeping await to do next round
  private static final int MCL_STOPPED     = 6; // far enough along so we are stopped
  private static final int MCL_DEAD        = 7; // not around anymore but not yet released to gc

  /**
   * constructor
   */
  protected MCL_MetricCollector()
  {
    _iMCL_State = MCL_CONSTRUCTED;
  }

  protected MCL_MetricCollector(
    CSL_Consultant theConsultant)
  {
    _theConsultant = theConsultant;
    _theAccessLB   = theConsultant.getAccessLB();
    _iMCL_State    = MCL_CONSTRUCTED;
  }

  /**
   * @return the name of this MetricCollector.
   */
  public String getMCL_Name()
  {
    return _sMCL_Name;
  }

  /**
   * @return name of collector for use as a key into table
   */
  public String getKey()
  {
    return _sMCL_Name;
  }

  /**
   * set the flag used to stop immediately
   */
  public void setStopNow()
  {
    _bStopNow = true;
  }

  /**
   * @return the flag used to stop immediately
   */
  public boolean getStopNow()
  {
    return _bStopNow;
  }

  /**
    * set the length of time to sleep between collection rounds
    * @param   sNewSleepTimeSecs  sleep time in seconds
    */
   public RMI_ResponseVector setSleepTimeSeconds(String sNewSleepTimeSecs)
   {
     RMI_ResponseVector vResponses = new RMI_ResponseVector();

     try
     {
       // Input is in seconds. Non-numeric input or a null string goes to the NumberFormatException
       // error response. Values too large overflow the int multiplication below.
       int iNewSleepTime = Integer.valueOf(sNewSleepTimeSecs).intValue();

       // Zero is accepted and means no pause between rounds apart from the fudge factor.
       if (0 <= iNewSleepTime)
       {
         _iSleepTimeMs = iNewSleepTime * 1000;
         vResponses.addSuccess(
            SRV_BaseServer.getComponentId()+"METRICCOLLECTOR_VALID_SET_SLEEPTIME",
            _theConsultant.getConsultantId(), _sMCL_Name, sNewSleepTimeSecs);
       }
       else
       {
         vResponses.addError(
           SRV_BaseServer.getComponentId()+"METRICCOLLECTOR_INVALID_SET_SLEEPTIME",
           _theConsultant.getConsultantId(), _sMCL_Name, sNewSleepTimeSecs);
       }
     }
     catch(NumberFormatException e)
     {
       vResponses.addError(
         SRV_BaseServer.getComponentId()+"METRICCOLLECTOR_INVALID_SET_SLEEPTIME",
         _theConsultant.getConsultantId(), _sMCL_Name, sNewSleepTimeSecs);
     }

     return(vResponses);
   }

   /**
    * @return the length of time to sleep in Ms
    */
   public int getSleepTimeMs()
   {
      return _iSleepTimeMs;
   }

   /**
    * @return the length of time to sleep in Seconds
    */
   public int getSleepTimeSeconds()
   {
      // Integer division drops the fraction, so 7500 ms reports as 7 seconds.
      return _iSleepTimeMs / 1000 ;
   }

   /**
    * not implemented for regular MetricCollectors (override removes error)
    * @param   sNewTimeoutSecs  receive timeout in seconds
    */
   public RMI_ResponseVector setTimeOutReceiveSeconds(String sNewTimeoutSecs)
   {
    RMI_ResponseVector vResponses = new RMI_ResponseVector();

    vResponses.addError(
    SRV_BaseServer.getComponentId()+"METRICCOLLECTOR_INVALID_RECEIVE_TIMEOUT",
     _theConsultant.getConsultantId(), _sMCL_Name);
    return(vResponses);
   }

  /**
    * @return the receive timeout in Ms
    */
   public int getTimeOutReceiveMs()
   {
      return _iTimeoutReceiveMs;
   }

   /**
    * @return the receive timeout in Seconds
    */
   public int getTimeOutReceiveSeconds()
   {
      return _iTimeoutReceiveMs / 1000;
   }

   /**
    * not implemented for regular MetricCollectors  (override removes error)
    * @param   sNewSleepTimeSecs  connect timeout in seconds
    */
   public RMI_ResponseVector setTimeOutConnectSeconds(String sNewSleepTimeSecs)
   {
    RMI_ResponseVector vResponses = new RMI_ResponseVector();

    vResponses.addError(
    SRV_BaseServer.getComponentId()+"METRICCOLLECTOR_INVALID_CONNECT_TIMEOUT",
     _theConsultant.getConsultantId(), _sMCL_Name);
    return(vResponses);
   }

   /**
    * @return the connect timeout in Ms
    */
   public int getTimeOutConnectMs()
   {
      return _iTimeoutConnectMs;
   }

   /**
    * @return the connect timeout in Seconds
    */
   public int getTimeOutConnectSeconds()
   {
      return _iTimeoutConnectMs / 1000;
   }

   /**
    * @return name of the log file WITHOUT the log file directory path portion
    */
   public String getLogFileName()
   {
     // Throws if no log has been created, unlike the log size and level getters, which check for
     // null.
     return _oLog.getShortLogFilename();
   }

   /**
    * this will return the actual log so caller can do logging
    */
   public CMN_Log getLog()
   {
     return _oLog;
   }

   /******************************************************************
    * set the loglevel for the log of this class.
    *
    * @param  sNewLogLevel  the new log level
    */
   public RMI_ResponseVector setLogLevel(String sNewLogLevel)
   {
       if (null != _oLog)
       {
         return(_oLog.setLogLevel(sNewLogLevel));
       }
       return(new RMI_ResponseVector());
   }

   /******************************************************************
    * set the maxlogsize for the log of this class.
    * Limit the size of the log for this collector
    *
    * @param  sNewLogSize  the new size
    */
   public RMI_ResponseVector setLogSize(String sNewLogSize)
   {
       if (null != _oLog)
       {
         return(_oLog.setLogSize(sNewLogSize));
       }
       return(new RMI_ResponseVector());
   }

   /**
    * return max size of log file in bytes
    * @return size in bytes
    */
   public int getLogSize()
   {
     int iRC = 0;

     if (null != _oLog)
     {
       iRC = _oLog.getLogSize();
     }
     return(iRC);
   }

   /**
    * return the currentlog level
    * @return the level
    */
   public int getLogLevel()
   {
      int iRC = 0;

      if (null != _oLog)
      {
        iRC = _oLog.getLogLevel();
      }
      return(iRC);
   }

   /**
    * do gui stuff on startup
    */
   protected void initializeGUI()
   {
     // tell the gui that we have started up
     SRV_BaseServer oServer = SRV_BaseServer.getServer();
     oServer.updateGUI(getUpdateObject(0));
   }
   /**
    * do gui stuff on cleanup
    */
   protected void cleanupGUI()
   {
      // tell the gui that we are down
      SRV_BaseServer oServer = SRV_BaseServer.getServer();
      oServer.updateGUI(getUpdateObject(1));

      if (logLevel(5))
      {
        log("clean up the GUI node for this MetricServer\n");
      }
   }
   /**
    * @return an RMI update object describing this MetricCollector
    */
   public RMI_MetricCollector getUpdateObject(int iAction)
   {
     // createAndFillRMIUpdateObj() is the abstract
     // method for constructing and filling in an object
     // for this particular collector. getUpdateObject()
     // is the method that fills in the stuff that is the same
     // for all MetricCollectors

     RMI_MetricCollector oRC = createAndFillRMIUpdateObj(iAction);

     oRC.sLoadBalancerId      = _theAccessLB.getLoadBalancerId();
     oRC.iSleepTimeSeconds    = getSleepTimeSeconds();
     oRC.iLogLevel            = getLogLevel();
     oRC.iLogSize             = getLogSize();
     oRC.sLogFileName         = getLogFileName();
     oRC.iTimeoutConnectSeconds = getTimeOutConnectSeconds();
     oRC.iTimeoutReceiveSeconds = getTimeOutReceiveSeconds();
     oRC.vMetricList            = getConfiguredMetrics();

     return(oRC);
   }
   /**
    * this will do the create new of an object that corresponds
    * to the MetricCollector type then return it
    * so the parent RMI object can be filled in
    */
   public abstract RMI_MetricCollector createAndFillRMIUpdateObj(
     int iAction);

   /**
    * @return the fudge factor to add in to sleep time
    * for general case returns 0
    */
   protected int getSleepFudgeFactor()
   {
     return 0;
   }

   /**
    * abstract
    */
   protected abstract boolean getAndSetMetrics(
     Enumeration enumTargetSets);

   /**
    * get list of configured metrics (info for GUI)
    * @return vector of strings that are the metric names
    */
   public abstract Vector getConfiguredMetrics();
   /**
    * @return a string containing a nicely formatted string reps
    */
   public String getConfiguredMetricString()
   {
     String sRC = "";
     Vector vTemp = getConfiguredMetrics();

     // The separator goes between entries only, e.g. "cpuload, memload". An empty list gives "".
     for (int i = 0; i < vTemp.size(); i++)
     {
       sRC = sRC + vTemp.elementAt(i);
       if (i < vTemp.size() - 1)
         sRC = sRC + ", ";
     }
     return(sRC);
   }

   /* abstract
    * @return a boolean indicating whether the specific MC can be configured
    * with these fields on the UI
    */
   public abstract boolean requestAndResponseStrIsApplicable();


   /* abstract
    * @return a boolean indicating whether the specific MC can be configured
    * with these fields on the UI
    */
   public abstract boolean retriesIsApplicable();

   /**
    * @return the state value
    */
   public int getState()
   {
     return(_iMCL_State);
   }

   /**
    * @return the state value as a readable string
    */
   public String getStateAsString()
   {
     // This text is shown only for a state value none of the cases match.
     String sRC = "INVALID_STATE=" + _iMCL_State;

     switch(_iMCL_State)
     {
       case MCL_CONSTRUCTED: sRC = "MCL_CONSTRUCTED "; break;
       case MCL_RUNNING:     sRC = "MCL_RUNNING  "; break;
       case MCL_WORKING:     sRC = "MCL_WORKING  "; break;
       case MCL_WAITING:     sRC = "MCL_WAITING  "; break;
       case MCL_SLEEPING:    sRC = "MCL_SLEEPING "; break;
       case MCL_STOPPED:     sRC = "MCL_STOPPED  "; break;
       case MCL_DEAD:        sRC = "MCL_DEAD     "; break;
     }

     return(sRC);
   }

   /**
    * @return true if this is in a run loop waiting for the next iteration
    */
   public boolean isRunning()
   {
     // MCL_CONSTRUCTED, MCL_STOPPED and MCL_DEAD count as not running.
     return( (_iMCL_State == MCL_RUNNING)  ||
             (_iMCL_State == MCL_WORKING)  ||
             (_iMCL_State == MCL_WAITING)  ||
             (_iMCL_State == MCL_SLEEPING)
           );
   }

   /**
    * return flag indicating the collector is NOT working on target sets
    .
    */
   public boolean isNotWorkingOnTargetSets()
   {
     return(_iMCL_State != MCL_WORKING);
   }

   /**
    * called to indicate that the target sets have been modified.
    * The base class only logs the call.
    */
   public void setTargetSetsModified()
   {
     if (logLevel(5))
     {
       log("setTargetSetsModified\n");
     }
     return;
   }

   /**
    * if you return FALSE no start will be done.
    * The base class just returns true to say the caller
    * can go ahead with its start() code
    */
   protected boolean doPreStartInitialize()
   {
     return true;
   }

   /**
    * This is a distinct String instance, not the interned literal, so no other code can lock or
    * notify on it by accident.
    */
   private final String sThreadSynchObj = new String("SynchObj");

   /**
    * start the thread associated with this object,
    * stopping a previously started thread first
     */
   public void start()
   {
     // synchronize so can only be started from one place at a time
     synchronized(sThreadSynchObj)
     {
        if (_thdMetricCollector != null)
        {
          if (logLevel(2))
          {
            log("start found _thdMetricCollector=" +
                    _thdMetricCollector.getName() + ", waiting for it to stop\n");
          }
          setStopNow();
          try
          {
            // Blocks until run() of the old thread reaches its exit block and calls notify; wait
            // releases sThreadSynchObj so that block can get the lock. If no loop is running,
            // nothing notifies and this waits forever.
            sThreadSynchObj.wait();
          }
          catch (InterruptedException e)
          {
          }

          if (logLevel(2))
          {
            log("start DONE waiting for _thdMetricCollector to stop\n");
          }
          // The exiting run() already cleared these fields, but they are reset here as well
          // because an interrupt can end the wait before that happens.
          _thdMetricCollector = null;
          _iMCL_State         = MCL_STOPPED;
        }

        if (doPreStartInitialize())
        {
          // Clears any stop request left from before, before the new thread is started.
          _bStopNow = false;
          // The counter makes each thread name unique across restarts, e.g. "System_0", then
          // "System_1" after a restart.
          _thdMetricCollector = new Thread(this, _sMCL_Name + "_" + _iThreadCnt++);
          _thdMetricCollector.start();

          if (logLevel(2))
          {
            log("started _thdMetricCollector=" + _thdMetricCollector.getName() + "\n");
          }
        }
     }
   }

   /**
    * this waits for any pending modification of this
    * targetset to be complete.
    * While waiting the current state will be saved, then
    * set to MCL_WAITING.
    * When done waiting it will change state back
    * <P>
    * Use synchronize to ensure we have lock on this targetset
    * @param theSet the targetset to be used in the check
    */
   protected void checkOrWaitForTargetSetModify(
     CSL_TargetSet theSet)
   {
     synchronized(theSet)
     {
       // A while loop is used because a wakeup does not mean the modification is done; the flag is
       // checked again after every wait.
       while (theSet.isModificationPending())
       {
         // save the current state so we can reset when done
         int iPrevState = _iMCL_State;
         //set state to waiting while we are waiting
         _iMCL_State = MCL_WAITING;
         // Wakes a thread that may be waiting on this set for the collector to pause, so the
         // pending modification can go ahead.
         theSet.notify();

         if (logLevel(5))
         {
           log(".checkOrWaitForTargetSetModify is waiting\n");
         }
         try
         {
           theSet.wait();
         }
         catch (InterruptedException e)
         {
         }

         // set the state back when done
         _iMCL_State = iPrevState;
       }
       if (logLevel(5))
       {
         log("checkOrWaitForTargetSetModify DONE waiting\n");
       }
     }
   }


   /**
    * collection loop: gets and sets the metrics, then sleeps, until stopped
    */
   public void run()
   {
     _iMCL_State = MCL_RUNNING;

     if (logLevel(3))
       {
         log("run() " + _thdMetricCollector.getName() + "\n");
       }

    int iThisRound = 0;

    if (logLevel(5))
       {
         log("run() " + getClass() +" Entry.\n");
     }

     // ITERATE OVER ALL processing LOOP ************
     while (!_bStopNow)
     {
       // Locks the collector for one full round so that other code synchronizing on this object
       // never sees a half-finished round.
       synchronized(this)
       {
         // these only exist when processing a complete cycle
         _iMCL_State = MCL_WORKING;

         getAndSetMetrics(_theConsultant.getTargetSets());

         _iMCL_State = MCL_RUNNING;
       }

       iThisRound++;

       // The round counter cycles through 0, 1 and 2, but nothing reads it.
       if (3 <= iThisRound)
       {
         iThisRound = 0;
       }

       _iMCL_State = MCL_SLEEPING;
       // The subclass fudge factor is added to every sleep. For example, 7000 + 31 gives a 7031 ms
       // pause for the system collector.
       CMN_Utilities.pSleep(_iSleepTimeMs+getSleepFudgeFactor());
       _iMCL_State = MCL_RUNNING;
     }

    _iMCL_State = MCL_STOPPED;

    if (logLevel(2))
       {
         log("_thdMetricCollector " + _thdMetricCollector.getName()
                 + " Exiting\n");
       }

     // Clears the stop flag and the thread reference under the start lock, then wakes a start()
     // that is waiting for this loop to end.
     synchronized(sThreadSynchObj)
     {
       _bStopNow           = false;
       _thdMetricCollector = null;
       sThreadSynchObj.notify();
     }
     // don't stop the thread just leave so run can be called again
   }

   /**
    * do anything needed for cleanup when destroy()
    * is called for a particular loadbalancer.
    * This might be closing files, stopping threads etc
    */
   public void cleanup()
   {
     if (logLevel(5))
     {
       log("Doing generic cleanup\n");
     }

     cleanupGUI();
   }

   /**
    * @return true if want (or =) current loglevel passed in or false
    */
   protected boolean logLevel(int iLevelRequested)
   {
     // This requires a log to exist; every guarded log call depends on it.
     return( _oLog.getLogLevel() >= iLevelRequested);
   }

   /**
    * convenience function used to write to the  log
    * @param sMsg msg to write.
    */
   protected void log(
     String sMsg)
   {
     _oLog.write(_sMCL_Name + ":" +getStateAsString() + sMsg);
   }


   /**
   * saves the settings of this collector as an XML element
   *
   * @return Element
   */
  public Element saveToXML(Document oDoc)
  {
	  Element oMain = oDoc.createElement("metriccollector");

	  // Values are written in whole seconds, matching what loadAttributesFromXML passes back to
	  // the seconds setters.
	  oMain.setAttribute("connecttimeout", String.valueOf(_iTimeoutConnectMs/1000));
	  oMain.setAttribute("receivetimeout", String.valueOf(_iTimeoutReceiveMs/1000));
	  oMain.setAttribute("sleeptime", String.valueOf(_iSleepTimeMs/1000));
	  oMain.setAttribute("loglevel", String.valueOf((_oLog==null) ? 1 : _oLog.getLogLevel()));
      // With no log, the default size 1048576 is written. A size of zero or less is written as
      // "unlimited".
      oMain.setAttribute("logsize", (_oLog == null) ? String.valueOf(1048576)
                                         : (_oLog.getLogSize() > 0)
                                             ? String.valueOf(_oLog.getLogSize())
                                             : "unlimited");

	  return(oMain);
  }

  /**
   * This version calls the other version
   *
   * @return Element
   */
  public RMI_ResponseVector loadFromXML(Element oConfig)
  {
  	RMI_ResponseVector vReturn = loadAttributesFromXML(oConfig);

  	return vReturn;
  }

  /**
   * Gets attributes out of the XML and updates the collector
   */
  public RMI_ResponseVector loadAttributesFromXML(Element oConfig)
  {
    RMI_ResponseVector vReturn = new RMI_ResponseVector();

    String sSleep = CMN_XMLUtilities.getOptionalAttribute(oConfig, "sleeptime");
    String sLoglevel = CMN_XMLUtilities.getOptionalAttribute(oConfig, "loglevel");
    String sLogsize  = CMN_XMLUtilities.getOptionalAttribute(oConfig, "logsize");
    String sConnectTimeout = CMN_XMLUtilities.getOptionalAttribute(oConfig, "connecttimeout");
    String sReceiveTimeout = CMN_XMLUtilities.getOptionalAttribute(oConfig, "receivetimeout");

    // Missing attributes keep their current values. Every setter's responses are merged, so one
    // bad value does not stop the rest from loading.
    if (sSleep != null)
    {
      vReturn.addVector(setSleepTimeSeconds(sSleep));
    }
    if (sLoglevel != null)
    {
      vReturn.addVector(setLogLevel(sLoglevel));
    }
    if (sLogsize != null)
    {
      vReturn.addVector(setLogSize(sLogsize));
    }
    if (sConnectTimeout != null)
    {
      vReturn.addVector(setTimeOutConnectSeconds(sConnectTimeout));
    }
    if (sReceiveTimeout != null)
    {
      vReturn.addVector(setTimeOutReceiveSeconds(sReceiveTimeout));
    }

    return(vReturn);

  }

}

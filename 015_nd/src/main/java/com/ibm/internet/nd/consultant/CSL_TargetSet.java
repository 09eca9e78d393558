package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_CompareUtil;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_MBeanInterface;
import com.ibm.internet.nd.common.CMN_MBeanUtilities;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.common.CMN_XMLMissingAttributeException;
import com.ibm.internet.nd.common.CMN_XMLObject;
import com.ibm.internet.nd.common.CMN_XMLUtilities;
import com.ibm.internet.nd.common.CMN_intWrapper;
import com.ibm.internet.nd.metriccollector.MCL_MetricCollector;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_Target;
import com.ibm.internet.nd.rmi.RMI_TargetSet;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents the combination of targets and metrics used in a load
 * balancing algorithm.<p>
 *
 * Target sets are contained in Consultants, and contain Targets and Metrics.<p>
 */
public class CSL_TargetSet implements CMN_MBeanInterface, 
		      		      CSL_TargetSetMBean,
		      		      CMN_XMLObject
{
  // ********************** MBEAN STUFF ***************
  public String getMBeanObjectType() { return "TargetSet"; }
  public String getMBeanObjectName() { 
    return SRV_BaseServer.getServer().getJMXDomain() 
  	+ ":object="          + getMBeanObjectType() 
  	+ ", "         + "ConsultantId" 
                  + "=" + _myConsultant.getConsultantId() 
                  + ", "         + "TargetSetId" 
                  + "=" + _sTargetSetId; 
  }

  /**
  * RMI method used to register this TargetSet <br>
  * as a DynamicMBean <br>
  * <p>
  * @return RMI_ResponseVector the result of the registration
  */
  public RMI_ResponseVector registerMBean()
  {  
    // Nothing is registered until the owning consultant is registered. In that case the returned
    // response is empty.
    RMI_ResponseVector rrv = new RMI_ResponseVector();

    // don't bother if consultant hasn't been registered
    if (_myConsultant.isRegistered()) {
      // Register THIS
      CSL_Metric theMetric;
      CSL_Target theTarget;
  
      rrv.addVector(CMN_MBeanUtilities.registerMBean(this));
  
      for (Enumeration e = getMetricsEnum(); e.hasMoreElements();) {
        theMetric = (CSL_Metric)e.nextElement();
        rrv.addVector(theMetric.registerMBean());
      }
  
      // Proposed metrics that are not yet committed are registered too, so they are visible before
      // commitMetrics runs.
      for (Enumeration e = _htProposedMetrics.elements(); e.hasMoreElements();) {
        theMetric = (CSL_Metric)e.nextElement();
        rrv.addVector(theMetric.registerMBean());
      }
  
      for (Enumeration e = _hTargetsHash.elements(); e.hasMoreElements();) {
        theTarget = (CSL_Target)e.nextElement();
        rrv.addVector(theTarget.registerMBean());
      }
    }

    return rrv;
  }
  
  /**
  * RMI method used to unregister this TargetSet <br>
  * as a DynamicMBean <br>
  * <p>
  * @return RMI_ResponseVector the result of the unregistration
  */
  public RMI_ResponseVector unregisterMBean()
  {  
    RMI_ResponseVector rrv = new RMI_ResponseVector();
    CSL_Metric theMetric;
    CSL_Target theTarget;
    Hashtable overIndexedCollectors = null;
    Object[] metricsToDelete = null;
    Object[] targetsToDelete = null;
    int i = 0;

    // delete targets via protected method
    targetsToDelete = _hTargetsHash.values().toArray();
    for (i = 0; i < targetsToDelete.length; i++) {
      theTarget = (CSL_Target)targetsToDelete[i];
      deleteTarget(theTarget);
    }

    // put the metric collectors on a list that will be "reset"
    overIndexedCollectors = new Hashtable();
    // Collectors are gathered by name before their metrics are unregistered. Each distinct
    // collector is therefore told only once that its target sets changed.
    for (i = 0; i < _iNumMetrics; i++) {
      theMetric = _aMetricsArray[i];
      overIndexedCollectors.put(theMetric.getMetricCollector().getMCL_Name(), theMetric.getMetricCollector());
      unregisterMetric(theMetric);
    }
    
    // unregister proposed metrics
    metricsToDelete = _htProposedMetrics.values().toArray();
    for (i = 0; i < metricsToDelete.length; i++) {
      theMetric = (CSL_Metric)metricsToDelete[i];
      unregisterMetric(theMetric);
    }

    // trigger a metric index reset
    for (Enumeration e = overIndexedCollectors.elements(); e.hasMoreElements();) {
      MCL_MetricCollector deleteThisCollector = (MCL_MetricCollector)e.nextElement();
      deleteThisCollector.setTargetSetsModified();
    }

    // Unregister THIS
    rrv.addVector(CMN_MBeanUtilities.unregisterMBean(this));

    return rrv;
  }
  // ********************** END MBEAN STUFF ***************

  private static int CSL_WEIGHTBOUND_DEFAULT = 20;
  public static int getDefaultWeightBound() {
    return CSL_WEIGHTBOUND_DEFAULT;
  }

  // parent pointers
  protected CSL_AccessLB _myLoadBalancer;
  protected CSL_Consultant _myConsultant;

     private  Hashtable _hTargetsHash;
  
  private CSL_Metric[] _aMetricsArray;

  private boolean _bAllTargetsDown = false;

  private Vector _vMetrics;

  protected Hashtable _htProposedMetrics;

  protected String _sTargetSetId;
  /**
   * Weight bound value, as specified in Dispatcher
   * 
   */
  protected int _iWeightBound = CSL_TargetSet.CSL_WEIGHTBOUND_DEFAULT;
  
  private int _iNumMetrics = 0;

  private boolean _bInitialized = false;

  private CSL_WeightCrunchInfo _theCrunchInfo;

  private boolean _bRegistered = false;

  public boolean isRegistered() { return _bRegistered; }
  public void setRegistered(boolean bRegistered) {
    _bRegistered = bRegistered;
  }

  /* ******************** CONSTRUCTORS  ************************** */
  public CSL_TargetSet(CSL_Consultant c, CSL_TargetSetData tsd) 
  {
    _sTargetSetId = tsd.targetSetID;
    _myLoadBalancer = c.getLoadBalancer();
    _myConsultant = c;
    _hTargetsHash = new Hashtable();
    _bAllTargetsDown = false;
    _vMetrics = new Vector();
    _iNumMetrics = 0;
    _htProposedMetrics = new Hashtable();

    // Create and Commit default metrics for this target set
    initializeDefaultMetrics();

    // The "crunch info" is various stuff created during the actual
    // weight calculation.
    _theCrunchInfo= new CSL_WeightCrunchInfo(_sTargetSetId);

    _bInitialized = true;
  }

  /* ******************************************************************* */
  /**
   * Private method that creates and initializes the metrics this
   * target set needs.  Uses CSL_AccessLB to get default MetricData
   * objects, then creates, commits, and registers the metric for
   * later use.
   */
  private void initializeDefaultMetrics() 
  {	
    CSL_Metric theNewMetric;

    Hashtable markedForReindex = new Hashtable();
    
    // _iNumMetrics and _aMetricsArray are sized from the default metric data. Each metric's
    // metricNum equals its array position.
    CSL_NewMetricData[] aNMD = _myLoadBalancer.getDefaultMetricData();
    _iNumMetrics = aNMD.length;
    _aMetricsArray = new CSL_Metric[_iNumMetrics];
    CSL_NewMetricData nmd;

    for (int i = 0; i < aNMD.length; ++i) {
      
      nmd = aNMD[i];
      theNewMetric = new CSL_Metric(this, nmd);
      _aMetricsArray[i] = theNewMetric;
      theNewMetric.setMetricNum(i);
      
         // The _vMetrics vector is used for the GUI update objects.
         _vMetrics.addElement(theNewMetric);
      // A collector is assigned before commit(), and the collector is read back below for
      // re-indexing.
      _myConsultant.findAndSetMetricCollectorFor(this, theNewMetric);

      theNewMetric.commit();

      // register mbean      
      registerMetric(theNewMetric); 

      markedForReindex.put(theNewMetric.getMetricCollector().getMCL_Name(), theNewMetric.getMetricCollector());
    }
      // The collectors are flagged only after all default metrics exist, so each collector
      // re-indexes once with the complete set.
      for (Enumeration e = markedForReindex.elements(); e.hasMoreElements();) {
        MCL_MetricCollector reindexThisCollector = (MCL_MetricCollector)e.nextElement();
        reindexThisCollector.setTargetSetsModified();
      }
  }

  /* ******************************************************************* */
   public RMI_TargetSet getUpdateObject(int mask) {
    RMI_TargetSet rts;

    rts = createRMITargetSet(mask);
    rts.sLoadBalancerId=_myConsultant.getConsultantId();
    rts.sTargetSetId = _sTargetSetId;
    rts.iWeightBound = _iWeightBound;

    RMI_Target rtTmp = null;    

    CSL_Target tmpTgt;
    CSL_Metric tmpMet;

    for (Enumeration e = _vMetrics.elements(); e.hasMoreElements();) {
      tmpMet = (CSL_Metric)e.nextElement();
      rts.vMetrics.add(tmpMet.getUpdateObject(2));
    }

    for (Enumeration e = _hTargetsHash.elements(); e.hasMoreElements();) {
      tmpTgt = (CSL_Target)e.nextElement();
      rtTmp = tmpTgt.getUpdateObject(2);
      // insert where it belongs, keeping the targets sorted by id
      int insertAt = 0;
      for (Enumeration e1 = rts.vTargets.elements();
	  (insertAt < rts.vTargets.size()) && (rtTmp.sTargetId.compareTo(((RMI_Target)rts.vTargets.get(insertAt)).sTargetId) > 0);
          ++insertAt);
      rts.vTargets.add(insertAt,rtTmp);
    }    

    return rts;
   }

  /* ******************************************************************* */
  public RMI_TargetSet createRMITargetSet(int mask) {
     return new RMI_TargetSet(mask);
  }

  public CSL_Consultant getConsultant() {
    return _myConsultant;
  }

  /* ******************** TARGETSET INFO METHODS ************************** */

  public int getTargetSetWeightBound() {
    return getWeightBound();
  }

  /**
   * Returns the weight bound value currently set for the target set.
   * 
   * @return int the weight bound value currently set for the target set
   */
  public int getWeightBound() {
    return _iWeightBound;
  }


  /**
   * Zero and negative values are rejected as in the String path; other values are stored by
   * setWeightBound.
   */
  public String setTargetSetWeightBound(int iWeightBound) {
    RMI_ResponseVector rrv = new RMI_ResponseVector();

    return CMN_XMLUtilities.toXML((iWeightBound <= 0 ? rrv.addError("ERROR_INVALID_NUMBER", String.valueOf(iWeightBound)) : setWeightBound(iWeightBound)).saveToXML(CMN_XMLUtilities.getDocument()));
  }

  public RMI_ResponseVector setWeightBound(String sWeightBound) {
    try {
      int iWeightBound = Integer.parseInt(sWeightBound);
      // Zero, negative and non-numeric values are rejected here. The int overload below does no
      // checking of its own.
      if (iWeightBound <= 0) {
        return (new RMI_ResponseVector()).addError("ERROR_INVALID_NUMBER", sWeightBound);
      } else {
        return setWeightBound(iWeightBound);
      }
    } catch (NumberFormatException nfe) {
      return (new RMI_ResponseVector()).addError("ERROR_INVALID_NUMBER", sWeightBound);
    }
  }

  /**
   * Callers must pass a positive value. This overload stores any int as given.
   */
  public RMI_ResponseVector setWeightBound(int iWeightBound) {
    // validation is done before call

    _iWeightBound = iWeightBound;
    RMI_ResponseVector rrv = new RMI_ResponseVector();
    return rrv.addSuccess(SRV_BaseServer.getServer().getComponentId() + "TARGETSET_SET_WEIGHTBOUND_SUCCESS",
 			  _myConsultant.getConsultantId(), _sTargetSetId, String.valueOf(iWeightBound));
  }

  /**
   * Returns the target set id of this object
   * 
   * @return String target set id
   */
  public String getTargetSetId() {
    return _sTargetSetId;
  }
   
  /**
   * Returns the number of metrics this target set uses
   * 
   * @return int the number of metrics this target set uses
   */
  public int getNumMetrics() {
    return _iNumMetrics;
  }
  public CSL_Metric[] getMetricsArray() {
    return _aMetricsArray;
  }

  public Enumeration getMetricsEnum() {
    return _vMetrics.elements();
  }

  /**
   * Returns only the metrics served by the consultant's metric server
   * collector, as a Vector collection.
   */
  public Vector getSystemMetrics() {
    Vector v = new Vector();
    for ( Enumeration e = getMetricsEnum() ;e.hasMoreElements() ;) {
      CSL_Metric tmpMetric = (CSL_Metric)e.nextElement();
      if ( tmpMetric.getMetricCollector() == _myConsultant.getMetricServerCollector() ) {
        v.addElement(tmpMetric);
      }
    }
    return v;
  }

  /**
   * Returns true if this target set has been initialized, or false if not
   * yet initialized.
   * 
   * @return boolean true if the target set has been initialized
   * 
   * @see com.ibm.internet.nd.consultant.CSL_WeightCrunchInfo
   */
  public boolean isInitialized() {
    return _bInitialized;
  }

  public boolean allTargetsDown() {
    return _bAllTargetsDown;
  }

  public void setAllTargetsDown(boolean b) {
    _bAllTargetsDown = b;
    if (logLevel(5)) {
      log((new StringBuffer()).append("setAllTargetDown _bAllTargetsDown="+_bAllTargetsDown+"\n").toString());
    }
  }




  /**
   * Returns true if this target set uses the metric whose string id is specified.
   * If the metric is used, the CMN_intWrapper object passed in will have
   * its value set to the metric number (used as an index into an array)
   * for this metric.
   *
   * @param sMetricId id of the metric to check this target set for usage
   * @param siArgMetricNumForThisTargetSet receives the metric number if the metric is used
   *
   * @return boolean true if the metric is used by this target set
   */
   public boolean containsThisMetric(String sMetricId, CMN_intWrapper siArgMetricNumForThisTargetSet) {
    CSL_Metric theMetric = getMetric(sMetricId);
    if (null != theMetric) {
      siArgMetricNumForThisTargetSet.setValue(theMetric.getMetricNum());
      if (logLevel(5)) {
        log((new StringBuffer()).append("containsThisMetric returns TRUE for metric=").append(sMetricId)
            .append(" siArgMetricNumForThisTargetSet=").append(siArgMetricNumForThisTargetSet.getValue())
            .append("\n").toString());
      }            
      return true;
    }

    if (logLevel(5)) {
      log((new StringBuffer()).append("containsThisMetric returns FALSE for metric=").append(sMetricId).append("\n").toString());
    }
    return false;
  }


   /**
   * Returns the metric object used by this target set whose metric id is specified.
   * Returns null if the metric is not used by this target set.
   *
   * @param sMetricId id of the metric to obtain an object reference for
   *
   * @return com.ibm.internet.nd.consultant.CSL_Metric the metric object requested, or null
   *
   * @see #containsThisMetric(String, CMN_intWrapper)
   */
    public CSL_Metric getMetric(String sMetricId) {
    CSL_Metric theMetric = null;
    for (int i = 0; i < _iNumMetrics; i++) {
      // Null slots are skipped. Only the first _iNumMetrics entries are searched, and the first
      // match wins.
      if ((null != _aMetricsArray[i]) && _aMetricsArray[i].hasSameMetricIdAs(sMetricId)) {
        theMetric = _aMetricsArray[i];
        break;
      }
    }

    if (logLevel(5)) {
      log((new StringBuffer()).append("getMetric returns Metric=[").append(theMetric).append("]\n").toString());
    }
    return theMetric;
  }

  /*---------- METRIC TABLE STUFF ----------------*/
  protected boolean _bModificationPending = false;
  public boolean isModificationPending() {
    return _bModificationPending;
  }
  /**
   * Blocks on this object's monitor until every configured metric collector reports it is not
   * working on target sets. The wait is released by notifyAll from commitMetricsCleanup, refresh,
   * or the success path here. _bModificationPending is set first so callers polling
   * isModificationPending can see that a change is queued.
   */
  public synchronized RMI_ResponseVector commitMetrics() {
    // mark that a modification of this target set is pending
    _bModificationPending = true;

    // wait until no TGSETS are being processed
    while(!isSafe2ModifyTargetSets(_myConsultant.getConfiguredMetricCollectors())) {
      if (logLevel(5)) {
        log("commitMetrics is waiting\n");
      }
      // InterruptedException is swallowed and the loop re-tests the condition, so an interrupt
      // never ends the wait early.
      try {
        wait();
      }
      catch (InterruptedException ie) {}
    }

    if (logLevel(5)) {
      log("commitMetrics DONE waiting\n");
    }

    RMI_ResponseVector rrv = new RMI_ResponseVector();
    int iNumNewMetrics = _htProposedMetrics.size();
    // With no proposed metrics nothing is replaced. The cleanup clears the pending flag and wakes
    // waiters, so other threads in wait() are not left blocked.
    if (0 == iNumNewMetrics) {
      commitMetricsCleanup("TARGETSET_NO_METRICS_SPECIFIED");
      rrv.addError(SRV_BaseServer.getServer().getComponentId() + "TARGETSET_NO_METRICS_SPECIFIED");
      return rrv;
    }
    else {
      // check the proportions of the proposed metrics and number them
      CSL_Metric rgNewMetrics[] = new CSL_Metric[iNumNewMetrics];
      int iTotalProportion = 0;
      Enumeration e;
      int iCounter = 0;
      // Proposed metrics are numbered 0..n-1 in hashtable enumeration order. That number becomes
      // the metric's index into the per-target metric value buckets, so the order of
      // _aMetricsArray must match it.
      for (e = _htProposedMetrics.elements(); e.hasMoreElements();) {
        CSL_Metric theMetric = (CSL_Metric)e.nextElement();
        iTotalProportion += theMetric.getProportion();
        rgNewMetrics[iCounter] = theMetric;
	// this is a new metric setting its metric index
	theMetric.setMetricNum(iCounter);
        iCounter++;
      }
      // Proportions must add to exactly 100. For example, 50+30+20 passes, but 50+30+30 is
      // rejected. The currently committed metrics stay in place.
      if (100 != iTotalProportion) {
        commitMetricsCleanup("TARGETSET_PROPORTIONS_NOT_100");
        rrv.addError(SRV_BaseServer.getServer().getComponentId() + "TARGETSET_PROPORTIONS_NOT_100");
        return rrv;
      }

      // Collector lookup stops at the first error. The cleanup below then unregisters all proposed
      // metrics and leaves the committed set unchanged.
      for (e = _htProposedMetrics.elements(); e.hasMoreElements();) {
        rrv.addVector(_myConsultant.findAndSetMetricCollectorFor(this, (CSL_Metric)e.nextElement()));
        if (rrv.containsError()) {
          break;
        }
      }

      if (rrv.containsError()) {
        commitMetricsCleanup("TARGETSET_METRICS_NOT_CHANGED");
        rrv.addError(SRV_BaseServer.getServer().getComponentId() + "TARGETSET_METRICS_NOT_CHANGED",
 	_myConsultant.getConsultantId(), _sTargetSetId);
        return rrv;
      }
    
      // add a new metric bucket for new metrics to each existing target
      CSL_Target theTarget;
      // Each target gets a value bucket sized to the new metric count before the metric array is
      // swapped. This keeps metric numbers 0..n-1 valid as indices when the collectors next run.
      for (e = getTargetsEnum(); e.hasMoreElements();) {
        theTarget = (CSL_Target)e.nextElement();
        if (logLevel(5)) {
          log("setMetrics  makeNewMetricValsBucket "+iNumNewMetrics+"\n");
        }
        theTarget.makeNewMetricValsBucket(iNumNewMetrics);
      }

      for (int i = 0; i < _iNumMetrics; i++) {
        // unregister the current metric in the target set
        unregisterMetric(_aMetricsArray[i]);
      }
      // remember the old collectors before we change the metrics      
      Vector okCollectors = _myConsultant.getConfiguredMetricCollectors();

      _iNumMetrics = iNumNewMetrics;
      // set the new metrics into the target set
      _aMetricsArray = rgNewMetrics;
 
      _vMetrics = new Vector(_iNumMetrics);
      // fill the vector holding gui info
      for (int i = 0; i < _iNumMetrics; i++) {
        _vMetrics.addElement(_aMetricsArray[i]);
      }

      // now deal with metric collectors
      CSL_Metric theMetric;
      Hashtable markedForReindex = new Hashtable();
      // now the real "commit"
      for (int i = 0; i < _iNumMetrics; i++) {
        theMetric = _aMetricsArray[i];
        // Proposed metrics were already registered as MBeans while pending. They are unregistered
        // here so that registerMetric can register each one again after commit without a
        // duplicate.
        unregisterMetric(theMetric);
        // indicates ok to save/load from xml
        theMetric.commit();
	// register metric and collect any problems
	rrv.addVector(registerMetric(theMetric));        

        // mark the metric collectors for future indexing (below)
        markedForReindex.put(theMetric.getMetricCollector().getMCL_Name(), theMetric.getMetricCollector());
      }

      // trigger all metric collectors involved to update TargetSet info
      for (e = markedForReindex.elements(); e.hasMoreElements();) {
        MCL_MetricCollector reindexThisCollector = (MCL_MetricCollector)e.nextElement();
        reindexThisCollector.setTargetSetsModified();
      }
      // The pending state is cleared and waiters are woken before dropped collectors are stopped.
      // The collector shutdown below therefore runs while this object's monitor is still held, but
      // no waiter is left blocked.
      _htProposedMetrics.clear();
      _bModificationPending = false;
      notifyAll();

      // stop and remove collectors no longer configured
      Vector netDroppedCollectors = CMN_CompareUtil.vectorDiff(okCollectors, _myConsultant.getConfiguredMetricCollectors());
      for (Enumeration illegalCollectors = netDroppedCollectors.elements(); illegalCollectors.hasMoreElements();) {
        MCL_MetricCollector deleteThisCollector = (MCL_MetricCollector)illegalCollectors.nextElement();
        deleteThisCollector.setStopNow();
        deleteThisCollector.cleanup();
        _myConsultant.removeMetricCollector(deleteThisCollector);
      }
    }
    
    if (logLevel(5)) {
      log((new StringBuffer()).append("commitMetrics targetSet=").append(this.toString()).toString());
    }
    if (! rrv.containsError()) {
      SRV_BaseServer.updateGUI(getUpdateObject(2));
    }    

    return rrv;
   }

   /**
    * This is the shared exit for every failed commit. It discards all proposed metrics, clears the
    * pending flag and wakes threads waiting in commitMetrics or refresh. It must run with the
    * monitor held, because notifyAll requires it.
    */
   private void commitMetricsCleanup(String s) {
      for (Enumeration e = _htProposedMetrics.elements(); e.hasMoreElements();) {
        unregisterMetric((CSL_Metric)e.nextElement());
      }
      _htProposedMetrics.clear();
      _bModificationPending = false;
      notifyAll();
      if (logLevel(5)) {
        log((new StringBuffer()).append("commitMetricsCleanup ").append(s).append("\n").toString());
      }
  }

    public String commitTargetSetMetrics() {
   RMI_ResponseVector rrv = new RMI_ResponseVector();
   rrv.addVector(commitMetrics());
   return CMN_XMLUtilities.toXML(rrv.saveToXML(CMN_XMLUtilities.getDocument()));
  }


  RMI_ResponseVector doRefreshWork() {
    // override in derived classes
    return new RMI_ResponseVector();
  }

  /**
   * Only the collectors of the current metrics are checked, each listed once, so a refresh does
   * not wait on collectors that do not belong to this set. After doRefreshWork those collectors
   * are flagged so they re-index this set.
   */
  public synchronized RMI_ResponseVector refresh() {
    // mark that a modification of this target set is pending
    _bModificationPending = true;

    // get collectors for all metrics in target set

    Enumeration e = getMetricsEnum();

    Vector modifyMetricCollectors = new Vector(_iNumMetrics);
    while(e.hasMoreElements()) {
      MCL_MetricCollector mc =  ((CSL_Metric)e.nextElement()).getMetricCollector();
      if (!modifyMetricCollectors.contains(mc)) {
        modifyMetricCollectors.add(mc);
      }
    }

    // wait until no TGSETS are being processed
    while(!isSafe2ModifyTargetSets(modifyMetricCollectors)) {
      if (logLevel(5)) {
        log("refresh is waiting\n");
      }
      try {
        wait();
      }
      catch (InterruptedException ie) {}
    }
    if (logLevel(5)) {
      log("refresh DONE waiting\n");
    }

    // now looks safe to work on target set
    RMI_ResponseVector rrv = doRefreshWork();
    for (int i = 0; i < modifyMetricCollectors.size(); i++) {
      ((MCL_MetricCollector)modifyMetricCollectors.elementAt(i)).setTargetSetsModified();
    }

    _bModificationPending = false;
    notifyAll();
    return rrv;
  }




   /**
    * Returns true for an empty vector. The scan stops at the first collector that is still working
    * on target sets.
    */
   synchronized boolean isSafe2ModifyTargetSets(Vector v) {
    boolean bAllWaiting = true;

    for (int i = 0; i < v.size(); i++) {
      MCL_MetricCollector mc = (MCL_MetricCollector)v.elementAt(i);
      bAllWaiting = bAllWaiting && mc.isNotWorkingOnTargetSets();
      if (!bAllWaiting) {
        break;
      }
    }
    if (logLevel(5)) {
      log((new StringBuffer()).append("isSafe2ModifyTargetSets returns").append(bAllWaiting).append("\n").toString());
    }

    return bAllWaiting;
  }

  /* ******************** TARGET STUFF ************************** */

  /**
   * Gets the current number of targets contained in this target set
   * 
   * @return int the number of targets contained in this target set
   */
  public int getNumTargets() {
     return _hTargetsHash.size();
  }

  /**
   * Orders targets by id, ignoring case. Objects that are not CSL_Target are compared by toString
   * instead.
   */
  private class TargetSorter implements Comparator {
    public int compare(Object a, Object b) {
      try {
        // The String overload is chosen here, because both arguments are Strings.
        return compare(((CSL_Target)a).getTargetId(),((CSL_Target)b).getTargetId());
      }
      catch (ClassCastException e) {
        return compare(a.toString(),b.toString());
      }
    }
    public int compare(String a, String b) {
      return a.compareToIgnoreCase(b);
    }
  }
  
  /**
   * Method used to get an enumeration of the targets contained in the target set.
   * 
   * @return Enumeration, the enumeration of target objects contained in the target set
   */
  public Enumeration getTargetsEnum() {
     return _hTargetsHash.elements();
  }
  public Collection getTargetsCollection()
  {
    return _hTargetsHash.values();
  }

  public Enumeration getTargetsEnum(boolean sort) {
    if (sort) {
      return CMN_Utilities.sortHashTable(_hTargetsHash, new TargetSorter());
    }
    return getTargetsEnum();
  }

  /* ---- CSL_TARGET ACCESS METHODS  ---- */

  /**
   * Returns the target object contained in this target set knowing the target id
   * 
   * @param sTargetId id of target to retrieve
   * 
   * @return com.ibm.internet.nd.consultant.CSL_Target the target object requested 
   */
  public CSL_Target getTarget(String sTargetId) {
    return (CSL_Target)_hTargetsHash.get(sTargetId);
  }

  /**
   * Returns the weight crunch information object used for this target set,
   * after loading it with the current state of this target set.
   * 
   * @return com.ibm.internet.nd.consultant.CSL_WeightCrunchInfo the crunch information for this target set
   */
 public CSL_WeightCrunchInfo getCrunchInfo() {
    // update weight crunching instance
    _theCrunchInfo.loadCrunchInfo(this);
    return _theCrunchInfo;
  }

  /**
   * Adds the specified target to this target set, given the target id,
   * IP address, and port number.  This is used primarily for command-based updates.<p>
   * 
   * Returns a String of xml representing any success or failure from this operation.
   * 
   * @param sTargetId String, the string id of the target to be added
   * @param sTargetIpAddress String, the IP address of the target to be added
   * @param portNumber int, the port number of the target to be added
   * 
   * @return String, an xml string containing any success/failure returns
   * from adding the target to this target set
   */
  public String addTarget(String sTargetId, String sTargetIpAddress, int portNumber) {
    RMI_ResponseVector rrv = new RMI_ResponseVector();
    rrv.addVector(addTarget(new CSL_NewTargetData(sTargetId, new CMN_IpAddr(sTargetIpAddress), portNumber)));
    return CMN_XMLUtilities.toXML(rrv.saveToXML(CMN_XMLUtilities.getDocument()));    
  }

  /**
   * This overload ignores the element and adds nothing. The loadFromXML path calls it, so a target
   * missing from the set is not created from XML.
   */
  public RMI_ResponseVector addTarget(Element eTarget) {
     // not implemented; returns an empty response
     return new RMI_ResponseVector();

  }
  public RMI_ResponseVector addTarget(CSL_NewTargetData ntd) {
    RMI_ResponseVector rrv = new RMI_ResponseVector();

      try {
        rrv.addVector(putTarget(new CSL_Target(this, ntd)));
      } catch (UnknownHostException uhe) {
        // The error reports the address that could not be resolved when the target was built.
        rrv.addError("INVALID_ADDRESS", ntd._oTargetIpAddress.toString());
      }
      return rrv;
    }


  /**
   * Returns true if the target set contains the target specified, false otherwise.
   * 
   * @param target the target object to check for containment in this target set
   * 
   * @return boolean true if this target set contains the target specified
   */
  public boolean containsTarget(CSL_Target target) {
    return _hTargetsHash.containsKey(target.getTargetId());
  }


  /**
   * Removes the target with the specified id from this target set.
   * Returns an xml string indicating success or failure of this operation.
   * 
   * @param sTargetId String, the id of the target to remove from this target set
   * 
   * @return String, xml indicating success or failure of this operation
   */
    public String removeTarget(String sTargetId) {
    RMI_ResponseVector rrv = new RMI_ResponseVector();

    CSL_Target target = getTarget(sTargetId);
    if (null != target) {
      rrv.addVector(removeTarget(target));
    } else {
      rrv.addError(SRV_BaseServer.getServer().getComponentId() + "INVALID_TARGET",
    	_myConsultant.getConsultantId(), _sTargetSetId, sTargetId);
    }
    return CMN_XMLUtilities.toXML(rrv.saveToXML(CMN_XMLUtilities.getDocument()));    
  }


  /**
   * Removes the specified target from this target set.
   * 
   * @param target the target to remove from this target set
   * 
   * @return the response indicating success or failure of this operation
   */
      public RMI_ResponseVector removeTarget(CSL_Target target) {
    RMI_ResponseVector rrv = new RMI_ResponseVector();
    rrv.addVector(deleteTarget(target));
    return rrv;
  }


  /* ---- SUPPORTING METHODS  ---- */
  /* synchronized for threads adding/removing things to tables */
  /**
   * Adds a target to this target set.  An error is returned if a target
   * with the same id already exists.<p>
   * 
   * Sets the target set on the target and registers it as an MBean.  Also
   * adds the target object to targets contained in this target set.
   * 
   * @param target the target object to be added to this target set
   */
  public final synchronized RMI_ResponseVector putTarget(CSL_Target target) {
    RMI_ResponseVector rrv = new RMI_ResponseVector();

    // The target set is assigned before the duplicate check. This happens even when the put is
    // rejected because the id already exists.
    target.setTargetSet(this);

    // Target ids are unique within a set. A second put with the same id is reported as
    // TARGET_EXISTS and does not replace the stored target.
    if (null == _hTargetsHash.get(target.getTargetId())) {
      _hTargetsHash.put(target.getTargetId(), target);

      target.registerMBean();

      if (logLevel(5)) {
        log((new StringBuffer()).append("putTarget put NEW target targetSet:target=").append(_sTargetSetId).append(":").append(target.getTargetId()).append("\n").toString());
      }

      rrv.addSuccess(SRV_BaseServer.getServer().getComponentId() + "TARGETSET_ADD_TARGET_SUCCESS",
         _myConsultant.getConsultantId(), _sTargetSetId, target.getTargetId());    
    }
    else {
      rrv.addError(SRV_BaseServer.getServer().getComponentId() + "TARGET_EXISTS",
          _myConsultant.getConsultantId(), _sTargetSetId, target.getTargetId());    
      if (logLevel(5)) {
        log((new StringBuffer()).append("putTarget ERROR target exists targetSet:target=").append(_sTargetSetId).append(":").append(target.getTargetId()).append("\n").toString());
      }
    }
    return rrv;
  }
  
  /* synchronized for threads adding/removing things to tables */
  /**
   * Removes a target from this target set.  If the target exists, unregisters
   * it as an MBean and removes it from the targets contained in this target set.
   * If the target does not exist, returns an error.
   * 
   * @param target the target object to be removed from the target set
   */
   final synchronized RMI_ResponseVector deleteTarget(CSL_Target target) {
     RMI_ResponseVector rrv = new RMI_ResponseVector();
    // Lookup is by id, so a different object that has the same id removes the stored target. The
    // passed object is then unregistered, not the stored one.
    if (null != _hTargetsHash.get(target.getTargetId()))
    {
      _hTargetsHash.remove(target.getTargetId());

      target.unregisterMBean();

      if (logLevel(5)) {
        log((new StringBuffer()).append("deleteTarget removed target targetSet:target=").append(_sTargetSetId).append(":").append(target.getTargetId()).append("\n").toString());
      }

      rrv.addSuccess(SRV_BaseServer.getServer().getComponentId() + "TARGETSET_REMOVE_TARGET_SUCCESS",
         _myConsultant.getConsultantId(), _sTargetSetId, target.getTargetId());    
    }
    else {
      rrv.addError(SRV_BaseServer.getServer().getComponentId() + "INVALID_TARGET",
          _myConsultant.getConsultantId(), _sTargetSetId, target.getTargetId());    
      if (logLevel(5)) {
        log((new StringBuffer()).append("deleteTarget ERROR target targetSet:target=").append(_sTargetSetId).append(":").append(target.getTargetId()).append(" NOT FOUND\n").toString());
      }
    }

    return rrv;
  }


  /* ************************ METRIC STUFF *************************** */

  /* ---- CSL_METRIC ACCESS METHODS  ---- */

  /**
   * In an add metric from command line context, proposes a metric
   * for this target set.
   * Returns the xml representing the operation result.<p>
   * 
   * Once the metrics are proposed, they must be actually committed
   * using the "commitMetrics" command.
   * 
   * @param metricId String, the string id of the metric
   * @param proportion integer, the proportion of a target's total abilities
   * this metric can be.
   * 
   * @return String, the xml representing the result of this add effort
   * 
   * @see #addProposedMetric(CSL_NewMetricData)
   * @see #commitMetrics()
   */
  public String addProposedMetric(String metricId, int proportion) {
    RMI_ResponseVector rrv = new RMI_ResponseVector();

    rrv.addVector(addProposedMetric(new CSL_NewMetricData(metricId, proportion)));

    return CMN_XMLUtilities.toXML(rrv.saveToXML(CMN_XMLUtilities.getDocument()));    
  }
  

  /**
   * Proposes a metric for this target set from an XML element.<p>
   * 
   * Once the metrics are proposed, they must be actually committed
   * using the "commitMetrics" command.<br>
   * 
   * Missing attributes or an invalid proportion are reported as errors
   * in the returned response.<p>
   * 
   * Required attributes: "ID", "proportion"<br>
   * 
   * @param eProposedMetric org.w3c.dom.Element, the metric element
   * 
   * @return RMI_ResponseVector, representing the operation result of
   * adding the metric to the target set
   * 
   * @see #addProposedMetric(CSL_NewMetricData)
   * @see #commitMetrics()
   */
  public RMI_ResponseVector addProposedMetric(Element eProposedMetric) {
    RMI_ResponseVector rrv = new RMI_ResponseVector();
    String metricId = null;
    String proportion = null;
    try {
      metricId = CMN_XMLUtilities.getRequiredAttribute(eProposedMetric, "ID");
      proportion = CMN_XMLUtilities.getRequiredAttribute(eProposedMetric, "proportion");
      int iMetricProportion = Integer.parseInt(proportion);
      rrv.addVector(addProposedMetric(new CSL_NewMetricData(metricId, iMetricProportion)));
    }
    catch (CMN_XMLMissingAttributeException mae) {
      rrv.addError("XML_REQUIRED_ATTRIBUTE_NOT_FOUND", mae.getElement().getTagName(), mae.getAttributeName());
    }
    catch (NumberFormatException nfe) {
      rrv.addError(SRV_BaseServer.getServer().getComponentId() + "INVALID_METRIC_PROPORTION",
          _myConsultant.getConsultantId(), _sTargetSetId, metricId, proportion);    
    }
    return rrv;
  }
  

  /* both of the above ultimately call this method */
  public RMI_ResponseVector addProposedMetric(CSL_NewMetricData nmd) {
    RMI_ResponseVector rrv = new RMI_ResponseVector();
    rrv.addVector(putProposedMetric(new CSL_Metric(this,  nmd)));
    return rrv;
  }


  /* ---- SUPPORTING METHODS  ---- */

  private RMI_ResponseVector registerMetric(CSL_Metric theMetric)
  {
    RMI_ResponseVector rrv = new RMI_ResponseVector();
    theMetric.registerMBean();
    rrv.addSuccess(SRV_BaseServer.getServer().getComponentId() + "TARGETSET_ADD_METRIC_SUCCESS",
         _myConsultant.getConsultantId(), _sTargetSetId, theMetric.getMetricId());    
    return rrv;
  }

  private RMI_ResponseVector putProposedMetric(CSL_Metric theMetric) {
    RMI_ResponseVector rrv = new RMI_ResponseVector();

    // replace any proposed metric with the same id
    if (!theMetric.isCommitted()) {
      CSL_Metric existingMetric = (CSL_Metric)_htProposedMetrics.get(theMetric.getMetricId());
        if (null != existingMetric) {
          _htProposedMetrics.remove(existingMetric.getMetricId());
          existingMetric.unregisterMBean();
        }

        rrv.addVector(theMetric.registerMBean());
        _htProposedMetrics.put(theMetric.getMetricId(), theMetric);
    }

    return rrv;
  }


  private RMI_ResponseVector unregisterMetric(CSL_Metric theMetric)
  {
    RMI_ResponseVector rrv = new RMI_ResponseVector();
    rrv.addVector(theMetric.unregisterMBean());
    return rrv;
  }

  public String toString() {
     String retval = "\nTargetSetId........ "+_sTargetSetId +
		   "\n NumTargets........ "+_hTargetsHash.size() +
		   "\n _iNumMetrics...... "+_iNumMetrics +"\n";

    for (int i = 0; i < _iNumMetrics; i ++) {
      CSL_Metric metric = _aMetricsArray[i];
      retval += "Metric="+ metric.toString();
    }
    Enumeration e = getTargetsEnum();
    for (;e.hasMoreElements();) {
      CSL_Target target = (CSL_Target)e.nextElement();
      retval += "Target="+ target.toString();
    }
    return retval;
  }

  protected boolean logLevel(int i)
  {
    return _myLoadBalancer.getLogLevel() >= i;
  }
  protected void log(String s)
  {
    _myLoadBalancer.log("CSL_TS:"+_sTargetSetId+" "+s);
  }


  public Element saveToXML(Document doc) {

    Element e = doc.createElement("targetset");
    e.setAttribute("ID",_sTargetSetId);
    e.setAttribute("weightbound", String.valueOf(_iWeightBound));

    CSL_Metric theMetric;
    for (Enumeration i = getMetricsEnum(); i.hasMoreElements() ;) {
      theMetric = (CSL_Metric)i.nextElement();
      e.appendChild(theMetric.saveToXML(doc));
    }

    CSL_Target target;
    for (Enumeration i = getTargetsEnum(); i.hasMoreElements() ; ) {
      target = (CSL_Target)i.nextElement();
      e.appendChild(target.saveToXML(doc));
    }
    return e;
  }


  public RMI_ResponseVector loadFromXML(Element e) {
    RMI_ResponseVector rrv = new RMI_ResponseVector();
    rrv.addVector(loadAttributesFromXML(e));
    if (!rrv.containsError()) {
      // load targets, need to check for add and replace for targets
      NodeList nl;
      Element themetricelement;
      Element thetargetelement;

      nl = e.getElementsByTagName("target");
      if (nl.getLength() == 0) {
        rrv.addInfo(SRV_BaseServer.getServer().getComponentId() + "NO_TARGET_XML_ELEMENTS_FOUND",
           _myConsultant.getConsultantId(), _sTargetSetId);
      }
      for (int i = 0; i < nl.getLength(); i++) {
        thetargetelement = (Element)nl.item(i);
        try {
          String targetId = CMN_XMLUtilities.getRequiredAttribute(thetargetelement, "ID");

          CSL_Target target = getTarget(targetId);
          if (null == target) {
            // The whole targetset element is passed here, and that addTarget overload adds
            // nothing. A new target id therefore stays null and its element is skipped.
            rrv.addVector(addTarget(e));
            target = getTarget(targetId);
          }

          if (!rrv.containsError() && (null != target)) {
             rrv.addVector(target.loadFromXML(thetargetelement));
          }
        }
        catch (CMN_XMLMissingAttributeException mae) {
          rrv.addError("XML_REQUIRED_ATTRIBUTE_NOT_FOUND", mae.getElement().getTagName(), mae.getAttributeName());
        }
      }

      // metrics

      nl = e.getElementsByTagName("metric");
      if (nl.getLength() == 0) {
        rrv.addInfo(SRV_BaseServer.getServer().getComponentId() + "NO_METRIC_XML_ELEMENTS_FOUND",
           _myConsultant.getConsultantId(), _sTargetSetId);
      } else {
        for (int i = 0; i < nl.getLength(); i++) {
          themetricelement = (Element)nl.item(i);
          try {
            String metricId = CMN_XMLUtilities.getRequiredAttribute(themetricelement, "ID");

            // Each metric element is first proposed and then loaded into the proposed object by
            // id. One commitMetrics call at the end applies them all, so their proportions are
            // checked together against 100.
            rrv.addVector(addProposedMetric(themetricelement));
            CSL_Metric metric = (CSL_Metric)_htProposedMetrics.get(metricId);
            if (null != metric) {
              rrv.addVector(metric.loadFromXML(themetricelement));
            }
          }
          catch (CMN_XMLMissingAttributeException mae) {
            rrv.addError("XML_REQUIRED_ATTRIBUTE_NOT_FOUND", mae.getElement().getTagName(), mae.getAttributeName());
          }
        }
        // now to commit all the metrics altogether!
        rrv.addVector(commitMetrics());
      }
    }
    return rrv;
  }


  /**
   * Load only top level attributes for this targetset.<br>
   * These attributes consist of:<br>
   * weightbound= value<br>
   * Does not load targets or metrics.<p>
   *
   * @param e Element to load attributes from.
  **/
  public RMI_ResponseVector loadAttributesFromXML(Element e) {
    RMI_ResponseVector rrv = new RMI_ResponseVector();

    // Weight bound is optional. When it is absent, the current value is kept.
    String sWeightBound = CMN_XMLUtilities.getOptionalAttribute(e, "weightbound");
    if (sWeightBound != null) {
      rrv.addVector(setWeightBound(sWeightBound));
    }
    
    return rrv;
  }


  /**
   * a public method to return the targetSet's unique Id.
   *
   * @return the LBConsultant Target Set Id.
  **/
  public String getLBTargetSetId()
  {
    return _sTargetSetId;
  }
  /**
   * return the info for the target set that goes where
   * the standard report returns the weightbound.
  **/
  public RMI_ResponseVector getReportBaseInfo()
  {
    RMI_ResponseVector rrv = new RMI_ResponseVector();
    rrv.addInfo(SRV_BaseServer.getServer().getComponentId() + "TARGETSET_REPORT_INFO_BASE",
       _myConsultant.getConsultantId() + ":" + _sTargetSetId, String.valueOf(_iWeightBound));    
    return rrv;
  }
}
/* end of class */

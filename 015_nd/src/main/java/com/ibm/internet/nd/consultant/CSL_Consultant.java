package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_CompareUtil;
import com.ibm.internet.nd.common.CMN_MBeanInterface;
import com.ibm.internet.nd.common.CMN_MBeanUtilities;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.common.CMN_XMLMissingAttributeException;
import com.ibm.internet.nd.common.CMN_XMLObject;
import com.ibm.internet.nd.common.CMN_XMLUtilities;
import com.ibm.internet.nd.log.LOG_Writer;
import com.ibm.internet.nd.metriccollector.MCL_AppAdvisor;
import com.ibm.internet.nd.metriccollector.MCL_ConnectionData;
import com.ibm.internet.nd.metriccollector.MCL_MetricCollector;
import com.ibm.internet.nd.metriccollector.MCL_MetricServer;
import com.ibm.internet.nd.metriccollector.MCL_Reachability;
import com.ibm.internet.nd.rmi.RMI_Consultant;
import com.ibm.internet.nd.rmi.RMI_MetricCollector;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_SysMetric;
import com.ibm.internet.nd.rmi.RMI_TargetSet;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class CSL_Consultant implements CSL_ConsultantMBean,
		CMN_MBeanInterface, CMN_XMLObject {
	public static final int DEFAULT_SLEEP_TIME = 7000;

	// ------------------------------------------------------
	// constants for accessing classes in com.ibm.internet.nd
	// ------------------------------------------------------
	private static final String PKG_METRICCOLLECTOR = "com.ibm.internet.nd.metriccollector";

	private static final String PREFIX_ADVISOR = "MCL_AppAdvisor";


	private static Vector vCollectableAppAdvisorMetrics = new Vector();

	private static Vector vCollectableMetrics = new Vector();

	private static String sCollectableMetrics = new String();

	public static Vector getCollectableMetrics() {
		return vCollectableMetrics;
	}

	public static String getCollectableMetricsString() {
		return sCollectableMetrics;
	}

	protected String _sConsultantId;

	protected CSL_AccessLB _myLoadBalancer;

	private Hashtable _hTargetSetHash;
    private Set _setLBTargetSetIds;
    
	private CSL_WeightPusher _theWeightPusher;

	private CSL_WeightCruncher _theWeightCruncher;

	protected Hashtable _htAdvisorCollectors;

	protected MCL_MetricServer _oMetricServerCollector = null;

	protected MCL_ConnectionData _oConnectionCollector = null;

	private MCL_Reachability _oReachabilityCollector;

	private boolean _bIsStarted;

	private boolean _bRegistered = false;

	public boolean isRegistered() {
		return _bRegistered;
	}

	public void setRegistered(boolean bIsRegistered) {
		this._bRegistered = bIsRegistered;
	}

	static {
		// list of the known app advisor metrics
		vCollectableAppAdvisorMetrics.add("connect");
		vCollectableAppAdvisorMetrics.add("db2");
		vCollectableAppAdvisorMetrics.add("cachingproxy");
		vCollectableAppAdvisorMetrics.add("dns");
		vCollectableAppAdvisorMetrics.add("ftp");
		vCollectableAppAdvisorMetrics.add("http");
		vCollectableAppAdvisorMetrics.add("https");
		vCollectableAppAdvisorMetrics.add("imap");
		vCollectableAppAdvisorMetrics.add("ldap");
		vCollectableAppAdvisorMetrics.add("nntp");
		vCollectableAppAdvisorMetrics.add("ping");
		vCollectableAppAdvisorMetrics.add("pop3");
		vCollectableAppAdvisorMetrics.add("rexec");
		vCollectableAppAdvisorMetrics.add("smtp");
		vCollectableAppAdvisorMetrics.add("ssl");
		vCollectableAppAdvisorMetrics.add("telnet");
		vCollectableAppAdvisorMetrics.add("wlm");
		vCollectableAppAdvisorMetrics.add("wpl");
		
		// Collect all metrics from the connection data, metric server and app advisors
		vCollectableMetrics.addAll(MCL_ConnectionData.getCollectableMetrics());
		vCollectableMetrics.addAll(MCL_MetricServer.getCollectableMetrics());
		vCollectableMetrics.addAll(vCollectableAppAdvisorMetrics);

		// Joins the names with ", " and appends the last one without a separator, for example "a,
		// b, c". This relies on the list never being empty; lastElement() would throw on an empty
		// vector, which cannot happen here because the advisor names are always added.
		for (int i = 0; i < (vCollectableMetrics.size() - 1); i++) {
			sCollectableMetrics += vCollectableMetrics.elementAt(i)
					+ ", ";
		}
		sCollectableMetrics += vCollectableMetrics.lastElement();
	}

	/**
	 * The constructor registers this consultant with the load balancer before the weight threads
	 * are built. The connection and metric server collectors start out null and are created on
	 * demand when a metric needs them.
	 */
	public CSL_Consultant(String consultantId, CSL_AccessLB lb) {
		_sConsultantId = consultantId;
		_myLoadBalancer = lb;
		_myLoadBalancer.setConsultant(this);
		_hTargetSetHash = new Hashtable();
        _setLBTargetSetIds = Collections.synchronizedSet(new HashSet());
		_theWeightCruncher = new CSL_WeightCruncher(this);
		_theWeightPusher = new CSL_WeightPusher(this, _theWeightCruncher);
		_htAdvisorCollectors = new Hashtable();
		_oMetricServerCollector = null;
		_oConnectionCollector = null;
		_oReachabilityCollector = new MCL_Reachability(this);
		_bIsStarted = false;
	}

	/**
	 * Get an update object for a Consultant and all its data. This is used to
	 * send from the 'server' side to the 'client' side for RMI.
	 * 
	 * @param iMsgType
	 *            message type
	 */
	public RMI_Consultant getUpdateObject(int iMsgType) {
		RMI_Consultant rmiConsultant = createRMIConsultant(iMsgType);
		
		rmiConsultant.sLoadBalancerId = _myLoadBalancer.getLoadBalancerId();
		rmiConsultant.iSleepTime = getSleepTime();
		rmiConsultant.iSensitivity = _theWeightCruncher.getSensitivity();
		rmiConsultant.sLogFileName = _myLoadBalancer.getLogFileName();
		rmiConsultant.iLogLevel = _myLoadBalancer.getLogLevel();
		rmiConsultant.iLogSize = _myLoadBalancer.getLogSize();
		rmiConsultant.iBinLogRetention = _theWeightCruncher.getLogWriter()
				.getRetentionHours();
		rmiConsultant.iBinLogInterval = _theWeightCruncher.getLogWriter()
				.getInterval();
		rmiConsultant.bIsBinLogStarted = _theWeightCruncher.getLogWriter()
				.getIsLoggingActivated();
		rmiConsultant.bIsStarted = _bIsStarted;
		rmiConsultant.bIsConnected = _myLoadBalancer.isConnected();

		MCL_AppAdvisor oAppAdvisor = null;
		RMI_SysMetric oRMISysMetric = null;

		// Target sets
		RMI_TargetSet rmiTargetSet = null;
		for (Enumeration eSets = _hTargetSetHash.elements(); eSets
				.hasMoreElements();) {
			rmiTargetSet = ((CSL_TargetSet) eSets.nextElement())
					.getUpdateObject(2);
			rmiConsultant.vTargetSets.add(rmiTargetSet);
		}

		// Metric Collectors - AppAdvisor type
		RMI_MetricCollector rmiAppAdvisor = null;
		for (Enumeration eColl = _htAdvisorCollectors.elements(); eColl
				.hasMoreElements();) {
			oAppAdvisor = (MCL_AppAdvisor) eColl.nextElement();
			rmiAppAdvisor = oAppAdvisor.getUpdateObject(2);
			rmiConsultant.vAdvisorMetrics.add(rmiAppAdvisor);
		}

		// Connection Preview
		if (null != _oConnectionCollector) {
			rmiConsultant.oConMetric = _oConnectionCollector
					.getUpdateObject(2);
		}

		// Metric Server
		if (null != _oMetricServerCollector) {
			oRMISysMetric = (RMI_SysMetric) _oMetricServerCollector
					.getUpdateObject(2);
			rmiConsultant.oSysMetric = oRMISysMetric;
		}
		return rmiConsultant;
	}

	/**
	 * Create an RMI_Consultant instance. This method should be overridden by
	 * any subclasses that need to provide any additional information that
	 * is included in their own extended version of this class.
	 * 
	 * @param iMsgType
	 *            message type
	 */
	public RMI_Consultant createRMIConsultant(int iMsgType) {
		return new RMI_Consultant(iMsgType);
	}
	
    /**
     * This is a convenience method for the Collection to call as a consultant
     * attribute, but it simply delegates the call to 
     * @see #getSleepTime
     *
     * @return int of consultant sleep time in milliseconds
     */
    public int getConsultantSleepTime()
    {
        return getSleepTime();
    } //-- end of getConsultantSleepTime

    /**
     * This is a convenience method for the Collection to call as a consultant
     * attribute, but it simply delegates the call to 
     * @see #getLogSize
     *
     * @return int of consultant log size value
     */
    public int getConsultantLogSize()
    {
        return getLogSize();
    } //-- end of getConsultantLogSize
    
    /**
     * This is a convenience method for the Collection to call as a consultant
     * attribute, but it simply delegates the call to 
     * @see #getLogLevel
     *
     * @return int of consultant log level value
     */
    public int getConsultantLogLevel()
    {
        return getLogLevel();
    } //-- end of getConsultantLogLeveL

	/**
	 * This should use the sleeptime from WeightCruncher as that is the source
	 * for changing it.
	 * 
	 * @see CSL_ConsultantMBean
	 * @return int _iSleepTime
	 **/
	public int getSleepTime() {
		return _theWeightCruncher.getSleepTime();
	}
	
	
	/** 
	 * This should use the Connection Data advisor from the MetricCollector use
	 * to start counting connections for metrics
	 *
	 * @return the Metric Collector to start counting connections for load balancing 
	 * */
	public MCL_ConnectionData getConnectionCollector() {
	    return _oConnectionCollector;
	}

	/**
	 * Sets the sleep time on the weight cruncher from a string value
	 * 
	 * @see CSL_ConsultantMBean
	 * @return RMI_ResponseVector success or error message
	 **/
	public RMI_ResponseVector setSleepTime(String newSleepTime) {
		return _theWeightCruncher.setSleepTime(newSleepTime);
	}

    /**
     * Used by command console to set sleep time
     *
     * @see CSL_ConsultantMBean
     * @param iSleepTime sleep time
     * @return RMI_ResponseVector 
     **/
    public RMI_ResponseVector setSleepTime(int iSleepTime) {
        return _theWeightCruncher.setSleepTime(iSleepTime);
    }

    /**
     * Used by command console to set sleep time
     *
     * @see CSL_ConsultantMBean
     * @return xml string with result of operation
     **/
    public String setConsultantSleepTime(int iSleepTime) {
        return CMN_XMLUtilities.toXML(setSleepTime(iSleepTime).saveToXML(CMN_XMLUtilities.getDocument()));
    }  //-- end of setConsultantSleepTime
	
	/**
	 * @see CSL_ConsultantMBean
	 * @return int Local Log size
	 **/
	public int getLogSize() {
		return _myLoadBalancer.getLogSize();
	}
    /**
     * Used by command console to set log size
     *
     * @see CSL_ConsultantMBean
     * @return xml string with result of operation
     **/
    public String setConsultantLogSize(int iLogSize) {
        return CMN_XMLUtilities.toXML(setLogSize(String.valueOf(iLogSize)).saveToXML(CMN_XMLUtilities.getDocument()));
    }  //-- end of setConsultantLogSize
    
    
    /**
     * Used by command console to set log level
     *
     * @see CSL_ConsultantMBean.setConsultantLogLevel
     * @return xml string with result of operation
     **/
    public String setConsultantLogLevel(int iLogLevel) {
        return CMN_XMLUtilities.toXML(setLogLevel(String.valueOf(iLogLevel)).saveToXML(CMN_XMLUtilities.getDocument()));
    }  //-- end of setConsultantLogLevel

	/**
	 * Sets the log size on the load balancer, weight cruncher and
	 * reachability collector
	 * 
	 * @see CSL_ConsultantMBean
	 * @return RMI_ResponseVector success or error message
	 **/
	public RMI_ResponseVector setLogSize(String newLogSize) {
		RMI_ResponseVector outVector = new RMI_ResponseVector();
		RMI_ResponseVector newVect;
		newVect = _myLoadBalancer.setLogSize(newLogSize);
		RMI_ResponseVector wcrunchvec = _theWeightCruncher
				.setLogSize(newLogSize);
		RMI_ResponseVector reachvec = _oReachabilityCollector
				.setLogSize(newLogSize);
		if ((newVect.containsError()) || (wcrunchvec.containsError())
				|| (reachvec.containsError())) {
			outVector.addVector(newVect);
			outVector.addVector(wcrunchvec);
			outVector.addVector(reachvec);
		} else {
			outVector = newVect;
		}
		return outVector;
	}

	/**
	 * @see CSL_ConsultantMBean
	 * @return int Log Level
	 **/
	public int getLogLevel() {
		return _myLoadBalancer.getLogLevel();
	}

	/**
	 * Sets the log level on the load balancer and, if that succeeds, on the
	 * weight cruncher and reachability collector
	 * 
	 * @see CSL_ConsultantMBean
	 * @return RMI_ResponseVector success or error message
	 **/
	public RMI_ResponseVector setLogLevel(String newLogLevel) {
		RMI_ResponseVector newVect;
		newVect = _myLoadBalancer.setLogLevel(newLogLevel);
		if (newVect.containsError()) {
			this
					.log("setLogLevel(" + newLogLevel + ") error"); //$NON-NLS-1$//$NON-NLS-2$
		} else {
			_theWeightCruncher.setLogLevel(newLogLevel);
			_oReachabilityCollector.setLogLevel(newLogLevel);
		}
		return newVect;
	}

	/**
	 * @see CSL_ConsultantMBean
	 * @return RMI_ResponseVector success or error message
	 **/
	public RMI_ResponseVector setSensitivity(int iSensitivity) {
		return _theWeightCruncher.setSensitivity(iSensitivity);
	}

	/**
	 * @see CSL_ConsultantMBean
	 * @return RMI_ResponseVector success or error message
	 **/
	public RMI_ResponseVector setSensitivity(String sSensitivity) {
		return _theWeightCruncher.setSensitivity(sSensitivity);
	}

	/**
	 * @see CSL_ConsultantMBean
	 * @return int _iWeightSensitivity
	 **/
	public int getSensitivity() {
		return _theWeightCruncher.getSensitivity();
	}

	/**
	 * @see CSL_ConsultantMBean
	 * @return LOG_Writer the binary log writer of the weight cruncher
	 **/
	public LOG_Writer getLogWriter() {
		return _theWeightCruncher.getLogWriter();
	}

	/**
	 * @see CSL_ConsultantMBean
	 * @return String _sConsultantId
	 **/
	public String getConsultantId() {
		return _sConsultantId;
	}

	/**
	 * @see CSL_ConsultantMBean
	 * @return boolean _bIsStarted
	 **/
	public boolean isStarted() {
		return _bIsStarted;
	}

	/**
	 * Sets the starting flag.
	 * 
	 * @param bIsStarted
	 *            started flag.
	 */
	public void setIsStarted(boolean bIsStarted) {
		_bIsStarted = bIsStarted;
	}

	/**
	 * @see CSL_ConsultantMBean
	 * @return CSL_AccessLB _myLoadBalancer
	 **/
	public CSL_AccessLB getLoadBalancer() {
		return _myLoadBalancer;
	}

	/**
	 * @see CSL_ConsultantMBean
	 * @return MCL_MetricServer _oMetricServerCollector
	 **/
	public MCL_MetricServer getMetricServerCollector() {
		return _oMetricServerCollector;
	}

	/**
	 * @see CSL_ConsultantMBean
	 * @return Enumeration of CSL_TargetSets
	 **/
	public Enumeration getTargetSets() {
		return _hTargetSetHash.elements();
	}

	/**
	 * This class is only used here and does not need to be reference any place
	 * else.
	 */
	private class TargetSetSorter implements Comparator {
		// Comparator interface
		public int compare(Object argTargetSet1_, Object argTargetSet2_) {
			try {
				return compare(((CSL_TargetSet) argTargetSet1_)
						.getTargetSetId(), ((CSL_TargetSet) argTargetSet2_)
						.getTargetSetId());
			} catch (ClassCastException ex_) {
				return compare(argTargetSet1_.toString(), argTargetSet2_
						.toString());
			}
		}

		// compares ids ignoring case
		public int compare(String argTargetSet1_, String argTargetSet2_) {
			return argTargetSet1_.compareToIgnoreCase(argTargetSet2_);
		}
	}

	/**
	 * @see CSL_ConsultantMBean
	 * @param argSort sort flag
	 * @return Enumeration of CSL_TargetSets
	 **/
	public Enumeration getTargetSets(boolean argSort) {
		if (argSort) {
			return CMN_Utilities.sortHashTable(_hTargetSetHash,
					new TargetSetSorter());
		}

		// just return unsorted
		return getTargetSets();
	}

	/**
	 * @return the target set with the given id, or null
	 */
	public CSL_TargetSet getTargetSet(String sTargetSetId) {
		return ((CSL_TargetSet) _hTargetSetHash.get(sTargetSetId));
	}

	public CSL_WeightPusher getWeightPusher() {
		return _theWeightPusher;
	}

	public CSL_WeightCruncher getWeightCruncher() {
		return _theWeightCruncher;
	}

	public CSL_AccessLB getAccessLB() {
		return _myLoadBalancer;
	}

	public String startConsultant() {
		// This is a wrapper for a human to start using the console
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		oResponseVector.addVector(start());
		return CMN_XMLUtilities.toXML(oResponseVector
				.saveToXML(CMN_XMLUtilities.getDocument()));
	}

	/**
	 * Start order: the connection collector, then the metric server collector, then every app
	 * advisor, then reachability, then the weight cruncher and finally the weight pusher. The
	 * collectors are running before the cruncher reads their data, and the cruncher runs before
	 * the pusher sends its weights. The 251 ms pauses stagger the thread starts. Calling start()
	 * while already started returns an error and changes nothing.
	 */
	public RMI_ResponseVector start() {
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		StringBuffer xKey = null;
		if (_bIsStarted) {
			xKey = new StringBuffer();
			xKey.append(SRV_BaseServer.getServer().getComponentId()).append(
					"CONSULTANT_ALREADY_STARTED");
			oResponseVector.addError(xKey.toString(), this.getConsultantId());
		} else {
			if (this.logLevel(2))this.log("Starting threads\n"); //$NON-NLS-1$
			// start connection advisor
			if (null != _oConnectionCollector) {
				_oConnectionCollector.start();
				if (this.logLevel(3))this.log("  Started _oConnectionCollector\n"); //$NON-NLS-1$
			}
			CMN_Utilities.pSleep(251);
			if (null != _oMetricServerCollector) {
				// start metric server advisor
				_oMetricServerCollector.start();
				if (this.logLevel(3))this.log("  Started _oMetricServerCollector\n"); //$NON-NLS-1$
			}
			MCL_AppAdvisor oAppAdvisor = null;
			// start all our App advisors before we have a chance to
			// collect any data
			for (Enumeration ecolls = _htAdvisorCollectors.elements(); ecolls
					.hasMoreElements();) {
				CMN_Utilities.pSleep(251);
				oAppAdvisor = (MCL_AppAdvisor) ecolls.nextElement();
				oAppAdvisor.start();
				if (this.logLevel(3))this.log("  Started advisor "+ oAppAdvisor.getClass()+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				// Reachability is started only from inside the advisor loop, so with no app
				// advisors it stays stopped. The isRunning check keeps it from being started once
				// per advisor.
				if (false == _oReachabilityCollector.isRunning()) {
					CMN_Utilities.pSleep(251);
					_oReachabilityCollector.start();
					if (this.logLevel(3))this.log("  Started _oReachabilityCollector\n"); //$NON-NLS-1$
				}
			}
			// start the weight cruncher
			CMN_Utilities.pSleep(251);
			_theWeightCruncher.start();
			if (this.logLevel(3))this.log("  Started _theWeightCruncher\n"); //$NON-NLS-1$
			// start weight pusher
			CMN_Utilities.pSleep(251);
			_theWeightPusher.start();
			if (this.logLevel(3))this.log("  Started _theWeightPusher\n"); //$NON-NLS-1$
			// setup the switch
			_bIsStarted = true;
			xKey = new StringBuffer();
			xKey.append(SRV_BaseServer.getServer().getComponentId()).append(
					"CONSULTANT_START_SUCCESS");
			oResponseVector.addSuccess(xKey.toString(), this.getConsultantId());
			if (this.logLevel(2))this.log("Starting threads done\n"); //$NON-NLS-1$
		}
		return oResponseVector;
	}

	public String stopConsultant() {
		// This is a wrapper for a human to access with the jsp
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		oResponseVector.addVector(stop());
		return CMN_XMLUtilities.toXML(oResponseVector
				.saveToXML(CMN_XMLUtilities.getDocument()));
	}

	/**
	 * Stops in the reverse role order: the weight cruncher and pusher first, so no weights are
	 * computed or pushed from collectors that are shutting down, and then every collector.
	 * setStopNow only signals the threads to stop; it does not wait for them. Calling stop() when
	 * not started returns an error.
	 */
	public RMI_ResponseVector stop() {
		if (this.logLevel(2))this.log("Stopping begun\n"); //$NON-NLS-1$
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		StringBuffer xKey = null;
		if (!_bIsStarted) {
			xKey = new StringBuffer();
			xKey.append(SRV_BaseServer.getServer().getComponentId()).append(
					"CONSULTANT_NOT_STARTED");
			oResponseVector.addError(xKey.toString(), this.getConsultantId());
		} else {
			// stop the Weight cruncher
			_theWeightCruncher.setStopNow();
			if (this.logLevel(3))this.log("  Stopped _theWeightCruncher\n"); //$NON-NLS-1$
			// stop weight pusher
			_theWeightPusher.setStopNow();
			if (this.logLevel(3))this.log("  Stopped _theWeightPusher\n"); //$NON-NLS-1$
			_oReachabilityCollector.setStopNow();
			if (this.logLevel(3))this.log("  Stopped _oReachabilityCollector \n"); //$NON-NLS-1$
			// stop connection advisor
			if (null != _oConnectionCollector) {
				_oConnectionCollector.setStopNow();
				if (this.logLevel(3))this.log("  Stopped _oConnectionCollector\n"); //$NON-NLS-1$
			}
			if (null != _oMetricServerCollector) {
				// stop metric server advisor
				_oMetricServerCollector.setStopNow();
				if (this.logLevel(3))this.log("  Stopped _oMetricServerCollector\n"); //$NON-NLS-1$
			}
			MCL_AppAdvisor oAppAdvisor = null;
			// stop all our App advisors
			for (Enumeration ecolls = _htAdvisorCollectors.elements(); ecolls
					.hasMoreElements();) {
				oAppAdvisor = (MCL_AppAdvisor) ecolls.nextElement();
				oAppAdvisor.setStopNow();
				if (this.logLevel(3))this.log("  Stopped advisor "+ oAppAdvisor.getClass()+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
			// setup the switch
			_bIsStarted = false;
			xKey = new StringBuffer();
			xKey.append(SRV_BaseServer.getServer().getComponentId()).append(
					"CONSULTANT_STOP_SUCCESS");
			oResponseVector.addSuccess(xKey.toString(), this.getConsultantId());
		}
		if (this.logLevel(2))this.log("Stopping threads done\n"); //$NON-NLS-1$
		return oResponseVector;
	}

	/**
	 * Advisors are stored under lower-cased ids, so the lookup lower-cases too. A null advisorId
	 * throws.
	 */
	public MCL_AppAdvisor getAdvisor(String advisorId) {
		String key = advisorId.toLowerCase();
		MCL_AppAdvisor advisor = (MCL_AppAdvisor) _htAdvisorCollectors.get(key);
		return advisor;
	}

	/**
	 * Inverse operation of findAndSetAppAdvisorFor(CSL_Metric argMetric), this
	 * method removes a metric collector from this consultant.
	 * 
	 * @param argMetricCollector_
	 */
	public void removeMetricCollector(MCL_MetricCollector argMetricCollector_) {
		// Matches by collector name against the connection and metric server collectors first, and
		// only then by key in the app advisor table. At most one of the three is removed per call.
		// If nothing matches, only an error is logged and no error reaches the caller.
		if (this.logLevel(4))this.log("removeMetricCollector [" + argMetricCollector_.getMCL_Name() + "]\n");  //$NON-NLS-1$//$NON-NLS-2$
		/*
		 * We need to make a decision: - should a metric collector be removed
		 * from it's consultant when the last referencing metric is removed from
		 * a CSL_TargetSet? - or should it stay around forever (until the
		 * consultant terminates)?
		 */
		// Note: the following code is largely duplicated from the find method,
		// but this method must be remain separated out as it may be desirable
		// to change the removal behavior seperate from the find* behavior.
		// If a metric collector needs to be removed, there should be none
		// of that collector's metrics still being used by any taget set.
		// Yet just to be safe, we should check anyway.

		boolean bRemoved = false;
		if ((null != _oConnectionCollector)
				&& (argMetricCollector_.getMCL_Name().equals(_oConnectionCollector
						.getMCL_Name()))) {
			_oConnectionCollector = null;
			bRemoved = true;
			if (this.logLevel(5))this.log("removeMetricCollector removed _oConnectionCollector\n"); //$NON-NLS-1$
		} else if ((null != _oMetricServerCollector)
				&& (argMetricCollector_.getMCL_Name()
						.equals(_oMetricServerCollector.getMCL_Name()))) {
			_oMetricServerCollector = null;
			bRemoved = true;
			if (this.logLevel(5))this.log("removeMetricCollector removed _oMetricServerCollector\n"); //$NON-NLS-1$
		} else {
			MCL_MetricCollector oAppAdvisor = (MCL_MetricCollector) _htAdvisorCollectors
					.remove(argMetricCollector_.getKey());

			if (null != oAppAdvisor) {
				if (this.logLevel(5))this.log("removeMetricCollector removed oAppAdvisor=["+ oAppAdvisor.getKey()+"]\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				bRemoved = true;
				// When the last app advisor is removed, the reachability collector is stopped as
				// well, because it is only started once an app advisor exists.
				synchronized (_htAdvisorCollectors) {
					if (_htAdvisorCollectors.isEmpty()) {
						// no advisors left, so stop the reachability checks
						_oReachabilityCollector.setStopNow();
					}
				}
			}
		}
		if (false == bRemoved) {
			if (this.logLevel(1))this.log("ERROR removeMetricCollector DID NOT REMOVE metricCllector=[" + argMetricCollector_.getMCL_Name() + "]\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Looks for a metric collector that collects getMetricId() (an app
	 * advisor, the metric server or the connection data collector) and then
	 * associates that collector with the metric.
	 * 
	 * @param argSet
	 *            the target set of the metric
	 * @param argMetric
	 *            the metric
	 */
	public RMI_ResponseVector findAndSetMetricCollectorFor(CSL_TargetSet argSet,
			CSL_Metric argMetric) {
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		// always start with no collector, it must be found
		argMetric.setMetricCollector((MCL_MetricCollector) null);
		if (this.logLevel(2))this.log("findAndSetMetricCollectorFor argMetric="+ argMetric); //$NON-NLS-1$
		
		// standardize all metric ids as lowercase in case humans
		// name the metrics
		String sMetricId = argMetric.getMetricId().toLowerCase();
		if (!"activeconn".equals(sMetricId) && !"connrate".equals(sMetricId)) { //$NON-NLS-1$ //$NON-NLS-2$
			// Note that Load advisor , Weight advisory, etc, are handled in the
			// findAndSetAppAdvisorFor() method
			oResponseVector = findAndSetAppAdvisorFor(argMetric);
			// if no advisor was found
			if (oResponseVector.containsError()) {
				if (this.logLevel(3))this.log("findAndSetMetricCollectorFor argMetric="+ sMetricId+" FAILED\n"); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
				return oResponseVector;
			}
			// the advisor already created the metric collector
			if (null != argMetric.getMetricCollector()) {
				if (this.logLevel(3))this.log("findAndSetMetricCollectorFor argMetric="+ sMetricId+" FOUND "+ argMetric.getMetricCollector().getMCL_Name()+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				return oResponseVector;
			}
			// otherwise no collector was found or created
			// make or get a single metric server collector
			if (null == _oMetricServerCollector) {
				_oMetricServerCollector = new MCL_MetricServer(this);
				if (this.logLevel(3))this.log("findAndSetMetricCollectorFor argMetric="+ sMetricId+" CONSTRUCTED "+ _oMetricServerCollector.getMCL_Name()+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				if (_bIsStarted) {
					_oMetricServerCollector.start();
					if (this.logLevel(3))this.log("findAndSetMetricCollectorFor argMetric="+ sMetricId+" STARTED "+ _oMetricServerCollector.getMCL_Name()+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				}
			}
			// point to the new collector
			argMetric.setMetricCollector(_oMetricServerCollector);
			if (this.logLevel(4))this.log("findAndSetMetricCollectorFor argMetric="+ argMetric.getMetricId()+" FOUND "+ argMetric.getMetricCollector().getMCL_Name()+"\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			return oResponseVector;
		}
		//else, need connection metric
		if (null == _oConnectionCollector) {
			// add one
			_oConnectionCollector = new MCL_ConnectionData(this);
			if (this.logLevel(3))this.log("findAndSetMetricCollectorFor argMetric="+ sMetricId+" CONSTRUCTED "+ _oConnectionCollector.getMCL_Name()+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			if (_bIsStarted) {
				_oConnectionCollector.start();
				if (this.logLevel(3))this.log("findAndSetMetricCollectorFor argMetric="+ sMetricId+" STARTED "+ _oConnectionCollector.getMCL_Name()+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			}
		}
		// point to the new collector
		argMetric.setMetricCollector(_oConnectionCollector);
		if (this.logLevel(4))this.log("findAndSetMetricCollectorFor argMetric="+ sMetricId+" FOUND "+ argMetric.getMetricCollector().getMCL_Name()+"\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		return new RMI_ResponseVector();
	}

	/**
	 * This looks into the list of app advisor metric collectors for a metric
	 * collector that collects getMetricId() and then associates that collector
	 * with the metric. If none is registered yet, the advisor class is looked
	 * up by name, constructed and registered.
	 * 
	 * @param argMetric
	 *            the metric
	 */
	private RMI_ResponseVector findAndSetAppAdvisorFor(CSL_Metric argMetric) {
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		// note that this could be anything that extends this abstract class
		MCL_AppAdvisor oAppAdvisor = null;
		StringBuffer xKey = null;
		// standardize all metric ids as lowercase in case humans
		// name the metrics
		String sMetricId = argMetric.getMetricId().toLowerCase();
		// check each advisor in the hashtable for metricId getMetricId()
		if (null != (oAppAdvisor = (MCL_AppAdvisor) _htAdvisorCollectors
				.get(sMetricId))) {
			argMetric.setMetricCollector(oAppAdvisor);
			if (this.logLevel(4))this.log("findAndSetAppAdvisorFor argMetric="+ sMetricId+" FOUND "+ argMetric.getMetricCollector().getMCL_Name()+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		} else {
			// use some dirty mechanisms to get the AppAdvisor
			boolean bFoundAppAdvisor = false;
			Class oAppAdvisorClass = null;
			String sAppAdvisorName = ""; //$NON-NLS-1$
			// first need to look for internal Advisor
			try {
				sAppAdvisorName = PKG_METRICCOLLECTOR + "." + PREFIX_ADVISOR + sMetricId; //$NON-NLS-1$
				oAppAdvisorClass = Class.forName(sAppAdvisorName);
				bFoundAppAdvisor = true;
			} catch (ClassNotFoundException ex) {
				if (this.logLevel(4))this.log("findAndSetAppAdvisorFor argMetric="+ sMetricId+" could NOT find class forName=["+ sAppAdvisorName+"]\n"); // this is ok //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
			// if it is not an internal advisor then look for custom advisor
			if (!bFoundAppAdvisor) {
				try {
					// FIXME: the path should not be hardcoded
					sAppAdvisorName = "CustomAdvisors.ADV_" + sMetricId;
					oAppAdvisorClass = Class.forName(sAppAdvisorName);
					bFoundAppAdvisor = true;
				} catch (ClassNotFoundException ex) {
					if (this.logLevel(4))this.log("findAndSetAppAdvisorFor argMetric="+ sMetricId+" could NOT find class forName=["+ sAppAdvisorName+"]\n"); // this is ok //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
			}
			//if an advisor was found, get an instance and do stuff with it 
			if (bFoundAppAdvisor) {
				try {
					// make the advisor, get it ready to start collecting data
					if (null != (oAppAdvisor = makeAppAdvisor(oAppAdvisorClass))) {
						// A failed post-construction step returns an error before the advisor is
						// put in the table, so a half-initialised advisor is never cached or
						// started.
						if (false == oAppAdvisor
								.doPostConstructionStuff(this)) {
							if (this.logLevel(1))this.log("findAndSetAppAdvisorFor doPostConstructionStuff failed\n"); //$NON-NLS-1$
							xKey = new StringBuffer();
							xKey.append(
									SRV_BaseServer.getComponentId()).append(
									"TARGETSET_METRICS_APPADVISOR_CONSTRUCTION_FAILURE");
							return oResponseVector.addError(xKey.toString(),
									sAppAdvisorName, "NULL APPADVISOR");
						}
						// point to the new AppAdvisor now
						argMetric.setMetricCollector(oAppAdvisor);
						if (this.logLevel(5))this.log("findAndSetAppAdvisorFor argMetric="+ sMetricId+" found AppAdvisor="+ oAppAdvisor.getMCL_Name()+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
						// Add this new AppAdvisor to the hashtable of
						// AppAdvisors
						_htAdvisorCollectors.put(sMetricId, oAppAdvisor);
						// start it if consultant already running
						if (_bIsStarted) {
							if (this.logLevel(5))this.log("findAndSetAppAdvisorFor argMetric="+sMetricId+" Starting AppAdvisor="+oAppAdvisor.getMCL_Name()+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
							oAppAdvisor.start();
							// Start the reachability monitor here if not already started. We do this
							// because we have to monitor servers for accessibility as soon as we
							// have a target to monitor.
							synchronized (_oReachabilityCollector) {
								if (!_oReachabilityCollector.isRunning()) {
									_oReachabilityCollector.start();
								}
							}
						}
						return oResponseVector;
					} else {
						if (this.logLevel(1))this.log("findAndSetAppAdvisorFor makeAppAdvisor returned null\n"); //$NON-NLS-1$
						xKey = new StringBuffer();
						xKey.append(SRV_BaseServer.getComponentId())
								.append(
										"TARGETSET_METRICS_APPADVISOR_CONSTRUCTION_FAILURE");
						return oResponseVector.addError(xKey.toString(),
								sAppAdvisorName, "NULL APPADVISOR");
					}
				} catch (java.lang.Exception ex) {
					if (this.logLevel(1))this.log("findAndSetAppAdvisorFor makeAppAdvisor threw exception e="+ex+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					xKey = new StringBuffer();
					xKey.append(SRV_BaseServer.getComponentId())
							.append(
									"TARGETSET_METRICS_APPADVISOR_CONSTRUCTION_FAILURE");
					return oResponseVector.addError(xKey.toString(), sAppAdvisorName,
							ex.getClass().getName());
				}
			} else {
				if (this.logLevel(3))this.log("findAndSetAppAdvisorFor argMetric="+ sMetricId+" could NOT find AppAdvisor\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		return oResponseVector;
	}

	private MCL_AppAdvisor makeAppAdvisor(Class argAppAdvisorClass_)
			throws Exception {
		// attempt to make the advisor
		MCL_AppAdvisor oAppAdvisor = null;
		try {
			oAppAdvisor = (MCL_AppAdvisor) (argAppAdvisorClass_
					.newInstance());
			if (null != oAppAdvisor) {
				if (this.logLevel(5))this.log("MakeAppAdvisor CONSTRUCTED "+ oAppAdvisor.getMCL_Name()+ ".\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			} else {
				this.log("MakeAppAdvisor FAILED TO construct ["+ argAppAdvisorClass_.getName()+"]\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return oAppAdvisor;
		} catch (Exception t) {
			throw t;
		}
	}

	/**
	 * Returns the collector of the first target set that has the metric, in hashtable order, which
	 * is not defined. It returns null if no target set has the metric, or if the metric found has
	 * no collector.
	 */
	public MCL_MetricCollector getConfiguredMetricCollectorFor(String argMetric) {
		// pick the collector of the first target set that has the metric
		MCL_MetricCollector oMetricCollector = null;
        CSL_TargetSet oSet;
		boolean bFound = false;
		//there are many targetsets
		for (Enumeration eSets = getTargetSets(); eSets.hasMoreElements()
				&& (false == bFound);) {
			oSet = ((CSL_TargetSet) eSets.nextElement()); 
			CSL_Metric oMetric = oSet.getMetric(argMetric);
			if (null != oMetric) {
				bFound = true;
				oMetricCollector = oMetric.getMetricCollector();
			}
		}
		return oMetricCollector;
	}

	/**
	 * Collects the distinct, non-null collectors used by all metrics of all target sets. The order
	 * follows the hashtable's enumeration order.
	 */
	public Vector getConfiguredMetricCollectors() {
		// put all the configured metriccollectors into a vector.
		Vector vMetricCollectors = new Vector();
		// there are many targetset
		for (Enumeration eSets = getTargetSets(); eSets.hasMoreElements();) {
			// get each target set's metrics
			CSL_TargetSet tSet = (CSL_TargetSet) eSets.nextElement();
			for (Enumeration eMetricsEnum = tSet.getMetricsEnum(); eMetricsEnum
					.hasMoreElements();) {
				//get all metrics
				CSL_Metric oMetric = (CSL_Metric) eMetricsEnum.nextElement();
				if (!vMetricCollectors.contains(oMetric.getMetricCollector())
						&& (null != oMetric.getMetricCollector())) {
					vMetricCollectors.add(oMetric.getMetricCollector());
				}
			}
		}
		return vMetricCollectors;
	}

	/**
	 * Useful if this consultant should be printed out in whole.
	 */
	public String toString() {
		String xBuff;
		String sConMetric = "NULL _oConnectionCollector";//$NON-NLS-1$
		if (null != _oConnectionCollector) {
			sConMetric = _oConnectionCollector.toString();
		}
		xBuff = "\nCSL_Consultant";
		xBuff += "\n  _sConsultantId........... " + _sConsultantId;
		xBuff += "\n  _iLogLevel............... " + _myLoadBalancer.getLogLevel();
		xBuff += "\n  _iLogSize................ " + _myLoadBalancer.getLogSize();
		xBuff += "\n  _bIsStarted.............. " + _bIsStarted;
		xBuff += "\n  _myLoadBalancer.......... " + _myLoadBalancer;
		xBuff += "\n  _theWeightPusher......... " + _theWeightPusher;
		xBuff += "\n  _theWeightCruncher....... " + _theWeightCruncher;
		xBuff += "\n  _oConnectionCollector.... " + sConMetric;
		xBuff += "\n  _oReachabilityCollector.. " + _oReachabilityCollector;
		xBuff += "\n  _htAdvisorCollectors..... ";
		for (Enumeration eAdvisors = _htAdvisorCollectors.elements(); eAdvisors
				.hasMoreElements();) {
			xBuff += "\n"+ ((MCL_AppAdvisor) eAdvisors.nextElement()).toString();
		}

		if (null != _oMetricServerCollector) {
			xBuff += "\n_oMetricServerCollector.. "+ _oMetricServerCollector;
		} else {
			xBuff += "\nNULL _oMetricServerCollector.. ";
		}
		CSL_TargetSet oTargetSet = null;
		for (Enumeration eTargetSets = getTargetSets(); eTargetSets
				.hasMoreElements();) {
			oTargetSet = (CSL_TargetSet) eTargetSets.nextElement();
			xBuff += oTargetSet.toString();
		}
		return xBuff;
	}

	//---- logging helpers ---/
	public boolean logLevel(int iLevel) {
		return _myLoadBalancer.getLogLevel() >= iLevel;
	}

	public void log(String sMsg) {
		_myLoadBalancer.log("CSL: " + sMsg);
	}

	public String getMBeanObjectType() {
		return ("Consultant");
	}

	public String getMBeanObjectName() {
		return (SRV_BaseServer.getServer().getJMXDomain() + ":object=" + getMBeanObjectType() + ", " + "ConsultantId" + "=" + _sConsultantId); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public RMI_ResponseVector registerMBean() {
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		if (SRV_BaseServer.getServer().isRegistered()) {
			oResponseVector
					.addVector(CMN_MBeanUtilities.registerMBean(this));
			CSL_TargetSet oTargetSet = null;
			for (Enumeration eTargetSet = getTargetSets(); eTargetSet
					.hasMoreElements();) {
				oTargetSet = (CSL_TargetSet) eTargetSet.nextElement();
				oResponseVector.addVector(oTargetSet.registerMBean());
			}
		}
		return oResponseVector;
	}

	/**
	 * Deletes every target set, which also stops the collectors they used, before unregistering
	 * this consultant itself.
	 */
	public RMI_ResponseVector unregisterMBean() {
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		CSL_TargetSet oTargetSet = null;
		
		for (Enumeration eTargetSet = getTargetSets(); eTargetSet
				.hasMoreElements();) {
			oTargetSet = (CSL_TargetSet) eTargetSet.nextElement();
			oResponseVector.addVector(deleteTargetSet(oTargetSet));
		}
		Vector vMetricCollectors = getConfiguredMetricCollectors();
		for (int i = 0; i < vMetricCollectors.size(); i++) {
			MCL_MetricCollector oAdvisor = (MCL_MetricCollector) vMetricCollectors
					.elementAt(i);
		}
		oResponseVector.addVector(CMN_MBeanUtilities
				.unregisterMBean(this));
		return oResponseVector;
	}

	/**
	 * This method is called directly by the command console, therefore it
	 * cannot throw a remote exception.
	 */
	public String addTargetSet(String sTargetSetId) {
		// This is a wrapper for a human to access with the jsp
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		oResponseVector.addVector(addTargetSet(new CSL_TargetSetData(
				sTargetSetId)));
		return CMN_XMLUtilities.toXML(oResponseVector
				.saveToXML(CMN_XMLUtilities.getDocument()));
	}

	public RMI_ResponseVector addTargetSet(Element xmlTargetSet) {
		// target sets are not created from xml here
		return new RMI_ResponseVector();
	}

	/**
	 * Constructs a new target set from the given data and adds it to this
	 * consultant.
	 * 
	 * @param oTargetSetData
	 *            data defining the target set
	 * @return RMI_ResponseVector containing success or error status
	 **/
	public RMI_ResponseVector addTargetSet(CSL_TargetSetData oTargetSetData) {
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		CSL_TargetSet oTargetSet = new CSL_TargetSet(this, oTargetSetData);
		oResponseVector.addVector(putTargetSet(oTargetSet));
		if (!oResponseVector.containsError()) {
			StringBuffer xKey = new StringBuffer();
			xKey.append(SRV_BaseServer.getServer().getComponentId()).append(
					"CONSULTANT_ADD_TARGETSET_SUCCESS");
			oResponseVector.addSuccess(xKey.toString(), _sConsultantId,
					oTargetSet.getTargetSetId());
			RMI_TargetSet rmiTargetSet = oTargetSet.getUpdateObject(0);			
			SRV_BaseServer.updateGUI(rmiTargetSet);
		}
		return oResponseVector;
	}

	/**
	 * Target set ids are unique. A duplicate id is rejected with TARGETSET_EXISTS and the existing
	 * set is left untouched. Because the method is final, subclasses cannot bypass this check.
	 */
	final public RMI_ResponseVector putTargetSet(CSL_TargetSet oTargetSet) {
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		if (null == _hTargetSetHash.get(oTargetSet.getTargetSetId())) {
			_hTargetSetHash.put(oTargetSet.getTargetSetId(), oTargetSet);
			// this still requires the oConsultant to be registered as a
			// Consultant
			// does not return until this hapens
			oResponseVector.addVector(oTargetSet.registerMBean());
		} else {
			StringBuffer xKey = new StringBuffer();
			xKey.append(SRV_BaseServer.getServer().getComponentId()).append(
					"TARGETSET_EXISTS");
			oResponseVector.addError(xKey.toString(), _sConsultantId,
					oTargetSet.getTargetSetId());
		}
		return oResponseVector;
	}

	/**
	 * This method is called directly by the command console, therefore it
	 * cannot throw a remote exception.
	 */
	public String removeTargetSet(String sTargetSetId) {
		CSL_TargetSet oTargetSet;
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		// find the oTargetSet
		if (null != (oTargetSet = getTargetSet(sTargetSetId))) {
			oResponseVector.addVector(removeTargetSet(oTargetSet));
		} else {
			StringBuffer xKey = new StringBuffer();
			xKey.append(SRV_BaseServer.getServer().getComponentId()).append(
					"INVALID_TARGETSET");
			oResponseVector.addError(xKey.toString(), _sConsultantId,
					sTargetSetId);
		}
		return CMN_XMLUtilities.toXML(oResponseVector
				.saveToXML(CMN_XMLUtilities.getDocument()));
	}

	/**
	 * Removes the target set and its LB target set id from this consultant.
	 * 
	 * @param oTargetSet
	 *            the target set to remove
	 * @return RMI_ResponseVector containing success or error status
	 **/
	public RMI_ResponseVector removeTargetSet(CSL_TargetSet oTargetSet) {
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		oResponseVector.addVector(deleteTargetSet(oTargetSet));
		if (!oResponseVector.containsError()) {
			//when the targetset is deleted, the LBTargetSetId is also deleted
			oResponseVector.addVector(removeLBTargetSetId(oTargetSet.getLBTargetSetId()));
			StringBuffer xKey = new StringBuffer();
			xKey.append(SRV_BaseServer.getServer().getComponentId()).append(
					"CONSULTANT_TARGETSET_REMOVE_SUCCESS");
			oResponseVector.addSuccess(xKey.toString(), _sConsultantId,
					oTargetSet.getTargetSetId());
			RMI_TargetSet rmiTargetSet = oTargetSet.getUpdateObject(1);
			SRV_BaseServer.updateGUI(rmiTargetSet);
		}
		return oResponseVector;
	}

	/**
	 * Removes the target set, then stops, cleans up and drops every collector that no longer
	 * serves any remaining target set. The collector list is snapshotted before the removal and
	 * again after; the difference is exactly the collectors the removed set alone was using.
	 * Taking the second snapshot before the removal would always yield an empty difference.
	 */
	final RMI_ResponseVector deleteTargetSet(CSL_TargetSet oTargetSet) {
		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		Vector vUnusedMetricCollectors = null;
		StringBuffer xKey = null;
		// HERE WE MUST CHECK TO SEE IF WE HAVE ANY UNUSED MetricCollectors. THEY
		// GET EXPENSIVE
		vUnusedMetricCollectors = getConfiguredMetricCollectors();
		if (null != _hTargetSetHash.get(oTargetSet.getTargetSetId())) {
			_hTargetSetHash.remove(oTargetSet.getTargetSetId());
			// Remove the target set from JMX
			oTargetSet.unregisterMBean();
		} else {
			xKey = new StringBuffer();
			xKey.append(SRV_BaseServer.getServer().getComponentId()).append(
					"INVALID_TARGETSET");
			oResponseVector.addError(xKey.toString(), _sConsultantId,
					oTargetSet.getTargetSetId());
		}

		// using this util method means that we have to determine the
		// difference with having just a a set not a vector. Lets use a set
		// somewhere if this is needed
		Vector vUnusedLeftOvers = CMN_CompareUtil.vectorDiff(
				vUnusedMetricCollectors, getConfiguredMetricCollectors());
		// Each left-over collector is stopped and cleaned up before removeMetricCollector drops
		// the reference to it, so no running thread is left unreachable.
		Enumeration eUnusedLeftOvers = vUnusedLeftOvers.elements();
		MCL_MetricCollector oUnusedCollector = null;
		// any metricCollectors left over must be removed and stopped
		// this needs to be done after this targetset is removed from the hash
		while (eUnusedLeftOvers.hasMoreElements()) {
			oUnusedCollector = (MCL_MetricCollector) eUnusedLeftOvers
					.nextElement();
			// set it to stop
			oUnusedCollector.setStopNow();
			oUnusedCollector.cleanup();
			// remove the collctor from our hashtable
			removeMetricCollector(oUnusedCollector);
		}
		return oResponseVector;
	}

	public org.w3c.dom.Element saveToXML(Document xmlDoc) {
		Element xmlConsultant = xmlDoc.createElement("consultant");
		xmlConsultant.setAttribute("sleeptime", String.valueOf(getSleepTime()));
		// Zero or a negative log size is written as "unlimited".
		xmlConsultant.setAttribute("logsize", ((getLogSize() > 0) ? String
				.valueOf(getLogSize())
				: ("unlimited")));
		xmlConsultant.setAttribute("loglevel", String.valueOf(getLogLevel()));
		xmlConsultant.setAttribute("started", ((_bIsStarted) ? ("true")
				: ("false")));
		for (Enumeration e = getTargetSets(); e.hasMoreElements();) {
			xmlConsultant.appendChild(((CSL_TargetSet) e.nextElement())
					.saveToXML(xmlDoc));
		}
		for (Enumeration e = _htAdvisorCollectors.elements(); e
				.hasMoreElements();) {
			xmlConsultant.appendChild(((MCL_AppAdvisor) e.nextElement())
					.saveToXML(xmlDoc));
		}
		xmlConsultant.appendChild(_theWeightCruncher.getLogWriter().saveToXML(
				xmlDoc));
		return xmlConsultant;
	}

	/**
	 * We ASSUME THE LB TIES TOGETHER THE LB CONSULTANT AND THE LIAISON, so put
	 * none of that stuff here
	 */
	public RMI_ResponseVector loadFromXML(Element xmlConsultant) {

		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		oResponseVector.addVector(loadAttributesFromXML(xmlConsultant));
		if (!oResponseVector.containsError()) {
			NodeList xmlTargetSets = xmlConsultant
					.getElementsByTagName("targetset");
			Element xmlTargetSet = null;
			if (0 == xmlTargetSets.getLength()) {
				StringBuffer xKey = new StringBuffer();
				xKey.append(SRV_BaseServer.getServer().getComponentId())
						.append("NO_TARGETSET_XML_ELEMENTS_FOUND");
				oResponseVector.addInfo(xKey.toString(), _sConsultantId);
			}
			for (int i = 0; i < xmlTargetSets.getLength(); i++) {
				String targetSetId;
				xmlTargetSet = (Element) xmlTargetSets.item(i);
				try {
					targetSetId = CMN_XMLUtilities.getRequiredAttribute(
							xmlTargetSet, "ID");
					CSL_TargetSet targetSet = getTargetSet(targetSetId);
					if (targetSet == null) {
						oResponseVector
								.addVector(addTargetSet(xmlTargetSet));
						targetSet = getTargetSet(targetSetId);
					}
					//add the metrics to the targetset
					if(!oResponseVector.containsError() && targetSet != null ){						
						oResponseVector.addVector(targetSet.loadFromXML(xmlTargetSet));
					}
				} catch (CMN_XMLMissingAttributeException e) {
					oResponseVector.addError(
							"XML_REQUIRED_ATTRIBUTE_NOT_FOUND", e.getElement()
									.getTagName(), e.getAttributeName());
				}
			}
			NodeList xmlAdvisors = xmlConsultant
					.getElementsByTagName("metriccollector");
			if (0 == xmlAdvisors.getLength()) {
				StringBuffer xKey = new StringBuffer();
				xKey.append(SRV_BaseServer.getServer().getComponentId())
						.append("NO_METRICCOLLECTOR_XML_ELEMENTS_FOUND");
				oResponseVector.addInfo(xKey.toString(), _sConsultantId);
			}
			for (int i = 0; i < xmlAdvisors.getLength(); i++) {
				try {
					Element xmlAdvisor = (Element) xmlAdvisors.item(i);
					String advisorId = CMN_XMLUtilities
							.getRequiredAttribute(xmlAdvisor, "ID");
					MCL_MetricCollector metric = (MCL_MetricCollector) _htAdvisorCollectors
							.get(advisorId.toLowerCase());
					if (metric != null) {
						oResponseVector.addVector(metric
								.loadFromXML(xmlAdvisor));
					}
				} catch (CMN_XMLMissingAttributeException e) {
					oResponseVector.addError(
							"XML_REQUIRED_ATTRIBUTE_NOT_FOUND", e.getElement()
									.getTagName(), e.getAttributeName());
				}
			}

			NodeList xmlLog = xmlConsultant
					.getElementsByTagName("binarylog");
			if (xmlLog.getLength() > 0) {
				Element elLog = (Element) xmlLog.item(0);
				oResponseVector.addVector(getLogWriter().loadFromXML(elLog));
			} else {
				StringBuffer xKey = new StringBuffer();
				xKey.append(SRV_BaseServer.getServer().getComponentId())
						.append("NO_BINARYLOG_XML_ELEMENT_FOUND");
				oResponseVector.addInfo(xKey.toString());
			}
		}
		return oResponseVector;
	}

	/**
	 * Each attribute is optional and applied only if present. "started" must be exactly "true" to
	 * start the consultant; any other value stops it if it is running. This runs after the sleep
	 * time, log level and log size have been set, so the threads start with the loaded settings.
	 */
	public RMI_ResponseVector loadAttributesFromXML(Element xmlConsultant) {

		RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
		String sTmp = CMN_XMLUtilities.getOptionalAttribute(xmlConsultant,
				"sleeptime");
		String syncError = CMN_XMLUtilities.getOptionalAttribute(
				xmlConsultant, "loglevel");
		String sTmpLogSize = CMN_XMLUtilities.getOptionalAttribute(
				xmlConsultant, "logsize");
		String sTmpStarted = CMN_XMLUtilities.getOptionalAttribute(
				xmlConsultant, "started");
		if (null != sTmp) {
			oResponseVector.addVector(setSleepTime(sTmp));
		}
		if (null != syncError) {
			oResponseVector.addVector(setLogLevel(syncError));
		}
		if (null != sTmpLogSize) {
			oResponseVector.addVector(setLogSize(sTmpLogSize));
		}
		if (null != sTmpStarted) {
			if (sTmpStarted.equals("true")) {
				if (!isStarted()) {
					oResponseVector.addVector(start());
				}
			} else {
				if (isStarted()) {
					oResponseVector.addVector(stop());
				}
			}
		}
		return oResponseVector;
	}
    
    /**
     * Call this method whenever a SLB TargetSet LBID is added.
     * 
     * @param targetSetLBId
     * @return RMI_ResponseVector with an error if the id already exists
     */
    public RMI_ResponseVector addLBTargetSetId(String targetSetLBId) {
        RMI_ResponseVector response = new RMI_ResponseVector();
        try {
            if (!_setLBTargetSetIds.add(targetSetLBId)) {
                StringBuffer key = new StringBuffer();
                key.append(SRV_BaseServer.getServer().getComponentId()).append("_TARGETSET_LBID_EXISTS");
                response.addError(key.toString(), targetSetLBId);
            }
        } catch (Exception e) {
            response.addError(e.getMessage());
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Call this method whenever a SLB TargetSet LBID is removed.
     * 
     * @param targetSetLBId
     * @return RMI_ResponseVector with an error if the removal failed
     */
    public RMI_ResponseVector removeLBTargetSetId(String targetSetLBId) {
        RMI_ResponseVector response = new RMI_ResponseVector();
        try {
            _setLBTargetSetIds.remove(targetSetLBId); 
        } catch (Exception e) {
            response.addError(e.getMessage());
            e.printStackTrace();
        }
        return response;
    }
}

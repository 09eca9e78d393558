/*
 * Runs the load-balancing manager: a thread that, on a set interval, recomputes server weights and
 * hands them back. Outside SSR mode the executor's updateWeights does the weighting; in SSR mode
 * this class computes the weights itself from each site name's server set. The constructor builds
 * the shared log, tables, reach advisor and server monitor, and run() returns at once unless that
 * succeeded. Synchronized command methods parse operator input, change settings (many of them
 * static), reply with an RMI_ResponseVector and push a fresh update object to the GUI. MakeScript
 * turns settings that differ from the defaults back into commands, and cleanUp tears everything
 * down once, whichever exit path calls it.
 */
package com.ibm.internet.nd.manager;

import com.ibm.internet.nd.advisors.ADV_reach;
import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNExecutorInterface;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.common.CMN_KernelInterface;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.dns.config.CFG_Server;
import com.ibm.internet.nd.dns.config.CFG_SiteName;
import com.ibm.internet.nd.rmi.RMI_Manager;
import com.ibm.internet.nd.rmi.RMI_Response;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_Update;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.server.SRV_HaInterface;
import com.ibm.internet.nd.server.SRV_Help;
import com.ibm.internet.nd.server.SRV_Server;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class MGR_Manager
extends Thread
implements CMN_Interface, SRV_HaInterface, MGR_ManagerVersionInterface, Serializable
{
	/**
	 * Public and static, so all instances and other classes share one port table; the constructor
	 * builds it only outside SSR mode.
	 */
	public static   MGR_PortTable            ThePortTable;
	/**
	 * Shared like ThePortTable and built right after it, again only outside SSR mode; a failed
	 * build aborts construction.
	 */
	public static   MGR_MetricTable          TheMetricTable;
	/**
	 * Manager log shared by every instance, created by the constructor from the configured log
	 * directory plus the given file name, and closed by cleanUp.
	 */
	public static   CMN_Log          TheManagerLog;
	/**
	 * Set by the constructor only outside SSR mode, from the kernel interface passed in.
	 */
	static       CMN_KernelInterface TheKernel;

	private         int                  _iLogLevel;
	private         int                  _iLogSize;
	private         String               _sLogFileName;
	/**
	 * Used only as the file name that status() reports for the metric monitor log.
	 */
	private         String               _metricLogFileName = "MetricMonitor.log";
	/**
	 * Cycle counter kept by run(): it starts equal to _iWeightsRefreshCycle, rises by one per
	 * completed update and wraps back to 1 once it passes the cycle; doRefresh compares it with
	 * the cycle.
	 */
	private         static   int         _iRefreshCount;
	private         boolean              _bStopSignal;
	private         boolean              _bCleanUpDone;
	/**
	 * Seconds between manager cycles, static so getInterval needs no instance; run() reads it
	 * again for every sleep, so a new value applies from the next wait.
	 */
	private         static   int         _iInterval = 2;
	/**
	 * Kept as a fraction: 0.05 means new weights are applied only when the total change exceeds 5
	 * percent of the total current weight.
	 */
	private         static   float       _fPweightSensitivity;
	/**
	 * Divisor for the gap between a server's weight share and its load share; 1.5 applies two
	 * thirds of the gap per cycle, and setSmoothing refuses values below 1.
	 */
	private         static   float       _fSmoothingFactor;
	/**
	 * Number of manager cycles per full refresh; the constructor sets 1 in RPE mode and 2
	 * otherwise.
	 */
	private         static   int         _iWeightsRefreshCycle;
	private         static   Date        _dLastRefreshTime;
	private         int                  _iMetricPort;
	private         boolean              _bInitialized;
	private         MGR_ServerMonitor    _thSM;
	/**
	 * Static, so a second constructed manager replaces the advisor that the previous one started.
	 */
	private         static   ADV_reach   _theReachAdvisor;
	/**
	 * Message key a caller can read after a failed construction; it changes from the default only
	 * when the server monitor cannot start on the metric port.
	 */
	private         String               _sErrorKey;

	/**
	 * Turned off only when the system property LB_DONT_KEEP_SERVER_HISTORY exists, whatever its
	 * value, and only once the server monitor has started.
	 */
	private static boolean  bKeepServerHistory = true;
	/**
	 * Set by wakeUpNow and cleared by run() after each wait, so one request cuts short at most one
	 * sleep.
	 */
	private static boolean  bWakeUpNow  = false;


	/**
	 * Minimum interval in seconds that setInterval allows in RPE mode.
	 */
	private static int RPE_INTERVAL_LOWER_BOUND = 10;

	//************************************************************************
	// Get / Set Methods
	//************************************************************************
	public boolean getInitialized(){  return _bInitialized;  }
	public int getLogLevel()        {  return _iLogLevel;            }
	public int getLogSize()         {  return _iLogSize;             }
	public String getLogFile()      {  return _sLogFileName;         }
	public int getMetricPort()      {  return _iMetricPort;          }
	public static int getInterval() {  return _iInterval;            }
	public static float getPweightSensitivity() {
		return _fPweightSensitivity;
	}
	public static float getSmoothingFactor() {
		return _fSmoothingFactor;
	}
	public int getWeightsRefreshCycle() {
		return _iWeightsRefreshCycle;
	}
	public String getErrorKey()      {  return _sErrorKey;            }
	public static Date getLastRefreshTime() {
		return _dLastRefreshTime;
	}

	public static boolean   keepServerHistory() {
		return  bKeepServerHistory;
	}

	static void setThePortTable(MGR_PortTable p) {
		ThePortTable = p;
	}
	static void setTheMetricTable(MGR_MetricTable t) {
		TheMetricTable = t;
	}
	static void setTheManagerLog(CMN_Log l) {
		TheManagerLog = l;
	}
	public static void setLastRefreshTime(Date t) {
		_dLastRefreshTime = t;
	}

	/**
	 * Can be called from any thread; run() checks the flag about once a second during its sleep
	 * and starts the next cycle early instead of waiting out the interval.
	 */
	public static void wakeUpNow()
	{
		bWakeUpNow = true;
		MGR_Utilities.LOGMSG(3, "MGR: ", "bWakeUpNow == true.");
	}


	// This utility creates an RMI_Update object that does an
	// update for the Manager.

	public RMI_Update getUpdateObject(int iModificationLevel)
	{
		// Fills a snapshot from the static settings, the host and advisor tables, the reach
		// advisor and the log writer; it reads _thSM and _theReachAdvisor, so it can only be
		// called after the constructor has set them.
		RMI_Manager rMgr = new RMI_Manager(iModificationLevel);

		// General config info.
		rMgr.iLogLevel             = _iLogLevel;
		rMgr.iLogSize              = _iLogSize;
		rMgr.sLogFileName          = _sLogFileName;
		rMgr.iRefreshCount         = _iRefreshCount;
		rMgr.iInterval             = _iInterval;
		rMgr.fPweightSensitivity   = _fPweightSensitivity;
		rMgr.fSmoothingFactor      = _fSmoothingFactor;
		rMgr.iWeightsRefreshCycle  = _iWeightsRefreshCycle;
		rMgr.iMetricPort           = _iMetricPort;

		// Server Config info and weight stuff.
		rMgr.iModality             = SRV_ConfigServer.iModality;
		rMgr.vQuiescedServers =
		SRV_ConfigServer.TheHostTable.getQuiescedVector();
		rMgr.vNotQuiescedServers =
		SRV_ConfigServer.TheHostTable.getNotQuiescedVector();
		rMgr.AdvisorTable = SRV_ConfigServer.TheAdvisorTable.getUpdateObjects(2);

		// Advisor config info.
		rMgr.iReachLogLevel        = _theReachAdvisor.getLogLevel();
		rMgr.iReachLogSize         = _theReachAdvisor.getLogSize();
		rMgr.iReachInterval        = _theReachAdvisor.getInterval();

		rMgr.bIsLoggingActivated   = SRV_ConfigServer.logWriter.getIsLoggingActivated();
		rMgr.iIntervalSeconds      = SRV_ConfigServer.logWriter.getInterval();
		rMgr.iRetentionHours       = SRV_ConfigServer.logWriter.getRetentionHours();

		// Manager data.
		if(1 != iModificationLevel)
		{
			// Level 1 is the call cleanUp makes after it has set _thSM to null, so the metric log
			// values are read only at other levels.
			rMgr.iMetricLogLevel = _thSM.getLog().getLogLevel();
			rMgr.iMetricLogSize = _thSM.getLog().getLogSize();
		}

		return rMgr;
	}

	public static Class getManagerClass()
	{
		// Builds a throwaway instance with the no-argument constructor, which leaves every field
		// at its default and touches none of the shared statics.
		return (new MGR_Manager()).getClass();
	}


	//************************************************************************
	// Standard Methods
	//************************************************************************

	public      MGR_Manager()
	{
	}

	/**
	 * Sets the defaults, starts the reach advisor, opens the log, then outside SSR mode builds the
	 * port and metric tables; it runs one weight update and finally starts the server monitor.
	 * Each failure returns early with _bInitialized false, so callers must check getInitialized
	 * (and getErrorKey) before starting the thread. The static interval, refresh cycle,
	 * sensitivity and smoothing values are overwritten here for all instances.
	 */
	public      MGR_Manager( String sLogFileName, int iMetricPort, CMN_KernelInterface cmnki )
	{
		_bInitialized              = true;
		if(SRV_ConfigServer.modeRPE())
		{
			_iInterval                 = 15;
			_iWeightsRefreshCycle      = 1;
		} 
		else
		{
			_iInterval                 = 2;
			_iWeightsRefreshCycle      = 2;
		} 

		_fPweightSensitivity       = (float)0.05;
		_fSmoothingFactor          = (float)1.5;
		_dLastRefreshTime          = new Date();
		_bStopSignal               = false;
		_bCleanUpDone              = false;
		_sErrorKey                 = "UNABLE_TO_START_MANAGER";
		_sLogFileName              = sLogFileName;
		_iMetricPort               = iMetricPort;

		// Initialize and run the reach advisor.
		_theReachAdvisor           = new ADV_reach();
		// The manager goes on even when the advisor does not initialize; the advisor is just not
		// started.
		_theReachAdvisor.ADV_BaseInitialize(
			"*", 0, "reach.log", "");

		if ( _theReachAdvisor.getInitialized())
			_theReachAdvisor.start();

		CMN_Utilities.pSleep( 2000 );

		_iLogLevel                 = 1;
		_iLogSize                  = 1024*1024; // One megabyte

		// If the log cannot be created, construction stops at the next check with _bInitialized
		// false and the default error key.
		TheManagerLog              = new CMN_Log(SRV_ConfigServer.sLogDir + _sLogFileName, _iLogSize, _iLogLevel);        // insure log file exists

		if ( false == TheManagerLog.getInitialized())
		{
			_bInitialized = false;
			return;
		}
		MGR_Utilities.LOGMSG( 0, "MGR: ", "Manager Software Version ......  Version: 08.05.05.10 - 07/11/2016-17:30:50-CDT");

		MGR_Utilities.LOGMSG( 0, "MGR: ", "\nManager Initial Values:"
		+"\n-----------------------"
		+"\nLogFile Name ........... " + _sLogFileName
		+"\nMetric Port ............ " + _iMetricPort
		+"\nLog Level .............. " + _iLogLevel
		+"\n");

		// Without a kernel interface nothing else is built and construction fails.
		if ( null != cmnki  )
		{
			// In SSR mode only the name server version is logged: no port or metric table is built
			// and TheKernel is left unset.
			if(SRV_ConfigServer.modeSSR())
			{
				MGR_Utilities.LOGMSG( 0, "MGR: ", "\nNameServer Initial Values:\n" + SRV_ConfigServer.TheNameServer.Version );
			} 
			else
			{
				TheKernel = cmnki;
				MGR_Utilities.LOGMSG( 0, "MGR: ", "\nExecutor Initial Values:\n" + SRV_ConfigServer.TheExecutor.Version );

				ThePortTable = new MGR_PortTable();
				if ( true != ThePortTable.getInitialized())
				{
					MGR_Utilities.LOGMSG( 0, "MGR: ", "Error: PortTable creation failed." );
					_bInitialized = false;
					return;
				}
				MGR_Utilities.LOGMSG( 0, "MGR: ", "PortTable created." );        

				TheMetricTable = new MGR_MetricTable();        
				if ( true != TheMetricTable.getInitialized())
				{
					MGR_Utilities.LOGMSG( 0, "MGR: ", "Error: MetricTable creation failed." );
					_bInitialized = false;
					return;
				}
				MGR_Utilities.LOGMSG( 0, "MGR: ", "MetricTable created." );
			}

			if (3 <= _iLogLevel )
			{
				MGR_Utilities.LOGMSG( 3, "MGR: ", "Refreshing all data from the Executor." );
			}

			try
			{
				// This first weight update runs before the server monitor exists; outside SSR mode
				// it holds the same SRV_Server.bManagerWait lock that run() and the quiesce
				// commands use, so the host table and executor are not changed at the same time.
				if(SRV_ConfigServer.modeSSR())
				{
					MGR_updateNameServerWeights(); 
				} 
				else
				{                    
					synchronized(SRV_Server.bManagerWait)
					{
						SRV_ConfigServer.TheExecutor.updateWeights();
					}
				}
			}
			catch(Exception eX)
			{
				MGR_Utilities.LOGMSG( 0, "MGR: ", "Error: can't update weights." );
				eX.printStackTrace();
				_bInitialized = false;
				return;
			}

			// The monitor listens on the metric port; if it cannot start, the error key tells the
			// caller that the port is in use.
			_thSM = new MGR_ServerMonitor(_iMetricPort, this);

			if ( true == _thSM.getInitialized())
			{
				MGR_Utilities.LOGMSG( 0, "MGR: ", "ServerMonitor created on port " + _iMetricPort );
				MGR_Utilities.LOGMSG( 0, "MGR:", " Running in mode: " +
				SRV_ConfigServer.getRmiServerName());

				if ( null != System.getProperty("LB_DONT_KEEP_SERVER_HISTORY"))
				{
					bKeepServerHistory = false;
					MGR_Utilities.LOGMSG( 0, "MGR:", " bKeepServerHistory==false");
				} 
				else
				{
					MGR_Utilities.LOGMSG( 0, "MGR:", " bKeepServerHistory==true");
				}

				// Level 0 update announces the new manager to the GUI with every field filled.
				SRV_ConfigServer.updateGUI(getUpdateObject(0));
			} 
			else
			{
				MGR_Utilities.LOGMSG( 0, "MGR: ", "ServerMonitor creation failed on port " + _iMetricPort );
				_sErrorKey  = "ERROR_METRIC_PORT_IN_USE";
				_bInitialized = false;
				return;
			}
		} 
		else
		{
			MGR_Utilities.LOGMSG( 0, "MGR: ", "Could not access executor functions." );
			_bInitialized = false;
			return;
		}
	}

	//************************************************************************
	// Command methods
	//************************************************************************

	public synchronized RMI_ResponseVector setInterval( String S )
	{
		// Accepts any integer except 0 and -6, negative values included. In RPE mode values under
		// the lower bound are raised, so a request for 5 stores 10.
		RMI_ResponseVector r = new RMI_ResponseVector();
		int                I = CMN_Utilities.StringToInt(S);

		if (( -6 != I ) && ( 0 != I ))
		{
			_iInterval = I;

			if (SRV_ConfigServer.modeRPE())
			{
				if (_iInterval < RPE_INTERVAL_LOWER_BOUND)
				{
					_iInterval = RPE_INTERVAL_LOWER_BOUND;
					MGR_Utilities.LOGMSG(1, "MGR: ",
					"Manager interval overridden, set to "+_iInterval+".");
				}
			}

			if ( 2 <= _iLogLevel )
			{
				MGR_Utilities.LOGMSG( 2, "MGR: ", "Manager interval was set to " + I + "." );
			}

			r.addSuccess( "VALID_MANAGER_INTERVAL", new Integer(I) );
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
		} 
		else
		{
			r.addError( "INVALID_MANAGER_INTERVAL" );
		}

		return r;
	}

	public synchronized RMI_ResponseVector setLoglevel( String S )
	{
		RMI_ResponseVector r = new RMI_ResponseVector();
		// Accepts any value up to 5 except -6, stores it and hands it to the shared manager log at
		// once.
		int                I = CMN_Utilities.StringToInt(S);

		if (( -6 != I ) && ( I <= 5 ))
		{
			_iLogLevel = I;
			TheManagerLog.setLogLevel( _iLogLevel );
			MGR_Utilities.LOGMSG( 0, "MGR: ", "Manager log level was set to " + I + "." );
			r.addSuccess( "VALID_MANAGER_LOGLEVEL", new Integer(I) );
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
		}
		else
		{
			r.addError( "INVALID_MANAGER_LOGLEVEL" );
		}
		return r;
	}

	public synchronized RMI_ResponseVector setLogsize( String S )
	{
		RMI_ResponseVector r   = new RMI_ResponseVector();
		// The keyword "unlimited" (ParseArguments returning 0) is stored as -1, which MakeScript
		// writes back as "unlimited"; otherwise only positive sizes are tried, and the log itself
		// may refuse a size that is too small.
		int                I   = CMN_Utilities.StringToInt(S);
		int                iLS = 0;

		switch ( CMN_Utilities.ParseArguments( S, "unlimited"  ))
		{
			case 0: // unlimited
			{
				_iLogSize = -1;
				TheManagerLog.setLogSize( _iLogSize );
				r.addSuccess( "VALID_MANAGER_LOGSIZE_UNLIMITED");
				if ( 2 <= _iLogLevel )
				{
					MGR_Utilities.LOGMSG( 2, "MGR: ", "Manager log size set to unlimited." );
				}
				SRV_ConfigServer.updateGUI(getUpdateObject(2));
				break;
			}
			default:
			{
				if (( -6 != I ) && ( I > 0 ))
				{
					// The current limit is saved so the log can be put back to it if the new size
					// is refused.
					iLS = TheManagerLog.getLogSize();    

					if ( TheManagerLog.setLogSize( I ))
					{
						r.addSuccess( "VALID_MANAGER_LOGSIZE", new Integer(I));
						if ( 2 <= _iLogLevel )
						{
							MGR_Utilities.LOGMSG( 2, "MGR: ", "Manager log size set to " + I + "." );
						}
						_iLogSize = I;
						SRV_ConfigServer.updateGUI(getUpdateObject(2));
					}
					else
					{
						// The current file size is read before the old limit is restored, and the
						// reply reports it as the smallest size that would be accepted.
						I = TheManagerLog.getCurrentLogSize();
						TheManagerLog.setLogSize( iLS );
						r.addError( "TOO_SMALL_MANAGER_LOGSIZE", String.valueOf(I) );
					}
				}
				else
				{
					r.addError( "INVALID_MANAGER_LOGSIZE" );
				}
			}
		}
		return r;
	}

	public synchronized RMI_ResponseVector setReachInterval( String S )
	{
		RMI_ResponseVector r = new RMI_ResponseVector();
		// Changes only the reach advisor's interval; the manager's own cycle is set by
		// setInterval.
		int                I = CMN_Utilities.StringToInt(S);

		if (( -6 != I ) && ( 0 != I ))
		{
			// Reject intervals that overflow once converted to milliseconds.
			if (0 > I * 1000 + 19)
			{
				r.addError( "INVALID_MANAGER_REACH_INTERVAL" );
			}
			else
			{
				_theReachAdvisor.setInterval( I );
				if ( 2 <= _iLogLevel )
				{
					MGR_Utilities.LOGMSG( 2, "MGR: ", "Manager reach interval was set to " + I + "." );
				}
				r.addSuccess( "VALID_MANAGER_REACH_INTERVAL", new Integer(I) );
				SRV_ConfigServer.updateGUI(getUpdateObject(2));
			}
		} 
		else
		{
			r.addError( "INVALID_MANAGER_REACH_INTERVAL" );
		}
		return r;
	}

	public synchronized RMI_ResponseVector setReachLoglevel( String S )
	{
		RMI_ResponseVector r = new RMI_ResponseVector();
		// Same range rule as setLoglevel, but it applies to the reach advisor's log, and the
		// change is logged at level 0 so it always shows.
		int                I = CMN_Utilities.StringToInt(S);

		if (( -6 != I ) && ( I <= 5 ))
		{
			_theReachAdvisor.setLogLevel( I );
			                        
			MGR_Utilities.LOGMSG( 0, "MGR: ", "Manager Reach log level was set to " + I + "." );
			r.addSuccess( "VALID_MANAGER_REACH_LOGLEVEL", new Integer(I) );
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
		} 
		else
		{
			r.addError( "INVALID_MANAGER_REACH_LOGLEVEL" );
		}
		return r;
	}

	public synchronized RMI_ResponseVector setMetricLoglevel( String S )
	{
		RMI_ResponseVector r = new RMI_ResponseVector();
		// The confirmation goes to the metric monitor's own log at level 0, not to the manager
		// log.
		int                I = CMN_Utilities.StringToInt(S);

		if (( -6 != I ) && ( I <= 5 ))
		{
			_thSM.getLog().setLogLevel(I);
			_thSM.getLog().write(0, "Metric monitor log level set to " + I + ".\n");
			r.addSuccess("VALID_MANAGER_METRIC_LOGLEVEL", new Integer(I));
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
		} 
		else
		{
			r.addError( "INVALID_MANAGER_METRIC_LOGLEVEL" );
		}
		return r;
	}

	public synchronized RMI_ResponseVector setMetricLogsize( String S )
	{
		RMI_ResponseVector r   = new RMI_ResponseVector();
		// Same parsing as setLogsize, applied to the metric monitor log; "unlimited" becomes -1
		// there.
		int                I   = CMN_Utilities.StringToInt(S);

		switch ( CMN_Utilities.ParseArguments( S, "unlimited"  ))
		{
			case 0: // unlimited
			{
				_thSM.getLog().setLogSize( -1 );
				r.addSuccess( "VALID_MANAGER_METRIC_LOGSIZE_UNLIMITED");
				_thSM.getLog().write(0, "Metric monitor log size set to unlimited.\n");
				SRV_ConfigServer.updateGUI(getUpdateObject(2));
				break;
			}
			default:
			{
				if (( -6 != I ) && ( I > 0 ))
				{                    
					if ( _thSM.getLog().setLogSize( I ))
					{
						_thSM.getLog().write(0, "Metric monitor log size set to " + I + ".\n");
						r.addSuccess( "VALID_MANAGER_METRIC_LOGSIZE", new Integer(I));
						SRV_ConfigServer.updateGUI(getUpdateObject(2));
					}
					else
					{
						r.addError( "TOO_SMALL_MANAGER_METRIC_LOGSIZE",
						String.valueOf(_thSM.getLog().getCurrentLogSize()));
					}
				}
				else
				{
					r.addError( "INVALID_MANAGER_METRIC_LOGSIZE" );
				}
			}
		}
		return r;
	}

	public synchronized RMI_ResponseVector setReachLogsize( String S )
	{
		RMI_ResponseVector r   = new RMI_ResponseVector();
		// Same parsing as setLogsize, applied to the reach advisor's log; a refused size reports
		// the advisor's current log size.
		int                I   = CMN_Utilities.StringToInt(S);

		switch ( CMN_Utilities.ParseArguments( S, "unlimited"  ))
		{
			case 0: // unlimited
			{
				_theReachAdvisor.setLogSize(-1);
				r.addSuccess("VALID_MANAGER_REACH_LOGSIZE_UNLIMITED");
				if(2 <= _iLogLevel)
				{
					MGR_Utilities.LOGMSG( 2, "MGR: ", "Manager reach log size set to unlimited." );
				}
				SRV_ConfigServer.updateGUI(getUpdateObject(2));
				break;
			}
			default:
			{
				if (( -6 != I ) && ( I > 0 ))
				{
					if ( _theReachAdvisor.setLogSize( I ))
					{
						r.addSuccess( "VALID_MANAGER_REACH_LOGSIZE", new Integer(I));
						if ( 2 <= _iLogLevel )
						{
							MGR_Utilities.LOGMSG( 2, "MGR: ", "Manager reach log size set to " + I + "." );
						}
						SRV_ConfigServer.updateGUI(getUpdateObject(2));
					}
					else
					{
						r.addError( "TOO_SMALL_MANAGER_REACH_LOGSIZE",
						new Integer(_theReachAdvisor.getCurrentLogSize()));
					}
				}
				else
				{
					r.addError( "INVALID_MANAGER_REACH_LOGSIZE" );
				}
			}
		}
		return r;
	}

	public synchronized RMI_ResponseVector setReachSuspend( String S )
	{
		RMI_ResponseVector r   = new RMI_ResponseVector();
		// Boolean(String) is true only for "true" in any letter case, so any other text, null
		// included, turns suspend mode off and still reports success.
		boolean b = (new Boolean(S)).booleanValue();
		_theReachAdvisor.setSuspend(b);
		MGR_Utilities.LOGMSG( 0, "MGR: ", "Reach advisor suspend mode set to "+b+".");
		r.addSuccess( "VALID_MANAGER_REACH_SUSPEND", new Boolean(b));
		SRV_ConfigServer.updateGUI(getUpdateObject(2));
		return r;
	}

	public synchronized RMI_ResponseVector setProportions( StringTokenizer ST )
	{
		// Every call returns the deprecation error and changes nothing.
		RMI_ResponseVector r = new RMI_ResponseVector();

		r.addError("MANAGER_PROPORTIONS_DEPRECATED");

		return r;
	}

	public synchronized RMI_ResponseVector quiesceHost( StringTokenizer ST )
	{
		// Quiesce level handed to the host table and executor: 1 by default, 2 when "now" follows
		// the address; unquiesceHost passes 0 for the same executor call.
		int                 iQuiescedNow = 1;
		boolean              bErrors      = false;
		RMI_ResponseVector r             = new RMI_ResponseVector();
		String              sHostAddress = ST.nextToken();
		String               sKeyWord;

		// In RPE mode any word after the address is an error, so "now" is not available.
		if ( SRV_ConfigServer.modeRPE())
		{
			// No quiesce options are accepted in this mode.
			if ( ST.hasMoreTokens()) 
			{
				sKeyWord = ST.nextToken();
				bErrors = true;
				r.addError( "INVALID_MANAGER_QUIESCE_COMMAND", sKeyWord );
				r.addDebug( "\n" );
				r.addInfo( "USAGE" );
				r.addVector( SRV_Help.manager_help( ST, true ));
			}
		}
		else
		{
			if ( ST.hasMoreTokens()) 
			{
				sKeyWord = ST.nextToken();
				switch ( CMN_Utilities.ParseArguments( sKeyWord, "now"  ))
				{
					case 0: // now
					{
						iQuiescedNow = 2;
						break;
					}
					default: // anything else
					{
						bErrors = true;
						r.addError( "INVALID_MANAGER_QUIESCE_COMMAND", sKeyWord );
						r.addDebug( "\n" );
						r.addInfo( "USAGE" );
						r.addVector( SRV_Help.manager_help( ST, true ));
					}
				}
			}
		}

		if ( false == bErrors )
		{
			// Held so the quiesce cannot interleave with a weight update that run() is making at
			// the same moment.
			synchronized(SRV_Server.bManagerWait)
			{
				if ( null == SRV_ConfigServer.TheHostTable.getEntry( sHostAddress ))
				{
					r.addError( "UNKNOWN_SERVER_ADDRESS" );
				}
				else
				{
					if ( SRV_ConfigServer.TheHostTable.getQuiesced( sHostAddress )) 
					{                
						r.addError( "HOST_ALREADY_QUIESCED" );
					} 
					else
					{
						// Only a return of 0 counts as success; any other value gives
						// INVALID_MANAGER_QUIESCE and leaves the executor unchanged.
						int iRet = SRV_ConfigServer.TheHostTable.setQuiesced( sHostAddress, iQuiescedNow );

						if ( 0 == iRet )
						{
							SRV_ConfigServer.updateGUI(getUpdateObject(2));
							r.addSuccess( "VALID_MANAGER_QUIESCE", sHostAddress );
							if ( 2 <= _iLogLevel )
							{
								MGR_Utilities.LOGMSG( 2, "MGR: ", "Host " + sHostAddress + " has been marked to be quiesced." );
							}
							// The executor is marked only after the host table accepted the
							// change, with the same level, so the "now" choice reaches both.
							SRV_ConfigServer.TheExecutor.markAllServerObjectsQuiesced( sHostAddress, iQuiescedNow );
						} 
						else
						{
							r.addError( "INVALID_MANAGER_QUIESCE" );
						}
					}
				}
			}
		}
		return r;
	}

	public synchronized RMI_ResponseVector setRefresh( String S )
	{
		RMI_ResponseVector r = new RMI_ResponseVector();
		// Any integer except 0 and -6 is accepted; with a value of N, doRefresh is true on one
		// cycle in N (see the counter trace in run).
		int                I = CMN_Utilities.StringToInt(S);

		if (( -6 != I ) && ( 0 != I ))
		{
			_iWeightsRefreshCycle = I;
			r.addSuccess( "VALID_MANAGER_REFRESH", new Integer(I) );
			if ( 2 <= _iLogLevel )
			{
				MGR_Utilities.LOGMSG( 2, "MGR: ", "Manager refresh cycle was set to " + I + "." );
			}
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
		} 
		else
		{
			r.addError( "INVALID_MANAGER_REFRESH" );
		}
		return r;
	}

	public synchronized RMI_ResponseVector report( String S0, String S1, String S2 )
	{
		// A KND standby, either for every cluster or as the single standby machine, returns only a
		// standby notice instead of tables that it does not keep up to date.
		RMI_ResponseVector r = new RMI_ResponseVector();

		if (SRV_ConfigServer.modeKND()
		&& (SRV_ConfigServer.HaMonitor.isSingleFsmStandby() ||
		SRV_ConfigServer.HaMonitor.isStandbyForAllClusters(S0)))
		{
			r.addInfo("MGR_REPORT_STANDBY");
		} 
		else
		{
			// The report is host table data, then weights (from the executor, or from
			// WeightReportNS in SSR mode), then the advisor table.
			r.addVector( SRV_ConfigServer.TheHostTable.getResponseVector( S0 ));
			if(!SRV_ConfigServer.modeSSR())
			{
				r.addVector( SRV_ConfigServer.TheExecutor.WeightReport( S0, S1, S2 ));
			} 
			else
			{
				r.addVector( WeightReportNS(S0, S1) );
			}
			r.addVector( SRV_ConfigServer.TheAdvisorTable.getResponseVector());
		}

		return r;
	}

	public synchronized String MakeScript()
	{
		// Emits one command per setting that differs from its built-in default, so a replayed
		// script rebuilds the current state; defaults are left out.
		String  sScript                    = "";
		float   fPweightSensitivity       = MGR_Manager.getPweightSensitivity();
		float   fSmoothingFactor          = MGR_Manager.getSmoothingFactor();
		int     iRefreshCycle             = MGR_Manager.getInterval();
		int     iWeightsRefreshCycle      = this.getWeightsRefreshCycle();
		String  sV;


		// Start the Manager

		// Save constants for the Manager.
		final String sPrefix    = CMNExecutorInterface.ScriptPrefix();
		final String sExecutor = SRV_ConfigServer.getControlCommand();

		// When SSR mode uses network proximity no "manager start" line is written and the script
		// begins with two blank lines.
		if(SRV_ConfigServer.modeSSR() &&
		SRV_ConfigServer.TheNameServer.isNetworkProximityUsed())
		{
			sScript  = "\n\n";
		} 
		else
		{
			sScript += "\n" +
			"\n" +
			sPrefix + sExecutor    + " " +
			"manager"     + " " +
			"start"       + " " +
			_sLogFileName + " " +
			_iMetricPort;
		}

		// The defaults compared here are the non-RPE ones, so in RPE mode the constructor's 15
		// seconds and cycle of 1 are always written out.
		if ( iRefreshCycle != 2 )
		{
			sScript += "\n" +
			sPrefix + sExecutor    + " " +
			"manager"     + " " +
			"interval"    + " " +
			iRefreshCycle;
		}

		if ( _iLogLevel != 1 )
		{
			sScript += "\n" +
			sPrefix + sExecutor    + " " +
			"manager"     + " " +
			"loglevel"    + " " +
			_iLogLevel;
		}

		// 1048576 matches the constructor's one-megabyte default; a stored -1 is written as
		// "unlimited".
		if ( _iLogSize != 1048576 )
		{
			if ( _iLogSize <= 0 )
				sV = "unlimited";
			else
				sV = String.valueOf( _iLogSize );

			sScript += "\n" +
			sPrefix + sExecutor    + " " +
			"manager"     + " " +
			"logsize"     + " " +
			sV;
		}

		if ( iWeightsRefreshCycle != 2 )
		{
			sScript += "\n" +
			sPrefix + sExecutor    + " " +
			"manager"     + " " +
			"refresh"     + " " +
			iWeightsRefreshCycle;
		}

		// Written back as the whole percent that setSensitivity expects, e.g. 0.2 becomes
		// "sensitivity 20".
		if ( fPweightSensitivity != 0.05F )
		{
			sScript += "\n" +
			sPrefix + sExecutor     + " " +
			"manager"     + " " +
			"sensitivity" + " " +
			(int)(fPweightSensitivity * 100);
		}

		// Written as a float, e.g. "smoothing 2.0", which setSmoothing parses back with
		// StringToFloat.
		if ( fSmoothingFactor != 1.5F )
		{
			sScript += "\n" +
			sPrefix + sExecutor     + " " +
			"manager"     + " " +
			"smoothing"   + " " +
			fSmoothingFactor;
		}

		//
		// Metric Monitor
		//
		int iMetricLogLevel  = _thSM.getLog().getLogLevel();
		int iMetricLogSize   = _thSM.getLog().getLogSize();

		// Metric monitor log settings use the same defaults as the manager log: level 1 and one
		// megabyte.
		if (iMetricLogLevel != 1)
		{
			sScript += "\n" +
			sPrefix + sExecutor    + " " +
			"manager"     + " " +
			"metric"      + " " +
			"set"         + " " +
			"loglevel"    + " " +
			iMetricLogLevel;
		}

		if (iMetricLogSize != 1048576)
		{
			if (iMetricLogSize <= 0)
			{
				sV = "unlimited";
			} 
			else
			{
				sV = String.valueOf(iMetricLogSize);
			} 

			sScript += "\n" +
			sPrefix + sExecutor    + " " +
			"manager"     + " " +
			"metric"      + " " +
			"set"         + " " +
			"logsize"     + " " +
			sV;
		}

		// Outside SSR mode each quiesced host gets its own quiesce command, with " now" added when
		// that level was used, so replaying restores the level too.
		if(!SRV_ConfigServer.modeSSR())
		{
			// Here we quiesce any quiesced servers in the system.

			final Enumeration HOSTS = SRV_ConfigServer.TheHostTable._ht.elements();

			while ( HOSTS.hasMoreElements())
			{
				final MGR_HostTE mgrHte =
				(MGR_HostTE)HOSTS.nextElement();

				final String sHostAddress = mgrHte.getServerID();

				if ( SRV_ConfigServer.TheHostTable.getQuiesced( sHostAddress ))
				{
					String  sQuiescedNow = "";

					if ( SRV_ConfigServer.TheHostTable.getQuiescedNow( sHostAddress ))
					{
						sQuiescedNow += " now";
					}

					sScript += "\n" +
					sPrefix + sExecutor    + " " +
					"manager"     + " " +
					"quiesce"     + " " +
					sHostAddress  + sQuiescedNow;
				}
			}
		} 

		int iReachLogLevel  = _theReachAdvisor.getLogLevel();
		int iReachLogSize   = _theReachAdvisor.getLogSize();
		int iReachInterval  = _theReachAdvisor.getInterval();

		if ( 1 != iReachLogLevel )
		{
			sScript += "\n" +
			sPrefix + sExecutor    + " " +
			"manager"     + " " +
			"reach"       + " " +
			"set"         + " " +
			"loglevel"    + " " +
			String.valueOf(iReachLogLevel);
		}

		if ( 1048576 != iReachLogSize )
		{
			if ( iReachLogSize < 1 )
				sV = "unlimited";
			else
				sV = String.valueOf( iReachLogSize );

			sScript += "\n" +
			sPrefix + sExecutor    + " " +
			"manager"     + " " +
			"reach"       + " " +
			"set"         + " " +
			"logsize"     + " " +
			sV;
		}

		// 7 seconds is the default reach interval that this comparison assumes.
		if (7 != iReachInterval)
		{
			sScript += "\n" +
			sPrefix + sExecutor    + " " +
			"manager"     + " " +
			"reach"       + " " +
			"set"         + " " +
			"interval"    + " " +
			String.valueOf(iReachInterval);
		}

		// Save the data for the advisors AFTER the Reach Advisor.

		String sAdvisorScript = SRV_ConfigServer.TheAdvisorTable.MakeScript();
		sScript += sAdvisorScript;

		if ( 5 <= _iLogLevel )
		{
			MGR_Utilities.LOGMSG( 5, "MGR: ", "\nGenerated a 'save' string for the Manager.\n" + sScript );
		}

		return sScript;
	}

	public synchronized RMI_ResponseVector restart(String sFrom)
	{
		// Puts weights back to their reset values, through the executor outside SSR mode and
		// through resetWeightsNS in SSR mode; sFrom only goes into the log.
		RMI_ResponseVector vR       = new RMI_ResponseVector();

		if(!SRV_ConfigServer.modeSSR())
		{
			SRV_ConfigServer.TheExecutor.resetWeights();
		} 
		else
		{
			resetWeightsNS();
		}

		if ( 2 <= _iLogLevel )
		{
			MGR_Utilities.LOGMSG( 2, "MGR: ", "The manager has been restarted: " + sFrom +"\n");
		}

		vR.addSuccess( "MGR_INFO_RESTARTED" );

		return vR;
	}

	public synchronized  RMI_ResponseVector setSensitivity( String S )
	{
		RMI_ResponseVector r = new RMI_ResponseVector();
		// The input is parsed as a whole-number percent from 1 to 100 and stored as a fraction,
		// e.g. "5" stores 0.05.
		float              F = CMN_Utilities.StringToInt(S);

		if (( F > 0 ) && ( F <= 100 ))
		{
			_fPweightSensitivity = F / 100;
			r.addSuccess( "VALID_MANAGER_SENSITIVITY", new Float(F) );
			if ( 2 <= _iLogLevel )
			{
				MGR_Utilities.LOGMSG( 2, "MGR: ", "Manager sensitivity was set to " + (F / 100) + "." );
			}
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
		} 
		else
		{
			r.addError( "INVALID_MANAGER_SENSITIVITY" );
		}
		return r;
	}

	public synchronized RMI_ResponseVector setSmoothing( String S )
	{
		RMI_ResponseVector r = new RMI_ResponseVector();
		// Any value of at least 1 is accepted, except -6; 1 applies the full gap between weight
		// share and load share each cycle.
		float              F = CMN_Utilities.StringToFloat(S);

		if (( -6 != F ) && !( F < 1 ))
		{
			_fSmoothingFactor = F;
			r.addSuccess( "VALID_MANAGER_SMOOTHING", new Float(F));
			if ( 2 <= _iLogLevel )
			{
				MGR_Utilities.LOGMSG( 2, "MGR: ", "Manager smoothing factor was set to " + F + "." );
			}
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
		} 
		else
		{
			r.addError( "INVALID_MANAGER_SMOOTHING" );
		}
		return r;
	}

	public synchronized RMI_ResponseVector status()
	{
		RMI_ResponseVector r = new RMI_ResponseVector();

		// Sensitivity is reported as a whole percent, matching the form that setSensitivity and
		// MakeScript use.
		r.addInfo( "MGR_STATUS", new Integer( _iMetricPort ),
		_sLogFileName,
		new Integer( _iLogLevel ),
		CMN_Utilities.printLogsize( _iLogSize ),
		new Integer( (int)( _fPweightSensitivity * 100 )),
		new Float(_fSmoothingFactor),
		new Integer( _iInterval ),
		new Integer( _iWeightsRefreshCycle ));
		r.addInfo( "MGR_STATUS_REACH", new Integer( _theReachAdvisor.getLogLevel()),
		CMN_Utilities.printLogsize(
			_theReachAdvisor.getLogSize()),
		new Integer( _theReachAdvisor.getInterval()));
		r.addInfo( "MGR_STATUS_METRIC", _metricLogFileName,
		new Integer(_thSM.getLog().getLogLevel()),
		CMN_Utilities.printLogsize(
			_thSM.getLog().getLogSize()));

		return r;
	}

	public synchronized RMI_ResponseVector unquiesceHost( String sST )
	{
		// Mirrors quiesceHost under the same lock; success sets the executor's level back to 0.
		RMI_ResponseVector r = new RMI_ResponseVector();

		synchronized(SRV_Server.bManagerWait)
		{
			if ( null == SRV_ConfigServer.TheHostTable.getEntry( sST ))
			{
				r.addError( "UNKNOWN_SERVER_ADDRESS" );
			}
			else
			{
				if ( false == SRV_ConfigServer.TheHostTable.getQuiesced( sST ))
				{
					r.addError( "HOST_ALREADY_UNQUIESCED" );
				} 
				else
				{
					int iRet = SRV_ConfigServer.TheHostTable.setUnquiesced( sST );

					if ( 0 == iRet )
					{
						SRV_ConfigServer.updateGUI(getUpdateObject(2));
						r.addSuccess( "VALID_MANAGER_UNQUIESCE", sST );
						if ( 2 <= _iLogLevel )
						{
							MGR_Utilities.LOGMSG( 2, "MGR: ", "Host " + sST + " has been marked to be unquiesced." );
						}                    
						SRV_ConfigServer.TheExecutor.markAllServerObjectsQuiesced( sST, 0);
					} 
					else
					{
						r.addError( "INVALID_MANAGER_UNQUIESCE" );
					}
				}
			}
		}
		return r;
	}

	public String version()
	{        
		return "Manager Version: 08.05.05.10 - 07/11/2016-17:30:50-CDT";
	}

	///////////////////////////////////////////////////////////////////////////////
	// The manager thread
	///////////////////////////////////////////////////////////////////////////////

	public static boolean  doRefresh()
	{
		// Example with a cycle of 2: the count runs 2, 1, 2, 1 across cycles, so this is true on
		// every other cycle; with a cycle of 1 it is always true.
		if ( _iRefreshCount >= _iWeightsRefreshCycle )
			return true;
		else
			return false;
	}

	public void  stopThread()
	{
		// The loop checks this flag between cycles and during its one-second sleeps, so a stop
		// takes effect within about a second unless an update is running.
		_bStopSignal = true;
	}

	/**
	 * Starts the server monitor, waits for the advisors, then repeats update-then-sleep until
	 * stopped. Each exit path calls cleanUp, which runs its work only once.
	 */
	public void run()
	{
		if ( false == _bInitialized )
			return;

        try
        {
		    _thSM.start();

		    // Starting at the cycle value makes the first cycle a full refresh.
		    _iRefreshCount = _iWeightsRefreshCycle;
		    // MANAGER_DELAY is given in seconds, e.g. "30" gives 30000 ms; a value that parses to
		    // -6 falls back to the 20-second default.
		    int        iDelay = 20000;
		    String     s  =
			System.getProperty("MANAGER_DELAY" );

		    if(null != s)
		    {
			    iDelay = CMN_Utilities.StringToInt(s );

			    if(-6 != iDelay )
			    {
				    iDelay *= 1000;
			    } 
			    else
			    {
				    iDelay = 20000;
			    }
		    }

		    MGR_Utilities.LOGMSG(0, "MGR: ", "Delay " + iDelay +
				" to wait on advisors.");
		    CMN_Utilities.pSleep(iDelay);

		    while (!_bStopSignal)
		    {
				    if ( 3 <= _iLogLevel )
				    {
					    MGR_Utilities.LOGMSG( 3, "MGR: ", "Starting a new manager cycle." );
				    }

				    // A single HA standby skips the update and leaves the refresh count unchanged,
				    // but it still sleeps normally.
				    if ( SRV_ConfigServer.modeKND() &&
				    SRV_ConfigServer.HaMonitor.isSingleFsmStandby())
				    {
					    if ( 3 <= _iLogLevel )
					    {
						    MGR_Utilities.LOGMSG( 3, "MGR: ",
						    "Skipping refresh because we are a single HA backup machine.");
					    }
				    } 
				    else
				    {
					    try
					    {
						    if(SRV_ConfigServer.modeSSR())
						    {
							    MGR_updateNameServerWeights();
						    } 
						    else
						    {
							    if ( 3 <= _iLogLevel )
							    {
								    MGR_Utilities.LOGMSG( 3, "MGR: ", "Updating weights to the Executor." );
							    }

							    synchronized(SRV_Server.bManagerWait)
							    {
								    SRV_ConfigServer.
								    TheExecutor.updateWeights();
							    }
							    // Weights are written to the binary log only outside SSR mode,
							    // after the lock is released.
							    logExecutorWeights();
						    }
					    }
					    catch(Exception eX)
					    {
						    MGR_Utilities.LOGMSG( 0, "MGR: ", "Error: can't update weights.\n" );
						    eX.printStackTrace();
						    // Any failed update ends the thread; the cleanUp in finally then does
						    // nothing because _bCleanUpDone is already set.
						    cleanUp();
						    return;
					    }

					    // Cycle of 2 traced: 2 goes to 3, which passes 2 and wraps to 1; the next
					    // cycle 1 goes to 2 and stays.
					    _iRefreshCount++;
					    if ( _iRefreshCount > _iWeightsRefreshCycle )
					    {
						    if ( 3 <= _iLogLevel )
						    {
							    MGR_Utilities.LOGMSG( 3, "MGR: ", "Refreshing all data from the Executor." );
						    }

						    _iRefreshCount = 1;
					    }
				    }

				    // Sleep until the interval has passed or a wake-up or stop is requested.
				    Date       dNow           = new Date();
				    // The target is worked out fresh each cycle, so an interval change made during
				    // the previous cycle applies from this wait.
				    Date       dWakeup        =
					new Date(dNow.getTime() + MGR_Manager.getInterval()*1000);
				    while(!bWakeUpNow && !_bStopSignal && dNow.before(dWakeup))
				    {
					    sleep(1001);
					    dNow = new Date();
				    }
				    // Cleared after every wait, so a wake-up that arrives during an update still
				    // ends the next sleep at once.
				    bWakeUpNow = false;
			    }
		}
        catch(InterruptedException eX)
        {
               MGR_Utilities.LOGMSG( 0, "MGR: ", "Manager thread interrupted." );
        }
        catch(ThreadDeath eTd)
        {
            // ThreadDeath is passed on after cleanup so the thread still stops as that error
            // requires.
            cleanUp();
            throw  eTd;
        }
        finally
        {
            cleanUp();
        }
    }

	// Writes the executor's servers, by cluster and port, to the binary log once its interval has passed.
	private void logExecutorWeights()
	{
		// The log writer is prepared and timestamped, then the executor, each cluster, each port
		// and each server are written in nested order, so a reader can tell from the IDs before
		// them which cluster and port a server report belongs to.
		SRV_ConfigServer.logWriter.initializeLogFile();
		SRV_ConfigServer.logWriter.logTimeStamp();
		SRV_ConfigServer.logWriter.logExecutorID(SRV_ConfigServer.TheExecutor);
		for (Enumeration c = SRV_ConfigServer.TheExecutor.ClusterTable.elements(); c.hasMoreElements();)
		{
			CMNCluster oCluster = (CMNCluster)c.nextElement();
			SRV_ConfigServer.logWriter.logClusterID(oCluster);
			for (Enumeration p = oCluster.PortTable.elements(); p.hasMoreElements();)
			{
				CMNPort oPort = (CMNPort)p.nextElement();
				SRV_ConfigServer.logWriter.logPortID(oPort);
				for (Enumeration e = oPort.ServerTable.elements(); e.hasMoreElements();)
					SRV_ConfigServer.logWriter.logServerReport((CMNServer)e.nextElement());
			}
		}
	}

	/**
	 * Order matters: logging, the reach advisor and the other advisors are stopped first, then the
	 * server monitor, and only then are servers reset and the log closed. The _bCleanUpDone flag
	 * makes second and later calls do nothing, since run() can reach here from both a catch and
	 * finally.
	 */
	public void  cleanUp()
	{
		if (!_bCleanUpDone)
		{
			// Stop logging if it is running.
			if ( true == SRV_ConfigServer.logWriter.getIsLoggingActivated() )
				SRV_ConfigServer.logWriter.disableLogging();

			// Stop the reach advisor
			_theReachAdvisor.stopThread();

			// Shut down all the advisors.
			SRV_ConfigServer.stopAdvisors();
			if(!SRV_ConfigServer.modeSSR())
			{
				SRV_ConfigServer.TheExecutor.AdvisorInit = 0;
			}

			// The monitor clears its own initialized flag when it has finished, so that flag is
			// polled here.
			_thSM.stopThread();

			//
			// Loop until we know the server monitor thread has cleaned
			// up and set it's _bInitialized member false itself.
			//

			CMN_Utilities.pSleep(100);

			// Re-sends the stop every 1.5 seconds until the monitor confirms; this blocks for as
			// long as the monitor keeps running.
			while (true == _thSM.getInitialized())
			{
				MGR_Utilities.LOGMSG(0, "MGR: ", "Waiting for Server Monitor to stop.");
				CMN_Utilities.pSleep(1500);

				if (true == _thSM.getInitialized())
				{
					_thSM.stopThread();
				}
			}
			_thSM   = null;

			// Servers are reset only after the monitor has stopped.
			SRV_ConfigServer.TheHostTable.resetServers();

			MGR_Utilities.LOGMSG( 0, "MGR: ", "Manager thread destroyed." );
			TheManagerLog.close();
			// The flags are set before the final GUI update, so the level 1 update object reports
			// a stopped manager.
			SRV_ConfigServer.managerRunning = false;
			_bInitialized = false;
			_bCleanUpDone = true;

			// Now get rid of us in the GUI.
			SRV_ConfigServer.updateGUI(getUpdateObject(1));

		}
	}


	/**
	 * Builds the SSR weight report: sSN is a "+"-separated list of site names (null or ":" means
	 * all sites), and sSA is passed on as the server filter for each site.
	 */
	public synchronized RMI_ResponseVector WeightReportNS( String sSN, String sSA )
	{
		Enumeration                     vSN;
		RMI_ResponseVector             as                          = new RMI_ResponseVector();
		RMI_ResponseVector              delimiter                      = new RMI_ResponseVector();


		delimiter.addInfo("WEIGHT_REPORT_DELIMITER");

		//
		// Make and loop a vector of the selected site names.
		//
		if ( null    != sSN   && !sSN.equals( ":" ))
		{
			// Unknown names add a not-found line and are left out of the report; the rest are held
			// in a Hashtable, so their order need not follow the input.
			StringTokenizer       selectsitenames = new StringTokenizer( sSN, "+" );
			Hashtable              hNS             = new Hashtable();

			while ( selectsitenames.hasMoreElements())
			{
				String            siteName = selectsitenames.nextToken();

				CFG_SiteName            sn  = SRV_ConfigServer.TheNameServer.
					selectSite(siteName);

				if(null != sn)
				{
					hNS.put(siteName, sn);
				}
				else
				{
					as.addInfo("WEIGHT_REPORT_SITE_NOT_EXIST", siteName );
				}
			}
			vSN  = hNS.elements();
		} 
		else
		{
			//
			// Default condition is to process all the sitenames.
			//
			vSN  = SRV_ConfigServer.TheNameServer.SiteNameTable.elements();
		}        

		// The legend is added once, and only when at least one site is to be listed.
		if( vSN.hasMoreElements() )
		{
			as.addInfo("WEIGHT_REPORT_SSR_LEGEND");
		}

		while( vSN.hasMoreElements() )
		{
			CFG_SiteName            sn                         = (CFG_SiteName)vSN.nextElement();
			RMI_ResponseVector              spstuff                    = new RMI_ResponseVector();


			spstuff.addVector( delimiter );

			spstuff.addInfo("WEIGHT_REPORT_SSR_HEADER1",
				CMN_Utilities.formatString( sn.getName(), 18 ));
			as.addVector( spstuff );

			spstuff = new RMI_ResponseVector();

			// Site proportions are shown as rounded percentages, e.g. 0.25 shows as 25.
			spstuff.addInfo("WEIGHT_REPORT_SSR_HEADER2",
			CMN_Utilities.formatInt( Math.round( 100 * sn.getColumnOneProp()), 3 ),
			CMN_Utilities.formatInt( Math.round( 100 * sn.getColumnTwoProp()), 3 ),
			CMN_Utilities.formatInt( Math.round( 100 * sn.getPortSpecificProp()), 3 ),
				CMN_Utilities.formatInt( Math.round( 100 * sn.getSystemProp()), 3 )
				);

			spstuff.addVector( delimiter );
			Enumeration          en = sn.getServerSet().getServers(sSA);

			// The column header is added only when the filtered server list has entries; an empty
			// server set gets it below together with the no-hosts notice.
			if( en.hasMoreElements() )
			{
				as.addVector( spstuff );
			}

			while( en.hasMoreElements() )
			{
				CFG_Server       ss = (CFG_Server)en.nextElement();

				String         sA  = CMN_Utilities.formatString(ss.getAddress(),   18);
				String         sW  = CMN_Utilities.formatInt(ss.getWeight(),      3  );
				String         sNW = CMN_Utilities.leftJustify(ss.getNewWeight(), 3  );
				String         sCL1= CMN_Utilities.formatInt(ss.getColumnOneLoad(), 7  );
				String         sCL2= CMN_Utilities.formatInt(ss.getColumnTwoLoad(), 7  );

				Object         sSL = null;
				Object         sPL = null;
				RMI_Response                resdown                     =
				new RMI_Response("WEIGHT_REPORT_DOWN");

				//
				// A load of -1000 or less means the metric was not reported.
				//
				if( -1000 < ss.getPortLoad() )
				{
					sPL   = CMN_Utilities.formatInt(
						ss.getPortLoad(), 7 );
				}
				else
				{
					sPL   = resdown;
				}

				if( -1000 < ss.getSystemLoad() )
				{
					sSL   = CMN_Utilities.formatInt(
						ss.getSystemLoad(), 7 );
				}
				else
				{
					sSL   = resdown;
				}    

				as.addInfo(
				"WEIGHT_REPORT_BODY",
					sA, sW, sNW, sCL1, sCL2, sPL, sSL );
			}

			// A site with no servers still gets its header and an explicit no-hosts line.
			if(sn.getServerSet().isEmpty())
			{
				as.addVector(spstuff);
				as.addInfo("WEIGHT_REPORT_NO_HOSTS_SSR");
			}

			as.addVector( delimiter );
		}
		return as;
	}

    /**
     * Walks every site name in the name server, copies its servers into a HashSet and computes and
     * applies that site's weights one site at a time; the log writer is prepared and timestamped
     * once before the walk.
     */
    public synchronized void MGR_updateNameServerWeights()
    {
        Enumeration                 ens;
 
        MGR_Utilities.LOGMSG(3, "MGR: ", "Update NS weights.");
 
        SRV_ConfigServer.logWriter.initializeLogFile();
        SRV_ConfigServer.logWriter.logTimeStamp();

        ens = SRV_ConfigServer.TheNameServer.SiteNameTable.elements();

        while(ens.hasMoreElements())
        {
            CFG_SiteName           sn        = (CFG_SiteName)ens.nextElement();
 
            MGR_Utilities.LOGMSG(3, "MGR: ", "Update weights of SiteName: " + sn.getName() );
 
            MGR_ComputeWeights(
                new HashSet(sn.getServerSet().getServerVector()), sn );
        }
    }
	

	/**
	 * First pass totals weight, loads and connections over the servers with weight above zero;
	 * second pass gives each server its shares of those totals and computes a new weight. New
	 * weights are written only when the total change is large enough, and when no server ends with
	 * a new weight the set is reset and a site's alert script runs.
	 */
	public void MGR_ComputeWeights( HashSet             hswHosts,
	MGR_PropInterface          snP )
	{
		MGR_Utilities.LOGMSG( 3, "MGR: ", "Compute weights." );
		int                                hostsUp                       = 0;
		int                                totalWeight                   = 0;
		int                                totalNewWeight                = 0;
		int                                totalWeightChange             = 0;
		int                                totalSystemWeight             = 0;
		int                                maxSystemLoad                 = 0;
		int                                totalPortLoad                 = 0;
		int                                maxPortLoad                   = 0;
		int                                curSumHostConnectsInPool      = 0;
		int                                prevSumHostConnectsInPool     = 0;
		int                                sumHostColumnOne              = 0;
		int                                sumHostColumnTwo              = 0;
		float                              normalAllocation               = (float)0;
		int                                unfilteredAllocatableWeights  = 0;
		MGR_ServerInterface                 nextTE                        = null;


		Iterator      i = hswHosts.iterator();

		MGR_Utilities.LOGMSG( 3, "MGR: ", "Walk through server table: first pass" );

		while( i.hasNext() )
		{
			nextTE = (MGR_ServerInterface)i.next();

			MGR_Utilities.LOGMSG( 3, "MGR: ", "Processing server:\n\tAddress.......... " + nextTE.getAddress() + "\n"
			+"\tWeight........... " + nextTE.getWeight() + "\n"
			);

			// Moves the present connection total into the past total before fetching the latest,
			// so each call shifts the pair by one cycle.
			MGR_UpdateTotalConnections( nextTE );

			boolean systemWeight = nextTE.getHasSystemLoad();
			boolean portWeight   = nextTE.getHasPortLoad();

			// Only servers with weight above zero count as up and add to the totals; zero-weight
			// and -1 servers are still weighted in the second pass.
			if(nextTE.getWeight()> 0)
			{
				hostsUp++;
				totalWeight += nextTE.getWeight();

				if ( true == systemWeight )
				{
					// Only positive loads add to the totals, so a negative load never lowers
					// another server's share.
					if ( 0 < nextTE.getSystemLoad())
					{
						totalSystemWeight += nextTE.getSystemLoad();
					}

					if ( nextTE.getSystemLoad() > maxSystemLoad )
					{
						maxSystemLoad = nextTE.getSystemLoad();
					}
				}
				if ( true == portWeight )
				{
					if ( 0 < nextTE.getPortLoad())
					{
						totalPortLoad += nextTE.getPortLoad();
					}
					if ( nextTE.getPortLoad() > maxPortLoad )
					{
						maxPortLoad = nextTE.getPortLoad();
					}
				}

				MGR_Utilities.LOGMSG( 3, "MGR: ", "Has system load: " + systemWeight +
				", Has port load: " + portWeight );
			}

			if(nextTE.getWeight()> 0)
			{
				prevSumHostConnectsInPool += nextTE.getTotalConnsPast();
				curSumHostConnectsInPool += nextTE.getTotalConnsPresent();
				sumHostColumnOne += nextTE.getColumnOneLoad();
				sumHostColumnTwo += nextTE.getColumnTwoLoad();
			}
		}

		MGR_Utilities.LOGMSG( 3, "MGR: ",
		"End walk through server table: first pass\n\tTotal Servers Up .. " +
		hostsUp + "\n" +
		"\tTotal Weight....... " + totalWeight + "\n" +
		"\tTotal System Load.. " + totalSystemWeight + "\n" +
		"\tMax System Load.... " + maxSystemLoad + "\n" +
		"\tTotal Port Load.... " + totalPortLoad + "\n" +
		"\tMax Port Load...... " + maxPortLoad + "\n" +
		"\tTotal Conn Past.... " + prevSumHostConnectsInPool + "\n" +
		"\tTotal Conn Pres.... " + curSumHostConnectsInPool + "\n" +
		"\tTotal Column One .. " + sumHostColumnOne + "\n" +
		"\tTotal Column Two .. " + sumHostColumnTwo + "\n");

		///////////////////////////////////////////////////////////////////////////
		// Second pass -- compute the new weight of each server.
		///////////////////////////////////////////////////////////////////////////
		if ( hostsUp > 0 )
		{
			// Half the weight bound per server up, using the bound of the last server the first
			// pass visited; e.g. 2 servers up with a bound of 20 give 20 weights to share and a
			// normal allocation of 0.5.
			unfilteredAllocatableWeights = hostsUp * (nextTE.getParentWeightBound() / 2);
			normalAllocation              = 1 / (float)hostsUp;
			i = hswHosts.iterator();

			MGR_Utilities.LOGMSG( 3, "MGR: ",
			"Walk through server table: second pass\n\tAllocatable Weights... " + unfilteredAllocatableWeights + "\n" +
			"\tNormal Allocation..... " + normalAllocation + "\n");

			while( i.hasNext() )
			{
				nextTE = (MGR_ServerInterface)i.next();

				boolean systemWeight = nextTE.getHasSystemLoad();
				boolean portWeight   = nextTE.getHasPortLoad();

				int hostSpecificConnWeightChange =
				nextTE.getTotalConnsPresent() -
				nextTE.getTotalConnsPast();

				// A share is -1 when its total is zero; genericWeightCompute then gives that
				// metric the normal allocation.
				nextTE.setWeightProp                  ( totalWeight > 0 ?
										(float)nextTE.getWeight() / totalWeight :
										(float)-1 );
				nextTE.setPortLoadProp                ( totalPortLoad > 0 ?
										(float)nextTE.getPortLoad() / totalPortLoad :
										(float)-1 );
				nextTE.setSystemLoadProp              ( totalSystemWeight > 0 ?
										(float)nextTE.getSystemLoad() / totalSystemWeight :
										(float)-1 );
				nextTE.setColumnOneLoadProp		( sumHostColumnOne > 0 ?
										(float)nextTE.getColumnOneLoad() / sumHostColumnOne :
										(float)-1 );
				nextTE.setColumnTwoLoadProp		( sumHostColumnTwo > 0 ?
										(float)nextTE.getColumnTwoLoad() / sumHostColumnTwo :
										(float)-1 );

				MGR_Utilities.LOGMSG( 3, "MGR: ", "Initial values of server:\n"
				+ " \tAddress.......... " + nextTE.getAddress() + "\n"
				+"\tWeight........... " + nextTE.getWeight() + "\n"
				+"\tTotal Conn Past.. " + nextTE.getTotalConnsPast() + "\n"
				+"\tTotal Conn Pres.. " + nextTE.getTotalConnsPresent() + "\n"
				+"\tColumn One Load.. " + nextTE.getColumnOneLoad() + "\n"
				+"\tColumn Two Load.. " + nextTE.getColumnTwoLoad() + "\n"
				+"\tHas Sys Load..... " + (systemWeight?
							String.valueOf(nextTE.getSystemLoad()):"N/A") + "\n"
				+"\tHas Port Load.... " + (portWeight?
							String.valueOf(nextTE.getPortLoad()):"N/A") + "\n"
				+"\tWeight Prop...... " + nextTE.getWeightProp() + "\n"
				+"\tPort Load Prop... " + nextTE.getPortLoadProp() + "\n"
				+"\tSys Load Prop.... " + nextTE.getSystemLoadProp() + "\n"
				+"\tColumn One Prop.. " + nextTE.getColumnOneLoadProp() + "\n"
				+"\tColumn Two Prop.. " + nextTE.getColumnTwoLoadProp() + "\n"
				);

				weightServerPort(   nextTE,
					normalAllocation,
					unfilteredAllocatableWeights,
					systemWeight,
					portWeight,
					snP,
					getSmoothingFactor());

				// Servers with weight -1 stay out of the change and new-weight totals.
				if ( nextTE.getWeight() >= 0 )
				{
					totalWeightChange += Math.abs( nextTE.getNewWeight() - nextTE.getWeight() );
					totalNewWeight         += nextTE.getNewWeight();
				}
			}
			MGR_Utilities.LOGMSG( 3, "MGR: ", "End walk through server table: second pass" );
		}

		// This also runs when no host is up: the second pass is skipped, every server is reset to
		// half the bound, and a site's alert script fires (a cluster's proportions call no script).
		if ( totalNewWeight == 0 )
		{
			resetWeightsUnsynch(hswHosts);
			alertScriptManager(snP, "assert");
		} 
		else {
			if ( null != nextTE )
				alertScriptManager(snP, "clear");

			float	ratioChange = 0.0f;
			int	skipTwo = 0;

			// With no current weight at all the ratio cannot be formed, so the sensitivity test is
			// skipped and the new weights are applied.
			if ( totalWeight > 0 )
				ratioChange = (float)totalWeightChange / totalWeight;
			else
				skipTwo = 1;

			// Example: weights 10 and 10 (total 20) moving to 6 and 13 change by 7, a ratio of
			// 0.35, above the 0.05 default, so they are applied; a change of 1 gives exactly 0.05
			// and is not.
			if (( ratioChange > getPweightSensitivity()) || (skipTwo == 1) )
				weightsUpdatePort( snP, hswHosts );
		}
	}

	/**
	 * Must run once per server per cycle before its past and present totals are read.
	 */
	public void MGR_UpdateTotalConnections( MGR_ServerInterface loadinfo )
	{
		loadinfo.setTotalConnsPast(loadinfo.getTotalConnsPresent());      // Keep the previous totals

		loadinfo.setTotalConnsPresent(loadinfo.getTotalConnections());    // Get latest totals
	}

	/**
	 * Combines up to four metric weights into a new weight for one server using the proportions of
	 * snP. A -1 server stays -1, a quiesced one gets 0, and a metric with negative load
	 * contributes -9999.
	 */
	private void weightServerPort( MGR_ServerInterface loadinfo,
	float normalAllocation,
	int   unfilteredAllocatableWeights,
	boolean  systemWeight,
	boolean  portWeight,
	MGR_PropInterface            snP,
	float smoothingFactor)
	{
		if ( -1 == loadinfo.getWeight())    // Server is down and must stay down
		{
			loadinfo.setNewWeight( -1 );  // Set new weight to out of system
			MGR_Utilities.LOGMSG( 3, "MGR: ", "Server is down." );
		}
		else if (SRV_ConfigServer.TheHostTable.getQuiesced(loadinfo.getAddress()))
		{
			// Set new weight to 0 so that it doesn't get packets from
			// the executor.
			loadinfo.setNewWeight(0);
			MGR_Utilities.LOGMSG( 3, "MGR: ", "Server is quiesced." );
		}
		else
		{
			if ( systemWeight )
			{
				if ( loadinfo.getSystemLoad() < 0 )
				{
					// -9999 pulls the combined weight below zero whenever the site gives this
					// metric a positive proportion, which sets the new weight to 0.
					loadinfo.setSystemWeight( -9999 );
					MGR_Utilities.LOGMSG( 3, "MGR: ", "Server has negative system load." );
				}
				else
				{
					loadinfo.setSystemWeight( genericWeightCompute( loadinfo,
					normalAllocation,
					unfilteredAllocatableWeights,
					loadinfo.getSystemLoadProp(),
						smoothingFactor));
					MGR_Utilities.LOGMSG( 3, "MGR: ", "Calculated system weight: " + loadinfo.getSystemWeight());
				}
			}
			else
			{
				loadinfo.setSystemWeight( 0 );
				MGR_Utilities.LOGMSG( 3, "MGR: ", "No system metrics being reported." );
			}

			if ( portWeight )
			{
				if ( loadinfo.getPortLoad() < 0 )
				{
					loadinfo.setPortWeight( -9999 );
					MGR_Utilities.LOGMSG( 3, "MGR: ", "Server has negative port load." );
				}
				else
				{
					loadinfo.setPortWeight( genericWeightCompute( loadinfo,
					normalAllocation,
					unfilteredAllocatableWeights,
					loadinfo.getPortLoadProp(),
						smoothingFactor ));
					MGR_Utilities.LOGMSG( 3, "MGR: ", "Calculated Port Load: " + loadinfo.getPortWeight());
				}
			}
			else
			{
				loadinfo.setPortWeight( 0 );
				MGR_Utilities.LOGMSG( 3, "MGR: ", "No port metrics being reported." );
			}

			// Always have these.
			if ( loadinfo.getColumnOneLoad() < 0 )
			{
				loadinfo.setColumnOneWeight( -9999 );
				MGR_Utilities.LOGMSG( 3, "MGR: ", "Server has negative column one load." );
			}
			else
			{
				loadinfo.setColumnOneWeight( genericWeightCompute( loadinfo,
				normalAllocation,
				unfilteredAllocatableWeights,
				loadinfo.getColumnOneLoadProp(),
					smoothingFactor ));
				MGR_Utilities.LOGMSG( 3, "MGR: ", "Calculated ColumnOne weight: " + loadinfo.getColumnOneWeight());
			}

			if ( loadinfo.getColumnTwoLoad() < 0 )
			{
				loadinfo.setColumnTwoWeight( -9999 );
				MGR_Utilities.LOGMSG( 3, "MGR: ", "Server has negative column one load." );
			}   
			else
			{
				loadinfo.setColumnTwoWeight( genericWeightCompute( loadinfo,
				normalAllocation,
				unfilteredAllocatableWeights,
				loadinfo.getColumnTwoLoadProp(),
					smoothingFactor ));
				MGR_Utilities.LOGMSG( 3, "MGR: ", "Calculated ColumnTwo weight: " + loadinfo.getColumnTwoWeight());
			}

			// Example: proportions of 0.5 for column one and port, 0 for the others, with those
			// weights 6 and 8, give (int)(3 + 4) = 7.
			int effectiveWeight = (int)(
			(loadinfo.getColumnOneWeight() * snP.getColumnOneProp()) +
			(loadinfo.getColumnTwoWeight() * snP.getColumnTwoProp()) +
			(loadinfo.getPortWeight() * snP.getPortSpecificProp()) +
			(loadinfo.getSystemWeight() * snP.getSystemProp()));

			MGR_Utilities.LOGMSG( 3, "MGR: ", "Calculated new weight: " + loadinfo.getNewWeight());

			// A negative sum sets 0; otherwise at least 1, so a live server is not dropped just
			// because its weight rounded down.
			if ( effectiveWeight < 0 )
			{
				loadinfo.setNewWeight( 0 );
			}
			else
			{
				if ( 0 == effectiveWeight )
				{
					effectiveWeight = 1;
				}

				// A server coming back from zero starts at half: 7 becomes 3, and 1 stays 1
				// because 1 / 2 is 0.
				if ( 0 == loadinfo.getWeight())
				{
					if (( effectiveWeight / 2 ) == 0 )
					{
						effectiveWeight = 1;
					}
					else
					{
						effectiveWeight = effectiveWeight / 2;
					}
					loadinfo.setNewWeight( effectiveWeight );
				}
				else
				{
					loadinfo.setNewWeight( effectiveWeight );
				}
			}
			MGR_Utilities.LOGMSG( 3, "MGR: ", "Set new server weight: " + loadinfo.getNewWeight());
		}
	}

	/**
	 * Example: weight share 0.5, load share 0.75, smoothing 1.5 and normal allocation 0.5 give 0.5
	 * - 0.1667 = 0.3333 of 20 weights, so 6; a load share of 0.25 gives 0.6667 of 20, so 13.
	 */
	private int genericWeightCompute( MGR_ServerInterface loadinfo, float normalAllocation, int allocatableWeights, float propWeight, float smoothingFactor)
	{
		float addDelete = (float)0;
		float propNewWeight = (float)0;
		int   hostWeight = 0;

		MGR_Utilities.LOGMSG( 3, "MGR: ", "Input for computing a weight:\n\tHost Weight Prop..... " + loadinfo.getWeightProp() + "\n" +
		"\tNormal Allocation.... " + normalAllocation + "\n" +
		"\tAllocatable Weights.. " + allocatableWeights + "\n" +
		"\tLoad Prop............ " + propWeight + "\n" +
		"\tSmoothing Factor..... " + smoothingFactor + "\n");

		if ( propWeight >= 0 )
		{
			// A negative load share means no total was available, so the server gets exactly the
			// normal allocation.
			addDelete = (loadinfo.getWeightProp() - propWeight) / smoothingFactor;
		}

		propNewWeight = normalAllocation + addDelete;

		hostWeight = (int)(allocatableWeights * propNewWeight);

		// Clamped so a large load share gives 0 rather than a negative weight.
		if ( 0 > hostWeight )
			hostWeight = 0;

		MGR_Utilities.LOGMSG( 3, "MGR: ", "Computed Weight:\n\tAddition........ " + addDelete + "\n" +
		"\tNew Prop........ " + propNewWeight + "\n" +
		"\tNew Weight...... " + hostWeight + "\n" );

		return hostWeight;    
	}


	
	/**
	 * Copies each server's new weight into its weight, keeping it in range, and in SSR mode calls
	 * the up/down scripts for a site; scripts compare the old weight before setWeight changes it.
	 */
	private void weightsUpdatePort( MGR_PropInterface             snP,
	HashSet               hsw )
	{
		MGR_ServerInterface                 loadinfo                      = null;
		Iterator                          hostKeys                      = hsw.iterator();

		if ( hostKeys.hasNext())
		{
			MGR_Utilities.LOGMSG( 3, "MGR: ", "Walk through hosts in table." );

			while ( hostKeys.hasNext())
			{
				loadinfo = (MGR_ServerInterface)hostKeys.next();
				int newWeight = -2;

				// Anything below -1 is stored as -1.
				if(loadinfo.getNewWeight()< -1)
				{
					newWeight   = -1;
				} 
				else
				{
					int parentWeightBound   = loadinfo.getParentWeightBound();

					// Weights are capped at the server's bound, e.g. 25 with a bound of 20 becomes
					// 20.
					newWeight   = loadinfo.getNewWeight()>= parentWeightBound?
					parentWeightBound   :
					loadinfo.getNewWeight();
				}

				// Only a site calls the scripts; resetWeightsUnsynch passes null to skip them.
				CFG_SiteName            sn = snP instanceof CFG_SiteName ? (CFG_SiteName)snP : null;

				if(SRV_ConfigServer.modeSSR())
				{
					if(null != sn)
					{
						MGR_Utilities.LOGMSG( 3, "MGR: ",
						"Weight weights:\n\tServer Address..... " +
									loadinfo.getAddress() + "\n" +
									"\tOld Weight......... " +
									loadinfo.getWeight() + "\n" +
									"\tNew Weight......... " +
									loadinfo.getNewWeight()+ "\n");

						// serverUp fires when a server goes from 0 to a positive weight and
						// serverDown on the reverse; the argument is the site name and address
						// joined by a colon.
						if(loadinfo.getNewWeight()> 0 &&
						loadinfo.getWeight() == 0)
						{
							CMN_Utilities.callScript(
								"serverUp", sn.getName()
								+ ":"
								+ loadinfo.getAddress());
						}
						else if(loadinfo.getNewWeight()== 0 &&
						loadinfo.getWeight() > 0)
						{
							CMN_Utilities.callScript(
								"serverDown", sn.getName()
								+ ":"
								+ loadinfo.getAddress());
						}
					}
				}

				loadinfo.setWeight(newWeight);
				MGR_Utilities.LOGMSG( 3, "MGR: ",
				"Weight finally set:\n\tServer Address..... " +
							loadinfo.getAddress() + "\n" +
							"\tWeight............. " +
							newWeight + "\n");
			}
		}
	}

	/**
	 * Resets the servers of every site name to their reset values; it passes no site, so no
	 * scripts run.
	 */
	public synchronized void resetWeightsNS()
	{
		Enumeration   ens;

		ens = SRV_ConfigServer.TheNameServer.SiteNameTable.elements();

		while(ens.hasMoreElements())
		{
			CFG_SiteName            sn =
				(CFG_SiteName)ens.nextElement();
			HashSet                        serverset = new HashSet(sn.getServerSet().getServerVector());
			resetWeightsUnsynch( serverset );    
		}
	}

	/**
	 * Sets new weights without the sensitivity test: -1 servers stay -1, quiesced hosts get 0 and
	 * the rest get half their bound (20 gives 10). weightsUpdatePort then applies them at once.
	 */
	private void resetWeightsUnsynch( HashSet hswHosts )
	{
		Iterator i = hswHosts.iterator();

		while ( i.hasNext() )
		{
			MGR_ServerInterface       hwi     =
			(MGR_ServerInterface)i.next();

			if ( -1 == hwi.getWeight())
			{
				hwi.setNewWeight( -1 );
				continue;
			}

			if ( SRV_ConfigServer.TheHostTable.getQuiesced(hwi.getAddress()))
			{
				hwi.setNewWeight( 0 );
				continue;
			}

			hwi.setNewWeight((hwi.getParentWeightBound() / 2));
		}

		// A null site means no server up/down scripts are called.

		weightsUpdatePort( null, hswHosts );

		MGR_Utilities.LOGMSG( 3, "MGR: ", "Set weights to half weightbound." +
		"\n\t------------------------------" +
		"\n\tNumber Of Hosts ... " + hswHosts.size() +
		"\n");
	}


	/**
	 * Only a site name can carry alert scripts, so other proportion holders return here. The
	 * site's called flag makes managerAlert run once when all weights drop to zero and
	 * managerClear run once when they recover.
	 */
	void alertScriptManager( MGR_PropInterface  snP,
	final String                       psAction )
	{
		if ( !(snP instanceof CFG_SiteName))
			return;
		CFG_SiteName                 sn      = (CFG_SiteName)snP;

		if ( psAction.equals( "assert" ))
		{
			if ( false == sn.getCalledAlertScript())
			{
				CMN_Utilities.callScript( "managerAlert", sn.getName());
				if ( 0 <= MGR_Manager.TheManagerLog.getLogLevel())
				{
					MGR_Utilities.LOGMSG( 3, "MGR: ",
					"All server weights zero.  Called manager alert script.\n" +
					"\tAlert Script..... managerAlert\n" +
					"\tSiteName......... " + sn.getName() + "\n");
				}
			}
			// Set even when it was already true, so repeated all-zero cycles do not call the
			// script again.
			sn.setCalledAlertScript(true);
		}
		else if ( psAction.equals( "clear" ))
		{
			// Clear only calls the script after an assert did, and resets the flag so the next
			// all-zero cycle alerts again.
			if ( true == sn.getCalledAlertScript())
			{
				CMN_Utilities.callScript( "managerClear", sn.getName());
				sn.setCalledAlertScript( false );
				if ( 1 <= MGR_Manager.TheManagerLog.getLogLevel())
				{
					MGR_Utilities.LOGMSG( 3, "MGR: ",
					"Server weights not all zero.  Reset alert script flag.\n" +
					"\tSiteName......... " + sn.getName() );
				}
			}
		}
	}
}

package com.ibm.internet.nd.snmp;

import com.ibm.internet.nd.common.CMNExecutorInterface;
import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.common.CMN_OSInfo;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_Subagent;
import com.ibm.internet.nd.rmi.RMI_Update;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.server.SRV_ServerVersionInterface;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * SA thread.
 *
 * The SA task runs in its own thread. <br>
 * This SA task is responsible for:<br><ul>
 * <li>Connecting to SNMP daemon (via SNM_SaDPI).
 * <li>Registering with the SNMP daemon (via SNM_SaDPI).
 * <li>Providing a blocking thread to wait for and process data from SNMP
 *     daemon and send response (via SNM_SaDPI).
 * </ul></p>
 *
 * Operation:
 * <ol>
 * <li>The task is created, given the community name and log file.
 * <li>The SA task connects to SNMP daemon.
 * <li>The SA task registers itself with SNMP daemon.
 * </ol><br>
 *
 */
public class SNM_SaThread extends Thread
                          implements CMN_Interface, Serializable,
                                     SNM_SaInterface,SRV_ServerVersionInterface
{   String VERSION = " Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT";
	private int iDebugLevel = 0;

    private String _cname;        // community name
	private String _sLogFileName; // SA log file name
	private int _iLogLevel;       // SA log level
	private int _iLogSize;        // SA log size

	public int getLogLevel() {return _iLogLevel;}
	public int getLogSize() {return _iLogSize;}
	public String getLogFile() {return _sLogFileName;}

	public SNM_SubAgent  getSubAgent() {return sa;}
	public int getDebugLevel() {return iDebugLevel;}
	public boolean getDpiConnected() {return bDpiConnected;}
	public SNM_SaDPI getSaDpi() {return oSaDpi;}

    private boolean _bInitialized;        // true when initialized

	private SNM_SaDPI oSaDpi;
	static SNM_SubAgent sa;     // shared across threads
	public static CMN_Log saLog;  // process sa log file
	private boolean bDpiConnected = false;


/**
 * Create a Sa.
 *
 * @param cname - community name ("public" when empty)
 * @param logFileName - log file name ("subagent.log" when empty)
 */
public SNM_SaThread(String cname,String logFileName)
{
    // The flag starts true and is cleared only when the log cannot be opened. Every later entry
    // point checks it before touching the log or the DPI objects.
    _bInitialized = true;  // assume success (overridden if problem)
    _cname=cname;
    // An empty community name falls back to "public". A null name is kept as null, because
    // "".equals(null) is false.
    if ("".equals(_cname))_cname="public";

	// logFileName must not be null, because equals is called on it directly.
	if (logFileName.equals(""))
	    _sLogFileName = "subagent.log";
	else
	    _sLogFileName = logFileName;

	// These defaults (level 1, size 1048576) are the values MakeScript treats as "not changed" and
	// leaves out of the script.
	_iLogLevel = 1;
	_iLogSize = 1048576;

    // saLog is static, so building a second SNM_SaThread replaces the log for every class that
    // writes through SNM_SaThread.saLog.
    saLog = new CMN_Log(SRV_ConfigServer.sLogDir + _sLogFileName,
			 _iLogSize,
			 5);


    // On a log failure we return before sa and oSaDpi are created. That is safe only because run,
    // connectToDpi and setSaTester return early when _bInitialized is false.
    if (false == saLog.getInitialized()) {
	_bInitialized = false;
	return;
    }

    LOGMSG(0, "SNM: ",
           "SubAgent Software Version ...... " +
           VERSION);
    LOGMSG(0, "SNM: ",
           "\nSubAgent Initial Values:\n------------------------" +
           "\nLogFile Name ........... " + _sLogFileName +
           "\n" +
           "Log Level .............. " +
           5 +
           "\n");

    // sa is static and shared, so a new instance replaces the subagent seen by all threads.
    sa = new SNM_SubAgent();
    oSaDpi = new SNM_SaDPI();    // init data needed by do_connect_and_open
}


/**
 * Create RMI Update object from this data.
 *
 * @param iSubagentId - id for this object
 */
public RMI_Update getUpdateObject(int iSubagentId)
{
    RMI_Subagent oSubagent = new RMI_Subagent(iSubagentId);

    oSubagent.sCommunityName = _cname;
    oSubagent.sLogFileName   = _sLogFileName;
    oSubagent.iLogLevel      = _iLogLevel;
    oSubagent.iLogSize       = _iLogSize;

    return(oSubagent);
}


/**
 * Tell caller if we are initialized.
 *
 * @return (bInitialized - out) true=we are initialized
 */
public boolean getInitialized() {return _bInitialized;}


/**
 * Set the SA log level.
 *
 * Validate the numeric string and then set it into the Log.
 *
 * @param sLevel - new log level
 */
public synchronized RMI_ResponseVector setLoglevel(String sLevel)
{
    RMI_ResponseVector oResponseVector = new RMI_ResponseVector();

    int iLevel = CMN_Utilities.StringToInt(sLevel);

    // A level is accepted when it is 5 or below and not exactly -6. The saved level and the live
    // log are updated together, so status() and MakeScript report what the log actually uses.
    if ((-6 != iLevel) &&
	(5 >= iLevel)) {
	                                     // GOOD LOG LEVEL!!
	_iLogLevel = iLevel;                 // save for sub-agent initialization
	saLog.setLogLevel(_iLogLevel);     // ... and make it so
	this.LOGMSG(0, "SNM: ",
		    "SubAgent log level was set to " + iLevel + ".\n");

	oResponseVector.addSuccess("VALID_SUBAGENT_LOGLEVEL", new Integer(iLevel));
    }

    else
	// BAD LOG LEVEL!!
	oResponseVector.addError("INVALID_SUBAGENT_LOGLEVEL");

    return(oResponseVector);
}


/**
 * Set the SA log size.
 *
 * Validate the numeric string and then set it into the Log.
 *
 * @param sSize - new log size or "unlimited"
 */
public synchronized RMI_ResponseVector setLogsize(String sSize)
{
    RMI_ResponseVector oResponseVector = new RMI_ResponseVector();

    int iSize = CMN_Utilities.StringToInt(sSize);

    // "unlimited" is checked first and stored as -1. MakeScript writes any size of 0 or less back
    // as "logsize unlimited".
    if (0 == CMN_Utilities.ParseArguments(sSize, "unlimited")) {
	// UNLIMITED is valid
	_iLogSize = -1;
	saLog.setLogSize(_iLogSize);
	oResponseVector.addSuccess("VALID_SUBAGENT_LOGSIZE_UNLIMITED");

	if (2 <= _iLogLevel)
	    this.LOGMSG(2, "SNM: ",
			"SubAgent log size set to unlimited.\n");
    }

    else if ((-6 != iSize) &&
	     (0 < iSize)) {
	// GOOD LOG SIZE VALUE!!
	if (saLog.setLogSize(iSize)) {
	    oResponseVector.addSuccess("VALID_SUBAGENT_LOGSIZE",
				       new Integer(iSize));

	    if (2 <= _iLogLevel)
		this.LOGMSG(2, "SNM: ",
			    "SubAgent log size set to " + iSize + ".\n");

	    _iLogSize = iSize;
	}

	else {
	    oResponseVector.addError("TOO_SMALL_SUBAGENT_LOGSIZE",
				     new Integer(saLog.getCurrentLogSize()));
	}
    }

    else {
	// BAD LOG SIZE VALUE!!
	oResponseVector.addError("INVALID_SUBAGENT_LOGSIZE");
    }

    return(oResponseVector);
}

public synchronized RMI_ResponseVector setDebug(String sDebug){
	RMI_ResponseVector oResponseVector =new RMI_ResponseVector();

	// Debug is applied only once connectToDpi has completed. Otherwise an empty response is
	// returned. The value is clamped to 0..2, so "7" becomes 2 and "-3" becomes 0.
	if( bDpiConnected){
		int iDebug=CMN_Utilities.StringToInt(sDebug);
		if(iDebug>2) iDebug=2;
		if (iDebug<0) iDebug=0;
		oResponseVector.addSuccess("VALID_SUBAGENT_DEBUG",""+iDebug);
		oSaDpi.do_debug(iDebug);
	}
	return(oResponseVector);
}


    /**
     * SA Tester
     *
     * Run the SA tester with the given arguments.
     *
     */
    public synchronized RMI_ResponseVector setSaTester(StringTokenizer st)
    {
	RMI_ResponseVector oResponseVector = new RMI_ResponseVector();

	// When the subagent is down, the tester is not run, and the caller gets an empty response
	// rather than an error.
	if (false == _bInitialized) {
	    if (5 <= _iLogLevel)
		this.LOGMSG(5, "SNM: ",
			    "SATESTER, SubAgent not running\n");
	    return(oResponseVector);
	}

	SNM_SaTester oSaT = new SNM_SaTester();
	oSaT.saTesterRun(st);
	return(oResponseVector);
    }


/**
 * Return a bunch of data about this subagent.
 */
public synchronized RMI_ResponseVector report()
{
    RMI_ResponseVector oResponseVector = new RMI_ResponseVector();

    if (_bInitialized) {
	oResponseVector.addInfo("SNM_REPORT",
				_sLogFileName,
				_cname);
    }
    return(oResponseVector);
}


public synchronized RMI_ResponseVector status()
{
    RMI_ResponseVector oResponseVector = new RMI_ResponseVector();
    oResponseVector.addInfo("SNM_STATUS",
			    new Integer(_iLogLevel),
			    CMN_Utilities.printLogsize(_iLogSize));
    return(oResponseVector);
}


    public String version(){
	return("SubAgent"+VERSION);
    }



/**
 * Write to SA Log.
 *
 * @return (void - out)
 */
public static void LOGMSG(int iLevel, String sPrefix, String sMessage)
{
    // This is static and uses the static saLog, so it can be called from any class once a thread
    // has been constructed.
    saLog.write(iLevel, sPrefix + sMessage + "\n");
}


/**
 * cleanup
 */
public void do_close()
{
    oSaDpi.do_close();     //release (disconnect), clean up data

    if (5 <= _iLogLevel)
	{LOGMSG(5, "SNM: ", "SaThread.do_close.");}
}


/**
 * Connect and open a subagent with the SNMP daemon, then register.
 */
public void connectToDpi()
{  try{
    if (false == _bInitialized)
		return;
	if (2 <= _iLogLevel)
		LOGMSG(2, "SNM: ", "SubAgent thread attempting connection to SNMPD.\n");

	// Connection and registration both use the community name set in the constructor.
	String hostName = SRV_ConfigServer.TheLocalHost.getHostName();
    int iHandle = oSaDpi.do_connect_and_open(hostName, _cname);

    if (0 > iHandle) 
	{
	 	saThreadFinally();
	 	return;
    }

    if (2 <= _iLogLevel)
	LOGMSG(2, "SNM: ", "iHandle=" + iHandle);

	// Only on non-Windows does a nonzero registration result mark the thread as finished.
	if( ! CMN_OSInfo.getInstance().isWindows() ){
		if( oSaDpi.do_register() !=0 ) { oSaDpi.getDpi().DPIdisconnectFromAgent(oSaDpi.getHandle()); saThreadFinally(); return; }
	}else {
		oSaDpi.do_register();  //result is not checked on Windows
	}    
    // From here on, setDebug is allowed to pass values through to the DPI layer.
    bDpiConnected = true;  	
    
	if (2 <= _iLogLevel)
		LOGMSG(2, "SNM: ", "bDpiConnected=" + bDpiConnected);		
    } catch(Exception e){
	    if (1 <= _iLogLevel)
			LOGMSG(1, "SNM: " ,"SaThread, connectToDpi caught exception="
            +e+"\n");
		e.printStackTrace();
		saThreadFinally();
    }
    // This re-applies the saved level to the log after connecting, whatever the outcome of the
    // connection.
    setLoglevel(""+_iLogLevel);
}

    /**
     * SA process thread.
     */

    public void run()
{
    if (false == _bInitialized)	return;  
    
    try {
	// This blocks for the lifetime of the subagent. When it returns or throws, the finally block
	// marks everything as stopped.
	oSaDpi.dealWithPackets();    //this while loop reads snmp packets and sends responses

	if (2 <= _iLogLevel)
	    LOGMSG(2, "SNM: ",
				"SaThread.run, Done with dealWithPackets");
    }
	catch (Exception e) {
	    if (1 <= _iLogLevel)
		LOGMSG(1, "SNM: ",
		       "SubAgent thread caught Exception=" + e + "\n");
	    e.printStackTrace(System.err);
	}finally{
		saThreadFinally();
	}
}

	private void saThreadFinally(){
		// The GUI is sent the current settings before the flags are cleared. Id 1 is the subagent
		// id this class always reports.
		SRV_ConfigServer.updateGUI(this.getUpdateObject(1));

		// makes getDpiConnected return false
		bDpiConnected = false;
		// Clearing _bInitialized makes later run, connectToDpi, report, MakeScript and setSaTester
		// calls do nothing.
		_bInitialized = false;
		SRV_ConfigServer.bSatRunning = false;

		if (1 <= _iLogLevel)
			LOGMSG(1, "SNM: ", "SubAgent thread destroyed.");
	}


/**
 * Generate script stuff that corresponds to the subagent that will
 * be driven with "dscontrol"
 */
public synchronized String MakeScript()
{
    // An uninitialized subagent contributes only a newline to the script.
    String sScript = "";

    if (_bInitialized) {
	String sPrefix  = CMNExecutorInterface.ScriptPrefix();
	String sCommand = "dscontrol";

	sScript += "\n\n" + sPrefix + sCommand + " " + "subagent" + " " +
		   "start" + " " + _cname + " " + _sLogFileName;

	if (1 != _iLogLevel)
	    sScript += "\n" + sPrefix + sCommand + " " + "subagent" + " " +
		       "loglevel" +      " " + _iLogLevel;

	// Only settings that differ from the constructor defaults are emitted, so replaying the script
	// reproduces the current state.
	if (1048576 != _iLogSize) {
	    if (0 >= _iLogSize)
		sScript += "\n" + sPrefix + sCommand + " " + "subagent" + " " +
		      "logsize"  +      " unlimited";
	    else
		sScript += "\n" + sPrefix + sCommand + " " + "subagent" + " " +
		       "logsize" +       " " + _iLogSize;
	}
    }

    return(sScript + "\n");
}
}

package com.ibm.internet.nd.advisors;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.common.CMN_OSInfo;
import com.ibm.internet.nd.common.CMN_OpenJavaSocketThread;
import com.ibm.internet.nd.common.CMN_OpenSocketThread;
import com.ibm.internet.nd.common.CMN_PortNum;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.dns.config.CFG_Server;
import com.ibm.internet.nd.dns.config.CFG_SiteName;
import com.ibm.internet.nd.manager.MGR_HostTE;
import com.ibm.internet.nd.manager.MGR_Manager;
import com.ibm.internet.nd.manager.MGR_MetricRecord;
import com.ibm.internet.nd.manager.MGR_MetricTE;
import com.ibm.internet.nd.manager.MGR_PortTE;
import com.ibm.internet.nd.manager.MGR_Utilities;
import com.ibm.internet.nd.rmi.RMI_Advisor;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_Update;
import com.ibm.internet.nd.server.SRV_AdvisorTE;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.server.SRV_HaInterface;
import com.ibm.jsse2.IBMJSSEProvider2;

import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Set;
import java.util.Vector;

import javax.net.ssl.TrustManagerFactory;

/**
 * Base class for the advisors. Each advisor supplies its own getLoad()
 * through an ADV_MethodInterface object.
 */

public class ADV_Base extends Thread implements CMN_Interface, SRV_HaInterface {

  public String toStringDebug() {
    String sReturn = "";

    sReturn =
      "" + "Advisor Contents:\n" + "  _sName ............. " + _sName + "\n"
        + "  _iAdvisorNum........ " + _iAdvisorNum + "\n" + "  _sVersion .......... "
        + _sVersion + "\n" + "  _iAdviseOnCluster .. " + _sAdviseOnCluster
        + "\n" + "  _iAdviseOnPort ..... " + _iAdviseOnPort + "\n"
        + (0 != _iTargetPort ? "  _iTargetPort ....... "
          + _iTargetPort + " <---\n" : "") + "  _sClusterPort ...... " + _sClusterPort
        + "\n" + "  _sClusterOrSite .... " + _sClusterOrSite + "\n"
        + "  _iInterval ......... " + _iInterval + "\n"
        + "  _bCIBC ............. " + _bCIBC + "\n"
        + "  _bNativeC .......... " + _bNativeC + "\n"
        + "  _bReplaceLoad ...... " + _bReplaceLoad + "\n"
        + "  _bBaseOpensSocket .. " + _bBaseOpensSocket
        + (false == _bBaseOpensSocket ? " <---\n" : "\n")
        + "  _sLogFileName ...... " + _sLogFileName + "\n"
        + "  _iLogLevel ......... " + _iLogLevel + "\n"
        + "  _iLogSize .......... "
        + (-1 == _iLogSize ? "Unlimited" : ("" + _iLogSize)) + "\n"
        + "   OS Name ........... " + CMN_OSInfo.getInstance().getOS() + "\n"
        + "  _iLocalAddress ..... " + CMN_IpAddr.printAddress(_iLocalAddress)
        + "\n" + "  _bInitialized ...... " + _bInitialized + "\n"
        + "  _sReturn ........... " + _sReturn + "\n"
        + "  _vThreads .......... " + _vThreads.size() + "\n"
        + "  _iTimeoutConnectMs . " + _iTimeoutConnectMs + "\n"
        + "  _iTimeoutReceiveMs . " + _iTimeoutReceiveMs + "\n"
        + "  _bAnalyzeAllServers. " + _bAnalyzeAllServers + "\n";

    return sReturn;
  }

  // ==================================================================
  // ==================================================================
  // Begin member variables code section.
  // ==================================================================
  // ==================================================================

  private ADV_MethodInterface _TheAdvisor;

  /**
   * the number of the advisor (0-based), which is the id.
   */
  private int _iAdvisorNum;

  /**
   * the static count of advisors created so far.
   */
  private static int iStaticAdvisorNumber = 0;

  /**
   * the name of the advisor.
   */
  private String _sName;

  /**
   * the version of the advisor
   */
  private String _sVersion;

  /**
   * the name of cluster where the advisor resides. This can be <tt>*</tt> to
   * indicate all clusters.
   */
  private String _sAdviseOnCluster;

  /**
   * the port number that the advisor is targeted at.
   */
  private int _iAdviseOnPort;

  /**
   * the port number used by the advisor at an alternate port. (commonly zero)
   */
  private int _iTargetPort;

  /**
   * the unique hashtable key for this advisor (cluster:port).
   */
  private String _sClusterPort;

  /**
   * the unique hashtable key for this advisor (site-name).
   */
  private String _sClusterOrSite;

  /**
   * the interval in seconds between advisor requests.
   */
  private int _iInterval;

  /**
   * the result of the last executor IsIPaddr check on a cluster address.
   */
  private int _iIpAddrResult;

  /**
   * boolean value indicating if the advisor should be called with -C or not.
   */
  private boolean _bCIBC;

  /**
   * boolean value indicating if the advisor should contact the servers through
   * the IP address of the executor or the address of the server.
   */
  private boolean _bAdvisorCIBC;

  /**
   * boolean value indicating if the advisor should be called with Native C or
   * not.
   */
  private boolean _bNativeC;

  /**
   * boolean value indicating if the advisor should replace the weight with the
   * returned load value.
   */
  private boolean _bReplaceLoad;

  /**
   * boolean value indicating if the base class should open the socket. If not,
   * then the custom advisor must open the socket.
   */
  private boolean _bBaseOpensSocket;

  /**
   * the individual advisor's TheAdvisorLog.
   */
  private CMN_Log TheAdvisorLog;

  /**
   * the name of the log file associated with the advisor
   */
  private String _sLogFileName;

  /**
   * the level of details that will be logged for the log file. 1 is the least
   * amount of detail and 5 is the highest.
   */
  private int _iLogLevel;

  /**
   * the maximum size to which the log file can grow before the old log data
   * begins to wrap (in bytes).
   */
  private int _iLogSize;

  /**
   * the local address of the machine running the advisor (the nfa, not the
   * cluster address).
   */
  private int _iLocalAddress;

  /**
   * a boolean flag initialized to <tt>false</tt> when the advisor is created.
   * When <tt>init</tt> it called the value is set to <tt>true</tt>.
   */
  private boolean _bInitialized = false;

  /**
   * a boolean flag which is set <tt>true</tt> when the advisor receives the
   * <tt>stop</tt> request. Thereafter, all processing is stopped on the
   * advisor and the advisor is destroyed.
   */
  private boolean _bStopSignal;

  /**
   * the return string associated with any advisor processing that may have
   * occurred.
   */
  private String _sReturn = "";

  /**
   * the Thread associated with the ADV_Thread object for this class.
   */
  private ADV_Thread _thAdvisorThread;

  /**
   * the Thread used for opening sockets.
   */
  private CMN_OpenSocketThread _thNativeSocketThread;

  /**
   * the Thread used for opening sockets with the Java APIs.
   */
  private CMN_OpenJavaSocketThread _thJavaSocketThread;

  /**
   * a vector of CMN_OpenSocketThread objects.
   */
  private Vector _vThreads;

  /**
   * the connect timeout in milliseconds.
   */
  private int _iTimeoutConnectMs;

  /**
   * the receive timeout in milliseconds.
   */
  private int _iTimeoutReceiveMs;

  /**
   * the number of times to retry when advisor fails.
   */
  private int _iNumRetries;

  /**
   * opaque custom advisor parameter.
   */
  private String _sCustomParm;

  /**
   * boolean value indicating if the advisor should walk through all the
   * servers. Set to false if the methodinterface object should call getLoad
   * directly without walking through the list of servers.
   */
  private boolean _bAnalyzeAllServers;

  /**
   * advisor/port identification for GUI
   */
  private String _sDisplayName;

  // ==================================================================
  // ==================================================================
  // Begin main method code section.
  // ==================================================================
  // ==================================================================

  /**
   * the access method used to obtain the current state of <tt>_bStopSignal</tt>,
   * which is used during loop processing to determine whether or not the loop
   * should continue or should just terminate.
   */
  public boolean getStopSignal() {
    return _bStopSignal;
  }

  // Trust manager factory shared by all advisors, set up in ADV_BaseInitialize.
  protected static TrustManagerFactory oMyTMF;

  /**
   * the key is the server or url and the value is the number of times the
   * server has been attempted.
   */
  private Hashtable _htRetryServers;

  /**
   * the main constructor. All member variables are initialized to sensible
   * defaults.
   * 
   * @param sName
   *          the name of the Advisor.
   * @param sVersion
   *          the version number of this advisor.
   * @param iAdviseOnPort
   *          the port on which to advise.
   * @param iInterval
   *          the sample interval for advising.
   * @param sLogFileName
   *          the log file name (just the file name, no directory).
   */
  public ADV_Base(String sName, String sVersion, int iAdviseOnPort,
    int iInterval, String sLogFileName, boolean bReplaceLoad) {

    _iAdvisorNum = iStaticAdvisorNumber++;
    _sName = sName;
    _sVersion = sVersion;
    _iInterval = iInterval;
    // Overisde all custom advisors to 15 if executor is running in
    // RPE mode irregardless of what is passed in
    if (SRV_ConfigServer.modeRPE()) {
      _iInterval = 15;
    }

    _bReplaceLoad = bReplaceLoad;

    if (SRV_ConfigServer.modeKND()) {
      _bCIBC = true;
    }
    else {
      _bCIBC = false;
    }
    _bNativeC = true;

    _sAdviseOnCluster = "*";
    _iAdviseOnPort = iAdviseOnPort;
    _iTargetPort = 0;
    _sClusterPort = "0.0.0.0:" + _iAdviseOnPort;
    _sLogFileName = sLogFileName;

    _iLogLevel = 1;
    _iLogSize = 1048576;

    _bBaseOpensSocket = true;
    _bStopSignal = false;
    _vThreads = new Vector();

    _iTimeoutConnectMs = _iInterval * 1000 * 3;
    _iTimeoutReceiveMs = _iInterval * 1000 * 3;
    _iNumRetries = 0;
    _sCustomParm = new String("undefined");
    _bAnalyzeAllServers = true;
    _htRetryServers = new Hashtable();

  }

  /**
   * the method to be invoked for the initialization of the base class. The
   * specific advisor initialize method is called following the initialization
   * of the base class.
   * 
   * @param sClusterOrSite
   *          the cluster to be advised on.
   * @param iAdviseOnPort
   *          the port to be advised on.
   * @param sLogFileName
   *          the name of the base class logfile.
   * @param sCustomInfo
   *          the string which contains information needed by custom advisors
   *          (example: URL for Ssl advisor).
   */
  public void ADV_BaseInitialize(String sClusterOrSite, int iAdviseOnPort,
    String sLogFileName, String sCustomInfo) {

    _bInitialized = true;
    _sClusterOrSite = sClusterOrSite;
    if (-1 < iAdviseOnPort) {
      _iAdviseOnPort = iAdviseOnPort;
    }

    if (!SRV_ConfigServer.modeSSR()) {
      if (sClusterOrSite.equals("*")) {
        _sAdviseOnCluster = "*";
      }
      else {
        _sAdviseOnCluster = sClusterOrSite;
      }
    }

    _sClusterPort = sClusterOrSite + ":" + _iAdviseOnPort;

    if (sClusterOrSite.equals("*")) {
      _sDisplayName = " " + _iAdviseOnPort;
    }
    else {
      _sDisplayName = _sClusterPort;
    }

    if (!sClusterOrSite.equals("*") && sLogFileName.equals("")) {
      _sLogFileName =
        _sName + "_" + sClusterOrSite + "_" + _iAdviseOnPort + ".log";
    }
    else if (sLogFileName.equals("")) {
      _sLogFileName = _sName + "_" + _iAdviseOnPort + ".log";
    }
    else {
      _sLogFileName = sLogFileName;
    }

    TheAdvisorLog =
      new CMN_Log(SRV_ConfigServer.sLogDir + _sLogFileName, _iLogSize, _iLogLevel);

    if (false == TheAdvisorLog.getInitialized()) {
      MGR_Utilities.LOGMSG(0, "BAS: ", "Error: Could not create advisor "
        + _sName + " logfile " + _sLogFileName + ".");
      _bInitialized = false;
      return;
    }

    if (!SRV_ConfigServer.modeSSR()) {
      if (null == SRV_ConfigServer.api) {
        LOGMSG(0, "BAS: ", "Error: Could not access executor functions.\n");
        _bInitialized = false;
        return;
      }

      _iLocalAddress =
        new CMN_IpAddr(SRV_ConfigServer.TheExecutor.getNfa()).valueOf();
    }

    else {
      _iLocalAddress =
        new CMN_IpAddr(SRV_ConfigServer.TheLocalHost.getHostAddress()).valueOf();
    }

    // Unless a target cluster is configured, route directly to the server
    // address on these platforms.
    if (System.getProperty("TargetCluster") == null
      && ((CMN_OSInfo.getInstance().isSolaris() && _bCIBC)
        || (CMN_OSInfo.getInstance().isHPUX() && _bCIBC)
        || (CMN_OSInfo.getInstance().isLinux())
        || (CMN_OSInfo.getInstance().isAIX()) || CMN_OSInfo.getInstance()
          .isWindows())) {
      if (CMN_OSInfo.getInstance().isSolaris()) {
        LOGMSG(0, "BAS: ", "Note: Solaris Advisors determine dynamically "
          + "if they can route through the executor." + "\n         "
          + "Default is to route through C sockets " + "directly to server."
          + "\n");
      }
      else if (CMN_OSInfo.getInstance().isHPUX()) {
        LOGMSG(0, "BAS: ", "Note: HP Advisors determine dynamically "
          + "if they can route through the executor." + "\n         "
          + "Default is to route through C sockets " + "directly to server."
          + "\n");
      }
      else if (CMN_OSInfo.getInstance().isLinux()) {
        LOGMSG(0, "BAS: ", "Note: Advisors on Linux go directly to server "
          + "address.\n");
      }
      else {
        LOGMSG(0, "BAS: ", "Note: Advisors going directly to " + "server address.\n");
      }
      _bCIBC = false;
      _bNativeC = true;
    }

    _bAdvisorCIBC = _bCIBC;

    _TheAdvisor.ADV_AdvisorInitialize();

    if (false == _bInitialized) {
      LOGMSG(0, "BAS: ", "Error: ADV_AdvisorInitialize failed.\n");
      return;
    }

    _thAdvisorThread = new ADV_Thread();

    if (null == _thAdvisorThread) {
      LOGMSG(0, "BAS: ", "Error: Could not instantiate " + "a new ADV_Thread.\n");
      _bInitialized = false;
      return;
    }

    if (0 != getNewSocketThreads()) {
      _bInitialized = false;
      return;
    }

    LOGMSG(0, "BAS: ", "Advisor initialized successfully.\n" + this.toStringDebug());

    // Add the IBM JSSE provider and replace its X509 trust manager factory
    // with ours.
    try {
      Security.addProvider(new IBMJSSEProvider2());
      LOGMSG(5, "BAS:", " added IBM JSSE provider.\n");

      Provider[] oProviders = Security.getProviders();
      Provider oProvider;
      boolean bFoundJsseProvider = false;

      LOGMSG(5, "BAS:", oProviders.length + " Provider(s): ");

      for (int i = 0; i < oProviders.length; ++i) {
        oProvider = oProviders[i];
        LOGMSG(5, "BAS:", " oProvider=" + oProvider.getName());

        // If we found an IBM JSSE provider, remove the default
        // TrustManagerFactory, thereby letting our TMF be
        // the default.
        if (-1 != oProvider.getName().indexOf("JSSE")) {
          LOGMSG(5, "BAS:", " Found JSSE provider.");
          bFoundJsseProvider = true;
          Object o = oProvider.remove("TrustManagerFactory.IbmX509");
          if (null == o) {
            LOGMSG(5, "BAS: ", "ERROR.  Could not remove "
              + "X509 trust manager factory from IBM " + "JSSE provider.");
            return;
          }
          LOGMSG(5, "BAS: ", "removed object o=" + o);
        }
      }
      if (false == bFoundJsseProvider) {
        LOGMSG(5, "BAS: ", "ERROR.  Could not find X509 trust "
          + "manager factory in " + "IBM JSSE provider.");
        return;
      }
      else {
        LOGMSG(5, "BAS: ", "done.");
      }
      ADV_httpsTMProvider.install();
      LOGMSG(5, "BAS: ", "added ADV_httpsTMProvider.\n");

      KeyStore ks = KeyStore.getInstance("jks");
      ks.load(null, "bozo".toCharArray());
      LOGMSG(5, "init(): ", "loaded KeyStore.");

      LOGMSG(5, "init(): ", "Getting our X509 TrustManagerFactory.");
      oMyTMF =
        TrustManagerFactory.getInstance("IbmX509",
          "com.ibm.internet.nd.advisors.ADV_httpsTMProvider");
      if (null == oMyTMF) {
        LOGMSG(5, "init(): ", "ERROR. Could not instantiate our "
          + "X509 trust manager factory.");
        return;
      }
      oMyTMF.init(ks);
      LOGMSG(5, "init(): ", "Initialized tmf with keystore.");
    }
    catch (Exception ex) {
      this.setUnInitialized();
      LOGMSG(5, "baseinit(): ", "Exit error. e=" + ex);
    }
  }

  /**
   * Called during cleanup in run(). Terminates the two socket threads.
   */
  public void killSocketThreads() {

    // Terminate the threads.
    if (null != _thNativeSocketThread) {
      _thNativeSocketThread.setKillMeNow();
      _thNativeSocketThread = null;
    }

    if (null != _thJavaSocketThread) {
      _thJavaSocketThread.setStopSignal();
      _thJavaSocketThread = null;
    }
  }

  /**
   * Called during initialization and following socket terminations, a new
   * native socket thread or a new java socket thread is created. If the object
   * is unable to be created, this method returns -1, else returns 0.
   */
  private int getNewSocketThreads() {

    if (_bCIBC || _bNativeC) {
      _thNativeSocketThread = new CMN_OpenSocketThread();
      if (null == _thNativeSocketThread) {
        LOGMSG(0, "BAS: ",
          "Error: Could not instantiate " + "a new CMN_OpenSocketThread.\n");
        return -1;
      }
      else {
        _thNativeSocketThread.start();
      }
      _thJavaSocketThread = null;
    }
    else {
      _thJavaSocketThread = new CMN_OpenJavaSocketThread();
      if (null == _thJavaSocketThread) {
        LOGMSG(0, "BAS: ", "Error: Could not instantiate "
          + "a new CMN_OpenJavaSocketThread.\n");
        return -1;
      }
      else {
        _thJavaSocketThread.start();
      }
      _thNativeSocketThread = null;
    }
    return 0;
  }

  /**
   * The advisor runs in a loop, issuing socket requests to objects on other
   * machines that do work. When a socket thread is unable to close the socket
   * itself following a wait or idle on a read, the thread needs to be placed on
   * a vector. This method is used to stop and remove all of the dead threads
   * from the vector.
   */
  private void cleanupDeadThreads() {

    LOGMSG(5, "BAS: ", "cleanupDeadThreads(): Entry.  Size=" + _vThreads.size()
      + "\n");

    if (0 < _vThreads.size()) {
      int i = 0;
      while (i < _vThreads.size()) {
        CMN_OpenSocketThread thOpenSocketThread =
          (CMN_OpenSocketThread) _vThreads.elementAt(i);

        LOGMSG(5, "BAS: ", "cleanupDeadThreads(): Evaluating thread...\n"
          + thOpenSocketThread.toString() + "\n");

        if ((thOpenSocketThread.getStatus() == 0)
          || (thOpenSocketThread.getStatus() == -1)) {
          // Close the socket.
          LOGMSG(5, "BAS: ", "cleanupDeadThreads(): "
            + "Closing socket " + thOpenSocketThread.getSocket()
            + " in lingering thread." + "\n");

          SRV_ConfigServer.socketapi.close(thOpenSocketThread.getSocket());

          // Tell him we want him to be destroyed.
          LOGMSG(5, "BAS: ", "cleanupDeadThreads(): "
            + "Terminating lingering thread.\n");
          thOpenSocketThread.setKillMeNow();

          // Get him out of the vector.
          LOGMSG(5, "BAS: ", "cleanupDeadThreads(): " + "Removing thread from vector.\n");
          _vThreads.removeElementAt(i);
        }
        else if (thOpenSocketThread.getStatus() == -2) {
          // Tell him to close the socket.
          LOGMSG(5, "BAS: ", "cleanupDeadThreads(): "
            + "Thread is waiting, setting flags for "
            + "later termination.\n");
          thOpenSocketThread.setCloseSocket();

          // Tell him we want him to be destroyed.
          thOpenSocketThread.setKillMeNow();

          // Get him out of the vector.
          LOGMSG(5, "BAS: ", "cleanupDeadThreads(): " + "Removing thread from vector.\n");
          _vThreads.removeElementAt(i);
        }
        else {
          // Tell him we want him to be destroyed.
          LOGMSG(5, "BAS: ", "cleanupDeadThreads(): "
            + "Terminating lingering thread.\n");
          thOpenSocketThread.setKillMeNow();

          // Get him out of the vector.
          LOGMSG(5, "BAS: ", "cleanupDeadThreads(): " + "Removing thread from vector.\n");
          _vThreads.removeElementAt(i);
        }
      }
    }

    LOGMSG(5, "BAS: ", "cleanupDeadThreads(): Exit.  Size=" + _vThreads.size() + "\n");
  }

  /**
   * generates and returns an update object.
   * 
   * @param iCmd
   *          the RMI command passed to the distributor and Map/Manager.
   * @return the RMI_Update object
   */
  public RMI_Update getUpdateObject(final int iCmd) {
    RMI_Advisor rmiObject;
    Enumeration elements;
    SRV_AdvisorTE advisorTE;
    CFG_SiteName siteName;

    // Load up the RMI object.
    rmiObject = new RMI_Advisor(iCmd);
    rmiObject.sName = _sName;
    rmiObject.sAdviseOnCluster = _sAdviseOnCluster;
    rmiObject.iAdviseOnPort = _iAdviseOnPort;
    rmiObject.sClusterPort = _sClusterPort;
    rmiObject.iInterval = _iInterval;
    rmiObject.sLogFileName = _sLogFileName;
    rmiObject.iLogLevel = _iLogLevel;
    rmiObject.iLogSize = _iLogSize;
    rmiObject.iTimeoutConnectMs = _iTimeoutConnectMs;
    rmiObject.iTimeoutReceiveMs = _iTimeoutReceiveMs;
    rmiObject.iRetry = _iNumRetries;
    rmiObject.sDisplayName = _sDisplayName;

    LOGMSG(4, "BAS: ", "RMI_Advisor from ADV_Base.getUpdateObject: \n"
      + "Advisor Name ............. " + _sName + "\n"
      + "Cluster .................. " + _sAdviseOnCluster + "\n"
      + "Port ..................... " + _iAdviseOnPort + "\n"
      + "Cluster:Port ............. " + _sClusterPort + "\n"
      + "Interval ................. " + _iInterval + "\n"
      + "Log File Name ............ " + _sLogFileName + "\n"
      + "Log Level ................ " + _iLogLevel + "\n"
      + "Log Size ................. " + _iLogSize + "\n"
      + "Connect Timeout (ms)...... " + _iTimeoutConnectMs + "\n"
      + "Receive Timeout (ms)...... " + _iTimeoutReceiveMs + "\n"
      + "Retries................... " + _iNumRetries + "\n"
      + "GUI Display Name ......... " + _sDisplayName + "\n");

    // Timeout is not cached within the advisor, pull it from the advisor table

    if (null != (advisorTE =
      SRV_ConfigServer.TheAdvisorTable.findAdvisor(_sClusterPort))) {
      rmiObject.iTimeout = advisorTE.getTimeOutSeconds();

      if (!SRV_ConfigServer.modeSSR()) {
        // load up the metric records for this one.
        MGR_MetricTE metricTE =
          MGR_Manager.TheMetricTable.select(new CMN_PortNum(_iAdviseOnPort));

        // load up the WLM metric records for this one.
        if (_sName.toLowerCase().equals("wlm") && metricTE == null) {
          metricTE = MGR_Manager.TheMetricTable.select(new CMN_PortNum(-1));
        }

        if (metricTE == null) {
          LOGMSG(3, "BAS: ", "ADV_Base.getUpdateObject: MetricTE is null."
            + "\n");
        }
        else if ((SRV_ConfigServer.modeKND() && !SRV_ConfigServer.HaMonitor
          .isSingleFsmStandby()) || !SRV_ConfigServer.modeKND()) {
          LOGMSG(3, "BAS: ", "ADV_Base.getUpdateObject: MetricTE is: "
            + metricTE.toString());

          elements = metricTE.getVector().elements();
          while (elements.hasMoreElements()) {

            boolean isRecAvail = false;

            MGR_MetricRecord rmiMetricRecord =
              (MGR_MetricRecord) elements.nextElement();

            if (_sClusterOrSite.equals("*")) {
              LOGMSG(3, "BAS: ", "ADV_Base.getUpdateObject: Cluster is: "
                + _sClusterOrSite);

              if (advisorTE._htClusters.containsKey(rmiMetricRecord.getCluster()
                + ":" + _iAdviseOnPort)) {
                LOGMSG(3, "BAS: ",
                  "ADV_Base.getUpdateObject: adding metric record for: "
                    + rmiMetricRecord.getCluster().toString());
                rmiObject.vRecords.addElement(rmiMetricRecord);
                isRecAvail = true;
              }

              if (_sName.toLowerCase().equals("wlm")
                && advisorTE._htClusters.containsKey("*:-1")) {
                LOGMSG(3, "BAS: ",
                  "ADV_Base.getUpdateObject: adding metric record " + "for wlm");
                rmiObject.vRecords.addElement(rmiMetricRecord);
                isRecAvail = true;
              }

            }
            else {

              LOGMSG(3, "BAS: ", "ADV_Base.getUpdateObject: Cluster is: "
                + _sClusterOrSite);

              if (_sClusterOrSite.equals(rmiMetricRecord.getCluster()
                .toString())) {
                LOGMSG(3, "BAS: ",
                  "ADV_Base.getUpdateObject: adding metric record for: "
                    + rmiMetricRecord.getCluster().toString());
                rmiObject.vRecords.addElement(rmiMetricRecord);
                isRecAvail = true;
              }
            }

            if (isRecAvail) {
              // Drop records for servers that belong to a server cluster.
              CMNCluster parentCluster;

              parentCluster =
                SRV_ConfigServer.TheExecutor.SelectCluster(rmiMetricRecord.getCluster());
              if (null != parentCluster) {
                // The wlmservlet advisor keeps only servers that have WAS rules.
                if (_sName.equals("wlmservlet")) {

                  boolean bwasRulesFound = false;

                  Enumeration itPorts;
                  CMNPort oPort;

                  itPorts = parentCluster.PortTable.elements();
                  while (itPorts.hasMoreElements()) {
                    oPort = (CMNPort) itPorts.nextElement();
                    CMNServer oServer =
                      oPort.SelectServer(rmiMetricRecord.getHost());
                    if (null != oServer) {
                      if (0 < oServer.getNumWASRules()) {
                        bwasRulesFound = true;
                      }
                    }
                  }

                  if (!bwasRulesFound) {
                    rmiObject.vRecords.removeElement(rmiMetricRecord);
                  }
                }
                else {
                  CMNPort oUpdPort = parentCluster.getPort(String.valueOf(rmiObject.iAdviseOnPort));
                  CMNServer oUpdServer = (null == oUpdPort) ? null
                    : oUpdPort.SelectServer(rmiMetricRecord.getHost());
                  if (null != oUpdServer && oUpdServer.getServerCluster() != null) {

                    rmiObject.vRecords.removeElement(rmiMetricRecord);

                  }
                }
              }
            }
          }
        }
      }
      else {
        // SSR getUpdateObject
        if (_sClusterOrSite.equals("*")) {

          CFG_SiteName siteNameObject;

          for (elements = SRV_ConfigServer.TheNameServer.SiteNameTable.elements(); elements
            .hasMoreElements();) {
            siteNameObject = (CFG_SiteName) elements.nextElement();
            if ((siteNameObject.getAdvisorPort() == _iAdviseOnPort)
              && advisorTE._htClusters.containsKey(siteNameObject.getName()
                + ":" + _iAdviseOnPort)) {

              CFG_Server server;
              for (Enumeration enServers =
                siteNameObject.getServerSet().elements(); enServers.hasMoreElements();) {
                server = (CFG_Server) enServers.nextElement();
                // add the record to the RMI_Update object.
                rmiObject.vRecords.add(server.getUpdateObject(iCmd));
              }
            }
          }
        }

        else {
          siteName =
            SRV_ConfigServer.TheNameServer.selectSite(_sClusterOrSite);

          if (siteName != null) {

            CFG_Server cfgServer;

            for (elements = siteName.getServerSet().elements(); elements
              .hasMoreElements();) {
              cfgServer = (CFG_Server) elements.nextElement();
              // add the record to the RMI_Update object.
              rmiObject.vRecords.add(cfgServer.getUpdateObject(iCmd));
            }
          }
        }
      }
    }
    else {
      rmiObject.iTimeout = 0;
    }
    return rmiObject;
  }

  /**
   * returns the base object.
   */
  public ADV_Base getBase() {
    return this;
  }

  /**
   * @return Returns the adviser thread
   */
  public ADV_Thread getAdvisorThread() {
    return _thAdvisorThread;
  }

  /**
   * allows the derived classes to "set" this variable.
   */
  public void setAdvisor(ADV_MethodInterface advmi) {
    _TheAdvisor = advmi;
  }

  /**
   * returns the advisor number.
   */
  public int getAdvisorNum() {
    return _iAdvisorNum;
  }

  /**
   * returns the advisor name.
   */
  public String getAdvisorName() {
    return _sName;
  }

  /**
   * returns the cluster or site name being advised on.
   */
  public String getClusterOrSite() {
    return _sClusterOrSite;
  }

  /**
   * returns the cluster and port key.
   */
  public String getClusterPort() {
    if (_sClusterOrSite.equals("*")) {
      return "" + _iAdviseOnPort;
    }
    else {
      return _sClusterPort;
    }
  }

  /**
   * returns the port on which the advisor is advising.
   */
  public int getAdviseOnPort() {
    return _iAdviseOnPort;
  }

  /**
   * returns the interval in seconds.
   */
  public int getInterval() {
    return _iInterval;
  }

  /**
   * sets the integer value for the interval.
   */
  public void setInterval(int iInterval) {
    _iInterval = iInterval;
    LOGMSG(0, "BAS: ", "Advisor interval was set.\n" + "Interval (seconds) ............ "
      + _iInterval + "\n");
  }

  /**
   * get the timeout value in milliseconds.
   */
  public int getTimeoutConnectMs() {
    return _iTimeoutConnectMs;
  }

  /**
   * set the timeout value in milliseconds.
   */
  public void setTimeoutConnectMs(int iTimeoutConnectMs) {
    _iTimeoutConnectMs = iTimeoutConnectMs;
    LOGMSG(0, "BAS: ", "Connect timeout was set.\n" + "_iTimeoutConnectMs ............ "
      + _iTimeoutConnectMs + "\n");
  }

  /**
   * get the timeout value in milliseconds.
   */
  public int getTimeoutReceiveMs() {
    return _iTimeoutReceiveMs;
  }

  /**
   * set the timeout value in milliseconds.
   */
  public void setTimeoutReceiveMs(int iTimeoutReceiveMs) {
    _iTimeoutReceiveMs = iTimeoutReceiveMs;
    LOGMSG(0, "BAS: ", "Receive timeout was set.\n" + "_iTimeoutReceiveMs ............ "
      + _iTimeoutReceiveMs + "\n");
  }

  /**
   * get the custom advisor parm value.
   */
  public String getCustomParm() {
    return _sCustomParm;
  }

  /**
   * set the custom advisor parm value.
   */
  public void setCustomParm(String sCustomParm) {
    _sCustomParm = sCustomParm;
    LOGMSG(0, "BAS: ", "Custom advisor parameter was set.\n"
      + "_sCustomParm .................. " + _sCustomParm + "\n");
  }

  /**
   * get the number of retries.
   */
  public int getNumRetries() {
    return _iNumRetries;
  }

  /**
   * Set the number of retries.
   */
  public void setNumRetries(int iNumRetries) {
    _iNumRetries = iNumRetries;
    LOGMSG(0, "BAS: ", "Number of retries was set.\n" + "_iNumRetries .................. "
      + _iNumRetries + "\n");
  }

  /**
   * Retrieve the log filename for the advisor.
   */
  public String getLogFileName() {
    return _sLogFileName;
  }

  /**
   * returns the log object.
   */
  public CMN_Log getLog() {
    return TheAdvisorLog;
  }

  /**
   * gets the log level.
   */
  public int getLogLevel() {
    return _iLogLevel;
  }

  /**
   * sets the log level.
   * 
   * @param iLogLevel
   *          An int with the new log level.
   * @see com.ibm.internet.nd.common.CMN_Log
   * @see com.ibm.internet.nd.common.CMN_Utilities
   */
  public void setLogLevel(int iLogLevel) {
    _iLogLevel = iLogLevel;
    TheAdvisorLog.setLogLevel(iLogLevel);

    LOGMSG(0, "BAS: ", "Advisor log level was set.\n"
      + "Logging Level ................. " + _iLogLevel + "\n");
  }

  /**
   * returns the log size.
   */
  public int getLogSize() {
    return _iLogSize;
  }

  /**
   * custom advisor logging. custom advisor writes to a generic advisor log.
   * output goes to log file. this is a reformat on the log string passed into
   * the LOGMSG method.
   */
  public void ADVLOG(int iMsgLevel, String LogMessage) {

    LOGMSG(iMsgLevel, "Custom Advisor " + _sName + ": ", LogMessage);

  }

  /**
   * output goes to logfile.
   */
  void LOGMSG(int iMsgLevel, String LogHeader, String LogMessage) {

    if (TheAdvisorLog == null) {
      return;
    }

    if (TheAdvisorLog.getLogLevel() >= 0) {
      TheAdvisorLog.write(iMsgLevel, LogHeader + LogMessage + "\n");
    }
    else {
      TheAdvisorLog.write(iMsgLevel, LogMessage + "\n");
    }

    return;
  }

  /**
   * set the maximum size to which the log file can grow before the old log data
   * begins to wrap (in bytes).
   * 
   * @return A boolean showing <tt>true</tt> that the log size was changed
   *         successfully, <tt>false</tt> otherwise.
   */
  public boolean setLogSize(int iLogSize) {

    String sLogSizeText;
    boolean bResult = TheAdvisorLog.setLogSize(iLogSize);

    if (bResult) {
      _iLogSize = iLogSize;

      if (_iLogSize < 1) {
        sLogSizeText = "Maximum Log Size .............. unlimited\n";
      }
      else {
        sLogSizeText =
          "Maximum Log Size .............. " + _iLogSize + "\n";
      }

      LOGMSG(0, "BAS: ", "Advisor log size was set.\n" + sLogSizeText);
    }

    return bResult;
  }

  /**
   * the current detailed log size.
   */
  public int getCurrentLogSize() {
    return TheAdvisorLog.getCurrentLogSize();
  }

  /**
   * return the boolean value indicating if the advisor should be called with -C
   * or not.
   */
  public boolean getCIBC() {
    return _bCIBC;
  }

  /**
   * sets the boolean value <tt>bCIBC</tt> indicating if the advisor should be
   * called with -C or not.
   */
  public void setCIBC(boolean bCIBC) {
    _bCIBC = bCIBC;
  }

  /**
   * return the boolean value indicating if the base class should open the
   * socket.
   */
  public boolean getBaseOpensSocket() {
    return _bBaseOpensSocket;
  }

  /**
   * set the boolean value indicating if the base class should open the socket.
   */
  public void setBaseOpensSocket(boolean bBaseOpensSocket) {
    _bBaseOpensSocket = bBaseOpensSocket;
    LOGMSG(0, "BAS: ", "_bBaseOpensSocket set to " + bBaseOpensSocket + ".");
  }

  /**
   * Disables the base class socket call. The custom advisor then opens its own
   * socket.
   */
  public void suppressBaseOpeningSocket() {
    this.setBaseOpensSocket(false);
  }

  /**
   * return the boolean value indicating if the advisor should contact the
   * servers in the clusters.
   */
  public boolean getAnalyzeAllServers() {
    return _bAnalyzeAllServers;
  }

  /**
   * Disables the base class walk through the servers calling getLoad on each
   * of them; the custom advisor's getLoad is then called once per cycle.
   */
  public void suppressAnalyzingAllServers() {
    this.setAnalyzeAllServers(false);
  }

  /**
   * set the boolean value indicating if the advisor should contact the servers
   * in the clusters.
   */
  public void setAnalyzeAllServers(boolean bAnalyzers) {
    _bAnalyzeAllServers = bAnalyzers;
    LOGMSG(0, "BAS: ", "_bAnalyzeAllServers set to " + bAnalyzers + ".");
  }

  /**
   * get target port. only needed if the port on which the advisor contacts
   * servers differs from the port it advises on.
   */
  public int getTargetPort() {
    return _iTargetPort;
  }

  /**
   * set target port. only needed if the port on which the advisor contacts
   * servers differs from the port it advises on.
   */
  public void setTargetPort(int iTargetPort) {
    _iTargetPort = iTargetPort;
    LOGMSG(0, "BAS: ", "_iTargetPort set to " + iTargetPort + ".");
  }

  /**
   * return the boolean value indicating if the advisor should be called with
   * NativeC or not.
   */
  public boolean getNativeC() {
    return _bNativeC;
  }

  /**
   * sets the boolean value <tt>bNativeC</tt> indicating if the advisor should
   * be called with NativeC or not.
   */
  public void setNativeC(boolean bNativeC) {
    _bNativeC = bNativeC;
  }

  /**
   * gets the initialization state of the advisor.
   */
  public boolean getInitialized() {
    return _bInitialized;
  }

  /**
   * unsets the initialization state of the advisor.
   */
  public void setUnInitialized() {
    _bInitialized = false;
  }

  /**
   * gets the version of the advisor.
   */
  public String getVersion() {
    return _sVersion;
  }

  /**
   * gets the return string of the advisor.
   */
  public String getReturnString() {
    return _sReturn;
  }

  /**
   * appends to the return string of the advisor.
   */
  public void appendReturnString(String sReturn) {
    _sReturn += sReturn;
  }

  /**
   * builds the advisor report: the servers being advised on and their current
   * loads.
   */
  public RMI_ResponseVector report() {

    if (!SRV_ConfigServer.modeSSR()) {
      return reportMTE();
    }
    else {
      return reportCFG();
    }

  }

  /**
   * reportCFG gets invoked for advisor reports during SSR.
   */
  public RMI_ResponseVector reportCFG() {
    RMI_ResponseVector rmiResVector = new RMI_ResponseVector();
    Enumeration items, servers;
    CFG_SiteName siteName = null;
    CFG_Server server;

    items = SRV_ConfigServer.TheNameServer.SiteNameTable.elements();

    if (items.hasMoreElements() == false) {
      rmiResVector.addInfo("ADV_REPORT_EMPTY");
      return rmiResVector;
    }

    rmiResVector.addInfo("ADV_REPORT_HEADER", _sName, String
      .valueOf(_iAdviseOnPort));

    while (items.hasMoreElements()) {
      // Get the entry.
      siteName = (CFG_SiteName) items.nextElement();

      if (_iAdviseOnPort != siteName.getAdvisorPort()) {
        continue;
      }

      if (_sClusterOrSite.equals("*")) {
        // check to see if this advisor is assigned to this site.

        if (SRV_ConfigServer.TheAdvisorTable.findAdvisor(_sClusterPort)._htClusters
          .containsKey(siteName.getName() + ":" + _iAdviseOnPort)) {

          for (servers = siteName.getServerSet().elements(); servers
            .hasMoreElements();) {
            // Get the server.
            server = (CFG_Server) servers.nextElement();
            rmiResVector.addInfo("ADV_REPORT_SITE_ENTRY", siteName
              .getName(), server.getAddress(), String.valueOf(server
              .getPortLoad()));
          }
        }

        rmiResVector.addDebug("\n");
      }
      else {
        // Now dump all of the servers and their weights

        if (_sClusterOrSite.equals(siteName.getName())) {
          for (servers = siteName.getServerSet().elements(); servers
            .hasMoreElements();) {
            // Get the entry.
            server = (CFG_Server) servers.nextElement();
            rmiResVector.addInfo("ADV_REPORT_SITE_ENTRY", siteName
              .getName(), server.getAddress(), String.valueOf(server
              .getPortLoad()));
          }
          rmiResVector.addDebug("\n");

        }
      }
      // end if _sClusterOrSite.equals("*")
    }
    // end while items.hasMoreElements()

    return rmiResVector;
  }

  /**
   * reportMTE gets invoked for advisor reports during OSE or HA or RPE.
   */
  public RMI_ResponseVector reportMTE() {
    MGR_MetricTE mte;
    SRV_AdvisorTE thisAdvisor;
    MGR_MetricRecord metric;
    Enumeration items;

    // Create a vector for the return value.
    RMI_ResponseVector rmiResVector = new RMI_ResponseVector();

    LOGMSG(2, "BAS: ", "ADV_Base.reportMTE entered...." + this._sClusterPort);

    if (!(SRV_ConfigServer.modeKND()
      && SRV_ConfigServer.HaMonitor.isSingleFsmStandby())) {

      mte = MGR_Manager.TheMetricTable.select(new CMN_PortNum(
        _iAdviseOnPort));

      if (mte == null) {
        LOGMSG(3, "BAS: ", "ADV_Base.reportMTE " + "metric table entry is null");
        rmiResVector.addInfo("ADV_REPORT_EMPTY");
        return rmiResVector;
      }

      items = mte.getVector().elements();

      if (items.hasMoreElements() == false) {
        rmiResVector.addInfo("ADV_REPORT_EMPTY");
        return rmiResVector;
      }

      rmiResVector.addInfo("ADV_REPORT_HEADER", _sName, String
        .valueOf(_iAdviseOnPort));

      while (items.hasMoreElements()) {
        // Get the entry.
        metric = (MGR_MetricRecord) items.nextElement();

        LOGMSG(3, "BAS: ", "ADV_Base.reportMTE " + "metric record..."
          + metric.toString());

        if ((SRV_ConfigServer.modeKND() && (!SRV_ConfigServer.modeKND() || SRV_ConfigServer.HaMonitor
          .isStandbyForCluster(metric.getCluster().toString())))) {

          continue;
        }

        // we need to look for the advisor distribution table key in this
        // hashtable.

        String sClusterPort =
          metric.getCluster().toString() + ":" + _iAdviseOnPort;

        LOGMSG(3, "BAS: ", "ADV_Base.reportMTE " + "metric record Cluster:Port is "
          + sClusterPort);

        // check to see if this advisor is assigned to this cluster.

        if (_sClusterOrSite.equals("*")) {
          LOGMSG(3, "BAS: ", "ADV_Base.reportMTE " + "working cluster is *");

          if ((thisAdvisor =
            SRV_ConfigServer.TheAdvisorTable.findAdvisor(_sClusterPort)) != null) {

            if (this._sName.equals("wlmservlet")) {

              // Report the server once if any of its ports has WAS rules.
              CMNCluster parentCluster =
                SRV_ConfigServer.TheExecutor.SelectCluster(metric.getCluster());
              if (null != parentCluster) {

                Enumeration itPorts = parentCluster.PortTable.elements();
                while (itPorts.hasMoreElements()) {
                  CMNPort oPort = (CMNPort) itPorts.nextElement();
                  CMNServer oServer = oPort.SelectServer(metric.getHost());
                  if (null != oServer) {
                    if (0 < oServer.getNumWASRules()) {

                      rmiResVector.addInfo("ADV_REPORT_ENTRY", metric
                        .getCluster().toString(), metric.getHost()
                        .toString(), String.valueOf(metric
                        .getLoad()));
                      break;
                    }
                  }
                }
              }
            }
            else {
              LOGMSG(3, "BAS: ", "ADV_Base.reportMTE " + "AdvisorTE is for "
                + thisAdvisor.getClusterPort());

              if (thisAdvisor._htClusters.containsKey(sClusterPort)) {
                // Skip servers that belong to a server cluster.
                CMNCluster oRptCluster =
                  SRV_ConfigServer.TheExecutor.SelectCluster(metric.getCluster());
                CMNPort oRptPort = (null == oRptCluster) ? null
                  : oRptCluster.getPort(String.valueOf(_iAdviseOnPort));
                CMNServer oRptServer = (null == oRptPort) ? null
                  : oRptPort.SelectServer(metric.getHost());
                if (null != oRptServer && oRptServer.getServerCluster() == null) {

                  rmiResVector.addInfo("ADV_REPORT_ENTRY", metric
                    .getCluster().toString(), metric.getHost()
                    .toString(), String.valueOf(metric
                    .getLoad()));
                }
              }
              else {
                LOGMSG(3, "BAS: ", "ADV_Base.reportMTE " + sClusterPort
                  + " not found");
              }
            }
          }
        }
        else {

          if (_sClusterOrSite.equals(metric.getCluster().toString())) {
            // Now dump all of the servers and their weights,
            // skipping servers that belong to a server cluster.
            CMNCluster oRptCluster =
              SRV_ConfigServer.TheExecutor.SelectCluster(metric.getCluster());
            CMNPort oRptPort = (null == oRptCluster) ? null
              : oRptCluster.getPort(String.valueOf(_iAdviseOnPort));
            CMNServer oRptServer = (null == oRptPort) ? null
              : oRptPort.SelectServer(metric.getHost());
            if (null != oRptServer && oRptServer.getServerCluster() == null) {

              rmiResVector.addInfo("ADV_REPORT_ENTRY", metric
                .getCluster().toString(), metric.getHost()
                .toString(), String.valueOf(metric
                .getLoad()));
            }
          }
        }
        // end if _sClusterOrSite.equals("*")
      }
      // end while items.hasMoreElements()

      rmiResVector.addDebug("\n");
    }
    else {
      rmiResVector.addInfo("ADV_REPORT_STANDBY");
    }

    return rmiResVector;
  }

  /**
   * returns the advisor settings as written by the save command. The timeout
   * is not included.
   */
  public String save() {
    String sSaveAdvisor = "";
    if (_sAdviseOnCluster.equals("*")) {
      sSaveAdvisor =
        " name=" + _sName + " port=" + _iAdviseOnPort + " logfilename=" + _sLogFileName
          + " loglevel=" + _iLogLevel + " logsize="
          + (_iLogSize < 1 ? "unlimited" : (String.valueOf(_iLogSize)))
          + " interval=" + _iInterval;
    }
    else {
      sSaveAdvisor =
        " name=" + _sName + " port=" + _sClusterPort + " logfilename="
          + _sLogFileName + " loglevel=" + _iLogLevel + " logsize="
          + (_iLogSize < 1 ? "unlimited" : (String.valueOf(_iLogSize)))
          + " interval=" + _iInterval;
    }

    if (_iLogLevel >= 2) {
      LOGMSG(2, "BAS: ", sSaveAdvisor);
    }

    return sSaveAdvisor;
  }

  /**
   * displays all current attributes of the advisor.
   */
  public RMI_ResponseVector status() {
    // Create a vector for the return value.
    RMI_ResponseVector rmiResVector = new RMI_ResponseVector();
    int iTimeout =
      SRV_ConfigServer.TheAdvisorTable.getAdvisor(_sClusterPort).iTimeout;

    rmiResVector.addInfo("ADV_INFO_REPORT_RETRY", new Integer(_iInterval),
      CMN_Utilities.printLogsize(iTimeout), _sLogFileName, new Integer(
        _iLogLevel), CMN_Utilities.printLogsize(_iLogSize), new Integer(
        _iTimeoutConnectMs / 1000), new Integer(
        _iTimeoutReceiveMs / 1000), new Integer(_iNumRetries));

    String sLogSize = "";
    if (_iLogSize < 1) {
      sLogSize = "unlimited";
    }
    else {
      sLogSize = Integer.toString(_iLogSize);
    }

    String sTimeout = "";
    if (iTimeout < 1) {
      sTimeout = "unlimited";
    }
    else {
      sTimeout = Integer.toString(iTimeout);
    }

    if (_iLogLevel >= 2) {
      LOGMSG(2, "BAS: ", "Advisor Status:\n"
        + "---------------\n" + "Interval (seconds) ............ " + _iInterval
        + "\n" + "Timeout (seconds)..............." + sTimeout + "\n"
        + "Connect Timeout (seconds)......." + (_iTimeoutConnectMs / 1000)
        + "\n" + "Receive Timeout (seconds)......." + (_iTimeoutReceiveMs / 1000)
        + "\n" + "Retry .........................." + _iNumRetries + "\n"
        + "Advisor Log File Name ......... " + _sLogFileName + "\n"
        + "Logging Level ................. " + _iLogLevel + "\n"
        + "Log Size ...................... " + sLogSize + "\n");
    }

    return rmiResVector;
  }

  /**
   * Gets a server object given a cluster, port and server.
   * 
   * @param clusterID
   *          the name of the cluster that the service is on.
   * @param port
   *          the port that the service is on.
   * @param server
   *          the name of the server that the service is on.
   */
  private CMNServer getServerObject(String clusterID, int port, String server) {

    CMNCluster myCluster = null;
    CMNPort myPort;
    CMNServer myServer = null;

    myCluster = SRV_ConfigServer.TheExecutor.SelectCluster(clusterID);

    if (null != myCluster) {
      // Look for the port of interest.
      myPort = myCluster.SelectPort(Integer.toString(port));

      if (null != myPort) {
        // Look for the server in question.
        myServer = myPort.SelectServer(server);
      }
    }
    return myServer;
  }

  /**
   * Sets the metric table values for one cluster to the servers' current port
   * loads. Walks the list of servers of the cluster and merges a metric record
   * for each server found.
   */
  public void setDefaultMTEValuesForCluster(final String metricCluster,
    final Hashtable servers) {
    MGR_MetricTE metricTE;
    CMNServer myServer;

    if (3 <= this.getLogLevel()) {
      LOGMSG(3, "BAS: ", "Setting default loads for cluster " + metricCluster + "\n");
    }

    // Now we walk the servers table looking for all valid advised on servers.
    for (Enumeration en = ((Hashtable) servers.get(metricCluster)).keys(); en
      .hasMoreElements();) {

      String serverPort = (String) en.nextElement();
      myServer = this.getServerObject(metricCluster, this._iAdviseOnPort, serverPort);

      if (null != myServer) {
        metricTE = new MGR_MetricTE(new CMN_PortNum(this._iAdviseOnPort));
        metricTE.addMetric(myServer.getServerKey(), metricCluster,
          myServer.getPortLoad());
        MGR_Manager.TheMetricTable.merge(metricTE);
      }
    }
  }

  /**
   * Sets the metric table values to the default values for every cluster found
   * in the port table entry, calling setDefaultMTEValuesForCluster for each.
   */
  public void setDefaultMTEValues(MGR_PortTE portTEObj) {

    // we will potentially get the servers back from multiple clusters.
    Hashtable advClusters = portTEObj.getAllClusters();

    // Perform the operation on all clusters available.
    for (Enumeration enClusters = advClusters.keys(); enClusters.hasMoreElements();) {
      this.setDefaultMTEValuesForCluster((String) enClusters.nextElement(),
        advClusters);
    }
  }

  /**
   * Primary advising method, used when the servers come from the executor's
   * port table. Each cycle loops through the clusters and serially calls the
   * ADV_Thread object for each server, then sleeps for the interval.
   */
  void advise() throws InterruptedException {

    String clusterID;
    int ipAddr;
    Hashtable advClusters;
    Enumeration enClusters;
    Hashtable servers;
    CMNCluster myCluster;
    CMNServer myServer;

    // loop forever, until stopped from above.
    // each cycle will get all of the servers and call them.
    while (false == _bStopSignal) {

      if (_iLogLevel >= 3) {
        LOGMSG(3, "",
          "--------------------------------------------------------\n");
        LOGMSG(3, "BAS: ", "Starting a new advise cycle." + "\n");
      }

      if (_bAnalyzeAllServers) {
        LOGMSG(3, "BAS: ", "bAnalyzeAllServers is true." + "\n");

        MGR_PortTE entry =
          MGR_Manager.ThePortTable.getExternalAddresses(new CMN_PortNum(
            _iAdviseOnPort));

        if (entry == null) {
          LOGMSG(3, "BAS: ", "No servers on which to advise from port " + "table."
            + "\n" + "Port Advised On ............... " + _iAdviseOnPort + "\n");
        }
        else {
          LOGMSG(3, "BAS: ", "ADV_Base.advise PortTE is:" + entry.toString());

          if ((SRV_ConfigServer.modeKND() && SRV_ConfigServer.HaMonitor
            .isSingleFsmStandby())) {
            // Simply set values to be returned based on prior
            // knowledge of local weights.
            setDefaultMTEValues(entry);

            if (_iLogLevel >= 3) {
              LOGMSG(3, "BAS: ", "Skipping cycle because we are a "
                + "single HA backup machine." + "\n");
            }
          }
          else {
            // Walk through all clusters for this port.
            advClusters = entry.getAllClusters();

            // Perform the operation on all clusters available.
            enClusters = advClusters.keys();

            if (!enClusters.hasMoreElements()) {
              if (_iLogLevel >= 3) {
                LOGMSG(3, "BAS: ", "No clusters found in port table entry." + "\n");
              }
            }

            while (enClusters.hasMoreElements() && false == this.getStopSignal()) {

              boolean bEvaluateThisAdvisor = false;

              // Restore the value chosen at initialization; it may have been
              // changed for the previous cluster.
              _bCIBC = _bAdvisorCIBC;

              clusterID = (String) enClusters.nextElement();
              myCluster =
                (CMNCluster) SRV_ConfigServer.TheExecutor.ClusterTable.get(clusterID);
              if (null == myCluster) {
                continue;
              }

              ipAddr = myCluster.ia.valueOf();

              LOGMSG(3, "BAS: ", "ADV_Base.advise " + "Current cluster is: " + clusterID
                + "\n");

              // check to see if this advisor is assigned to this cluster.
              if (_sClusterOrSite.equals("*")) {
                LOGMSG(3, "BAS: ", "ADV_Base.advise " + "Advising on Group advisor"
                  + "\n");

                SRV_AdvisorTE thisAdvisor =
                  SRV_ConfigServer.TheAdvisorTable.findAdvisor(_sClusterOrSite
                    + ":" + _iAdviseOnPort);

                if (null != thisAdvisor) {
                  LOGMSG(3, "BAS: ", "ADV_Base.advise " + "AdvisorTE cluster:port is: "
                    + thisAdvisor.getClusterPort() + "\n");

                  if (thisAdvisor._htClusters.containsKey(clusterID + ":"
                    + _iAdviseOnPort)) {
                    LOGMSG(3, "BAS: ", "ADV_Base.advise " + "Current cluster:port is "
                      + "advisedOn" + "\n");

                    bEvaluateThisAdvisor = true;
                  }
                }
                else {
                  LOGMSG(3, "BAS: ", "ADV_Base.advise " + "AdvisorTE is null." + "\n");
                }
              }

              // On the HA standby for this cluster, simply put the default
              // metric for this port.
              if (SRV_ConfigServer.modeKND()
                && SRV_ConfigServer.HaMonitor.isStandbyForCluster(clusterID)) {
                setDefaultMTEValuesForCluster(clusterID, advClusters);
                if (_iLogLevel >= 3) {
                  LOGMSG(3, "BAS: ", "Skipping cluster on " + "its HA standby machine."
                    + "\n");
                }
              }
              else if (_sAdviseOnCluster.equals(clusterID)
                || (_sClusterOrSite.equals("*") && bEvaluateThisAdvisor)) {

                // Ask the executor whether the cluster address can be routed
                // through it.
                if (SRV_ConfigServer.modeKND()
                  && (CMN_OSInfo.getInstance().isSolaris() || CMN_OSInfo
                    .getInstance().isHPUX())) {

                  _iIpAddrResult = SRV_ConfigServer.api.IsIPaddr(ipAddr);

                  if (_iIpAddrResult != 0) {
                    _bCIBC = false;
                  }
                  else {
                    _bCIBC = true;
                  }
                  LOGMSG(3, "BAS: ", "ADV_Base.advise " + "setting _bCIBC = "
                    + _bCIBC + ".\n");
                }

                LOGMSG(3, "BAS: ", "ADV_Base.advise "
                  + "looking for star cluster, _bCIBC = " + _bCIBC + ".\n");

                if (0 == ipAddr) {
                  /*
                   * This is the star cluster
                   */
                  _bCIBC = false;
                  LOGMSG(3, "BAS: ", "ADV_Base.advise "
                    + "setting star cluster's _bCIBC = " + _bCIBC + ".\n");
                }

                // Walk the servers.
                servers = (Hashtable) advClusters.get(clusterID);

                servers.keys();
                Set keySet = servers.keySet();
                LinkedList lServers = new LinkedList(keySet);

                int iServerTotal = lServers.size();
                LOGMSG(5, "BAS: ", "lServer.size = " + iServerTotal + "\n");

                int iServerCount = 0;
                while ((lServers.size() > 0 && false == this.getStopSignal())) {
                  String server = (String) lServers.removeFirst();
                  LOGMSG(5, "BAS: ", "advise() top of while loop server = " + server
                    + "\n");

                  myServer = getServerObject(clusterID, _iAdviseOnPort, server);

                  if (null == myServer) {
                    // This might happen, if the server has been
                    // removed from the executor, but not yet out
                    // of the servers table. Thats okay, it should
                    // soon be gone.
                    if (_iLogLevel >= 5) {
                      LOGMSG(5, "BAS: ", "Vestigal server unavailable for advising." + "\n"
                        + "Cluster........................ " + clusterID + "\n"
                        + "Server......................... " + server + "\n");
                    }
                    continue;
                  }
                  // Skip servers that belong to a server cluster.
                  if (null == myServer.getServerCluster()) {

                    MGR_MetricTE metricTE =
                      new MGR_MetricTE(new CMN_PortNum(_iAdviseOnPort));

                    MGR_HostTE serverEntry =
                      SRV_ConfigServer.TheHostTable.getEntry(myServer
                        .getServerKey());

                    int reachable = 0;
                    int count = 0;
                    int iLoad = 0;

                    if (null == serverEntry) {
                      if (_iLogLevel >= 5) {
                        LOGMSG(5, "BAS:", "Host Table entry removed for server "
                          + myServer.getServerKey() + "\n");
                      }
                      reachable = 2;
                    }
                    else {
                      reachable =
                        SRV_ConfigServer.TheHostTable.getEntry(
                          myServer.getServerKey()).getReachable();
                    }

                    // If not ping ........................ do the advisor
                    if (reachable != 2 && (!_sName.equals("Ping"))) {

                      if (_sName.equals("SSL2HTTP")
                        && 0 < myServer.getMapPort()) {

                        // If the custom SSL2HTTPs advisor, use the
                        // port configured via
                        // the advisor map port parm.
                        _iTargetPort = myServer.getMapPort();
                        if (_iLogLevel >= 3) {
                          LOGMSG(3, "BAS:", "Target port set to MapPort " + _iTargetPort
                            + "\n");
                        }

                      }

                      boolean bConnectDirect = _bCIBC;
                      int iTargetPort = _iTargetPort;
                      // Port methods 1 (APT) and 2 (CBR), or WTE mode, go
                      // directly to the server.
                      if (1 == myServer.MyPort.getMethod()
                        || 2 == myServer.MyPort.getMethod()
                        || SRV_ConfigServer.modeWTE()) {

                        LOGMSG(3, "BAS:", "Port method APT or CBR, " + "go direct "
                          + "to server.");
                        bConnectDirect = false;

                        iTargetPort = myServer.getMapPort();
                      }
                      else {
                        LOGMSG(3, "BAS:", "Port method not APT or CBR.");
                      }

                      // advise away.
                      _thAdvisorThread.ADV_ThreadInitialize(this, _TheAdvisor,
                        clusterID, _iAdviseOnPort, myServer.getServerKey(), myServer
                          .getIntAddress(), 0, _iInterval, bConnectDirect,
                        _bNativeC, _bReplaceLoad, _iLocalAddress, _thNativeSocketThread,
                        _thJavaSocketThread, _iTimeoutConnectMs, _iTimeoutReceiveMs,
                        iTargetPort, myServer.getServerIdKey());

                      if (true == _thAdvisorThread.getInitialized()) {

                        if (_bBaseOpensSocket) {

                          _thAdvisorThread.doRunRun();

                          iLoad = _thAdvisorThread.getLoad();

                          if (checkServerRetries(server, iLoad)) {

                            // Map other negative loads to a default of 10.
                            if (-1 != iLoad && 0 > iLoad) {
                              iLoad = 10;
                            }

                            if (_iLogLevel >= 3) {
                              LOGMSG(3, "BAS: ",
                                "Immediately recording load value in the "
                                  + "metric table." + "\n" + "Cluster........................ "
                                  + clusterID + "\n" + "Server......................... "
                                  + myServer.getServerKey() + "\n"
                                  + "Load........................... " + iLoad + "\n"
                                  + "ConnectionInfoFromUserspace?... "
                                  + myServer.MyPort.getConnectionInfoFromUserspace()
                                  + "\n");
                            }

                            if (-1 == iLoad && myServer.getWeight() > 0) {
                              LOGMSG(3, "BAS: ",
                                "Calling quick_server_down for Server: "
                                  + myServer.getServerKey() + "\n");

                              // Outside RPE mode wake the manager; in RPE mode
                              // suspend the server.
                              if (!SRV_ConfigServer.modeRPE()) {
                                MGR_Manager.wakeUpNow();
                              }
                              else {
                                myServer.setSuspend();
                              }

                            }

                            metricTE.addMetric(myServer.getServerKey(), clusterID,
                              iLoad);

                            MGR_Manager.TheMetricTable.merge(metricTE);

                            // Ensure we are not adding a bogon to the metric table
                            // for an entry that has been deleted during an advice
                            // cycle.
                            if ((null != myServer.MyPort.SelectServer(myServer
                              .getServerKey()))
                              && (myServer.MyPort.MyCluster.PortTable
                                .containsKey(String.valueOf(myServer.Port)))
                              && SRV_ConfigServer.TheExecutor.ClusterTable
                                .containsKey(myServer.ClusterId)) {

                              // We know that a cluster, port, and this server
                              // all still exist.
                            }
                            else {
                              // Someone has removed the server or port
                              // or cluster out from under us.
                              MGR_Manager.TheMetricTable.MTDeleteMetrics(myServer);
                            }
                          }
                          else {
                            // Retries remain for this server; try it again
                            // after the other servers.
                            lServers.addLast(server);

                          }

                          // A socket thread left waiting (status -2) is queued
                          // for cleanup and replaced with a new one.
                          if (_thNativeSocketThread.getStatus() == -2) {

                            if (_iLogLevel >= 3) {
                              LOGMSG(3, "BAS: ",
                                "Scheduling lingering socket thread for cleanup." + "\n");
                            }
                            // Queue up the vector thread for
                            // destruction on the next advise pass.
                            _vThreads.addElement(_thNativeSocketThread);

                            // Since we aren't re-using this thread
                            // anymore, we need to ask for another one.
                            if (_iLogLevel >= 3) {
                              LOGMSG(3, "BAS: ", "Creating new socket thread." + "\n");
                            }

                            if (0 != getNewSocketThreads()) {
                              LOGMSG(0, "BAS: ",
                                "Error: Could not get new socket threads." + "\n");
                              _bInitialized = false;
                              return;
                            }
                            else {
                              if (_iLogLevel >= 3) {
                                LOGMSG(3, "BAS: ",
                                  "Obtained new socket threads." + "\n");
                              }
                            }
                          }
                          else if (_thNativeSocketThread.getStatus() != 0
                            && _thNativeSocketThread.getStatus() != -1) {

                            // The socket is already closed.
                            if (_iLogLevel >= 3) {
                              LOGMSG(3, "BAS: ", "Re-using idle socket thread." + "\n");
                            }
                          }
                          else {
                            // On a thread failure or a Stop() call,
                            // the socket in the thread is closed and
                            // the thread is available.
                            if (_iLogLevel >= 3) {
                              LOGMSG(3, "BAS: ", "Closing the socket..." + "\n"
                                + _thNativeSocketThread.toString());
                            }

                            _thAdvisorThread.closeSocket();

                            if (_iLogLevel >= 3) {
                              LOGMSG(3, "BAS: ", "Re-using closed socket thread." + "\n"
                                + _thNativeSocketThread.toString());
                            }
                          }
                        }
                        else {
                          // Custom advisor interface.
                          if (_iLogLevel >= 3) {
                            LOGMSG(3, "BAS: ", "Calling custom advisor directly "
                              + "without opening base socket." + "\n");
                          }

                          iLoad = _TheAdvisor.getLoad(0, _thAdvisorThread);

                          if (checkServerRetries(server, iLoad)) {

                            if (_iLogLevel >= 3) {
                              LOGMSG(3, "BAS: ",
                                "Immediately recording load directly from "
                                  + "custom advisor in the metric table." + "\n"
                                  + "Cluster........................ " + clusterID + "\n"
                                  + "Server......................... "
                                  + myServer.getServerKey() + "\n"
                                  + "Load........................... " + iLoad + "\n"
                                  + "ConnectionInfoFromUserspace?... "
                                  + myServer.MyPort.getConnectionInfoFromUserspace()
                                  + "\n");
                            }

                            metricTE.addMetric(myServer.getServerKey(), clusterID,
                              iLoad);

                            MGR_Manager.TheMetricTable.merge(metricTE);

                            // Ensure we are not adding a bogon to the metric table
                            // for an entry that has been deleted during an advice
                            // cycle.
                            if ((null != myServer.MyPort.SelectServer(myServer
                              .getServerKey()))
                              && (myServer.MyPort.MyCluster.PortTable
                                .containsKey(String.valueOf(myServer.Port)))
                              && SRV_ConfigServer.TheExecutor.ClusterTable
                                .containsKey(myServer.ClusterId)) {

                              // We know that a cluster, port, and this server
                              // all still exist.
                            }
                            else {
                              // Someone has removed the server or port
                              // or cluster out from under us.
                              MGR_Manager.TheMetricTable.MTDeleteMetrics(myServer);
                            }

                          }
                          else {
                            // Retries remain for this server; try it again
                            // after the other servers.
                            lServers.addLast(server);
                          }
                        }

                      }
                      else {
                        LOGMSG(0, "BAS: ", "Error initializing ADV_Thread:" + "\n"
                          + _thAdvisorThread.toStringDebug());
                      }
                    }
                    else if ((reachable != 2 && reachable != 0)
                      && (_sName.equals("Ping"))) {
                      /**
                       * Advisor is ping advisor and the server is reachable, so
                       * set the default load for ping.
                       */
                      int iPingAdvisorMetric = 10;

                      if (_iLogLevel >= 3) {
                        LOGMSG(3, "BAS: ",
                          "Immediately recording load value per ping." + "\n"
                            + "Cluster........................ " + clusterID + "\n"
                            + "Server......................... " + myServer.getServerKey()
                            + "\n" + "Load........................... " + iPingAdvisorMetric
                            + "\n");
                      }

                      metricTE.addMetric(myServer.getServerKey(), clusterID,
                        iPingAdvisorMetric);

                      MGR_Manager.TheMetricTable.merge(metricTE);

                      // Ensure we are not adding a bogon to the metric table
                      // for an entry that has been deleted during an advice
                      // cycle.
                      if ((null != myServer.MyPort.SelectServer(myServer
                        .getServerKey()))
                        && (myServer.MyPort.MyCluster.PortTable.containsKey(String
                          .valueOf(myServer.Port)))
                        && SRV_ConfigServer.TheExecutor.ClusterTable
                          .containsKey(myServer.ClusterId)) {

                        // We know that a cluster, port, and this server
                        // all still exist.
                      }
                      else {
                        // Someone has removed the server or port
                        // or cluster out from under us.
                        MGR_Manager.TheMetricTable.MTDeleteMetrics(myServer);
                      }
                    }
                    else {
                      /*
                       * The host table has no entry for the server, or the
                       * server does not respond to ping.
                       */
                      iLoad = -1;

                      if (checkServerRetries(server, iLoad)) {
                        if (_iLogLevel >= 3) {
                          LOGMSG(3, "BAS: ",
                            "Can not reach the server by ping.\n"
                              + "Immediately recording load value in the metric table.\n"
                              + "Cluster........................ " + clusterID + "\n"
                              + "Server......................... "
                              + myServer.getServerKey() + "\n"
                              + "Load........................... " + iLoad + "\n");
                        }
                        metricTE.addMetric(myServer.getServerKey(), clusterID,
                          iLoad);

                        MGR_Manager.TheMetricTable.merge(metricTE);

                        // Ensure we are not adding a bogon to the metric table
                        // for an entry that has been deleted during an advice
                        // cycle.
                        if ((null == myServer.MyPort.SelectServer(myServer
                          .getServerKey()))
                          || !(myServer.MyPort.MyCluster.PortTable
                            .containsKey(String.valueOf(myServer.Port)))
                          || !(SRV_ConfigServer.TheExecutor.ClusterTable
                            .containsKey(myServer.ClusterId))) {

                          // Someone has removed the server or port
                          // or cluster out from under us.
                          MGR_Manager.TheMetricTable.MTDeleteMetrics(myServer);
                        }
                      }
                      else {
                        // Retries remain for this server; try it again
                        // after the other servers.
                        lServers.addLast(server);
                      }
                    }

                  }

                }
                // end for all servers

              }
              // end if true == bEvaluateThisAdvisor
            }
            // end for all clusters
          }
        }
        // end for _bAnalyzeAllServers

        if (_iLogLevel >= 3) {
          LOGMSG(3, "BAS: ", "Cleaning up lingering threads." + "\n");
        }

        cleanupDeadThreads();
      }

      else {
        // the custom advisor is responsible for contacting all the servers
        // and recording the load.

        LOGMSG(3, "BAS: ", "Calling custom advisor getLoad().  "
          + "_bAnalyzeAllServers=" + _bAnalyzeAllServers + "\n");

        _TheAdvisor.getLoad(0, null);
      }

      cleanupDeadThreads();

      if (_iLogLevel >= 3) {
        LOGMSG(3, "BAS: ", "Sleeping for next cycle (" + getInterval()
          + " seconds)." + "\n");
      }

      // Sleep in steps of about one second, checking _bStopSignal
      // between steps, so that a stop request is noticed quickly.
      Date a = new Date();
      Date b = new Date(a.getTime() + 1000 * getInterval());

      while ((false == this.getStopSignal()) && a.before(b)) {
        sleep(1001);
        a = new Date();
      }

    }
    // end while still running

    return;
  }

  /**
   * alternate method for advisor base class looping (advisor determines the
   * servers to call from sitename servers configuration.)
   * 
   * this gets invoked if the advisors services go after weights in the
   * sitenames servers table rather than performing positive feed backs.
   */
  void adviseOnConfig() throws InterruptedException {

    // loop forever, until stopped from above.
    // each cycle will get all of the servers and call them.

    while (false == _bStopSignal) {

      if (_iLogLevel >= 3) {
        LOGMSG(3, "",
          "--------------------------------------------------------\n");
        LOGMSG(3, "BAS: ", "Starting a new advise cycle." + "\n");
      }

      if (_bAnalyzeAllServers) {
        Enumeration items;
        CFG_SiteName siteName;
        SRV_AdvisorTE thisAdvisor;

        // Walk the sitenames table.
        items = SRV_ConfigServer.TheNameServer.SiteNameTable.elements();

        if (items.hasMoreElements() == false) {
          LOGMSG(3, "BAS: ", "No sitenames found to advise." + "\n");
        }

        thisAdvisor =
          SRV_ConfigServer.TheAdvisorTable.findAdvisor(_sClusterPort);

        while (items.hasMoreElements()) {
          // Get the entry.
          siteName = (CFG_SiteName) items.nextElement();

          // Check to see if this advisor is assigned to this site.
          if ((!_sClusterOrSite.equals(siteName.getName())
            && !_sClusterOrSite.equals("*")) || null == thisAdvisor) {
            LOGMSG(5, "BAS: ", "Cluster/Site not advisable." + "\n");
            continue;
          }

          LOGMSG(5, "BAS: ", "Beginning advise for " + _sClusterOrSite + " on port "
            + _iAdviseOnPort + " servers" + "\n");

          if (siteName.getAdvisorPort() == _iAdviseOnPort) {

            // Walk the servers.
            Enumeration servers = siteName.getServerSet().elements();

            LinkedList lServers;

            lServers = new LinkedList(siteName.getServerSet().getServerVector());

            LOGMSG(5, "BAS: ", "lServers.size() = " + lServers.size() + "\n");

            while ((lServers.size() > 0 && false == this.getStopSignal())) {
              CFG_Server server = (CFG_Server) lServers.removeFirst();
              LOGMSG(5, "BAS: ", "adviseOnConfig() top of while loop server = "
                + server.getCMN_IpAddr().toString() + "\n");
              MGR_HostTE serverEntry =
                SRV_ConfigServer.TheHostTable.getEntry(server.getAddress());

              int reachable = 0;
              int count = 0;

              if (null == serverEntry) {
                LOGMSG(5, "BAS: ", "Host Table entry removed for server "
                  + server.getAddress());
                reachable = 2;
              }
              else {
                LOGMSG(5, "BAS: ", "Checking reachablity for server "
                  + server.getAddress());
                reachable = serverEntry.getReachable();
              }

              // If not ping ................ do the advisor
              if (reachable != 2 && (!_sName.equals("Ping"))) {
                // advise away.
                _thAdvisorThread.ADV_ThreadInitialize(this, _TheAdvisor,
                  _sClusterOrSite, _iAdviseOnPort, server.getAddress(), server
                    .getCMN_IpAddr().valueOf(), 0, _iInterval, _bCIBC, _bNativeC,
                  _bReplaceLoad, _iLocalAddress, _thNativeSocketThread, _thJavaSocketThread,
                  _iTimeoutConnectMs, _iTimeoutReceiveMs, _iTargetPort, 0);

                if (true == _thAdvisorThread.getInitialized()) {
                  if (_bBaseOpensSocket) {
                    _thAdvisorThread.doRunRun();

                    int iLoad = _thAdvisorThread.getLoad();

                    if (checkServerRetries(server.getCMN_IpAddr().toString(),
                      iLoad)) {
                      // Map other negative loads to a default of 10.
                      if (-1 != iLoad && 0 > iLoad) {
                        iLoad = 10;
                      }

                      LOGMSG(3, "BAS: ", "Recording load value." + "\n"
                        + "Key ............. " + _sClusterPort + "\n"
                        + "Server .......... " + server.getAddress() + "\n"
                        + "Load ............ " + iLoad + "\n");

                      server.setPortLoad(iLoad);
                    }
                    else {
                      // Retries remain for this server; try it again
                      // after the other servers.
                      lServers.addLast(server);

                    }

                    if (_thNativeSocketThread.getStatus() == -2) {
                      LOGMSG(3, "BAS: ",
                        "Scheduling lingering socket thread for cleanup." + "\n");
                      _vThreads.addElement(_thNativeSocketThread);

                      // Since we aren't re-using this thread
                      // anymore, we need to ask for another one.
                      LOGMSG(3, "BAS: ", "Creating new socket thread." + "\n");
                      if (0 != getNewSocketThreads()) {
                        LOGMSG(0, "BAS: ",
                          "Error: Could not get new socket threads." + "\n");
                        _bInitialized = false;
                        return;
                      }
                      else {
                        LOGMSG(3, "BAS: ", "Obtained new socket threads." + "\n");
                      }
                    }
                    else if (_thNativeSocketThread.getStatus() != 0
                      && _thNativeSocketThread.getStatus() != -1) {
                      LOGMSG(3, "BAS: ", "Re-using idle socket thread." + "\n");
                    }
                    else {
                      // On a thread failure or a Stop() call,
                      // the socket in the thread is closed and
                      // the thread is available.
                      LOGMSG(3, "BAS: ", "closing the socket... " + "\n"
                        + _thNativeSocketThread.toString());

                      _thAdvisorThread.closeSocket();

                      LOGMSG(3, "BAS: ", "Re-using closed socket thread." + "\n"
                        + _thNativeSocketThread.toString());
                    }
                  }
                  else {
                    // Custom advisor interface.
                    LOGMSG(3, "BAS: ", "Calling custom advisor directly "
                      + "without opening base socket." + "\n");

                    int iLoad = _TheAdvisor.getLoad(0, _thAdvisorThread);

                    if (checkServerRetries(server.getCMN_IpAddr().toString(),
                      iLoad)) {
                      LOGMSG(3, "BAS: ",
                        "Recording load value directly from custom advisor." + "\n"
                          + "Key ............. " + _sClusterPort + "\n"
                          + "Server .......... " + server.getAddress() + "\n"
                          + "Load ............ " + iLoad + "\n");

                      server.setPortLoad(iLoad);
                    }
                    else {
                      // Retries remain for this server; try it again
                      // after the other servers.
                      lServers.addLast(server);
                    }
                  }
                }
                else {
                  LOGMSG(0, "BAS: ", "Error initializing ADV_Thread:" + "\n"
                    + _thAdvisorThread.toStringDebug());
                }
              }
              else if ((reachable != 2 && reachable != 0)
                && (_sName.equals("Ping"))) {

                /**
                 * Advisor is ping advisor and the server is reachable, so set
                 * the default load for ping.
                 */
                int iPingAdvisorMetric = 10;

                LOGMSG(3, "BAS: ", "Recording load value per ping." + "\n"
                  + "Key ............. " + _sClusterPort + "\n" + "Server .......... "
                  + server.getAddress() + "\n" + "Load ............ "
                  + iPingAdvisorMetric + "\n");

                server.setPortLoad(iPingAdvisorMetric);

              }
              else {
                int iLoad = -1;

                if (checkServerRetries(server.getCMN_IpAddr().toString(),
                  iLoad)) {
                  LOGMSG(3, "BAS: ", "Can not reach the server by ping."
                    + "\n" + "Recording load value." + "\n" + "Key ............. "
                    + _sClusterPort + "\n" + "Server .......... "
                    + server.getAddress() + "\n" + "Load ............ " + iLoad
                    + "\n");

                  server.setPortLoad(iLoad);
                }
                else {
                  // Retries remain for this server; try it again
                  // after the other servers.
                  lServers.addLast(server);
                }
              }
            }
            // end while all servers do.
          }
          // end if this is the correct sites advisor port for this advisor
        }
        // end while all sitenames

        LOGMSG(3, "BAS: ", "Cleaning up lingering threads." + "\n");
        cleanupDeadThreads();
      }
      else {
        // the custom advisor is responsible for contacting all the servers
        // and recording the load.

        LOGMSG(3, "BAS: ", "Calling customer advisor getLoad(). "
          + "_bAnalyzeAllServers=" + _bAnalyzeAllServers + "\n");

        _TheAdvisor.getLoad(0, null);
      }

      cleanupDeadThreads();
      LOGMSG(3, "BAS: ", "Sleeping for next cycle (" + _iInterval + " seconds)."
        + "\n");
      sleep((1000 * _iInterval) + 17);
    }

    return;
  }

  /**
   * signals the advise loop to stop; run() then cleans up the advisor.
   */
  public void stopThread() {

    _bStopSignal = true;

  }

  /**
   * calls <tt>advise()</tt> or <tt>adviseOnConfig()</tt> and waits for loop
   * termination. When the loop terminates, the method cleans up by
   * terminating the advisor thread and the socket thread.
   */
  public void run() {

    LOGMSG(0, "BAS: ", "Run method started." + "\n");
    try {

      if (!SRV_ConfigServer.modeSSR()) {
        advise();
      }
      else {
        adviseOnConfig();
      }
    }
    catch (InterruptedException ex) {
      LOGMSG(0, "BAS: ", "Advisor sleep interrupted." + "\n");
    }
    finally {
      LOGMSG(0, "BAS: ", "run()/finally(): "
        + "Waiting for open socket threads to terminate." + "\n");

      if (null != _thAdvisorThread) {
        boolean bWaitForSocket = true;
        if (CMN_OSInfo.getInstance().isAIX()
          && (_thAdvisorThread.getStatus() != 0 && _thAdvisorThread.getStatus() != -1)) {
          bWaitForSocket = false;
        }

        _thAdvisorThread.stopSocketThread(bWaitForSocket);

        _thAdvisorThread = null;
      }

      killSocketThreads();

      LOGMSG(0, "BAS: ", "Advisor destroyed." + "\n");

      TheAdvisorLog.close();
      _bInitialized = false;
    }

    return;
  }

  /**
   * The following methods provide a direct read access path to executor
   * statistics:
   * 
   * - getExecutorBPS
   * - getBPS
   * - getExecutorCPS
   * - getCPS
   * - getSumOfServerWeights
   * - getUpServers
   */

  /**
   * returns the current BPS for the executor.
   */
  public int getExecutorBPS() {
    int iResult = 0;
    iResult = SRV_ConfigServer.TheExecutor.iBytesPerSecond;
    return iResult;
  }

  /**
   * returns the current BPS for the indicated cluster (0 if the cluster has
   * never been created.
   */
  public int getBPS(final String sClusterName) {
    int iResult = 0;
    CMNCluster theCluster;

    theCluster = SRV_ConfigServer.TheExecutor.SelectCluster(sClusterName);
    if (null != theCluster) {
      iResult = theCluster.iBytesPerSecond;
    }

    return iResult;
  }

  /**
   * returns the current BPS for the indicated port (0 if the cluster or the
   * port has never been created).
   */
  public int getBPS(final String sClusterName, final String sPortName) {
    int iResult = 0;
    CMNCluster theCluster;
    CMNPort thePort;

    theCluster = SRV_ConfigServer.TheExecutor.SelectCluster(sClusterName);
    if (null != theCluster) {
      thePort = theCluster.SelectPort(sPortName);
      if (null != thePort) {
        iResult = thePort.iBytesPerSecond;
      }
    }

    return iResult;
  }

  /**
   * returns the current CPS for the executor.
   */
  public int getExecutorCPS() {
    int iResult = 0;
    iResult = SRV_ConfigServer.TheExecutor.iConnectionsPerSecond;
    return iResult;
  }

  /**
   * returns the current CPS for the indicated cluster (0 if the cluster has
   * never been created).
   */
  public int getCPS(final String sClusterName) {
    int iResult = 0;
    CMNCluster theCluster;

    theCluster = SRV_ConfigServer.TheExecutor.SelectCluster(sClusterName);
    if (null != theCluster) {
      iResult = theCluster.iConnectionsPerSecond;
    }

    return iResult;
  }

  /**
   * returns the current CPS for the indicated port (0 if the cluster of port
   * has never been created).
   */
  public int getCPS(final String sClusterName, final String sPortName) {
    int iResult = 0;
    CMNCluster theCluster;
    CMNPort thePort;

    theCluster = SRV_ConfigServer.TheExecutor.SelectCluster(sClusterName);
    if (null != theCluster) {
      thePort = theCluster.SelectPort(sPortName);
      if (null != thePort) {
        iResult = thePort.iConnectionsPerSecond;
      }
    }

    return iResult;
  }

  /**
   * returns the current sum of server weights for the indicated cluster (0 if
   * the cluster has never been created).
   */
  public int getSumOfServerWeights(final String sClusterName) {
    int iResult = 0;
    CMNCluster theCluster;

    theCluster = SRV_ConfigServer.TheExecutor.SelectCluster(sClusterName);
    if (null != theCluster) {
      iResult = theCluster.iSumServerWeights;
    }

    return iResult;
  }

  /**
   * returns the current sum of server weights for the indicated port (0 if the
   * cluster or the port has never been created).
   */
  public int getSumOfServerWeights(
    final String sClusterName,
    final String sPortName) {

    int iResult = 0;
    CMNCluster theCluster;
    CMNPort thePort;

    theCluster = SRV_ConfigServer.TheExecutor.SelectCluster(sClusterName);
    if (null != theCluster) {
      thePort = theCluster.SelectPort(sPortName);
      if (null != thePort) {
        iResult = thePort.iSumServerWeights;
      }
    }

    return iResult;
  }

  /**
   * returns the current <tt>iUpServers</tt> for the indicated cluster (0 if
   * the cluster has never been created).
   */
  public int getUpServers(final String sClusterName) {
    int iResult = 0;
    CMNCluster theCluster;

    theCluster = SRV_ConfigServer.TheExecutor.SelectCluster(sClusterName);
    if (null != theCluster) {
      iResult = theCluster.iUpServers;
    }

    return iResult;
  }

  /**
   * returns the current <tt>iUpServers</tt> for the indicated port (0 if the
   * cluster or port has never been created).
   */
  public int getUpServers(final String sClusterName, final String sPortName) {
    int iResult = 0;
    CMNCluster theCluster;
    CMNPort thePort;

    theCluster = SRV_ConfigServer.TheExecutor.SelectCluster(sClusterName);
    if (null != theCluster) {
      thePort = theCluster.SelectPort(sPortName);
      if (null != thePort) {
        iResult = thePort.iUpServers;
      }
    }

    return iResult;
  }

  /**
   * check if server retry is set. returns true only after all the retries have
   * been attempted to that server from the overall advisor cycle point of view.
   */
  private synchronized boolean checkServerRetries(String sServer, int iLoad) {

    boolean bReturn = false;
    LOGMSG(5, "BAS: ", "checkServerRetries() " + "Server = " + sServer + "\n");

    if (_iNumRetries != 0 && iLoad < 0) {

      if (iLoad < 0) {
        int iFailure = 0;
        // Okay, the advisor failed. So lets see if it is a repeat of a previous
        // advisor failure.
        if (_htRetryServers.containsKey(sServer)) {

          // Okay, it is a repeat. Lets see if this repeat is greater than the
          // retry count for this advisor.
          iFailure = ((Integer) (_htRetryServers.get(sServer))).intValue();
          iFailure++;

          if ((iFailure - 1) >= _iNumRetries) {
            // YUP, we have hit the end.
            // thats all this server is getting from this advisor cycle.
            bReturn = true;
            _htRetryServers.remove(sServer);

            LOGMSG(5, "BAS: ", "checkServerRetries() "
              + "Advisor Failed for Server = " + sServer + " Failure = " + iFailure
              + " Done Trying" + "\n");
          }
          else {
            // Nope, lets just save the incremented fail for the next advisor
            // pass.
            _htRetryServers.put(sServer, new Integer(iFailure));

            LOGMSG(5, "BAS: ", "checkServerRetries() "
              + "Advisor Failed for Server = " + sServer + " Failure = " + iFailure
              + "\n");
          }
        }
        else {
          // We have never yet seen this failure for this host. So this is our
          // first
          // repeat.
          iFailure = 1;

          LOGMSG(5, "BAS: ", "checkServerRetries() "
            + "Advisor Failed for Server = " + sServer + " Failure = " + iFailure
            + "\n");

          _htRetryServers.put(sServer, new Integer(iFailure));
        }
      }
    }
    else {
      // This server did what it was supposed to do.
      bReturn = true;

      LOGMSG(5, "BAS: ", "checkServerRetries() " + "iLoad = " + iLoad
        + "_iNumRetries = " + _iNumRetries + "\n");

      if (_htRetryServers.containsKey(sServer)) {
        // It worked during a previous cycle.
        _htRetryServers.remove(sServer);
      }
    }
    // end else for _iNumRetries==0 || iLoad >=0

    return bReturn;
  }

}

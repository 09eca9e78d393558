/*
 * Computes load-balancing weights for servers that have WAS rules by asking each server's
 * listeners for an XML weight report, over plain HTTP through the shared socket API or over SSL.
 * When no servlet answers, it falls back to a bare connect test and the configured weights.
 * getLoad drives each cycle: adviseServers marks every listener down, probes it and fills the
 * per-cycle tables; updateWeights then folds listener weights into one server weight and merges it
 * into the manager's metric table; finally the tables are cleared. Plain sockets are opened by a
 * background connect thread that openSocket polls, with elapsed time measured from _dateStart, so
 * each probe sets that start time before opening and receiving. SSL sockets come from an
 * SSLContext built in ADV_AdvisorInitialize, and getLoad does nothing until that initialization
 * succeeds.
 */
package com.ibm.internet.nd.advisors;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNListener;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMNSocketInterface;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_OpenSocketThread;
import com.ibm.internet.nd.common.CMN_PortNum;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.manager.MGR_Manager;
import com.ibm.internet.nd.manager.MGR_MetricTE;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.jsse2.IBMJSSEProvider2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * One instance holds one connect thread, one current plain socket handle and one current SSL
 * wrapper, so each probe reuses the same fields and must finish before the next one opens.
 */
public class ADV_wlmservlet extends ADV_Base
  implements ADV_MethodInterface, ADV_AdvisorVersionInterface
{
  /**
   * Default advise-on port and interval; the constructor passes the same values 0 and 7 as
   * literals.
   */
  public static final int ADV_WLMSERVLET_DEF_ADV_ON_PORT = 0;
  static final int ADV_WLMSERVLET_DEF_INTERVAL = 7;
  /**
   * Result codes of handleResponse and queryWlmServlet; those methods compare against the literal
   * numbers 0, 1, -1, -2 and -3 rather than these names.
   */
  static final int SUCCESS = 0;
  static final int SERVLET_NO_UPDATE = 1;
  static final int ERROR = -1;
  static final int NO_SERVLET = -2;
  static final int NOTHING_RECEIVED = -3;
  /**
   * Set only at the end of ADV_AdvisorInitialize; while it is false, getLoad logs and returns -1.
   */
  private boolean _bSuccessfullyInitialized = false;
  private CMNSocketInterface _socketapi;
  private CMN_OpenSocketThread _thSocketThread;
  /**
   * First select timeout in receive and first sleep in openSocket; both double it on each retry.
   */
  private static final int INITIAL_TIMEOUT_VAL = 16;
  /**
   * Handle from the socket API for the current plain connection, or -1 when none is open;
   * closeSocket resets it to -1.
   */
  private int _iAdvisorSocket = -1;
  /**
   * Start of the current probe; openSocket and receive measure elapsed time against it, so
   * issueConnect and queryWlmServlet set it before opening a socket.
   */
  private Date _dateStart;
  /**
   * Connect and receive limits, copied from the base class during initialization and compared with
   * millisecond differences of Date values.
   */
  protected int _iTimeoutConnectMs;
  protected int _iTimeoutReceiveMs;
  /**
   * Connect threads retired by createAndBindSocket while still waiting; cleanupDeadThreads
   * disposes of them.
   */
  private Vector _vDeadThreads = new Vector();
  private CMN_IpAddr _oSourceAddr;
  private int _iLocalPort;
  /**
   * Ceiling for the doubling select timeout in receive; once the doubled value passes it, receive
   * gives up with -1.
   */
  private static final int ABSOLUTE_MAX_TIMEOUT = 3600000;
  /**
   * Markers that handleResponse and findXmlString search for in a lower-cased copy of the reply,
   * which is why they are written in lower case.
   */
  static final String XML_WLM_RESPONSE = "<wlm version=";
  static final String XML_OPEN_BRACKET = "<";
  static final String XML_CLOSE_BRACKET = ">";
  static final String XML_END_TAG = "/>";
  static final String XML_ERROR = "error=";
  static final String XML_EPOCH = "epoch=";
  static final String XML_NAME = "name=";
  static final String XML_SERVER_TAG = "<server";
  static final String XML_WEIGHT = "weight=";
  static final String HTTP_TAG = "http";
  private static final String APPLICATION = "/wlm/WLMServlet";
  /**
   * Request line and headers for plain HTTP; send places the Content-type/Content-length block and
   * body between this and the trailing blank line.
   */
  private static final String HTTP_REQUEST_PART_1 = "POST /wlm/WLMServlet HTTP/1.0 \r\nAccept: */*\r\nUser-Agent: IBM_Load_Balancer_WLMServlet_Advisor\r\n";
  private static final String HTTP_REQUEST_PART_2 = "\r\n\r\n";
  /**
   * Pieces of the epoch request body; queryWlmServlet inlines the same text with an epoch of -1.
   */
  private static final String EPOCH_REQUEST_PART_1 = "\r\n<WLM Version=\"1\" Epoch=\"";
  private static final String EPOCH_REQUEST_PART_2 = "\"/>\r\n";
  private static final String POST_REQUEST_PART_1 = "Content-type: application/octet-stream\r\nContent-length: ";
  private static final String POST_REQUEST_PART_2 = "\r\n";
  /**
   * Request line and headers for SSL; sendSsl appends the Host value after this and the Accept
   * block of HTTPS_REQUEST_PART_2 at the end.
   */
  private static final String HTTPS_REQUEST_PART_1 = "POST /wlm/WLMServlet HTTP/1.0 \r\nUser-Agent: IBM_Load_Balancer_WLMServlet_Advisor\r\nHost: ";
  private static final String HTTPS_REQUEST_PART_2 = "\r\nAccept: image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, image/png, */*\r\nAccept-Encoding: gzip\r\nAccept-Language: en\r\nAccept-Charset: iso-8859-1,*,utf-8\r\n\r\n";
  private static final String HTTPS_RESPONSE = "200 ok";
  /**
   * Built in ADV_AdvisorInitialize; openSslSocket takes its socket factory for every SSL
   * connection.
   */
  SSLContext oSslContext;
  /**
   * Replaced by openSslSocket on each SSL connection, then read by sendSsl, receiveSsl and
   * closeSslSocket.
   */
  SslSocketWrapper oSslsw;
  /**
   * Per-cycle tables: keys of listeners already probed (address:port:protocol) and server key to
   * servlet-reported weight; getLoad clears both after each cycle.
   */
  Hashtable htQueriedListeners = new Hashtable();
  Hashtable htWlmServletServers = new Hashtable();
  /**
   * WAS-rule servers collected by adviseServers this cycle; handleResponse searches it for servers
   * named in a reply, and updateWeights walks it.
   */
  Vector vWasServers = new Vector();
  /**
   * Number of getLoad calls to skip before advising; with 1, the first call returns 0 without
   * probing.
   */
  private int iWaitCycles = 1;

  public ADV_wlmservlet()
  {
    // Registers name, version text, advise-on port 0 and interval 7 with the base class; the
    // remaining arguments are interpreted by ADV_Base.
    super("wlmservlet", " Version: 08.05.05.10 - 07/11/2016-17:30:52-CDT", 0, 7, "", false);

    // Registers this object as the advisor implementation with the base class.
    setAdvisor(this);
  }

  /**
   * Trace helper used mostly by the SSL code; logs at level 5 with a WLMSERVLET prefix.
   */
  public void sop(String str)
  {
    LOGMSG(5, "WLMSERVLET: ", str);
  }

  /**
   * Prepares plain socket access and the SSL context. Every early return leaves
   * _bSuccessfullyInitialized false, so getLoad refuses to work.
   */
  public void ADV_AdvisorInitialize()
  {
    LOGMSG(1, "wlmservlet: ", "Entering Advisor Initialization");

    // Plain sockets go through the server's shared socket API, addressed by integer handles, not
    // through java.net sockets.
    this._socketapi = SRV_ConfigServer.socketapi;
    // Starts the background connect thread that openSocket drives; failure to start it ends
    // initialization.
    int iRc = getNewSocketThread();
    if (iRc != 0) {
      return;
    }

    this._iTimeoutConnectMs = getTimeoutConnectMs();
    this._iTimeoutReceiveMs = getTimeoutReceiveMs();

    Inet4Address oInet4Address = null;
    try {
      // The local IPv4 address becomes the source address; if the local host cannot be resolved,
      // initialization stops.
      oInet4Address = (Inet4Address)Inet4Address.getLocalHost();
      this._oSourceAddr = new CMN_IpAddr(oInet4Address.getHostAddress());
    }
    catch (UnknownHostException oEx) {
      return;
    }

    suppressBaseOpeningSocket();
    setAnalyzeAllServers(false);

    try
    {
      int iJsseFound = 0;

      Security.addProvider(new IBMJSSEProvider2());
      sop("init(): added IBM JSSE provider.\n");
      // Scans every registered provider; each one whose name contains JSSE has its IbmX509 trust
      // manager factory entry removed.
      Provider[] aoProvider = Security.getProviders();
      sop(new StringBuffer().append("init(): ").append(aoProvider.length).append(" Provider(s): ").toString());
      for (int iProvider = 0; iProvider < aoProvider.length; ++iProvider) {
        Provider oProvider = aoProvider[iProvider];
        sop(new StringBuffer().append("init(): oProvider=").append(oProvider.getName()).toString());
        if (-1 != oProvider.getName().indexOf("JSSE")) {
          sop("init(): Found JSSE provider.");
          iJsseFound = 1;
          Object o = oProvider.remove("TrustManagerFactory.IbmX509");
          if (null == o) {
            sop("init(): ERROR.  Could not remove X509 trust manager factory from IBM JSSE provider.");
          }

          sop(new StringBuffer().append("init(): removed object o=").append(o).toString());
        }
      }
      // No provider named with JSSE means nothing was removed, and initialization stops before any
      // SSL setup.
      if (0 == iJsseFound) {
        sop("init(): ERROR.  Could not find X509 trust manager factory in IBM JSSE provider.");
        return;
      }
      sop("init(): done.");

      // Registers the provider that supplies the IbmX509 trust manager factory requested below by
      // provider name.
      ADV_httpsTMProvider.install();
      sop("init(): added ADV_httpsTMProvider.\n");

      // Loading with a null stream creates an empty JKS keystore, which is what the trust manager
      // factory is initialized with.
      KeyStore ks = KeyStore.getInstance("jks");
      char[] password = "bozo".toCharArray();
      ks.load(null, password);
      sop("init(): loaded KeyStore.");

      sop("init(): Getting our X509 TrustManagerFactory.");
      // Naming the provider explicitly means the factory comes from ADV_httpsTMProvider whatever
      // else is registered under IbmX509; its trust managers decide which server certificates the
      // handshakes accept.
      TrustManagerFactory tmf = TrustManagerFactory.getInstance("IbmX509", "com.ibm.internet.nd.advisors.ADV_httpsTMProvider");
      if (null == tmf) {
        sop("init(): ERROR. Could not instantiate our X509 trust manager factory.");
        return;
      }

      tmf.init(ks);
      sop("init(): Initialized tmf with keystore.");

      sop("init(): Getting instance of SSL Context.");
      try {
        // SSL context with no key managers, so no client certificate is sent, and the default
        // random source; openSslSocket builds every SSL socket from it.
        this.oSslContext = SSLContext.getInstance("SSL");
        if (null == this.oSslContext) {
          sop("init(): ERROR. Could not get new SSL Context object.");
          return;
        }

        sop("init(): Initialing SSL Context.");
        this.oSslContext.init(null, tmf.getTrustManagers(), null);
      }
      catch (Exception ex) {
        sop(new StringBuffer().append("init() : exception e:").append(ex).toString());
      }
    }
    catch (Exception ex) {
      sop(new StringBuffer().append("init(): Exit error. e=").append(ex).toString());
      return;
    }

    this._bSuccessfullyInitialized = true;

    LOGMSG(0, "wlmservlet: ", "Successfully initialized.");
  }

  /**
   * Runs one advising cycle per call: probe, fold listener weights into server weights and the
   * manager, then clear the per-cycle tables. The result is 0 both during the start-up wait and
   * after a cycle; weights reach the manager through updateWeights, not through this return value.
   */
  public int getLoad(int iAdvisorDataIndex, ADV_Thread oAdviseThread)
  {
    if (!this._bSuccessfullyInitialized) {
      LOGMSG(0, "wlmservlet: ", "Advisor not initialized ... cannot get loads.");

      return -1;
    }
    LOGMSG(2, "wlmservlet: ", "Entering getLoad().");

    // Skips the first iWaitCycles calls; with the initial value of 1, only the very first call is
    // skipped.
    if (0 < this.iWaitCycles) {
      LOGMSG(4, "wlmservlet: ", "Waiting for the manager.");

      --this.iWaitCycles;
      return 0;
    }

    adviseServers();

    updateWeights();

    // Clearing makes the next cycle rebuild the server list and probe every listener again instead
    // of reusing this cycle's keys and weights.
    this.vWasServers.clear();
    this.htQueriedListeners.clear();
    this.htWlmServletServers.clear();
    return 0;
  }

  /**
   * Probes every server that has WAS rules and sets a new weight on each of its listeners: -1 for
   * down, the configured weight, or a weight reported by a servlet.
   */
  private void adviseServers()
  {
    CMNCluster oCluster = null;
    CMNPort oServerPort = null;
    Enumeration e = null;
    Enumeration e2 = null;
    Enumeration e3 = null;

    LOGMSG(3, "wlmservlet: ", "Walking through all servers, setting new weight to DOWN if WAS server.");

    e = SRV_ConfigServer.TheExecutor.ClusterTable.elements();
    while (e.hasMoreElements()) {
      oCluster = (CMNCluster)e.nextElement();
      e2 = oCluster.PortTable.elements();
      while (e2.hasMoreElements()) {
        oServerPort = (CMNPort)e2.nextElement();
        e3 = oServerPort.ServerTable.elements();
        while (e3.hasMoreElements()) {
          CMNServer oServer = (CMNServer)e3.nextElement();

          // Only servers with at least one WAS rule are collected and reset here; others are left
          // untouched.
          if ((oServer == null) || (0 >= oServer.getNumWASRules()))
            continue;
          this.vWasServers.add(oServer);

          for (int iListener = 0; iListener < oServer.getNumListeners(); ++iListener) {
            CMNListener oListener = oServer.getListener(iListener);

            // Every listener starts the cycle as down (-1), and only a successful probe raises it,
            // so any listener the second pass does not reach stays down.
            oListener.setNewWeight(-1);
          }
        }
      }
    }

    LOGMSG(4, "wlmservlet: ", new StringBuffer().append("Request weights from ").append(this.vWasServers.size()).append(" WAS servers.").toString());

    CMNServer oServer = null;
    String sServerId = null;

    for (e2 = this.vWasServers.elements(); e2.hasMoreElements(); ) {
      oServer = (CMNServer)e2.nextElement();
      sServerId = oServer.getServerKey();
      // Host table check first; an unreachable server has all listeners set down and recorded
      // without any connection being opened.
      int iRc = checkReachability(oServer);

      if (0 == iRc)
      {
        // The stored epoch is only logged and passed on to handleResponse; the request itself
        // always asks with epoch -1.
        long lEpoch = oServer.getEpoch();
        LOGMSG(4, "wlmservlet: ", new StringBuffer().append("Server ").append(sServerId).append("'s current epoch is ").append(lEpoch).toString());

        for (int iListener = 0; iListener < oServer.getNumListeners(); ++iListener) {
          CMNListener oListener = oServer.getListener(iListener);

          String sProtocol = oListener.getProtocolString();
          String sIp = oListener.getStringAddress();
          int iNetAddress = oListener.getIntAddress();
          int iPort = oListener.getMapPort();
          // Keys join address, map port and protocol with colons, so listeners of different
          // servers with the same three values share one key and are probed once per cycle.
          String sKey = createListenerHashkey(sIp, iPort, sProtocol);

          LOGMSG(4, "wlmservlet: ", new StringBuffer().append("Query server ").append(sServerId).append("'s listener #").append(iListener).append(" (").append(sKey).append(")").toString());

          // Already probed this cycle, possibly while handling another server's servlet reply: a
          // servlet listener takes the weight stored under this server's key if there is one,
          // otherwise the configured weight, as does a listener without a servlet.
          if (null != this.htQueriedListeners.get(sKey)) {
            LOGMSG(4, "wlmservlet: ", "listener already queried this cycle");

            if (oListener.bHasWlmServlet) {
              Integer oSavedWeight = (Integer)this.htWlmServletServers.get(sServerId);
              if (null != oSavedWeight) {
                oListener.setNewWeight(oSavedWeight);
                LOGMSG(4, "wlmservlet: ", "set wlmservlet server weight to weight from hash table");
              }
              else {
                oListener.restoreWeight();
                LOGMSG(4, "wlmservlet: ", "restored wlmservlet listener weight (no updates).");
              }
            }
            else {
              oListener.restoreWeight();
              LOGMSG(4, "wlmservlet: ", "set nonwlmservlet server weight to weight from config file.");
            }

            LOGMSG(4, "wlmservlet: ", new StringBuffer().append(sServerId).append("'s listener #").append(iListener).append(" weight to (").append(oListener.getNewWeight()).append(")").toString());
          }
          else if (oListener.bQueryWlmServlet)
          {
            // Asks the servlet for weights; one reply may carry weights for several servers, which
            // handleResponse applies to them and stores by server key.
            iRc = queryWlmServlet(oServer, oListener, sKey, sProtocol, sIp, iNetAddress, iPort, lEpoch);

            // On -1 the listener is forced down and its key recorded; other results leave weights
            // as queryWlmServlet and handleResponse set them.
            if (-1 == iRc)
            {
              oListener.setNewWeight(-1);

              saveListenerInHashTable(sKey);
            }
          }
          else
          {
            // Listener without a servlet to query: a successful connect, plain for http and an SSL
            // handshake otherwise, restores the configured weight, and failure leaves the -1 set
            // earlier.
            int iConnectRc;
            if (sProtocol.equals("http"))
              iConnectRc = issueConnect(iNetAddress, iPort);
            else
              iConnectRc = issueSslConnect(sIp, iPort, sKey);

            if (0 == iConnectRc) {
              LOGMSG(4, "wlmservlet: ", "connected successfully, use weight from configuration file");

              oListener.restoreWeight();
            }

            oListener.getNewWeight();

            saveListenerInHashTable(sKey);

            LOGMSG(4, "wlmservlet: ", new StringBuffer().append(sServerId).append("'s listener #").append(iListener).append(" weight to (").append(oListener.getNewWeight()).append(")").toString());

            // A down listener ends this server's listener loop; listeners not yet visited keep the
            // -1 from the first pass, so updateWeights sees the server as down.
            if (-1 == oListener.getNewWeight())
            {
              LOGMSG(4, "wlmservlet: ", new StringBuffer().append("listener #").append(iListener).append(" is down, entire server assumed down").toString());

              break;
            }
          }
        }
      }
      else
      {
        // Unreachable server: each listener is set down and its key recorded as probed this cycle.
        for (int iListener = 0; iListener < oServer.getNumListeners(); ++iListener)
        {
          LOGMSG(4, "wlmservlet: ", "reachability indicated down server");

          CMNListener oListener = oServer.getListener(iListener);
          oListener.setNewWeight(-1);

          String sProtocol = oListener.getProtocolString();
          String sIp = oListener.getStringAddress();
          int iNetAddress = oListener.getIntAddress();
          int iPort = oListener.getMapPort();
          String sKey = createListenerHashkey(sIp, iPort, sProtocol);

          saveListenerInHashTable(sKey);
        }
      }
    }
  }

  /**
   * Returns 0 when the server's host table entry, looked up by server key, exists and its
   * reachability value is not 2; otherwise -1.
   */
  private int checkReachability(CMNServer oServer) {
    int iRc = 0;

    if (null == SRV_ConfigServer.TheHostTable.getEntry(oServer.getServerKey())) {
      LOGMSG(3, "wlmservlet: ", new StringBuffer().append("Server not reachable - ").append(oServer.getServerKey()).append(".\n").toString());

      return -1;
    }

    if (2 == SRV_ConfigServer.TheHostTable.getEntry(oServer.getServerKey()).getReachable()) {
      LOGMSG(3, "wlmservlet: ", new StringBuffer().append("Server not reachable - ").append(oServer.getServerKey()).append(".\n").toString());

      return -1;
    }
    LOGMSG(3, "wlmservlet: ", new StringBuffer().append("Server reachable - ").append(oServer.getServerKey()).append(".\n").toString());

    return iRc;
  }

  /**
   * Connect test only: opens a plain socket to the listener and closes it at once, returning 0 on
   * success and -1 otherwise. _dateStart is reset first because openSocket's timeout counts from
   * it.
   */
  protected int issueConnect(int netaddress, int port)
  {
    LOGMSG(5, "wlmservlet: ", "issueConnect() entry.");

    int iRc = 0;

    this._dateStart = new Date();

    LOGMSG(5, "wlmservlet: ", "issueConnect() open socket.");

    iRc = openSocket(netaddress, port);

    if (0 == iRc)
    {
      closeSocket();
    }

    LOGMSG(5, "wlmservlet: ", new StringBuffer().append("issueConnect() exit, iRc = ").append(iRc).append(".").toString());

    return iRc;
  }

  /**
   * The same test over SSL: success means openSslSocket completed the handshake, after which the
   * socket is closed.
   */
  protected int issueSslConnect(String hostName, int port, String sListenerKey)
  {
    LOGMSG(5, "wlmservlet: ", "issueSslConnect() entry.");

    int iRc = 0;

    LOGMSG(5, "wlmservlet: ", "issueSslConnect() open socket.");

    iRc = openSslSocket(hostName, port, sListenerKey);

    if (0 == iRc)
    {
      closeSslSocket();
    }

    LOGMSG(5, "wlmservlet: ", new StringBuffer().append("issueSslConnect() exit, iRc = ").append(iRc).append(".").toString());

    return iRc;
  }

  /**
   * Sends one epoch request to the listener and returns handleResponse's code (0, 1 or -2) or -1
   * when opening, sending, receiving or parsing fails; a -2 becomes -1 when the listener was known
   * to have a servlet. The connection is closed on every path that opened it.
   */
  private int queryWlmServlet(CMNServer oServer, CMNListener oListener, String sKey, String sProtocol, String sIp, int iNetAddress, int iPort, long lEpoch)
  {
    int iRc = -1;

    this._dateStart = new Date();

    LOGMSG(4, "wlmservlet: ", new StringBuffer().append("queryWlmServlet() open socket to ").append(sIp).append(" on port ").append(iPort).append(".").toString());

    int iOpenRc = -1;

    if (sProtocol.equals("http"))
      iOpenRc = openSocket(iNetAddress, iPort);
    else {
      iOpenRc = openSslSocket(sIp, iPort, sKey);
    }
    if (0 == iOpenRc) {
      LOGMSG(3, "wlmservlet: ", "request epoch.");

      // The body is 2 + 29 + 2 = 33 characters, so the header becomes Content-length: 33; because
      // that header line ends in CRLF and the body starts with CRLF, the two form the blank line
      // that separates headers from body.
      String sQuery = "\r\n<WLM Version=\"1\" Epoch=\"-1\"/>\r\n";
      sQuery = new StringBuffer().append("Content-type: application/octet-stream\r\nContent-length: ").append(sQuery.length()).append("\r\n").append(sQuery).toString();

      int iSendRc = 0;
      if (sProtocol.equals("http"))
        iSendRc = send(sQuery);
      else {
        iSendRc = sendSsl(sQuery, oServer.getServerKey());
      }
      // send returns the byte count from the socket API and sendSsl the request length, so any
      // positive value counts as sent.
      if (0 < iSendRc) {
        StringBuffer sBuf = new StringBuffer("");

        LOGMSG(3, "wlmservlet: ", "try to receive something");
        int iRecRc = 0;
        if (sProtocol.equals("http"))
          iRecRc = receive(sBuf);
        else {
          iRecRc = receiveSsl(sBuf);
        }
        // receive returns -1 on timeout; receiveSsl returns 0 at end of stream, the gathered
        // length after an exception with data, or -1.
        if (0 <= iRecRc) {
          iRc = handleResponse(sBuf, oServer, oListener, sProtocol, lEpoch);

          switch (iRc) {
          case 0:
            break;
          case -1:
            break;
          // The servlet answered but gave no epoch, meaning no update, so the listener gets its
          // configured weight.
          case 1:
            oListener.restoreWeight();
            break;
          // HTTP reply without servlet XML: a listener never seen with a servlet stops being
          // queried in later cycles and uses its configured weight; one that had a servlet treats
          // the missing XML as a failure.
          case -2:
            if (!oListener.bHasWlmServlet) {
              oListener.bQueryWlmServlet = false;

              oListener.restoreWeight();

              LOGMSG(4, "wlmservlet: ", new StringBuffer().append("No servlet.  Use weight from configuration file (").append(oListener.getNewWeight()).append(")").toString());
            }
            else
            {
              LOGMSG(4, "wlmservlet: ", "Error: No servlet weight, but there should have been one.");

              iRc = -1;
            }

            break;
          default:
            iRc = -1;

            LOGMSG(3, "wlmservlet: ", "got unknown error on the response");
          }
        }
        else
        {
          LOGMSG(4, "wlmservlet: ", "nothing received");
        }
      }
      else
      {
        LOGMSG(4, "wlmservlet: ", "send failed");
      }

      // Closes with the same transport that opened, since plain and SSL connections are held in
      // different fields.
      if (sProtocol.equals("http"))
        closeSocket();
      else
        closeSslSocket();
    }
    else
    {
      LOGMSG(4, "wlmservlet: ", "couldn't open socket");
    }
    LOGMSG(5, "wlmservlet: ", new StringBuffer().append("queryWlmServlet() exit, iRc = ").append(iRc).append(".").toString());

    return iRc;
  }

  /**
   * Builds the address:port:protocol key used by htQueriedListeners; for example, port 9080 and
   * protocol http give a key ending in :9080:http.
   */
  private String createListenerHashkey(CMNListener oListener) {
    return createListenerHashkey(oListener.getStringAddress(), oListener.getMapPort(), oListener.getProtocolString());
  }

  private String createListenerHashkey(String sIp, int iPort, String sProtocol) {
    return new StringBuffer().append(sIp).append(":").append(iPort).append(":").append(sProtocol).toString();
  }

  /**
   * Records the servlet-reported weight under the server key, replacing any earlier value from
   * this cycle.
   */
  private void saveServerWeightInHashTable(String key, int iWeight)
  {
    this.htWlmServletServers.put(key, new Integer(iWeight));

    LOGMSG(4, "wlmservlet: ", new StringBuffer().append("set wlmservlet server ").append(key).append("'s weight in hash table (").append(iWeight).append(")").toString());
  }

  private void saveListenerInHashTable(CMNListener oListener)
  {
    String sKey = createListenerHashkey(oListener);

    saveListenerInHashTable(sKey);
  }

  /**
   * The key is stored as its own value; only its presence matters to adviseServers and
   * handleResponse.
   */
  private void saveListenerInHashTable(String key) {
    this.htQueriedListeners.put(key, key);

    LOGMSG(4, "wlmservlet: ", new StringBuffer().append("save (").append(key).append(") in listener hash table").toString());
  }

  /**
   * Wraps the message in the request line, headers and a closing blank line, writes it on the
   * current plain socket and returns the socket API's count; a short write is logged but still
   * returned.
   */
  protected final int send(String sMsg)
  {
    int iRc = 0;

    sMsg = new StringBuffer().append("POST /wlm/WLMServlet HTTP/1.0 \r\nAccept: */*\r\nUser-Agent: IBM_Load_Balancer_WLMServlet_Advisor\r\n").append(sMsg).append("\r\n\r\n").toString();
    int iMsgLen = sMsg.length();

    LOGMSG(4, "wlmservlet: ", new StringBuffer().append("sending ").append(iMsgLen).append(" bytes on socket ").append(this._iAdvisorSocket).append(".").toString());

    LOGMSG(5, "wlmservlet: ", new StringBuffer().append("message = \n<<<\n").append(sMsg).append("\n>>>").toString());

    iRc = this._socketapi.send(this._iAdvisorSocket, sMsg);

    if (iRc != iMsgLen)
    {
      LOGMSG(4, "wlmservlet: ", new StringBuffer().append("ERROR - send() only sent ").append(iRc).append(" bytes of ").append(iMsgLen).append(" byte message.").toString());
    }

    LOGMSG(5, "wlmservlet: ", new StringBuffer().append("send() returning ").append(iRc).append(".").toString());

    return iRc;
  }

  /**
   * Polls with a select timeout that starts at 16 and doubles each pass: 16, 32, 64 and so on.
   * After each pass two checks run: the doubled timeout passing 3600000 (at the 18th doubling, 16
   * × 2^18 = 4194304) or time since _dateStart passing the receive timeout sets -1, which ends the
   * loop.
   */
  protected final int receive(StringBuffer sBuf)
  {
    int iRc = -3;

    int iTimeOut = 0;

    LOGMSG(4, "wlmservlet: ", new StringBuffer().append("receive() on socket ").append(this._iAdvisorSocket).append(".").toString());

    iTimeOut = 16;
    // -3 is what timeoutreceive returns when select saw nothing, so the loop retries only on that
    // value.
    while (-3 == iRc) {
      LOGMSG(5, "wlmservlet: ", new StringBuffer().append("receive() calling timeoutreceive(), with timeout of ").append(iTimeOut).append(".").toString());

      iRc = timeoutreceive(iTimeOut, sBuf);

      LOGMSG(5, "wlmservlet: ", new StringBuffer().append("receive() called timeoutreceive(), which returned ").append(iRc).append(".").toString());

      int iTime = (int)(new Date().getTime() - this._dateStart.getTime());

      iTimeOut *= 2;

      if (iTimeOut > 3600000) {
        LOGMSG(3, "wlmservlet: ", "ERROR - receive() new timeOut would exceed maxTimeOut of 3600000.");

        iRc = -1;
      }

      if (iTime > this._iTimeoutReceiveMs) {
        LOGMSG(3, "wlmservlet: ", new StringBuffer().append("ERROR - receive() time elapsed of ").append(iTime).append(" exceeds receive timeout of ").append(this._iTimeoutReceiveMs).append(".").toString());

        iRc = -1;
      }
    }

    LOGMSG(3, "wlmservlet: ", new StringBuffer().append("receive() got ").append(iRc).append(" bytes.").toString());

    LOGMSG(5, "wlmservlet: ", new StringBuffer().append("receive() got ").append(iRc).append(" bytes <<<\n").append(sBuf).append("\n>>>.").toString());

    return iRc;
  }

  /**
   * Runs one select with the given timeout; if the socket is readable, one recv is appended to
   * sBuf and its length returned, otherwise -3.
   */
  protected final int timeoutreceive(int timeout, StringBuffer sBuf)
  {
    String sMsg = null;
    int iMsgLen = -3;

    int iRc = this._socketapi.select(this._iAdvisorSocket, timeout);
    if (0 < iRc) {
      LOGMSG(4, "wlmservlet: ", new StringBuffer().append("timeoutreceive(), select returned ").append(iRc).append(", issuing recv() on socket ").append(this._iAdvisorSocket).append(".").toString());

      sMsg = this._socketapi.recv(this._iAdvisorSocket);
      iMsgLen = sMsg.length();
      sBuf.append(sMsg);
    }

    return iMsgLen;
  }

  /**
   * Connects through the background thread: gets a fresh socket, hands address, socket and port to
   * the thread, then polls its status with doubling sleeps capped at the connect timeout. With a
   * connect timeout of 100 the sleeps are 16, 32, 64, 100, 100. Polling stops on a stop signal,
   * when the thread leaves its waiting states, or when time since _dateStart reaches the connect
   * timeout; 0 is returned only if the thread then reports status 0.
   */
  private int openSocket(int netaddress, int iPort)
  {
    int iRc = 0;

    int iSleepTime = 16;
    int iTime = 0;

    LOGMSG(5, "wlmservlet: ", "openSocket() entry.");

    iRc = createAndBindSocket();

    if (0 == iRc) {
      this._thSocketThread.CMN_OpenSocketThreadInitialize(netaddress, this._iAdvisorSocket, iPort);
    }

    if ((0 == iRc) && (false == getStopSignal()))
    {
      LOGMSG(4, "wlmservlet: ", new StringBuffer().append("openSocket() wait for the socket to open, socket = ").append(this._iAdvisorSocket).append(".").toString());

      while ((false == getStopSignal()) && (WaitingForSocketToOpen()) && (iTime < this._iTimeoutConnectMs))
      {
        CMN_Utilities.pSleep(iSleepTime);
        iSleepTime = iSleepTime * 2 > this._iTimeoutConnectMs ? this._iTimeoutConnectMs : iSleepTime * 2;

        iTime = (int)(new Date().getTime() - this._dateStart.getTime());
      }

      if ((false == getStopSignal()) && (0 == this._thSocketThread.getStatus()))
      {
        LOGMSG(5, "wlmservlet: ", new StringBuffer().append("openSocket() Socket ").append(this._iAdvisorSocket).append(" has opened.").toString());
      }
      else {
        iRc = -1;
        LOGMSG(3, "wlmservlet: ", new StringBuffer().append("openSocket() Socket did not open within timeout period of ").append(this._iTimeoutConnectMs).append(" milliseconds.").toString());
      }

    }
    else
    {
      iRc = -1;
    }

    return iRc;
  }

  /**
   * Statuses -3 and -2 mean the connect thread has not finished; any other value ends openSocket's
   * wait.
   */
  private boolean WaitingForSocketToOpen() {
    int iStatus = this._thSocketThread.getStatus();
    return (-3 == iStatus) || (-2 == iStatus);
  }

  /**
   * Readies the connect thread by its status: -2, still waiting, retires it to _vDeadThreads and
   * starts a new one; -1 or 0 closes the previous socket and reuses the thread; other values reuse
   * it as is. A new socket handle is then taken from the socket API.
   */
  private int createAndBindSocket()
  {
    int iRc = 0;
    try
    {
      switch (this._thSocketThread.getStatus()) {
      case -2:
        LOGMSG(4, "wlmservlet: ", new StringBuffer().append("createAndBindSocket() Scheduling lingering socket thread ").append(this._thSocketThread.getName()).append(" for future cleanup.").toString());

        this._thSocketThread.setKillMeNow();
        this._vDeadThreads.addElement(this._thSocketThread);

        iRc = getNewSocketThread();
        if (0 != iRc) {
          LOGMSG(0, "wlmservlet: ", "Error: Could not get new socket threads.");
          return -1;
        }

        LOGMSG(3, "wlmservlet: ", "createAndBindSocket() Obtained new socket thread.");

        break;
      case -1:
      case 0:
        closeSocket();
        LOGMSG(5, "wlmservlet: ", "createAndBindSocket() Re-using closed socket thread.");

        break;
      default:
        LOGMSG(5, "wlmservlet: ", "createAndBindSocket() Re-using idle socket thread.");
      }

      this._iAdvisorSocket = this._socketapi.getSocket();
      LOGMSG(5, "wlmservlet: ", new StringBuffer().append("createAndBindSocket() Got socket ").append(this._iAdvisorSocket).append(".").toString());
    }
    catch (Exception e) {
      LOGMSG(1, "wlmservlet: ", new StringBuffer().append("createAndBindSocket() caught exception : ").append(e).toString());

      iRc = -1;
    }

    return iRc;
  }

  /**
   * Does nothing when no plain socket is open, so repeated calls are harmless.
   */
  private void closeSocket()
  {
    if (0 <= this._iAdvisorSocket) {
      LOGMSG(5, "wlmservlet: ", new StringBuffer().append("closeSocket() closing socket ").append(this._iAdvisorSocket).toString());

      this._socketapi.close(this._iAdvisorSocket);
      this._iAdvisorSocket = -1;
    }
  }

  /**
   * Closes the current SSL socket and ignores close errors; the wrapper keeps its reference until
   * openSslSocket replaces it.
   */
  private void closeSslSocket() {
    if (null != this.oSslsw.getSslSocket()) {
      try {
        LOGMSG(5, "wlmservlet: ", "closeSslSocket() closing socket.");
        this.oSslsw.getSslSocket().close();
      }
      catch (Exception ex)
      {
      }
    }
  }

  /**
   * Shutdown path: disposes of retired threads first, then closes the socket and stops the current
   * connect thread.
   */
  public final void cleanup()
  {
    LOGMSG(5, "wlmservlet: ", "cleanup()");

    cleanupDeadThreads();
    stopSocketThread();
  }

  private void stopSocketThread() {
    closeSocket();
    if (this._thSocketThread != null) {
      LOGMSG(5, "wlmservlet: ", new StringBuffer().append("stopSocketThread() call stopThread() on socket thread").append(this._thSocketThread.getName()).append(".").toString());

      this._thSocketThread.stopThread();
      this._thSocketThread = null;
    }
  }

  /**
   * Every branch removes the element at iIndex without advancing it, so each pass handles the new
   * head and the loop empties the vector. Finished threads (0 or -1) have their socket closed
   * here, while a thread still waiting (-2) is told to close its socket itself.
   */
  private void cleanupDeadThreads() {
    LOGMSG(5, "wlmservlet: ", new StringBuffer().append("cleanupDeadThreads(): Entry.  Size=").append(this._vDeadThreads.size()).toString());

    if (0 < this._vDeadThreads.size()) {
      int iIndex = 0;

      CMN_OpenSocketThread oDeadThread = null;

      while (iIndex < this._vDeadThreads.size()) {
        oDeadThread = (CMN_OpenSocketThread)this._vDeadThreads.elementAt(iIndex);

        LOGMSG(5, "wlmservlet: ", new StringBuffer().append("cleanupDeadThreads(): Dead thread ").append(oDeadThread.getName()).append(" found.").toString());

        switch (oDeadThread.getStatus()) {
        case 0:
        case -1:
          this._socketapi.close(oDeadThread.getSocket());
          LOGMSG(5, "wlmservlet: ", new StringBuffer().append("cleanupDeadThreads(): Terminating lingering thread ").append(oDeadThread.getName()).append(".").toString());

          oDeadThread.setKillMeNow();
          this._vDeadThreads.removeElementAt(iIndex);

          break;
        case -2:
          LOGMSG(5, "wlmservlet: ", new StringBuffer().append("cleanupDeadThreads(): Thread ").append(oDeadThread.getName()).append(" is waiting, setting flags for later termination.").toString());

          oDeadThread.setCloseSocket();
          oDeadThread.setKillMeNow();
          this._vDeadThreads.removeElementAt(iIndex);

          break;
        default:
          LOGMSG(5, "wlmservlet: ", new StringBuffer().append("cleanupDeadThreads(): Terminating lingering thread ").append(oDeadThread.getName()).append(".").toString());

          oDeadThread.setKillMeNow();
          this._vDeadThreads.removeElementAt(iIndex);
        }
      }
    }

    LOGMSG(5, "wlmservlet: ", new StringBuffer().append("cleanupDeadThreads(): Exit.  Size=").append(this._vDeadThreads.size()).toString());
  }

  /**
   * Parses one servlet reply. Searches run on a lower-cased copy while values are cut from the
   * original text. Returns -2 for HTTP text without the wlm marker, -1 for no HTTP at all, an
   * error attribute, a bad epoch or no matching server, 1 for no epoch, and 0 when at least one
   * named server matched.
   */
  private int handleResponse(StringBuffer sBuf, CMNServer oServer, CMNListener oListener, String sProtocol, long lEpoch)
  {
    int iEpochIndex = -1;
    String sServerId = null;

    String sRec = sBuf.toString();
    String sRecLc = sRec.toLowerCase();
    int iErrorIndex = -1;
    String sError = null;

    LOGMSG(4, "wlmservlet: ", new StringBuffer().append("handleResponse() for protocol ").append(sProtocol).append(".").toString());

    LOGMSG(5, "wlmservlet: ", new StringBuffer().append("Response string: ").append(sRec).toString());

    iEpochIndex = sRecLc.indexOf("<wlm version=");
    if (-1 == iEpochIndex) {
      if (-1 != sRecLc.indexOf("http")) {
        LOGMSG(3, "wlmservlet: ", "handleResponse(): Received HTTP/HTTPs response, but no servlet XML. Exit NO_SERVLET");

        return -2;
      }

      LOGMSG(3, "wlmservlet: ", "handleResponse(): No HTTP received.  Exit ERROR.");

      return -1;
    }
    LOGMSG(5, "wlmservlet: ", "Got wlmservlet response");

    iErrorIndex = sRecLc.indexOf("error=");

    if (-1 != iErrorIndex) {
      sError = findXmlString(iErrorIndex, sRec, "error=");

      LOGMSG(2, "wlmservlet: ", new StringBuffer().append("Received an error from the WLMServlet on server ").append(oServer.getServerKey()).append(":").append(sError).append(".").toString());

      return -1;
    }

    LOGMSG(5, "wlmservlet: ", "No wlmservlet error");

    int iEpochReturnedIndex = sRecLc.indexOf("epoch=");

    if (-1 == iEpochReturnedIndex) {
      LOGMSG(3, "wlmservlet: ", "No Epoch returned");

      LOGMSG(2, "wlmservlet: ", "handleResponse(): No epoch received.  Exit SERVLET_NO_UPDATE.");

      return 1;
    }
    String sEpoch = findXmlString(iEpochReturnedIndex, sRec, "epoch=");

    long lNewEpoch = 0L;
    try {
      lNewEpoch = Long.parseLong(sEpoch);
    }
    catch (NumberFormatException e)
    {
      LOGMSG(2, "wlmservlet: ", new StringBuffer().append("Epoch <").append(sEpoch).append("> was not a number.").toString());
      return -1;
    }

    LOGMSG(4, "wlmservlet: ", new StringBuffer().append("Epoch ").append(lNewEpoch).append(" returned, Current epoch is ").append(lEpoch).toString());

    int iServerFoundInResponse = 0;
    // Each pass cuts the text just past the next server marker and takes everything up to the
    // following < as one element. Example: <server name="s1" weight="10"/></wlm> yields the
    // element server name="s1" weight="10"/>, name s1 and weight 10, leaving text that starts at
    // </wlm>.
    while (-1 != (iEpochIndex = sRecLc.indexOf("<server"))) {
      sRec = sRec.substring(iEpochIndex + 1);
      sRecLc = sRecLc.substring(iEpochIndex + 1);

      String sServer = null;
      String sWeight = null;

      iEpochIndex = sRec.indexOf("<");

      String sTemp = null;
      if (-1 != iEpochIndex) {
        sServer = sRec.substring(0, iEpochIndex);
        sTemp = sRecLc.substring(iEpochIndex);
        sRec = sRec.substring(iEpochIndex);
        sRecLc = sTemp;
      } else {
        sServer = sRec;
        sRecLc = "";
      }

      sServerId = findXmlString(sServer, "name=");
      sWeight = findXmlString(sServer, "weight=");

      int iWeight = CMN_Utilities.StringToInt(sWeight);

      LOGMSG(5, "wlmservlet: ", new StringBuffer().append("sServerID =  ").append(sServerId).append(", sWeight =  ").append(sWeight).toString());

      // Elements missing a name or a weight, or whose weight converts to -6, are skipped.
      if ((null != sServerId) && (null != sWeight) && (-6 != iWeight)) {
        LOGMSG(4, "wlmservlet: ", new StringBuffer().append("***********Found ").append(sServerId).append("'s weight of ").append(sWeight).toString());

        // A reply may name servers other than the queried one; each matching WAS server gets the
        // new epoch, its weight stored by key and copied to its listeners, which are flagged as
        // having a servlet.
        for (Enumeration e3 = this.vWasServers.elements(); e3.hasMoreElements(); ) {
          CMNServer oServer2 = (CMNServer)e3.nextElement();

          if (!sServerId.equals(oServer2.getServerKey())) {
            continue;
          }
          iServerFoundInResponse = 1;

          LOGMSG(4, "wlmservlet: ", new StringBuffer().append("Setting server").append(sServerId).append(" Epoch to ").append(lNewEpoch).toString());

          oServer2.setEpoch(lNewEpoch);

          saveServerWeightInHashTable(sServerId, iWeight);

          for (int iListener = 0; iListener < oServer2.getNumListeners(); ++iListener) {
            CMNListener oListener2 = oServer2.getListener(iListener);
            oListener2.bHasWlmServlet = true;

            String sProtocol2 = oListener2.getProtocolString();
            String sIp = oListener2.getStringAddress();
            int iNetAddress = oListener2.getIntAddress();
            int iPort = oListener2.getMapPort();
            String sKey = createListenerHashkey(sIp, iPort, sProtocol2);

            Object oSavedWeight = this.htQueriedListeners.get(sKey);

            LOGMSG(4, "wlmservlet: ", new StringBuffer().append("new weight for listener: ").append(oListener2.getNewWeight()).append(" Listener key is: ").append(oSavedWeight).toString());

            // Only the named server's listeners take the weight, unless already marked down after a query
            if ((((oListener2.getNewWeight() == -1) && (null == oSavedWeight)) || (oListener2.getNewWeight() != -1)) && (sServerId.equals(oServer2.getServerKey())))
            {
              oListener2.setNewWeight(CMN_Utilities.StringToInt(sWeight));

              LOGMSG(4, "wlmservlet: ", new StringBuffer().append("WlmServlet Weight is ").append(oListener2.getNewWeight()).append(" for server ").append(sServerId).append(" on ").append(oListener2.getProtocolString()).append(".").toString());
            }
          }

        }

      }
    }

    // No listed server matched, not even another one: the listener is still flagged as having a
    // servlet and the epoch stored, and the -1 makes the caller mark it down.
    if (0 == iServerFoundInResponse) {
      LOGMSG(4, "wlmservlet: ", "Error.  WlmServlet response didn't contain this server weight.");

      oListener.bHasWlmServlet = true;
      oServer.setEpoch(lNewEpoch);

      return -1;
    }

    LOGMSG(4, "wlmservlet: ", "handleResponse() returning SUCCESS.");

    return 0;
  }

  /**
   * Finds the attribute name case-insensitively, then extracts its quoted value from the original
   * text.
   */
  private String findXmlString(String sRec, String sLookFor)
  {
    return findXmlString(sRec.toLowerCase().indexOf(sLookFor), sRec, sLookFor);
  }

  /**
   * Returns the text between the first pair of double quotes after iIndex, as long as the opening
   * quote comes before any <. The result is null when iIndex is -1, a quote is missing or the
   * value is empty. Example: from name="s1" weight="10" it returns s1.
   */
  private String findXmlString(int iIndex, String sRec, String sLookFor)
  {
    String sRetVal = null;
    if (-1 != iIndex) {
      sRec = sRec.substring(iIndex);

      int iOpenQuoteIndex = sRec.indexOf("\"");
      int iCloseTagIndex = sRec.indexOf("<");

      if ((-1 != iOpenQuoteIndex) && ((iCloseTagIndex == -1) || (iOpenQuoteIndex < iCloseTagIndex)))
      {
        int iCloseQuoteIndex = sRec.substring(iOpenQuoteIndex + 1).indexOf("\"");

        if (-1 != iCloseQuoteIndex) {
          sRetVal = sRec.substring(iOpenQuoteIndex + 1, iOpenQuoteIndex + iCloseQuoteIndex + 1);

          if (sRetVal.length() <= 0) {
            sRetVal = null;
          }
        }
      }

    }

    return sRetVal;
  }

  /**
   * Turns listener weights into one server weight per WAS server: one listener gives its own
   * weight, two give listener 0's weight when both are at least 0, and any other case leaves -1.
   * The result sets the server up or down and is merged into the manager's metric table for this
   * advisor's port. An exception is logged at level 5 and ends the pass.
   */
  private void updateWeights()
  {
    try {
      CMNServer oServer = null;

      LOGMSG(5, "wlmservlet: ", "updateWeights(): Entry.");

      for (Enumeration e = this.vWasServers.elements(); e.hasMoreElements(); ) {
        oServer = (CMNServer)e.nextElement();
        LOGMSG(4, "wlmservlet: ", new StringBuffer().append("server = ").append(oServer.getServerKey()).toString());

        int iServerWeight = -1;

        switch (oServer.getNumListeners()) {
        case 0:
          LOGMSG(5, "wlmservlet: ", "No Listeners ... ???");

          break;
        case 1:
          LOGMSG(5, "wlmservlet: ", "One Listener ... server weight is listener weight");

          iServerWeight = oServer.getListener(0).getNewWeight();
          if (0 <= iServerWeight) {
            LOGMSG(5, "wlmservlet: ", new StringBuffer().append("save listener weight ").append(iServerWeight).toString());

            oServer.getListener(0).saveWeight();
          }
          else
          {
            LOGMSG(5, "wlmservlet: ", "Found server to be down, marking all listeners down");

            Enumeration e3 = null;
            // Sets listener 0 down on every collected entry with the same server id key, this one
            // included.
            for (e3 = this.vWasServers.elements(); e3.hasMoreElements(); ) {
              CMNServer oServerTemp = (CMNServer)e3.nextElement();
              if (oServerTemp.getServerIdKey() == oServer.getServerIdKey()) {
                oServerTemp.getListener(0).setNewWeight(-1);
              }
            }
          }break;
        case 2:
          // Example: weights 10 and 5 give a server weight of 10, while 10 and -1 mark both
          // listeners and the server down.
          if ((-1 < oServer.getListener(0).getNewWeight()) && (-1 < oServer.getListener(1).getNewWeight()))
          {
            LOGMSG(4, "wlmservlet: ", "Two Listeners ... server weight is listener 0's weight");

            iServerWeight = oServer.getListener(0).getNewWeight();
            LOGMSG(5, "wlmservlet: ", new StringBuffer().append("Two Listeners ... totalWeight = ").append(iServerWeight).toString());

            oServer.getListener(0).saveWeight();
            oServer.getListener(1).saveWeight();
          }
          else {
            LOGMSG(5, "wlmservlet: ", "Found server to be down, marking all listeners down");

            Enumeration e3 = null;
            for (e3 = this.vWasServers.elements(); e3.hasMoreElements(); ) {
              CMNServer oServerTemp = (CMNServer)e3.nextElement();
              if (oServerTemp.getServerIdKey() == oServer.getServerIdKey()) {
                oServerTemp.getListener(0).setNewWeight(-1);
                oServerTemp.getListener(1).setNewWeight(-1);
              }
            }
          }

          break;
        default:
          LOGMSG(5, "wlmservlet: ", "Not 0, 1, or 2 Listeners ... ???");

          break;
        }

        // A down server gets -1 as both weight and new weight; an up server gets the computed
        // weight in both.
        if (0 > iServerWeight) {
          oServer.setServerDown();

          oServer.setWeight(-1);
          oServer.setNewWeight(-1);

          LOGMSG(4, "wlmservlet: ", new StringBuffer().append("Server ").append(oServer.getServerKey()).append(" is set down.").toString());
        }
        else {
          oServer.setServerUp();

          oServer.setWeight(iServerWeight);
          oServer.setNewWeight(iServerWeight);

          LOGMSG(4, "wlmservlet: ", new StringBuffer().append("Server ").append(oServer.getServerKey()).append("'s weight & new weight is set to ").append(oServer.getNewWeight()).append(".").toString());
        }

        MGR_MetricTE oMetricTE = null;
        // The metric entry, keyed by this advisor's port, carries the server key, cluster and
        // weight, which is -1 for a down server.
        oMetricTE = new MGR_MetricTE(new CMN_PortNum(getAdviseOnPort()));
        oMetricTE.addMetric(oServer.getServerKey(), oServer.ClusterId, iServerWeight);
        MGR_Manager.TheMetricTable.merge(oMetricTE);
      }
    }
    catch (Exception e) {
      LOGMSG(5, "wlmservlet: ", new StringBuffer().append("Caught Exception while updating weights: ").append(e).toString());
    }
  }

  /**
   * Creates and starts a fresh connect thread and returns 0 once it has started.
   */
  private int getNewSocketThread()
  {
    this._thSocketThread = new CMN_OpenSocketThread();
    if (null == this._thSocketThread) {
      LOGMSG(0, "wlmservlet: ", "Error: Could not instantiate a new CMN_OpenSocketThread.");

      return -1;
    }

    LOGMSG(5, "wlmservlet: ", new StringBuffer().append(this._thSocketThread.getName()).append(" is new CMN_OpenSocketThread instantiated by getNewSocketThread().").toString());

    this._thSocketThread.start();
    return 0;
  }

  /**
   * Opens an SSL connection in a fresh wrapper: creates the socket from oSslContext, completes the
   * handshake, then attaches a reader and an auto-flushing writer. Returns 0, or -1 after closing
   * any half-made socket.
   */
  int openSslSocket(String sHost, int iPort, String sKey)
  {
    int iRc = -1;
    this.oSslsw = new SslSocketWrapper();

    sop("openSslSocket(): Opening a new SSL connection.");
    try
    {
      SSLSocketFactory oFactory = this.oSslContext.getSocketFactory();
      this.oSslsw.setSslSocket((SSLSocket)oFactory.createSocket(sHost, iPort));

      this.oSslsw.getSslSocket().startHandshake();

      sop("openSslSocket(): New SSL connection established.");

      this.oSslsw.setBrIn(new BufferedReader(new InputStreamReader(this.oSslsw.oSslSocket.getInputStream())));
      this.oSslsw.setPwOut(new PrintWriter(this.oSslsw.oSslSocket.getOutputStream(), true));

      iRc = 0;
    }
    catch (Exception ex)
    {
      sop(new StringBuffer().append("openSslSocket(): Exception ").append(ex).toString());

      if (null != this.oSslsw.getSslSocket()) {
        try {
          this.oSslsw.getSslSocket().close();
        }
        catch (Exception ex2)
        {
        }
      }

      iRc = -1;
    }

    sop(new StringBuffer().append("openSslSocket(): Exit.  iRc=").append(iRc).toString());

    return iRc;
  }

  /**
   * Holds one SSL socket together with the reader and writer built on its streams.
   */
  class SslSocketWrapper
  {
    private SSLSocket oSslSocket = null;
    private BufferedReader brIn = null;
    private PrintWriter pwOut = null;

    public SslSocketWrapper() {
    }
    public SSLSocket getSslSocket() {
      return this.oSslSocket;
    }
    public BufferedReader getBrIn() {
      return this.brIn;
    }
    public PrintWriter getPwOut() {
      return this.pwOut;
    }
    public void setSslSocket(SSLSocket oSslSocket) {
      this.oSslSocket = oSslSocket;
    }
    public void setBrIn(BufferedReader brIn) {
      this.brIn = brIn;
    }
    public void setPwOut(PrintWriter pwOut) {
      this.pwOut = pwOut;
    }
  }

  /**
   * Builds the SSL request and writes it with println. PrintWriter reports write errors only
   * through checkError, so that is tested after the write. Returns the request length, or -1.
   */
  int sendSsl(String sQuery, String sHost)
  {
    sQuery = new StringBuffer().append("POST /wlm/WLMServlet HTTP/1.0 \r\nUser-Agent: IBM_Load_Balancer_WLMServlet_Advisor\r\nHost: ").append(sHost).append("\r\n").append(sQuery).append("\r\nAccept: image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, image/png, */*\r\nAccept-Encoding: gzip\r\nAccept-Language: en\r\nAccept-Charset: iso-8859-1,*,utf-8\r\n\r\n").toString();
    try
    {
      sop(new StringBuffer().append("sendSsl(): Sending \n<<<\n").append(sQuery).append("\n>>>").toString());
      this.oSslsw.getPwOut().println(sQuery);
      if (this.oSslsw.getPwOut().checkError())
      {
        sop("sendSsl(): ERROR: *** error sending ***");
        return -1;
      }
      sop("sendSsl(): Sent ok.");
    }
    catch (Exception ex)
    {
      sop(new StringBuffer().append("sendSsl(): Exception ").append(ex).toString());
      return -1;
    }

    return sQuery.length();
  }

  /**
   * Reads lines until end of stream, with the socket's read timeout set to the receive timeout.
   * readLine drops line ends, so lines are joined directly, which handleResponse's substring
   * searches tolerate. A timeout ends the loop by exception: the gathered length is returned if
   * anything arrived, otherwise -1; a normal end of stream returns 0.
   */
  int receiveSsl(StringBuffer sBuf)
  {
    String sRec = "";
    int iRc = 0;
    try
    {
      sop("receiveSsl(): Reading.");
      this.oSslsw.getSslSocket().setSoTimeout(getTimeoutReceiveMs());
      while (sRec != null) {
        sRec = this.oSslsw.getBrIn().readLine();
        sBuf.append(sRec);
        sop(new StringBuffer().append("receiveSsl(): Received >>>").append(sRec).append("<<<").toString());
      }
    }
    catch (Exception ex)
    {
      sop(new StringBuffer().append("receiveSsl(): Exception ").append(ex).toString());
      if (0 < sBuf.length()) {
        return sBuf.length();
      }
      return -1;
    }

    sop(new StringBuffer().append("receiveSsl(): Exit.  iRc=").append(iRc).toString());

    return iRc;
  }
}

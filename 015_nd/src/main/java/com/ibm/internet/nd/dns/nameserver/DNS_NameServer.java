package com.ibm.internet.nd.dns.nameserver;

import com.ibm.internet.nd.common.CMN_AddressTable;
import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.dns.DNS_Interface;
import com.ibm.internet.nd.dns.config.CFG_Server;
import com.ibm.internet.nd.dns.config.CFG_SiteName;
import com.ibm.internet.nd.dns.proximity.PRX_ProximityMgr;
import com.ibm.internet.nd.nls.NLS_Server;
import com.ibm.internet.nd.proxy.PXY_Connection;
import com.ibm.internet.nd.proxy.PXY_ConstInterface;
import com.ibm.internet.nd.proxy.PXY_Proxy;
import com.ibm.internet.nd.rmi.RMI_NameServer;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_Update;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.server.SRV_Manager;

import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The DNS_NameServer class represents the Domain Name Service.
 *
 */
public class DNS_NameServer extends PXY_Proxy implements CMN_Interface, DNS_Interface, PXY_ConstInterface {

    /**
     * SiteNameTable - Hashtable.  SiteNames
     *                                      Key = SiteName for this management process.
     */
  public Hashtable          SiteNameTable = new Hashtable();
  public String             Version = " Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT";

  /**
   * oLog is the logging object.
   *
   */
  private CMN_Log            oLog;

  /**
   * ConfigFileName.
   */
  public String             ConfigFileName = null;



  /**
   * sNsHost is nameserver's hostname/ip.
   */
  private String            sNsHost;

  /**
   * iaBindAddress is the address which the server binds to.
   * This object is null if the bind address is ALL.
   */
  private Inet4Address iaBindAddress;

  /**
   * oUDPListener is UDP Listener.
   */
  protected DNS_UDPSocket   oUDPListener = null;

  /**
   * iTotalRequest Total request count.
   */
  private int		            iTotalRequest;

  /**
   * iTotalAnswered Total answered count.
   */
  private int		            iTotalAnswered;

  /**
   * iTotalFailed Total failed count.
   */
  private int		            iTotalFailed;

  private boolean           bIsRunning = false;

  private short             _sNamesUsingProximity = 0;
  private PRX_ProximityMgr  _ProximityMgr = null;

  private DNS_GarbageCollector _gc = null;

  /**
   * Hashtable where key is domain name and obj is list of
   * the dns names that are within the domainname.
   */
  public Hashtable DomainNamesTable = new Hashtable();


  /**
   * Constructs a dns_nameserver object.
   */
  public DNS_NameServer() {
    oLog        = SRV_ConfigServer.Log;
    sNsHost     = SRV_ConfigServer.TheLocalHost.getHostName();
    iaBindAddress    = null;
    iTotalRequest  = 0;
    iTotalAnswered = 0;
    iTotalFailed   = 0;
    _sNamesUsingProximity = 0;
    _ProximityMgr = null;
    _gc  = null;
    DomainNamesTable = new Hashtable();
  }



  /** @return the server's name server, made on first use. */
  public static synchronized DNS_NameServer getNameServer() {
    if (null == SRV_ConfigServer.TheNameServer) {
      SRV_ConfigServer.TheNameServer = new DNS_NameServer();
    }
    return SRV_ConfigServer.TheNameServer;
  }

  /** Runs a console command of the name server (nameserver, sitename, server, rule); null for another command. */
  public static RMI_ResponseVector handle(String sCommand, StringTokenizer st) {
    switch (sCommand.toLowerCase()) {
      case "nameserver" : return handle(st);
      case "sitename" : return CFG_SiteName.handle(st);
      case "server" : return CFG_SiteName.handleServer(st);
      case "rule" : return CFG_SiteName.handleRule(st);
      default : return null;
    }
  }

  /** Handles the console's "nameserver start [bindaddress ADDRESS] | stop | status | report" commands. */
  public static RMI_ResponseVector handle(StringTokenizer st) {
    RMI_ResponseVector rspv = new RMI_ResponseVector();
    DNS_NameServer ns = getNameServer();
    String sAction = st.hasMoreTokens() ? st.nextToken().toLowerCase() : "";
    if (sAction.equals("start")) {
      String sBind = null;
      if (st.countTokens() == 2 && st.nextToken().equalsIgnoreCase("bindaddress")) {
        sBind = st.nextToken();
      }
      if (SRV_ConfigServer.nameserverRunning) {
        return rspv.addError("NAMESERVER_ALREADY_RUNNING");
      }
      if (!ns.startNameServer(sBind)) {
        return rspv.addError("NAMESERVER_NOT_STARTED");
      }
      SRV_ConfigServer.nameserverRunning = true;
      SRV_ConfigServer.updateGUI(ns.getUpdateObject(2));
      return rspv.addSuccess("NAMESERVER_STARTED");
    }
    if (sAction.equals("stop")) {
      if (!SRV_ConfigServer.nameserverRunning) {
        return rspv.addError("NAMESERVER_NOT_RUNNING");
      }
      ns.stopNameServer();
      SRV_ConfigServer.nameserverRunning = false;
      SRV_ConfigServer.updateGUI(ns.getUpdateObject(2));
      return rspv.addSuccess("NAMESERVER_STOPPED");
    }
    if (sAction.equals("status")) {
      return ns.nsStatus();
    }
    if (sAction.equals("report")) {
      rspv.addVector(ns.nsStatus());
      for (Enumeration e = ns.SiteNameTable.elements(); e.hasMoreElements();) {
        rspv.addVector(((CFG_SiteName) e.nextElement()).siteStatus());
      }
      return rspv;
    }
    return rspv.addError("NAMESERVER_USAGE");
  }

  /**
   * Get the nameserver's host name.
   * @return	sNsHost String
   */
  public String getNsHost() {
    return sNsHost;
  }

  /**
   * Increment totalrequest.
   */
  public void incTotal() {
    iTotalRequest++;
  }

  /**
   * Increment totalanswered.
   */
  public void incAnswered() {
    iTotalAnswered++;
  }

  /**
   * Increment Totalfailed.
   */
  public void incFailed() {
    iTotalFailed++;
  }

  public PRX_ProximityMgr getProximityMgr() {
    return _ProximityMgr;
  }


  public boolean isRunning() {
    return bIsRunning;
  }

  /**
   * Insert a sitename into the site table.
   *
   * @param sitename CFG_SiteName site to be inserted.
   */
  public RMI_ResponseVector InsertSite(CFG_SiteName sitename) {
    RMI_ResponseVector rspv = new RMI_ResponseVector();
    // Lower-casing here must match selectSite and DeleteSite, or a site inserted under one
    // spelling could not be found or removed under another.
    if (!SiteNameTable.containsKey(sitename.getName().toLowerCase())) {
      SiteNameTable.put(sitename.getName().toLowerCase(), sitename);
      if ( oLog.getLogLevel() >= 4 ) {
        oLog.write(4, "CFGSN: Inserted " + sitename.getName() + " into Table\n");
      }
      rspv.addSuccess( "SITENAME_ADDED", sitename.getName() );
      SRV_ConfigServer.updateGUI(sitename.getUpdateObject(0));
      SRV_ConfigServer.updateGUI(getUpdateObject(2));
    }
    else {
      rspv.addError( "SITENAME_ALREADY_EXISTS" );
    }
    // The domain table is rebuilt on both the success and the error path, so it always reflects
    // SiteNameTable after the call.
    refreshDomainNamesTable();
    return(rspv);
  }




  public boolean isNetworkProximityUsed() {
    //true if at least one dns name uses proximity:
    Enumeration eSiteNames = SiteNameTable.elements();
    while (eSiteNames.hasMoreElements()) {
      CFG_SiteName sn = (CFG_SiteName)eSiteNames.nextElement();
      if (sn.isProximityOn()) {
        return(true);
      }
    }
    return(false);
  }




  public RMI_ResponseVector nsStatus() {
    RMI_ResponseVector rspv = new RMI_ResponseVector();
    String sRunning = null;
    if ((SRV_ConfigServer.nameserverRunning)) {
      sRunning = NLS_Server.get("YES_UPPER");
    }
    else {
      sRunning = NLS_Server.get("NO_UPPER");
    }
    String sBindAddress_t = new String("ALL");
    if (iaBindAddress != null) {
      sBindAddress_t = iaBindAddress.getHostAddress();
    }
    rspv.addInfo( "NAMESERVER_STATUS",
                  new String[] { sNsHost, sBindAddress_t, Version, sRunning,
                                 String.valueOf(iTotalRequest), String.valueOf(iTotalAnswered),
                                 String.valueOf(iTotalFailed) } );
    return(rspv);
  }

  /**
   * Delete a sitename from the site table.
   *
   * @param sitename CFG_SiteName site to be deleted.
   */

  public RMI_ResponseVector DeleteSite(CFG_SiteName sitename) {
    RMI_ResponseVector rspv = new RMI_ResponseVector();
    if (SiteNameTable.containsKey(sitename.getName().toLowerCase())) {
      ((CFG_SiteName)SiteNameTable.get(sitename.getName().toLowerCase())).CleanHostTable();
      SiteNameTable.remove(sitename.getName().toLowerCase());
      // Advisors are keyed by strings that begin with the site name; a prefix match also stops
      // advisors of any other site whose name starts with this one.
      Enumeration atets = SRV_ConfigServer.TheAdvisorTable.getKeys();
      while (atets != null && atets.hasMoreElements()) {
        String key = atets.nextElement().toString();
        if (key.toLowerCase().startsWith(sitename.getName().toLowerCase())) {
          SRV_ConfigServer.stopAdvisor((SRV_ConfigServer.TheAdvisorTable.getATE(key)).getName(), key);
        }
      }
      SRV_ConfigServer.updateGUI(sitename.getUpdateObject(1));
      SRV_ConfigServer.updateGUI(getUpdateObject(2));
      rspv.addSuccess( "SITENAME_REMOVED", sitename.getName() );
    }
    else {
      rspv.addError( "UNKNOWN_SITENAME" );
    }
    refreshDomainNamesTable();
    return(rspv);
  }

  public void DeleteAllSiteNames(){
    if (null == SiteNameTable)
      return;
    if (SiteNameTable.isEmpty())
      return;
    Enumeration eSiteNames = SiteNameTable.elements();
    // DeleteSite removes entries from the same Hashtable this Enumeration walks; Hashtable
    // enumerations are not fail-fast, so the loop does not throw, but which entries it still
    // visits depends on the table's internal order.
    while (eSiteNames.hasMoreElements()) {
      DeleteSite((CFG_SiteName)eSiteNames.nextElement());
    }
    refreshDomainNamesTable();
  }

  public String extractDomain( String dns ) {
    // A dot at index 0 or as the last character yields null, so "a.b" gives "b" while ".b" and
    // "a." give null.
    int dotIndex = dns.indexOf('.');
    if (dotIndex > 0 && dotIndex < dns.length()-1) {
      return(dns.substring(dotIndex+1));
    }
    return(null);
  }



  public void refreshDomainNamesTable() {
    DomainNamesTable.clear();
    if (null == SiteNameTable)
      return;
    if (SiteNameTable.isEmpty())
      return;
    Enumeration eSiteNames = SiteNameTable.elements();
    while (eSiteNames.hasMoreElements()) {
      CFG_SiteName sitename = (CFG_SiteName)eSiteNames.nextElement();
      // The key is the domain part of the site name, so each domain entry holds every name in
      // that domain.
      String domain = extractDomain(sitename.getName());
      if ( null != domain) {
        if (DomainNamesTable.containsKey(domain)) {
          ((Vector)(DomainNamesTable.get(domain))).addElement(sitename.getName());
        }
        else {
          Vector svDnsNames = new Vector();
          svDnsNames.addElement(sitename.getName());
          DomainNamesTable.put(domain, svDnsNames);
        }
      }
    }
  }



  /**
   * Select a sitename from the "SiteNameTable" site table.
   *
   * @param sitename String site to be selected.
   * @return Object <b>CFG_SiteName</b>.
   */

  public CFG_SiteName selectSite(String sitename) {
    if (SiteNameTable.containsKey(sitename.toLowerCase())) {
      if ( oLog.getLogLevel() >= 4 ) {
        oLog.write(4, "CFGSN: selected " + sitename + " from Table\n");
      }
      return((CFG_SiteName)SiteNameTable.get(sitename.toLowerCase()));
    }
    else {
      if ( oLog.getLogLevel() >= 4 ) {
        oLog.write(4, "CFGSN: selected nothing from Table\n");
      }
      return((CFG_SiteName)null);
    }
  }


  /**
   * Updates the nameServer object in the Config GUI.
   *
   * @param type The type (add, delete etc) of SiteName to send
   * @return RMI_NameServer
   * @see RMI_NameServer
   * @see CFG_SiteName
   */
  public RMI_Update getUpdateObject(int type) {
    RMI_NameServer RMI_oNs = new RMI_NameServer(type);
    RMI_oNs.TotalRequest = iTotalRequest;
    RMI_oNs.TotalAnswered = iTotalAnswered;
    RMI_oNs.TotalFailed = iTotalFailed;
    RMI_oNs.ConfigFileName = SRV_ConfigServer.getConfigFileName();
    RMI_oNs.sNsHost = sNsHost;
    RMI_oNs.bRunning = SRV_ConfigServer.nameserverRunning;
    if (iaBindAddress != null) {
      RMI_oNs.sBindAddress = iaBindAddress.getHostAddress();
    }
    else {
      RMI_oNs.sBindAddress = new String("ALL");
    }
    RMI_oNs.SiteNameTable = new Hashtable();
    Enumeration eSiteNames = SiteNameTable.elements();
    while (eSiteNames.hasMoreElements()) {
      CFG_SiteName sitename = (CFG_SiteName)eSiteNames.nextElement();
      RMI_oNs.SiteNameTable.put(sitename.getName().toLowerCase(), sitename.getUpdateObject(type));
    }
    return(RMI_oNs);
  }

  /**
   * Check to see if a Server is configured into a sitelist.
   *
   * @param server The name of the server to check for
   * @param sitelist The list of sitenames to search
   * @return boolean true=yes, false=No.
   */

  public boolean isServerConfigured(String server, String sitelist) {
    // A null list or the single token ":" means no restriction, so every server counts as
    // configured.
    if ((sitelist == null) || (sitelist.equals(":"))) {
      return(true);
    }
    // Site names in the list are separated by '+'; one unknown site makes the whole answer false,
    // even if a later site lists the server.
    StringTokenizer st2 = new StringTokenizer(sitelist, "+");
    CFG_SiteName sn = null;
    CFG_Server curServer = null;
    while (st2.hasMoreElements()) {
      sn = selectSite(st2.nextToken());
      if (sn == null) {
        return(false);
      }
      Enumeration e1 = sn.getServerSet().elements();
      while (e1.hasMoreElements()) {
        curServer = (CFG_Server)e1.nextElement();
        if (curServer.getAddress().equalsIgnoreCase(server)) {
          return(true);
        }
      }
    }
    return(false);
  }



  /**
   * Builds the command script for the nameserver and its sitenames.
   *
   * @return String <b>script commands</b>.
   */

  public String MakeScript() {
    // The script starts with two newlines so it can be appended after earlier commands; when the
    // nameserver is not running only the site commands are emitted.
    String sScript = new String("");
    String controlcommand = SRV_ConfigServer.getControlCommand();
    if (SRV_ConfigServer.nameserverRunning) {
      sScript += "\n\n"+controlcommand+" "+"nameserver"+" "+"start" ;
      if (iaBindAddress != null) {
        sScript += " bindaddress "+iaBindAddress.getHostAddress();
      }
    }
    Enumeration eS = SiteNameTable.elements();
    while (eS.hasMoreElements()) {
      CFG_SiteName sitename = (CFG_SiteName)eS.nextElement();
      sScript += sitename.MakeScript();
    }
    return(sScript);
  }





  /**
   * Start NameServer.
   *
   * @return boolean true if successful, false otherwise
   */
  public boolean startNameServer( String bindHost ) {
    // bStopNow is cleared first so handleState accepts connections again after a previous
    // stopNameServer.
    bStopNow = false;
    String sRemoteHost = "";
    if (null != bindHost) {
      try {
        iaBindAddress = (Inet4Address) Inet4Address.getByName( CMN_AddressTable.getHostAddress(bindHost) );
      }
      catch (UnknownHostException e) {
        return( false );
      }
    }
    // Port 53 is the standard DNS port; a null bind address means listen on all interfaces.
    if (!super.startQueueandSuper( 53, iaBindAddress, SRV_ConfigServer.Log )) {
      oLog.write(0, "DNS_NameSErver.startNameServer startQueueandSuper failed\n");
      // The bind address is reset on every failure path so nsStatus and getUpdateObject report ALL
      // instead of an address nothing is bound to.
      iaBindAddress = null;
      return( false );
    }

    if (!super.listen4Connection()) {
      oLog.write(0, "DNS_NameSErver.startNameServer listen4Connection failed\n");
      iaBindAddress = null;
      return(false);
    }

    oUDPListener = new DNS_UDPSocket( 53, this, iaBindAddress, SRV_ConfigServer.Log );
    if ((oUDPListener == null)||(oUDPListener.oReceiveSocket == null)) {
      oUDPListener = null;
      oLog.write(0, "DNS_NameSErver.startNameServer new DNS_UDPSocket failed\n");
      super.stopProxy();
      iaBindAddress = null;
      return(false);
    }
    oUDPListener.start();
    // The garbage collector is created once and reused across restarts until stopNameServer
    // discards it.
    if (null == _gc) {
      _gc = new DNS_GarbageCollector(this);
    }

    // bIsRunning is set only after both the TCP and UDP listeners are up.
    bIsRunning = true;

    if (isNetworkProximityUsed()) {
      RMI_ResponseVector rspv = new RMI_ResponseVector();
      // The proximity manager needs the manager process, so it is started first when not already
      // running; its responses are collected into rspv.
      if (!SRV_ConfigServer.managerRunning) {
        StringTokenizer stringtokenizer3 = new StringTokenizer("start");
        rspv.addVector( SRV_Manager.handle(stringtokenizer3) );
      }
      // Starting the server registers a single proximity user, however many sites use proximity.
      PRXMgrHandler(0, rspv);
    }

    return( true );
  }



  /**
   * Stop NameServer.
   */
  public void stopNameServer() {
    // Shutting down here also resets the user count, so later release calls from PRXMgrHandler
    // start from zero.
    if (_ProximityMgr != null) {
      _ProximityMgr.shutdown();
      _ProximityMgr = null;
      _sNamesUsingProximity = 0;
    }
    if (_gc != null) {
      _gc.shutdown();
      _gc = null;
    }
    super.stopProxy();
    // stopNameServer assumes a successful start; if oUDPListener is null this line throws.
    oUDPListener.cleanupAndStop();
    oUDPListener = null;
    iaBindAddress = null;
    bIsRunning = false;

    try {
      // The five-second pause gives listener threads time to finish before a restart rebinds port
      // 53.
      Thread.sleep(5000);
    }
    catch (Exception e) {
        // no debug output needed.
    }
  }


//==============  from PXY Connection  ================

  public boolean handleState(PXY_Connection pxyconn) {
    // Once a stop is requested every connection state step returns false so connections end.
    if (true == bStopNow) {
      return( false );
    }
    return( ((DNS_Connection)pxyconn).handleState() );
  }



  /*
  * makePXYConnection
  */
  public PXY_Connection makePXYConnection(Socket cltSocket, CMN_Log oOutLog) {
    return( new DNS_Connection(cltSocket, this, oOutLog) );
  }

  public PXY_Connection makePXYConnection(DatagramPacket packet, CMN_Log oOutLog) {
    // UDP connections get the shared UDP listener, which they need to send replies.
    return( new DNS_Connection(packet, this, oUDPListener, oOutLog) );
  }


  /**
   * Method 0 starts (or counts another user of) the proximity manager;
   * any other method releases one user and stops it when none remain.
   */
  public void PRXMgrHandler(int iMethod, RMI_ResponseVector rspv) {
    // Method 0 adds a user and creates the manager on first use; any other value removes one.
    if (iMethod == 0) {
      if (_ProximityMgr == null) {
        _ProximityMgr = new PRX_ProximityMgr();
        SRV_ConfigServer.log( "Proximity Manager started successfully.\n" );
      }
      _sNamesUsingProximity++;
    }
    else {
      // The count is a short and is not clamped, so an unmatched release drives it below zero and
      // the manager then never stops at zero.
      _sNamesUsingProximity--;
      if ((_sNamesUsingProximity == 0) && (_ProximityMgr != null)) {
        _ProximityMgr.shutdown();
        _ProximityMgr = null;
        SRV_ConfigServer.log( "Proximity Manager stopped successfully.\n" );
      }
    }
  }

  /**
   * The byte counters are static, so they are shared by every instance and survive restarts.
   */
  private static long lBytesFromClient = 0;
  private static long lBytesToClient   = 0;
  private static long lBytesFromServer = 0;
  private static long lBytesToServer   = 0;

  /**
   *  updateByteMovedFromClient
   * used in relaying and description.
   */
  public void updateByteMovedFromClient( int iAdjust ) {
    lBytesFromClient += iAdjust;
  } // updateByteMovedFromClient

  /**
   *  updateByteMovedToClient
   * used in relaying and description.
   */
  public void updateByteMovedToClient( int iAdjust ) {
    lBytesToClient += iAdjust;
  } // updateByteMovedToClient

  /**
   *  updateByteMovedFromServer
   * used in relaying and description.
   */
  public void updateByteMovedFromServer( int iAdjust ) {
    lBytesFromServer += iAdjust;
  } // updateByteMovedFromServer

  /**
   *  updateByteMovedToServer
   * used in relaying and description.
   */
  public void updateByteMovedToServer( int iAdjust ) {
    lBytesToServer += iAdjust;
  } // updateByteMovedToServer

  private long lOldBFC = 0;
  private long lOldBTC = 0;
  private long lOldBFS = 0;
  private long lOldBTS = 0;
  private long lTimeLast = 0;

  /**
   *  toString
   * used to return a formatted string with stats.
   */
  public String toString() {
    long lTimeNow = System.currentTimeMillis();
    // Elapsed time is in whole seconds; two calls within one second give a divisor of 0 and the
    // rates print as Infinity or NaN.
    long lTimeDif = (lTimeNow - lTimeLast) / 1000;
    // lTimeLast starts at 0, so the first report divides by seconds since the epoch and shows
    // rates near zero.
    lTimeLast = lTimeNow;

    long lDeltaBFC = lBytesFromClient - lOldBFC;
    long lDeltaBTC = lBytesToClient   - lOldBTC;
    long lDeltaBFS = lBytesFromServer - lOldBFS;
    long lDeltaBTS = lBytesToServer   - lOldBTS;

    // Each call resets the baseline, so the rates cover only the interval since the previous
    // toString call.
    lOldBFC = lBytesFromClient;
    lOldBTC = lBytesToClient  ;
    lOldBFS = lBytesFromServer;
    lOldBTS = lBytesToServer  ;
    String sResult = "DNS\n Cumulative, bytes/sec since last report\n"
                     + " lBytesFromClient =" + lBytesFromClient + ", b/s=" + (double) lDeltaBFC / (double) lTimeDif + "\n"
                     + " lBytesToClient   =" + lBytesToClient   + ", b/s=" + (double) lDeltaBTC / (double) lTimeDif + "\n"
                     + " lBytesFromServer =" + lBytesFromServer + ", b/s=" + (double) lDeltaBFS / (double) lTimeDif + "\n"
                     + " lBytesToServer   =" + lBytesToServer   + ", b/s=" + (double) lDeltaBTS / (double) lTimeDif + "\n"
                     + super.toString()
                     ;
    return( sResult );
  } // toString

  public String getProtocol() {
    return( "DNS" );
  }

} // class DNS_NameServer

// end of DNS_NameServer.java

/*
 * Runs one load-probing cycle for a single cluster:port:server target and keeps the measured load
 * for later reads. The caller first runs ADV_ThreadInitialize, then doRunRun. doRunRun stamps a
 * start time and opens a connection, either through a Java socket thread or through a native
 * socket from socketapi (optionally with a kernel connection allocation). It waits for the
 * connection with a doubling sleep, then passes itself to the advisor's getLoad, which talks to
 * the server through send, receive and timeoutreceive. Elapsed milliseconds since the start time
 * serve as the base load, and the final value lands in _iPreviousLoad, which getLoad() returns.
 */
package com.ibm.internet.nd.advisors;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_OpenJavaSocketThread;
import com.ibm.internet.nd.common.CMN_OpenSocketThread;
import com.ibm.internet.nd.common.CMN_PortNum;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.manager.MGR_Manager;
import com.ibm.internet.nd.manager.MGR_MetricTE;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.io.IOException;
import java.util.Date;

/**
 * Every connection call branches on _bCIBC/_bNativeC. If either flag is true, the native socket
 * handle and native socket thread are used; otherwise the Java socket thread is used.
 */
public class ADV_Thread extends Thread implements CMN_Interface
{
  /**
   * Shared across all instances. The shown code only increments it, once per construction, so it
   * counts objects ever built rather than live ones.
   */
  private static int __iObjectCount = 0;
  private ADV_Base _oAdv_Base;
  private ADV_MethodInterface _TheAdvisor;
  
  private String _sAdviseOnCluster;  
  private int _iAdviseOnPort;
  private String _sAdviseOnServer;
  private int _iAdviseOnServer;
  
  /**
   * Load handed out by getLoad(). CalculateLoad raises it to the elapsed time unless it is -1, and
   * doRunRun overwrites it at the end of each cycle, so a -1 error value persists until the next
   * cycle completes.
   */
  private int _iPreviousLoad;
  /**
   * Milliseconds elapsed since dateStart while a cycle runs; after the advisor returns, it becomes
   * the replaced or accumulated load, or -1 on error.
   */
  private int _iCurrentLoad;
  
  /**
   * Native socket handle from socketapi. 0 is treated as no socket by closeSocket and is written
   * back after every close.
   */
  private int _iAdvisorSocket;
  
  private CMN_OpenJavaSocketThread _thJavaSocketThread;
  private CMN_OpenSocketThread _thNativeSocketThread;
  /**
   * With _bNativeC, selects the native socket path. With this flag, startSocketThread additionally
   * allocates a kernel connection and connects to the cluster address instead of the server.
   */
  private boolean _bCIBC;
  private boolean _bNativeC;
  /**
   * When true, the advisor's result replaces the elapsed-time load; when false, the result is
   * added to it.
   */
  private boolean _bReplaceLoad;
  
  private int _iLocalAddress;
  
  private Date dateStart; 
  /**
   * Upper bound for the doubling sleep used in open() and receive(); derived in
   * ADV_ThreadInitialize.
   */
  private int _iMaxSleepTime;
  /**
   * Starting sleep in ms for both wait loops; CalculateSleepTime doubles it each pass (16, 32, 64,
   * ...) up to _iMaxSleepTime.
   */
  private int _iInitSleepTime            = 16;
  private int _iTimeoutConnectMs;
  private int _iTimeoutReceiveMs;
  /**
   * Tag such as "(cluster:port:server)" that LOGMSG inserts into every message from this thread.
   */
  public String _sThisThread;
  private boolean _bInitialized;
  
  private int _iSourceAddr;
  private int _iLocalPort;
  private int _iTargetPort;
  private int _iServerIdKey;
  /**
   * Set to a fresh Date by isSocketWaiting whenever the native status is unchanged between polls.
   * doRunRun compares it by reference with dateStart to decide whether to take the native thread's
   * start date instead.
   */
  private Date dCorrective;
  // Last known status of the native socket thread
  private int iLastStatus;
  
  
//------------------------------------------------------------------------------------
  public String toStringDebug()
  //------------------------------------------------------------------------------------
  { 
    // The port-specific target line is included only when _iTargetPort is non-zero, so a
    // redirected connection stands out in the dump.
    String sTemp = _sAdviseOnCluster;
    return ""+ 
    "AdvisorThread Contents:" +"\n"+
    "  _iAdviseOnCluster ........ " + sTemp +"\n"+
    "  _iAdviseOnPort ........... " + _iAdviseOnPort +"\n"+
    ((0!=_iTargetPort)?("  _iTargetPort ............. " + _iTargetPort + " <---" + "\n"):"") +
    "  _sAdviseOnServer ......... " + _sAdviseOnServer +"\n"+
    "  _iPreviousLoad ........... " + _iPreviousLoad +"\n"+
    "  _iCurrentLoad ............ " + _iCurrentLoad +"\n"+
    "  _iAdvisorSocket .......... " + _iAdvisorSocket +"\n"+
    "  _bCIBC ................... " + _bCIBC +"\n"+
    "  _bNativeC ................ " + _bNativeC +"\n"+
    "  _bReplaceLoad ............ " + _bReplaceLoad +"\n"+
    "  _iLocalAddress ........... " + CMN_IpAddr.printAddress(_iLocalAddress) + "\n"+
    "   dateStart ............... " + dateStart +"\n"+
    "  _iMaxSleepTime (ms) ...... " + _iMaxSleepTime +"\n"+
    "  _iInitSleepTime (ms) ..... " + _iInitSleepTime +"\n"+
    "  _iTimeoutConnectMs (ms) .. " + _iTimeoutConnectMs +"\n"+
    "  _iTimeoutReceiveMs (ms) .. " + _iTimeoutReceiveMs +"\n"+
    "  _sThisThread ............. " + _sThisThread +"\n"+
    "  __iObjectCount ........... " + __iObjectCount +"\n";  
  }// toStringDebug{}
      
  //============================================================================
  public ADV_Thread()
  //============================================================================
  {
    super();
    // Not synchronized, so constructions on several threads at once can lose increments.
    __iObjectCount++;
  }// ADV_Thread()


  //============================================================================
  public void ADV_ThreadInitialize( ADV_Base oAdv_Base,
                                    ADV_MethodInterface TheAdvisor, 
                                    String _sAdviseOnCluster,
                                    int _iAdviseOnPort,
                                    String _sAdviseOnServer,
                                    int _iAdviseOnServer,
                                    int _iPreviousLoad,
                                    int iAdviseIterationSeconds,
                                    boolean bCIBC, 
                                    boolean bNativeC, 
                                    boolean bReplaceLoad,
                                    int iLocalAddress,
                                    CMN_OpenSocketThread thOpenSocketThread,
                                    CMN_OpenJavaSocketThread thOpenJavaSocketThread,
                                    int iTimeoutConnectMs,
                                    int iTimeoutReceiveMs,
                                    int iTargetPort,
                                    int iServerIdKey )
  //============================================================================
  {
    // Only stores values; nothing is opened here. dateStart stays unset until doRunRun, so
    // CalculateLoad must not run before that.
    this._bInitialized = true;
    this._oAdv_Base = oAdv_Base;
    this._TheAdvisor = TheAdvisor;
    this._sAdviseOnCluster        = _sAdviseOnCluster;
    this._iAdviseOnPort           = _iAdviseOnPort;
    this._iTargetPort             = iTargetPort;
    this._sAdviseOnServer         = _sAdviseOnServer;
    this._iAdviseOnServer         = _iAdviseOnServer;
    this._iPreviousLoad           = _iPreviousLoad;
    this._bCIBC = bCIBC;
    this._bNativeC = bNativeC;
    this._bReplaceLoad = bReplaceLoad;
    this._iCurrentLoad = 0;
    this._iLocalAddress = iLocalAddress;
    this._thNativeSocketThread    = thOpenSocketThread;
    this._thJavaSocketThread      = thOpenJavaSocketThread;
    this._iServerIdKey            = iServerIdKey;
    // Starting value for the native-status comparison in isSocketWaiting, so the first poll is
    // compared against this value.
    this.iLastStatus              = -4; 

    // Make Max Sleep Time 90% of the advisor's sample rate - but with a max of the connect or rcv timeout.
    //
    int iSleepBase = (iTimeoutConnectMs < iTimeoutReceiveMs ? iTimeoutConnectMs : iTimeoutReceiveMs);
    // The smaller of the two timeouts forms the base. For example, with connect 10000 ms and
    // receive 5000 ms, an iteration of 3 s gives 3000 < 5000, so the cap is 2700 ms. An iteration
    // of 7 s gives 7000 >= 5000, so the cap is 5000 ms.
    if ( (iAdviseIterationSeconds*1000 < iSleepBase) )
    {
      this._iMaxSleepTime = iAdviseIterationSeconds*900; //90%
    } // end if
    else
    {
      this._iMaxSleepTime = iSleepBase;
    } // end else

    this._iTimeoutConnectMs = iTimeoutConnectMs;
    this._iTimeoutReceiveMs = iTimeoutReceiveMs;

    
    // Built once per initialization and reused as the log tag. With a zero port, only "(cluster"
    // is appended.
    this._sThisThread = new String("");
    this._sThisThread += "(" + _sAdviseOnCluster;
    if ( 0!=_iAdviseOnPort )
    {
      this._sThisThread += ":" + _iAdviseOnPort;
      if ( null!=_sAdviseOnServer )
      {
        this._sThisThread += ":" + _sAdviseOnServer + ")";
      }
    }

  } // end ADV_ThreadInitialize()

  // Get Class object count method
  //============================================================================
  public static int getObjectCount()
  //============================================================================
  {
    return __iObjectCount;
  } // end getObjectCount()
  
    
  //============================================================================
  public boolean getInitialized()
  //============================================================================
  {
    return _bInitialized;
  }// getInitialized()

  //============================================================================
  public int getAdvisorSocket()
  //============================================================================
  {
    return _iAdvisorSocket;
  }// getAdvisorSocket()
    
  
    //============================================================================
    void LOGMSG(int iLoggingLevel, String sPrefix, String sMessage)
    //============================================================================
    {
      // Logging is silently skipped when no ADV_Base has been supplied, so this wrapper can be
      // called before initialization.
      if ( null != _oAdv_Base )
      {
        _oAdv_Base.LOGMSG( iLoggingLevel, (sPrefix + _sThisThread + ":\n" + "  "), sMessage );
      }
    } // end LOGMSG()


  //============================================================================
  int getLoad()
  //============================================================================
  {
    // The value returned is the last stored load, not the in-progress _iCurrentLoad, which is
    // logged only for comparison.
    if ( 4 <= _oAdv_Base.getLogLevel() )
    {
      LOGMSG(4, "THD ", "The load returned: " + _iPreviousLoad + ", the current load: " + _iCurrentLoad + "\n" );
    }
    return _iPreviousLoad;
  }// getLoad()
  
   
  //============================================================================
  public String getCurrentCluster()
  //============================================================================
  {
    return this._sAdviseOnCluster;
  }// getCurrentCluster()
  
  //============================================================================
  public int getCurrentClusterIpAsInt()
  //============================================================================
  {
    // No clusters are configured in SSR mode
    if ( !SRV_ConfigServer.modeSSR() )
    {
      // Looks up the cluster by its name string in the executor's table; an unknown cluster yields
      // 0 rather than an error.
      CMNCluster TempCluster = (CMNCluster)SRV_ConfigServer.TheExecutor.ClusterTable.get(this._sAdviseOnCluster);
      if ( null==TempCluster )
      {
        return 0;
      } // end if
      else
      {
        return TempCluster.ia.valueOf();
      } // end else
    } // end if
    // In SSR mode no cluster table is consulted, so 0 is the only result.
    return 0;
  }// getCurrentClusterIpAsInt()
  
  //============================================================================
  public String getCurrentPort()
  //============================================================================
  {
    // Callers such as the connection setters pass this string to SelectPort, so the port is looked
    // up by its decimal text.
    return String.valueOf(this._iAdviseOnPort);
  }// getCurrentPort()

  //============================================================================
  public String getCurrentServer()
  //============================================================================
  {
    return this._sAdviseOnServer;
  }// getCurrentServer()
  
  //============================================================================
  public String getCurrentServerAddress()
  //============================================================================
  {
    // Converts the integer server address held since initialization into printable form.
    return CMN_IpAddr.printAddress(this._iAdviseOnServer);
  }// getCurrentServerAddress()


  //============================================================================
  public int getLatestLoad( String sCluster, 
                            int iPort,
                            String sServer )
  //============================================================================
  {
    // -2 is returned whenever no usable load is found: missing entry, expired entry, or no load
    // for this server and cluster.
    int iLoad = -2;
    LOGMSG(5, "BAS: ", "getLatesttLoad() entry: sCluster=" + sCluster + " iPort=" + iPort + " sServer=" + sServer);
    
    // The timeout check in the advisor table is keyed on "cluster:port", for example "cl1:80".
    String sKey = sCluster + ":" + iPort;
    
    // Get the load table entry for this port.
    //
    MGR_MetricTE te = MGR_Manager.TheMetricTable.select(new CMN_PortNum(iPort));
    // The metric table is selected by port number alone; the server and cluster narrow the result
    // only inside the entry.
    if (null != te)
    {
      // Now check if the load is still valid.
      //
      if (!(SRV_ConfigServer.TheAdvisorTable.hasTimedOut(sKey,te)))
      {
        // Parse the load out of the load table entry.
        //
        CMN_IpAddr Cluster = new CMN_IpAddr( sCluster );
        if (null != Cluster)
        {
          // containsLoad is checked before getLoad, so getLoad is only read for a pair the entry
          // actually holds.
          if (te.containsLoad(sServer, sCluster))
          {
            iLoad = te.getLoad(sServer, sCluster);
          }
          else
          {
            LOGMSG(5, "BAS: ", "getCurrentLoad(): mte does not contain a valid load.");
          }
        }
        else
        {
          LOGMSG(5, "BAS: ", "getCurrentLoad(): invalid address(es).");
        }
      }
      else
      {
        LOGMSG(5, "BAS: ", "getCurrentLoad(): mte has expired.");
      }
    }
    else
    {
      LOGMSG(5, "BAS: ", "getCurrentLoad(): mte does not exist.");
    }
    
    LOGMSG(5, "BAS: ", "getCurrentLoad() exit: returning iLoad=" + iLoad + ".");
    return iLoad;
  } // getLatestLoad()


//------------------------------------------------------------------------------------
  void CalculateLoad()
//------------------------------------------------------------------------------------
  {
    Date TheDate = new Date();
    // Load is wall-clock elapsed ms since dateStart. For example, a start at t and a call at t+150
    // ms gives 150. The cast to int keeps the low 32 bits of the long difference.
    _iCurrentLoad = (int)( TheDate.getTime() - dateStart.getTime() );
    // -1 marks an error carried from the previous cycle; it must not be overwritten by elapsed
    // time until doRunRun stores a new result.
    if ( _iPreviousLoad == -1 )
    { 
      return;
    } // end if

    // Keeps _iPreviousLoad as a running maximum. For example, previous 120 and elapsed 150 give
    // 150, while previous 200 stays 200.
    if ( _iCurrentLoad > _iPreviousLoad )
    { 
      _iPreviousLoad = _iCurrentLoad;
    } // end if
  } // end CalculateLoad()


//------------------------------------------------------------------------------------
  int CalculateSleepTime( int iSleepTime )
//------------------------------------------------------------------------------------
  {
    // Doubles the wait and clamps it to the cap. With a cap of 2700: 16, 32, ..., 1024, 2048, then
    // 4096 > 2700, so 2700 from then on.
    if ( (iSleepTime*2) > _iMaxSleepTime )
    { 
      return _iMaxSleepTime;
    } // end if
    return (iSleepTime*2);
    
  } // end CalculateSleepTime()
  
  
  //============================================================================
  private int setActiveConnections(int activeConns)
  //============================================================================
  {
    // Returns 0 only when cluster, port and server all resolve; each missing level logs at level 2
    // and returns -1 with nothing changed.
    int iRc = -1;
    
    CMNCluster TheCluster = null;
    CMNPort ThePort   = null;
    CMNServer TheServer = null;
    // The walk goes cluster, then port, then server, using the names this thread was initialized
    // with.
    TheCluster = SRV_ConfigServer.TheExecutor.SelectCluster(getCurrentCluster());

    if ( null!=TheCluster )
    {
      ThePort = TheCluster.SelectPort(getCurrentPort());
      if (null!=ThePort)
      {
        TheServer = ThePort.SelectServer(getCurrentServer());
        if (null!=TheServer)
        {   
          TheServer.setActiveConns(activeConns);
          // Marks the port so its connection counts are treated as supplied from user space rather
          // than measured elsewhere.
          ThePort.setConnectionInfoFromUserspace(true);
          LOGMSG(4, "THD ", "Set active connections for "+TheCluster.getAddress()+":"+ThePort.getPortNumber()+":"+TheServer.getServerKey()+" to: " + activeConns+".\n");
          iRc = 0; // Success
        } // endif
        else
        {
          LOGMSG(2, "THD ", "Server "+getCurrentServer()+" on port "+ThePort.getPortNumber()+"on cluster "+TheCluster.getAddress()+" does not exist.\n");
        } // end else
      } // end if
      else
      {
        LOGMSG(2, "THD ", "Port "+getCurrentPort()+"on cluster "+TheCluster.getAddress()+" does not exist.\n");
      } // end else
    } //end if
    else
    {
      LOGMSG(2, "THD ", "Cluster "+getCurrentCluster()+" does not exist.\n");
    } // end else

    return iRc;
  } // end setActiveConnections()
  
  
  //============================================================================
  private int setTotalUDPConnections(int udpConns)
  //============================================================================
  {
    // Same cluster, port, server walk and return codes as setActiveConnections.
    int iRc = -1;
    
    CMNCluster TheCluster = null;
    CMNPort ThePort   = null;
    CMNServer TheServer = null;
    TheCluster = SRV_ConfigServer.TheExecutor.SelectCluster(getCurrentCluster());

    if ( null!=TheCluster )
    {
      ThePort = TheCluster.SelectPort(getCurrentPort());
      if (null!=ThePort)
      {
        TheServer = ThePort.SelectServer(getCurrentServer());
        if (null!=TheServer)
        {   
          // The UDP count is written both as the server's total connections present and as its UDP
          // total.
          TheServer.setTotalConnsPresent(udpConns);
          TheServer.setTotalUDPConns(udpConns);
          ThePort.setConnectionInfoFromUserspace(true);
          LOGMSG(4, "THD ", "Set total UDP connections for "+TheCluster.getAddress()+":"+ThePort.getPortNumber()+":"+TheServer.getServerKey()+" to: " + udpConns+".\n");
          iRc = 0; // Success
        } // endif
        else
        {
          LOGMSG(2, "THD ", "Server "+getCurrentServer()+" on port "+ThePort.getPortNumber()+"on cluster "+TheCluster.getAddress()+" does not exist.\n");
        } // end else
      } // end if
      else
      {
        LOGMSG(2, "THD ", "Port "+getCurrentPort()+"on cluster "+TheCluster.getAddress()+" does not exist.\n");
      } // end else
    } //end if
    else
    {
      LOGMSG(2, "THD ", "Cluster "+getCurrentCluster()+" does not exist.\n");
    } // end else

    return iRc;
  } // end setTotalUDPConnections()
  
//============================================================================
  private int setTotalTCPConnections(int TCPConns)
//============================================================================
  {
    // Same lookup walk as the other setters; TCP counts set only the total connections present.
    int iRc = -1;

    CMNCluster TheCluster = null;
    CMNPort ThePort   = null;
    CMNServer TheServer = null;
    TheCluster = SRV_ConfigServer.TheExecutor.SelectCluster(getCurrentCluster());

    if ( null!=TheCluster )
    {
      ThePort = TheCluster.SelectPort(getCurrentPort());
      if (null!=ThePort)
      {
        TheServer = ThePort.SelectServer(getCurrentServer());
        if (null!=TheServer)
        {   
          TheServer.setTotalConnsPresent(TCPConns);
          ThePort.setConnectionInfoFromUserspace(true);
          LOGMSG(4, "THD ", "Set total TCP connections for "+TheCluster.getAddress()+":"+ThePort.getPortNumber()+":"+TheServer.getServerKey()+" to: " + TCPConns+".\n");
          iRc = 0; // Success
        } // endif
        else
        {
          LOGMSG(2, "THD ", "Server "+getCurrentServer()+" on port "+ThePort.getPortNumber()+"on cluster "+TheCluster.getAddress()+" does not exist.\n");
        } // end else
      } // end if
      else
      {
        LOGMSG(2, "THD ", "Port "+getCurrentPort()+"on cluster "+TheCluster.getAddress()+" does not exist.\n");
      } // end else
    } //end if
    else
    {
      LOGMSG(2, "THD ", "Cluster "+getCurrentCluster()+" does not exist.\n");
    } // end else

    return iRc;
  } // end setTotalTCPConnections()
  
  
//============================================================================
   private int setSystemLoad(int load)
//============================================================================
   {
    // Here is where we put the load (create new MetricTE with load, merge).
    //
    MGR_MetricTE te = new MGR_MetricTE (new CMN_PortNum(-1) );
    // Port number -1 keys the entry. The load is recorded under this thread's server and cluster
    // names, and merge folds it into the shared metric table.
    te.addMetric(_sAdviseOnServer, _sAdviseOnCluster, load);
    MGR_Manager.TheMetricTable.merge(te);

    LOGMSG(4, "THD ", "Set system load to: " + load +".\n");
    
    // Always reports success; no failure from merge is detected here.
    return 0; // Success
  }
  
  //============================================================================
  public final int /* iRc */ open()
  //============================================================================
  {
    // Returns 0 once the connection is open, -1 if it never opened in time, or startSocketThread's
    // own non-zero code unchanged.
    int iRc = 0;
    int iSleepTime = _iInitSleepTime;
    
    if ( 4 <= _oAdv_Base.getLogLevel() )
    {
      LOGMSG(4, "THD ", "open method\n");
    } // end if
      
    // Starts the connect asynchronously; the loop below only polls the socket thread's status.
    iRc = startSocketThread();
    
    if ( 0 == iRc )
    {
      // Polls while the socket thread reports waiting and elapsed time stays under the connect
      // timeout. CalculateLoad at the end of each pass keeps _iCurrentLoad current for this test.
      while ( (true==isSocketWaiting()) 
              && (_iCurrentLoad < _iTimeoutConnectMs)
            )
      { // Loop waiting for the active socket.
        try{
          if ( 5 <= _oAdv_Base.getLogLevel() )
          {
          LOGMSG(5, "THD ", " Sleeping for socket " + _iAdvisorSocket + 
                            " to open.\n" +
                            "  iSleepTime ....... " + iSleepTime + " ms\n" +
                            "  _iCurrentLoad .... " + _iCurrentLoad + " ms\n" +
                            "  _iTimeoutConnectMs " + _iTimeoutConnectMs + " ms\n"
               ); 
          }
          sleep( iSleepTime );
        } // end try
        catch ( InterruptedException e2 )
        {
        } // end catch
        // Backoff grows before the next poll: 16, 32, 64 ms and so on up to _iMaxSleepTime.
        iSleepTime = CalculateSleepTime( iSleepTime );
        CalculateLoad();
      } // end while
      
      // The loop can end because of a timeout or because the status changed, so the open state is
      // checked explicitly here.
      if ( isSocketOpen() )  
      { 
        CalculateLoad();
        if ( 4 <= _oAdv_Base.getLogLevel() )
        {
          LOGMSG(4, "THD ", "Advisor socket "+_iAdvisorSocket+" opened.\n");
        } // end if      
        iRc = 0;
      } // end if
      else
      {
        if ( 4 <= _oAdv_Base.getLogLevel() )
        {
          LOGMSG(4, "THD ", "Advisor socket "+_iAdvisorSocket+" not opened.\n");
        } // end if      
        // Marks the failed open as an error load; doRunRun also sets -1 on any non-zero return.
        _iCurrentLoad = -1;
        iRc = -1;
      } // end else
    } // end if
    else
    { // error from startSocketThread(); its return code is passed on
      if ( 4 <= _oAdv_Base.getLogLevel() )
      {
        LOGMSG(4, "THD ", "Advisor socket "+_iAdvisorSocket+" not opened; startSocketThread failed.\n");
      } // end if      
    }
    
    return iRc;
  } // end open()


  //============================================================================
  public final int /* iRc */ send( String sMessage )
  //============================================================================
  {
    int iRc = 0;
    
    // send and receive both refuse to run unless ADV_Base reports that it opens the socket,
    // returning -1 without touching any socket.
    if( false == _oAdv_Base.getBaseOpensSocket() )
    {
      if ( 3 <= _oAdv_Base.getLogLevel() )
      {
        LOGMSG(3, "THD ", "Custom advisor error: called send() when not opening sockets.\n");
      } // endif
      return -1;
    } // endif
        
    if ( 4 <= _oAdv_Base.getLogLevel() )
    {
      LOGMSG(4, "THD ", "send method on socket "+_iAdvisorSocket+"\n  >>>"+sMessage+"<<<\n");
    } // end if
    
    if ( (true==_bCIBC) || (true==_bNativeC) )
    {
      // On the native path, success means socketapi reports exactly the message length. Any other
      // count, including a partial write, becomes -1.
      iRc = SRV_ConfigServer.socketapi.send(_iAdvisorSocket, sMessage);
      if ( iRc != sMessage.length() )
      {
        iRc = -1;
      } // end if
    } // end if
    else
    { 
      // println adds a line terminator on the Java path only. A return of 0 here means flushed,
      // not a byte count.
      _thJavaSocketThread.getPsOut().println(sMessage);
      _thJavaSocketThread.getPsOut().flush();
      iRc = 0;
    } // end else
      
    return iRc;
  } // end send()



  //============================================================================
  public final int /* iRc */ timeoutreceive( int iTimeoutReceiveMs, StringBuffer sResponse )
  //============================================================================
  {
    String sRecv = null;
    int iRc = 0;
    
    if ( 4 <= _oAdv_Base.getLogLevel() )
    {
      LOGMSG(4, "THD ", "timeoutreceive method ("+ iTimeoutReceiveMs + ") on socket "+_iAdvisorSocket+"\n");
    } // end if
    
    if ( (true==_bCIBC) || (true==_bNativeC) )
    {
      // select waits up to the given ms for readability; a non-positive result means timeout or
      // error and becomes -1.
      iRc = SRV_ConfigServer.socketapi.select(_iAdvisorSocket, iTimeoutReceiveMs);
      if ( 0 < iRc )
      {
        sRecv = SRV_ConfigServer.socketapi.recv(_iAdvisorSocket);
        // A readable socket that yields an empty string is treated as a closed peer.
        if ( 0 < sRecv.length() )
        {
          sResponse.append(sRecv);
          return iRc;
        } // end if
        else
        { // Stream closed, return -1
          // If the advisor's server has shut down, the select() returns > 0,
          // but any recv() will return a zero length string. Pause before
          // returning so the caller does not spin on the readable socket.
          try{
            Thread.sleep(iTimeoutReceiveMs);
          } // end try
          catch ( Exception e )
          {
          } // end catch
          return -1;
        } // end else        
      } // end if
      else
      {
        // Logged unconditionally at level 4; LOGMSG forwards it to ADV_Base, which applies its own
        // level filter.
        LOGMSG(4, "THD ", "timeoutreceive method on socket "+_iAdvisorSocket+" select failed\n");
        iRc = -1;
      } // end else        
    } // end if
    else
    { 
      try
      {
        byte[] baBuf = new byte[2048];
        // The receive timeout is applied per call, so each read from receive() uses that pass's
        // backoff value.
        _thJavaSocketThread.getSocket().setSoTimeout( iTimeoutReceiveMs );
        // Reads up to 2048 bytes; a longer response needs further calls, with each chunk appended
        // to sResponse.
        iRc = _thJavaSocketThread.getDisIn().read( baBuf );
        if ( -1 == iRc )
        { 
          // End of stream on the Java path is reported as -2, which receive() treats as closed.
          iRc= -2;
        } // end if
        else
        { 
          if ( 0 <  iRc )
          {
            sRecv = new String( baBuf, 0, iRc );
          } // end if
          else
          {
            // Nothing read; append an empty string.
            sRecv = new String("");
          } // end else        
          // Data is appended, never replacing, so repeated calls accumulate into the caller's
          // buffer.
          sResponse.append(sRecv);
        } // end else
      } // end try
      catch( IOException e )
      {
        // An expired SO timeout surfaces as an IOException subclass, so a Java timeout also
        // returns -1 and receive() retries.
        iRc = -1;
      } // end catch
      
    } // end else
        
    return iRc;
  } // end timeoutreceive()


  //============================================================================
  public int /* iRc */ receive(StringBuffer sResponse)
  //============================================================================
  {
    // The first receive waits only 16 ms. Each retry doubles the select/read timeout, while the
    // overall limit is enforced by elapsed load against _iTimeoutReceiveMs.
    int iSleepTime = _iInitSleepTime;
    
    if( false == _oAdv_Base.getBaseOpensSocket() )
    {
      if ( 3 <= _oAdv_Base.getLogLevel() )
      {
        LOGMSG(3, "THD ", "Custom advisor error: called receive() when not opening sockets.\n");
      } // endif
      return -1;
    } // endif
        
    int iRc = 0;
    // Only a return of 0 continues the loop: negative results from timeoutreceive are reset to 0,
    // while a positive byte count or -1 ends it.
    while( 0==iRc ) // until we get a non-zero response
    {  
      iRc = timeoutreceive( iSleepTime, sResponse );
      // A closed Java stream (-2) ends the loop as -1 instead of being retried like a timeout.
      if ( -2 == iRc )
      { 
        iRc = -1;
        LOGMSG(4, "THD ", " Stream closed\n");
      } // end if
      else if( 0 > iRc )
      { // error or timed out
        // Timeouts, select failures and a closed native peer (which also returns -1) all land here
        // and are retried.
        if ( 4 <= _oAdv_Base.getLogLevel() )
        {
          LOGMSG(4, "THD ", " Select to receive failed - iRc = " + iRc + "\n");
        } // end if
        iRc = 0; // Loops to try again
      } // end if
      else
      {
        if ( 4 <= _oAdv_Base.getLogLevel() )
        {
          LOGMSG(4, "THD ", " Select to receive - iRc = " + iRc + "\n");
        } // end if
      } // end else
      
      // Refreshes the elapsed time that the timeout test below compares against.
      CalculateLoad();
      LOGMSG(4, "THD ", " Load is " + _iCurrentLoad + "\n");
      iSleepTime = CalculateSleepTime( iSleepTime ); // exponential sleep time
      // The 3600000 ms test is a separate stop condition on the backoff value itself.
      if ( iSleepTime >= 3600000 )
      { 
        iRc = -1;
      } // end if
      
      // Stops the loop once elapsed ms since dateStart exceed the receive timeout. For example,
      // with a 5000 ms limit, a wait that reaches 5010 ms returns -1 even if some data was
      // appended earlier.
      if (_iCurrentLoad > _iTimeoutReceiveMs) 
      {
          if ( 4 <= _oAdv_Base.getLogLevel() )
          {
            LOGMSG(4, "THD ", "receive method (timeout)\n");
          } // end if
          iRc = -1;   //Timeout case
      }
    } // end while
    if ( -2 == iRc )
    { 
      iRc = 0;
    } // end if;
    
    return iRc;
  } // end receive()
  


  //============================================================================
  public int startSocketThread()
  //============================================================================
  {
    // The Java path always returns 0. The native path returns -1 if socket creation or bind fails,
    // and in the kernel-allocation case returns allocateConnection's code.
    int iRc = 0;
    
    if ( 4 <= _oAdv_Base.getLogLevel() )
    {
      LOGMSG(4, "THD ", "startSocketThread method\n");
    } // end if
    
    // The Java thread is given the server address and port, then started; the connect itself
    // happens on that thread.
    if ( (false==_bCIBC) && (false==_bNativeC) )
    {
      if ( 4 <= _oAdv_Base.getLogLevel() )
      {
        LOGMSG(4, "THD ", "startSocketThread: Opening java socket thread directly to server "+getCurrentServer()+".\n");
      }
      _thJavaSocketThread.CMN_OpenJavaSocketThreadInit( _iAdviseOnServer, _iAdviseOnPort );
      _thJavaSocketThread.start();
    } // end if
    else
    {
      // A negative handle means socket creation failed; 0 and above are accepted.
      _iAdvisorSocket = SRV_ConfigServer.socketapi.getSocket();        
      if ( 4 <= _oAdv_Base.getLogLevel() )
      {
        LOGMSG(4, "THD ", "startSocketThread _iAdvisorSocket = "+_iAdvisorSocket+"\n");
      }
          
      if ( 0 <= _iAdvisorSocket )
      {
        // Bind the socket to a source ip address and a locally allocated port
        //
        // The source address is chosen in order of priority as follows:
        //
        // 1) If LB_ADV_SRC_ADDR is set, use it to set iSourceAddr
        //
        // 2) If it is not set, then use getNicAddr and set iSourceAddr
        //    to the value returned by that execution of getNicAddr.
        //
        // 3) If getNicAddr returns nothing, try WAND, and failing that
        //    use the value of the NFA.

        
        _iSourceAddr = 0;

        String strSrcAddr;
        if (null != (strSrcAddr = System.getProperty("LB_ADV_SRC_ADDR")))
        {
          // The system property LB_ADV_SRC_ADDR takes precedence over every interface lookup.
          _iSourceAddr = (new CMN_IpAddr(strSrcAddr)).valueOf();
          LOGMSG(3, "THD: ", "iSourceAddr set = [" + CMN_IpAddr.printAddress(_iSourceAddr) + "] via LB_ADV_SRC_ADDR\n");
        } // end if
        else
        { 
          // Get the source address from the nic module.
          //
          _iSourceAddr = SRV_ConfigServer.api.getNicAddr( CMN_Utilities.htonl(_iAdviseOnServer), 1 );
          // The server address is byte-swapped with htonl for the call and the result is swapped
          // back, so _iSourceAddr is in the same order as the other stored addresses.
          _iSourceAddr = CMN_Utilities.htonl(_iSourceAddr);
          
          if ( 0 == _iSourceAddr )
          {  // Try to get the address from WAND
            _iSourceAddr = CMN_Utilities.htonl( SRV_ConfigServer.getNicAddrWand( _iAdviseOnServer, 1 ));
            if ( 0 == _iSourceAddr )
            { // No valid address from WAND, either
              // The last fallback is the local address supplied at initialization.
              _iSourceAddr = _iLocalAddress;
              if ( 5 <= _oAdv_Base.getLogLevel() )
              {
                LOGMSG(5, "THD: ", "iSourceAddr (NFA) " + CMN_IpAddr.printAddress(_iSourceAddr) + "\n");
              }
            } // end if
            else
            {
              if ( 5 <= _oAdv_Base.getLogLevel() )
              {
                LOGMSG(5, "THD: ", "iSourceAddr (WAND) " + CMN_IpAddr.printAddress(_iSourceAddr) + "\n");
              } // end if
            } // end else
          } // end if
          else 
          { 
            if ( 5 <= _oAdv_Base.getLogLevel() )
            {
              LOGMSG(5, "THD: ", "iSourceAddr (getNicAddr) " + CMN_IpAddr.printAddress(_iSourceAddr) + "\n"); 
            } // end if
          } // end else
        } // end else

        // bind returns the allocated local port, or -1 on failure. That port and the source
        // address are reused by allocateConnection and deallocateConnection, so they must stay
        // unchanged until the socket is closed.
        _iLocalPort = SRV_ConfigServer.socketapi.bind(_iAdvisorSocket, _iSourceAddr );
        if ( _iLocalPort != -1 )
        {
          if ( 5 <= _oAdv_Base.getLogLevel() )
          {
            LOGMSG(5, "THD: ", "Socket " + _iAdvisorSocket + " bound.\n" +
                               "  Source Address ................ " + CMN_IpAddr.printAddress(_iSourceAddr) + "\n" +
                               "  Local Port .................... " + CMN_Utilities.htonl(_iLocalPort) + "/" + _iLocalPort + "\n" +
                               ""
                 );
          }
          
          if ( true==_bCIBC )
          {
            // The kernel is told the full tuple (source, local port, server, server key, target
            // port, cluster IP) before connecting. Its return code becomes this method's result.
            iRc = SRV_ConfigServer.api.allocateConnection( _iSourceAddr, _iLocalPort, _iAdviseOnServer, _iServerIdKey, _iAdviseOnPort, getCurrentClusterIpAsInt() );
            if ( iRc == 0 )
            {
              if ( 4 <= _oAdv_Base.getLogLevel() )
              {
                LOGMSG(4, "THD ", "Kernel allocation successful, resuming the CMN_OpenSocketThread to the cluster "+getCurrentCluster()+".\n");
              }
              // In this mode the connection goes to the cluster address, not directly to the
              // server.
              _thNativeSocketThread.CMN_OpenSocketThreadInitialize( getCurrentClusterIpAsInt(), _iAdvisorSocket, _iAdviseOnPort );
            } // end if
            else
            {
              // On allocation failure the socket is closed and the handle cleared so closeSocket
              // will not close it a second time.
              SRV_ConfigServer.socketapi.close( _iAdvisorSocket ); 
              _iAdvisorSocket = 0;

              if ( 4 <= _oAdv_Base.getLogLevel() )
              {
                LOGMSG(4, "THD ", "Kernel allocation failed for this server:\n" +
                                  "Server......................... " + _sAdviseOnServer +"\n" +
                                  "Return Code ................... " + iRc +"\n");
              }
            } // end else
          } // end if
          else
          {
            int port ;
            // A non-zero _iTargetPort overrides the advised port for the direct connection.
            if ( 0 != _iTargetPort )
            { // Redirect directly to the server:port designated here
              port = _iTargetPort;         
              if ( 3 <= _oAdv_Base.getLogLevel() )
              {
                LOGMSG(3, "THD ", "Connecting directly to server "+getCurrentServerAddress()+" on port "+port+".\n");
              } // end if
            } // end if
            else
            { // Port hasn't been reset; use server's original port       
              port = _iAdviseOnPort;
            } // end else

            if ( 4 <= _oAdv_Base.getLogLevel() )
            {
              LOGMSG(4, "THD ", "Resuming the CMN_OpenSocketThread directly to the server "+getCurrentServerAddress()+".\n");
            } // end if
            // The direct native connection goes to the server address itself.
            _thNativeSocketThread.CMN_OpenSocketThreadInitialize( _iAdviseOnServer, _iAdvisorSocket, port );
          } // end else case for _bCIBC == false
        } // end if
        else
        {
          if ( 4 <= _oAdv_Base.getLogLevel() )
          {
            LOGMSG(4, "THD ", "Socket "+ _iAdvisorSocket +" bind unsuccessful for this server:\n" +
                                "Server......................... " + _sAdviseOnServer +"\n" + 
                                "Source Address ................ " + CMN_IpAddr.printAddress(CMN_Utilities.htonl(_iSourceAddr)) +"\n"
            );
          }
          iRc = -1;
        } // end else
      } // end if
      else
      {
        if ( 4 <= _oAdv_Base.getLogLevel() )
        {
          LOGMSG(4, "THD ", "Socket creation failed for this server:\n" +
                              "Server......................... " + _sAdviseOnServer +"\n"
          );
        }
        iRc = -1;
      } // end else
    } // end else case for java socket thread or not

    if ( 4 <= _oAdv_Base.getLogLevel() )
    {
      LOGMSG(4, "THD ", " Exiting startSocketThread method.  iRc = " + iRc + "\n");
    } // end if

    return iRc;      
  } // end startSocketThread()


  //============================================================================
  public void stopSocketThread( boolean bCloseSocket )
  //============================================================================
  {
   // Closing first means the native close can still check isSocketOpen and release a kernel
   // allocation before the thread is stopped.
   if ( true==bCloseSocket )
    { // Usually done when we time out.
      //
      closeSocket();
    } // end if
    
    LOGMSG(4, "THD ", " Stopping socket thread.\n");
    
    // Only the thread matching the configured mode is stopped; either thread reference may be
    // null.
    if ( (true==_bCIBC) || (true==_bNativeC) )
    {  
      if ( null != _thNativeSocketThread )
      {
        _thNativeSocketThread.stopThread();
      } // end if
    } // end if
    else
    {
      if ( null != _thJavaSocketThread )
      {
        _thJavaSocketThread.stopThread();
      } // end if
    } // end else
    
  } // end stopSocketThread()
  

  
    //============================================================================
  public void closeSocket()
  //============================================================================
  {
    
    if ( (true==_bCIBC) || (true==_bNativeC) )
    {  
      // A handle of 0 means already closed, which makes repeated calls harmless on the native
      // path.
      if ( 0!=_iAdvisorSocket )
      {
        LOGMSG(4, "THD ", " Closing socket "+_iAdvisorSocket+".\n");
        SRV_ConfigServer.socketapi.close( _iAdvisorSocket ); 
        // The handle is cleared before the kernel check, but the deallocation below uses the saved
        // source address and local port rather than the handle.
        _iAdvisorSocket = 0;
        
        // Only touch the kernel connection while the engine is running.
        //
        if (SRV_ConfigServer.isEngineRunning() )
        {
          // Deallocate only a connection that failed to open.
          //
          if ( false == isSocketOpen() )
          {
            // Releases the kernel tuple allocated in startSocketThread, using the same argument
            // list as allocateConnection.
            int iRc = SRV_ConfigServer.api.deallocateConnection( _iSourceAddr, _iLocalPort, _iAdviseOnServer, _iServerIdKey, _iAdviseOnPort, getCurrentClusterIpAsInt() );
            LOGMSG(4, "THD ", " Deallocated failed connection in kernel ("+iRc+").\n");
          } // end if
        } // end if
        else
        {
          LOGMSG(5, "THD ", " Engine not running;Native Socket Close aborted.\n");
        } // end else
        
      } // end if
    } // end if
    else
    {
      if ( null != _thJavaSocketThread )
      {
        LOGMSG(4, "THD ", " Closing socket.\n");
        _thJavaSocketThread.close();
      } // end if
    } // end else
  } // end closeSocket() 

  
  //============================================================================
  public boolean isSocketOpen()
  //============================================================================
  {
    
    // Open is status 0 for the native thread and socket status 2 for the Java thread.
    if ( (true==_bCIBC) || (true==_bNativeC) )
    {        
      if ( 4 <= _oAdv_Base.getLogLevel() )
      {
        LOGMSG(4, "THD ", " isSocketOpen() checking thread status:\n"+_thNativeSocketThread);
      }
      return ( 0 == _thNativeSocketThread.getStatus() ) ;
    } // end if
    else
    {
      return ( 2 == _thJavaSocketThread.getSocketStatus() ) ;
    } // end else
    
  } // end isSocketOpen()



  
  //============================================================================
  public boolean isSocketWaiting()
  //============================================================================
  {
    
    if ( (true==_bCIBC) || (true==_bNativeC) )
    {        
      if ( 5 <= _oAdv_Base.getLogLevel() )
      {
        LOGMSG(5, "THD ",
               " isSocketWaiting/_thNativeSocketThread.getStatus() = " +
               _thNativeSocketThread.getStatusString() + "\n"
               );
      }
      
      // An unchanged status between polls refreshes dCorrective, which makes it a different object
      // from dateStart. doRunRun then knows to use the native thread's own start date.
      if ( iLastStatus == _thNativeSocketThread.getStatus() )
      {
        dCorrective = new Date();
      } // end if
      
      iLastStatus = _thNativeSocketThread.getStatus();
      
      // Native statuses -3 and -2 count as still waiting; any other status ends the wait loop in
      // open().
      return ( ( -3 == _thNativeSocketThread.getStatus() ) 
               || ( -2 == _thNativeSocketThread.getStatus() )
             );
    } // end if
    else
    {
      // The Java thread reports its own waiting flag, and dCorrective is not touched on this path.
      return _thJavaSocketThread.getWaiting();
    } // end else
    
  } // end isSocketWaiting()
  

  // Runs one advise cycle: opens the socket, asks the advisor for the load
  // and stores the result.
  //============================================================================
  public void doRunRun()
  //============================================================================
  {
    int iRc;
    
    if ( 4 <= _oAdv_Base.getLogLevel() )
    {
      LOGMSG(4, "THD ", "doRun: starting.\n" + toStringDebug() );
    }

    // Must run before open(): CalculateLoad measures from this time, and dCorrective starts as the
    // same object so that a reference comparison can detect a change.
    dateStart = new Date();
    dCorrective = dateStart;
    
    iRc = open();
 
    if ( 0 == iRc )
    { 
      // Reference comparison: true only if isSocketWaiting replaced dCorrective during open().
      if ( dateStart != dCorrective )
      {
        // Load is then measured from the native thread's start time instead of this cycle's start.
        dateStart = _thNativeSocketThread.getStartDate();
      } // end if

      LOGMSG(5, "THD ", "doRun: Calling getLoad.\n");
      // Passes the elapsed connect time as the starting load, and this thread so the advisor can
      // call send and receive.
      iRc = _TheAdvisor.getLoad(_iCurrentLoad, this );

      LOGMSG(5, "THD ", "doRun: After getLoad.  Returned " + iRc + ".\n");
      
      // Brings _iCurrentLoad up to total elapsed ms, including the advisor's exchange, before the
      // result is applied.
      CalculateLoad();
      
      if ( iRc >= 0 )
      {
        if ( _bReplaceLoad == true )
        { // set current load to load found for this iteration
          // For example, 40 ms elapsed and an advisor result of 10 gives a load of 10 here, or 50
          // when adding.
          _iCurrentLoad = iRc;
        } // end if
        else
        { // add load found for this iteration to current load
          _iCurrentLoad += iRc;
        } // end else
      } // end if
      else
      { // Negative load means an error
        // Any negative advisor result is stored as -1, which CalculateLoad then leaves untouched
        // next cycle.
        _iCurrentLoad = -1;
      } // end else
    } // end if
    else
    { // open() failed
      _iCurrentLoad = -1;      
      // Only the kernel allocation branch of startSocketThread can return -38, since its other
      // failures return -1. That code is recorded as load 100 rather than -1.
      if ( -38 == iRc )
      {
        _iCurrentLoad = 100;
      } // end if
    } // end else
    
    // Publishes the cycle's result; getLoad() returns this value until the next cycle changes it.
    _iPreviousLoad = _iCurrentLoad;
    
    if ( 4 <= _oAdv_Base.getLogLevel() )
    {
      LOGMSG(4, "THD ", "doRun: returning.\n");
    }
  } // end doRunRun()
  
  //============================================================================
  public int getStatus() 
  //============================================================================
  {
    // Without a native socket thread, 0 is reported.
    if ( _thNativeSocketThread != null ) 
    {
      return _thNativeSocketThread.getStatus();
    } // end if
    else 
    {
      return 0;
    } // end else
  } // end getStatus()
  
}// end class ADV_Thread

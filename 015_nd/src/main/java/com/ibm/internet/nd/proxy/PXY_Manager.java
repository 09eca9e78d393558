/*
 * Keeps a table of running proxies keyed by cluster and port, and starts, stops, reports on and
 * reconfigures them. Console commands come in through handle, which splits the tokens and sends
 * them to startProxy, stopProxy, stopAllProxies, setLogLevel or setLogSize. startProxy maps a
 * protocol name to a class name through PXY_Proxy.getClassFor and builds the proxy by reflection
 * in startProxyWithClass. The proxy enters hPxyHash only once listen4Connection succeeds. Each
 * proxy gets its own log file, which takes the manager log's current size and level when it is
 * created, and the log setters later push new values from the manager to every registered proxy.
 */
package com.ibm.internet.nd.proxy;

import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.server.SRV_ServerVersionInterface;

import java.lang.reflect.Constructor;
import java.net.Inet4Address;
import java.net.ServerSocket;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Implements the constants interface, so names such as PXY_LOGFILE_NAME, PXY_LOGFILE_SIZE and
 * PXY_LOG_LEVEL are used here without qualification.
 */
public class PXY_Manager implements PXY_ConstInterface, SRV_ServerVersionInterface
{
  // -----------------------------------------------------------------------
  // Variables
  // -----------------------------------------------------------------------
    private   CMN_Log         pxyMgrLog;
    /**
     * Maps the "cluster,port" strings built by hashKeyFor to PXY_Proxy objects; a proxy is added
     * only after it is listening and is removed when it is stopped.
     */
    private   Hashtable       hPxyHash;
    /**
     * Prefixed to log file names with no separator added, so files land inside the directory only
     * if this value ends with one.
     */
    private   String       sLogDir                             = "";
  // -----------------------------------------------------------------------
  // Constructor
  // -----------------------------------------------------------------------
  // 
    public  PXY_Manager( )
    {

        // Read before the log is built, because the manager log's file name and every proxy log
        // name start with it.
        sLogDir = SRV_ConfigServer.getLogDir( );

        // Level 0 is used in this class for the start banner and every failure path, level 1 for
        // normal operations and level 2 for log-creation detail.
        this.pxyMgrLog = new CMN_Log((sLogDir+PXY_LOGFILE_NAME), PXY_LOGFILE_SIZE, PXY_LOG_LEVEL);
        this.hPxyHash = new Hashtable();

        Date localDate = new Date();

        pxyMgrLog.write(0
                        , "PXY_Manager  Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT, Log started.\n");
      
    }
  // -----------------------------------------------------------------------
  // Gets proxy for cluster and port, null is returned when the cluster/port have no
  // proxy
  // -----------------------------------------------------------------------
    public PXY_Proxy
    getProxy(String argCluster, int port)
    {
        // The key is built exactly as at registration, so the cluster string must match case for
        // case; for example cluster "c1" and port 80 look up "c1,80".
        PXY_Proxy oProxy=(PXY_Proxy)this.hPxyHash.get(hashKeyFor(argCluster, port));

        if (null != oProxy)
        {
            return oProxy;
        }
        // Every miss is logged at level 0, including misses from callers that only probe for
        // existence.
        pxyMgrLog.write(0
                        ,"PXY_Manager.getProxy, no proxy exists on cluster="+argCluster+" ,port="+port+"\n");
        return null;
    }        

    private String
    hashKeyFor( String argCluster, int port )
    {
        return(new String(argCluster+","+port));
    }
  // -----------------------------------------------------------------------
  // Starts a network dispatcher proxy
  // -----------------------------------------------------------------------
  // 
    public RMI_ResponseVector
    startProxy(String argProtocolName, String argCluster, int argPort)
    {
        pxyMgrLog.write(1
                        ,"PXY_Manager.startProxy argProtocolName="+argProtocolName
                        +" argCluster="+argCluster+" argPort="+argPort+"\n");

        RMI_ResponseVector    oReturnVector = new RMI_ResponseVector();

        // Null here means the protocol name is unknown, which leads to PROXY_CLASS_NOT_FOUND
        // below.
        String oClassName = PXY_Proxy.getClassFor(argProtocolName);

        String      oHashKey = this.hashKeyFor(argCluster,argPort);
  
        if ( null != oClassName )
        {
            // The duplicate check comes before construction, so a second start for the same
            // cluster and port creates no proxy object and no extra log file.
            if ( !(this.hPxyHash.containsKey(oHashKey)) )
            {
                PXY_Proxy oProxy = this.startProxyWithClass( oClassName, argCluster, argPort);
    
                // A returned object that reports it is not constructed is treated like a null
                // result: it is not registered and PROXY_NOT_STARTED is returned.
                if ( (null != oProxy) && oProxy.isConstructed() )
                {
                    // Registration happens only on this branch, which keeps the table limited to
                    // proxies that are accepting connections.
                    if ( true == oProxy.listen4Connection( ) )
                    {
                        oReturnVector.addSuccess("PROXY_STARTED_SUCCESSFULLY"
                                                 , argCluster
                                                 , argPort+"");

                        this.hPxyHash.put(this.hashKeyFor(argCluster,argPort),oProxy);
                      
                        pxyMgrLog.write(1
                                        ,"PXY_Manager.startProxy, adding Proxy on cluster="+argCluster
                                        +" port="+argPort+" to hPxyHash, hPxyHash.size() now="+hPxyHash.size()
                                        +"\n");
                    }
                    else
                    { 
                        // The proxy is stopped because it will not be put in the table, so no
                        // later stop command could reach it.
                        if (null != oProxy)
                        {
                            oProxy.stopProxy();
                        }
                      
                        pxyMgrLog.write(0
                                        ,"PXY_Manager.startProxy, oProxy.listen4Connection() failed for "
                                        +oHashKey+"\n");
                      
                        oReturnVector.addError("PROXY_NOT_STARTED"
                                               , argCluster
                                               , argPort+"");
                    }
                }
                else
                {
                    // Reached when reflection returned null or the proxy did not finish
                    // construction; the reason for a null result is in the log line written by
                    // startProxyWithClass.
                    pxyMgrLog.write(0
                                    ,"PXY_Manager.startProxy failed for "+oHashKey+"\n");
                  
                    oReturnVector.addError("PROXY_NOT_STARTED"
                                           , argCluster
                                           , argPort+"");
                }
            }
            else
            {
                pxyMgrLog.write(0
                                ,"PXY_Manager.startProxy proxy alreay exists for "+oHashKey
                                +"\n");
                // The proxy already registered under this key is left running unchanged.
                oReturnVector.addError("PROXY_ALREADY_EXISTS"
                                       , argCluster
                                       , argPort+"");
            }
        }
        else
        {
            pxyMgrLog.write(0
                            ,"PXY_Manager.startProxy no class found for "+argProtocolName+"\n");
            // Unlike the other errors, this one carries only the protocol name, not the cluster
            // and port.
            oReturnVector.addError("PROXY_CLASS_NOT_FOUND"
                                   , argProtocolName);
        }
        return(oReturnVector);
    }     
  // -----------------------------------------------------------------------
  // Creates a proxy of the named class through its
  // (String, int, PXY_Manager, CMN_Log) constructor, with its own log.
  // Returns null when the proxy cannot be created.
  // -----------------------------------------------------------------------
    public PXY_Proxy
    startProxyWithClass(String argClassName, String argCluster, int argPort)
    {
        PXY_Proxy result = null;

        // Classname is like com.ibm.internet.nd.proxy.http.HTTP_Proxy
        String oSuffixedClassName 
        = argClassName.substring(argClassName.lastIndexOf('.'));

        // For example, log dir "logs/", cluster "c1", port 80 and ".HTTP_Proxy" give
        // "logs/c1.port.80.HTTP_Proxy.log".
        String oProxyNameSuffixedLog = (this.sLogDir+argCluster+".port."+argPort+oSuffixedClassName+".log"); 

        // Note that the log level for each proxy will use the current value
        //   of the log level for the proxy manager.
        CMN_Log      oSandBoxHttpLog 
        = new CMN_Log(oProxyNameSuffixedLog
                      , this.pxyMgrLog.getLogSize()
                      , this.pxyMgrLog.getLogLevel());
        // The log exists before reflection starts, so it is created even when the class cannot be
        // loaded or instantiated.
        this.pxyMgrLog.write(2
                             ,"PXY_Manager.startProxy: created a log "+oSandBoxHttpLog.getLogFilename()
                             +" of size "+oSandBoxHttpLog.getLogSize()
                             +" at level "+oSandBoxHttpLog.getLogLevel()+"\n");

        try
        {
            // An unknown class name throws ClassNotFoundException, which the catch below turns
            // into a null result.
            Class oSproxyInitiatedClass
            = Class.forName(argClassName);
      
            // getConstructor needs an exact match with a public constructor taking (String, int,
            // PXY_Manager, CMN_Log), in that order.
            Class[]     oClassForParms 
            = new Class[4];
            oClassForParms[0]
            = Class.forName("java.lang.String");
            // The primitive int is described by Integer.TYPE and not Integer.class; using the
            // wrapper class would not match an int parameter.
            oClassForParms[1]
            = Integer.TYPE;
            oClassForParms[2]
            = Class.forName("com.ibm.internet.nd.proxy.PXY_Manager");
            oClassForParms[3]
            = Class.forName("com.ibm.internet.nd.common.CMN_Log");

            Constructor oConstructor;
            // Throws NoSuchMethodException when the class has no public constructor with exactly
            // these parameter types.
            oConstructor 
            = oSproxyInitiatedClass.getConstructor(oClassForParms);

            Date localDate = new Date();

            oSandBoxHttpLog.write(0
                                  ,argClassName+" "+ " Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT"
                                  +", Log started.\n");

            Object[] argsForConstructor = new Object[4];
            argsForConstructor[0] = argCluster;
            // Reflection needs an object, so the port is boxed here and newInstance unboxes it to
            // the int parameter.
            argsForConstructor[1] = new Integer(argPort);
            // The proxy receives this manager and its own log, in the slots matching
            // oClassForParms.
            argsForConstructor[2] = this;
            argsForConstructor[3] = oSandBoxHttpLog;

            // A constructor that throws arrives as InvocationTargetException, and a class that is
            // not a PXY_Proxy fails the cast with ClassCastException; the catch handles both.
            result 
            = (PXY_Proxy)oConstructor.newInstance(argsForConstructor);
        }
        catch (Exception e) 
        {
            // Every failure in the try ends here, so the caller sees only null and the cause is in
            // the manager log.
            pxyMgrLog.write(0
                            ,"PXY_Manager.startProxyWithClass, exception="+e+"\n");
        }
      
        return result;
    }
  // -----------------------------------------------------------------------
  // Stops a network dispatcher proxy
  // -----------------------------------------------------------------------
  // 
    synchronized public RMI_ResponseVector
    stopProxy(String argCluster, int argPort)
    {
        pxyMgrLog.write(1
                        , "PXY_Manager.stopProxy on cluster="+argCluster+" port="+argPort
                        +" hPxyHash.size()="+this.hPxyHash.size()+"\n");
        RMI_ResponseVector    oReturnVector = new RMI_ResponseVector();

        String      oProxyToRemoveHashKey = this.hashKeyFor(argCluster, argPort);

        // remove returns the previous value, so lookup and unregistration happen in one step, and
        // null means nothing was registered under the key.
        PXY_Proxy oProxyToStop 
        = (PXY_Proxy)this.hPxyHash.remove(oProxyToRemoveHashKey);
      
        if ( null!= oProxyToStop )
        { 
            // The proxy is already out of the table when it is stopped, so a concurrent getProxy
            // cannot return it during shutdown.
            oProxyToStop.stopProxy();
            oProxyToStop                    = null;
            pxyMgrLog.write(1
                            ,"PXY_Manager.stopped Proxy: cluster,port="+oProxyToRemoveHashKey
                            +"\n");
            oReturnVector.addSuccess("PROXY_STOPPED"
                                     , argCluster
                                     , argPort+"");
        }
        else
        {
            pxyMgrLog.write(0
                            ,"PXY_Manager.stopProxy, no proxy exists on cluster,port= "
                            +oProxyToRemoveHashKey+"\n");
          
            oReturnVector.addError("PROXY_DOES_NOT_EXIST"
                                   , argCluster
                                   , argPort+"");
        }
        return(oReturnVector);
    }
  // -----------------------------------------------------------------------
  // Stops all network dispatcher proxies
  // -----------------------------------------------------------------------
  // 
    public void
    stopProxy()
    {
        pxyMgrLog.write(1
                        ,"PXY_Manager.stopProxy on all clusters and ports"+
                        " hPxyHash.size()="+this.hPxyHash.size()+"\n");
        PXY_Proxy         oProxyToStop;
        // All values are stopped inside the loop, and the table is emptied once afterwards instead
        // of entry by entry.
        Enumeration e = this.hPxyHash.elements();
        while(e.hasMoreElements())
        {
            oProxyToStop = (PXY_Proxy)e.nextElement();
            pxyMgrLog.write(1
                            , "PXY_Manager.stopProxy, stopping proxy on cluster="
                            +oProxyToStop.getCluster()+" port="
                            +oProxyToStop.getPortNum()+"\n");
           
            oProxyToStop.stopProxy();
            oProxyToStop                    = null;
        }
        // After this the manager holds no proxies, and getLogLevel(cluster, port) returns -1 for
        // every key.
        this.hPxyHash.clear();
    }
  // -----------------------------------------------------------------------
  // Stops all network dispatcher proxies for a specified cluster
  // -----------------------------------------------------------------------
  // 
    public RMI_ResponseVector
    stopAllProxies(String argCluster)
    {
        PXY_Proxy         oProxyToStop;

        pxyMgrLog.write(1
                        ,"PXY_Manager.stopAllProxy on all ports of cluster "+argCluster
                        +" hPxyHash.size()="+this.hPxyHash.size()+"\n");
        RMI_ResponseVector    oReturnVector = new RMI_ResponseVector();

        Enumeration e = this.hPxyHash.elements();
        while(e.hasMoreElements())
        {
            oProxyToStop = (PXY_Proxy)e.nextElement();
            // The cluster must match exactly; a null argCluster throws NullPointerException as
            // soon as the table holds any proxy.
            if (argCluster.equals(oProxyToStop.getCluster()))
            {
                // The port is saved before the proxy is stopped and is then used for the response
                // and to rebuild the table key.
                int oPortStopped = oProxyToStop.getPortNum();
                oProxyToStop.stopProxy();
                pxyMgrLog.write(1
                                ,"PXY_Manager.stopAllProxies, stopping proxy on cluster="
                                +argCluster+" port="+oPortStopped+"\n");
                oReturnVector.addSuccess("PROXY_STOPPED"
                                         , argCluster
                                         , oPortStopped+"");
                // Adds a newline debug entry after each success so the entries stay separate in
                // the response.
                oReturnVector.addDebug("\n");
              
                String      oProxyToRemoveHashKey = this.hashKeyFor(argCluster, oPortStopped);
                this.hPxyHash.remove(oProxyToRemoveHashKey);
            }
        }
        // When no proxy belongs to the cluster, the vector is returned empty, with neither success
        // nor error entries.
        return(oReturnVector);
    }
  // -----------------------------------------------------------------------
  // Returns ProxyManager's log level
  // -----------------------------------------------------------------------
  // 
    public int
    getLogLevel() {return(this.pxyMgrLog.getLogLevel()); }
  // -----------------------------------------------------------------------
  // Returns log level of the proxy on a cluster and port, -1 when there is
  // no such proxy
  // -----------------------------------------------------------------------
  //
    public int
    getLogLevel(String argCluster, int argPort)
    {
        // Returns -1 when no proxy is registered for the key, so callers can tell a missing proxy
        // from any level a log holds.
        PXY_Proxy oProxy = (PXY_Proxy)this.hPxyHash.get(hashKeyFor(argCluster, argPort));
        if (null != oProxy)
        {
            return(oProxy.getLogLevel());
        }
        return(-1);
    }
  // -----------------------------------------------------------------------
  // Sets the proxy log level for the manager and all proxies
  // -----------------------------------------------------------------------
  // 
    public void
    setLogLevel(int argLogLevel)
    {
        // The manager level changes first; proxies started later inherit it because
        // startProxyWithClass copies the manager level into each new proxy log.
        this.pxyMgrLog.setLogLevel(argLogLevel);
        this.pxyMgrLog.write(1
                             ,"PXY_Manager.setLogLevel: Set ProxyManager log level to "+argLogLevel+"\n");
      
        PXY_Proxy oProxy;
      
        Enumeration e = this.hPxyHash.elements();
        while(e.hasMoreElements())
        {
            oProxy = (PXY_Proxy)e.nextElement();
            oProxy.setLogLevel(argLogLevel);
            oProxy.getLog().write(1
                                  ,"PXY_Manager.setLogLevel: Set log level to "+argLogLevel+"\n");
        }
    }
  // -----------------------------------------------------------------------
  // Returns ProxyManager's log size
  // -----------------------------------------------------------------------
  // 
    public int
    getLogSize()
    { 
        return(this.pxyMgrLog.getLogSize()); 
    }
  // -----------------------------------------------------------------------
  // Returns ProxyManager's log Filename
  // -----------------------------------------------------------------------
  // 
    public String
    getLogFilename()
    { 
        return(this.pxyMgrLog.getLogFilename()); 
    }
  // -----------------------------------------------------------------------
  // Sets the proxy log size for the manager and all proxies
  // -----------------------------------------------------------------------
  // 
    public boolean
    setLogSize(int argLogSize)
    {
        // If the manager log rejects the size, nothing is passed on to the proxies and false is
        // returned.
        boolean result = this.pxyMgrLog.setLogSize(argLogSize);
        if (result)
        {
            this.pxyMgrLog.write(1
                                 ,"PXY_Manager.setLogSize: Set ProxyManager log size to "+argLogSize+"\n");
          
            PXY_Proxy oProxy;
          
            Enumeration e = this.hPxyHash.elements();
            while(e.hasMoreElements())
            {
                oProxy = (PXY_Proxy)e.nextElement();
                // The loop stops at the first proxy that rejects the size: earlier proxies and the
                // manager keep the new size, while later proxies keep their old one.
                result=oProxy.setLogSize(argLogSize);
                if (!result)
                {
                    return(result);
                }
                oProxy.getLog().write(1
                                      ,"PXY_Manager.setLogSize: Set Proxy "+oProxy+" log size to "+argLogSize+"\n");
            }
        }
        // True when the manager accepted the size and every proxy did too, including the case
        // where no proxies are registered.
        return(result);
    }
    public String
    toString()
    {
        String result = "";
        PXY_Proxy oProxy;
      
        Enumeration e = this.hPxyHash.elements();
        while(e.hasMoreElements())
        {
            oProxy = (PXY_Proxy)e.nextElement();
            // One line per proxy, in Hashtable enumeration order and not start order.
            result
            = result
            + "\n" + oProxy.toString( );        

        }
        // With two proxies the result is "PXY_Manager proxies:" followed by a newline and each
        // proxy's text; with none it is just the heading.
        return(result = "PXY_Manager proxies:" + result);
    }
    /**
     * Handles the "proxy" commands of the server console: start PROTOCOL CLUSTER PORT, stop CLUSTER [PORT],
     * report, set loglevel|logsize N.
     */
    public RMI_ResponseVector
    handle(StringTokenizer st)
    {
        RMI_ResponseVector rv = new RMI_ResponseVector();
        // The tokens are copied into an array so the argument count can choose the command; for
        // example "stop c1" is two tokens and "stop c1 80" is three.
        String[] a = new String[st.countTokens()];
        for (int i = 0; i < a.length; i++)
        {
            a[i] = st.nextToken();
        }
        try
        {
            // For example, "start HTTP c1 80" calls startProxy("HTTP", "c1", 80); the protocol
            // name is resolved later through getClassFor.
            if (4 == a.length && a[0].equalsIgnoreCase("start"))
                return startProxy(a[1], a[2], Integer.parseInt(a[3]));
            if (3 == a.length && a[0].equalsIgnoreCase("stop"))
                return stopProxy(a[1], Integer.parseInt(a[2]));
            if (2 == a.length && a[0].equalsIgnoreCase("stop"))
                return stopAllProxies(a[1]);
            // The report carries the proxy list together with the manager's own log level and
            // size, not those of each proxy.
            if (1 == a.length && a[0].equalsIgnoreCase("report"))
                return rv.addInfo("PROXY_REPORT", toString(), getLogLevel() + "", getLogSize() + "");
            if (3 == a.length && a[0].equalsIgnoreCase("set") && a[1].equalsIgnoreCase("loglevel"))
            {
                setLogLevel(Integer.parseInt(a[2]));
                return rv.addSuccess("PROXY_LOGLEVEL_SET", a[2]);
            }
            // Shares the three-token "set" shape with loglevel, and the second token chooses which
            // setting changes.
            if (3 == a.length && a[0].equalsIgnoreCase("set") && a[1].equalsIgnoreCase("logsize"))
                return setLogSize(Integer.parseInt(a[2])) ? rv.addSuccess("PROXY_LOGSIZE_SET", a[2])
                                                          : rv.addError("INVALID_LOGSIZE", a[2]);
        }
        catch (NumberFormatException e)
        {
            // Raised when any numeric argument fails Integer.parseInt; the parser's message goes
            // back to the caller.
            return rv.addError("PROXY_NUMBER_NOT_VALID", e.getMessage());
        }
        // Any other token count or keyword, including an empty command, returns the usage error.
        return rv.addError("PROXY_USAGE");
    }
    public  void test()
    {
        ServerSocket  oServerSocketForTest = null;
        ServerSocket  oServerSocketForPop3 = null;
        try
        {
            oServerSocketForTest = new ServerSocket(6777);
            oServerSocketForPop3 = new ServerSocket(6778);
            System.out.println( "PXY_Manager.test, waiting for a connection on 6777...");
            // Blocks until a client connects on 6777, then closes the connection at once; the
            // connection only signals the test to continue.
            oServerSocketForTest.accept().close();
            System.out.println( "PXY_Manager.test, ss.accept");
            Inet4Address oMyInetAddress = (Inet4Address)Inet4Address.getLocalHost();
            System.out.println( "PXY_Manager.test, construct POP3_Proxy");
            // Calls startProxyWithClass directly, so these proxies are not registered in hPxyHash,
            // and the host name stands in as the cluster.
            PXY_Proxy oPop3Proxy = this.startProxyWithClass("com.ibm.internet.nd.pop3.POP3_Proxy"
                                                , oMyInetAddress.getHostName(), 110);
            oPop3Proxy.listen4Connection();
            System.out.println( "PXY_Manager.test, construct IMAP_Proxy");
            PXY_Proxy oImapProxy  = this.startProxyWithClass("com.ibm.internet.nd.imap.IMAP_Proxy"
                                                , oMyInetAddress.getHostName(), 143);
            oImapProxy.listen4Connection();
            System.out.println( "PXY_Manager.test, waiting for a connection on 6778...");
            // A second blocking accept, on 6778, holds the test until a client connects, then
            // stops both proxies.
            oServerSocketForPop3.accept().close();
            System.out.println( "PXY_Manager.test, ss.accept on 6778");

            this.pxyMgrLog.write(1, this.toString( ));
          
            this.stopProxy(oMyInetAddress.getHostName(), 110);
            this.stopProxy(oMyInetAddress.getHostName(), 143);

            System.out.println( "PXY_Manager.test done" );
        }
        catch(Exception e)
        {
            System.out.println("PXY_Manager.test exception "+e);
            e.printStackTrace();
        }
        finally
        {
            // Each listening socket is closed in its own try, so a failure closing the first does
            // not leave the second open.
            try { if (null != oServerSocketForTest) oServerSocketForTest.close(); } catch (Exception ce) { }
            try { if (null != oServerSocketForPop3) oServerSocketForPop3.close(); } catch (Exception ce) { }
        }           
    }
   
}

/*
 * Runs a metric agent as a remote object exported over RMI with the authenticating socket
 * factories of SMA_Authenticate. Clients ask for metrics by name through AgentGetMetrics, which
 * answers from the shared static htMetrics cache and registers unknown names with the value -1.
 * The static runScript pass drops entries not requested within a cache time and refreshes the rest
 * by asking socketInterface for a value from the script directory. Pings and callbacks go to a
 * ping agent. The simonSez flag gates callback, ping and metric requests until AgentStop clears it
 * and exits the process.
 */
package com.ibm.internet.nd.sma;

import com.ibm.internet.nd.common.CMNSocketInterface;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.common.CMN_MetricData;
import com.ibm.internet.nd.common.CMN_OSInfo;
import com.ibm.internet.nd.common.CMN_Utilities;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class SMA_Agent extends UnicastRemoteObject implements
        SMA_AgentInterface, SMA_VersionInterface
{

    public static final String SMA_RMI_NAME = "SMA_RMI";

    static ArrayList lRequestmetrics = new ArrayList();

    /**
     * Cache keyed by metric name holding CMN_MetricData entries; remote AgentGetMetrics calls and
     * the static runScript pass both read and modify it.
     */
    static Hashtable htMetrics = new Hashtable();

    public static final String SMA_LOG_NAME = "agent.log";

    /**
     * Prefix joined directly to each metric name to build the script path; no separator is
     * inserted between them.
     */
    static String _sScriptDirectory;

    static int _iCommandCount;
    /**
     * Cleared only by AgentStop; while false, addCallback and AgentDoPing do nothing and
     * AgentGetMetrics hands back the request table unchanged.
     */
    static boolean simonSez = true; // used to stop SMA_Agent

   /**
    * holds onto the socketinterface object for looking up metric values
    */
    static CMNSocketInterface socketInterface;

    /**
     * Set false when the log can't be opened or construction throws; main checks it and exits.
     */
    private boolean _bInitialized;
    private int _iRmiPort;
    /**
     * Host name from findRmiAddress; null when the property is unset and the local host can't be
     * resolved.
     */
    private String _sRmiAddress;
    private String _sKeysDirectory;


    /**
     * Static so the static runScript can log; it is created in the constructor, so runScript needs
     * an agent built first.
     */
    static CMN_Log _oLog;

    private Signature _oSignature;
    private SMA_Authenticate _oAuthenticate;

    /** holds the thread responsible for running the metrics. */
    private SMA_RunMetrics _oMetricRunner;
    private SMA_PingAgent _oPingAgent;

    public int getRmiPort()
    {
        return _iRmiPort;
    }

    public boolean getInitialized()
    {
        return _bInitialized;
    }

    public CMN_Log getCmnLog()
    {
        return _oLog;
    }

    public String getKeysDirectory()
    {
        return _sKeysDirectory;
    }

    public void addCallback(String hostAddr, int portAddr) throws RemoteException
    {
        if(simonSez)
            _oPingAgent.setCallback(hostAddr, portAddr);
    }


    public void AgentDoPing(SMA_pingElement lPing) throws Exception, RemoteException
    {
        if (simonSez) {

            _oLog.write(5, "AgentDoPing " + this._sRmiAddress + "\n");

          // Resolves the RMI host name to its numeric address text, which CMN_IpAddr then converts
          // for the ping element; a lookup failure propagates to the caller.
          InetAddress iaSrvr = InetAddress.getByName(this._sRmiAddress);
          String hostNameStr = iaSrvr.getHostAddress();

          CMN_IpAddr caSrvrIpString = new CMN_IpAddr(hostNameStr);

          lPing.setServerAddr(caSrvrIpString.valueOf());

          _oLog.write(5, "setting serveraddr in agent: " + lPing.getServerAddr() + "\n");

            _oPingAgent.doPing(lPing);

        }
    }


    /**
     * Fills in each requested CMN_MetricData from the cache and returns the same table it was
     * given. A hit copies the cached value into the request and restamps the cached entry, which
     * keeps it from expiring in runScript. A miss stores the request object itself in the cache
     * with the current time and value -1, so the next runScript pass computes it and a later
     * request gets the real value.
     */
    public Hashtable AgentGetMetrics(Hashtable lReqMetrics)
            throws RemoteException
    {
        if (simonSez) {
            Date dNow = new Date();

            Enumeration enumeration = lReqMetrics.elements();
            while (enumeration.hasMoreElements())
            {
                CMN_MetricData mlE = (CMN_MetricData) enumeration.nextElement();
                CMN_MetricData mlLook = (CMN_MetricData) htMetrics
                        .get(mlE.sMetricName);
                if (mlLook != null)
                {
                    mlE.iMetricValue = mlLook.iMetricValue;
                    mlLook.setMetricTime(dNow.getTime());
                    // Checking the level first avoids building the message text when level 5 isn't
                    // logged.
                    if(5 <= _oLog.getLogLevel())
                        _oLog.write(5, "AgentGetMetrics mlE.sMetricName ="
                            + mlE.getName() + " mlE.iMetricValue=" + mlE.getMetricLoad() +"\n");
                } else
                {
                    mlE.setMetricTime(dNow.getTime());
                    htMetrics.put(mlE.sMetricName, mlE);
                    // The request object is now the cache entry, so setting -1 after the put also
                    // sets the cached value.
                    mlE.iMetricValue = -1;
                    if(5 <= _oLog.getLogLevel())
                        _oLog.write(5, "AgentGetMetrics key not found mlE.sMetricName =" + mlE.getName() +
                                   " mlE.iMetricValue=" + mlE.iMetricValue + "\n");
                }
            }
        }
        return lReqMetrics;
    }

    /**
     * Clears simonSez first so later requests do no work, stops the ping agent, logs, then ends
     * the JVM; this call does not return.
     */
    public void AgentStop() throws RemoteException
    {
        simonSez = false; // don't do any more work until we are restarted
        _oPingAgent.terminator();
        _oLog.write(0, "Metric Server shut down completed.\n");
        System.exit(0);

    }

    /**
     * The super call exports the object on iPort with the SMA_Authenticate factories, and a
     * RemoteException from it reaches main. After that, failures don't throw: the log is opened
     * first and, if it can't be, construction stops with _bInitialized false; any later Exception
     * or Error is logged and also clears the flag.
     */
    public SMA_Agent(int iPort, int iLogLevel, int iLogThreshold,
            String sLogPath, String sKeysDirectory, String sScriptDirectory)
            throws RemoteException
    {
        super(iPort, new SMA_Authenticate.ClientFactory(), new SMA_Authenticate.ServerFactory(sKeysDirectory));

        try
        {

            _bInitialized = true;

            _oLog = new CMN_Log(sLogPath + SMA_LOG_NAME, iLogThreshold,
                    iLogLevel);
            if (false == _oLog.getInitialized())
            {
                _bInitialized = false;
                return;
            }

            _oLog.write(0, "Agent has been started.\n");

            _iCommandCount = 0;

            _iRmiPort = iPort;
            // Must follow log creation because findRmiAddress writes to _oLog when the property is
            // set.
            _sRmiAddress = findRmiAddress();
            _sKeysDirectory = sKeysDirectory;
            _sScriptDirectory = sScriptDirectory;

            _oLog.write(0, "\n"
                    + "  Agent"+VERSION+"\n"
                    + "  Operating System..." + CMN_OSInfo.getInstance().getOS()
                    + "\n" + "  OS Version........." +CMN_OSInfo.getInstance().getOSVersion()
                    + "\n" + "  Local Host........." + InetAddress.getLocalHost()
                    + "\n" + "  Java Version......." + System.getProperty("java.version") +
                      "\n" + "  Log Level.........." + iLogLevel +
                      "\n" + "  Log Size..........." + iLogThreshold +
                      "\n" + "  RMI Port..........." + _iRmiPort +
                      "\n" + "  RMI Address........" + _sRmiAddress +
                      "\n" + "  Key Directory......" + _sKeysDirectory +
                      "\n" + "  Script Directory..." + _sScriptDirectory +
                      "\n");

            // The authenticator receives this agent after its keys directory and log have been set
            // above.
            _oAuthenticate = new SMA_Authenticate(this);

            _oPingAgent = new SMA_PingAgent();
            _oMetricRunner = new SMA_RunMetrics();
            _oMetricRunner.start();

            // Static so runScript can use it to fetch each metric value.
            socketInterface = new CMNSocketInterface();
            socketInterface.initialize();


        } catch (Exception rE)
        {
            _oLog.write(0,
                    "Unable to create agent: " + rE.toString() + "\n");
            _bInitialized = false;

        } catch (Error rEa)
        {
            _oLog.write(0,
                    "Unable to start registry on specified port: "
                            + rEa.toString() + "\n");
            _bInitialized = false;
        }
    }

/**
 * Run the scripts that will return the metric values
 *
 */
public static void runScript(long maxCacheTime) {

    // This method will run each script to return its metric data.
    _oLog.write(2, "Entered SMA_Agent.runScript ....\n");

    // First clean up any old htMetrics entries
    // before running scripts
    if ( htMetrics.isEmpty() ) {
        // Nothing has been requested yet, so there is no script to run.
        _oLog.write(3, "SMA_Agent.runScript htMetrics list is empty ....\n");
        return;
    } else {
        _oLog.write(3, "SMA_Agent.runScript checking htMetrics....\n");
    }

    // One timestamp serves the whole expiry pass.
    Date dNow = new Date();

    // remove out of date entries
    Enumeration enumeration = ((Hashtable) htMetrics.clone()).elements();
    // Walks a shallow clone so entries can be removed from htMetrics during the walk; its elements
    // are the same CMN_MetricData objects.
    while (enumeration.hasMoreElements()) {
        CMN_MetricData mlE = (CMN_MetricData) enumeration.nextElement();
        _oLog.write(3, "SMA_Agent.runScript htMetrics entry is "   +
                                    mlE.sMetricName + "\n");
        // An entry is dropped when its last request is more than maxCacheTime ms old: with
        // maxCacheTime 60000, an entry stamped 90000 ms before now is removed, one stamped 30000
        // ms before stays.
        if ( ( dNow.getTime() - mlE.getMetricTime() ) > maxCacheTime ) {
            _oLog.write(3, "SMA_Agent.runScript removing expired metric entry: " +
                                       mlE.sMetricName + "\n");
            // Removes entries from the Hashtable while enumerating a copy of it.
            htMetrics.remove(mlE.sMetricName);
        }
    }

    String basename;

    // A fresh clone taken after the removals; because it is shallow, values written to its
    // elements land in the cached objects that AgentGetMetrics reads.
    Enumeration penumeration = ((Hashtable) htMetrics.clone()).elements();
    while (penumeration.hasMoreElements()) {
        CMN_MetricData mle = (CMN_MetricData) penumeration.nextElement();
        _oLog.write(3, "SMA_Agent.runScript running script: " + mle.sMetricName + "\n");

            // Example: directory /opt/scripts/ and metric cpu give /opt/scripts/cpu; if the
            // directory lacks a trailing separator, the name is appended to its last path segment.
            basename = _sScriptDirectory + mle.sMetricName;

            try {
                // Metric names come from remote requests, so a name such as ../x whose canonical
                // path falls outside the script directory is refused and given -1 without running
                // anything.
                if (!isUnderScriptDirectory(basename)) {
                    _oLog.write(0, "SMA_Agent metric name outside script directory: "
                                + mle.sMetricName + "\n");
                    mle.iMetricValue = -1;
                    continue;
                }
                mle.iMetricValue = socketInterface.getMetric(basename);
                _oLog.write(3,"MetricValue returned is " +
                mle.iMetricValue + "\n");


           }  catch (java.lang.NumberFormatException nfe) {

                 _oLog.write(0,
                             "SMA_Agent Integer.parseInt exception:\n..."
                                      + nfe.toString() + "\n");
                 // Any failure to get a value leaves -1, the same marker a metric that has never
                 // been computed carries.
                 mle.iMetricValue = -1;

           } catch (java.lang.Exception ae) {

                 _oLog.write(0,
                             "SMA_Agent Runtime exception:\n..." + ae.toString() +
                             "\n");
                 mle.iMetricValue = -1;

           }
      }
      System.gc();


      // Logs the resulting value of every cached metric at level 3.
      Enumeration qenumeration = ((Hashtable) htMetrics.clone()).elements();
      while (qenumeration.hasMoreElements()) {
        CMN_MetricData mlE = (CMN_MetricData) qenumeration.nextElement();
        _oLog.write(3,
                    "CMN_MetricData entry: " + mlE.sMetricName + " " +
                    mlE.iMetricValue + "\n");
      }


}

    /**
     * Compares canonical paths, so .. segments are resolved before the check, and an empty script
     * directory means the working directory. The appended separator stops /opt/scripts from
     * matching a sibling such as /opt/scripts2/cpu. An IOException here reaches runScript's catch,
     * which sets -1.
     */
    private static boolean isUnderScriptDirectory(String path) throws IOException
    {
        String base = new File(_sScriptDirectory.length() == 0 ? "." : _sScriptDirectory)
                .getCanonicalPath();
        if (!base.endsWith(File.separator))
            base += File.separator;
        return new File(path).getCanonicalPath().startsWith(base);
    }

    /**
     * Prefers the java.rmi.server.hostname system property; otherwise uses the local host name, or
     * null if the local host can't be resolved.
     */
    private String findRmiAddress()
    {
        String sRmiAddress;
        sRmiAddress = null;
        String sRmiServerTest = System.getProperty("java.rmi.server.hostname");

        if (null == sRmiServerTest)
        {
            // no property set, fall back to the local host name
            try
            {
                InetAddress iLocal = InetAddress.getLocalHost();
                sRmiAddress = iLocal.getHostName();
            } catch (UnknownHostException eU)
            {
                sRmiAddress = null;
            }
        } else
        {
            _oLog.write(0, "RmiAddress " + sRmiServerTest
                    + " found as property.\n");
            sRmiAddress = sRmiServerTest;
        }
        return sRmiAddress;
    }

    /**
     * Expects port, log level, log size, log path, keys directory and script directory, in that
     * order; each bad argument prints a message and exits with status 0.
     */
    public static void main(String args[])
    {
        int iPort = 0;
        int iLogLevel = 0;
        int iLogSize = 0;

        SMA_Agent agent;
        agent = null;

        if (args.length < 6)
        {
            System.out.println("Error: arguments missing for agent.");
            System.exit(0);

        } else
        {
            iPort = CMN_Utilities.StringToInt(args[0]);
            // -6 is returned by StringToInt on a conversion error
            if (iPort == -6 || 1 > iPort  || 65535 < iPort)
            {
                System.out.println("Error: invalid port specified.");
                System.exit(0);
            }
            // Log level and size are checked only for conversion errors; any other value,
            // negatives included, is passed on.
            iLogLevel = CMN_Utilities.StringToInt(args[1]);
            if (iLogLevel == -6)
            {
                System.out.println("Error: invalid log level specified.");
                System.exit(0);
            }
            iLogSize = CMN_Utilities.StringToInt(args[2]);
            if (iLogSize == -6)
            {
                System.out.println("Error: invalid log size specified.");
                System.exit(0);
            }
            try
            {
                // The log path is joined directly to agent.log, so /var/log/ gives
                // /var/log/agent.log.
                agent = new SMA_Agent(iPort, iLogLevel, iLogSize, args[3],
                        args[4], args[5]);
            } catch (RemoteException re)
            {
                System.out.println("Error: unable to create metric server on "
                        + "port " + iPort);
                System.exit(0);
            }
            // Construction can finish without throwing yet leave the agent unusable, so the flag
            // is checked too.
            if (false == agent.getInitialized())
            {
                System.out.println("Error: unable to start metric server.");
                System.exit(0);
            }
        }

    }

}

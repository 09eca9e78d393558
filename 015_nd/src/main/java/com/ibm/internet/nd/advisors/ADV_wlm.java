/*
 * Runs as its own advisor thread that polls an agent on each host in the shared host table and
 * feeds the results to the manager. Each cycle of advise, skipped while this machine is the single
 * standby in modality 0, first calls getLoads. getLoads connects to the advise-on port of every
 * host whose reach value is not 2, reads one text line as an integer and stores it in that host's
 * ADV_wlmInfo. normalizeLoads then inverts the valid raw loads within their range, and
 * sendLoadsToManager pushes one metric per host into the manager's metric table. These ADV_wlmInfo
 * records are the state all the steps share, and report reads them as well.
 */
package com.ibm.internet.nd.advisors;

import com.ibm.internet.nd.common.CMN_AddressTable;
import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.common.CMN_PortNum;
import com.ibm.internet.nd.manager.MGR_HostTE;
import com.ibm.internet.nd.manager.MGR_Manager;
import com.ibm.internet.nd.manager.MGR_MetricTE;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.Socket;
import java.util.Date;
import java.util.Enumeration;

public class
ADV_wlm
extends ADV_Base
implements ADV_MethodInterface,ADV_AdvisorVersionInterface,CMN_Interface
{
    ///////////////////////////////////////////////////////////////////////
    //
    // Defines for static variables
    //
    ///////////////////////////////////////////////////////////////////////

    public static final int RC_SUCCESS                = 0x0000;
    public static final int RC_ERROR                  = -1;
    /**
     * Returned by getLoads when the host table is empty; advise then skips normalizing and sending
     * for that cycle.
     */
    public static final int RC_NO_HOSTS               = -2;

    ///////////////////////////////////////////////////////////////////////
    //
    // Public instance methods
    //
    ///////////////////////////////////////////////////////////////////////

    public
    ADV_wlm()
    {
        // 10007 and 7 sit where the other advisors pass their default port and interval. getLoads
        // connects to getAdviseOnPort() and treats getInterval() as seconds.
        super ("WLM", " Version: 08.05.05.10 - 07/11/2016-17:30:52-CDT", 10007, 7, "", false);
        setAdvisor(this);
    }


    /**
     * Resets every host's load record, so no value is reported or normalized before the first
     * getLoads fills it.
     */
    public void
    ADV_AdvisorInitialize()
    {
        // clear out all load information
        initializeAllLoads();
    }



    /**
     * Builds the status view. A standby machine in modality 0 gets a single standby line.
     * Otherwise there is a header and one entry per host with its normalized load, or -1 when the
     * host's load is not valid, or an empty marker when the table has no hosts. It only reads the
     * shared records.
     */
    public RMI_ResponseVector
    report()
    {
        RMI_ResponseVector  v      = new RMI_ResponseVector();

        if (SRV_ConfigServer.iModality == 0
        &&  SRV_ConfigServer.HaMonitor.isSingleFsmStandby())
        {
            v.addInfo( "ADV_REPORT_STANDBY" );
        }
        else
        {
         Enumeration        hosts  = SRV_ConfigServer.TheHostTable._ht.elements();

         if (hosts.hasMoreElements())
         {
            v.addInfo( "ADV_REPORT_HEADER"
                     , getAdvisorName()
                     , String.valueOf(-1) );
            while (hosts.hasMoreElements())
            {
               MGR_HostTE       host = (MGR_HostTE)hosts.nextElement();
               ADV_wlmInfo      info = host.getWlmInfo();
               v.addInfo( "ADV_REPORT_ENTRY",
                          new String("NOT_APPLICABLE"),
                          host.getServerID(),
                          (true == info.bLoadValid) ?
                          String.valueOf(info.iLoadNorm) :
                          String.valueOf(-1) );
            }
            v.addDebug("\n");
         }
         else
         {
            v.addInfo("ADV_REPORT_EMPTY");
         }
        }

        return v;
    }



    // Read loads from the agents
    // Get load info from agents running on all servers we're currently advising.
    public int
    getLoads()
    {
        Socket                socket              = null;
        BufferedReader        reader              = null;

        Enumeration        hosts  = SRV_ConfigServer.TheHostTable._ht.elements();

        // The flag and iLoadRaw live outside the host loop and are shared across hosts, so the
        // flag is cleared after each host further down.
        boolean                bReceivedValidLoad = false;
        Inet4Address            inetAddress       = null;
        String                  strLoad           = null;
        Integer                 iLoadRaw          = 0;

        // An empty table returns RC_NO_HOSTS, which makes advise skip the normalize and send steps
        // this cycle.
        if (false == hosts.hasMoreElements()) // No hosts to advise upon.
        {
            if (3 <= getLogLevel())
            {
                LOGMSG (3, "WLM: ", "No WLM agents to advise upon.\n");
            }
            return ADV_wlm.RC_NO_HOSTS;
        }

        // Read the load value from each agent
        while ((false == getStopSignal ()) && hosts.hasMoreElements())
        {
            MGR_HostTE               host = (MGR_HostTE)hosts.nextElement();
            ADV_wlmInfo              info = host.getWlmInfo();
            String                  serverAddress = host.getServerID();
            Date                    dateLatestLoad;
            String                  strMsg;
            // Read once per host and used both for the skip test and for the log text.
            int                     iReach = host.getReachable();

            // only attempt to obtain the load info if the server is
            // not marked unreachable
            if (2 != iReach)
            {
                // Any failure inside this block, whether address lookup, connect, read or a
                // non-numeric line, lands in the catch below and marks the host invalid.
                try
                {
                    // resolve the server address
                    inetAddress = CMN_AddressTable.getInet4Address(serverAddress);

                    if (5 <= getLogLevel())
                    {
                        LOGMSG (5,  "WLM: "
                                 , new StringBuffer()
                                       .append ("Connecting to WLM agent.\n")
                                       .append ("  Address ..... ").append(inetAddress).append("\n")
                                       .append ("  WLM Port .... ").append(getAdviseOnPort()).append("\n")
                                       .append ("  Reachability. ")
                                       .append (host.getReachableString(iReach)).append("\n")
                                       .toString());
                    }

                    // the getAdviseOnPort() value is the Port 
                    // to connect to
                    socket = new Socket (inetAddress, getAdviseOnPort());
                    // The read timeout set next applies before readLine, so an agent that connects
                    // but sends nothing blocks for at most one interval; an interval of 7 gives
                    // 7000 ms.
                    reader = new BufferedReader (new InputStreamReader (socket.getInputStream()));

                    // the socket timeout is in ms, the interval in seconds, hence the 1000x
                    socket.setSoTimeout(1000 * getInterval());

                    // Read load data and make sure it's valid
                    strLoad = reader.readLine();

                    if (5 <= getLogLevel())
                    {
                        LOGMSG (5,  "WLM: "
                                 , new StringBuffer()
                                       .append ("Received load string: >>>")
                                       .append (strLoad).append("<<<")
                                       .toString());
                    }

                    // only a non-empty string is parsed
                    if ((null != strLoad) && 0 < strLoad.length())
                    {
                        // new Integer accepts only a plain decimal integer; text such as '42 ' or
                        // '4.2' throws NumberFormatException. The catch below handles it, closing
                        // the still-open socket and marking the host invalid.
                        iLoadRaw = new Integer(strLoad);
                        bReceivedValidLoad = true;
                    }
                    // attempt to close the socket
                    try
                    {
                        // The load has already been read, so a failed close is ignored and does
                        // not affect the result.
                        socket.close();
                    }
                    // Can't do anything about this
                    catch (Exception ignored)
                    {
                    }
                    
                    dateLatestLoad = new Date();
                    
                    // A valid read stores the raw value and time only; iLoadNorm is left for
                    // normalizeLoads to set.
                    if (true == bReceivedValidLoad)
                    {
                        info.iLoadRaw       = iLoadRaw.intValue();
                        info.dLoadTimestamp = dateLatestLoad;
                        info.bLoadValid     = true;
                        if (5 <= getLogLevel())
                        {
                            LOGMSG (5,  "WLM: "
                                     , new StringBuffer()
                                           .append ("Received load value: ").append(info.iLoadRaw).append("\n")
                                           .toString());
                        }
                    }
                    
                    else
                    {
                        // readLine gives null when the agent closes without sending a line. That
                        // case, or an empty line, clears the whole record, so the host is reported
                        // and sent as -1.
                        info.iLoadRaw       = 0;
                        info.iLoadNorm      = 0;
                        info.dLoadTimestamp = null;
                        info.bLoadValid     = false;
                        if (3 <= getLogLevel())
                        {
                            strMsg = new StringBuffer()
                                        .append (  "Error: received invalid load value >>>")
                                        .append (strLoad).append("<<<\n")
                                        .append ("Marking server not valid.\n")
                                        .toString();

                            LOGMSG (3,  "WLM: ", strMsg);
                        }
                    }
                    
                    // Cleared for the next host; otherwise a host whose agent sends no line would
                    // be stored with the previous host's raw load.
                    bReceivedValidLoad = false;
                }
                // Error talking to the agent
                catch (Exception ex)
                {
                    // On a socket exception the socket is closed in this path as well.
                    if (null != socket)
                    {
                        try
                        {
                            socket.close();
                        }
                        // Can't do anything about this
                        catch (Exception ignored)
                        {
                        }
                    }
                    // Same clearing as for an empty line, so report and sendLoadsToManager treat
                    // the host as having no load.
                    info.iLoadRaw       = 0;
                    info.iLoadNorm      = 0;
                    info.dLoadTimestamp = null;
                    info.bLoadValid     = false;
                    if (3 <= getLogLevel())
                    {          
                        strMsg =   new StringBuffer()
                                    .append (  "Error with WLM socket:\n") 
                                    .append ( ex ).append ("\n")
                                    .append ("Marking server not valid.\n")
                                    .toString();

                        LOGMSG (3,  "WLM: ", strMsg);
                    }
                }
            }
            else
            {
                // Hosts with reach value 2 are never contacted and are cleared the same way every
                // cycle.
                info.iLoadRaw       = 0;
                info.iLoadNorm      = 0;
                info.dLoadTimestamp = null;
                info.bLoadValid     = false;
                if (3 <= getLogLevel())
                {
                    strMsg =   new StringBuffer()
                                .append("WLM agent is not reachable (per Reach Advisor).\n")
                                .append("Marking server not valid.\n")
                                .append("  Address ..... ").append(serverAddress).append("\n")
                                .append("  WLM Port .... ").append(getAdviseOnPort()).append("\n")
                                .append("  Reachability. ")
                                .append(host.getReachableString(iReach)).append("\n")
                                .toString();

                    LOGMSG (3,  "WLM: ", strMsg);
                }
            }
        }
        // Also returned when the stop signal ended the pass early, leaving the remaining hosts
        // with their values from the previous cycle.
        return ADV_wlm.RC_SUCCESS;
    }


    /**
     * Works in two passes. The first, over valid records only, counts them and finds the smallest
     * and largest raw load. The second sets iLoadNorm to min + max - raw for every host, so a
     * higher raw load becomes a lower value: raw loads 10, 30 and 50 give 50, 30 and 10. Returns
     * the number of valid loads.
     */
    public int
    normalizeLoads()
    {
        int     iQty   = 0;

        Enumeration        hosts  = SRV_ConfigServer.TheHostTable._ht.elements();

        // Starting at the opposite extremes lets the first valid load set both bounds.
        int                iMax   = Integer.MIN_VALUE;
        int                iMin   = Integer.MAX_VALUE;

        if (false == hosts.hasMoreElements())
        {
             if (3 <= getLogLevel())
                 {
                     LOGMSG (3,  "WLM: ", "No loads to normalize.\n");
                 }
            return iQty;
        }

        // Find the largest and smallest of the valid raw loads.
        String strMsg = "";
        // A stop signal can end this pass early, leaving bounds computed from only the hosts seen
        // so far.
        while ((false == getStopSignal ()) && hosts.hasMoreElements())
        {   
            MGR_HostTE             host = (MGR_HostTE)hosts.nextElement();
            ADV_wlmInfo            info = host.getWlmInfo();

            if (false == info.bLoadValid)
            {
                continue;
            }

            iQty++;
       
            if (info.iLoadRaw > iMax)
                iMax = info.iLoadRaw;
            if (info.iLoadRaw < iMin)
                iMin = info.iLoadRaw;
        }

        if (0 < iQty)
        {
            if (3 <= getLogLevel())
            {
                strMsg = new StringBuffer()
                              .append ("Normalizing loads:\n")
                              .append ("  Number valid loads .... ").append(iQty).append("\n")
                              .append ("  Max raw load value .... ").append(iMax).append("\n")
                              .append ("  Min raw load value .... ").append(iMin).append("\n")
                              .toString();

                LOGMSG (3,  "WLM: ", strMsg);
            }

            // With min 10 and max 50 this is 60, and raw 30 maps to 60 - 30 = 30.
            int iAvg = iMax+iMin;  // twice the midpoint of min and max

            // restart the enumeration
            hosts = SRV_ConfigServer.TheHostTable._ht.elements();

            // Mirror each raw load within [min, max], so the lowest
            // raw load gets the highest normalized value.
            while (hosts.hasMoreElements())
            {
                // This pass also covers invalid hosts, whose raw load was cleared to 0, so they
                // receive some value too. sendLoadsToManager and report ignore iLoadNorm when
                // bLoadValid is false.
                MGR_HostTE          host = (MGR_HostTE)hosts.nextElement();
                ADV_wlmInfo         info = host.getWlmInfo();

                // if we have the maximum load ... 
                if (info.iLoadRaw >= iMax)
                {
                    info.iLoadNorm = iMin; // ... Lowest-load
                }
                // if we have the minimum load
                else if (info.iLoadRaw <= iMin)
                {
                    info.iLoadNorm = iMax; // ... Greatest-load
                }
                else
                {
                    info.iLoadNorm = iAvg-info.iLoadRaw;
                }
            }
        }
        else if (3 <= getLogLevel())
        {
            LOGMSG (3,  "WLM: ", "No valid loads available for normalizing.\n");
        }

        return iQty;
    }



    /**
     * Builds one metric batch for port number -1 with one entry per host, keyed by server ID and
     * '*'. Each entry carries the normalized load, or -1 when the load is not valid, and the batch
     * goes to the manager's metric table in a single update. The return counts every host visited,
     * valid or not.
     */
    public int
    sendLoadsToManager()
    {
        int     iQty = 0;                                      // number of hosts

        Enumeration        hosts  = SRV_ConfigServer.TheHostTable._ht.elements();

        if (false == hosts.hasMoreElements())
        {
            if (3 <= getLogLevel())
            {
                LOGMSG (3,  "WLM: ", "No loads to report to the Manager.\n");
            }
            return iQty;
        }

        MGR_MetricTE           metrics = new MGR_MetricTE(new CMN_PortNum(-1));

        String strMsg = "";

        while ((false == getStopSignal ()) && hosts.hasMoreElements())
        {
            iQty++;

            MGR_HostTE          host = (MGR_HostTE)hosts.nextElement();
            ADV_wlmInfo         info = host.getWlmInfo();
            if (true == info.bLoadValid)
            {
                metrics.addMetric(host.getServerID(), "*",info.iLoadNorm);
            }
            else
            {
                metrics.addMetric(host.getServerID(), "*",-1);
            }
        }

        // Applied even when the stop signal cut the loop short, in which case the batch holds only
        // the hosts seen so far.
        MGR_Manager.TheMetricTable.update(metrics);

        if (5 <= getLogLevel())
        {
            strMsg = new StringBuffer()
                          .append ("MetricTable has been updated.\n")
                          .append (metrics)
                          .toString();

            LOGMSG (5,  "WLM: ", strMsg);
        }
        else if (3 <= getLogLevel())
        {
            strMsg = new StringBuffer()
                          .append ("\nMetricTable has been updated.\n")
                          .append ("Metric Port ..... ").append(-1).append("\n")
                          .append ("Metrics ......... ").append(iQty).append("\n")
                          .toString();

            LOGMSG (3,  "MRH: ", strMsg);
        }

        return iQty;
    }



    /**
     * Has no stop-signal check, so every host's record is reset through its own initialize.
     */
    public int
    initializeAllLoads()
    {
        Enumeration        hosts  = SRV_ConfigServer.TheHostTable._ht.elements();

        while (hosts.hasMoreElements())
        {
            MGR_HostTE          host = (MGR_HostTE)hosts.nextElement();
            ADV_wlmInfo         info = host.getWlmInfo();
            info.initialize();
        }

        return ADV_wlm.RC_SUCCESS;
    }



    ///////////////////////////////////////////////////////////////////////
    //
    // Package-private instance methods
    //
    ///////////////////////////////////////////////////////////////////////

    void
    advise()
    throws InterruptedException
    {
        Date     dateNow;
        Date     dateWakeUp;

        if (5 <= getLogLevel())
        {
            LOGMSG (5,  "WLM: ", "Running.\n");
        }

        // Every pass through this loop waits out one interval before the next cycle, whether or
        // not it polled.
        while (false == getStopSignal ())
        {
            // In modality 0 a single standby polls nothing and leaves the manager's metrics
            // untouched.
            if ((SRV_ConfigServer.iModality == 0) &&
                (SRV_ConfigServer.HaMonitor.isSingleFsmStandby()))
            {
                if (3 <= getLogLevel())
                {
                    LOGMSG (3,  "WLM: ", "Skipping cycle because we are the HA backup machine.\n");
                }
            }
            // We are the active HA machine or we are not running in HA mode.
            // Advise on the load of the servers.
            else
            {
                // Normalizing reads the raw loads that getLoads has just stored, so the order
                // matters. normalizeLoads returns a count that is never negative, so whether loads
                // are sent depends only on getLoads returning RC_SUCCESS.
                if ((ADV_wlm.RC_SUCCESS == getLoads()) &&
                   (0 <= normalizeLoads()))
                {
                     sendLoadsToManager();
                }

                if (5 <= getLogLevel())
                {
                    // The vector is built and dropped here, only at log level 5 or above.
                    report ();
                }
            }

            dateNow    = new Date();
            // The wake time is one interval in seconds from now; an interval of 7 puts it 7000 ms
            // ahead.
            dateWakeUp = new Date(dateNow.getTime()+ 1000 * getInterval());

            while ((false == getStopSignal ()) && dateNow.before(dateWakeUp))
            {
                // Sleeping in 1001 ms slices rather than for the whole interval lets a stop signal
                // end the wait within about a second. The last slice can run past the wake time by
                // up to 1001 ms.
                sleep (1001);
                dateNow = new Date();
            }
        }
    }



    ///////////////////////////////////////////////////////////////////////
    //
    // Public inherited (overridden) instance methods
    //
    ///////////////////////////////////////////////////////////////////////

    public void
    run()
    {
        try
        {
            advise();
        }
        catch (InterruptedException ex)
        {
            if (0 <= getLogLevel())
            {
                LOGMSG (0,  "WLM: ", "Advisor sleep interrupted.\n");
            }
        }

        if (0 <= getLogLevel())
        {
            LOGMSG (0,  "WLM: ", "Advisor destroyed.\n");
        }

        // Reached after a normal stop or an interrupted sleep, so in both cases the advisor is
        // marked uninitialized when the thread ends.
        setUnInitialized ();
    }



    // fd is not used
    public int
    getLoad(int fd,ADV_Thread context)
    {
        // Returns 0 regardless of fd and context; the loads this advisor produces come from the
        // advise cycle.
        return 0;
    }
} /* end of class ADV_wlm */

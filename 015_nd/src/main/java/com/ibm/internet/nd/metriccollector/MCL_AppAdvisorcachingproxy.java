/*
 * Advisor that rates a caching proxy's load by sending an HTTP GET for /ndadvisor over the
 * advisor's connection and parsing the status line that comes back. getLoad drives the exchange
 * through the inherited send and receive, finds the first line containing the CP-LB-1 marker and
 * checks four numeric fields for plausibility. It turns busy versus maximum threads into a load
 * from 10 to 1000, or -1 on any failure. The other methods supply the advisor name, an empty
 * initialization hook, a sleep fudge factor and a fixed toString.
 */
package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.common.CMN_Utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;

public class MCL_AppAdvisorcachingproxy extends MCL_AppAdvisor implements ADV_Interface 
{
    /**
     * Assigned to the inherited _sMCL_Name by the constructor.
     */
    public static final String MCL_ADV_CACHINGPROXY_NAME = "cachingproxy";

    /**
     * MCL_AppAdvisorcachingproxy - constructor
     */
    public MCL_AppAdvisorcachingproxy()
        {
            super(" Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT", false);
            _sMCL_Name = MCL_ADV_CACHINGPROXY_NAME;
        } // MCL_AppAdvisorcachingproxy

    public void ADV_AdvisorInitialize()
    {
    }
    
	/**
	 * getSleepFudgeFactor - Return the integer fudge factor for the
	 * advisor.
	 */
	@Override
	protected int getSleepFudgeFactor()
	{
		return 14;
		} // getSleepFudgeFactor

    /**
     * getLoad - Queries the caching proxy for its status line and
     * derives a load from its busy threads; -1 if no usable answer.
     */
    public int getLoad(int iTimeout)
    {
        if (logLevel(5))
        {
            log("MCL_AppAdvisorcachingproxy.getLoad(" + iTimeout + ").\n");
        }

        // iLoad stays -1 unless the parse below succeeds, so a failed send, receive or parse falls
        // through to the final return with -1.
        int iRc = 0;
        int iLoad = -1;
        String sRequest;
        String sCPData = new String("");
        int iCPReloadingCache = 0;
        int iCPGarbageCollection = 0;
        int iCPCurrentThreads = 0;
        int iCPMaxThreads = 0;

        // Minimal HTTP/1.1 request; the Host header carries the address being advised, and the
        // empty line after the last header ends the request.
        sRequest = "GET /ndadvisor HTTP/1.1\r\n" +
                   "Host:" + getCurrentAddress() + "\r\n" +
                   "Accept: */*\r\n" +
                   "User-Agent: IBM_Load_Balancer_CP_Advisor\r\n\r\n";

        if (logLevel(5))
        {
            log("MCL_AppAdvisorcachingproxy: Sent request from getLoad function.\n");
        }

        // A negative result from send, or from the receive after it, skips parsing and leaves the
        // load at -1.
        iRc = super.send(sRequest);

        if (logLevel(5))
        {
            log("MCL_AppAdvisorcachingproxy: Result of send, iRc=" + iRc + "\n");
        }

        if (iRc >= 0)
        {
            StringBuffer sb = new StringBuffer("");

            iRc = super.receive(sb);

            if (logLevel(5))
            {
                log("MCL_AppAdvisorcachingproxy: Result of receive, iRc=" + iRc + "\n");
            }

            if (iRc >= 0)
            {
                BufferedReader br = new BufferedReader(new StringReader(sb.toString()));

                try
                {
                    // Reads line by line until one contains CP-LB-1 anywhere, which skips any
                    // header lines before it; sCPData ends as null when no line matches.
                    sCPData = br.readLine();

                    while ((null != sCPData) && (-1 == sCPData.indexOf("CP-LB-1")))
                    {
                        sCPData = br.readLine();
                    }

                    if (logLevel(5))
                    {
                        log("MCL_AppAdvisorcachingproxy: sCPData is: <" + sCPData + ">\n");
                    }
                }
                catch (IOException ioe){}
                
                if (logLevel(5))
                {
                    log("MCL_AppAdvisorcachingproxy: Prepare to analyze results\n");
                }
                
                // Checks the marker again because the loop also ends when the reader runs out of
                // lines.
                if ((null != sCPData) && (-1 != sCPData.indexOf("CP-LB-1")))
                {
                    if (logLevel(5))
                    {
                        log("MCL_AppAdvisorcachingproxy: Data available for parsing\n");
                    }
                    
                    // Splits on slashes and spaces, so a line such as CP-LB-1 0/1/40/100 yields
                    // five tokens: the marker, the reloading-cache flag, the garbage-collection
                    // flag, the current threads and the maximum threads.
                    StringTokenizer st = new StringTokenizer(sCPData, "/ ");
                                
                    if (logLevel(5))
                    {
                        log("MCL_AppAdvisorcachingproxy: Tokens from CP: " + st.countTokens() + "\n");
                    }

                    // Fewer than five tokens cannot fill all four fields; any tokens beyond five
                    // are ignored.
                    if (5 <= st.countTokens())
                    {
                        String sToken1 = new String(st.nextToken());
                        
                        if (logLevel(5))
                        {
                            log("MCL_AppAdvisorcachingproxy: Token1=" + sToken1);
                        }
                        
                        // The marker must be exactly the first token, so a matched line where it
                        // appears later or inside a longer word still yields -1.
                        if (sToken1.equals("CP-LB-1"))
                        {
                            if (logLevel(5))
                            {
                                log("MCL_AppAdvisorcachingproxy: Got back expected string from DCP.\n");
                            }

                            iCPReloadingCache = CMN_Utilities.StringToInt(st.nextToken());
                            
                            if (logLevel(5))
                            {
                                log("MCL_AppAdvisorcachingproxy: iCPReloadingCache=" +
                                               iCPReloadingCache + "\n");
                            }

                            iCPGarbageCollection = CMN_Utilities.StringToInt(st.nextToken());
                            
                            if (logLevel(5))
                            {
                                log("MCL_AppAdvisorcachingproxy: iCPGarbageCollection=" +
                                               iCPGarbageCollection + "\n");
                            }

                            iCPCurrentThreads = CMN_Utilities.StringToInt(st.nextToken());
                            
                            if (logLevel(5))
                            {
                                log("MCL_AppAdvisorcachingproxy: iCPCurrentThreads=" +
                                               iCPCurrentThreads + "\n");
                            }

                            iCPMaxThreads = CMN_Utilities.StringToInt(st.nextToken());
                            
                            if (logLevel(5))
                            {
                                log("MCL_AppAdvisorcachingproxy: iCPMaxThreads=" +
                                               iCPMaxThreads + "\n");
                            }

                            // Reasonability test for data returned from the CP
                            // Server.
                            if ((0 != iCPReloadingCache) && (1 != iCPReloadingCache))
                            {
                                // The checks return -1 for a flag other than 0 or 1, for more
                                // current than maximum threads, for both counts negative, or for a
                                // maximum of 0. The last check also keeps the division by
                                // iCPMaxThreads below from dividing by zero.
                                return -1;
                            }
                            else if ((0 != iCPGarbageCollection) && (1 != iCPGarbageCollection))
                            {
                                return -1;
                            }
                            else if (iCPCurrentThreads > iCPMaxThreads)
                            {
                                return -1;
                            }
                            else if (((0 > iCPCurrentThreads) && (0 > iCPMaxThreads)) || (0 == iCPMaxThreads))
                            {
                                return -1;
                            }
                            else
                            {
                                // The load is the share of busy threads scaled
                                // to 1000. Reloading the cache or collecting
                                // garbage each add a fifth of the maximum
                                // threads; if that exceeds the maximum, the
                                // load is reported as 1000.
                                iLoad = iCPCurrentThreads;

                                if (1 == iCPReloadingCache)
                                {
                                    if (logLevel(5))
                                    {
                                        log("MCL_AppAdvisorcachingproxy: Reloading cache.\n");
                                    }

                                    iLoad += (iCPMaxThreads / 5);
                                }

                                if (1 == iCPGarbageCollection)
                                {
                                    if (logLevel(5))
                                    {
                                        log("MCL_AppAdvisorcachingproxy: Doing garbage collection.\n");
                                    }
                                    iLoad += (iCPMaxThreads / 5);
                                }

                                // Example: 40 current of 100 maximum with the cache reloading
                                // gives 40 + 20 = 60, which does not exceed 100, so the load is 40
                                // * 1000 / 100 = 400. The added fifths only decide whether the
                                // 1000 cap applies. With 70 current and both flags set, 70 + 20 +
                                // 20 = 110 exceeds 100, so the load is 1000.
                                if (iLoad > iCPMaxThreads)
                                {
                                    if (logLevel(5))
                                    {
                                        log("MCL_AppAdvisorcachingproxy: Setting iLoad to 1000\n");
                                    }

                                    iLoad = 1000;
                                }
                                else
                                {
                                    // Integer division truncates, and any result under 10 is
                                    // raised to 10, so an idle proxy with 0 of 50 threads reports
                                    // 10 and a negative current count also ends at 10.
                                    iLoad = (iCPCurrentThreads * 1000) / iCPMaxThreads;

                                    if (iLoad < 10) // lowest load reported
                                    {
                                        iLoad = 10;
                                    }

                                    if (logLevel(5))
                                    {
                                        log("MCL_AppAdvisorcachingproxy: iLoad calculated: " + iLoad + "\n");
                                    }
                                }
                            }
                        }
                        else // if (!sToken1.equals("CP-LB-1"))
                        {
                            if (logLevel(5))
                            {
                                log("MCL_AppAdvisorcachingproxy: Did not get back expected string from DCP so am setting load to -1.\n");
                            }
                            iLoad = -1;
                        }
                    }
                    else // if (4 >= st.countTokens())
                    {
                        iLoad = -1;
                      }

                } // Analyze results
            }
        }
        if (logLevel(5))
        {
            log("MCL_AppAdvisorcachingproxy.getLoad() returning load of " + iLoad + ".\n");
        }

        return iLoad;
    }

    /**
     * toString override
     */
    @Override
	public String toString()
    {
        // Returns the class name with a trailing newline and reads no state.
        return "MCL_AppAdvisorcachingproxy\n";
    } // toString

} // MCL_AppAdvisorcachingproxy

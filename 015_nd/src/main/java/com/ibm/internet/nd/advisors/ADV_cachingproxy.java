package com.ibm.internet.nd.advisors;

import com.ibm.internet.nd.common.CMN_Utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;

/** Class used for Cachingproxy Advisor */
public class ADV_cachingproxy extends ADV_Base implements ADV_MethodInterface,
															ADV_AdvisorVersionInterface
{
	/** Advisor name */
	static final String ADV_CP_NAME              = "cachingproxy";

	/** Default advisor on port */
	static final int    ADV_CP_DEF_ADV_ON_PORT   = 80;

	/** Default advisor interval */
	static final int    ADV_CP_DEF_INTERVAL      = 7;

	/**
	 * Constructor method
	 */
	public ADV_cachingproxy()
	{
		// The empty string and false are passed through to ADV_Base unchanged; this advisor gives
		// them no meaning of its own.
		super(ADV_CP_NAME,
			  VERSION,
			  ADV_CP_DEF_ADV_ON_PORT,
			  ADV_CP_DEF_INTERVAL,
			  "",
			  false);
		// Registers this instance as the advisor implementation so the base class calls back into
		// getLoad.
		setAdvisor(this);
	}

	/*
	 * This method is called after the member variable have had their defaults
	 * set and any advisor specific member variables had default values set.
	 * Any user overrides on the variables will already have happened or not.
	 */
	public void ADV_AdvisorInitialize()
	{
		// Turned off here, after defaults and user overrides are applied, so this advisor never
		// runs with CIBC enabled.
		setCIBC(false); // the caching proxy advisor does not enable CIBC
	}

	/**
	* This method is called after a connection has been established.
	*
	* @param  iPortNumber int
	* @param  oThread     ADV_Thread
	* @return int
	*/
	public int getLoad(int iPortNumber, ADV_Thread oThread)
	{
		// Stays -1 (failure) unless a complete CP-LB-1 line is parsed and passes the range checks
		// below.
		int iLoad = -1;
		int iRc = 1;
		int iCPReloadingCache = 1;
		int iCPGarbageCollection = 1;
		int iCPCurrentThreads = 0;
		int iCPMaxThreads = 0;
		String sCPData = null;
		StringTokenizer tokens;
		StringBuffer sbReceivedData = new StringBuffer("");
		BufferedReader in;

		StringBuffer sbSendString = new StringBuffer();
		sbSendString.append("GET /ndadvisor HTTP/1.1\r\n");
		sbSendString.append("Host:" + oThread.getCurrentServer() + "\r\n");
		sbSendString.append("Accept: */*\r\n");
		sbSendString.append("User-Agent: IBM_Load_Balancer_CP_Advisor\r\n\r\n");

		LOGMSG(5,"CP: ","Sent request from getLoad function.\n");

		// A negative return from send or receive means failure; the load is then left at -1.
		iRc = oThread.send(sbSendString.toString());
		LOGMSG(5,"CP: ","Result of send, iRc=" + iRc + "\n");

		if (0 <= iRc)
                {
                        iRc = oThread.receive(sbReceivedData);

                        LOGMSG(5,"CP: ","Result of receive, iRc=" + iRc + "\n");
                        if (0 <= iRc)
                        {
                                in = new BufferedReader(new StringReader(sbReceivedData.toString()));

                                try
                                {
                                        // Stops at the first line containing CP-LB-1 or at end of
                                        // data, where sCPData becomes null.
                                        for (sCPData = in.readLine();
                                                (null != sCPData) && (-1 == sCPData.indexOf("CP-LB-1"));
                                                sCPData = in.readLine())
                                        {
                                                // Skip lines until the one containing CP-LB-1
                                        }
                                        LOGMSG(5,"CP: ","sCPData is: <" + sCPData + ">\n");
                                }
                                catch (IOException ioe)
                                {
                                        // Nothing good we can do here
                                }
                                LOGMSG(5,"CP: ","Prepare to analyze results\n");
                                // Checked again because the loop can end on null, or the
                                // IOException path can leave sCPData at some other line.
                                if ((null != sCPData) && (-1 != sCPData.indexOf("CP-LB-1")))
                                {
                                        LOGMSG(5,"CP: ","Data available for parsing\n");
                                        // Both slash and space act as separators, so "CP-LB-1 0/1
                                        // 25/100" splits into five tokens.
                                        tokens = new StringTokenizer(sCPData, "/ ");
                                        LOGMSG(5,"CP: ", "Tokens from CP: " + tokens.countTokens() + "\n");

					// Fewer than five tokens leaves the load at -1, because the four numbers after
					// the marker cannot all be read.
					if (5 <= tokens.countTokens())
					{
						String sCheckString = new String(tokens.nextToken());
						LOGMSG(5,"CP: ","Token1=" + sCheckString);
						if (sCheckString.equals("CP-LB-1"))
						{
							LOGMSG(5,"CP: ", "Got back expected string from CP.\n");
							iCPReloadingCache = CMN_Utilities.StringToInt(tokens.nextToken());
							LOGMSG(5,"CP: ","iCPReloadingCache=" + iCPReloadingCache + "\n");
							iCPGarbageCollection = CMN_Utilities.StringToInt(tokens.nextToken());
							LOGMSG(5,"CP: ","iCPGarbageCollection=" + iCPGarbageCollection + "\n");
							iCPCurrentThreads = CMN_Utilities.StringToInt(tokens.nextToken());
							LOGMSG(5,"CP: ", "iCPCurrentThreads=" + iCPCurrentThreads + "\n");

							iCPMaxThreads = CMN_Utilities.StringToInt(tokens.nextToken());
							LOGMSG(5,"CP: ","iCPMaxThreads=" + iCPMaxThreads + "\n");

							// Both flags must be 0 or 1, and current threads may not exceed max
							// threads; anything else gives -1.
							if(	(0 != iCPReloadingCache  && 1 != iCPReloadingCache) ||
								(iCPCurrentThreads > iCPMaxThreads) ||
								(0 > iCPCurrentThreads && 0 > iCPMaxThreads) || (0 == iCPMaxThreads) ||
								(0 != iCPGarbageCollection && 1 != iCPGarbageCollection)
							)
							{
								iLoad = -1;
							}
							else
							{
								// Now let's do our calculations.  Magic numbers all over the place.  We will assume cahce reload and garbage collection take up 20% of available threads if in process.
								// and the load will report 1000 if the ((percentage of avaiable threads + their 20% contribution) is over 100%
								int iCalcCurrentThreads = iCPCurrentThreads;
								if (iCPReloadingCache == 1)
								{
									LOGMSG(5,"CP: ","Reloading cache.\n");
									// Each active background task adds a fifth of max threads, so
									// with max 100 a cache reload adds 20.
									iCalcCurrentThreads = iCalcCurrentThreads + (iCPMaxThreads / 5);
								}
								if (iCPGarbageCollection == 1)
								{
									LOGMSG(5,"CP: ","Doing garbage collection.\n");
									iCalcCurrentThreads = iCalcCurrentThreads + (iCPMaxThreads / 5);
								}
								// Example: current 70, max 100, with reload and garbage collection
								// both active gives 70+20+20=110, so the load is 1000.
								if (iCalcCurrentThreads > iCPMaxThreads)
								{
									LOGMSG(5,"CP: ","Setting iLoad to 1000\n");
									iLoad = 1000;
								}
								else
								{
									// The load uses the real thread count without the added
									// fifths. Example: 25 of 100 threads gives 250, and below 10
									// it is raised to 10.
									iLoad = (iCPCurrentThreads * 1000) / iCPMaxThreads;

									/* Set minimum return value now */

									if (iLoad < 10)
										iLoad = 10;
 
									LOGMSG(5,"CP: ","iLoad calculated: " + iLoad + "\n");
								}
							}
						}
						else
						{
							LOGMSG(5,"CP: ","Did not get back expected string from CP so am setting load to -1.\n");
							iLoad = -1;
						}
					}
				}
			}
		}
		return iLoad;
	}
}

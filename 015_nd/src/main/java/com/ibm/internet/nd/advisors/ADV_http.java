package com.ibm.internet.nd.advisors;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.server.SRV_ConfigServer;

/**
 * Class used for HTTP advisor processing
 */
public class ADV_http extends ADV_Base implements ADV_MethodInterface,
													 ADV_AdvisorVersionInterface
{
	/** Advisor name for HTTP advisor */
	static final String ADV_HTTP_NAME              = "Http";

	/** Advisor on port for HTTP advisor */
	static final int    ADV_HTTP_DEF_ADV_ON_PORT   = 80;

	/** Advisor default interval for HTTP advisor */
	static final int    ADV_HTTP_DEF_INTERVAL      = 7;

	/** Advisor command constants for HTTP */
	static final String ADV_IPC_HEAD               = "HEAD / HTTP/1.0";
	static final String ADV_IPC_HEAD_HOST          = "\r\nHost: ";
	static final String ADV_IPC_HEAD_END           = "\r\nAccept: */*\r\nUser-Agent: IBM_Load_Balancer_HTTP_Advisor\r\n\r\n";

	/**
	 * Constructor method
	 */
	public ADV_http()
	{
		super(ADV_HTTP_NAME,
			  VERSION,
			  ADV_HTTP_DEF_ADV_ON_PORT,
			  ADV_HTTP_DEF_INTERVAL,
			  "",
			  false);
		setAdvisor(this);
	}

	/**
	 * This method is called after the member variable have had their defaults
	 * set and any advisor specific member variables had default values set.
	 * Any user overrides on the variables will already have happened or not.
	 */
	public void ADV_AdvisorInitialize()
	{
	}

	/** This method is called after a connection has been established.
	 *
	 * @param  iPortNumber int
	 * @param  oThread     ADV_Thread
	 * @return int
	 */
	public int getLoad(int iPortNumber, ADV_Thread oThread)
	{
		int       iLoad       = -1;
		CMNServer oServer     = null;
		CMNPort   serverPort  = null;
		StringBuffer    sbResponse  = null;
		CMNCluster cluster = null;

		// In SSR mode a fixed HEAD request is sent; otherwise the request configured on the server
		// is used.
		if (SRV_ConfigServer.modeSSR())
		{
			/*
			 * Send a HEAD / HTTP/1.0 command
			 */
			int iResult = oThread.send(ADV_IPC_HEAD +
								   ADV_IPC_HEAD_HOST +
								   oThread.getCurrentServer() +
								   ADV_IPC_HEAD_END);

			if (iResult >= 0)
			{
				/*
				 * Being called in the context of this method means that the ADV_Thread
			  	 * connected to the backlended server.
			  	 *
			  	 * Receive the reply (banner) from the backlended server
				 */
				iResult = oThread.receive(new StringBuffer(""));
				if (iResult >= 0)
				{
					iLoad = 0;
				}
			}
		}
		else
		{
			cluster = SRV_ConfigServer.TheExecutor.SelectCluster(oThread.getCurrentCluster());

			if (cluster != null)
			{
			  	serverPort = cluster.SelectPort(oThread.getCurrentPort());
				if (null != serverPort)
				{
				   	oServer = serverPort.SelectServer(oThread.getCurrentServer());
				   	if (oServer != null)
				   	{
						int iResult;
						StringBuffer sbData   = new StringBuffer("");
						StringBuffer sbPartialData = new StringBuffer("");
						sbResponse = new StringBuffer(oServer.getAdvisorRequest());

						// Turns literal backslash-r-backslash-n sequences in the configured
						// request into real CRLF, four characters into two.
						int index = sbResponse.toString().indexOf("\\r\\n");

						while (index != -1)
						{
							sbResponse = sbResponse.replace(index, index+4, "\r\n");
							index = sbResponse.toString().indexOf("\\r\\n");
						}

						// Adds our own Host header only when the configured request has none, so
						// the header is never sent twice.
						if (sbResponse.toString().toLowerCase().contains("host:"))
						{
							oThread.send(sbResponse +
											 ADV_IPC_HEAD_END);
						}
						else
						{
							oThread.send(sbResponse +
								     ADV_IPC_HEAD_HOST +
                                     		             oServer.getServerKey() +
                                     		             ADV_IPC_HEAD_END);
						}

						sbData = new StringBuffer("");
						iResult = oThread.receive(sbData);
						if (iResult >=0)
						{

							String recStr = new String(oServer.getAdvisorResponse());
							// An empty expected response means any successful receive counts as
							// load 0.
							if (recStr.equals(""))
							{
								iLoad = 0;
							}
							else
							{
								LOGMSG(3, "HTTP", "AdvisorResponse string : " + recStr);
								LOGMSG(3, "HTTP", "ReceivedData string : " +  sbData.toString());

								if (0 <= sbData.toString().indexOf(recStr))
								{
									iLoad = 0;
								}
								else
								{
									// If the expected text is missing and the body has already
									// ended or no data came back, -99 is returned.
									if ((0 <= sbData.toString().toLowerCase().indexOf("</body>")) ||
										(0 <= sbData.toString().toLowerCase().indexOf("</html>")) ||
										(sbData.toString().length() <= 0))
										/*
										 * Looking at the end of the data stream
										 * a '</body> or '</html>' or nothinig is received.
										 * At this point the receive loop will be aborted.
										 */
										return(-99);
									else
									{
										sbPartialData = sbData;
										sbData = new StringBuffer("");
										String temp = null;

										while ((iResult = oThread.receive(sbData)) >= 0)
										{
											// Chunks are joined so the expected text is still
											// found when it is split across two receives.
											sbPartialData = new StringBuffer(sbPartialData.toString() + sbData.toString());
											temp = new String(sbPartialData.toString());

											LOGMSG(3, "HTTP", "ReceivedData string : " +  temp);

											if (0 <= temp.indexOf(recStr))
											{
										       	     	iLoad = 0;
						       	      	       		break;
											}
											else
											{
												if ((0 <= temp.toLowerCase().indexOf("</body>")) ||
													(0 <= temp.toLowerCase().indexOf("</html>")) ||
													(sbData.toString().length() <= 0))
												return(-99); 	//abort receive loop
												else
													sbData = new StringBuffer("");
											}
										}

									}
								}
					       	     	}
						}
				   	}
				}
			}
		}
		// Stays -1 if the cluster, port or server lookup fails, or if a receive fails.
		return iLoad;
	}
}

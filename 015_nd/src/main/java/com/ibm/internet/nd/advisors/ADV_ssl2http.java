/*
 * Probes a server by one of two paths chosen on each call. The cluster, port and server are looked
 * up again in the live executor configuration every time, so changes made after start-up apply,
 * and a failed lookup returns -1. For protocol value 2 it writes the fixed hello bytes on the
 * advisor socket and counts any reply as success. Otherwise it sends the server's configured
 * request through the thread context and looks for the configured response text, reading more
 * chunks until the text appears, the page ends or a read comes back empty.
 */
package com.ibm.internet.nd.advisors;

import com.ibm.internet.nd.common.CMNByteArrayWrapper;
import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.server.SRV_ConfigServer;

public class
ADV_ssl2http
extends ADV_Base
implements ADV_MethodInterface,ADV_AdvisorVersionInterface
{
    static final String		ADV_SSL2HTTP_NAME		= "Ssl2Http";
    static final int		ADV_SSL2HTTP_DEF_ADV_ON_PORT	= 443;
    static final int		ADV_SSL2HTTP_DEF_INTERVAL	= 7;
    
    static final String ADV_IPC_HEAD = "HEAD / HTTP/1.0\r\nAccept: */*\r\n"
                                     + "User-Agent: IBM_Load_Balancer_HTTP_Advisor\r\n\r\n";
    /**
     * Appended after the configured request. Its leading CRLF ends the request line and its
     * trailing blank line ends the headers, so the configured text supplies the request line plus
     * any extra headers joined by escaped line breaks.
     */
    static final String
   ADV_IPC_HEAD_END = "\r\nAccept: */*\r\nUser-Agent: IBM_Load_Balancer_HTTP_Advisor\r\n\r\n";

    /**
     * Written unchanged on the protocol-2 path; the reply is never compared with it.
     */
    public static final byte abClientHello[] = {
	(byte) 128, (byte)  28, // Message length
	(byte)   1,(byte)    3, // Client hello, SSL version hi
	(byte)   0,(byte)    0, // SSL version low, cipher spec length hi
	(byte)   3,(byte)    0, // cipher spec length lo, session ID length hi
	(byte)   0,(byte)    0, // session ID length lo, challenge length hi
	(byte)  16,(byte)    0, // challenge length lo, cipher spec
	(byte)   0,(byte)    3,
	(byte)  26,(byte) 0xFC, // Challenge
	(byte) 0xE5,(byte) 0x20,
	(byte) 0xFD,(byte) 0x3A,
	(byte) 0x3C,(byte)   24,
	(byte) 0xAB,(byte) 0x67,
	(byte) 0xB0,(byte)   82,
	(byte) 0xB1,(byte)   29,
	(byte)  85,(byte)   68
    };
   
    public
    ADV_ssl2http()
    {
	super(ADV_SSL2HTTP_NAME," Version: 08.05.05.10 - 07/11/2016-17:30:52-CDT",ADV_SSL2HTTP_DEF_ADV_ON_PORT,ADV_SSL2HTTP_DEF_INTERVAL,"",false);
	setAdvisor(this);
    }
    
    public void
    ADV_AdvisorInitialize()
    {
	
    }
    
    public int
    getLoad(int fd, ADV_Thread context)
    {
	    // Stays -1 when any configuration lookup misses or when the first receive on the request
	    // path fails.
	    int rc=-1; /* Default to failure. */
	    CMNCluster mycluster = null;
	    CMNPort myport = null;
	    CMNServer myserver = null;
	    StringBuffer advreq;
	    String advresp;
	
	    StringBuffer ReceivedData = new StringBuffer("");
	    StringBuffer SavedData = new StringBuffer("");
	
	    // Get our cluster/port/server config info for today.
	    // It may be different from our config info when we started!
	    mycluster = SRV_ConfigServer.TheExecutor.SelectCluster(context.getCurrentCluster());
	    if (null != mycluster)
	    {
	        myport = mycluster.SelectPort(  context.getCurrentPort());
	        if (null != myport)
	        {
	            myserver = myport.SelectServer( context.getCurrentServer());
	            if (null != myserver)
	            {
	                if (2 == myserver.getProtocol())
	                {
	                        // SSL server: send a client hello and accept any reply.
	                        fd = context.getAdvisorSocket();
	                        CMNByteArrayWrapper wrap = new CMNByteArrayWrapper(abClientHello);
	
	                        // send client hello
	                        rc = SRV_ConfigServer.socketapi.sendBytes(fd,wrap);
	                        if (0 <= rc)
	                        {
	                            // Only the receive result is checked; even an empty reply with a
	                            // non-negative result counts as success.
	                            rc = context.receive(ReceivedData);
	                            if (0 <= rc)  // any reply counts as success
	                            {
	                                rc = 0;
	                            }
	                            else
	                            {
	                                rc = -1;
	                            }
	                        }
	                        else /* Send client-hello-packet failed. */
	                        {
	                            rc = -1;
	                        }
	                }
	                else
	                {
	                    // Turn escaped "\r\n" sequences in the configured request into real line breaks.
	                    advreq = new StringBuffer(myserver.getAdvisorRequest());
	                    // Each pass searches from the start and swaps one four-character escaped
	                    // pair for a real CRLF, so the loop ends when none remain. For example, a
	                    // configured GET /status followed by the escaped pair and Host: a becomes
	                    // two real lines.
	                    for (int idx = advreq.toString().indexOf("\\r\\n"); idx != -1;
	                         idx = advreq.toString().indexOf("\\r\\n"))
	                    {
	                        advreq = advreq.replace(idx, idx + 4, "\r\n");
	                    }
	                    // The send result is not checked, so a failed send only shows up as a
	                    // failed receive below.
	                    context.send(new StringBuffer().append(advreq).append(ADV_IPC_HEAD_END).toString());
	
	                    if (0 <= context.receive(ReceivedData))
	                    {
	                        advresp = new String(myserver.getAdvisorResponse());
	                        // With no expected response configured, any successful receive passes.
	                        if (advresp.equals(""))
	                        {
	                            rc = 0; // no expected response configured
	                        }
	                        else
	                        {
	                            LOGMSG(3, "HTTP", new StringBuffer().append("AdvisorResponse string : ")
	                                                                .append(advresp).toString());
	                            LOGMSG(3, "HTTP", new StringBuffer().append("ReceivedData string : ")
	                                                                .append(ReceivedData.toString()).toString());
	                            if (0 <= ReceivedData.toString().indexOf(advresp))
	                            {
	                                rc = 0;
	                            }
	                            else
	                            {
	                                // An empty first chunk, or one that already holds a closing
	                                // body or html tag in any letter case, means the page ended
	                                // without the expected text. The method then returns -99,
	                                // which differs from the -1 of a connection failure.
	                                if (0 <= ReceivedData.toString().toLowerCase().indexOf("</body>")
	                                ||  0 <= ReceivedData.toString().toLowerCase().indexOf("</html>")
	                                ||  ReceivedData.toString().length() <= 0)
	                                {
	                                    return -99;
	                                }
	
	                                // Keep reading until the expected response or the end of the page arrives.
	                                SavedData = ReceivedData;
	                                // Each round uses a fresh buffer; a negative receive ends the
	                                // loop, and the method falls through to return -1.
	                                for (StringBuffer MoreData = new StringBuffer("");
	                                     0 <= context.receive(MoreData);
	                                     MoreData = new StringBuffer(""))
	                                {
	                                    // Matching runs on the accumulated text, so an expected
	                                    // string split across chunks is still found. For example,
	                                    // expecting OK 200 with chunks '...OK' and ' 200...'
	                                    // succeeds on the second chunk.
	                                    SavedData = new StringBuffer(SavedData.toString() + MoreData.toString());
	                                    LOGMSG(3, "HTTP", new StringBuffer().append("ReceivedData string : ")
	                                                                        .append(SavedData.toString()).toString());
	                                    if (0 <= SavedData.toString().indexOf(advresp))
	                                    {
	                                        return 0;
	                                    }
	                                    // The empty test looks only at the newest chunk, while the
	                                    // tag tests look at all the text so far.
	                                    if (0 <= SavedData.toString().toLowerCase().indexOf("</body>")
	                                    ||  0 <= SavedData.toString().toLowerCase().indexOf("</html>")
	                                    ||  MoreData.toString().length() <= 0)
	                                    {
	                                        return -99;
	                                    }
	                                }
	                            }
	                        }
	                    }
	                }
	            }
	        } // end if myport != null
	    }
	    return rc; // 0 on success, negative on failure
	
    }
    
}

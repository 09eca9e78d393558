/*
 * Counts a server as up when it sends anything. Nothing is written; any non-negative receive
 * through the thread context, even with no data, gives 0, while a failed receive leaves -1. The fd
 * argument is ignored.
 */
package com.ibm.internet.nd.advisors;

public class
ADV_telnet
extends ADV_Base
implements ADV_MethodInterface,ADV_AdvisorVersionInterface
{
    static final String		ADV_TELNET_NAME            	  = "Telnet";
    static final int		ADV_TELNET_DEF_ADV_ON_PORT 	  = 23;
    static final int		ADV_TELNET_DEF_INTERVAL    	  = 7;
    static final long		ADV_TELNET_SOCK_OPEN_TIMEOUT_MS = 1*1000;
    
    public
    ADV_telnet()
    {
	super(ADV_TELNET_NAME, " Version: 08.05.05.10 - 07/11/2016-17:30:52-CDT", ADV_TELNET_DEF_ADV_ON_PORT,
                ADV_TELNET_DEF_INTERVAL,"",false);
	setAdvisor(this);
    }
    
    public void
    ADV_AdvisorInitialize()
    {
	
    }
    
    
    public int
    getLoad(int fd, ADV_Thread context)
   {
     int rc	   		  = -1;
     StringBuffer ReceivedData    = new StringBuffer("");

     if(context.receive(ReceivedData) >= 0)
       {
          rc = 0;
       }

     return rc;

   }

}

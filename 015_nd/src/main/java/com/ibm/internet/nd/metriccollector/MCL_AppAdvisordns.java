package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.common.CMNByteArrayWrapper;
import com.ibm.internet.nd.server.SRV_ConfigServer;

public class MCL_AppAdvisordns extends MCL_AppAdvisor implements ADV_Interface 
{
    public static final String MCL_ADV_DNS_NAME = "dns";

    // Length-prefixed PTR query for 4.3.2.1.in-addr.arpa
    static public final byte abGenericDnsReq[] =
	{
		0x00, 0x26, 0x6c, 0x57, 0x01, 0x00, 0x00, 0x01,
		0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01, 0x34,
		0x01, 0x33, 0x01, 0x32, 0x01, 0x31, 0x07, 0x69,
		0x6E, 0x2D, 0x61, 0x64, 0x64, 0x72, 0x04, 0x61,
		0x72, 0x70, 0x61, 0x00, 0x00, 0x0C, 0x00, 0x01
	}; // abGenericDnsReq
	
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
		return 18;
		} // getSleepFudgeFactor

    /**
     * MCL_AppAdvisordns - constructor
     */
    public MCL_AppAdvisordns()
        {
            super(" Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT", false);
            _sMCL_Name      = MCL_ADV_DNS_NAME;
        } // MCL_AppAdvisordns

    /**
     * Sends a generic DNS query on the current socket; the load is 0 if
     * the send and a following receive both succeed, -1 otherwise.
     */
    public int getLoad(int iTimeout)
    {
        if (logLevel(5))
        {
            log("MCL_AppAdvisordns.getLoad(" + iTimeout + ").\n");
        }
        // Stays -1 unless both the send and the receive succeed; iTimeout is only logged.
        int iLoad = -1;
        int currentSocket = super.getCurrentSocket();
        
        CMNByteArrayWrapper abbArray =
			new CMNByteArrayWrapper(abGenericDnsReq);

	// Accepts a result of 0 or more, unlike the db2 advisor, which requires more than 0.
	if (SRV_ConfigServer.socketapi.sendBytes(currentSocket, abbArray) >= 0)
	{
		// Any response, invalid or valid counts
		// as load of 0.
		if (super.receive(new StringBuffer("")) >= 0)
                iLoad = 0;
	}

        if (logLevel(5))
        {
            log("MCL_AppAdvisordns.getLoad() returning load of " + iLoad + ".\n");
        }
        return iLoad;

    }

    /**
     * toString override
     */
    @Override
	public String toString()
    {
        return "MCL_AppAdvisordns\n";
    } // toString

  } // MCL_AppAdvisordns

/*
 * Advisor for a DB2 server that only checks whether the server answers. getLoad writes a fixed
 * client hello byte sequence to the advisor's current socket and then waits for any reply. The
 * load is 0 when both the send and the receive return positive counts and -1 otherwise, so the
 * reply's content is never examined.
 */
package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.common.CMNByteArrayWrapper;
import com.ibm.internet.nd.server.SRV_ConfigServer;

public class MCL_AppAdvisordb2 extends MCL_AppAdvisor implements ADV_Interface 
{
    public static final String MCL_ADV_DB2_NAME = "db2";

    static final int    ADV_DB2_DEF_ADV_ON_PORT = 50000;
    static final int    ADV_DB2_DEF_INTERVAL = 7;

    // Client hello sent to the DB2 server
    static public final byte abClientHello[] =
        {
            0x00, 0x72, (byte) 0xD0, 0x01, 0x00, 0x01, 0x00, 0x6c,
            0x10, 0x41, 0x00, 0x1e, 0x11, 0x5e, (byte) 0xc1, (byte) 0xd9,
            0x7d, (byte) 0xe2, 0x40, (byte) 0xc5, (byte) 0xe7, (byte) 0xc5,
            (byte) 0xc3, (byte) 0xe4, (byte) 0xe3, (byte) 0xc9, (byte) 0xd6,
            (byte) 0xd5, 0x40, (byte) 0xe3, (byte) 0xc8, (byte) 0xd9, (byte) 0xc5,
            (byte) 0xc1, (byte) 0xc4, 0x40, (byte) 0xd5, (byte) 0xc1, (byte) 0xd4,
            (byte) 0xc5, 0x00, 0x1d, 0x11, 0x6d, (byte) 0xc1,
            (byte) 0xd9, 0x7d, (byte) 0xe2, 0x40, (byte) 0xe2, (byte) 0xe8, (byte) 0xe2,
            (byte) 0xe3, (byte) 0xc5, (byte) 0xd4, 0x40, (byte) 0xc9, (byte) 0xc4, 0x40,
            (byte) 0xc9, (byte) 0xd5, 0x40, (byte) 0xd5, (byte) 0xc5, (byte) 0xe3,
            (byte) 0xe6, (byte) 0xd6, (byte) 0xd9, (byte) 0xd2, 0x00, 0x18,
            0x14, 0x04, 0x14, 0x03, 0x00, 0x05, 0x24, 0x07,
            0x00, 0x03, 0x24, 0x0f, 0x00, 0x03, 0x14, 0x40,
            0x00, 0x05, 0x14, 0x74, 0x00, 0x05, 0x00, 0x15,
            0x11, 0x47, (byte) 0xe2, (byte) 0xc5, (byte) 0xd9, (byte) 0xe5, (byte) 0xc5, (byte) 0xd9,
            0x40, (byte) 0xc3, (byte) 0xd3, (byte) 0xc1, (byte) 0xe2,
            (byte) 0xe2, 0x40, (byte) 0xd5, (byte) 0xc1, (byte) 0xd4, (byte) 0xc5
        };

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
		return 33;
		} // getSleepFudgeFactor


    /**
     * MCL_AppAdvisordb2 - constructor
     */
    public MCL_AppAdvisordb2()
        {
            super(" Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT", false);
            _sMCL_Name      = MCL_ADV_DB2_NAME;
        } // MCL_AppAdvisordb2

    /**
     * Sends the client hello on the current socket; the load is 0 if
     * the send and a following receive both succeed, -1 otherwise.
     */
    public int getLoad(int iTimeout)
    {
        int iLoad = -1;
        int currentSocket = super.getCurrentSocket();
        // The hello bytes are wrapped for the socket API and written directly to the socket taken
        // from the base class, rather than through the inherited send.
        CMNByteArrayWrapper abbArray =
		new CMNByteArrayWrapper(abClientHello);

	// Both checks need a result greater than 0, so a send or receive that returns 0 fails just
	// like a negative one and the load stays -1.
	if (SRV_ConfigServer.socketapi.sendBytes(currentSocket, abbArray) > 0)
	{
		if (super.receive(new StringBuffer("")) > 0)
		{
			iLoad = 0;
		}
	}

        return iLoad;
	
    } // getLoad

  } // MCL_AppAdvisordb2

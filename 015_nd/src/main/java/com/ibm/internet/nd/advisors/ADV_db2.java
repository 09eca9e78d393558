package com.ibm.internet.nd.advisors;

import com.ibm.internet.nd.common.CMNByteArrayWrapper;
import com.ibm.internet.nd.server.SRV_ConfigServer;

/** Class used for Db2 advisor processing */
public class ADV_db2 extends ADV_Base implements ADV_MethodInterface,
											   ADV_AdvisorVersionInterface
{
	/** Advisor name for db2 advisor */
	static final String ADV_DB2_NAME				   = "DB2";

	/** Advisor on port for db2 advisor */
	static final int    ADV_DB2_DEF_ADV_ON_PORT        = 50000;

	/** Advisor default interval for db2 advisor */
	static final int    ADV_DB2_DEF_INTERVAL		   = 7;		  

	/** Advisor command constants for DB2 */
	public static final byte[] abClientHello = {
			0, 114, -48, 1, 0, 1, 0, 108, 16, 65, 0, 30, 17, 94, -63,
			-39, 125, -30, 64, -59, -25, -59, -61, -28, -29, -55, -42,
			-43, 64, -29, -56, -39, -59, -63, -60, 64, -43, -63, -44,
			-59, 0, 29, 17, 109, -63, -39, 125, -30, 64, -30, -24, -30,
			-29, -59, -44, 64, -55, -60, 64, -55, -43, 64, -43, -59, -29,
			-26, -42, -39, -46, 0, 24, 20, 4, 20, 3, 0, 5, 36, 7, 0, 3,
			36, 15, 0, 3, 20, 64, 0, 5, 20, 116, 0, 5, 0, 21, 17, 71,
			-30, -59, -39, -27, -59, -39, 64, -61, -45, -63, -30, -30,
			64, -43, -63, -44, -59};

	/**
	 * Constructor method
	 */
	public ADV_db2()
	{
		super(ADV_DB2_NAME,
			  VERSION,
			  ADV_DB2_DEF_ADV_ON_PORT,
			  ADV_DB2_DEF_INTERVAL,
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
		int iLoad        = -1;
		int iRc          = -1;
		int iSockid = oThread.getAdvisorSocket();
		// The fixed hello bytes are wrapped and sent raw on the advisor socket, not through
		// oThread.send.
		CMNByteArrayWrapper aw = new CMNByteArrayWrapper(abClientHello);

		iRc = SRV_ConfigServer.socketapi.sendBytes(iSockid, aw);

		// Both the send and the receive must return more than zero, so a zero-length result counts
		// as failure.
		if (iRc > 0)
		{
			iRc = oThread.receive(new StringBuffer(""));
			if (iRc > 0)
			{
				// Load 0 means any reply was received; its content is never checked.
				iLoad = 0;
			}
		}

		return iLoad;
	}
}

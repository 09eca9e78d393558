package com.ibm.internet.nd.advisors;

/** Class used for FTP advisor processing */
public class ADV_ftp extends ADV_Base implements ADV_MethodInterface,
		ADV_AdvisorVersionInterface
{
	/** FTP Advisor Name */
	static final String ADV_FTP_NAME              = "Ftp";

	/** FTP Advisor default advisor on port */
	static final int ADV_FTP_DEF_ADV_ON_PORT      = 21;

	/** FTP Advisor default interval */
	static final int ADV_FTP_DEF_INTERVAL         = 7;

	/** FTP Advisor - Command for starting SYSTEM string from FTP */
	static final String ADV_IPC_SYST              = "SYST" + "\n";

	/**
	 * Constructor method
	 */
	public ADV_ftp()
	{
		super(ADV_FTP_NAME,
				VERSION,
				ADV_FTP_DEF_ADV_ON_PORT,
				ADV_FTP_DEF_INTERVAL,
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
		// A negative return from send or receive leaves the load at -1.
		int iLoad = -1;		// Assume the advisor did not receive the correct response
		int iRc;

		/*
		* Send a SYST command
		*/
		iRc = oThread.send(ADV_IPC_SYST);
		if (iRc >= 0)
		{
			/*
			* Being called in the context of this method means that the ADV_Thread
			* connected to the backlended server.
			*
			* Receive the reply (banner) from the backlended server
			*/
			iRc = oThread.receive(new StringBuffer(""));
			if (iRc >= 0)
			{
				// Any reply at all is accepted; the SYST response text is not checked.
				iLoad = 0;
			}
		}

		return iLoad;
	}
}

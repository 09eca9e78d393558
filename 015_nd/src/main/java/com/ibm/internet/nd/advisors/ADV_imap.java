package com.ibm.internet.nd.advisors;

/** Class used for IMAP advisor processing */
public class ADV_imap extends ADV_Base implements ADV_MethodInterface,
		ADV_AdvisorVersionInterface
{
	/** Name of advisor */
	static final String ADV_IMAP_NAME = "Imap";

	/** Default value of advisor on port */
	static final int    ADV_IMAP_DEF_ADV_ON_PORT = 143;

	/** Default advisor interval */
	static final int    ADV_IMAP_DEF_INTERVAL = 7;

	/** Socket open timeout in Ms */
	static final long   ADV_IMAP_SOCK_OPEN_TIMEOUT_MS = 1000;

	/** IMAP quit string */
	static final String ADV_IMAP_QUIT               = "1 logout" + "\r\n";

	/** IMAP Advisor load prefix */
	final static String PXY_ADV_LOAD_PREFIX = "load=[";

	/** IMAP Advisor load suffix */
	final static String PXY_ADV_LOAD_SUFFIX = "]";


	/**
	 * Constructor method
	 */
	public ADV_imap()
	{
		super(ADV_IMAP_NAME,
				VERSION,
				ADV_IMAP_DEF_ADV_ON_PORT,
				ADV_IMAP_DEF_INTERVAL,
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
		int iLoad = -1;
		int iRc;
		int iEndLen=0;
		StringBuffer sbReceivedData = new StringBuffer("");

		iRc = oThread.receive(sbReceivedData);
		if (iRc >= 0)
		{
			// Any greeting means load 0; a load=[n] marker overrides this and is held to the range
			// 10 to 10000.
			iLoad = 0;
			String buffer = sbReceivedData.toString();

			// search for the load string within received string
			int indexStart = buffer.indexOf(PXY_ADV_LOAD_PREFIX);

			if (indexStart != -1)
			{
				indexStart += PXY_ADV_LOAD_PREFIX.length();

				// search for closing bracket
				int indexEnd = buffer.indexOf(PXY_ADV_LOAD_SUFFIX, indexStart);

				if (indexEnd != -1)
				{
					// extract the load string
					String sLoad =  buffer.substring(indexStart, indexEnd);

					try
					{
						// A value that is not a number keeps the load at 0 instead of failing.
						iLoad = Integer.parseInt(sLoad);

						if (iLoad < 10)
							iLoad = 10;
						else
							if (iLoad > 10000)
								iLoad = 10000;
						LOGMSG(5,"IMAP", "Extracted load from server, " +
								"returning iLoad=" + iLoad + "\n");
					}
					catch(NumberFormatException nfe)
					{
						LOGMSG(5,"IMAP", "Invalidly formatted load value, " +
								"returning iLoad=" + iLoad + "\n");
					}
				}
			}
		}

		// issue a logout
		oThread.send(ADV_IMAP_QUIT);

		// receive final response
		if (-1 != iLoad)
		{
			// The logout response is read only on success; the next receive then runs only if that
			// one did not return -1.
			iRc = oThread.receive(sbReceivedData);
		}

		// receive final response
		if (-1 != iRc)
		{
			iRc = oThread.receive(sbReceivedData);
		}

		return iLoad;
	}
}

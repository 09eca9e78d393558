package com.ibm.internet.nd.metriccollector;

/**
 * Probes an FTP server by sending SYST; any readable reply counts as up with load 0.
 */
public class MCL_AppAdvisorftp extends MCL_AppAdvisor implements ADV_Interface
{
	// Name of this advisor
	public static final String   MCL_ADV_FTP_NAME = "ftp";

	static final String ADV_IPC_SYST = "SYST\n";

	public MCL_AppAdvisorftp()
	{
		super(" Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT", false);

		// set up the name for logging messages and other uses
		_sMCL_Name = MCL_ADV_FTP_NAME;
	}

	public void ADV_AdvisorInitialize()
	{
	}

	protected int getSleepFudgeFactor()
	{
	    return 18;
	}

	// Sends a request to the server and interprets the response to determine
	// the load. A return value less than zero indicates down.
	public int getLoad(int timeout)
	{
		if (logLevel(5))
			log("MCL_AppAdvisorftp.getLoad(" + timeout + ").\n");

		// Assume down
		int nLoad = 0, sendresult;
		nLoad = -1;

		// Send the request
		sendresult = super.send(ADV_IPC_SYST);
		// A failed send skips the read, so the load stays -1 (down).
		if (sendresult >= 0)
		{
			StringBuffer _buff = new StringBuffer("");
			// The reply content is not checked; only the result of the read matters.
			int recvresult = super.receive(_buff);
			// if the read was successful we are assumed alive
			if (recvresult >= 0)
				nLoad = 0;
		}

		if (logLevel(5))
			log("MCL_AppAdvisorftp.getLoad() returning load of " + nLoad + ".\n");

		// Return the load to the caller
		return nLoad;
	}

	public String toString()
	{
		return "MCL_AppAdvisorftp\n";
	}

}

package com.ibm.internet.nd.advisors;

/**
 * Class used for Connect advisor processing
 */
public class ADV_connect extends ADV_Base implements ADV_MethodInterface,
													 ADV_AdvisorVersionInterface
{
	/** Advisor name for connect advisor */
	static final String ADV_CONNECT_NAME            = "Connect";

	/** Advisor on port for connect advisor */
	static final int    ADV_CONNECT_DEF_ADV_ON_PORT = 12345;

	/** Advisor default interval for connect advisor */
	static final int    ADV_CONNECT_DEF_INTERVAL    = 7;

	/**
	 * Constructor method
	 */
	public ADV_connect()
	{
		// Uses the same base setup as the other advisors: name, version, default port and
		// interval.
		super(ADV_CONNECT_NAME,
			  VERSION,
			  ADV_CONNECT_DEF_ADV_ON_PORT,
			  ADV_CONNECT_DEF_INTERVAL,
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

	/**
	* This method is called after a connection has been established.
	*
	* @param  iPortNumber int
	* @param  oThread     ADV_Thread
	* @return int
	*/
	public int getLoad(int iPortNumber, ADV_Thread oThread)
	{
		// Getting here means the connection was made, so any successful connect counts as load 0.
		return 0;
	}
}

package com.ibm.internet.nd.metriccollector;

public class MCL_AppAdvisorconnect extends MCL_AppAdvisor implements ADV_Interface 
{
    public static final String MCL_ADV_CONNECT_NAME           = "connect";

    static final int    ADV_CONNECT_DEF_ADV_ON_PORT = 12345;
    static final int    ADV_CONNECT_DEF_INTERVAL = 7;

    /**
     * MCL_AppAdvisorconnect - constructor
     */
    public MCL_AppAdvisorconnect()
        {
            // The build stamp is passed to the base advisor constructor along with false.
            super(" Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT", false);
            _sMCL_Name      = MCL_ADV_CONNECT_NAME;
        } // MCL_AppAdvisorconnect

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
		return 37;
		} // getSleepFudgeFactor

    /**
     * getLoad - Always reports a load of 0.
     */
    public int getLoad(int iTimeout)
    {
	// Ignores iTimeout, sends nothing and reads nothing, so every call reports 0.
	int iLoad = 0;
        return iLoad;
    }

} // MCL_AppAdvisorconnect

package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.consultant.CSL_Target;
import com.ibm.internet.nd.consultant.CSL_TargetSet;

/**
 * Probes an HTTP server with a HEAD request or the metric's own request, and can require a
 * response string in the reply.
 */
public class MCL_AppAdvisorhttp extends MCL_AppAdvisor implements ADV_Interface
{

	// Name of this advisor; also the metric name used to look up
	// the request and response strings

    public static final String MCL_ADV_HTTP_NAME = "http";

	// The default request is sent if the metric has no request string;
	// otherwise the request string is followed by the header ending

	static final String   MCL_ADV_IPC_HEAD = "HEAD / HTTP/1.0\r\nAccept: */*\r\nUser-Agent: IBM_Load_Balancer_HTTP_Advisor\r\n\r\n";
	/**
	 * Appended after a custom request line, so the request string should hold only the request
	 * line and any extra headers.
	 */
	static final String   MCL_ADV_IPC_HEAD_END = "\r\nAccept: */*\r\nUser-Agent: IBM_Load_Balancer_HTTP_Advisor\r\n\r\n";
	
	
	public MCL_AppAdvisorhttp()
	{
		super(" Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT", false);
		
		// set up the name for logging messages and other uses
		_sMCL_Name = MCL_ADV_HTTP_NAME;
	}

	public void ADV_AdvisorInitialize()
	{
	}

	public boolean requestAndResponseStrIsApplicable()
	{
		return true;
	}

	protected int getSleepFudgeFactor()
	{
	    return 17;
	}

    /**
     * The key joins address:port, request string and response string, so targets that differ in
     * any of these are kept apart.
     */
    protected String getKeyFor(CSL_TargetSet oTargetSet, CSL_Target oTarget)
    {
        StringBuffer buf = new StringBuffer();
        buf.append(oTarget.getIpAddrPort())
           .append(":")
           .append(oTargetSet.getMetric(MCL_ADV_HTTP_NAME).getRequestString())
           .append(":")
           .append(oTargetSet.getMetric(MCL_ADV_HTTP_NAME).getResponseString());
        return buf.toString();
    }

	// Sends a request to the server and interprets the response to determine
	// the load. A return value less than zero indicates down.
	public int getLoad(int timeout)
	{
		if (logLevel(5))
			log("MCL_AppAdvisorhttp.getLoad(" + timeout + ").\n");

		// Assume down
		int nLoad = 0, sendresult;
		nLoad = -1;

		// Use the custom request string from the metric, if set
		String request = "";
		StringBuffer _buff =
			new StringBuffer (_oTargetSet.getMetric("http").getRequestString());
		if (0 < _buff.length())
		{

			// turn literal "\r\n" sequences into real line breaks
			int ndx = _buff.toString().indexOf("\\r\\n");
			while (ndx != -1)
			{
				_buff = _buff.replace(ndx, ndx + 4, "\r\n");
				ndx = _buff.toString().indexOf("\\r\\n");	
			}

			request = _buff.toString() + MCL_ADV_IPC_HEAD_END;
		}
		else
			request = MCL_ADV_IPC_HEAD;

		if (logLevel(5))
			log("MCL_AppAdvisorhttp.getLoad() sending request: " + request + ".\n");

		// Send the request
		sendresult = super.send(request);

		_buff = new StringBuffer("");
		// The read happens even if the send failed; the send result is never checked.
		int recvresult = super.receive(_buff);

        if (recvresult >= 0)
        {
            // if the read was successful we are assumed alive
            nLoad = 0;
            
            String sCtName =
                new String (_oTargetSet.getMetric("http").getResponseString());
            // An empty response string means any successful read marks the server up.
            if (sCtName.equals(""))
            {
                // ok to proceed with successful connect
                nLoad = 0;
            }
            else if (0 <= _buff.toString().indexOf(sCtName))
            {
                nLoad = 0; // found specified response string
            }
            else
            {
                nLoad = -1; // response string not found
            }
        }

		if (logLevel(5))
			log("MCL_AppAdvisorhttp.getLoad() returning load of " + nLoad + ".\n");

		// Return the load to the caller
		return nLoad;
	}

	public String toString()
	{
		return "MCL_AppAdvisorhttp, _sMCL_Name=" + _sMCL_Name + "\n";
	}

}

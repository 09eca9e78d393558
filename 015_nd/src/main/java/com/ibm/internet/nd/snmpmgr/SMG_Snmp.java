package com.ibm.internet.nd.snmpmgr;

import com.ibm.internet.nd.manager.MGR_Utilities;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Wraps one SNMP session to a host; if opening the session fails, session stays null and later
 * calls return failure results instead of using it.
 */
public class SMG_Snmp
{
	private SMG_SnmpSession session;
	private long ctime;
	
	public static final int DEFAULT_RETRIES = 0;
	public static final int DEFAULT_TIMEOUT = 1000;

	/**
	*	Constructs an Snmp object.
	*	@param	p_hostname	host to talk to
	*	@param	p_port	port of the host
	*	@param	p_timeout timeout for connection attempts
	*	@param	readcommunity	read community string
	*/
	public SMG_Snmp( String p_hostname, int p_port, int p_timeout, String readcommunity )
	{
		try {
			// The V1 API is initialized before opening, so the session can use it; a failure here
			// skips the open and is only logged.
			SMG_SnmpV1API.initialize( true );
			session = SMG_SnmpSession.open( p_hostname, readcommunity, SMG_SnmpSession.DEFAULT_SET_COMM, DEFAULT_RETRIES, p_timeout, p_port );
		} catch (Exception e) {
			MGR_Utilities.LOGMSG( 1, "SMG", "Unable to open session to "+p_hostname);
		}
	}

	/**
	*	Constructs an Snmp object.
	*	@param	p_hostname	host to talk to
	*	@param	readcommunity	read community string
	*/
	public SMG_Snmp( String p_hostname, String readcommunity )
	{
		try {
			SMG_SnmpV1API.initialize( true );
			session = SMG_SnmpSession.open( p_hostname, readcommunity );
		} catch (Exception e) {
			MGR_Utilities.LOGMSG( 1, "SMG", "Unable to open session to "+p_hostname);
		}
	}
	
	public long getActiveConnections( String hostname )
	{
		if (session == null) return -1;
		SMG_SnmpPDU pdu = session.makePDU();
		// Operation 0 is the plain single-value request; the reply is read by GetSingleValue.
		pdu.operation = 0;

		String webAdaptorOID = new String( "1.3.6.1.4.1.2467.1.15.2.1.20." );
		// The host name is appended as-is after the trailing dot, so it must already be in
		// OID-suffix form.
		pdu.addVarBind( webAdaptorOID + hostname );
		pdu = session.send( pdu );
		// Returns the value, or a negative code: -1 error status, -2 more than one varbind, -3
		// unsupported type.
		return GetSingleValue( pdu );
	}

    public Hashtable getNewConnections()
    {
		Hashtable connectionCounts = new Hashtable();
		if (session == null) return connectionCounts;
		int errStat = 0;
		// The walk starts at column 4 and stops once a returned OID sorts past column 5's base, so
		// only column 4 rows are summed.
		SMG_OID startOID = new SMG_OID("1.3.6.1.4.1.2467.1.18.2.1.4");
		SMG_OID endOID = new SMG_OID("1.3.6.1.4.1.2467.1.18.2.1.5");
		SMG_SnmpPDU pdu = new SMG_SnmpPDU();

		pdu.addVarBind( startOID );
		// walk the table with GETNEXT requests until the end oid is passed
		while(true)
		{
			// errStat is never changed, so every request reuses request id 0.
			pdu.requestId = errStat;
			// Operation 1 is a GETNEXT; set on every pass because pdu is replaced by the previous
			// reply.
			pdu.operation = 1;
			SMG_SnmpPDU resPDU;
			try
			{
				resPDU = session.send( pdu );
			}
			catch (Exception e)
			{
				MGR_Utilities.LOGMSG( 1, "SMG", "Error sending: "+e.getMessage());
				// A send failure returns the partial totals gathered so far rather than throwing.
				return connectionCounts;
			}
			if (resPDU.errorStatus != 0)
			{
				// Error status 2 marks the end of the walk; any other error is logged and also
				// ends it, keeping the totals.
				if (resPDU.errorStatus == 2)	
				{
					// we have reached the end of the tree
					break;
				}
				else
				{
					MGR_Utilities.LOGMSG( 1, "SMG", "\nReceived errored pdu: "+resPDU.toString()); 
					break;
				}
			}
			else
			{
				SMG_SnmpVarBind vb=resPDU.firstVarBind();
				SMG_OID oid = vb.getOID(); 
				if (endOID != null && endOID.compareTo(oid) < 0)
				{
					break;
				}
				else
				{
					if (resPDU.varBindListSize() > 1)
					{
						MGR_Utilities.LOGMSG( 1, "SMG", "****************** Received more than 1 varbind");
						MGR_Utilities.LOGMSG( 1, "SMG", "Sent:"+pdu.toString());
						MGR_Utilities.LOGMSG( 1, "SMG", "Received:"+resPDU.toString());
					}
					Serializable value = vb.getVar();
					String oidString = vb.getOID().toString();
					// Rows sharing the same last name are summed into one entry, e.g. values 3 and
					// 4 under the same name give 7.
					Long previousCount = (Long)connectionCounts.get(GetKey(oidString));
					if(previousCount == null) previousCount = new Long(0);
					// Assumes each value is an Integer; any other type throws ClassCastException.
					Long newValue = new Long(previousCount.longValue() + ((Integer)value).longValue());
					connectionCounts.put(GetKey(oidString), newValue);
				}
			}
			// The reply becomes the next request, so the next GETNEXT continues from the OID just
			// returned.
			pdu = resPDU;
		}
		return connectionCounts;
    }

    // The oid suffix holds three length-prefixed names; the last one is returned.
    private String GetKey(String oid)
    {
        String startOID = new String("1.3.6.1.4.1.2467.1.18.2.1.4.");
        String serverName="";
        // Requires oid to begin with the column 4 prefix; otherwise substring throws or yields
        // wrong tokens.
        String oidRemain = new String(oid.substring(startOID.length()));
        StringTokenizer st = new StringTokenizer(oidRemain, ".");
        for (int j=1; j <= 3; j++)
        {
            serverName = "";
            long segNameSize = Long.parseLong(st.nextToken());
            for (int i=1; i <= segNameSize; i++)
            {
                int segLet = new Integer(st.nextToken()).intValue();
                serverName += (char)segLet;
            }
        }
        return serverName;
    }


	private long GetSingleValue(SMG_SnmpPDU resPDU)
	{
		if(resPDU.errorStatus == 0)
        {
			if(resPDU.varBindListSize() > 1)
				return -2;
			else
			{
				SMG_SnmpVarBind vb=resPDU.varBindAt(0);
				SMG_OID oid=vb.getOID();
				Serializable value=vb.getVar();

				if(value instanceof SMG_Counter)
				{
					MGR_Utilities.LOGMSG( 3, "SMG", "Counter oid");
					// Counter and Counter64 values are not read; fixed codes 2 and 4 are returned
					// in their place.
					return 2;
				}
				else	if(value instanceof Integer)
				{
					return ((Integer) value).longValue();
				}
				else	if(value instanceof SMG_TimeTicks)
				{
					return ((SMG_TimeTicks) value).getValue();
				}
				else	if(value instanceof SMG_Counter64)
				{
					MGR_Utilities.LOGMSG( 3, "SMG", "Counter64 oid");
					return 4;
				}
				else
					return -3;

			}
		}
		return -1;
	}


	/**
	 *	close
	 *	Closes the session and terminates the SNMP API.
	 */
	public void close()
	{
		if (session != null) session.close();
		// Terminates the API for the whole process, not just this session.
		SMG_SnmpAPI.terminate();
	}

}

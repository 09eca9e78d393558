package com.ibm.internet.nd.snmpmgr;

/**
 * Static entry points that apply defaults before initializing the shared V1 API once.
 */
public class SMG_SnmpAPI extends SMG_SnmpV1API
{
	static int unknownEngineIds = 0;
	static int inAsnParseErrors = 0;
	static int unknownUserNames = 0;


	private SMG_SnmpAPI()
	{
	}
/**
 * Initializes with the given user name and the default port 7777.
 */
	static public synchronized void initialize(String user) throws SMG_SnmpSocketException, Exception
	{
		// The user name, engine id and port are accepted but not passed on; only initialize(false)
		// is called.
		initialize( user, null, 7777 );
	}
/**
 * Initializes with default values and port 7777.
 */
	static public synchronized void initialize() throws SMG_SnmpSocketException, Exception
	{
		initialize( "", null, 7777 );
	}

/**
 * Initializes with the given udp port.
 */
	static public synchronized void initialize(int lisUdpPort) throws SMG_SnmpSocketException, Exception
	{
		initialize( "", null, lisUdpPort );
    }
/**
* Initializes with the given local engine id and the default port 7777.
*/
	static public synchronized void initialize(byte[] localEngineId) throws SMG_SnmpSocketException, Exception
	{
		initialize( "", localEngineId, 7777 );
	}
/**
*	Initializes the Snmp V1 API package once; later calls return
*	immediately while it is initialized.
*/
	static public synchronized void initialize(String userName, byte[] localEngineId, int lisUdpPort )
		throws SMG_SnmpSocketException, Exception
	{
		// The flag is set only after initialize(false) returns, so a failed attempt can be
		// retried.
		if (initialized)
			return;
		initialize( false );
		initialized = true;
	}
}

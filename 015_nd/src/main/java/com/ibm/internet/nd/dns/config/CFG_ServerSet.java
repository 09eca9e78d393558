package com.ibm.internet.nd.dns.config;

import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.dns.DNS_Interface;
import com.ibm.internet.nd.dns.nameserver.DNS_Connection;
import com.ibm.internet.nd.dns.proximity.PRX_Cache;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A weighted set of server nodes belonging to a site name or to a rule.
 *
 * A server with a weight of 0 or less counts as down. The set is treated
 * as down when all of its servers are down or it holds no servers.
 *
 * Servers are chosen by weighted round robin: a loop count starts at the
 * maximum weight and is decremented each time the walk wraps around the
 * end of the list; only servers whose weight is at least the current loop
 * count are picked.
 */
public class CFG_ServerSet implements CMN_Interface, DNS_Interface {

	private CFG_SiteName _mySiteName;

	/** The owning rule, or null when the set belongs directly to the site name */

	private CFG_Rule _myRule; 


	private int _iNumNodesDown;

	private Vector _vServerVector;

	private PRX_Cache _ClientCache;

	private int _iNextLoginNodeIndex;

	private boolean _bAllZero;

	private int _iMaxWeight;

	private int _iLoopCount;

	public int getNumServers()
	{
		return _vServerVector.size();
	}

	public int getNumDownServers()
	{
		return _iNumNodesDown;
	}

	public boolean areAllServersZero()
	{
		return _bAllZero;
	}

	public PRX_Cache getClientCache()
	{
		return _ClientCache;
	}

	/**
	 * Create a new CFG_ServerSet object with a given name
	 */
	public CFG_ServerSet(CFG_SiteName aName)
	{
		_mySiteName = aName;
		_myRule = null;
		_iNumNodesDown = 0;
		// -1 marks that no next server is due; the round robin walk treats it as a wrap to the
		// front.
		_iNextLoginNodeIndex = -1;
		_bAllZero = true;
		_iMaxWeight = 0;
		// A maximum weight of at least 1 keeps the loop count positive before any server is
		// inserted.
		if (0==_iMaxWeight)
			_iMaxWeight=1;
		_iLoopCount = _iMaxWeight;
		_vServerVector = new Vector();
		_ClientCache = new PRX_Cache(_vServerVector);
	}

	/**
	 * Create a new CFG_ServerSet object with a given parent rule
	 */
	public CFG_ServerSet(CFG_Rule aRule)
	{
		_mySiteName = aRule.getSite();
		_myRule = aRule;
		_iNumNodesDown = 0;
		_iNextLoginNodeIndex = -1;
		_bAllZero = true;
		_iMaxWeight = 0;
		if (0==_iMaxWeight)
			_iMaxWeight=1;
		_iLoopCount = _iMaxWeight;
		_vServerVector = new Vector();
		_ClientCache = new PRX_Cache(_vServerVector);
	}

	/**
	 * Return an Enumeration of the servers in the set
	 */
	public Enumeration elements()
	{
		return _vServerVector.elements();
	}

	/**
	 * Return true if the set is empty
	 */
	public boolean isEmpty()
	{
		return _vServerVector.isEmpty();
	}

	/**
	 * Return the server at a given index
	 */
	public CFG_Server elementAt(int anIndex) 
	{
		return (CFG_Server)_vServerVector.elementAt(anIndex);
	}

	/**
	 * Return the index of a server
	 * @return int - index of server, <0 for failure
	 */
	public int indexOf(CFG_Server aCfgServer)
	{
		return _vServerVector.indexOf(aCfgServer);
	}

	/**
	 * Clone and return the internal vector of servers
	 */
	public Vector getServerVector()
	{
		// Callers get a shallow copy, so adding or removing entries in it does not change the set.
		return (Vector) _vServerVector.clone();
	}

	/**
	 * Locate and return a specified server by its address
	 */
	public CFG_Server findServer(String anAddress)
	{
		CFG_Server testServer;
		for (int i=0; i < _vServerVector.size(); i++)
		{
			testServer = (CFG_Server)_vServerVector.elementAt(i);
			if (anAddress.equals(testServer.getAddress()))
				return testServer;
		}
		return (CFG_Server)null;
	}

	/**
	 * Return an enumeration of servers specified by <tt>addresses</tt>
	 * @param addresses  a String "+" separated list of server addresses, or ":" for all servers
	 */
	public Enumeration getServers(String addresses)
	{
		Vector testVector = new Vector();
		// ":" returns every server; otherwise each "+" separated address is looked up and unknown
		// addresses are silently skipped, so the result may be empty.
		StringTokenizer testToken = new StringTokenizer(addresses, "+", false);
		if (addresses.equals(":"))
			return elements();
		else
		{
			while (testToken.hasMoreTokens() )
			{
				CFG_Server testServer = findServer(testToken.nextToken());
				if (testServer != null)
					testVector.add(testServer);
			}
		}

		return testVector.elements();
	}


	/**
	 * Insert the server into the ServerSet
	 */
	public void insertServer(CFG_Server aCfgServer)
	{
		// A first server makes the set usable, so the walk starts at index 0 instead of -1.
		if (0==_vServerVector.size() )
			_iNextLoginNodeIndex=0;
		_vServerVector.addElement(aCfgServer);
		_ClientCache.addServer(aCfgServer.getCMN_IpAddr().valueOf() );
		setMaxWeight();
	}

	/**
	 * Delete the specified server
	 * @return int - 0 on success, -1 if the server is not in the set
	 */
	public int deleteServer(CFG_Server aCfgServer)
	{
		if (_vServerVector.contains(aCfgServer) )
		{
			int myIndex = _vServerVector.indexOf(aCfgServer);
			// The next index is only kept when a later server than the removed one was due;
			// otherwise it is reset to the front, or to -1 when the set becomes empty.
			if (myIndex == _iNextLoginNodeIndex)
			{
				// Removing the last server that was due next would leave the index past the end,
				// so it wraps to 0.
				if (myIndex+1 == _vServerVector.size() )
				{
					if (_vServerVector.size() == 1)
						_iNextLoginNodeIndex = -1;
					else
						_iNextLoginNodeIndex = 0;
				}
			}
			else
			{
				if( _vServerVector.size() == 1)
					_iNextLoginNodeIndex = -1;
				else
					_iNextLoginNodeIndex = 0;
			}
			_vServerVector.removeElement(aCfgServer);
			_ClientCache.removeServer(aCfgServer.getCMN_IpAddr().valueOf() );
			setMaxWeight();
			return 0;
		}
		else
			return -1;
	}

	/**
	 * Delete the server specified by <tt>aServerAddress</tt>
	 */
	public int deleteServer(String aServerAddress) {
		CFG_Server deleteServer = findServer(aServerAddress);
		if(deleteServer!=null)
			return deleteServer(deleteServer);
		return -1;
	}

	/**
	 * Recompute the maximum weight and the number of down servers;
	 * for a site level set, also recompute the sets of all its rules
	 */
	public void setMaxWeight()
	{
		// set weights up in structure data
		_iMaxWeight=0;
		_iNumNodesDown=0;

		for (int i=0; i< _vServerVector.size(); i++) 
		{
			CFG_Server currentNode = (CFG_Server)_vServerVector.elementAt(i);
			if (0>=currentNode.getWeight()  )
				_iNumNodesDown++;
			if (currentNode.getWeight() > _iMaxWeight)
				_iMaxWeight=currentNode.getWeight();
		}
		// With no positive weight, the maximum falls back to half the site's weight bound, and to
		// at least 1, so the round robin loop count never starts at 0.
		if (0==_iMaxWeight) 
		{
			_iMaxWeight=_mySiteName.getWeightBound()/2;
			if (0==_iMaxWeight)
				_iMaxWeight=1;
			_bAllZero = true;
		}
		else
			_bAllZero=false;
		// A site level set also refreshes every rule's set; a rule's set never recurses, which
		// ends the chain.
		if (null == _myRule) 
		{
			Enumeration allrules = _mySiteName.getRuleSet().elements();
			while (allrules.hasMoreElements()) 
				((CFG_Rule)allrules.nextElement()).getServerSet().setMaxWeight();

		}
	}

	/**
	 * Choose a server using weighted round robin and set it as the answer of the connection
	 * @return int - 0 on success, -1 if no server could be chosen
	 */
	public int chooseServerRoundRobin(DNS_Connection connection) 
	{
		if (4 <= SRV_ConfigServer.Log.getLogLevel()) 
			SRV_ConfigServer.Log.write(4, "CFGSS: enter chooseServerRoundRobin\n");
			
		if (0 == (_vServerVector).size())
		{
			if (3 <= SRV_ConfigServer.Log.getLogLevel()) 
				SRV_ConfigServer.Log.write(3, "CFGSS: csrr - empty server set; return failure\n");
			return -1;
		}

		// The all-zero flag is recomputed here from the current weights, since weights may change
		// between calls to setMaxWeight.
		for (int loopcount = 0; loopcount < _vServerVector.size(); loopcount++ )
		{
			if ( ((CFG_Server)_vServerVector.elementAt(loopcount)).getWeight() > 0)
			{
				_bAllZero = false;
				break;
			}
			else
				_bAllZero = true;
		}

		// The walk restarts from the saved index and loop count of the previous call, so
		// successive calls continue one weighted round instead of starting over. Example: weights
		// 3,1 give picks 0,0,0,1 across four calls.
		loopcount:
		for (;;)
		{
			if (5 <= SRV_ConfigServer.Log.getLogLevel())
				SRV_ConfigServer.Log.write(5, "CFGSS: csrr - loop count "+_iLoopCount+"\n");
			if (5 <= SRV_ConfigServer.Log.getLogLevel())
				SRV_ConfigServer.Log.write(5, "CFGSS: csrr - next node "+_iNextLoginNodeIndex+"\n");


			if (-1 == _iNextLoginNodeIndex)
			{
				_iNextLoginNodeIndex=0;
				_iLoopCount--;
				if (5 <= SRV_ConfigServer.Log.getLogLevel())
					SRV_ConfigServer.Log.write(5, "CFGSS: csrr - next node is -1; set to "+_iNextLoginNodeIndex+"\n");

				if (5 <= SRV_ConfigServer.Log.getLogLevel())
					SRV_ConfigServer.Log.write(5, "CFGSS: csrr - loop count now (1)"+_iLoopCount+"\n");
				// A loop count reaching 0 starts a new round at the maximum weight; only here is
				// an all-down set detected, so with every weight 0 or less the call fails after at
				// most one full round.
				if (0>=_iLoopCount) 
				{
					_iLoopCount=_iMaxWeight;
					if (5 <= SRV_ConfigServer.Log.getLogLevel())
						SRV_ConfigServer.Log.write(5, "CFGSS: csrr - loop count is 0; set to maxwt "+_iLoopCount+"\n");
					if (_iNumNodesDown == _vServerVector.size() || _bAllZero) 
					{
						if (5 <= SRV_ConfigServer.Log.getLogLevel())
							SRV_ConfigServer.Log.write(5, "CFGSS: csrr - num nodes down "+_iNumNodesDown+"; vector size is "+_vServerVector.size() + "\n");
						if (_bAllZero)
							if (5 <= SRV_ConfigServer.Log.getLogLevel())
								SRV_ConfigServer.Log.write(5, "CFGSS: csrr - bAllZero true\n");
						return -1;
					}
				}
			}

			if (5 <= SRV_ConfigServer.Log.getLogLevel())
				SRV_ConfigServer.Log.write(5, "CFGSS: csrr - getting server at index "+_iNextLoginNodeIndex+"\n");
			// An index past the end, possible after servers are removed, is treated like a wrap so
			// the next pass starts a lower loop count from the front.
			if ( _iNextLoginNodeIndex >= _vServerVector.size())
			{
				if (5 <= SRV_ConfigServer.Log.getLogLevel())
					SRV_ConfigServer.Log.write(5, "CFGSS: Reached end of array; handled\n");
				_iNextLoginNodeIndex=-1;
				continue loopcount;
			}
			else
			{
				CFG_Server serverAtIndex = (CFG_Server)_vServerVector.elementAt(_iNextLoginNodeIndex);
				// A server is a hit while its weight is at least the loop count, so a server of
				// weight w is picked in w of the _iMaxWeight passes of each round.
				if (serverAtIndex.getWeight() >= _iLoopCount)
				{	
					// found a hit
					break loopcount;
				} 
				else
				{ 
					// move on to the next server, wrapping to the front at the end
					if (_vServerVector.size() == _iNextLoginNodeIndex + 1)
					{
						_iNextLoginNodeIndex=-1;
						if (5 <= SRV_ConfigServer.Log.getLogLevel())
							SRV_ConfigServer.Log.write(5, "CFGSS: csrr - move to next server at front "+_iNextLoginNodeIndex+"\n");
					}
					else 
					{
						_iNextLoginNodeIndex++;
						SRV_ConfigServer.Log.write(4, "CFGSS: csrr - move to next server "+_iNextLoginNodeIndex+"\n");
					}
				}
			}
		}

		CFG_Server serverAtIndex = (CFG_Server)_vServerVector.elementAt(_iNextLoginNodeIndex);
		connection.setAnswer(serverAtIndex.getAddress());
		if (5 <= SRV_ConfigServer.Log.getLogLevel() )
			SRV_ConfigServer.Log.write(5, "CFGSS: use server "+serverAtIndex.getAddress()+"\n");
		serverAtIndex.incTotalConnections();

		// The index is advanced past the chosen server so the next call does not pick it again at
		// the same loop count.
		if (_vServerVector.size() == _iNextLoginNodeIndex + 1) 
		{
			// we are incrementing position, but wrapping around the end
			_iNextLoginNodeIndex=-1;
		} 
		else
			_iNextLoginNodeIndex++;
		return 0;
	}
}

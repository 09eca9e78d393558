/*
 * Keeps the manager's table of backend hosts, mapping each server ID to an MGR_HostTE entry that
 * tracks its address, instance count, license handle, quiesced state and server references.
 * addEntry and removeEntry work as a pair. The first add of an ID checks the product license,
 * requests a server license and registers an SNMP row, while later adds only raise the instance
 * count. removeEntry gives the license back and drops the row when the count is down to one.
 * Lookup, quiesce and reference methods act only on IDs already present, and getResponseVector
 * renders the table as localized report lines.
 */
package com.ibm.internet.nd.manager;

import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.dns.config.CFG_Server;
import com.ibm.internet.nd.nls.NLS_Server;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.snmp.SNM_SaInterface;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MGR_HostTable implements CMN_Interface, SNM_SaInterface 
{
    /**
     * Maps server ID strings to MGR_HostTE entries; the key is the server key outside SSR mode and
     * the server address in SSR mode, the same way addServerReference and removeServerReference
     * derive it.
     */
    public Hashtable 	_ht = new Hashtable();
	
    /**
     * a vector of the server IDs of the servers that are currently quiesced
     */
    public Vector getQuiescedVector()
    {
    	Enumeration e;
    	Vector vQuiescedVector = new Vector ();
    	MGR_HostTE te;
    	// Walks every entry without taking the object's lock and collects the IDs whose entry
    	// reports quiesced; an empty table gives an empty vector.
    	for(e = _ht.elements(); e.hasMoreElements();)
    	{
    		te = (MGR_HostTE) e.nextElement();
    		if (te.getQuiesced())
    			vQuiescedVector.addElement(te.getServerID());
    	}
    	return vQuiescedVector;
    }
	
    /**
     * a vector of the server IDs of the servers that are not currently quiesced
     */
    public Vector getNotQuiescedVector()
    {
    	Enumeration e;
    	Vector vNotQuiescedVector = new Vector ();
    	MGR_HostTE te;
    	// The complement of getQuiescedVector, so for an unchanged table every ID lands in exactly
    	// one of the two vectors.
    	for(e = _ht.elements(); e.hasMoreElements();)
    	{
    		te = (MGR_HostTE) e.nextElement();
    		if (!te.getQuiesced())
    			vNotQuiescedVector.addElement(te.getServerID());
    	}
    	return vNotQuiescedVector;
    }
    
    /**
     * Neither field is reassigned in this class, so both getters return these initial values.
     */
    private boolean	_bInitialized = true;
    private String	_sInitError = new String   ("");
	
    public boolean getInitialized (){		return _bInitialized;			}  
	
    public String  getInitError   (){		return _sInitError;				}

    /**
     * Returns the entry's instance count, or 0 together with a logged error when the ID is not in
     * the table.
     */
    public synchronized int 	   getInstances   (String sServerId)
	{	
		int iRetVal = 0;
		if (true == _ht.containsKey(sServerId))
		{
			MGR_HostTE te = (MGR_HostTE) _ht.get(sServerId);
			iRetVal = te.getInstances();
		}
		else
			MGR_Utilities.LOGMSG(0, "HT:  ",
							"Error: tried to get info on a host that is not in\nthe table when an address mapping file is being used.\n" + sServerId );
		return iRetVal;
    } // getInstances
	
    /**
     * An unknown ID is logged and reported as quiesced (true), so a missing host reads the same as
     * an inactive one.
     */
    public synchronized boolean getQuiescedNow(String sServerId)
	{
		boolean bRetVal = true;
		if (true == _ht.containsKey(sServerId))
		{
			MGR_HostTE te = (MGR_HostTE) _ht.get(sServerId);
			bRetVal = te.getQuiescedNow();
		}
		else
			MGR_Utilities.LOGMSG(0, "HT:  ",
							"Error: tried to get info on a host that is not in\nthe table when an address mapping file is being used.\n" + sServerId );
		return bRetVal;
    } // getQuiescedNow
	
    /**
     * Same lookup as getQuiescedNow but reads the entry's quiesced flag; an unknown ID again
     * yields true.
     */
    public synchronized boolean getQuiesced(String sServerId)
	{
		boolean bRetVal = true;
		if (true == _ht.containsKey(sServerId))
		{
			MGR_HostTE te = (MGR_HostTE) _ht.get(sServerId);
			bRetVal = te.getQuiesced();
		}
		else
			MGR_Utilities.LOGMSG(0, "HT:  ",
							"Error: tried to get info on a host that is not in\nthe table when an address mapping file is being used.\n" + sServerId );
		return bRetVal;
    } // getQuiesced
    
    /**
     * Returns 0 after handing the reference count to the entry, or -1 without logging when the ID
     * is unknown.
     */
    synchronized int setQuiesced(String sServerId, int iRefCount)
    {
        int iRetVal = -1;
        if (true == _ht.containsKey(sServerId))
		{
			MGR_HostTE te = (MGR_HostTE) _ht.get(sServerId);
			te.setQuiesced(iRefCount);
			iRetVal = 0;
        }
        return iRetVal;
    }
       
    /**
     * Returns 0 after clearing the entry's quiesced state, or -1 without logging when the ID is
     * unknown.
     */
    synchronized int setUnquiesced(String sServerId)
    {
    	int iRetVal = -1;
		if (true == _ht.containsKey(sServerId))
		{
			MGR_HostTE te = (MGR_HostTE) _ht.get(sServerId);
			te.setUnquiesced();
			iRetVal = 0;
		}
		return iRetVal;
    }
    
    /**
     * Returns 0 on success, -1 when the product license is invalid and -2 when no server license
     * handle can be obtained; in both failure cases no entry is added.
     */
    public synchronized int addEntry(String sServerId, CMN_IpAddr iaAddress)
    {
	int iRetVal = 0;
	SRV_ConfigServer.log(4,
	    "MGR_HostTable.addEntry" +
	    " sServerId=[" + sServerId +
	    "] iaAddress=[" + iaAddress + "]\n");
	// An empty table and an unknown ID take the same steps: the license is checked and a handle
	// requested before the entry exists, so a failed request leaves the table unchanged.
	if(0 == _ht.size())
	{
	    if (!SRV_ConfigServer.License.isProductLicenseValid())
	    {
		iRetVal = -1;
	    } 
	    else 
	    {
	        // A negative handle means the request was refused; only a handle of 0 or more is
	        // stored in the new entry, for removeEntry to release later.
	        int licenseHandle = SRV_ConfigServer.License.ServerLicenseRequest();
	        if (licenseHandle < 0)
		{
		    iRetVal = -2;
		}
		else
		{
		    MGR_HostTE te = new MGR_HostTE(sServerId,
                                                   iaAddress,
						   licenseHandle);
		    _ht.put(sServerId, te);
		    // The SNMP row is registered only while the subagent is running, indexed by the server
		    // ID.
		    if (SRV_ConfigServer.bSatRunning)
		        SRV_ConfigServer.sat.getSubAgent().addIndexEntry(
			  2,
			  11,
			  sServerId); // register the row in the SNMP hostTable
		}
	    }
	}
	else if (true == _ht.containsKey(sServerId))  // exists already
	{
		// A repeat add for a known ID takes no new license and adds no SNMP row; it only raises
		// the instance count that removeEntry counts down.
		MGR_HostTE te = (MGR_HostTE) _ht.get(sServerId);
		te.addInstance();
	}
	else // need to create
	{
            if (!SRV_ConfigServer.License.isProductLicenseValid())
	    {
	        iRetVal = -1;
	    } 
	    else 
	    {
	        int licenseHandle = SRV_ConfigServer.License.ServerLicenseRequest();
	        if (licenseHandle < 0)
		{
		    iRetVal = -2;
		}
		else
		{
		   MGR_HostTE te = new MGR_HostTE(sServerId,
                                                   iaAddress,
						   licenseHandle);
		   _ht.put(sServerId, te);
		   if (SRV_ConfigServer.bSatRunning)
		       SRV_ConfigServer.sat.getSubAgent().addIndexEntry(
			   2,
			   11,
			   sServerId); // register the row in the SNMP hostTable
		}
	    }
	}
	return iRetVal;
    }
   
    /**
     * Unknown IDs are ignored. When the entry's count is 1, its license handle is released, the
     * entry is removed and its SNMP row deleted; at any other count one instance is removed and
     * the entry stays.
     */
    public synchronized void removeEntry       (String sServerId)
    {
    	if(true == _ht.containsKey(sServerId))
        {
            MGR_HostTE te = (MGR_HostTE) _ht.get(sServerId);
            
            if (te.getInstances() == 1)
	    {     
		int handle = te.getLicenseHandle();
                // The handle released is the one stored in the entry when it was created by
                // addEntry.
                SRV_ConfigServer.License.serverLicenseAvailable(handle);
                _ht.remove(sServerId);
		SRV_ConfigServer.log(4,
		    "MGR_HostTable.removeEntry" +
		    " sServerId=[" + sServerId +
		    "]\n");
                if (SRV_ConfigServer.bSatRunning)
                    SRV_ConfigServer.sat.getSubAgent().delIndexEntry(
                        2,
                        11,
                        sServerId); // remove the row in the SNMP hostTable
	    }
            else
            {
		te.removeInstance();
            }
	}
    }
    
    /**
     * The server object must be a CMNServer outside SSR mode and a CFG_Server in SSR mode, because
     * the cast follows the mode; a reference to a host that is not in the table is dropped
     * silently.
     */
    public synchronized void addServerReference(Object server)
    {
        String sServerId;
        if (!SRV_ConfigServer.modeSSR())
        {
            sServerId = ((CMNServer)server).getServerKey();
        }
        else
        {
            sServerId = ((CFG_Server)server).getAddress();
        }
        
        if (true == _ht.containsKey(sServerId))
        {
        	MGR_HostTE te = (MGR_HostTE) _ht.get(sServerId);
            te.addReferenceToInstance(server);
        }
    }

    /**
     * Mirrors addServerReference with the same ID derivation and the same silent skip for unknown
     * hosts.
     */
    public synchronized void removeServerReference(Object server)
    {
        String sServerId;
        if (!SRV_ConfigServer.modeSSR())
        {
            sServerId = ((CMNServer)server).getServerKey();
        }
        else
        {
            sServerId = ((CFG_Server)server).getAddress();
        }
        
        if (true == _ht.containsKey(sServerId))
        {
            MGR_HostTE te = (MGR_HostTE) _ht.get(sServerId);
            te.removeReferenceToInstance(server);
        }
    }
    
    /**
     * Builds the host report for one server. Only hosts that the executor, or in SSR mode the name
     * server, lists as configured for sServerId become rows. Rows follow the Hashtable's
     * unspecified key order, and i counts them so that the empty message appears when none match.
     */
    public synchronized RMI_ResponseVector getResponseVector(String sServerId)
    {
    	RMI_ResponseVector	rvRet = new RMI_ResponseVector();
    	int	i = 0, iTmp = 0;
    	boolean bSvrId = false;
    	
        if(SRV_ConfigServer.modeSSR()==false) {
        	rvRet.addInfo("MGR_HOST_TABLE_HEADER");
        } else {
        	rvRet.addInfo("MGR_HOST_TABLE_HEADER_SSR");
        }
        
    	if(null != _ht && false == _ht.isEmpty())
    	{
    		Enumeration e = _ht.keys();
    		String sHost, sHostOut, sTmp, sIp;
    		MGR_HostTE te;
    		
    		while(e.hasMoreElements())
    		{
    			sHost = (String) e.nextElement();
    			te = (MGR_HostTE) _ht.get(sHost);
    			
    			bSvrId = false;
    			iTmp = sHost.length();
    			// The configured check goes to the executor in normal mode and to the name server
    			// in SSR mode.
    			if (SRV_ConfigServer.modeSSR()==false) {
    				bSvrId =
    					SRV_ConfigServer.TheExecutor.isServerConfigured(sHost,
                        	sServerId);
    			} else {
    				bSvrId =
    					SRV_ConfigServer.TheNameServer.isServerConfigured(sHost,
                        	sServerId);
    			}
    			if(bSvrId == true) {
        			sTmp = "";
        			// The entry's quiesced flag selects the localized inactive or active label.
        			if (true == te.getQuiesced())
        				sTmp = NLS_Server.get("MGR_HOST_TABLE_ENTRY_INACTIVE");
        			else
        				sTmp = NLS_Server.get("MGR_HOST_TABLE_ENTRY_ACTIVE");
        			if(SRV_ConfigServer.modeSSR()==false) {
	        			sHostOut = CMN_Utilities.formatString(sHost, 33);
	        			sTmp = CMN_Utilities.formatString(sTmp, 10);
	        			sIp = CMN_Utilities.formatString(te.getIpAddr().toString(), 15);
	        			// For example, a 40-character host name does not fit the 33-wide column,
	        			// so the full name is printed first on its own line at width 64. The
	        			// regular row then shows a blank host column beside the address and
	        			// status.
	        			if(33 < iTmp) {
	        				// host names too long for the column get a line of their own
	        				rvRet.addInfo("MGR_HOST_TABLE_ENTRY_LONG", 
	                        		      CMN_Utilities.leftJustify(sHost, 64));
	        				sHostOut = "                                 ";
	        			}
	        			rvRet.addInfo("MGR_HOST_TABLE_ENTRY", sHostOut, sIp, sTmp);
        			} else {
        				// SSR rows have no address column; the host is formatted at width 15 next
        				// to the status.
        				sTmp = CMN_Utilities.formatString(sTmp, 10);
        				sHost = CMN_Utilities.formatString(sHost, 15);
        				rvRet.addInfo("MGR_HOST_TABLE_ENTRY_SSR", sHost, sTmp);
        			}
        			++i;
        		}
    		}	//while
    	}
        if(SRV_ConfigServer.modeSSR()==false) {
        	if (0 == i)
        		rvRet.addInfo("MGR_HOST_TABLE_EMPTY");
        	rvRet.addInfo("MGR_HOST_TABLE_FOOTER");
        } else {
        	if (0 == i)
	        	rvRet.addInfo("MGR_HOST_TABLE_EMPTY_SSR");
        	rvRet.addInfo("MGR_HOST_TABLE_FOOTER_SSR");
        }

        return rvRet;
    } // getResponseVector


    /**
     * Not synchronized; appends each entry's own debug text, or an empty marker when there are no
     * entries.
     */
    public String toStringDebug()
    {
        String sRet = new String ("");
        sRet += "MGR_HostTable:\n";
        
        // iterate through myself...        
        if(null != _ht && false == _ht.isEmpty())
        {
            Enumeration		e = _ht.keys();
            String		sHost;
            MGR_HostTE		te;
    
            while(e.hasMoreElements())
            {
                sHost = (String) e.nextElement();
                te    = (MGR_HostTE) _ht.get(sHost);
    
                sRet += te.toStringDebug();
            }
        }
        else
        {
            sRet += "  Empty...\n";
        }
        return sRet;
    } // toStringDebug

    /**
     * For each entry, clears its server references and then calls removeEntry once. That call
     * deletes the entry and frees its license only when the instance count is 1; otherwise it
     * removes a single instance.
     */
    public void clean()
    {
	int iTmp=0;
        Enumeration     e = _ht.elements();
        MGR_HostTE te;
	String sNuke;
        while(e.hasMoreElements()){
		te= (MGR_HostTE)e.nextElement();
		sNuke=te.getServerID();
		te.emptyServerReferences();
		removeEntry(sNuke);
        }
    }
    
    /**
     * Unsynchronized direct lookup; returns null when the key is absent.
     */
    public MGR_HostTE getEntry (String sServerKey)
    {
        return(MGR_HostTE)_ht.get(sServerKey);
    }
	
    /**
     * Sets the reachability of every entry to (0, 0).
     */
    public void       resetReachability()
    {
	Enumeration     e = _ht.elements();
	while (e.hasMoreElements())
	{
	    MGR_HostTE te = (MGR_HostTE) e.nextElement();
	    te.setReachable(0,
			 0);
	}	
    }

    /**
     * reset the quiesced state of the hosts
     */
    public void       resetServers()
    {
    	// Each quiesced entry is unquiesced through the synchronized helpers, and outside SSR mode
    	// the executor's markAllServerObjectsQuiesced is also called with that ID and 0. The loop
    	// itself holds no lock, so each check and update is locked separately.
    	Enumeration e = _ht.elements();
    	MGR_HostTE te;
    	String sServerID;
    	
    	while (e.hasMoreElements())
    	{
    		te = (MGR_HostTE) e.nextElement();
    		sServerID = te.getServerID();
    		if (getQuiesced(sServerID) == true)
    		{
    			setUnquiesced(sServerID);
                        if(SRV_ConfigServer.modeSSR()==false) {
                        	SRV_ConfigServer.TheExecutor.markAllServerObjectsQuiesced(sServerID, 0);
                        }
    		}
    	}	
    }
    
	/**
	 * return whether the given IP address exists in the HostTable
	 */
    public boolean ipAddrExists(CMN_IpAddr ipAddr)
    {
		// Linear scan using CMN_IpAddr.equals that stops at the first match; an empty table gives
		// false.
		Enumeration e = _ht.elements();
		MGR_HostTE te;

		while (e.hasMoreElements())
		{
			te = (MGR_HostTE) e.nextElement();

			if (te.getIpAddr().equals(ipAddr))
				return true;
		}

		/*
		 We've searched the HostTable and found no use of the given
		 IP address.
		 */
		return false;
    }
    
} // MGR_HostTable

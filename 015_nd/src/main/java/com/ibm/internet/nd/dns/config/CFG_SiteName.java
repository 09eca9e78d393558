/*
 * Holds one load-balanced site name's configuration: its servers, rules, system metrics, client
 * affinity table, proximity cache and tuning values. It also answers DNS queries for that site by
 * choosing a server address. Console commands reach it through the static handle, handleServer and
 * handleRule entry points, which parse tokens and call the validating setters and the insert and
 * delete methods. Every change pushes an RMI_Update snapshot from getUpdateObject to
 * SRV_ConfigServer.updateGUI, and MakeScript turns the state back into replayable commands. At
 * query time chooseRightServer tries affinity first, then picks a rule's server set, then uses
 * proximity or round robin.
 */
package com.ibm.internet.nd.dns.config;

import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_AffinityRecord;
import com.ibm.internet.nd.common.CMN_AffinityTable;
import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_MetricData;
import com.ibm.internet.nd.common.CMN_MetricEntry;
import com.ibm.internet.nd.common.CMN_MetricInterface;
import com.ibm.internet.nd.common.CMN_SystemMetric;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.dns.DNS_Interface;
import com.ibm.internet.nd.dns.DNS_Normalizer;
import com.ibm.internet.nd.dns.nameserver.DNS_Connection;
import com.ibm.internet.nd.dns.nameserver.DNS_Message;
import com.ibm.internet.nd.dns.nameserver.DNS_NameServer;
import com.ibm.internet.nd.dns.proximity.PRX_Cache;
import com.ibm.internet.nd.dns.proximity.PRX_Server;
import com.ibm.internet.nd.manager.MGR_PropInterface;
import com.ibm.internet.nd.nls.NLS_Server;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_SiteName;
import com.ibm.internet.nd.rmi.RMI_Update;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.server.SRV_Manager;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Serves as a CMN, DNS, manager-property and metric interface object, so other subsystems can hold
 * it through any of those four contracts.
 */
public class CFG_SiteName
	implements CMN_Interface, DNS_Interface, MGR_PropInterface, CMN_MetricInterface {

	/**
	 * The site name; it is the lookup key used by the name server, the advisor key prefix and the
	 * name written into every generated command.
	 */
	private String sHostname;
	private CFG_ServerSet myServerSet;
	private CFG_RuleSet myRuleSet;
	private CMN_SystemMetric myMetrics;
	private CMN_AffinityTable myCAT;
	/**
	 * Kept apart from the server set's own count; InsertServer and DeleteServer raise and lower
	 * it, and status and update snapshots report it.
	 */
	private int iNumServers;
	/**
	 * Never set in the constructor, so it starts at Java's default of zero; InsertRule raises it
	 * and DeleteRule lowers it, while ReplaceRule leaves it unchanged.
	 */
	private int iNumRules;
	private int iWeightBound;
	/**
	 * Affinity window passed to the affinity table; zero turns affinity off in chooseRightServer.
	 */
	private int iStickyTime;
	/**
	 * Proximity cache lifetime in seconds; it is multiplied by 1000 and added to the current time
	 * in milliseconds to get an expiry.
	 */
	private int iCacheLife;
	private int iProxPercent;
	private int iTTL;
	private boolean bPingOn;
	private boolean bWaitForAll;
	/**
	 * The four load proportions are whole percentages that setProportions keeps summing to exactly
	 * 100.
	 */
	private int iCpuLoadProp;
	private int iMemLoadProp;
	private int iPortSpecificProp;
	private int iSystemProp;
	/**
	 * A value of -1 means no advisor port is set, which siteStatus shows as n/a.
	 */
	private int iAdvisorPort;
	private boolean bSiteAdvisor;
	private boolean bCalledAlertScript;
	/**
	 * Per-client proximity data; server entries are added and removed alongside the server set,
	 * and client entries are created by chooseServerProximity.
	 */
	private PRX_Cache _ClientCache;

	private DNS_Message _Msg;
	public DNS_NameServer MyNameServer;

	/**
	 * Supplies the random draw that DNS_Normalizer uses to pick among servers in proximity mode.
	 */
	private Random randomProximity;

	private static final int DEFAULTWEIGHTBOUND = 20;
	private static final int DEFAULTCACHELIFE = 1800;
	private static final int DEFAULTPROXPERCENT = 50;
	private static final int DEFAULTTIMETOLIVE = 5;

	public String getName() {
		return sHostname;
	}

	public CFG_ServerSet getServerSet() {
		return myServerSet;
	}

	public CFG_RuleSet getRuleSet() {
		return myRuleSet;
	}

	public int getWeightBound() {
		return iWeightBound;
	}

	public int getAdvisorPort() {
		return iAdvisorPort;
	}

	public boolean getSiteAdvisor() {
		return bSiteAdvisor;
	}

	public boolean isProximityOn() {
		return bPingOn;
	}

	public int getiTTL() {
		return iTTL;
	}

	public int getCacheExpiration() {
		return iCacheLife;
	}

	public boolean getCalledAlertScript() {
		return bCalledAlertScript;
	}

	/**
	 * Builds the key as the host name, a colon and the port, for example site1:80, or site1:-1
	 * while no advisor port is set.
	 */
	public String getAdvisorTableKey() {
		StringBuffer sb = new StringBuffer();

		sb.append(sHostname).append(":").append(String.valueOf(iAdvisorPort));

		return sb.toString();
	}

	/**
	 * Turns a stored whole percentage into a fraction, for example 50 becomes 0.5; the other three
	 * proportion getters do the same.
	 */
	public float getColumnOneProp() {
		return ((float) iCpuLoadProp) / 100;
	}

	public float getColumnTwoProp() {
		return ((float) iMemLoadProp) / 100;
	}

	public float getPortSpecificProp() {
		return ((float) iPortSpecificProp) / 100;
	}

	public float getSystemProp() {
		return ((float) iSystemProp) / 100;
	}

	public PRX_Cache getClientCache() {
		return _ClientCache;
	}

	//UPDATEMETHODS

	public void setAdvisorPort(int p) {
		iAdvisorPort = p;
		// Code 2 is the change code, used for every in-place edit in this class; 0 is used on
		// insertion and 1 on removal.
		SRV_ConfigServer.updateGUI(getUpdateObject(2));
	}

	public void setSiteAdvisor(boolean b) {
		bSiteAdvisor = b;
	}

	public void setCalledAlertScript(boolean b) {
		bCalledAlertScript = b;
	}

	public int getStickyTime() {
		return iStickyTime;
	}

	public CMN_AffinityTable getAffinityTable() {
		return myCAT;
	}

	/**
	 * Returns the response message preallocated once in the constructor for this site name.
	 */
	public synchronized DNS_Message getDNSMsg() {
		return _Msg;
	}

	public CFG_SiteName(DNS_NameServer microserver, String s) {
		sHostname = s;
		myServerSet = new CFG_ServerSet(this);
		myRuleSet = new CFG_RuleSet();
		myMetrics = new CMN_SystemMetric();
		// The defaults below give a CPU and memory split of 50 and 50 summing to 100, no affinity,
		// proximity off, and a TTL of 5.
		myCAT = new CMN_AffinityTable();

		iNumServers = 0;
		iWeightBound = DEFAULTWEIGHTBOUND;
		bPingOn = false;
		bWaitForAll = true;
		iCacheLife = DEFAULTCACHELIFE;
		iProxPercent = DEFAULTPROXPERCENT;
		iTTL = DEFAULTTIMETOLIVE;
		iCpuLoadProp = 50;
		iMemLoadProp = 50;
		iPortSpecificProp = 0;
		iSystemProp = 0;
		iAdvisorPort = -1;
		bSiteAdvisor = false;
		_ClientCache = new PRX_Cache();
		iStickyTime = 0;

		randomProximity = new Random();

		MyNameServer = microserver;

		// Builds the DNS response for this name once, at construction time, so it is not rebuilt
		// per query.
		_Msg = DNS_Connection.preAllocateDNSResponse(s, SRV_ConfigServer.Log);

	}

	public int getLowestRulePriority() {

		// Starts at -9 and is replaced by any larger rule priority, so the result is the greatest
		// priority in the set, or -9 when no rule has a priority above -9.
		int min = -9;

		for (Enumeration e = myRuleSet.elements(); e.hasMoreElements();) {
			CFG_Rule r = (CFG_Rule) e.nextElement();
			int priority = r.getPriority();
			if (min < priority)
				min = priority;
		}

		return min;
	}

	public RMI_ResponseVector checkRulePriority(int p) {
		RMI_ResponseVector response = new RMI_ResponseVector();

		for (Enumeration e = myRuleSet.elements(); e.hasMoreElements();) {
			CFG_Rule r = (CFG_Rule) e.nextElement();
			// Stops at the first rule with the same priority; an empty response means the priority
			// is free.
			if (p == r.getPriority()) {
				response.addError("RULE_PRIORITY_EXISTS");
				return response;
			}
		}

		return response;
	}

	public RMI_ResponseVector siteStatus() {

		RMI_ResponseVector sn_rv = new RMI_ResponseVector();

		sn_rv.addInfo(
			"SITENAME_STATUS",
			sHostname,
			String.valueOf(iWeightBound),
			String.valueOf(iTTL),
			String.valueOf(iStickyTime),
			String.valueOf(iNumServers));

		sn_rv.addInfo(
			"SITENAME_PROPORTIONS",
			String.valueOf(iCpuLoadProp),
			String.valueOf(iMemLoadProp),
			String.valueOf(iPortSpecificProp),
			String.valueOf(iSystemProp));

		// -1 is the value the constructor uses when no advisor port is set.
		if (-1 == iAdvisorPort) {
			sn_rv.addInfo("SITENAME_ADV_RUNNING_ON", "n/a");
		} else {
			sn_rv.addInfo("SITENAME_ADV_RUNNING_ON", String.valueOf(iAdvisorPort));
		}

		if (isProximityOn()) {
			// tmp holds the wait-for-all answer, YES unless bWaitForAll is false, and is reported
			// in the proximity statistics line together with cache life and percent.
			String tmp = NLS_Server.get("YES_UPPER");
			if (!bWaitForAll) {
				tmp = NLS_Server.get("NO_UPPER");
			}

			sn_rv.addInfo("SITENAME_PROX_STATUS", NLS_Server.get("YES_UPPER"));
			sn_rv.addInfo("SITENAME_PROX_STATS", String.valueOf(iCacheLife), tmp, String.valueOf(iProxPercent));
		} else {
			sn_rv.addInfo("SITENAME_PROX_STATUS", NLS_Server.get("NO_UPPER"));
			sn_rv.addDebug("\n");
		}

		return sn_rv;

	}

	public int setStickyTime(String s, RMI_ResponseVector sn_rv) {
		// The setters below treat -6 from StringToInt as a value that did not parse; sticky time
		// also accepts zero, which turns affinity off.
		int wb = CMN_Utilities.StringToInt(s);

		if ((-6 != wb) && (wb >= 0)) {
			iStickyTime = wb;
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
			return 0;
		} else {
			sn_rv.addError("INVALID_SITENAME_STICKYTIME");
			return -1;
		}
	}

	public int setProportions(String s, RMI_ResponseVector sn_rv) {
		// Values are collected in a temporary array so the fields change only after all four pass
		// and their sum is 100; for example 40 30 20 10 is stored, while 40 30 20 5 fails with
		// INVALID_PROPORTION_SUM and leaves the old values.
		int[] temp = { 0, 0, 0, 0 };

		StringTokenizer st = new StringTokenizer(s, " ");

		for (int i = 0; i < 4; ++i) {
			// Calls nextToken four times, so a string with fewer than four tokens makes
			// StringTokenizer throw NoSuchElementException.
			int val = CMN_Utilities.StringToInt(st.nextToken());

			if ((val == -6) || (val < 0)) {
				sn_rv.addError("INVALID_SITENAME_PROPORTION");
				return -1;
			} else {
				temp[i] = val;
			}
		}

		if ((temp[0] + temp[1] + temp[2] + temp[3]) != 100) {
			sn_rv.addError("INVALID_PROPORTION_SUM");
			return -1;
		} else {
			iCpuLoadProp = temp[0];
			iMemLoadProp = temp[1];
			iPortSpecificProp = temp[2];
			iSystemProp = temp[3];
		}

		SRV_ConfigServer.updateGUI(getUpdateObject(2));
		return 0;
	}

	public int setWeightBound(String s, RMI_ResponseVector sn_rv) {
		int wb = CMN_Utilities.StringToInt(s);

		// Zero is rejected here, unlike sticky time and TTL, so the bound is at least 1.
		if ((-6 != wb) && (wb > 0)) {
			iWeightBound = wb;
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
			return 0;
		} else {
			sn_rv.addError("INVALID_SITENAME_WEIGHTBOUND");
			return -1;
		}

	}

	public int setCacheLife(String s, RMI_ResponseVector sn_rv) {
		int wb = CMN_Utilities.StringToInt(s);

		// The minimum accepted cache life is 5 seconds.
		if ((-6 != wb) && (wb >= 5)) {
			iCacheLife = wb;
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
			return 0;
		} else {
			sn_rv.addError("INVALID_SITENAME_CACHELIFE");
			return -1;
		}

	}

	public int setProxPercent(String s, RMI_ResponseVector sn_rv) {
		int wb = CMN_Utilities.StringToInt(s);

		// The percent is later split into the two DNS_Normalizer weights, so it must stay within 0
		// to 100.
		if ((-6 != wb) && (wb >= 0) && (wb <= 100)) {
			iProxPercent = wb;
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
			return 0;
		} else {
			sn_rv.addError("INVALID_SITENAME_PROXPERCENT");
			return -1;
		}

	}

	public int setTTL(String s, RMI_ResponseVector sn_rv) {
		int wb = CMN_Utilities.StringToInt(s);

		if ((-6 != wb) && (wb >= 0)) {
			iTTL = wb;
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
			return 0;
		} else {
			sn_rv.addError("INVALID_SITENAME_TTL");
			return -1;
		}
	}

	public int setNetProximity(String s, RMI_ResponseVector sn_rv, RMI_ResponseVector mgr_rv) {
		RMI_ResponseVector rv;

		// ParseArguments returns the index of the matching word in "yes no", so 0 means yes, 1
		// means no, and anything else is rejected.
		switch (CMN_Utilities.ParseArguments(s.toLowerCase(), "yes no")) {
			case 0 : //YES
				// On yes the flag is set first, the manager is started when it is not running and
				// its output is added to mgr_rv, and only then is the proximity handler called
				// with 0; on no the handler is called with 1 before the flag is cleared.
				bPingOn = true;
				if (!SRV_ConfigServer.managerRunning) {
					rv = SRV_Manager.handle(new StringTokenizer("start"));
					mgr_rv.addVector(rv);
				}
				SRV_ConfigServer.TheNameServer.PRXMgrHandler(0, mgr_rv);
				break;
			case 1 : //NO
				SRV_ConfigServer.TheNameServer.PRXMgrHandler(1, mgr_rv);
				bPingOn = false;
				break;
			default :
				sn_rv.addError("INVALID_SITENAME_NETPROXIMITY");
				return -1;
		}
		// The GUI update runs only after a valid yes or no, because the default branch returns
		// before reaching it.
		SRV_ConfigServer.updateGUI(getUpdateObject(2));
		return 0;
	}

	public int setWaitForAll(String s, RMI_ResponseVector sn_rv) {
		switch (CMN_Utilities.ParseArguments(s.toLowerCase(), "yes no")) {
			case 0 : //YES
				bWaitForAll = true;
				break;
			case 1 : //NO
				bWaitForAll = false;
				break;
			default :
				sn_rv.addError("INVALID_SITENAME_WAITFORALL");
				return -1;
		}
		SRV_ConfigServer.updateGUI(getUpdateObject(2));
		return 0;
	}

	public RMI_ResponseVector InsertServer(String s) {
		RMI_ResponseVector response = new RMI_ResponseVector();
		int err = 0;
		CFG_Server server = myServerSet.findServer(s);
		if (null == server) {
			// A new server is set up in order: the server set, the count, the proximity cache,
			// then one entry for each metric the site already has, so its metric list matches the
			// site's.
			server = new CFG_Server(this, s);
			myServerSet.insertServer(server);
			iNumServers++;
			_ClientCache.addServer(server.getCMN_IpAddr().valueOf());

			for (Enumeration e = myMetrics.elements(); e.hasMoreElements();) {
				CMN_MetricEntry me = (CMN_MetricEntry) e.nextElement();
				server.insertSystemMetric(me.getName());
			}

			// If the host table rejects the address, DeleteServer undoes the set, count and cache
			// changes; its own response is dropped, so the caller sees only SERVER_SSR_ADDED's
			// absence and the license error.
			err = SRV_ConfigServer.TheHostTable.addEntry(s, new CMN_IpAddr(s));
			if (err < 0) {
				DeleteServer(server);
				response.addError("SERVER_LICENSE_NOT_FOUND");
				return response;
			}

			SRV_ConfigServer.TheHostTable.addServerReference(server);

			err = 0;

			response.addSuccess("SERVER_SSR_ADDED", s, sHostname);

			// The server is sent with the insert code 0, then the site, name server and, when
			// running, the manager are each sent a change update.
			SRV_ConfigServer.updateGUI(server.getUpdateObject(0));

			SRV_ConfigServer.updateGUI(getUpdateObject(2));

			SRV_ConfigServer.updateGUI(MyNameServer.getUpdateObject(2));

			if (SRV_ConfigServer.managerRunning) {
				SRV_ConfigServer.updateGUI(SRV_ConfigServer.manager.getUpdateObject(2));
			}
		} else {
			response.addError("SERVER_SSR_ALREADY_EXISTS");
		}
		return response;
	}

	public CFG_Server FindServer(String s) {
		return myServerSet.findServer(s);
	}

	public RMI_ResponseVector DeleteServer(CFG_Server s) {

		RMI_ResponseVector sn_rv = new RMI_ResponseVector();
		CFG_Server tmp;
		// The server is looked up again by address, and the stored instance is the one used for
		// the cache, affinity and host-table cleanup.
		tmp = myServerSet.findServer(s.getAddress());
		if (null == tmp) {
			sn_rv.addError("UNKNOWN_SERVER_ADDRESS");
			return sn_rv;
		}

		myServerSet.deleteServer(s);
		iNumServers--;
		_ClientCache.removeServer(tmp.getCMN_IpAddr().valueOf());
		// Affinity records pointing at the removed server are dropped, so sticky clients cannot be
		// sent to it afterward.
		myCAT.removeServer(tmp.getCMN_IpAddr().toString(), true);

		SRV_ConfigServer.TheHostTable.removeServerReference(tmp);
		SRV_ConfigServer.TheHostTable.removeEntry(s.getAddress());

		sn_rv.addSuccess("SERVER_SSR_REMOVED", s.getAddress(), sHostname);

		SRV_ConfigServer.updateGUI(s.getUpdateObject(1));

		SRV_ConfigServer.updateGUI(getUpdateObject(2));
		SRV_ConfigServer.updateGUI(MyNameServer.getUpdateObject(2));

		if (SRV_ConfigServer.managerRunning) {
			SRV_ConfigServer.updateGUI(SRV_ConfigServer.manager.getUpdateObject(2));
		}

		// Removing the server from every rule comes last, after the site's own tables and GUI
		// updates have been handled.
		RuleSetRemoveServer(s);

		return sn_rv;
	}

	public RMI_ResponseVector RuleSetRemoveServer(CFG_Server s) {
		RMI_ResponseVector err_rv = new RMI_ResponseVector();

		// The isEmpty check is needed because the first element is read before hasMoreElements is
		// ever called.
		if (myRuleSet.isEmpty()) {
			return err_rv;
		}

		Enumeration e = myRuleSet.elements();

		CFG_Rule r = (CFG_Rule) e.nextElement();
		err_rv.addVector(r.DeleteServer(s));

		while (e.hasMoreElements()) {
			r = (CFG_Rule) e.nextElement();
			err_rv.addVector(r.DeleteServer(s));
		}

		return err_rv;
	}

	public CFG_Rule SelectRule(String s) {
		return myRuleSet.findRule(s);
	}

	public RMI_ResponseVector InsertRule(CFG_Rule r) {
		RMI_ResponseVector err_rv = new RMI_ResponseVector();

		// The rule is inserted without checking for a duplicate name; handleRule makes that check
		// before calling here.
		myRuleSet.insertRule(r);
		iNumRules++;

		err_rv.addSuccess("RULE_SSR_ADDED", r.getRuleName(), sHostname);

		SRV_ConfigServer.updateGUI(r.getUpdateObject(0));
		SRV_ConfigServer.updateGUI(getUpdateObject(2));
		SRV_ConfigServer.updateGUI(MyNameServer.getUpdateObject(2));

		return err_rv;
	}

	public RMI_ResponseVector ReplaceRule(CFG_Rule r) {
		RMI_ResponseVector err_rv = new RMI_ResponseVector();

		// Reuses insertRule for replacement, which relies on the rule set keying by rule name; the
		// rule count is not changed.
		myRuleSet.insertRule(r);
		err_rv.addSuccess("RULE_FIELDS_SET");

		SRV_ConfigServer.updateGUI(r.getUpdateObject(2));
		SRV_ConfigServer.updateGUI(getUpdateObject(2));

		SRV_ConfigServer.updateGUI(MyNameServer.getUpdateObject(2));

		return err_rv;
	}

	public RMI_ResponseVector DeleteRule(CFG_Rule r) {
		RMI_ResponseVector err_rv = new RMI_ResponseVector();

		// The rule is found and removed by name, so any CFG_Rule object with the same name deletes
		// the stored one.
		if (null != myRuleSet.findRule(r.getRuleName())) {
			myRuleSet.deleteRule(r.getRuleName());
			iNumRules--;

			SRV_ConfigServer.updateGUI(r.getUpdateObject(1));
			SRV_ConfigServer.updateGUI(getUpdateObject(2));
			SRV_ConfigServer.updateGUI(MyNameServer.getUpdateObject(2));
			
			err_rv.addSuccess("RULE_SSR_REMOVED", r.getRuleName(), sHostname);
		} else {
			err_rv.addError("UNKNOWN_RULE", r.getRuleName());
		}

		return err_rv;
	}

	public RMI_ResponseVector InsertSystemMetric(String s) {
		RMI_ResponseVector sn_rv = new RMI_ResponseVector();
		int err = 0;
		CMN_MetricEntry me;
		if (null == myMetrics.findMetric(s)) {
			me = new CMN_MetricEntry(s);
			myMetrics.insertMetric(me);

			sn_rv.addSuccess("METRIC_SSR_ADDED", s, sHostname);
			// Every existing server gets the new metric, which keeps each server's metric list
			// matching the site's list.
			for (Enumeration e = myServerSet.elements(); e.hasMoreElements();) {
				CFG_Server server = (CFG_Server) e.nextElement();
				server.insertSystemMetric(s);
			}

			SRV_ConfigServer.updateGUI(getUpdateObject(2));
			SRV_ConfigServer.updateGUI(MyNameServer.getUpdateObject(2));
		} else {
			sn_rv.addError("METRIC_ALREADY_EXISTS");
		}

		return sn_rv;
	}

	public RMI_ResponseVector DeleteSystemMetric(String s) {
		CMN_MetricEntry me = null;
		RMI_ResponseVector sn_rv = new RMI_ResponseVector();

		// A name with no match gives null, which the overload reports as UNKNOWN_METRIC.
		return DeleteSystemMetric(myMetrics.findMetric(s));
	}

	public RMI_ResponseVector DeleteSystemMetric(CMN_MetricEntry me) {
		RMI_ResponseVector sn_rv = new RMI_ResponseVector();
		if (me != null) {
			// The metric must also be present in this site, so an entry from another site with an
			// unknown name is rejected.
			if (null != myMetrics.findMetric(me.getName())) {
				myMetrics.deleteMetric(me.getName());

				for (Enumeration e = myServerSet.elements(); e.hasMoreElements();) {
					CFG_Server server = (CFG_Server) e.nextElement();
					server.deleteSystemMetric(me.getName());
				}

				SRV_ConfigServer.updateGUI(getUpdateObject(2));
				SRV_ConfigServer.updateGUI(MyNameServer.getUpdateObject(2));

				sn_rv.addSuccess("METRIC_SSR_REMOVED", me.getName(), sHostname);
			} else {
				sn_rv.addError("UNKNOWN_METRIC");
			}
		} else {
			sn_rv.addError("UNKNOWN_METRIC");
		}

		return sn_rv;
	}

	public Vector getSystemMetricList() {
		return myMetrics.getMetricVector();
	}

	public CMN_SystemMetric getSystemMetric() {
		return myMetrics;
	}

	public CMN_MetricEntry FindSystemMetric(String s) {
		return myMetrics.findMetric(s);
	}
	public RMI_ResponseVector SystemMetricStatus(String s) {
		RMI_ResponseVector sn_rv = new RMI_ResponseVector();
		CMN_MetricData md = null;
		CMN_MetricEntry me = myMetrics.findMetric(s);
		CFG_Server server = null;

		if (null != me) {
			sn_rv.addInfo("METRIC_SITE_STATUS", sHostname);
			sn_rv.addVector(me.metricStatus());

			for (Enumeration e = myServerSet.elements(); e.hasMoreElements();) {
				server = (CFG_Server) e.nextElement();
				// Servers with no data for this metric are left out of the report rather than
				// shown with a zero load.
				md = server.getSystemMetric(s);

				if (null != md) {
					sn_rv.addInfo("SERVER_METRIC_DATA", server.getAddress(), String.valueOf(md.getMetricLoad()));
				}
			}
		} else {
			sn_rv.addError("UNKNOWN_METRIC");
		}

		sn_rv.addDebug("\n");
		return sn_rv;
	}

	public RMI_ResponseVector SetSystemMetricProportions(String s, int num) {

		RMI_ResponseVector sn_rv = new RMI_ResponseVector();

		// The caller's count must equal the number of defined metrics before the proportions
		// string is applied; the GUI update below is sent whether or not it was accepted.
		if (num == myMetrics.getNumMetrics()) {
			myMetrics.SetFixedProportions(s);
			sn_rv.addSuccess("VALID_METRIC_PROPORTION");
		} else {
			sn_rv.addError("INVALID_METRIC_PROPORTION");
		}

		SRV_ConfigServer.updateGUI(getUpdateObject(2));

		return sn_rv;
	}

	public void CleanHostTable() {
		if (myServerSet.isEmpty()) {
			return;
		}

		String delServer = "";

		for (Enumeration e = myServerSet.elements(); e.hasMoreElements();) {
			CFG_Server tmpServer = (CFG_Server) e.nextElement();
			delServer = tmpServer.getAddress();

			// Only host-table references and entries are removed; the server set, the count and
			// the caches are left as they are.
			SRV_ConfigServer.TheHostTable.removeServerReference(tmpServer);
			SRV_ConfigServer.TheHostTable.removeEntry(delServer);

		}
	}

	//UPDATE

	//The mod_code value will designate whether to create an update corresponding to
	//a change, an add, or a delete operation.
	public RMI_Update getUpdateObject(int mod_code) {
		Enumeration e;
		RMI_SiteName sn;
		CFG_Server tmp_server;
		CFG_Rule tmp_rule;

		// Simple fields are copied first, then each server and rule adds its own update built with
		// the same mod_code.
		sn = new RMI_SiteName(mod_code);

		//"Simple" Data Updates
		sn.Hostname = sHostname;
		sn.NumServers = iNumServers;
		sn.NumRules = iNumRules;
		sn.AdvisedOnPort = iAdvisorPort;
		sn.WeightBound = iWeightBound;
		sn.StickyTime = iStickyTime;

		sn.CacheLife = iCacheLife;
		sn.ProxPercent = iProxPercent;
		sn.TTL = iTTL;
		sn.bPingOn = bPingOn;
		sn.bWaitForAll = bWaitForAll;

		sn.CpuLoadProp = iCpuLoadProp;
		sn.MemLoadProp = iMemLoadProp;
		sn.PortSpecificProp = iPortSpecificProp;
		sn.SystemProp = iSystemProp;

		//Other Complex Updates

		sn.systemMetrics = getSystemMetricList();

		//Add complex Updates here in tables that represent sets of stuff

		sn.ServerTable = new Hashtable();

		for (e = myServerSet.elements(); e.hasMoreElements();) {
			tmp_server = (CFG_Server) e.nextElement();
			// Servers are keyed by address and rules by rule name in the snapshot tables.
			sn.ServerTable.put(tmp_server.getAddress(), tmp_server.getUpdateObject(mod_code));
		}

		sn.RuleTable = new Hashtable();

		for (e = myRuleSet.elements(); e.hasMoreElements();) {
			tmp_rule = (CFG_Rule) e.nextElement();
			sn.RuleTable.put(tmp_rule.getRuleName(), tmp_rule.getUpdateObject(mod_code));
		}

		CFG_MGRReportData md;
		int num = 0;
		// The report grid has one row per server and four load columns, and its column proportions
		// are the same four percentages.
		md = new CFG_MGRReportData(myServerSet.getNumServers());

		//Set Proportions
		md.setColumnProportion(
			0,
			Math.round(getColumnOneProp() * 100));

		md.setColumnProportion(
			1,
			Math.round(getColumnTwoProp() * 100));

		md.setColumnProportion(
			2,
			Math.round(getPortSpecificProp() * 100));

		md.setColumnProportion(
			3,
			Math.round(getSystemProp() * 100));

		for (num = 0; num < md.getRowCount(); ++num) {

			// Rows are filled by position, so row n shows the nth server of the set with its four
			// loads in column order.
			tmp_server = myServerSet.elementAt(num);
			md.setServer(num, tmp_server.getAddress());
			md.setLoad(num, 0, tmp_server.getColumnOneLoad());
			md.setLoad(num, 1, tmp_server.getColumnTwoLoad());
			md.setLoad(num, 2, tmp_server.getPortLoad());
			md.setLoad(num, 3, tmp_server.getSystemLoad());
		}

		sn.ReportData = md;

		return sn;
	}

	/*****************************************************************************\
	CONSOLE COMMANDS
	\*****************************************************************************/

	/**
	 * Handles the console's "sitename add NAME [OPTION VALUE]... | set NAME OPTION VALUE... |
	 * remove NAME | status NAME | report NAME" commands; the options are those MakeScript writes.
	 */
	public static RMI_ResponseVector handle(StringTokenizer st) {
		RMI_ResponseVector rv = new RMI_ResponseVector();
		// The action and the site name are the first two tokens, and the remaining tokens are
		// options to parse.
		DNS_NameServer ns = DNS_NameServer.getNameServer();
		if (st.countTokens() < 2) {
			return rv.addError("SITENAME_USAGE");
		}
		String sAction = st.nextToken().toLowerCase();
		String sName = st.nextToken();
		CFG_SiteName sn = ns.selectSite(sName);
		if (sAction.equals("add")) {
			if (null != sn) {
				return rv.addError("SITENAME_ALREADY_EXISTS");
			}
			sn = new CFG_SiteName(ns, sName);
			// Options are applied in order until one fails; a site with any error is not inserted,
			// so a failed add leaves no partial site behind.
			while (st.hasMoreTokens() && 0 == sn.setOption(st.nextToken(), st, rv)) {
			}
			return rv.containsError() ? rv : rv.addVector(ns.InsertSite(sn));
		}
		if (null == sn) {
			return rv.addError("UNKNOWN_SITENAME");
		}
		// set needs at least one option; a bare set falls through to the usage error at the end.
		if (sAction.equals("set") && st.hasMoreTokens()) {
			while (st.hasMoreTokens()) {
				String sOption = st.nextToken();
				// Processing stops at the first failed option, and options already applied stay in
				// effect with their success messages kept.
				if (0 != sn.setOption(sOption, st, rv)) {
					break;
				}
				rv.addSuccess("SITENAME_FIELD_SET", sOption, sName);
			}
			return rv;
		}
		if (sAction.equals("remove")) {
			return ns.DeleteSite(sn);
		}
		if (sAction.equals("status") || sAction.equals("report")) {
			// status and report give the same output: the site summary followed by the status of
			// each server.
			rv.addVector(sn.siteStatus());
			for (Enumeration e = sn.getServerSet().elements(); e.hasMoreElements();) {
				rv.addVector(((CFG_Server) e.nextElement()).serverStatus());
			}
			return rv;
		}
		return rv.addError("SITENAME_USAGE");
	}

	/** Sets an option from the value(s) that follow it. @return 0, or -1 with the error in rv. */
	private int setOption(String sOption, StringTokenizer st, RMI_ResponseVector rv) {
		String o = sOption.toLowerCase();
		// Every option takes a value, so an option at the end of the input is an error.
		if (!st.hasMoreTokens()) {
			rv.addError("INVALID_SITENAME_OPTION", sOption);
			return -1;
		}
		String v = st.nextToken();
		switch (o) {
			case "weightbound" : return setWeightBound(v, rv);
			case "stickytime" : return setStickyTime(v, rv);
			case "ttl" : return setTTL(v, rv);
			case "cachelife" : return setCacheLife(v, rv);
			case "proximitypercent" : return setProxPercent(v, rv);
			case "waitforall" : return setWaitForAll(v, rv);
			// The same vector receives both the site and the manager messages.
			case "networkproximity" : return setNetProximity(v, rv, rv);
			case "proportions" :
				// Proportions take four values; the loop takes up to three more tokens after the
				// first.
				for (int i = 0; i < 3 && st.hasMoreTokens(); i++) {
					v += " " + st.nextToken();
				}
				// A count other than four is never passed through as is, since setProportions
				// would run out of tokens on fewer and throw NoSuchElementException.
				return 4 == new StringTokenizer(v).countTokens() ? setProportions(v, rv) : setProportions("-", rv);
			default :
				rv.addError("INVALID_SITENAME_OPTION", sOption);
				return -1;
		}
	}

	/**
	 * Handles the name server's "server add SITE:ADDRESS[+ADDRESS]... | remove SITE:ADDRESS |
	 * set SITE:ADDRESS weight N | down SITE:ADDRESS | up SITE:ADDRESS | status SITE:ADDRESS" commands.
	 */
	public static RMI_ResponseVector handleServer(StringTokenizer st) {
		RMI_ResponseVector rv = new RMI_ResponseVector();
		if (st.countTokens() < 2) {
			return rv.addError("SERVER_SSR_USAGE");
		}
		String sAction = st.nextToken().toLowerCase();
		String sArg = st.nextToken();
		int iColon = sArg.indexOf(':');
		// The site part must be at least one character before the colon; a missing colon or a
		// leading colon gives UNKNOWN_SITENAME.
		CFG_SiteName sn = iColon < 1 ? null : DNS_NameServer.getNameServer().selectSite(sArg.substring(0, iColon));
		if (null == sn) {
			return rv.addError("UNKNOWN_SITENAME");
		}
		// Addresses after the colon are separated by plus signs, and each one is resolved and
		// handled on its own, so one bad name does not stop the others.
		for (StringTokenizer stAddr = new StringTokenizer(sArg.substring(iColon + 1), "+"); stAddr.hasMoreTokens();) {
			String sAddress;
			try {
				sAddress = com.ibm.internet.nd.common.CMN_AddressTable.getHostAddress(stAddr.nextToken());
			} catch (java.net.UnknownHostException e) {
				rv.addError("INVALID_SSR_SERVER_NAME", e.getMessage());
				continue;
			}
			CFG_Server server = sn.FindServer(sAddress);
			// add creates the server if the address is new, while every other action needs an
			// existing server.
			if (sAction.equals("add")) {
				rv.addVector(sn.InsertServer(sAddress));
			} else if (null == server) {
				rv.addError("UNKNOWN_SERVER_ADDRESS");
			} else if (sAction.equals("remove")) {
				rv.addVector(sn.DeleteServer(server));
			} else if (sAction.equals("down") || sAction.equals("up")) {
				// down and up share one branch; the result is 0 on success and any other value is
				// reported as INVALID_SERVER_STATE.
				if (0 == (sAction.equals("down") ? server.setServerDown() : server.setServerUp())) {
					rv.addSuccess("SERVER_SSR_FIELD_SET", sAction, sAddress);
				} else {
					rv.addError("INVALID_SERVER_STATE", sAddress);
				}
			} else if (sAction.equals("set") && 2 == st.countTokens() && st.nextToken().equalsIgnoreCase("weight")) {
				if (0 == server.setWeight(st.nextToken())) {
					rv.addSuccess("SERVER_SSR_FIELD_SET", "weight", sAddress);
				} else {
					rv.addError("INVALID_SERVER_WEIGHT", sAddress);
				}
			} else if (sAction.equals("status") || sAction.equals("report")) {
				rv.addVector(server.serverStatus());
			} else {
				rv.addError("SERVER_SSR_USAGE");
			}
		}
		return rv;
	}

	/**
	 * Handles the name server's "rule add SITE:RULE [type T] [metricname M] [priority P] [beginrange B]
	 * [endrange E] | useserver|removeserver SITE:RULE ADDRESS[+ADDRESS]... | remove SITE:RULE |
	 * status SITE:RULE" commands, as MakeScript writes them.
	 */
	public static RMI_ResponseVector handleRule(StringTokenizer st) {
		RMI_ResponseVector rv = new RMI_ResponseVector();
		if (st.countTokens() < 2) {
			return rv.addError("RULE_SSR_USAGE");
		}
		String sAction = st.nextToken().toLowerCase();
		String sArg = st.nextToken();
		int iColon = sArg.indexOf(':');
		// The same SITE:NAME split as in handleServer, here with a rule name after the colon.
		CFG_SiteName sn = iColon < 1 ? null : DNS_NameServer.getNameServer().selectSite(sArg.substring(0, iColon));
		if (null == sn) {
			return rv.addError("UNKNOWN_SITENAME");
		}
		String sRule = sArg.substring(iColon + 1);
		CFG_Rule r = sn.SelectRule(sRule);
		if (sAction.equals("add")) {
			if (null != r) {
				return rv.addError("RULE_ALREADY_EXISTS", sRule);
			}
			r = new CFG_Rule(sn, sRule);
			String sBegin = null, sEnd = null;
			// Options are read in pairs while at least two tokens remain and no error has been
			// recorded, so an odd trailing token is ignored.
			while (st.countTokens() >= 2 && !rv.containsError()) {
				String sOption = st.nextToken().toLowerCase();
				String v = st.nextToken();
				// Range defaults are applied only after setRuleType succeeds; a type that fails
				// reaches the last branch, which does not report it as unknown.
				if (sOption.equals("type") && 0 == r.setRuleType(v.toLowerCase(), rv)) {
					r.setBeginandEndRangeDefaults();
				} else if (sOption.equals("metricname")) {
					r.setMetricName(v, rv);
				} else if (sOption.equals("priority")) {
					r.setPriority(v, rv);
				} else if (sOption.equals("beginrange")) {
					sBegin = v;
				} else if (sOption.equals("endrange")) {
					sEnd = v;
				} else if (!sOption.equals("type")) {
					rv.addError("UNKNOWN_COMMAND", sOption);
				}
			}
			// Begin and end ranges are applied after all options, so type defaults cannot
			// overwrite them; if only one was given, the other keeps the rule's current value, for
			// example beginrange 10 alone gives 10 and the current end range.
			if ((null != sBegin || null != sEnd) && !rv.containsError()) {
				r.setBeginAndEndRange(null == sBegin ? r.getBeginRange() : sBegin, null == sEnd ? r.getEndRange() : sEnd, rv);
			}
			// The rule joins the site only when no option caused an error.
			return rv.containsError() ? rv : sn.InsertRule(r);
		}
		if (null == r) {
			return rv.addError("UNKNOWN_RULE", sRule);
		}
		if (sAction.equals("useserver") || sAction.equals("removeserver")) {
			Vector v = new Vector();
			// A missing address token gives an empty list, which is passed to the rule as is.
			for (StringTokenizer stAddr = new StringTokenizer(st.hasMoreTokens() ? st.nextToken() : "", "+"); stAddr.hasMoreTokens();) {
				v.addElement(stAddr.nextToken());
			}
			return sAction.equals("useserver") ? r.InsertServers(v) : r.DeleteServers(v);
		}
		if (sAction.equals("remove")) {
			return sn.DeleteRule(r);
		}
		if (sAction.equals("status") || sAction.equals("report")) {
			return r.ruleStatus();
		}
		return rv.addError("RULE_SSR_USAGE");
	}

	/*****************************************************************************\
	SERVER SELECTION HANDLERS
	\*****************************************************************************/

	public int chooseRightServer(DNS_Connection dc) {

		// Results as used below: 0 means an answer was set, 2 means the proximity path is waiting
		// for all servers, -1 means no server could be chosen, and any other value starts a
		// proximity measurement.
		int result = 1;
		CFG_Rule r = null;
		CMNServer chosenServer = null;
		boolean hasStickiness = false;

		// Affinity runs before rule matching, so a client with a valid record skips the rules
		// entirely.
		if (iStickyTime != 0) {
			hasStickiness = true;
			CMN_AffinityRecord ar =
				myCAT.selectRecord(
					dc.getCMNClientAddress().toString(),
					iStickyTime);
			if (ar != null) {

				if (SRV_ConfigServer.Log.getLogLevel() >= 3) {
					SRV_ConfigServer.Log.write(
						3,
						"chooseRightServer: Affinity Record Selected for \nSiteName = "
							+ sHostname
							+ "\n"
							+ "ClientIP = "
							+ ar.getClientAddress()
							+ "\n"
							+ "AnswerIP = "
							+ ar.getServer().getStringAddress()
							+ "\n");
				}

				//We need to make sure that the server we are going to 
				//choose is actually up, if it is not, then we may select
				//something else.
				CFG_Server svr = FindServer(ar.getServer().getStringAddress());
				// The recorded server is used only while it is still in the set with a weight
				// above 0; otherwise the normal selection below takes over.
				if (null != svr) {
					if (svr.getWeight() > 0) {
						svr.incTotalConnections();
						dc.setAnswer(ar.getServer().getStringAddress());
						return 0;
					}
				}
				SRV_ConfigServer.Log.write(3, "chooseRightServer: server down, choosing new server\n");

			}

		}

		CFG_ServerSet ss;
		// The matched rule's server set is used when it has one; no rules, no match or a null set
		// all fall back to the site's full server set.
		if (!myRuleSet.isEmpty()) {
			r = myRuleSet.matchRule(dc);
			if (r != null) {
				ss = r.getServerSet();
				if (null == ss) {
					ss = myServerSet;
				}
			} else {
				ss = myServerSet;
			}
		} else {
			ss = myServerSet;
		}

		if (bPingOn)
			result = chooseServerProximity(dc, ss);
		else
			result = ss.chooseServerRoundRobin(dc);

		if ((0 != result)
			&& (2 != result)
			&& (-1 != result)) {
			// Both branches register the connection and start proximity measurement; without
			// wait-for-all a round-robin answer is also returned right away for this query.
			if (bWaitForAll) {
				SRV_ConfigServer.TheNameServer.getProximityMgr().addConnection(dc, ss, this, bWaitForAll);
				SRV_ConfigServer.TheNameServer.getProximityMgr().triggerProximity(dc, this);
			} else {
				SRV_ConfigServer.TheNameServer.getProximityMgr().addConnection(dc, ss, this, bWaitForAll);
				SRV_ConfigServer.TheNameServer.getProximityMgr().triggerProximity(dc, this);
				//Choose Round Robin the first time around.
				result = ss.chooseServerRoundRobin(dc);
			}
		} else if (result == 0 && hasStickiness == true) {
			// A new affinity record is written only after a successful choice with affinity on;
			// round-robin answers chosen in the no-wait branch above do not get one.
			chosenServer = new CMNServer();
			chosenServer.setAddress(dc.getAnswer().toString());
			myCAT.insertRecord(dc.getCMNClientAddress().toString(), chosenServer);
		}

		// The rule's fire count is raised when it matched and the result was 0 or -1.
		if (null != r
			&& (0 == result
				|| -1 == result)) {
			SRV_ConfigServer.Log.write(3, "chooseRightServer: Rule fired \n");
			r.ruleFired();
		}
		return result;

	}

	public String MakeScript() {

		String output = new String("");
		String ctlStr = SRV_ConfigServer.getControlCommand();

		// Starts with the add command, then adds set commands only for values that differ from
		// their defaults, so a site with all defaults gives one line.
		output
			= output
				+ "\n"
				+ "\n"
				+ ctlStr
				+ " "
				+ "sitename"
				+ " "
				+ "add"
				+ " "
				+ sHostname;

		if (DEFAULTWEIGHTBOUND != iWeightBound) {
			output
				= output
					+ "\n"
					+ "\n"
					+ ctlStr
					+ " "
					+ "sitename"
					+ " "
					+ "set"
					+ " "
					+ sHostname
					+ " "
					+ "weightbound"
					+ " "
					+ String.valueOf(iWeightBound);
		}

		if (0 != iStickyTime) {
			output
				= output
					+ "\n"
					+ "\n"
					+ ctlStr
					+ " "
					+ "sitename"
					+ " "
					+ "set"
					+ " "
					+ sHostname
					+ " "
					+ "stickytime"
					+ " "
					+ String.valueOf(iStickyTime);
		}

		if (DEFAULTTIMETOLIVE != iTTL) {
			output
				= output
					+ "\n"
					+ "\n"
					+ ctlStr
					+ " "
					+ "sitename"
					+ " "
					+ "set"
					+ " "
					+ sHostname
					+ " "
					+ "ttl"
					+ " "
					+ String.valueOf(iTTL);
		}

		// Cache life, wait-for-all and percent are written only when proximity is on, and only
		// after the networkproximity line.
		if (true == bPingOn) {
			output
				= output
					+ "\n"
					+ "\n"
					+ ctlStr
					+ " "
					+ "sitename"
					+ " "
					+ "set"
					+ " "
					+ sHostname
					+ " "
					+ "networkproximity"
					+ " "
					+ "YES";

			if (DEFAULTCACHELIFE != iCacheLife) {
				output
					= output
						+ "\n"
						+ "\n"
						+ ctlStr
						+ " "
						+ "sitename"
						+ " "
						+ "set"
						+ " "
						+ sHostname
						+ " "
						+ "cachelife"
						+ " "
						+ String.valueOf(iCacheLife);
			}

			if (false == bWaitForAll) {
				output
					= output
						+ "\n"
						+ "\n"
						+ ctlStr
						+ " "
						+ "sitename"
						+ " "
						+ "set"
						+ " "
						+ sHostname
						+ " "
						+ "waitforall"
						+ " "
						+ "NO";
			}

			if (DEFAULTPROXPERCENT != iProxPercent) {
				output
					= output
						+ "\n"
						+ "\n"
						+ ctlStr
						+ " "
						+ "sitename"
						+ " "
						+ "set"
						+ " "
						+ sHostname
						+ " "
						+ "proximitypercent"
						+ " "
						+ String.valueOf(iProxPercent);
			}
		}

		// Checking just the first two values is enough: with the sum held at 100, CPU and memory
		// both at 50 forces the other two to 0, the default.
		if (iCpuLoadProp != 50 || iMemLoadProp != 50) {

			output
				= output
					+ "\n"
					+ "\n"
					+ ctlStr
					+ " "
					+ "sitename"
					+ " "
					+ "set"
					+ " "
					+ sHostname
					+ " "
					+ "proportions"
					+ " "
					+ iCpuLoadProp
					+ " "
					+ iMemLoadProp
					+ " "
					+ iPortSpecificProp
					+ " "
					+ iSystemProp;
		}

		// Metrics come before servers and servers before rules, since the replayed rule commands
		// name servers that must already exist.
		if (!myMetrics.isEmpty()) {
			output += myMetrics.MakeScript(sHostname);
		}

		Enumeration e = myServerSet.elements();
		while (e.hasMoreElements()) {
			CFG_Server svr = (CFG_Server) e.nextElement();
			output += svr.MakeScript();
		}

		e = myRuleSet.elements();

		while (e.hasMoreElements()) {
			CFG_Rule rul = (CFG_Rule) e.nextElement();
			output += rul.MakeScript();
		}

		return output;
	}

	/*======================================================*\

	    NETWORK PROXIMITY

	\*======================================================*/
	public int chooseServerProximity(DNS_Connection dc, CFG_ServerSet ss) {
		int answer = 1;
		long expire;
		int clientCache = -1;
		HashSet set_Servers = null;
		long prox;
		Date d = new Date();
		int size;

		if (SRV_ConfigServer.Log.getLogLevel() >= 4) {
			SRV_ConfigServer.Log.write(4, "chooseServerProximity:entry\n");
		}

		// The client address as an integer is the cache key; the server set limits the returned
		// entries to servers in ss.
		clientCache = dc.getCMNClientAddress().valueOf();
		set_Servers = _ClientCache.getClientsServers(clientCache, ss);

		if (null != set_Servers) {
			if (SRV_ConfigServer.Log.getLogLevel() >= 4) {
				SRV_ConfigServer.Log.write(4,
					"chooseServerProximity:client expiration = "
						+ _ClientCache.getClient(clientCache).getClientCacheExpiration()
						+ "\n");
			}
			if (SRV_ConfigServer.Log.getLogLevel() >= 4) {
				SRV_ConfigServer.Log.write(4, "chooseServerProximity:time = " + d.getTime() + "\n");
			}
			/**
			 * If the cache entry has not expired yet.
			 */
			if (_ClientCache.getClient(clientCache).getClientCacheExpiration() > d.getTime()) {
				size = 0;
				Iterator iter = set_Servers.iterator();
				while (iter.hasNext()) {
					PRX_Server svr = (PRX_Server) iter.next();
					if (SRV_ConfigServer.Log.getLogLevel() >= 4) {
						SRV_ConfigServer.Log.write(4,
							"chooseServerProximity:server ="
								+ svr.getServer()
								+ "Proximity = "
								+ svr.getProximity()
								+ "\n");
					}
					prox = svr.getProximity();
					// With wait-for-all, one server at -256 ends the method with 2; otherwise -256
					// and -1 are both counted in size.
					if (bWaitForAll) {
						if (prox == -256L) {
							//kick answer out to tell caller we need to wait
							//for all.
							return 2;
						} else if (prox == -1L) {
							size++;
						}
					} else {
						if (prox == -256L) {
							size++;
						} else if (prox == -1L) {
							size++;
						}
					}
				}
				// When every server was counted, selection falls back to round robin and its
				// result is returned as is.
				if (size == set_Servers.size()) {
					// All servers are down. Choose round robin server.
					SRV_ConfigServer.Log.write(
						3,
						"chooseServerProximity: All servers down; selecting next RR server\n");
					return ss.chooseServerRoundRobin(dc);
				}

				if (SRV_ConfigServer.Log.getLogLevel() >= 3) {
					SRV_ConfigServer.Log.write(
						3,
						"chooseServerProximity: Normalize for Client: "
							+ dc.getCMNClientAddress().toString()
							+ "\n");
				}
				// The normalizer weights are the remaining and given percent, for example 80 gives
				// 0.2 and 0.8, and the draw is between 0 and 65535.
				PRX_Server svr =
					new DNS_Normalizer(
						set_Servers,
						(100 - iProxPercent) / 100.0f,
						((float) iProxPercent) / 100).chooseServer(
						randomProximity.nextInt(65536));

				if (svr != null) {
					// The connection count is raised only when the chosen address is still in this
					// site, but the answer is set either way.
					CFG_Server cfg = FindServer(svr.getCIAaddress().toString());
					if (null != cfg) {
						cfg.incTotalConnections();
					}
					dc.setAnswer(svr.getCIAaddress().toString());
					answer = 0;
				} else {
					//if choooseServer returns null, return -1, which
					// should be handled as error when returned.
					answer = -1;
				}
			} else {
				/**
				 * The cache entry has expired: renew its expiration
				 * and return 3.
				 */
				_ClientCache.getClient(clientCache).setClientCacheExpiration(getCacheExpiration() * 1000L + d.getTime());
				answer = 3;
			}
		} else {
			/**
			 * No entry exists in the cache, so create one
			 * and set our time out.
			 */
			expire = getCacheExpiration() * 1000L + d.getTime();
			if (SRV_ConfigServer.Log.getLogLevel() >= 4) {
				SRV_ConfigServer.Log.write(4, "chooseServerProximity:intial expiration = " + expire + "\n");
			}
			// A new client entry gets the expiry and returns 1, so chooseRightServer registers the
			// connection and starts a measurement.
			_ClientCache.addClient(clientCache, expire);
			answer = 1;
		}

		return answer;
	}

}

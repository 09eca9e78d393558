package com.ibm.internet.nd.dns.config;

import com.ibm.internet.nd.common.CMN_AddressTable;
import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_MetricData;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.dns.DNS_Interface;
import com.ibm.internet.nd.dns.nameserver.DNS_Connection;
import com.ibm.internet.nd.nls.NLS_Server;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_SSRRule;
import com.ibm.internet.nd.rmi.RMI_Update;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Title: CFG_Rule
<p>
 * Description: Contains all the information for an SSR rule.
<p>
 */

public class CFG_Rule implements  CMN_Interface, DNS_Interface, Serializable {

    private CFG_SiteName mySite;
    private String RuleName;                // name of SSR Rule

    private CFG_ServerSet ruleServerSet;
    private int iUniqueId;

    private byte RuleType;                  // type of Rule
    private int BeginRange;                 // begin range (non-address)
    private String AddressBeginRange;       // begin range (address)
    private int EndRange;                   // end range (non-address)
    private String AddressEndRange;         // end range (address)
    private int Priority;                   // priority of the Rule
    private int TimesFired;                 // how many times the Rule fired
    private int NumServers;                 // Number of servers in Rule
    private boolean bMetric_All_Servers_Not_Avg;
    private String MetricName;

    public static final int TRUE_RULE = 0;
    public static final int IP_RULE = 1;
    public static final int TIME_RULE = 2;
    public static final int METRIC_ALL_RULE = 3;
    public static final int METRIC_AVG_RULE = 4;

    final static String RULE_TYPE_VALUES = "true ip time metricall metricavg";
    final static String ALL_METRICRULE = "all";
    final static String AVG_METRICRULE = "avg";

    /**
     *
     * Constructor. Sets default values.
     *
     * @param siteName  the site name
     * @param rName     the rule name
     */
    public CFG_Rule(CFG_SiteName siteName, String rName) {
        mySite = siteName;
        RuleName = rName;
        iUniqueId = 0;
        RuleType = TRUE_RULE;
        BeginRange = 0;
        AddressBeginRange = "0.0.0.0";
        EndRange = 0;
        // These are the IP defaults, used until an IP range is set. For a new true rule they are
        // not shown anywhere.
        AddressEndRange = "255.255.255.254";
        // A new rule is placed 10 after the site's current lowest-priority rule. The site must not
        // be null.
        Priority = mySite.getLowestRulePriority() + 10;
        NumServers = 0;
        TimesFired = 0;
        ruleServerSet = new CFG_ServerSet(this);
        bMetric_All_Servers_Not_Avg = true;
        MetricName="";
    }

    /**
     * Gets the name of this rule
     *
     * @return the rule name
     */
    public String getRuleName() {
        return RuleName;
    }

    /**
     * @return the string representing the metric name
     */
    public String getMetricName() {
        return MetricName;
    }

    /**
     * @return the unique id for this rule
     */
    public int getiUniqueId() {
        return (iUniqueId);
    }

    /**
     * @return the integer value representing the rule type
     */
    public int getRuleType() {
        return RuleType;
    }

    /**
     * @return this rule's type as a string
     */
    public String getTypeString() {
        return (getTypeString(RuleType));
    }

    /**
     * @return this rule's server set
     */
    public CFG_ServerSet getServerSet() {
        return (ruleServerSet);
    }

    /**
     * @return this rule's parent Site
     */
    public CFG_SiteName getSite() {
        return (mySite);
    }

    /**
     * @return the number of servers in this rule
     */
    public int getNumServers() {
        return (NumServers);
    }

    /**
     * @return the priority of this rule
     */
    public int getPriority() {
        return Priority;
    }

    /**
     * @return the number of times this rule has fired
     */
    public int getTimesFired() {
        return TimesFired;
    }

    /**
     * increment the number of times this rule has fired
     */
    public void ruleFired() {
        // The count is never reset here and is reported in status and updates.
        TimesFired++;
    }

    /**
     * @return this rule's address range on the begin end
     */
    public String getAddressBeginRange() {
        return AddressBeginRange;
    }

    /**
     * @return this rule's address range on the end end
     */
    public String getAddressEndRange() {
        return AddressEndRange;
    }

    /**
     * Set ths name of this Rule
     *
     * @param newName the new rule name
     */
    public void setRuleName(String newName) {
        RuleName = newName;
    }

    /**
     * This method converts the integer representation of a rule type
     * to a string
     *
     * @param rType  integer rule type
     * @return the rule type as a string
     */

    public static String getTypeString(int rType) {
        // The cases slice RULE_TYPE_VALUES by fixed offsets. If that string changes, these indices
        // must change with it. For example, 13 to 22 yields "metricall". An unknown type falls
        // through to "true".
        String s;
        switch (rType) {
        case TRUE_RULE: // True
        default:
            s = RULE_TYPE_VALUES.substring(0, 4);
            break;
        case IP_RULE: // IP Address
            s = RULE_TYPE_VALUES.substring(5, 7);
            break;
        case TIME_RULE: // Time Period
            s = RULE_TYPE_VALUES.substring(8, 12);
            break;
        case METRIC_ALL_RULE: // Metric all servers (worst)
            s = RULE_TYPE_VALUES.substring(13, 22);
            break;
        case METRIC_AVG_RULE: // Metric average of servers as a whole
            s = RULE_TYPE_VALUES.substring(23, 32);
            break;
        }
        return s;
    }

    /**
     * @return the end range of this rule as a string
     */
    public String getEndRange() {
        String answer;

        if (RuleType == IP_RULE)
            answer = AddressEndRange;
        else if (RuleType == TRUE_RULE) 
            answer = NLS_Server.get("NOT_APPLICABLE");
        else
            answer = Integer.toString(EndRange);

        return answer;
    }

    /**
     * @return this rule's begin range as a string
     */
    public String getBeginRange() {
        String answer;

        if (RuleType == IP_RULE)
            answer = AddressBeginRange;
        else if (RuleType == TRUE_RULE) 
            answer = NLS_Server.get("NOT_APPLICABLE");
        else
            answer = Integer.toString(BeginRange);

        return answer;
    }

    /**
     * @param newType   the new rule type
     * @param response  an response object used in returning info/error objects
     * 
     * @return an integer status code
     */
    public int setRuleType(String newType, RMI_ResponseVector response) {

        // ParseArguments returns the position of the word within RULE_TYPE_VALUES. The order of
        // words in that string must therefore match the numeric constants, 0 through 4.
        int iType = CMN_Utilities.ParseArguments(newType, RULE_TYPE_VALUES);
        if (iType < TRUE_RULE || iType > METRIC_AVG_RULE) {
            response.addError("INVALID_RULE_TYPE");
            return -1;
        } else {
            // The "all" or "avg" mode flag is set here from the type. The other types leave the
            // flag untouched, and checkRule reads it only for the metric types.
            if (METRIC_ALL_RULE == iType) {
                bMetric_All_Servers_Not_Avg = true;
            } else if (METRIC_AVG_RULE == iType) {
                bMetric_All_Servers_Not_Avg = false;
            }

            // Changing the type does not reset or check the current ranges or the metric name.
            // Callers may follow with setBeginandEndRangeDefaults.
            RuleType = (byte) iType;
            return 0;
        }
    }

    /**
     * Sets the rule's default end range (and metric name for metric rules)
     */
    public void setBeginandEndRangeDefaults() {
        // Only the end is reset. The begin value keeps whatever it held before, which stays at or
        // below 24 or 100 only if it was already valid. The metric name is overwritten with
        // cpuload.
        if (RuleType == TIME_RULE)
            EndRange = 24;
        else if (RuleType == METRIC_ALL_RULE || RuleType == METRIC_AVG_RULE) {
            EndRange = 100;
            MetricName = "cpuload";
        }
    }

    /**
     * @param newBegin  the new net work begin address/time period
     * @param newEnd    the new network end address/time period
     * @param response  an response object used in returning info/error objects
     * 
     * @return an integer status code
     */
    public int setBeginAndEndRange(String newBegin, String newEnd, RMI_ResponseVector response) {
        // Both ends are checked against each other before either field is written. On any error
        // the rule keeps its old range.
        int tempBegin, tempEnd;
        String tempBeginAddr, tempEndAddr;
        CMN_IpAddr tAddr;
        switch (RuleType) {
        case IP_RULE:
            try {
                tempBeginAddr = CMN_AddressTable.getHostAddress(newBegin);
            } catch (UnknownHostException e) {
                response.addError("INVALID_RULE_BEGINRANGE");
                return -1;
            }
            
            try {
                tempEndAddr = CMN_AddressTable.getHostAddress(newEnd);
            } catch (UnknownHostException e) {
                response.addError("INVALID_RULE_ENDRANGE");
                return -1;
            }
            
            tAddr = new CMN_IpAddr(tempBeginAddr);
            // A null string form marks an address that CMN_IpAddr could not parse. It is rejected
            // here, before any comparison is made.
            if (null == tAddr.toString()) {
                response.addError("INVALID_RULE_BEGINRANGE");
                return -1;
            }
            CMN_IpAddr tAddr2 = new CMN_IpAddr(tempEndAddr);
            if (null == tAddr2.toString()) {
                response.addError("INVALID_RULE_ENDRANGE");
                return -1;
            }

            if (tAddr.valueGreaterThan(tAddr2)) {
                response.addError("BEGIN_GREATER_THAN_END_RANGE");
                return -1;
            }
            AddressBeginRange = tAddr.toString();
            AddressEndRange = tAddr2.toString();
            break;

        case TIME_RULE:
            tempBegin = CMN_Utilities.StringToInt(newBegin);
            tempEnd = CMN_Utilities.StringToInt(newEnd);
            // -6 is the value StringToInt returns on unparsable input, and it is tested
            // explicitly. Hours must lie in 0 to 24.
            if (tempBegin == -6 || tempBegin < 0 || tempBegin > 24) {
                response.addError("INVALID_RULE_BEGINRANGE");
                return -1;
            }
            if (tempEnd == -6 || tempEnd < 0 || tempEnd > 24) {
                response.addError("INVALID_RULE_ENDRANGE");
                return -1;
            }
            if (tempBegin > tempEnd) {
                response.addError("BEGIN_GREATER_THAN_END_RANGE");
                return -1;
            }
            BeginRange = tempBegin;
            EndRange = tempEnd;
            break;

        case METRIC_ALL_RULE:
        case METRIC_AVG_RULE:
            tempBegin = CMN_Utilities.StringToInt(newBegin);
            tempEnd = CMN_Utilities.StringToInt(newEnd);
            // Metric ranges have a floor of 0 but no ceiling.
            if (tempBegin == -6 || tempBegin < 0) {
                response.addError("INVALID_RULE_BEGINRANGE");
                return -1;
            }
            if (tempEnd == -6 || tempEnd < 0) {
                response.addError("INVALID_RULE_ENDRANGE");
                return -1;
            }
            if (tempBegin > tempEnd) {
                response.addError("BEGIN_GREATER_THAN_END_RANGE");
                return -1;
            }
            BeginRange = tempBegin;
            EndRange = tempEnd;
            break;

        // TRUE_RULE has no range, so it lands here and reports an error.
        default:
            response.addError("ERROR_N0_RANGE_FOR_TYPE");
            return -1;
        }

        return 0;
    }

    /**
     * @param newBegin  the new net work begin address/time period
     * @param response  an response object used in returning info/error objects
     * 
     * @return an integer status code
     */
    public int setBeginRange(String newBegin, RMI_ResponseVector response) {
        int tempBegin;
        String tempBeginAddr;
        CMN_IpAddr tAddr;
        switch (RuleType) {
        case IP_RULE:
            try {
                tempBeginAddr = CMN_AddressTable.getHostAddress(newBegin);
            } catch (UnknownHostException e) {
                response.addError("INVALID_RULE_BEGINRANGE");
                return -1;
            }
            
            tAddr = new CMN_IpAddr(tempBeginAddr);
            if (null == tAddr.toString()) {
                response.addError("INVALID_RULE_BEGINRANGE");
                return -1;
            }
            // Setting only one end compares the new value against the end that is already stored.
            // That keeps the begin-to-end order intact.
            CMN_IpAddr Addr2 = new CMN_IpAddr(AddressEndRange);
            if (tAddr.valueGreaterThan(Addr2)) {
                response.addError("BEGIN_GREATER_THAN_END_RANGE");
                return -1;
            }
            AddressBeginRange = tAddr.toString();
            break;

        case TIME_RULE:
            tempBegin = CMN_Utilities.StringToInt(newBegin);
            if (tempBegin == -6 || tempBegin < 0 || tempBegin > 24) {
                response.addError("INVALID_RULE_BEGINRANGE");
                return -1;
            }
            // The new begin is tested against the current EndRange, which holds any value left
            // over from an earlier type unless setBeginandEndRangeDefaults was called.
            if (tempBegin > EndRange) {
                response.addError("BEGIN_GREATER_THAN_END_RANGE");
                return -1;
            }
            BeginRange = tempBegin;
            break;

        case METRIC_ALL_RULE:
        case METRIC_AVG_RULE:
            tempBegin = CMN_Utilities.StringToInt(newBegin);
            if (tempBegin == -6 || tempBegin < 0) {
                response.addError("INVALID_RULE_BEGINRANGE");
                return -1;
            }
            if (tempBegin > EndRange) {
                response.addError("BEGIN_GREATER_THAN_END_RANGE");
                return -1;
            }
            BeginRange = tempBegin;
            break;

        default:
            response.addError("ERROR_N0_RANGE_FOR_TYPE");
            return -1;
        }

        return 0;
    }

    /**
     * @param newEnd    the new network end address/time period
     * @param response  an response object used in returning info/error objects
     * 
     * @return an integer status code
     */
    public int setEndRange(String newEnd, RMI_ResponseVector response) {
        int tempEnd;
        String tempEndAddr;
        CMN_IpAddr tAddr;
        switch (RuleType) {
        case IP_RULE:
            try {
                tempEndAddr = CMN_AddressTable.getHostAddress(newEnd);
            } catch (UnknownHostException e) {
                response.addError("INVALID_RULE_ENDRANGE");
                return -1;
            }
            tAddr = new CMN_IpAddr(tempEndAddr);

            if (null == tAddr.toString()) {
                response.addError("INVALID_RULE_ENDRANGE");
                return -1;
            }
            CMN_IpAddr Addr2 = new CMN_IpAddr(AddressBeginRange);
            if (Addr2.valueGreaterThan(tAddr)) {
                response.addError("BEGIN_GREATER_THAN_END_RANGE");
                return -1;
            }
            AddressEndRange = tAddr.toString();
            break;

        case TIME_RULE:
            tempEnd = CMN_Utilities.StringToInt(newEnd);
            if (tempEnd == -6 || tempEnd < 0 || tempEnd > 24) {
                response.addError("INVALID_RULE_ENDRANGE");
                return -1;
            }
            if (tempEnd < BeginRange) {
                response.addError("BEGIN_GREATER_THAN_END_RANGE");
                return -1;
            }
            EndRange = tempEnd;
            break;

        case METRIC_ALL_RULE:
        case METRIC_AVG_RULE:
            tempEnd = CMN_Utilities.StringToInt(newEnd);
            if (tempEnd == -6 || tempEnd < 0) {
                response.addError("INVALID_RULE_ENDRANGE");
                return -1;
            }
            if (tempEnd < BeginRange) {
                response.addError("BEGIN_GREATER_THAN_END_RANGE");
                return -1;
            }
            EndRange = tempEnd;
            break;

        default:
            response.addError("ERROR_N0_RANGE_FOR_TYPE");
            return -1;
        }

        return 0;
    }

    /**
     * @param newPriority       the new rule priority as a string
     * @param response          an response object used in returning info/error objects
     * 
     * @return an integer status code
     */
    public int setPriority(String newPriority, RMI_ResponseVector response) {
        // StringToNegInt allows negative priorities. -6 is its failure value, so a priority of -6
        // can never be set.
        int numRulePriority = CMN_Utilities.StringToNegInt(newPriority);
        if (numRulePriority == -6) {
            response.addError("INVALID_RULE_PRIORITY");
            return -1;
        }

        // The site decides whether the priority is acceptable. Any message it returns is forwarded
        // to the caller, and the priority stays unchanged.
        RMI_ResponseVector mytmpRespVector = mySite.checkRulePriority(numRulePriority);
        if (mytmpRespVector.size() != 0) {
            response.addVector(mytmpRespVector);
            return -1;
        }

        Priority = numRulePriority;
        return 0;
    }

    /**
     * This method takes a metric name and determins if its a valid name.  If it is it 
     * sets the MetricName field of this rule and refreshes the GUI.
     *
     * @param newMetricName the new metric name
     * @param response  an response object used in returning info/error objects
     * 
     * @return an integer status code
     */
    public int setMetricName(String newMetricName, RMI_ResponseVector response) {
        int result = -1;

        //  Make sure we are a metric rule
        int type = getRuleType();
        if (METRIC_ALL_RULE == type || METRIC_AVG_RULE == type) {
            //  Make sure its a valid name
            if (null != mySite.getSystemMetric().findMetric(newMetricName) || newMetricName.equalsIgnoreCase("cpuload")
                    || newMetricName.equalsIgnoreCase("memload")) {
                result = 0;
                MetricName = newMetricName;
            } else {
                response.addError("UNKNOWN_METRIC");
            }
        } else {
            response.addError("NON_METRIC_RULE", getTypeString());
        }

        // The GUI is updated whether or not the name was accepted.
        SRV_ConfigServer.updateGUI(getUpdateObject(2));

        return (result);
    }

    /**
     * This method fills a response vector now based on the ssr rule type with the rules
     * information.
     *
     * @return  a RMI_ResponseVector complete this rules information.
     */
    public RMI_ResponseVector ruleStatus() {
        RMI_ResponseVector response = new RMI_ResponseVector();

        //  only set for rule types that have them
        String begin = null;
        String end = null;
        String metric = null;

        String type = CFG_Rule.getTypeString(RuleType);

        // TRUE_RULE leaves begin, end and metric null, so the range and metric lines are left out
        // of the status.
        switch (RuleType) {
        case CFG_Rule.IP_RULE:
            begin = AddressBeginRange;
            end = AddressEndRange;
            break;
        case CFG_Rule.TIME_RULE:
            begin = Integer.toString(BeginRange);
            end = Integer.toString(EndRange);
            break;
        case CFG_Rule.METRIC_ALL_RULE:
        case CFG_Rule.METRIC_AVG_RULE:
            begin = Integer.toString(BeginRange);
            end = Integer.toString(EndRange);
            metric = MetricName;
        }

        response.addInfo("RULE_SSR_STATUS", RuleName, type, mySite.getName(), 
                          String.valueOf(Priority), String.valueOf(NumServers));

        if (null != begin && null != end)
            response.addInfo("RULE_SSR_RANGES", begin, end);
        if (null != metric)
            response.addInfo("RULE_SSR_METRICNAME", metric);
        response.addInfo("RULE_SSR_STATS", String.valueOf(TimesFired));

        if (NumServers > 0) {
            response.addInfo("RULE_STATUS_PART_2");
            Enumeration stats = ruleServerSet.elements();
            while (stats.hasMoreElements()) {
                CFG_Server server = (CFG_Server) stats.nextElement();
                response.addInfo("RULE_STATUS_PART_3", server.getAddress());
            }
        }

        return response;
    }

    /**
     * This method checks to see if the client address of the connection falls in the
     * range of the rule given the type of rule it is.
     *
     * @param   connection  the connection to check on
     * 
     * @return <code>true</code> if the connection falls in the rules preview
     */
    public boolean checkRule(DNS_Connection connection) {
        // A rule that has servers but all of them are down, or all report zero, never matches,
        // whatever its type. A rule with no servers skips this check and is tested on its range
        // alone.
        boolean inRangeOfRule = false;
        // rule has servers but all of them are down or all are zero?
        if (0 < ruleServerSet.getNumServers() && (ruleServerSet.getNumDownServers() == ruleServerSet.getNumServers() || ruleServerSet
                .areAllServersZero())) {
            return inRangeOfRule;
        }

        // check to see if this connection falls in range of rule on that rule's type
        switch (RuleType) {
        case TRUE_RULE:
            inRangeOfRule = true;
            break;

        case IP_RULE: // IP Address
            SRV_ConfigServer.Log.write(4, "CFGR: rule type " + RuleType + "\n");
            CMN_IpAddr cmnClientAddress = connection.getCMNClientAddress();
            CMN_IpAddr tRuleBeginRange = new CMN_IpAddr(AddressBeginRange);
            CMN_IpAddr tRuleEndRange = new CMN_IpAddr(AddressEndRange);
            int temp_value1 = cmnClientAddress.valueCompare(tRuleBeginRange);
            int temp_value2 = cmnClientAddress.valueCompare(tRuleEndRange);
            // equal to (8) or greater than (9) bottom of range
            // equal to (8) or less than (7) top of range
            if ((temp_value1 == 8 || temp_value1 == 9)
                    && (temp_value2 == 7 || temp_value2 == 8)) {
                inRangeOfRule = true;
            }
            break;

        case TIME_RULE: // Time Period
            GregorianCalendar cal = new GregorianCalendar();
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            // falls between begin and end time
            if ((BeginRange <= hour) && (EndRange >= hour)) {
                inRangeOfRule = true;
            }
            break;

        case METRIC_ALL_RULE: // Metric all servers
        case METRIC_AVG_RULE: // Metric average server set
            CFG_Server tServer;
            CMN_MetricData tSystemMetric;
            int currServerValue, metricVal, numAvgOver;

            numAvgOver = 0;
            metricVal = 0;

            // Look through the rule's ServerTable
            for (Enumeration stats = ruleServerSet.elements(); stats.hasMoreElements();) {
                tServer = (CFG_Server) stats.nextElement();

                // A metric found on the server is used first. The names cpuload and memload fall
                // back to the server's first and second load columns. Any other unknown name makes
                // the whole rule fail at once, even after earlier servers were counted.
                tSystemMetric = tServer.getSystemMetric(MetricName);
                if (null != tSystemMetric) {
                    currServerValue = tSystemMetric.getMetricLoad();
                } else if (MetricName.equals("cpuload")) {
                    currServerValue = tServer.getColumnOneLoad();
                } else if (MetricName.equals("memload")) {
                    currServerValue = tServer.getColumnTwoLoad();
                } else {
                    SRV_ConfigServer.Log.write(4, "CFGR: Unable to find " + MetricName + " in configuration\n");
                    return (false);
                }

                // In the "all" mode a server counts only when its load lies inside the range. A
                // load of -1 also counts, but adds nothing to the sum, so a server reporting -1
                // does not stop the rule from firing.
                if (bMetric_All_Servers_Not_Avg) {
                    // the begin parm is actually the low, load should be >=
                    if ((BeginRange <= currServerValue) && (EndRange >= currServerValue)) {
                        numAvgOver++;
                        metricVal += currServerValue;
                    } else if (-1 == currServerValue) {
                        numAvgOver++;
                    }
                } else {
                    numAvgOver++;
                    metricVal += currServerValue;
                }
            }

            // check to see if we found all servers in this rule within the metric range
            if (bMetric_All_Servers_Not_Avg) {
                // Every server has to have counted for the rule to fire. With an empty server set
                // the loop runs zero times, so 0 == 0 and an "all" metric rule fires.
                if (ruleServerSet.getNumServers() == numAvgOver) {
                    inRangeOfRule = true;
                    SRV_ConfigServer.Log.write(4, "CFGR: all servers in range for " + MetricName + "\n");
                }
            } else if (0 != numAvgOver) {
                // This is integer division, so the average is truncated. For example, loads 30, 45
                // and 50 sum to 125, and 125 / 3 gives 41.
                metricVal = metricVal / numAvgOver;
                // the begin parm is actually the low, load should be >=
                if ((BeginRange <= metricVal) && (EndRange >= metricVal)) {
                    inRangeOfRule = true;
                    SRV_ConfigServer.Log.write(4, "CFGR: metric rule avg (" + metricVal + ") in range for "
                            + MetricName + "\n");
                }
            }
        }
        return inRangeOfRule;
    }

    /**
     * Inserts new servers into this server set.
     *
     * @param newServers a vector containing the names of the servers to insert
     * 
     * @return a response vector that details the actions performed by insertion
     */
    public RMI_ResponseVector InsertServers(Vector newServers) {
        RMI_ResponseVector mytmpRespVector = new RMI_ResponseVector();
        Enumeration FDStats = newServers.elements();
        while (FDStats.hasMoreElements()) {
            String hostName = new String((String) FDStats.nextElement());
            String new_addr;
            try {
                new_addr = CMN_AddressTable.getHostAddress(hostName);
            } catch (UnknownHostException e) {
                mytmpRespVector.addError("INVALID_SSR_SERVER_NAME", hostName);
                continue;
            }
            CFG_Server Server_in_set;
            // A server must already belong to the site before it can be added to a rule. Names are
            // resolved to addresses first, and one bad entry is reported and skipped without
            // stopping the rest.
            Server_in_set = mySite.getServerSet().findServer(new_addr);
            if (null == Server_in_set
                ) {
                mytmpRespVector.addError("INVALID_SSR_SERVER_NAME", new_addr);
                continue;
            }
            CFG_Server Server_in_rule;
            Server_in_rule = ruleServerSet.findServer(Server_in_set.getAddress());
            // Duplicates are refused. This keeps NumServers equal to the size of the server set.
            if (null == Server_in_rule) {
                ruleServerSet.insertServer(Server_in_set);
                NumServers++;
                mytmpRespVector.addSuccess("RULE_SSR_SERVER_ADDED", new_addr, RuleName , mySite.getName());
                SRV_ConfigServer.updateGUI(getUpdateObject(2));
            } else
                mytmpRespVector.addError("SERVER_ALREADY_IN_RULE", Server_in_set.getAddress(), RuleName);
            mytmpRespVector.addDebug("\n");
        }
        return mytmpRespVector;
    }

    /**
     * Search the set of servers in this rule for a server with the given address.
     *
     * @param newserver The server address.
     * 
     * @return  the server if it is found else <code>null</code>.
     * 
     */
    public CFG_Server FindServer(String newserver) {

        return (ruleServerSet.findServer(newserver));

    }

    /**
     * Deletes servers from this rule.
     *
     * @param oldServers the servers to delete
     * 
     * @return a response vector containing information about the deletetion
     */
    public RMI_ResponseVector DeleteServers(Vector oldServers) {
        RMI_ResponseVector mytmpRespVector = new RMI_ResponseVector();

        Enumeration FDStats = oldServers.elements();
        while (FDStats.hasMoreElements()) {
            CFG_Server tmpServer = null;
            String hostName = new String((String) FDStats.nextElement());
            String new_addr;
            try {
                new_addr = CMN_AddressTable.getHostAddress(hostName);
            } catch (UnknownHostException e) {
                mytmpRespVector.addError("INVALID_SSR_SERVER_NAME", hostName);
                continue;
            }
            tmpServer = ruleServerSet.findServer(new_addr);
            if (null != tmpServer) {
                // The counter is decreased only when deleteServer returns 0. The RULE_SSR_EMPTY
                // notice goes out once the last server leaves.
                if (0 == ruleServerSet.deleteServer(tmpServer)) {
                    NumServers--;
                    mytmpRespVector.addSuccess("RULE_SSR_SERVER_REMOVED", new_addr, RuleName , mySite.getName());
                    SRV_ConfigServer.updateGUI(getUpdateObject(2));
                    if (NumServers == 0) {
                        mytmpRespVector.addDebug("\n");
                        mytmpRespVector.addSuccess("RULE_SSR_EMPTY", RuleName , mySite.getName());
                        SRV_ConfigServer.updateGUI(getUpdateObject(2));
                   }
                }
                
            } else {
                mytmpRespVector.addError("SERVER_NOT_IN_RULE", new_addr, RuleName);
            }
        }
        return mytmpRespVector;
    }

    /**
     * Deletes a server from this rule.
     *
     * @param oldServer the server to delete
     * 
     * @return  a response vector containing information about the deletetion
     */
    public RMI_ResponseVector DeleteServer(CFG_Server oldServer) {
        RMI_ResponseVector mytmpRespVector = new RMI_ResponseVector();
        CFG_Server tServer;
        tServer = ruleServerSet.findServer(oldServer.getAddress());
        // The lookup is by address, so oldServer must not be null.
        if (null == tServer)
            mytmpRespVector.addError("INVALID_SERVER_ADDRESS", oldServer.getAddress());
        else {
            // Unlike DeleteServers, the result of deleteServer is not checked here. NumServers
            // drops whenever the lookup found the server.
            ruleServerSet.deleteServer(oldServer);
            NumServers--;
            mytmpRespVector.addSuccess("SERVER_SSR_REMOVED", oldServer.getAddress(), RuleName);
            SRV_ConfigServer.updateGUI(getUpdateObject(2));
        }
        return mytmpRespVector;
    }

    /**
     * This method creates a RMI_SSRRule and returns it.
     *
     * @param updateType    type of update to perform
     * 
     * @return the RMI_SSRRule_object
     */
    public RMI_Update getUpdateObject(int updateType) {
        RMI_SSRRule newSSRRule = new RMI_SSRRule(updateType);
        CFG_Server Server;

        newSSRRule.Site = mySite.getName();
        newSSRRule.RuleName = RuleName;
        // The begin and end values are the display strings. For TRUE_RULE they carry the localized
        // "not applicable" text.
        newSSRRule.RuleType = getTypeString();
        newSSRRule.iRuleType = RuleType;
        newSSRRule.TimesFired = TimesFired;
        newSSRRule.NumServers = getNumServers();
        newSSRRule.BeginRange = getBeginRange();
        newSSRRule.EndRange = getEndRange();
        newSSRRule.Priority = Priority;
        newSSRRule.MetricName = MetricName;

        newSSRRule.ServerTable = new Hashtable();
        for (Enumeration servers = ruleServerSet.elements(); servers.hasMoreElements();) {
            Server = (CFG_Server) servers.nextElement();
            // Servers are keyed by address, and each one is built with the same update type as the
            // rule.
            newSSRRule.ServerTable.put(Server.getAddress(), Server.getUpdateObject(updateType));

        }

        return newSSRRule;

    }

    /**
     * Creates a script frm this rue that when executed by the <code>Shell</code> sets
     * the configuration resources of this rule to be the same as it is in the server.
     *
     * @return a script that configures this rule the same as the rule in the server
     */
    public String MakeScript() {
        String tempString = new String("");
        String controlCommand = SRV_ConfigServer.getControlCommand();
        String tmpString1 = "";
        String rtype = getTypeString();
        String begRange, endRange;

        // For non-IP rules the numeric fields are used. TRUE_RULE skips them below, because its
        // add command carries no range.
        if (IP_RULE == RuleType) {
            begRange = AddressBeginRange;
            endRange = AddressEndRange;
        } else {
            begRange = Integer.toString(BeginRange);
            endRange = Integer.toString(EndRange);
        }

        if (TRUE_RULE == RuleType) {
            tempString = tempString + "\n\n" + controlCommand + " " + "rule" + " " + "add" + " " + mySite.getName()
                    + ":" + RuleName + " " + "type" + " " + rtype + " " + "priority"
                    + " " + Priority;
        } else {
            tempString = tempString + "\n\n" + controlCommand + " " + "rule" + " " + "add"
                    + " " + mySite.getName() + ":" + RuleName + " " + "type" + " " + rtype
                    + " ";

            // The metric name is written only for metric rules, ahead of the priority and the
            // ranges.
            if (METRIC_ALL_RULE == RuleType || METRIC_AVG_RULE == RuleType)
                tempString += "metricname" + " " + MetricName + " ";

            tempString = tempString + "priority" + " " + Priority + " " + "beginrange" + " " + begRange
                    + " " + "endrange" + " " + endRange;
        }

        // Each server in the rule gets its own useserver line, following the add line.
        for (Enumeration e = ruleServerSet.elements(); e.hasMoreElements();) {
            tmpString1 = ((CFG_Server) e.nextElement()).getAddress();

            tempString = tempString + "\n" + controlCommand + " "
                    + "rule" + " " + "useserver" + " " + mySite.getName() + ":"
                    + RuleName + " " + tmpString1;
        }

        return tempString;
    }

}

package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.common.CMN_MetricData;
import com.ibm.internet.nd.consultant.CSL_Metric;
import com.ibm.internet.nd.consultant.CSL_Target;
import com.ibm.internet.nd.consultant.CSL_TargetSet;
import com.ibm.internet.nd.sma.SMA_Agent;
import com.ibm.internet.nd.sma.SMA_AgentInterface;
import com.ibm.internet.nd.sma.SMA_Authenticate;

import java.rmi.registry.LocateRegistry;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One metric server agent (a target's metric server address and port) as the metric-server collector sees it:
 * the system metrics the target sets ask of it, and the values of its last answer (over RMI, authenticated by
 * SMA_Authenticate's client factory). A metric the agent did not answer, or an agent that cannot be reached,
 * gives -1 (the target is down for that metric).
 */
public class MCL_MetricServerInfo {
  private final String _sAddress;
  private final int _iPort;
  private final CMN_Log _oLog;
  private final MCL_MetricServer _oCollector;
  private Hashtable _htMetrics = new Hashtable();

  public MCL_MetricServerInfo(CSL_Target oTarget, CMN_Log oLog, MCL_MetricServer oCollector) {
    _sAddress = oTarget.getMetricServerAddress().toString();
    _iPort = oTarget.getMetricServerPort();
    _oLog = oLog;
    _oCollector = oCollector;
  }

  /** Adds the system metrics of the target set to those asked of this agent. */
  public synchronized void setMetrics(CSL_TargetSet oTargetSet) {
    Vector v = oTargetSet.getSystemMetrics();
    for (int i = 0; i < v.size(); i++) {
      String sName = ((CSL_Metric) v.elementAt(i)).getMetricId();
      if (null == _htMetrics.get(sName)) {
        _htMetrics.put(sName, new CMN_MetricData(sName));
      }
    }
  }

  public synchronized Enumeration getMetricList() {
    return _htMetrics.elements();
  }

  /** Asks the agent for the values of the metrics. */
  public synchronized void fetchMetricVals() {
    Hashtable htAnswer = null;
    try {
      SMA_AgentInterface oAgent = (SMA_AgentInterface) LocateRegistry
        .getRegistry(_sAddress, _iPort, new SMA_Authenticate.ClientFactory()).lookup(SMA_Agent.SMA_RMI_NAME);
      htAnswer = oAgent.AgentGetMetrics(_htMetrics);
    }
    catch (Exception e) {
      if (_oLog.getLogLevel() >= 2) {
        _oLog.write("metric server " + _sAddress + ":" + _iPort + " not available: " + e + "\n");
      }
    }
    for (Enumeration e = _htMetrics.elements(); e.hasMoreElements();) {
      CMN_MetricData oData = (CMN_MetricData) e.nextElement();
      CMN_MetricData oAnswer = (null == htAnswer) ? null : (CMN_MetricData) htAnswer.get(oData.getName());
      oData.setMetricLoad(null == oAnswer ? -1 : oAnswer.getMetricLoad());
      oData.setMetricTime(System.currentTimeMillis());
    }
  }

  public synchronized long getMetricValFor(CSL_Metric oMetric) {
    CMN_MetricData oData = (CMN_MetricData) _htMetrics.get(oMetric.getMetricId());
    return (null == oData) ? -1 : oData.getMetricLoad();
  }

  public String toString() {
    return "\tmetric server " + _sAddress + ":" + _iPort + " metrics " + _htMetrics.keySet() + "\n";
  }
}

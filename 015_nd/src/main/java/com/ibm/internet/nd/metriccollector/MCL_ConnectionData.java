/*
 * Each cycle, hands every target set to the load balancer access object, after waiting out any
 * change in progress on that set. A failure on one set is logged and the loop goes on to the next,
 * so one bad set does not end the cycle. The cycle counts as successful when at least one set was
 * read. Only the metric ids that target sets have bound to this instance are listed as configured.
 */
package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_Metric;
import com.ibm.internet.nd.consultant.CSL_TargetSet;
import com.ibm.internet.nd.rmi.RMI_ConMetric;
import com.ibm.internet.nd.rmi.RMI_MetricCollector;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The collector of the switch's connection metrics: activeconn (active connections of each target) and connrate
 * (new connections since the last reading). Each cycle it has the load balancer read them into the targets of
 * every target set that uses them.
 */
public class MCL_ConnectionData extends MCL_MetricCollector {
  public static final String MCL_CONNECTIONDATA_NAME = "connection";

  /**
   * The fixed list of metric ids this collector can serve. getCollectableMetrics returns this same
   * list, which Arrays.asList makes fixed-size, so callers cannot add to it.
   */
  private static final Collection COLLECTABLE = Arrays.asList(new String[] {"activeconn", "connrate"});

  public static Collection getCollectableMetrics() {
    return COLLECTABLE;
  }

  public MCL_ConnectionData(CSL_Consultant oConsultant) {
    super(oConsultant);
    _sMCL_Name = MCL_CONNECTIONDATA_NAME;
    _oLog = SRV_BaseServer.getServer().makeLog(_theAccessLB.getLogPath(), "connection.log", SRV_BaseServer.getLogSize(),
                                               SRV_BaseServer.getLogLevel());
    initializeGUI();
  }

  protected boolean getAndSetMetrics(Enumeration enumTargetSets) {
    boolean bAny = false;
    while (enumTargetSets.hasMoreElements() && !_bStopNow) {
      CSL_TargetSet oSet = (CSL_TargetSet) enumTargetSets.nextElement();
      checkOrWaitForTargetSetModify(oSet);
      try {
        // |= stays true once any set has succeeded; e.g. results false, true, false leave bAny
        // true.
        bAny |= _theAccessLB.getConnectionData(oSet);
      }
      catch (RuntimeException e) {
        if (logLevel(1)) {
          log("reading the connection data of " + oSet.getTargetSetId() + " failed: " + e + "\n");
        }
      }
    }
    return bAny;
  }

  /** @return the connection metrics the target sets use */
  public Vector getConfiguredMetrics() {
    Vector v = new Vector();
    for (Enumeration e = _theConsultant.getTargetSets(); e.hasMoreElements();) {
      for (Enumeration m = ((CSL_TargetSet) e.nextElement()).getMetricsEnum(); m.hasMoreElements();) {
        CSL_Metric oMetric = (CSL_Metric) m.nextElement();
        // The identity comparison keeps only metrics bound to this very collector instance.
        // contains drops repeats, so a metric used by three sets is listed once.
        if (oMetric.getMetricCollector() == this && !v.contains(oMetric.getMetricId())) {
          v.addElement(oMetric.getMetricId());
        }
      }
    }
    return v;
  }

  public RMI_MetricCollector createAndFillRMIUpdateObj(int iAction) {
    RMI_ConMetric o = new RMI_ConMetric(iAction);
    o.sMCLName = _sMCL_Name;
    return o;
  }

  public RMI_ConMetric getUpdateObject(int iAction) {
    return (RMI_ConMetric) super.getUpdateObject(iAction);
  }

  public boolean requestAndResponseStrIsApplicable() {
    return false;
  }

  /**
   * Returns false along with requestAndResponseStrIsApplicable, so neither retries nor request and
   * response strings are offered for this collector.
   */
  public boolean retriesIsApplicable() {
    return false;
  }

  public String toString() {
    return "MCL_ConnectionData " + getStateAsString() + " metrics=" + getConfiguredMetricString();
  }
}

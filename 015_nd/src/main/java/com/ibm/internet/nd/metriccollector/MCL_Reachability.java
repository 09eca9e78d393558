/*
 * Probes the address of each target in every target set with InetAddress.isReachable and records 1
 * or 0 on the target. Any lookup or probe exception counts as unreachable. The stop flag is
 * checked between targets, so a stop request takes effect after the current probe. The collector
 * lists no configured metrics and reports success every cycle, however many targets answered.
 */
package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_Target;
import com.ibm.internet.nd.consultant.CSL_TargetSet;
import com.ibm.internet.nd.rmi.RMI_MetricCollector;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Checks each cycle whether the targets' addresses answer (ICMP echo or TCP echo, as the JVM can), and stores
 * the result on the target (1 reachable, 0 not). It runs while the consultant has app advisors.
 */
public class MCL_Reachability extends MCL_MetricCollector {
  public static final String MCL_REACHABILITY_NAME = "reach";

  public MCL_Reachability(CSL_Consultant oConsultant) {
    super(oConsultant);
    _sMCL_Name = MCL_REACHABILITY_NAME;
    // This is a two-second probe timeout, and each silent target can use all of it. A set of ten
    // silent targets can therefore hold up the cycle for about twenty seconds.
    _iTimeoutConnectMs = 2000;
    _oLog = SRV_BaseServer.getServer().makeLog(_theAccessLB.getLogPath(), "reach.log", SRV_BaseServer.getLogSize(),
                                               SRV_BaseServer.getLogLevel());
  }

  protected boolean getAndSetMetrics(Enumeration enumTargetSets) {
    while (enumTargetSets.hasMoreElements() && !_bStopNow) {
      CSL_TargetSet oSet = (CSL_TargetSet) enumTargetSets.nextElement();
      // Copies the targets into an array, so the loop walks a fixed snapshot even if the set's
      // collection changes during the probes.
      Object[] aTargets = oSet.getTargetsCollection().toArray();
      for (int i = 0; i < aTargets.length && !_bStopNow; i++) {
        CSL_Target oTarget = (CSL_Target) aTargets[i];
        boolean bReached = false;
        try {
          bReached = InetAddress.getByName(oTarget.getAddress()).isReachable(_iTimeoutConnectMs);
        }
        catch (Exception e) {
        }
        oTarget.setReachability(bReached ? 1 : 0);
        if (logLevel(4)) {
          log("target " + oTarget.getAddress() + (bReached ? " reachable\n" : " not reachable\n"));
        }
      }
    }
    return true;
  }

  public Vector getConfiguredMetrics() {
    return new Vector();
  }

  public RMI_MetricCollector createAndFillRMIUpdateObj(int iAction) {
    RMI_MetricCollector o = new RMI_MetricCollector(iAction);
    o.sMCLName = _sMCL_Name;
    return o;
  }

  public boolean requestAndResponseStrIsApplicable() {
    return false;
  }

  public boolean retriesIsApplicable() {
    return false;
  }

  public String toString() {
    return "MCL_Reachability " + getStateAsString();
  }
}

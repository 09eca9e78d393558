/*
 * Each test starts a SwitchAgent from a MIB on a free loopback port and points the nd.snmp.port
 * property at it. It then starts the base server of the given kind and adds a consultant for
 * switch "sw" at 127.0.0.1. The tests drive the consultant's access LB and check the effect by
 * reading values back from the agent with SNMP GET. The agent is closed after each test, but the
 * base server and the system property are left as they are.
 */
package com.ibm.internet.nd.consultant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.internet.nd.metriccollector.MCL_AppAdvisorhttp;
import com.ibm.internet.nd.metriccollector.MCL_ConnectionData;
import com.ibm.internet.nd.metriccollector.MCL_MetricServer;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;
import com.ibm.internet.nd.snmpmgr.SMG_Null;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpPDU;
import com.ibm.internet.nd.snmpmgr.SMG_SnmpSession;
import com.ibm.internet.nd.stubs.switchagent.SwitchAgent;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The consultants of both switch kinds against the switch agent stand-in on a loopback port. */
class SwitchConsultantsTest {
  /**
   * OID prefixes for values read back from each switch kind. Each check appends the rest of the
   * OID.
   */
  static final String CCO = "1.3.6.1.4.1.2467.1.15.2.1.";
  static final String NAL = "1.3.6.1.4.1.1872.2.1.";

  @TempDir
  Path dir;
  SwitchAgent agent;
  /**
   * When null, the agent loads the MIB named by the lower-cased kind. A test sets a file path here
   * before calling start.
   */
  String mib;

  CSL_Consultant start(String kind, String readCommunity, String writeCommunity) throws Exception {
    // Port 0 lets the agent choose a port. The property is set before the server starts so the
    // consultant's SNMP sessions reach this agent.
    agent = new SwitchAgent(mib != null ? mib : kind.toLowerCase(), "127.0.0.1", 0, null, null).start();
    System.setProperty("nd.snmp.port", String.valueOf(agent.getPort()));
    SRV_BaseServer.start(kind, dir.resolve("cfg").toString(), dir.resolve("logs").toString());
    // A CCO consultant gets only the read community. A NAL consultant also gets the write
    // community.
    RMI_ResponseVector r = "CCO".equals(kind)
      ? SRV_BaseServer.getServer().addConsultant(new CSL_NewLBDataCCO("sw", "127.0.0.1", readCommunity))
      : SRV_BaseServer.getServer().addConsultant(new CSL_NewLBDataNAL("sw", "127.0.0.1", readCommunity, writeCommunity));
    assertFalse(r.containsError(), r.toString());
    // Consultant that addConsultant registered under the load balancer "sw".
    return SRV_BaseServer.getServer().getLoadBalancer("sw").getConsultant();
  }

  @AfterEach
  void stop() {
    agent.close();
  }

  long get(String oid, String community) throws Exception {
    // Uses the same community for reading and writing. The varbind carries an SMG_Null value, as a
    // GET request does, and the single value of the reply is returned.
    SMG_SnmpSession s = SMG_SnmpSession.open("127.0.0.1", community, community, 1, 2000, agent.getPort());
    SMG_SnmpPDU pdu = s.makePDU();
    pdu.operation = SMG_SnmpPDU.GET;
    pdu.addVarBind(oid, new SMG_Null());
    return s.send(pdu).GetSingleValue();
  }

  @Test
  void ccoConsultantReadsServicesAndConnectionsAndPushesWeights() throws Exception {
    CSL_Consultant c = start("CCO", "public", null);
    RMI_ResponseVector r = c.addTargetSet(new CSL_CCOTargetSetData("ts", "own1", "cnt1"));
    assertFalse(r.containsError(), r.toString());
    CSL_TargetSet ts = c.getTargetSet("ts");
    // The target set's targets are built from the switch's services. Each target carries the
    // address and port the agent holds for it.
    assertEquals("127.0.0.11:80", ts.getTarget("svc1").getIpAddrPort());
    assertEquals("127.0.0.12:80", ts.getTarget("svc2").getIpAddrPort());
    // getConnectionData fills activeconn and connrate from the agent, and the metric values are
    // then read per target.
    assertTrue(c.getAccessLB().getConnectionData(ts));
    assertEquals(5, ts.getTarget("svc2").getMetricVal("activeconn"));
    assertEquals(1200, ts.getTarget("svc1").getMetricVal("connrate"));
    // Weights 7 for svc1 and 0 for svc2 are pushed to the agent over SNMP. The three GETs that
    // follow read back what landed there.
    CSL_WeightPushBuffer b = new CSL_WeightPushBuffer(ts.getCrunchInfo());
    b.put(new CSL_WeightPushObj(ts, ts.getTarget("svc1"), 1, 7));
    b.put(new CSL_WeightPushObj(ts, ts.getTarget("svc2"), 1, 0));
    c.getAccessLB().pushWeights(b);
    assertEquals(7, get(CCO + "16.4.115.118.99.49", "public"));
    assertEquals(1, get(CCO + "12.4.115.118.99.49", "public"));
    assertEquals(0, get(CCO + "12.4.115.118.99.50", "public"));
    // a content rule the switch does not hold is refused with the code's message
    r = c.addTargetSet(new CSL_CCOTargetSetData("ts2", "own1", "none"));
    // The failure arrives as the last response in the vector, under the key checked here.
    assertEquals("CCOTARGETSET_ADD_FAILED_NO_SERVERS", ((com.ibm.internet.nd.rmi.RMI_Response) r.lastElement()).sKey);
  }

  @Test
  void nalConsultantReadsTheServiceAndSetsWeightsMaxConnectionsAndHealthChecks() throws Exception {
    // connecting writes the switch name back as an octet string with the write community
    CSL_Consultant c = start("NAL", "public", "private");
    RMI_ResponseVector r = c.addTargetSet(new CSL_NALTargetSetData("web", 1, 80));
    assertFalse(r.containsError(), r.toString());
    CSL_TargetSet ts = c.getTargetSet("web");
    assertEquals("127.0.0.22:80", ts.getTarget("2").getIpAddrPort());
    assertEquals(0, get(NAL + "5.3.1.7.1", "public"));
    assertTrue(c.getAccessLB().getConnectionData(ts));
    assertEquals(6, ts.getTarget("2").getMetricVal("activeconn"));
    CSL_WeightPushBuffer b = new CSL_WeightPushBuffer(ts.getCrunchInfo());
    b.put(new CSL_WeightPushObj(ts, ts.getTarget("1"), 1, 9));
    c.getAccessLB().pushWeights(b);
    assertEquals(9, get(NAL + "5.3.1.3.1", "public"));
    // Down and up write the value read back from the same OID: 0 after setTargetDown and 1000
    // after setTargetUp.
    c.getAccessLB().setTargetDown(ts, ts.getTarget("2"));
    assertEquals(0, get(NAL + "5.3.1.4.2", "public"));
    c.getAccessLB().setTargetUp(ts, ts.getTarget("2"));
    assertEquals(1000, get(NAL + "5.3.1.4.2", "public"));
    // a service element of a configuration file with a vsid that is no number
    org.w3c.dom.Element e = com.ibm.internet.nd.common.CMN_XMLUtilities.getDocument().createElement("targetset");
    e.setAttribute("ID", "web2");
    e.setAttribute("vsid", "one");
    e.setAttribute("vport", "80");
    assertTrue(((CSL_NALConsultant) c).addTargetSet(e).containsError());
  }

  @Test
  void nalServiceWhoseGroupIsNotRoundRobinIsAddedWithAnError() throws Exception {
    // the stand-in's service with group metric 2 (least connections)
    String s = new String(SwitchAgent.class.getResourceAsStream("/switchagent/nal.mib").readAllBytes());
    // A copy of the packaged nal.mib with one line's value changed from 1 to 2 is written to the
    // temp directory. start then hands it to the agent through the mib field.
    mib = java.nio.file.Files.writeString(dir.resolve("nal.mib"), s.replace("5.10.1.3.1 integer ro 1", "5.10.1.3.1 integer ro 2")).toString();
    CSL_Consultant c = start("NAL", "public", "private");
    RMI_ResponseVector r = c.addTargetSet(new CSL_NALTargetSetData("web", 1, 80));
    // The set is still reachable after the error, and its group metric reads leastConnections.
    assertTrue(r.containsError(), r.toString());
    assertEquals("leastConnections", ((CSL_NALTargetSet) c.getTargetSet("web")).getGroupMetric());
  }

  @Test
  void ccoConsultantWithAnAddressThatCannotBeResolvedGetsTheHostError() throws Exception {
    start("CCO", "public", null);
    // "[x]" cannot be resolved as a host, so the first response carries CCOCONSULTANT_HOST_FAIL.
    // The consultant "sw" from start stays in place.
    RMI_ResponseVector r = SRV_BaseServer.getServer().addConsultant(new CSL_NewLBDataCCO("sw2", "[x]", "public"));
    assertEquals("CCOCONSULTANT_HOST_FAIL", ((com.ibm.internet.nd.rmi.RMI_Response) r.firstElement()).sKey);
  }

  @Test
  void metricCollectorsAreChosenByMetricName() throws Exception {
    CSL_Consultant c = start("CCO", "public", null);
    c.addTargetSet(new CSL_CCOTargetSetData("ts", "own1", "cnt1"));
    CSL_TargetSet ts = c.getTargetSet("ts");
    ts.addProposedMetric(new CSL_NewMetricData("http", 50));
    ts.addProposedMetric(new CSL_NewMetricData("cpuload", 30));
    // The first commit, with http 50 and cpuload 30 (80 in all), is refused. The metrics are then
    // proposed again with activeconn 20, making 100, and that commit passes.
    assertTrue(ts.commitMetrics().containsError());
    ts.addProposedMetric(new CSL_NewMetricData("http", 50));
    ts.addProposedMetric(new CSL_NewMetricData("cpuload", 30));
    ts.addProposedMetric(new CSL_NewMetricData("activeconn", 20));
    RMI_ResponseVector r = ts.commitMetrics();
    assertFalse(r.containsError(), r.toString());
    // Each committed metric gets a collector class chosen by its name. connrate was never
    // proposed, so getMetric returns null for it.
    assertInstanceOf(MCL_AppAdvisorhttp.class, ts.getMetric("http").getMetricCollector());
    assertInstanceOf(MCL_MetricServer.class, ts.getMetric("cpuload").getMetricCollector());
    assertInstanceOf(MCL_ConnectionData.class, ts.getMetric("activeconn").getMetricCollector());
    assertEquals(null, ts.getMetric("connrate"));
  }
}

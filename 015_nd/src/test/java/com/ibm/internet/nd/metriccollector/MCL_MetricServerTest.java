/*
 * Runs a metric server agent and a controller in one process and checks that the metric-server
 * collector sets each target's cpuload and memload from the agent's values. The agent is given the
 * public half of an RSA key pair in its key directory, and the collector side gets the private
 * half through SMA_KEYFILE_PROPERTY. A SwitchAgent supplies the controller's targets over the port
 * named in nd.snmp.port.
 */
package com.ibm.internet.nd.metriccollector;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.internet.nd.consultant.CSL_CCOTargetSetData;
import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_NewLBDataCCO;
import com.ibm.internet.nd.consultant.CSL_NewMetricData;
import com.ibm.internet.nd.consultant.CSL_Target;
import com.ibm.internet.nd.consultant.CSL_TargetSet;
import com.ibm.internet.nd.server.SRV_BaseServer;
import com.ibm.internet.nd.sma.SMA_Agent;
import com.ibm.internet.nd.sma.SMA_Authenticate;
import com.ibm.internet.nd.stubs.switchagent.SwitchAgent;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The metric-server collector asks a metric server agent for the system metrics of the targets. */
class MCL_MetricServerTest {
  /**
   * JUnit creates this directory for the test and deletes it afterwards.
   */
  @TempDir Path dir;

  @Test
  void collectorSetsTheAgentsValuesOnTheTargets() throws Exception {
    // the agent, with cpuload and memload scripts and the controller's public key
    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
    g.initialize(2048);
    KeyPair kp = g.generateKeyPair();
    Path keys = Files.createDirectories(dir.resolve("keys"));
    Files.write(keys.resolve("controller.key"), kp.getPublic().getEncoded());
    System.setProperty(SMA_Authenticate.SMA_KEYFILE_PROPERTY, Files.write(dir.resolve("controller.private"),
        kp.getPrivate().getEncoded()).toString());
    Path scripts = Files.createDirectories(dir.resolve("scripts"));
    for (String[] m : new String[][] {{"cpuload", "42"}, {"memload", "17"}}) {
      // Each script prints a fixed value, 42 for cpuload and 17 for memload; they run through
      // /bin/sh and must be executable.
      Files.writeString(scripts.resolve(m[0]), "#!/bin/sh\necho " + m[1] + "\n");
      scripts.resolve(m[0]).toFile().setExecutable(true);
    }
    int port;
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    assertTrue(new SMA_Agent(port, 1, 100000, dir + "/", keys.toString(), scripts + "/").getInitialized());

    // a controller whose targets (127.0.0.11, 127.0.0.12) have their metric server on this machine
    SwitchAgent sw = new SwitchAgent("cco", "127.0.0.1", 0, null, null).start();
    try {
      System.setProperty("nd.snmp.port", String.valueOf(sw.getPort()));
      SRV_BaseServer.start("CCO", dir.resolve("cfg").toString(), dir.resolve("logs").toString());
      assertFalse(SRV_BaseServer.getServer().addConsultant(new CSL_NewLBDataCCO("sw", "127.0.0.1", "public")).containsError());
      CSL_Consultant c = SRV_BaseServer.getServer().getLoadBalancer("sw").getConsultant();
      c.addTargetSet(new CSL_CCOTargetSetData("ts", "own1", "cnt1"));
      CSL_TargetSet ts = c.getTargetSet("ts");
      ts.addProposedMetric(new CSL_NewMetricData("activeconn", 40));
      ts.addProposedMetric(new CSL_NewMetricData("cpuload", 30));
      ts.addProposedMetric(new CSL_NewMetricData("memload", 30));
      assertFalse(ts.commitMetrics().containsError());
      CSL_Target t = ts.getTarget("svc1");
      assertEquals("127.0.0.11:80", t.getIpAddrPort());
      for (String id : new String[] {"svc1", "svc2"}) {
        assertFalse(ts.getTarget(id).setMetricServerAddress("127.0.0.1").containsError());
        assertFalse(ts.getTarget(id).setMetricServerPort(port).containsError());
      }
      MCL_MetricServer mc = (MCL_MetricServer) ts.getMetric("cpuload").getMetricCollector();
      mc.setTargetSetsModified();

      // runScript(60000) fills the agent's values, so only the second fetch brings 42 for cpuload
      // on svc1 and 17 for memload on svc2.
      assertTrue(mc.getAndSetMetrics(c.getTargetSets()));
      assertEquals(-1, t.getMetricVal("cpuload"));       // the agent has no value yet
      SMA_Agent.runScript(60000);
      mc.getAndSetMetrics(c.getTargetSets());
      assertEquals(42, t.getMetricVal("cpuload"));
      assertEquals(17, ts.getTarget("svc2").getMetricVal("memload"));
    } finally {
      sw.close();
      // The key-file property is global to the JVM, so it is cleared even when an assertion fails.
      System.clearProperty(SMA_Authenticate.SMA_KEYFILE_PROPERTY);
    }
  }
}

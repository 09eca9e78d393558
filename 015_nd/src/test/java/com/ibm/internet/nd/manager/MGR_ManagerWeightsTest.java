/*
 * Tests MGR_Manager's weight computation on the static server state that SRV_Server.start sets up.
 * For a name-server site it turns two servers' port loads into weights and takes a quiesced server
 * down to zero. For an executor server in MODE_RPE it lifts a suspension. The report test is
 * ordered first because the manager it starts leaves the smoothing factor that the weight test
 * relies on, and @AfterEach puts the shared modality back to MODE_KND.
 */
package com.ibm.internet.nd.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.dns.config.CFG_Server;
import com.ibm.internet.nd.dns.config.CFG_SiteName;
import com.ibm.internet.nd.dns.nameserver.DNS_NameServer;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.server.SRV_Server;

/**
 * The name-server manager cycle: weights of a site's two servers from their advisor loads. The servers are
 * placed in the site and the host table directly (behind the licence check).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MGR_ManagerWeightsTest {

  @AfterEach
  void knd() {
    SRV_ConfigServer.iModality = SRV_ConfigServer.MODE_KND;
  }

  /**
   * Adds a server with the given port load to the site and puts an MGR_HostTE for its address into
   * _ht directly, since inserting through the site needs a licence.
   */
  private static CFG_Server server(CFG_SiteName site, String sAddress, int iPortLoad) {
    CFG_Server s = new CFG_Server(site, sAddress);
    site.getServerSet().insertServer(s);
    s.setHasPortLoad(true);
    s.setPortLoad(iPortLoad);
    SRV_ConfigServer.TheHostTable._ht.put(sAddress, new MGR_HostTE(sAddress, new CMN_IpAddr(sAddress), 0));
    return s;
  }

  @Test
  void lowerLoadGetsMoreWeightQuiescedGetsNone() throws Exception {
    SRV_Server.start(SRV_ConfigServer.MODE_SSR, java.nio.file.Files.createTempDirectory("mgr").toString(), "nolic");
    DNS_NameServer ns = SRV_ConfigServer.TheNameServer;
    CFG_SiteName site = new CFG_SiteName(ns, "www.example.test");
    ns.SiteNameTable.put(site.getName(), site);
    site.setProportions("0 0 100 0", new RMI_ResponseVector());
    CFG_Server a = server(site, "127.0.0.2", 10);
    CFG_Server b = server(site, "127.0.0.3", 30);
    assertEquals(10, a.getWeight());

    MGR_Manager m = new MGR_Manager();
    // Bound 20, two servers up: 20 weights to share; shares 0.5 + (0.5 - load share) / smoothing 1.5.
    m.MGR_updateNameServerWeights();
    assertEquals(13, a.getWeight());
    assertEquals(6, b.getWeight());

    SRV_ConfigServer.TheHostTable.getEntry("127.0.0.3").setQuiesced(0);
    m.MGR_updateNameServerWeights();
    assertEquals(0, b.getWeight());
    assertEquals(15, a.getWeight());
  }

  @Test
  void theNextCycleResumesAServerSuspendedBetweenCycles() throws Exception {
    SRV_Server.start(SRV_ConfigServer.MODE_RPE, java.nio.file.Files.createTempDirectory("mgr").toString(), "nolic");
    CMNCluster c = new CMNCluster("127.0.0.1", new CMN_IpAddr("127.0.0.1"));
    CMNServer s = new CMNServer(new CMNPort(c, 8080), "127.0.0.2", "127.0.0.2");
    // as the advisor does in this mode when it finds the server down
    s.setSuspend();
    // The one server is passed in a set together with its cluster, and a single cycle is enough to
    // lift the suspension.
    new MGR_Manager().MGR_ComputeWeights(new java.util.HashSet(java.util.List.of(s)), c);
    assertFalse(s.isSuspended());
  }

  /** Runs first: the manager it starts sets the smoothing factor (1.5) the weights below are computed with. */
  @Test
  @Order(1)
  void reportOfTheNameServerListsItsSitesAndTheConsoleGoesOn() throws Exception {
    SRV_Server.start(SRV_ConfigServer.MODE_SSR, java.nio.file.Files.createTempDirectory("mgr").toString(), "nolic");
    SRV_Server.handle("sitename add www.a.test ttl 30");
    int iPort;
    // Binding port 0 picks a free port, and the socket is closed again before the manager opens
    // its metric listener on it.
    try (ServerSocket s = new ServerSocket(0)) {
      iPort = s.getLocalPort();
    }
    try {
      assertTrue(SRV_Server.handle("manager start m.log " + iPort).toString().contains("m.log"));
      String sReport = SRV_Server.handle("manager report").toString();
      assertTrue(sReport.contains("www.a.test") && sReport.contains("No servers are configured."), sReport);
    }
    finally {
      // The manager is stopped and the site removed, so the shared name server keeps no leftover
      // site for the tests that follow.
      SRV_Server.stop();
      SRV_Server.handle("sitename remove www.a.test");
    }
  }
}

/*
 * Tests run the wlm and wlmservlet advisors against loopback TCP servers from AdvisorHarness, then
 * read the loads the advisors leave in the manager's metric table. The host table and the executor
 * are static state in SRV_ConfigServer. addHost writes entries into the host table, and wasServer
 * swaps in a fresh executor after saving the old one. clearHosts runs after each test, empties the
 * table and puts the saved executor back. The wlm case calls getLoads, normalizeLoads and
 * sendLoadsToManager in that order. The wlmservlet cases run an advisor for two cycles and then
 * read the server's weight.
 */
package com.ibm.internet.nd.advisors;

import static com.ibm.internet.nd.advisors.AdvisorHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNExecutor;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_PortNum;
import com.ibm.internet.nd.manager.MGR_HostTE;
import com.ibm.internet.nd.manager.MGR_Manager;
import com.ibm.internet.nd.server.SRV_ConfigServer;

/**
 * The advisors that ask the servers for their weight: wlm (an agent's load line per host) and wlmservlet
 * (the WLM servlet of an application server). Both walk the host table: its entries are put in directly,
 * as the licence check would once it grants them.
 */
class WlmAdvisorsTest {
  /**
   * Executor that wasServer replaced, kept so clearHosts can restore it. It stays null in a test
   * that never calls wasServer, and then nothing is restored.
   */
  private CMNExecutor oSavedExecutor;

  private static void addHost(String sAddress) throws Exception {
    // setUpServer comes first so the config server is in place before its host table is written.
    // The same string is used as the table key and as the host's address.
    setUpServer();
    SRV_ConfigServer.TheHostTable._ht.put(sAddress, new MGR_HostTE(sAddress, new CMN_IpAddr(sAddress), 1));
  }

  @AfterEach
  void clearHosts() {
    SRV_ConfigServer.TheHostTable._ht.clear();
    if (null != oSavedExecutor) {
      SRV_ConfigServer.TheExecutor = oSavedExecutor;
    }
  }

  /**
   * Load stored for the host under port -1 with "*" as the server, which is where the wlm
   * advisor's loads are expected to land.
   */
  private static int systemLoad(String sHost) {
    return MGR_Manager.TheMetricTable.select(new CMN_PortNum(-1)).getLoad(sHost, "*");
  }

  @Test
  void wlmReportsTheAgentsLoadsMirrored() throws Exception {
    try (TcpServer agent = new TcpServer((in, out) -> write(out, "42\n"));
      TcpServer confused = new TcpServer((in, out) -> write(out, "busy\n"))) {
      ADV_wlm adv = init(new ADV_wlm(), agent.port());
      // With the host table still empty, getLoads returns RC_NO_HOSTS.
      assertEquals(ADV_wlm.RC_NO_HOSTS, adv.getLoads());

      addHost(LOOPBACK);
      assertEquals(ADV_wlm.RC_SUCCESS, adv.getLoads());
      // One host whose agent answered "42", so normalizing and sending each report 1 and the
      // stored load is 42.
      assertEquals(1, adv.normalizeLoads());
      assertEquals(1, adv.sendLoadsToManager());
      assertEquals(42, systemLoad(LOOPBACK));

      // A second advisor on the agent that answers "busy". Nothing parses, so normalizeLoads
      // reports 0 and the same host's load is overwritten with -1.
      ADV_wlm advConfused = init(new ADV_wlm(), confused.port());
      advConfused.getLoads();
      assertEquals(0, advConfused.normalizeLoads());
      advConfused.sendLoadsToManager();
      assertEquals(-1, systemLoad(LOOPBACK));
    }
  }

  /** A fresh executor with one server on the port (its listener) that has a WAS rule. */
  private CMNServer wasServer(int iListenerPort) {
    // Saved before the field is replaced. A second call in one test would overwrite this saved
    // value.
    oSavedExecutor = SRV_ConfigServer.TheExecutor;
    SRV_ConfigServer.TheExecutor = new CMNExecutor();
    CMNCluster c = new CMNCluster(LOOPBACK, new CMN_IpAddr(LOOPBACK));
    SRV_ConfigServer.TheExecutor.ClusterTable.put(LOOPBACK, c);
    // One cluster keyed by LOOPBACK, with one port whose listener is at iListenerPort and one
    // server on it. The callers later read listener 0 of this server.
    CMNServer s = c.addPort(iListenerPort).addServer(LOOPBACK, LOOPBACK);
    s.setNumWASRules(1);
    return s;
  }

  private static TcpServer servlet(String sAnswer) throws Exception {
    return new TcpServer((in, out) -> {
      // Reads request lines until one contains "<WLM" or is empty (the end of the headers), then
      // sends the fixed answer whatever was asked.
      for (String s = readLine(in); !s.contains("<WLM") && !s.isEmpty(); s = readLine(in)) {
        // the request up to its body
      }
      write(out, sAnswer);
    });
  }

  private static int adviseTwice(CMNServer server, int iPort) throws Exception {
    // The flag on listener 0 makes the advisor query the servlet. Without it, the advisor's two
    // cycles would not contact the servlet.
    server.getListener(0).bQueryWlmServlet = true;
    ADV_wlmservlet adv = init(new ADV_wlmservlet(), 0);
    assertEquals(0, adv.getLoad(0, null)); // the first cycle only waits
    // The second cycle is the one whose answer is expected to set the weight returned below.
    assertEquals(0, adv.getLoad(0, null));
    return server.getWeight();
  }

  @Test
  void wlmservletTakesTheWeightTheServletGives() throws Exception {
    addHost(LOOPBACK);
    try (TcpServer s = servlet("HTTP/1.0 200 OK\r\n\r\n<wlm version=\"1\" epoch=\"7\">"
      + "<server name=\"127.0.0.1\" weight=\"12\"/></wlm>\r\n")) {
      CMNServer server = wasServer(s.port());
      assertEquals(12, adviseTwice(server, s.port()));
      assertEquals(7, server.getEpoch());
      assertEquals(12, MGR_Manager.TheMetricTable.select(new CMN_PortNum(0)).getLoad(LOOPBACK, LOOPBACK));
    }
  }

  @Test
  void wlmservletMarksTheServerDownOnAnErrorOrNoAnswer() throws Exception {
    addHost(LOOPBACK);
    try (TcpServer s = servlet("HTTP/1.0 200 OK\r\n\r\n<wlm version=\"1\" error=\"not ready\"/>\r\n")) {
      CMNServer server = wasServer(s.port());
      // An error attribute in the wlm element gives weight -1 and marks the server down.
      assertEquals(-1, adviseTwice(server, s.port()));
      assertTrue(server.isServerDown());
    }
    // A port with no listener: the connection fails, and both the server weight and the stored
    // load become -1.
    int iFree = freePort();
    CMNServer server = wasServer(iFree);
    assertEquals(-1, adviseTwice(server, iFree));
    assertEquals(-1, MGR_Manager.TheMetricTable.select(new CMN_PortNum(0)).getLoad(LOOPBACK, LOOPBACK));
  }

  @Test
  void wlmservletStopsAskingAServerWithoutTheServlet() throws Exception {
    addHost(LOOPBACK);
    try (TcpServer s = servlet("HTTP/1.0 404 Not Found\r\n\r\nno such page\r\n")) {
      CMNServer server = wasServer(s.port());
      // Weight 9 is set and saved before advising. A 404 answer leaves 9 in place and clears
      // bQueryWlmServlet, so later cycles no longer ask this listener.
      server.getListener(0).setNewWeight(9);
      server.getListener(0).saveWeight();
      assertEquals(9, adviseTwice(server, s.port()));
      assertFalse(server.getListener(0).bQueryWlmServlet);
    }
  }
}

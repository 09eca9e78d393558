/*
 * Checks that an agent started over RMI on a free port answers metric requests only to a client
 * that holds the private half of the public key in its key directory. The test writes a controller
 * public key and two executable shell scripts, then starts the agent. It queries the agent through
 * a client socket factory that reads the private key file named by a system property. Values read
 * -1 until runScript runs the scripts, then 42 and 17. With an unrelated key, a new client socket
 * fails with an IOException.
 */
package com.ibm.internet.nd.sma;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.internet.nd.common.CMN_MetricData;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Hashtable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SMA_AgentTest {

  @TempDir Path dir;

  /**
   * Writes the encoded private key bytes under the temp directory and returns the path, so the
   * caller can put it into the key-file property.
   */
  private Path key(String name, KeyPair kp) throws Exception {
    return Files.write(dir.resolve(name), kp.getPrivate().getEncoded());
  }

  /**
   * The registry lookup and the remote call both go through sockets made by the authenticating
   * client factory, so each query depends on the key named in the property at that moment.
   */
  private static Hashtable ask(int port) throws Exception {
    SMA_AgentInterface agent = (SMA_AgentInterface) LocateRegistry
        .getRegistry("127.0.0.1", port, new SMA_Authenticate.ClientFactory()).lookup(SMA_Agent.SMA_RMI_NAME);
    Hashtable h = new Hashtable();
    h.put("cpuload", new CMN_MetricData("cpuload"));
    h.put("memload", new CMN_MetricData("memload"));
    return agent.AgentGetMetrics(h);
  }

  /**
   * Casts without a check, so a metric name missing from the reply fails with an exception rather
   * than an assertion.
   */
  private static int load(Hashtable h, String name) {
    return ((CMN_MetricData) h.get(name)).getMetricLoad();
  }

  @Test
  void agentAnswersCachedScriptValuesToAKeyHolderOnly() throws Exception {
    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
    g.initialize(2048);
    KeyPair good = g.generateKeyPair();
    Path keys = Files.createDirectories(dir.resolve("keys"));
    // The agent is given this directory, and the public key stored here is the one a client's
    // private key is checked against.
    Files.write(keys.resolve("controller.key"), good.getPublic().getEncoded());
    Path scripts = Files.createDirectories(dir.resolve("scripts"));
    Files.writeString(scripts.resolve("cpuload"), "#!/bin/sh\necho 42\n");
    // The leading space in this script's output is expected to be parsed away, giving 17 at the
    // second query.
    Files.writeString(scripts.resolve("memload"), "#!/bin/sh\necho ' 17'\n");
    scripts.resolve("cpuload").toFile().setExecutable(true);
    scripts.resolve("memload").toFile().setExecutable(true);
    int port;
    // Binding port 0 picks a free port; the socket is closed straight away so the agent can bind
    // the same port.
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    SMA_Agent agent = new SMA_Agent(port, 5, 100000, dir + "/", keys.toString(), scripts + "/");
    assertTrue(agent.getInitialized());

    // Must be set before the first ask, because the client factory reads the key file named here
    // when it opens a connection.
    System.setProperty(SMA_Authenticate.SMA_KEYFILE_PROPERTY, key("good.private", good).toString());
    Hashtable first = ask(port);
    // No script has run yet, so each metric reports -1.
    assertEquals(-1, load(first, "cpuload"));
    assertEquals(-1, load(first, "memload"));
    SMA_Agent.runScript(60000);
    Hashtable second = ask(port);
    assertEquals(42, load(second, "cpuload"));
    assertEquals(17, load(second, "memload"));

    // A freshly generated pair that has no relation to controller.key.
    System.setProperty(SMA_Authenticate.SMA_KEYFILE_PROPERTY, key("bad.private", g.generateKeyPair()).toString());
    // (a new connection: RMI keeps reusing the one already accepted)
    assertThrows(java.io.IOException.class, () -> new SMA_Authenticate.ClientFactory().createSocket("127.0.0.1", port));
    // The property is process-wide, so it is cleared to keep the bad key away from later tests in
    // the same JVM.
    System.clearProperty(SMA_Authenticate.SMA_KEYFILE_PROPERTY);
  }
}

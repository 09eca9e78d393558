package com.ibm.internet.nd.proxy;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.rmi.RMI_Response;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.server.SRV_Server;

/**
 * The proxy manager starts HTTP and POP3 proxies on 127.0.0.5 that relay to backends on 127.0.0.6 and
 * 127.0.0.7 (placed in the executor's port as the code stores servers), reports and stops them.
 */
class ProxyManagerTest {
  static final String CLUSTER = "127.0.0.5";
  static PXY_Manager manager;
  static int iMode;
  /**
   * Slots 0 and 1 hold the HTTP backends and 2 and 3 the POP3 ones; tearDown skips slots that were
   * never filled.
   */
  static ServerSocket[] backends = new ServerSocket[4];

  @BeforeAll
  static void setUp() throws Exception {
    // The modality is saved so tearDown can restore it after the MODE_RPE start below changes it.
    iMode = SRV_ConfigServer.iModality;
    SRV_Server.start(SRV_ConfigServer.MODE_RPE, Files.createTempDirectory("pxylogs").toString(), "nolic");
    manager = SRV_ConfigServer.ThePxyManager;
  }

  @AfterAll
  static void tearDown() throws Exception {
    SRV_ConfigServer.iModality = iMode;
    manager.stopProxy();
    // Closing the backend sockets makes their blocked accept calls throw, which ends the serve
    // threads.
    for (ServerSocket s : backends) {
      if (null != s) {
        s.close();
      }
    }
  }

  /** @return a port free on the cluster and both backend addresses; the backends answer as serve says. */
  static int backends(int iFirst, String sGreeting) throws Exception {
    // The search starts at 20000 plus the process id modulo 10000, so pid 123456 starts at 23456.
    // It moves up one port after any bind failure, either on the wildcard probe or on either
    // backend address.
    for (int iPort = 20000 + (int) (ProcessHandle.current().pid() % 10000);; iPort++) {
      // free on every address: without SO_REUSEADDR the wildcard bind fails if anything listens on the port
      try (ServerSocket probe = new ServerSocket()) {
        probe.setReuseAddress(false);
        probe.bind(new java.net.InetSocketAddress(iPort));
        probe.close();
        backends[iFirst] = new ServerSocket(iPort, 5, InetAddress.getByName("127.0.0.6"));
        backends[iFirst + 1] = new ServerSocket(iPort, 5, InetAddress.getByName("127.0.0.7"));
      }
      catch (java.io.IOException e) {
        continue;
      }
      // computeIfAbsent lets the second call reuse the cluster the first one created, so both
      // proxy ports sit under 127.0.0.5.
      CMNCluster c = (CMNCluster) SRV_ConfigServer.TheExecutor.ClusterTable.computeIfAbsent(CLUSTER,
        k -> new CMNCluster(CLUSTER, new CMN_IpAddr(CLUSTER)));
      CMNPort p = c.addPort(iPort);
      // Weights 2 and 1 give the 2:1 split that the HTTP and POP3 checks below expect.
      p.addServer("127.0.0.6", "127.0.0.6").setWeight(2);
      p.addServer("127.0.0.7", "127.0.0.7").setWeight(1);
      for (int i = iFirst; i < iFirst + 2; i++) {
        ServerSocket ss = backends[i];
        Thread t = new Thread(() -> serve(ss, sGreeting));
        // Daemon threads, so a serve loop still blocked in accept cannot keep the JVM running.
        t.setDaemon(true);
        t.start();
      }
      return iPort;
    }
  }

  /** A backend: sends the greeting (if any), then answers each line with its address and the line. */
  static void serve(ServerSocket ss, String sGreeting) {
    // Any exception, including accept failing after tearDown closes the socket, ends the loop
    // without a report.
    try {
      while (true) {
        try (Socket s = ss.accept()) {
          OutputStream out = s.getOutputStream();
          if (null != sGreeting) {
            out.write((sGreeting + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
          }
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
          // Only the first line is read. The reply carries the backend's own address, so the test
          // can see which server the proxy chose, and closing the socket ends the exchange.
          String sLine = in.readLine();
          out.write(("+OK " + ss.getInetAddress().getHostAddress() + " " + sLine + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        }
      }
    }
    catch (Exception e) {
    }
  }

  /**
   * Writes each non-null line with CRLF, reads one reply line for each null entry and appends it
   * with '|', and always reads a last line. For example, (null, "USER bob") returns
   * greeting|reply. The 5 s timeout turns a missing reply into a failure instead of a hang.
   */
  static String exchange(int iPort, String... aLines) throws Exception {
    try (Socket s = new Socket(CLUSTER, iPort)) {
      s.setSoTimeout(5000);
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
      StringBuilder sb = new StringBuilder();
      for (String sLine : aLines) {
        if (null == sLine) {
          sb.append(in.readLine()).append('|');
        }
        else {
          s.getOutputStream().write((sLine + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        }
      }
      return sb.append(in.readLine()).toString();
    }
  }

  /** A "proxy" line typed at the server's console. */
  static RMI_ResponseVector cmd(String s) {
    return SRV_Server.handle("proxy " + s);
  }

  static String key(RMI_ResponseVector rv) {
    return ((RMI_Response) rv.lastElement()).sKey;
  }

  @Test
  void startsRelaysReportsAndStopsProxies() throws Exception {
    int iHttp = backends(0, null);
    int iPop3 = backends(2, "+OK backend");
    // Protocol names pass in either case. A second start on the same cluster and port is refused,
    // and GOPHER has no proxy class.
    assertEquals("PROXY_STARTED_SUCCESSFULLY", key(cmd("start HTTP " + CLUSTER + " " + iHttp)));
    assertEquals("PROXY_STARTED_SUCCESSFULLY", key(cmd("start pop3 " + CLUSTER + " " + iPop3)));
    assertEquals("PROXY_ALREADY_EXISTS", key(cmd("start HTTP " + CLUSTER + " " + iHttp)));
    assertEquals("PROXY_CLASS_NOT_FOUND", key(cmd("start GOPHER " + CLUSTER + " 70")));

    // HTTP: by weight 2:1 for new stems, the same server again for a stem already seen
    assertEquals("+OK 127.0.0.6 GET /a/x HTTP/1.0", exchange(iHttp, "GET /a/x HTTP/1.0", ""));
    assertEquals("+OK 127.0.0.6 GET /b HTTP/1.0", exchange(iHttp, "GET /b HTTP/1.0", ""));
    assertEquals("+OK 127.0.0.7 GET /c HTTP/1.0", exchange(iHttp, "GET /c HTTP/1.0", ""));
    assertEquals("+OK 127.0.0.7 GET /c?q=1 HTTP/1.0", exchange(iHttp, "GET /c?q=1 HTTP/1.0", ""));

    // POP3: the proxy greets, the USER command picks the user's server and is passed on
    assertEquals("+OK POP3 proxy ready|-ERR USER first|+OK 127.0.0.6 USER alice",
      exchange(iPop3, null, "PASS x", null, "USER alice"));
    assertEquals("+OK POP3 proxy ready|+OK 127.0.0.6 USER bob", exchange(iPop3, null, "USER bob"));
    assertEquals("+OK POP3 proxy ready|+OK 127.0.0.7 USER carol", exchange(iPop3, null, "USER carol"));
    assertEquals("+OK POP3 proxy ready|+OK 127.0.0.6 USER alice", exchange(iPop3, null, "USER alice"));

    String sReport = cmd("report").toString();
    assertTrue(sReport.contains("HTTP proxy on cluster " + CLUSTER + " port " + iHttp), sReport);
    assertTrue(sReport.contains("POP3 proxy on cluster " + CLUSTER + " port " + iPop3), sReport);
    assertEquals("PROXY_LOGLEVEL_SET", key(cmd("set loglevel 3")));
    assertEquals(3, manager.getLogLevel(CLUSTER, iHttp));

    assertEquals("PROXY_STOPPED", key(cmd("stop " + CLUSTER + " " + iHttp)));
    assertEquals("PROXY_DOES_NOT_EXIST", key(cmd("stop " + CLUSTER + " " + iHttp)));
    assertThrows(ConnectException.class, () -> new Socket(CLUSTER, iHttp).close());
    // stop with only the cluster stops the remaining POP3 proxy, and its first response carries
    // the key.
    assertEquals("PROXY_STOPPED", ((RMI_Response) cmd("stop " + CLUSTER).firstElement()).sKey);
    assertThrows(ConnectException.class, () -> new Socket(CLUSTER, iPop3).close());
  }
}

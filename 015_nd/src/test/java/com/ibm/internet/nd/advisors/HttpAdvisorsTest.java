/*
 * Runs the HTTP-style advisors against local servers from AdvisorHarness: one serving a welcome
 * page, one a maintenance page. Each test gives the server entries a request and the text the
 * answer must contain, then checks the advisor's own code or the recorded load, and checks that a
 * port where nothing listens gives -1.
 */
package com.ibm.internet.nd.advisors;

import static com.ibm.internet.nd.advisors.AdvisorHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ibm.internet.nd.common.CMNServer;
import com.sun.net.httpserver.HttpServer;

/** The advisors that send an HTTP request: http, ssl2http (plain), https, caching proxy. */
class HttpAdvisorsTest {
  /**
   * Only WELCOME contains the text the configured response looks for, so a server serving
   * MAINTENANCE answers but fails the content check.
   */
  static final String WELCOME = "<html><body>Welcome</body></html>";
  static final String MAINTENANCE = "<html><body>Down for maintenance</body></html>";

  @Test
  void httpChecksTheConfiguredResponse() throws Exception {
    HttpServer up = httpServer(false, "/", 200, WELCOME);
    HttpServer wrong = httpServer(false, "/", 200, MAINTENANCE);
    try {
      ADV_http adv = init(new ADV_http(), up.getAddress().getPort());
      // the default request (HEAD) with no expected text: any answer will do
      configure(up.getAddress().getPort());
      assertTrue(cycle(adv, up.getAddress().getPort(), false) >= 0);
      // a GET whose answer must contain "Welcome"
      for (HttpServer s : new HttpServer[] {up, wrong}) {
        CMNServer server = configure(s.getAddress().getPort());
        server.setAdvisorRequest("GET / HTTP/1.0");
        server.setAdvisorResponse("Welcome");
      }
      // The advisor itself reports 0 for a matching answer and -99 when the text is missing; cycle
      // records -1 for that same server.
      assertEquals(0, advisorCode(adv, up.getAddress().getPort()));
      assertEquals(-99, advisorCode(adv, wrong.getAddress().getPort()));
      assertEquals(-1, cycle(adv, wrong.getAddress().getPort(), false));
      int iFree = freePort();
      configure(iFree);
      assertEquals(-1, cycle(adv, iFree, false));
    }
    finally {
      up.stop(0);
      wrong.stop(0);
    }
  }

  @Test
  void ssl2httpSendsTheHttpRequestToAPlainServer() throws Exception {
    HttpServer up = httpServer(false, "/", 200, WELCOME);
    HttpServer wrong = httpServer(false, "/", 200, MAINTENANCE);
    try {
      ADV_ssl2http adv = init(new ADV_ssl2http(), up.getAddress().getPort());
      for (HttpServer s : new HttpServer[] {up, wrong}) {
        CMNServer server = configure(s.getAddress().getPort());
        server.setAdvisorRequest("GET / HTTP/1.0");
        server.setAdvisorResponse("Welcome");
      }
      // ssl2http gets the same request and expected text as http here, and sends them to a server
      // that speaks plain HTTP.
      assertTrue(cycle(adv, up.getAddress().getPort(), false) >= 0);
      assertEquals(-99, advisorCode(adv, wrong.getAddress().getPort()));
    }
    finally {
      up.stop(0);
      wrong.stop(0);
    }
  }

  @Test
  void httpsTimesTheRequestOverTls() throws Exception {
    HttpServer up = httpServer(true, "/", 200, WELCOME);
    HttpServer wrong = httpServer(true, "/", 200, MAINTENANCE);
    try {
      ADV_https adv = init(new ADV_https(), up.getAddress().getPort());
      // This advisor does not leave the connect to the base, so the test calls getLoad directly
      // with a thread set to replace the load, instead of running cycle.
      assertFalse(adv.getBaseOpensSocket());
      int iFree = freePort();
      for (int iPort : new int[] {up.getAddress().getPort(), wrong.getAddress().getPort(), iFree}) {
        CMNServer server = configure(iPort);
        server.setAdvisorRequest("GET / HTTP/1.1");
        server.setAdvisorResponse("Welcome");
      }
      assertTrue(adv.getLoad(0, thread(adv, up.getAddress().getPort(), true)) >= 0);
      // Unlike http, https returns -1 straight from getLoad when the text is missing, not -99.
      assertEquals(-1, adv.getLoad(0, thread(adv, wrong.getAddress().getPort(), true)));
      assertEquals(-1, adv.getLoad(0, thread(adv, iFree, true)));
    }
    finally {
      up.stop(0);
      wrong.stop(0);
    }
  }

  /** A caching proxy answering GET /ndadvisor with its status line, in one write. */
  private static TcpServer cachingProxy(String sStatus) throws Exception {
    return new TcpServer((in, out) -> {
      // The proxy answers only a request line starting with GET /ndadvisor; any other request gets
      // nothing before the connection closes.
      if (readLine(in).startsWith("GET /ndadvisor ")) {
        write(out, "HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\n\r\n" + sStatus + "\n");
      }
    });
  }

  @Test
  void cachingProxyTurnsItsThreadCountsIntoALoad() throws Exception {
    try (TcpServer quarter = cachingProxy("CP-LB-1 0/0 25/100");
      TcpServer busy = cachingProxy("CP-LB-1 1/1 70/100");
      TcpServer wrong = cachingProxy("CP-LB-1 0/0 120/100");
      TcpServer none = cachingProxy("CP-LB-1 0/0 0/0");
      TcpServer other = cachingProxy("It works")) {
      ADV_cachingproxy adv = init(new ADV_cachingproxy(), quarter.port());
      // The third pair, 25 of 100, gives 250; with the first pair at 1/1 the load is 1000, even
      // though the second pair is only 70/100.
      assertEquals(250, advisorCode(adv, quarter.port()));
      assertEquals(1000, advisorCode(adv, busy.port()));
      // More in use than available, no capacity at all, or a body without these fields all give
      // -1.
      assertEquals(-1, advisorCode(adv, wrong.port()));
      assertEquals(-1, advisorCode(adv, none.port()));
      assertEquals(-1, advisorCode(adv, other.port()));
      // The load that cycle records for the same proxy is at least the advisor's 250.
      assertTrue(cycle(adv, quarter.port(), false) >= 250);
      assertEquals(-1, cycle(adv, freePort(), false));
    }
  }
}

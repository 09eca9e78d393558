package com.ibm.internet.nd.advisors;

import static com.ibm.internet.nd.advisors.AdvisorHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ibm.internet.nd.common.CMNListener;
import com.ibm.internet.nd.common.CMNServer;
import com.sun.net.httpserver.HttpServer;

/** The advisors that send an HTTP request: http, ssl2http (plain), https, caching proxy. */
class HttpAdvisorsTest {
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
      assertFalse(adv.getBaseOpensSocket());
      int iFree = freePort();
      for (int iPort : new int[] {up.getAddress().getPort(), wrong.getAddress().getPort(), iFree}) {
        CMNServer server = configure(iPort);
        server.addListener(new CMNListener(LOOPBACK, iPort, CMNListener.PROTOCOL_HTTPS));
        server.setAdvisorRequest("GET / HTTP/1.1");
        server.setAdvisorResponse("Welcome");
      }
      assertTrue(adv.getLoad(0, thread(adv, up.getAddress().getPort(), true)) >= 0);
      assertEquals(-1, adv.getLoad(0, thread(adv, wrong.getAddress().getPort(), true)));
      assertEquals(-1, adv.getLoad(0, thread(adv, iFree, true)));
    }
    finally {
      up.stop(0);
      wrong.stop(0);
    }
  }

  @Test
  void cachingProxyTurnsItsThreadCountsIntoALoad() throws Exception {
    HttpServer quarter = httpServer(false, "/ndadvisor", 200, "CP-LB-1 0/0 25/100\n");
    HttpServer busy = httpServer(false, "/ndadvisor", 200, "CP-LB-1 1/1 70/100\n");
    HttpServer wrong = httpServer(false, "/ndadvisor", 200, "CP-LB-1 0/0 120/100\n");
    HttpServer other = httpServer(false, "/ndadvisor", 200, "It works\n");
    try {
      ADV_cachingproxy adv = init(new ADV_cachingproxy(), quarter.getAddress().getPort());
      assertEquals(250, advisorCode(adv, quarter.getAddress().getPort()));
      assertEquals(1000, advisorCode(adv, busy.getAddress().getPort()));
      assertEquals(-1, advisorCode(adv, wrong.getAddress().getPort()));
      assertEquals(-1, advisorCode(adv, other.getAddress().getPort()));
      assertTrue(cycle(adv, quarter.getAddress().getPort(), false) >= 250);
      assertEquals(-1, cycle(adv, freePort(), false));
    }
    finally {
      quarter.stop(0);
      busy.stop(0);
      wrong.stop(0);
      other.stop(0);
    }
  }
}

package com.ibm.internet.nd.advisors;

import static com.ibm.internet.nd.advisors.AdvisorHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The advisors of line protocols: connect, telnet, ftp, imap, caching proxy. */
class LineAdvisorsTest {

  @Test
  void connectAnswersWhenTheServerAccepts() throws Exception {
    try (TcpServer server = new TcpServer((in, out) -> { })) {
      ADV_connect adv = init(new ADV_connect(), server.port());
      assertTrue(cycle(adv, server.port(), false) >= 0);
      assertEquals(-1, cycle(adv, freePort(), false));
    }
  }

  @Test
  void telnetNeedsABanner() throws Exception {
    try (TcpServer banner = new TcpServer((in, out) -> write(out, "login: "));
      TcpServer silent = new TcpServer((in, out) -> { })) {
      ADV_telnet adv = init(new ADV_telnet(), banner.port());
      assertTrue(cycle(adv, banner.port(), false) >= 0);
      assertEquals(-1, cycle(adv, silent.port(), false));
      assertEquals(-1, cycle(adv, freePort(), false));
    }
  }

  @Test
  void ftpSendsSystAndNeedsAReply() throws Exception {
    StringBuilder sbSeen = new StringBuilder();
    try (TcpServer server = new TcpServer((in, out) -> {
      sbSeen.append(readLine(in));
      write(out, "215 UNIX Type: L8\r\n");
    })) {
      ADV_ftp adv = init(new ADV_ftp(), server.port());
      assertTrue(cycle(adv, server.port(), false) >= 0);
      assertEquals("SYST", sbSeen.toString().trim());
      assertEquals(-1, cycle(adv, freePort(), false));
    }
  }
}

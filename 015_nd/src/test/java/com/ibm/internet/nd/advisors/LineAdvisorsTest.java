/*
 * Checks the line-protocol advisors against TcpServer conversations on 127.0.0.1. Each advisor
 * must give a load of 0 or more when the server answers as its protocol expects, and -1 when the
 * server stays silent or nothing listens on the port.
 */
package com.ibm.internet.nd.advisors;

import static com.ibm.internet.nd.advisors.AdvisorHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The advisors of line protocols: connect, telnet, ftp, imap, caching proxy. */
class LineAdvisorsTest {

  @Test
  void connectAnswersWhenTheServerAccepts() throws Exception {
    // The empty conversation closes each connection at once, which is still enough for connect.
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
      // The silent server closes without writing, so telnet gets no banner and records -1.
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
      // The server keeps the first line the advisor sends, which must be SYST.
      assertEquals("SYST", sbSeen.toString().trim());
      assertEquals(-1, cycle(adv, freePort(), false));
    }
  }

  @Test
  void imapReadsTheLoadFromTheGreeting() throws Exception {
    try (TcpServer loaded = new TcpServer((in, out) -> imap(in, out, "* OK IMAP4rev1 ready load=[50]\r\n"));
      TcpServer low = new TcpServer((in, out) -> imap(in, out, "* OK IMAP4rev1 ready load=[3]\r\n"));
      TcpServer plain = new TcpServer((in, out) -> imap(in, out, "* OK IMAP4rev1 ready\r\n"));
      TcpServer silent = new TcpServer((in, out) -> readLine(in))) {
      ADV_imap adv = init(new ADV_imap(), loaded.port());
      assertEquals(50, advisorCode(adv, loaded.port()));
      // A load of 3 comes back as 10, and a greeting without load=[...] comes back as 0.
      assertEquals(10, advisorCode(adv, low.port()));
      assertEquals(0, advisorCode(adv, plain.port()));
      assertEquals(-1, cycle(adv, silent.port(), false));
      assertEquals(-1, cycle(adv, freePort(), false));
    }
  }

  private static void imap(java.io.InputStream in, java.io.OutputStream out, String sGreeting) {
    write(out, sGreeting);
    // The tagged reply starts with the first word of the client's logout line, its tag, so the
    // advisor sees its own LOGOUT completed.
    String sLogout = readLine(in);
    write(out, "* BYE logging out\r\n" + sLogout.split(" ")[0] + " OK LOGOUT completed\r\n");
  }
}

package com.ibm.internet.nd.advisors;

import static com.ibm.internet.nd.advisors.AdvisorHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;

import org.junit.jupiter.api.Test;

/** The advisors that send fixed binary requests: db2, ldap, ldaps, tls, ssl2http (SSL). */
class BinaryAdvisorsTest {
  /** An LDAP bind response: message 1, success. */
  static final byte[] BIND_RESPONSE = {0x30, 0x0C, 0x02, 0x01, 0x01, 0x61, 0x07, 0x0A, 0x01, 0x00, 0x04, 0x00, 0x04, 0x00};

  static byte[] read(InputStream in, int n) {
    byte[] ba = new byte[n];
    try {
      int iRead = 0;
      while (iRead < n) {
        int i = in.read(ba, iRead, n - iRead);
        if (i < 0) {
          break;
        }
        iRead += i;
      }
    }
    catch (Exception e) {
      // timed out
    }
    return ba;
  }

  @Test
  void db2SendsItsHelloAndNeedsAReply() throws Exception {
    byte[] baSeen = new byte[ADV_db2.abClientHello.length];
    try (TcpServer db2 = new TcpServer((in, out) -> {
      System.arraycopy(read(in, baSeen.length), 0, baSeen, 0, baSeen.length);
      write(out, "\u0000\u0010\u00d0\u0002");
    });
      TcpServer silent = new TcpServer((in, out) -> read(in, 100000))) {
      ADV_db2 adv = init(new ADV_db2(), db2.port());
      assertTrue(cycle(adv, db2.port(), false) >= 0);
      assertArrayEquals(ADV_db2.abClientHello, baSeen);
      assertEquals(-1, cycle(adv, silent.port(), false));
      assertEquals(-1, cycle(adv, freePort(), false));
    }
  }

  @Test
  void ldapBindsAnonymously() throws Exception {
    byte[] baSeen = new byte[2];
    try (TcpServer ldap = new TcpServer((in, out) -> {
      System.arraycopy(read(in, 43), 0, baSeen, 0, 2);
      try {
        out.write(BIND_RESPONSE);
      }
      catch (Exception e) {
        throw new IllegalStateException(e);
      }
      read(in, 100000);
    });
      TcpServer silent = new TcpServer((in, out) -> read(in, 100000))) {
      ADV_ldap adv = init(new ADV_ldap(), ldap.port());
      assertTrue(cycle(adv, ldap.port(), false) >= 0);
      assertArrayEquals(new byte[] {0x30, 0x29}, baSeen);
      assertEquals(-1, cycle(adv, silent.port(), false));
      assertEquals(-1, cycle(adv, freePort(), false));
    }
  }

  @Test
  void ldapsBindsOverTls() throws Exception {
    try (TcpServer ldaps = new TcpServer(true, (in, out) -> {
      read(in, 43);
      try {
        out.write(BIND_RESPONSE);
      }
      catch (Exception e) {
        throw new IllegalStateException(e);
      }
      read(in, 100000);
    });
      TcpServer silent = new TcpServer(true, (in, out) -> read(in, 100000));
      TcpServer closing = new TcpServer(true, (in, out) -> read(in, 43))) {
      ADV_ldaps adv = init(new ADV_ldaps(), ldaps.port());
      assertFalse(adv.getBaseOpensSocket());
      assertTrue(adv.getLoad(0, thread(adv, ldaps.port(), false)) >= 0);
      assertEquals(-1, adv.getLoad(0, thread(adv, silent.port(), false)));
      assertEquals(-1, adv.getLoad(0, thread(adv, closing.port(), false)));
      assertEquals(-1, adv.getLoad(0, thread(adv, freePort(), false)));
    }
  }

  @Test
  void tlsAndSsl2httpNeedAnswerToTheirClientHello() throws Exception {
    try (TcpServer tls = new TcpServer(true, (in, out) -> read(in, 1));
      TcpServer silent = new TcpServer((in, out) -> read(in, 100000))) {
      ADV_tls adv = init(new ADV_tls(), tls.port());
      assertTrue(cycle(adv, tls.port(), false) >= 0);
      assertEquals(-1, cycle(adv, silent.port(), false));
      assertEquals(-1, cycle(adv, freePort(), false));

      ADV_ssl2http ssl2http = init(new ADV_ssl2http(), tls.port());
      configure(tls.port()).setProtocol(2);
      configure(silent.port()).setProtocol(2);
      assertTrue(cycle(ssl2http, tls.port(), false) >= 0);
      assertEquals(-1, cycle(ssl2http, silent.port(), false));
    }
  }
}

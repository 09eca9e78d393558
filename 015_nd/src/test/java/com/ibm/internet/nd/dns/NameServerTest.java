package com.ibm.internet.nd.dns;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.internet.nd.dns.config.CFG_Rule;
import com.ibm.internet.nd.dns.config.CFG_Server;
import com.ibm.internet.nd.dns.config.CFG_SiteName;
import com.ibm.internet.nd.dns.nameserver.DNS_Connection;
import com.ibm.internet.nd.dns.nameserver.DNS_Message;
import com.ibm.internet.nd.dns.nameserver.DNS_NameServer;
import com.ibm.internet.nd.rmi.RMI_Response;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.server.SRV_Server;

/** The name server (SSR mode) on 127.0.0.1:53: its commands, DNS answers, the message parser and rules. */
class NameServerTest {

  /**
   * Modality before the class started the server, put back in tearDown.
   */
  static int iMode;

  @BeforeAll
  static void setUp() throws Exception {
    iMode = SRV_ConfigServer.iModality;
    SRV_Server.start(SRV_ConfigServer.MODE_SSR, Files.createTempDirectory("nslogs").toString(), "nolic");
  }

  @AfterAll
  static void tearDown() {
    SRV_ConfigServer.iModality = iMode;
  }

  /** A line typed at the server's console. */
  static RMI_ResponseVector cmd(String sLine) {
    return SRV_Server.handle(sLine);
  }

  /** @return the key of the last message that is not a line break. */
  static String key(RMI_ResponseVector rv) {
    // Walks back from the last element. If every response is DEBUG, the index drops below zero and
    // elementAt throws.
    for (int i = rv.size() - 1;; i--) {
      if (RMI_Response.DEBUG != ((RMI_Response) rv.elementAt(i)).iType) {
        return ((RMI_Response) rv.elementAt(i)).sKey;
      }
    }
  }

  static byte[] query(int iId, String sName, int iType) {
    // error(0) gives a header plus the question for sName with rcode 0. The id is then written
    // big-endian into bytes 0 and 1. The question ends with the 2-byte type and the 2-byte class,
    // so length-3 is the type's low byte. Only that byte is set, so types up to 255 fit.
    byte[] ab = new DNS_Message(sName).error(0);
    ab[0] = (byte) (iId >> 8);
    ab[1] = (byte) iId;
    ab[2] = 1; // a query, recursion desired
    // Byte 3 zero: no rcode and no other low flags.
    ab[3] = 0;
    ab[ab.length - 3] = (byte) iType;
    return ab;
  }

  static DatagramPacket udp(String sName) throws Exception {
    // Bound to a free port. The 3 s timeout makes a missing answer fail the case instead of
    // hanging it. The 512-byte buffer is the classic UDP DNS limit.
    try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
      s.setSoTimeout(3000);
      byte[] q = query(7, sName, DNS_Message.TYPE_A);
      s.send(new DatagramPacket(q, q.length, InetAddress.getByName("127.0.0.1"), 53));
      DatagramPacket p = new DatagramPacket(new byte[512], 512);
      s.receive(p);
      return p;
    }
  }

  static String address(byte[] ab, int iLen) {
    // In an A answer the record data is the last four bytes, read here as a dotted IPv4 address.
    return (ab[iLen - 4] & 0xff) + "." + (ab[iLen - 3] & 0xff) + "." + (ab[iLen - 2] & 0xff) + "." + (ab[iLen - 1] & 0xff);
  }

  @Test
  void answersSiteQueriesByWeightAndAffinity() throws Exception {
    assertEquals("NAMESERVER_STARTED", key(cmd("nameserver start bindaddress 127.0.0.1")),
      "the name server needs port 53 of 127.0.0.1 free (TCP and UDP) and root");
    try {
      assertEquals("SITENAME_ADDED", key(cmd("sitename add www.example.test ttl 30")));
      // Refused for lack of a licence, so the site's server set stays empty until servers are
      // inserted.
      assertEquals("SERVER_LICENSE_NOT_FOUND", key(cmd("server add www.example.test:127.0.0.2")));
      CFG_SiteName site = DNS_NameServer.getNameServer().selectSite("www.example.test");
      assertTrue(site.getServerSet().isEmpty());
      // behind the licence: the servers placed in the site's server set as InsertServer stores them
      site.getServerSet().insertServer(new CFG_Server(site, "127.0.0.2"));
      site.getServerSet().insertServer(new CFG_Server(site, "127.0.0.3"));
      assertEquals("SERVER_SSR_FIELD_SET", key(cmd("server set www.example.test:127.0.0.2 weight 3")));
      assertEquals("SERVER_SSR_FIELD_SET", key(cmd("server set www.example.test:127.0.0.3 weight 1")));

      List<String> answers = new ArrayList<>();
      for (int i = 0; i < 6; i++) {
        DatagramPacket p = udp("WWW.example.test");
        // 0x85 is 0x80 (response) | 0x04 (authoritative) | 0x01 (recursion desired).
        assertEquals(0x85, p.getData()[2] & 0xff);
        // The answer ends with TTL (4 bytes), data length (2) and address (4), so length-7 is the
        // TTL's low byte. It should be the 30 given at sitename add.
        assertEquals(30, p.getData()[p.getLength() - 7]);
        answers.add(address(p.getData(), p.getLength()));
      }
      // With weights 3 and 1, .2 comes up three times for each .3. The upper-case query name still
      // matches the site.
      assertEquals(List.of("127.0.0.2", "127.0.0.3", "127.0.0.2", "127.0.0.2", "127.0.0.2", "127.0.0.3"), answers);

      // Over TCP each message is preceded by its 2-byte length. r[1] is the id's low byte, 9.
      try (Socket s = new Socket("127.0.0.1", 53)) {
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        DataInputStream in = new DataInputStream(s.getInputStream());
        for (String sName : new String[] {"www.example.test", "nowhere.example.test"}) {
          byte[] q = query(9, sName, DNS_Message.TYPE_A);
          out.writeShort(q.length);
          out.write(q);
          byte[] r = new byte[in.readUnsignedShort()];
          in.readFully(r);
          assertEquals(9, r[1]);
          if (sName.startsWith("www")) {
            assertEquals("127.0.0.2", address(r, r.length));
          }
          else {
            // The unknown name gets rcode NAME_ERROR, and r[7] is the answer count's low byte, 0.
            assertEquals(DNS_Message.RCODE_NAME_ERROR, r[3] & 0x0f);
            assertEquals(0, r[7]);
          }
        }
      }

      // With a sticky time of 60, four more queries from the same client get the first answer
      // again.
      cmd("sitename set www.example.test stickytime 60");
      DatagramPacket first = udp("www.example.test");
      String sFirst = address(first.getData(), first.getLength());
      for (int i = 0; i < 4; i++) {
        DatagramPacket p = udp("www.example.test");
        assertEquals(sFirst, address(p.getData(), p.getLength()));
      }
      RMI_Response status = (RMI_Response) cmd("nameserver status").firstElement();
      // Expected totals after 6 UDP, 2 TCP and 5 sticky queries: 13 queries, 12 of them answered,
      // and 1 for the unknown name.
      assertEquals("13", status.aArgs[4]);
      assertEquals("12", status.aArgs[5]);
      assertEquals("1", status.aArgs[6]);
    }
    finally {
      assertEquals("NAMESERVER_STOPPED", key(cmd("nameserver stop")));
      cmd("sitename remove www.example.test");
    }
    new DatagramSocket(new InetSocketAddress("127.0.0.1", 53)).close();
    new ServerSocket(53, 1, InetAddress.getByName("127.0.0.1")).close();
  }

  @Test
  void answersATcpQueryKeptForProximityWithItsOwnIdAndQuestion() throws Exception {
    assertEquals("NAMESERVER_STARTED", key(cmd("nameserver start bindaddress 127.0.0.1")));
    try {
      cmd("sitename add near.example.test");
      CFG_SiteName site = DNS_NameServer.getNameServer().selectSite("near.example.test");
      // behind the licence: the server placed in the set and the proximity cache as InsertServer places it
      CFG_Server server = new CFG_Server(site, "127.0.0.2");
      site.getServerSet().insertServer(server);
      // Puts the server's address in the site's client cache.
      site.getClientCache().addServer(server.getCMN_IpAddr().valueOf());
      cmd("sitename set near.example.test networkproximity yes");
      try (Socket s = new Socket("127.0.0.1", 53)) {
        s.setSoTimeout(5000);
        // the first query waits for the server's proximity; the second, sent with it, is answered meanwhile
        DataOutputStream out = new DataOutputStream(new java.io.BufferedOutputStream(s.getOutputStream()));
        byte[] first = query(1, "near.example.test", DNS_Message.TYPE_A);
        for (byte[] q : new byte[][] {first, query(2, "nowhere.example.test", DNS_Message.TYPE_A)}) {
          out.writeShort(q.length);
          out.write(q);
        }
        out.flush();
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[][] replies = new byte[3][];
        for (int i = 0; i < 2; i++) {
          byte[] r = new byte[in.readUnsignedShort()];
          in.readFully(r);
          // Replies are stored by the id's low byte (1 or 2) because they may come back in either
          // order.
          replies[r[1]] = r;
        }
        assertNotNull(replies[1], "no reply carries the id of the query kept for proximity");
        // Everything after the 12-byte header must be the question of the first query, echoed
        // unchanged.
        assertArrayEquals(java.util.Arrays.copyOfRange(first, 12, first.length), java.util.Arrays.copyOfRange(replies[1], 12, first.length));
        assertEquals(0x85, replies[1][2] & 0xff);
        assertEquals("127.0.0.2", address(replies[1], replies[1].length));
        assertEquals(DNS_Message.RCODE_NAME_ERROR, replies[2][3] & 0x0f);
      }
    }
    finally {
      cmd("sitename set near.example.test networkproximity no");
      cmd("sitename remove near.example.test");
      assertEquals("NAMESERVER_STOPPED", key(cmd("nameserver stop")));
      SRV_Server.stop();
      // a new name server, so the other cases count their queries from zero
      SRV_Server.start(SRV_ConfigServer.MODE_SSR, Files.createTempDirectory("nslogs").toString(), "nolic");
    }
  }

  @Test
  void startsAgainOnceTheBusyUdpPortIsFree() throws Exception {
    try (DatagramSocket busy = new DatagramSocket(new InetSocketAddress("127.0.0.1", 53))) {
      // While the UDP port is held, start fails with NAMESERVER_NOT_STARTED. Once the socket
      // closes, start succeeds.
      assertEquals("NAMESERVER_NOT_STARTED", key(cmd("nameserver start bindaddress 127.0.0.1")));
    }
    assertEquals("NAMESERVER_STARTED", key(cmd("nameserver start bindaddress 127.0.0.1")));
    assertEquals("NAMESERVER_STOPPED", key(cmd("nameserver stop")));
  }

  @Test
  void parsesQueriesAndBuildsAnswers() throws Exception {
    byte[] q = query(0x1234, "Www.Example.Test", DNS_Message.TYPE_A);
    DNS_Message m = DNS_Message.parse(q, 0, q.length);
    // The name is kept with the case it arrived in.
    assertEquals("Www.Example.Test", m.getName());
    assertEquals(0x1234, m.getId());
    byte[] a = m.answer("127.0.0.2", 300);
    // The answer adds 16 bytes: name pointer 2, type 2, class 2, TTL 4, length 2, address 4. The
    // header gets flags 0x85 and counts of one question and one answer. 0xc0 12 points back at the
    // question's name at offset 12. TTL 300 is 0x012C, which gives bytes 1 and 44.
    assertEquals(q.length + 16, a.length);
    assertArrayEquals(new byte[] {0x12, 0x34, (byte) 0x85, 0, 0, 1, 0, 1}, java.util.Arrays.copyOf(a, 8));
    assertArrayEquals(new byte[] {(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 1, 44, 0, 4, 127, 0, 0, 2},
      java.util.Arrays.copyOfRange(a, q.length, a.length));
    // another type gets an answer without record; an error keeps the question
    byte[] aaaa = query(1, "www.example.test", 28);
    // Type 28 gets an answer of the query's own length, which holds no record.
    assertEquals(aaaa.length, DNS_Message.parse(aaaa, 0, aaaa.length).answer("127.0.0.2", 5).length);
    byte[] e = m.error(DNS_Message.RCODE_NAME_ERROR);
    assertEquals(DNS_Message.RCODE_NAME_ERROR, e[3]);
    assertEquals(q.length, e.length);

    byte[] response = q.clone();
    // Setting the response bit makes parse return null.
    response[2] |= (byte) 0x80;
    assertNull(DNS_Message.parse(response, 0, response.length));
    byte[] two = q.clone();
    // Byte 5 is the question count's low byte, so this message claims two questions and parse
    // returns null.
    two[5] = 2;
    assertNull(DNS_Message.parse(two, 0, two.length));
    // Cutting the message to 20 bytes, or giving it a first label of 64 (above the DNS limit of
    // 63), also makes parse return null.
    assertNull(DNS_Message.parse(q, 0, 20));
    byte[] longLabel = q.clone();
    longLabel[12] = 64;
    assertNull(DNS_Message.parse(longLabel, 0, longLabel.length));
    // formatError on the cut message sets rcode FORMAT_ERROR.
    assertEquals(DNS_Message.RCODE_FORMAT_ERROR, DNS_Message.formatError(q, 0, 20)[3]);
  }

  @Test
  void matchesRulesByPriorityAddressAndServers() throws Exception {
    cmd("sitename add rules.example.test");
    CFG_SiteName site = DNS_NameServer.getNameServer().selectSite("rules.example.test");
    try {
      for (String s : new String[] {"127.0.0.2", "127.0.0.3", "127.0.0.4"}) {
        site.getServerSet().insertServer(new CFG_Server(site, s));
      }
      assertEquals("RULE_SSR_ADDED", key(cmd("rule add rules.example.test:near type ip beginrange 127.0.0.0 endrange 127.0.0.9")));
      assertEquals("RULE_SSR_SERVER_ADDED", key(cmd("rule useserver rules.example.test:near 127.0.0.3")));
      assertEquals("RULE_SSR_ADDED", key(cmd("rule add rules.example.test:down type true priority 5")));
      cmd("rule useserver rules.example.test:down 127.0.0.4");
      // A second rule at priority 5 is refused, and so is a range whose start lies above its end.
      assertEquals("RULE_PRIORITY_EXISTS", key(cmd("rule add rules.example.test:other priority 5")));
      assertEquals("BEGIN_GREATER_THAN_END_RANGE", key(cmd("rule add rules.example.test:bad type ip beginrange 127.0.0.9 endrange 127.0.0.1")));
      cmd("rule add rules.example.test:all type true");
      cmd("server set rules.example.test:127.0.0.4 weight 0");
      CFG_Rule near = site.SelectRule("near");

      DNS_Connection inside = client("127.0.0.9");
      DNS_Connection outside = client("127.0.0.10");
      // near (priority 1) matches inside its range only; down (5) matches while its server is up
      assertSame(near, site.getRuleSet().matchRule(inside));
      assertSame(site.SelectRule("all"), site.getRuleSet().matchRule(outside));
      cmd("server set rules.example.test:127.0.0.4 weight 5");
      // With .4 at weight 5 the down rule matches the outside client. At weight 0, all matched it
      // instead.
      assertSame(site.SelectRule("down"), site.getRuleSet().matchRule(outside));
      cmd("server set rules.example.test:127.0.0.4 weight 0");

      // chooseRightServer returns 0 and stores the near rule's server, .3, as the answer.
      assertEquals(0, site.chooseRightServer(inside));
      assertEquals("127.0.0.3", inside.getAnswer());
      assertEquals(1, near.getTimesFired());
    }
    finally {
      cmd("sitename remove rules.example.test");
    }
  }

  static DNS_Connection client(String sAddress) throws Exception {
    // An empty datagram whose source is sAddress port 53 gives the connection the client address
    // that rules with an ip range compare against.
    return new DNS_Connection(new DatagramPacket(new byte[0], 0, InetAddress.getByName(sAddress), 53),
      DNS_NameServer.getNameServer(), null, SRV_ConfigServer.Log);
  }
}

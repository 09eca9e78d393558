/*
 * Unit tests of OwbEngine against the same test repository script: Tcl list splitting, both query
 * forms, connection errors, and the name and description adjustments. setUp first fills the static
 * message table and log in Common, since the engine reports through them, and then builds Options
 * without a repository option.
 */
package MITI.bridges.oracle.owbomb.owb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.oracle.owbomb.Common;
import MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbImport;
import MITI.bridges.oracle.owbomb.Options;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OwbEngineTest {
  @TempDir
  Path home;
  OwbEngine engine;

  @BeforeEach
  void setUp() throws Exception {
    Common.smvMessages = new BridgeMessages(0, new MIROracleWarehouseBuilderOmbImport().getMessages());
    Common.smvLog = new MIRBridgeLib.StandardOutLog(new PrintStream(OutputStream.nullOutputStream()));
    try (InputStream in = getClass().getResourceAsStream("/owb/repository.omb")) {
      Files.copy(in, home.resolve("repository.omb"));
    }
    ArrayList list = new ArrayList();
    String[][] values = {{"Host", "127.0.0.1"}, {"Port", "1521"}, {"Service", "orcl"}, {"Project", "SALES_PRJ"},
        {"User", "OWB"}, {"Password", "owb_pw"}, {"OWB Home Path", home.toString()}};
    for (String[] v : values) {
      list.add(new OptionInfo(v[0], v[1]));
    }
    engine = new OwbEngine(new Options(list, Common.smvLog));
  }

  @Test
  void tclListsSplitOnBlanksAndBraces() {
    // Trace: A is a bare word, {B C} is one item without its braces, {} is an empty item, and the
    // double and trailing blanks are skipped.
    assertArrayEquals(new String[] {"A", "B C", "", "D"}, OwbEngine.parseTclList("A {B C} {}  D "));
    // Braces are counted by depth, so the inner pair stays inside the item.
    assertArrayEquals(new String[] {"x {y z}", "w"}, OwbEngine.parseTclList("{x {y z}} w"));
    assertArrayEquals(new String[0], OwbEngine.parseTclList(""));
    assertArrayEquals(new String[0], OwbEngine.parseTclList(null));
  }

  @Test
  void queriesSplitResultsAndCommandErrorsBecomeMIRExceptions() throws Exception {
    // Before connecting there is no session, so the IllegalStateException comes back wrapped in a
    // MIRException.
    assertThrows(MIRException.class, () -> engine.execOmbQuery("OMBLIST PROJECTS"), "not connected");
    engine.connectToOwbRps("OWB_REP");
    assertArrayEquals(new String[] {"SALES_PRJ", "HR_PRJ"}, engine.execOmbQuery("OMBLIST PROJECTS"));
    assertArrayEquals(new String[] {"Sales warehouse", "Sales"},
        engine.execOmbQuery("OMBRETRIEVE PROJECT 'SALES_PRJ' GET PROPERTIES (DESCRIPTION,BUSINESS_NAME)"));
    engine.execOmbCommand("OMBCC '/SALES_PRJ/SALES_MOD'");
    assertArrayEquals(new String[] {"NAME", "REGION"},
        engine.execOmbQuery("OMBRETRIEVE DIMENSION 'CUSTOMER_DIM' GET BUSINESS_KEYS", '[', ']'));
    // A result without the opening bracket yields null, not an empty array.
    assertNull(engine.execOmbQuery("OMBLIST TABLES", '[', ']'));
    assertThrows(MIRException.class, () -> engine.execOmbQuery("OMBRETRIEVE TABLE 'NOPE' GET COLUMNS"));
    assertThrows(MIRException.class, () -> engine.execOmbCommand("OMBCREATE TABLE 'ORDERS'"));
    engine.disconnectFromOwbRps();
  }

  @Test
  void wrongRepositoryIsRefused() {
    assertThrows(MIRException.class, () -> engine.connectToOwbRps("OTHER_REP"));
  }

  @Test
  void namesFollowTheOwbRules() {
    assertEquals("ORDER_DATE", engine.adjOwbName(" ORDER DATE "));
    assertEquals("A_B_C", engine.adjOwbName("A-B.C"));
    // Uppercased because the reserved-word check ignores case, while the suffixed name keeps the
    // input's case.
    assertEquals("SELECT_", engine.adjOwbName("select").toUpperCase());
    // The 33-character name is cut to the 30-character limit.
    assertEquals("ABCDEFGHIJABCDEFGHIJABCDEFGHIJ", engine.adjOwbName("ABCDEFGHIJABCDEFGHIJABCDEFGHIJKLM"));
    assertEquals(OwbEngine.smcDefName, engine.adjOwbName(""));
    assertEquals(OwbEngine.smcDefName, engine.adjOwbName(null));
  }

  @Test
  void descriptionsAreEscapedCutAndStable() {
    assertEquals("", engine.adjOwbDesc(null));
    assertEquals("it''s", engine.adjOwbDesc("it's"));
    assertEquals("it''s", engine.adjOwbDesc(engine.adjOwbDesc("it's")));
    // Trace: the quote is doubled, giving 2005 characters; cutting to 2000 leaves one lone quote
    // at the end, which is dropped, leaving just the 1999 x's.
    String longDesc = "x".repeat(1999) + "'tail";
    String cut = engine.adjOwbDesc(longDesc);
    assertTrue(cut.length() <= OwbObject.smcMaxDescLen);
    assertEquals("x".repeat(1999), cut);
    // Adjusting the already cut text again changes nothing.
    assertEquals(cut, engine.adjOwbDesc(cut));
  }
}

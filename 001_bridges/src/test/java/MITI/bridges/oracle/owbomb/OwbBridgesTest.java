/*
 * Runs the OMB import and export bridges end to end through MIRNativeConvert, each test on a fresh
 * copy of the test repository script in a temporary home directory. The imported model is
 * serialized to MIX text, which the tests check with regular expressions, substrings or whole-text
 * equality. The failure cases check for the thrown MIRException and for text in the log. The round
 * trip exports an imported model to another project and then imports that project again.
 */
package MITI.bridges.oracle.owbomb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.mimb.MIRNativeConvert;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMIXExport;
import MITI.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The three jobs of the OMB bridges, run through the bridge host runner on a test repository script. */
class OwbBridgesTest {
  /**
   * Fully qualified bridge class names passed to runImport and runExport.
   */
  static final String IMPORT = "MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbImport";
  static final String EXPORT = "MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbExport";

  /**
   * JUnit gives each test its own empty directory, so one test's export never reaches another
   * test.
   */
  @TempDir
  Path home;
  /**
   * Printed output is discarded; the failure tests read the messages back through getLogText.
   */
  Log log = new MIRBridgeLib.StandardOutLog(new PrintStream(OutputStream.nullOutputStream()));

  @BeforeEach
  void copyRepository() throws Exception {
    // Stored as repository.omb because the engine opens that file name under the OWB Home Path
    // option.
    try (InputStream in = getClass().getResourceAsStream("/owb/repository.omb")) {
      Files.copy(in, home.resolve("repository.omb"));
    }
  }

  /**
   * Host, port, service and user are what the masked connect string must show; only the project
   * and password vary between tests.
   */
  ArrayList options(String project, String password) {
    ArrayList list = new ArrayList();
    list.add(new OptionInfo("Host", "127.0.0.1"));
    list.add(new OptionInfo("Port", "1521"));
    list.add(new OptionInfo("Service", "orcl"));
    list.add(new OptionInfo("Project", project));
    list.add(new OptionInfo("User", "OWB"));
    list.add(new OptionInfo("Password", password));
    list.add(new OptionInfo("OWB Home Path", home.toString()));
    list.add(new OptionInfo("Repository", "OWB_REP"));
    return list;
  }

  String mix(MIRModel model) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new MIRMIXExport((byte) 1).run(out, model, log);
    return out.toString(StandardCharsets.UTF_8);
  }

  String importProject(String project) throws Exception {
    return mix(MIRNativeConvert.runImport(IMPORT, options(project, "owb_pw"), log));
  }

  @Test
  void importBuildsTablesKeysViewDimensionAndCube() throws Exception {
    String mix = importProject("SALES_PRJ");
    // Ids are matched with \d+ because their values are not fixed; the view condition appears
    // XML-escaped, and the quote in the initial value stays single.
    String[] expected = {"<MetadataOrigin ", "<DatabaseSchema id=\"\\d+\" name=\"SALES_MOD\"",
        "<DesignPackage id=\"\\d+\" name=\"SALES_MOD\"", "<Class id=\"\\d+\" name=\"CUSTOMERS\"",
        "<Class id=\"\\d+\" name=\"ORDERS\"", "<CandidateKey id=\"\\d+\" name=\"PK_CUSTOMERS\"",
        "<CandidateKey id=\"\\d+\" name=\"UK_CUSTOMERS_NAME\"", "<ForeignKey id=\"\\d+\" name=\"FK_ORDERS_CUSTOMERS\"",
        "<Association ", "<Index id=\"\\d+\" name=\"IDX_ORDERS_CUST\"", "AND ORDER_ID &lt;&gt; '0'",
        "<Property name=\"InitialValue\" value=\"N'A\"/>", "<Dimension id=\"\\d+\" name=\"CUSTOMER_DIM\"",
        "<Level id=\"\\d+\" name=\"REGION_LVL\"", "<Level id=\"\\d+\" name=\"CUSTOMER_LVL\"",
        "<LevelAttribute id=\"\\d+\" name=\"REGION\"", "<LevelKey ", "<Hierarchy id=\"\\d+\" name=\"STANDARD\"",
        "<DimensionAttribute id=\"\\d+\" name=\"CUSTOMER_LVL_NAME\"", "<Cube id=\"\\d+\" name=\"SALES_CUBE\"",
        "<CubeDimensionAssociation ", "<Measure id=\"\\d+\" name=\"AMOUNT\"", "<OlapSchema "};
    for (String e : expected) {
      assertTrue(java.util.regex.Pattern.compile(e).matcher(mix).find(), e);
    }
  }

  @Test
  void foreignKeyListedBeforeItsReferencedTableGetsOneKey() throws Exception {
    // CUSTOMERS is processed before ORDERS, whose primary key its foreign key references
    String mix = importProject("SALES_PRJ");
    // Splitting on the name yields two pieces exactly when it occurs once: no occurrence gives one
    // piece and a duplicate key gives three.
    assertEquals(2, mix.split("name=\"FK_CUSTOMERS_LAST_ORDER\"").length, mix);
  }

  @Test
  void browseListsTheProjects() throws Exception {
    // With this marker as the project name, the import lists the projects and, as the last check
    // shows, reads no tables.
    String mix = importProject("<Repository_Structure_Request>");
    assertTrue(mix.contains("<Product id=\"6\" name=\"SALES_PRJ\""), mix);
    assertTrue(mix.contains("name=\"HR_PRJ\""), mix);
    assertFalse(mix.contains("<Class "), mix);
  }

  @Test
  void exportedProjectImportsBackTheSame() throws Exception {
    MIRModel model = MIRNativeConvert.runImport(IMPORT, options("SALES_PRJ", "owb_pw"), log);
    String before = mix(model);
    // Same options except the project, so the second import reads back what the export wrote.
    MIRNativeConvert.runExport(EXPORT, model, options("COPY_PRJ", "owb_pw"), log);
    String after = importProject("COPY_PRJ");
    // the export prefixes index names with their table name
    assertEquals(before.replace("SALES_PRJ", "COPY_PRJ").replace("\"IDX_ORDERS_CUST\"", "\"ORDERS_IDX_ORDERS_CUST\""), after);
  }

  @Test
  void exportRenamesATableWhoseNameIsTaken() throws Exception {
    MIRModel model = MIRNativeConvert.runImport(IMPORT, options("SALES_PRJ", "owb_pw"), log);
    // Walks every object reachable through links, with the seen set stopping revisits through back
    // links, and renames the class ORDERS so two tables share the name CUSTOMERS.
    java.util.ArrayDeque<MIRObject> todo = new java.util.ArrayDeque<>(java.util.List.of(model));
    java.util.Set<MIRObject> seen = new java.util.HashSet<>();
    while (!todo.isEmpty()) {
      MIRObject o = todo.pop();
      if (!seen.add(o)) continue;
      if (o instanceof MIRClass && o.getName().equals("ORDERS")) o.setName("CUSTOMERS");
      o.getLinks().values().forEach(todo::addAll);
    }
    MIRNativeConvert.runExport(EXPORT, model, options("COPY_PRJ", "owb_pw"), log);
    String after = importProject("COPY_PRJ");
    // The export is expected to settle the name clash with a numeric suffix.
    assertTrue(after.contains("name=\"CUSTOMERS_1\""), after);
  }

  @Test
  void wrongPasswordFailsWithTheMaskedConnectString() {
    assertThrows(MIRException.class, () -> MIRNativeConvert.runImport(IMPORT, options("SALES_PRJ", "secret"), log));
    // The log must show the password replaced by asterisks and must never contain the wrong
    // password itself.
    assertTrue(log.getLogText().contains("Connection string: \"OWB/******@127.0.0.1:1521:orcl\""), log.getLogText());
    assertFalse(log.getLogText().contains("secret"));
  }

  @Test
  void unknownProjectFailsWithTheProjectList() {
    assertThrows(MIRException.class, () -> MIRNativeConvert.runImport(IMPORT, options("NOPE", "owb_pw"), log));
    // The known projects appear comma-separated, in the order the repository lists them.
    assertTrue(log.getLogText().contains("Project \"NOPE\" not found. There are \"SALES_PRJ,HR_PRJ\""), log.getLogText());
  }
}

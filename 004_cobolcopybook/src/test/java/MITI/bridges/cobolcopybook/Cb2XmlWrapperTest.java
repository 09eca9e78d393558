/*
 * Checks the copybook-to-XML conversion, mostly by launching the Cb2XmlWrapper main class as a
 * separate Java process so that its exit codes can be asserted: 0 on success, 10 for a copybook
 * that does not parse and 11 when the output cannot be written. Results are parsed back into a DOM
 * and flattened by layout into a map from item name to position, storage length and display
 * length. lengthRules instead calls Cb2Xml.convertToXMLString in this JVM and checks how each
 * usage and picture clause sizes a field.
 */
package MITI.bridges.cobolcopybook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import net.sf.cb2xml.Cb2Xml;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class Cb2XmlWrapperTest {

    /**
     * JUnit creates a fresh directory for each test; it holds the copybooks made by write, the XML
     * outputs and the child's output file.
     */
    @TempDir
    Path dir;

    /** Runs the wrapper in a JVM of its own, as it ends failures with System.exit. */
    private int run(String... args) throws Exception {
        // Uses this JVM's own java executable and class path, so the child finds the wrapper and
        // its libraries.
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Cb2XmlWrapper.class.getName()));
        cmd.addAll(List.of(args));
        // The child's output goes to a file in the temp directory, so an unread pipe cannot stall
        // the child.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectOutput(dir.resolve("child.out").toFile()).start();
        // Fails the test if the child runs past 60 seconds; exitValue is read only after the child
        // has ended.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return p.exitValue();
    }

    /** name -> "position/storage-length/display-length" of every item. */
    private static Map<String, String> layout(Document doc) {
        // Keyed by name, so a repeated name such as FILLER keeps only the last item in document
        // order.
        Map<String, String> m = new HashMap<>();
        NodeList items = doc.getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            Element e = (Element) items.item(i);
            m.put(e.getAttribute("name"), e.getAttribute("position") + "/" + e.getAttribute("storage-length") + "/"
                    + e.getAttribute("display-length"));
        }
        return m;
    }

    private Path write(String name, String... lines) throws Exception {
        // Writes one line per string, so the fixed leading spaces that place copybook text in its
        // columns are kept.
        return Files.write(dir.resolve(name), List.of(lines));
    }

    @Test
    void convertsCopybookToXml() throws Exception {
        File copybook = new File(getClass().getResource("/customer.cpy").toURI());
        Path out = dir.resolve("customer.xml");
        assertEquals(0, run(copybook.getPath(), out.toString(), "0"));

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out.toFile());
        // The root element carries only the copybook's file name, not its directory.
        assertEquals("customer.cpy", doc.getDocumentElement().getAttribute("filename"));
        Map<String, String> m = layout(doc);
        // Positions are 1-based and storage is counted in bytes; the record ends at 99 because its
        // last item starts at 95 and takes 5 bytes.
        assertEquals("1/99/114", m.get("CUSTOMER-REC"));
        assertEquals("7/32/32", m.get("CUST-NAME"));
        assertEquals("19/20/20", m.get("LAST-NAME"));
        assertEquals("40/5/9", m.get("BALANCE"));
        assertEquals("45/4/4", m.get("CREDIT-LIMIT"));
        assertEquals("49/2/4", m.get("ORDER-COUNT"));
        // Storage here is one occurrence: with occurs 3, ORDERS spans 3 × 12 bytes from 51, so the
        // next item starts at 87. ORDER-AMT, at 59, lies inside the first occurrence.
        assertEquals("51/12/15", m.get("ORDERS"));
        assertEquals("59/4/7", m.get("ORDER-AMT"));
        // Both items start at 87 and take 8 bytes, so they cover the same storage.
        assertEquals("87/8/8", m.get("LAST-ORDER-DATE"));
        assertEquals("87/8/8", m.get("LAST-ORDER-PARTS"));
        assertEquals("93/2/2", m.get("LO-DAY"));
        assertEquals("95/5/5", m.get("FILLER"));

        // Picks the tenth item in document order, so adding items before ORDERS in the copybook
        // would shift this index.
        Element orders = (Element) doc.getElementsByTagName("item").item(9);
        assertEquals("ORDERS", orders.getAttribute("name"));
        assertEquals("3", orders.getAttribute("occurs"));
        // A condition name is a child element of the item it tests, and its value keeps the
        // literal's quotes.
        Element active = (Element) doc.getElementsByTagName("condition").item(0);
        assertEquals("STATUS-ACTIVE", active.getAttribute("name"));
        assertEquals("'A'", active.getAttribute("value"));
        assertEquals("CUST-STATUS", ((Element) active.getParentNode()).getAttribute("name"));
    }

    @Test
    void unparseableCopybookExits10() throws Exception {
        // BOGUS is not a valid clause, so the wrapper must exit with 10 and create no output.
        Path copybook = write("bad.cpy", "       01  REC.", "           05  A  PIC X(4) BOGUS.");
        Path out = dir.resolve("bad.xml");
        assertEquals(10, run(copybook.toString(), out.toString(), "0"));
        assertFalse(Files.exists(out));
    }

    @Test
    void unwritableOutputExits11AndLogs() throws Exception {
        Path copybook = write("ok.cpy", "       01  REC.", "           05  A  PIC X(4).");
        Path log = dir.resolve("run.log");
        // The output directory does not exist; the fourth argument names a log file that must
        // record the write failure.
        assertEquals(11, run(copybook.toString(), dir.resolve("missing/out.xml").toString(), "0", log.toString()));
        assertTrue(Files.readString(log).contains("Failed to write output file"));
    }

    @Test
    void lengthRules() throws Exception {
        Path copybook = write("lengths.cpy",
                "       01  R.",
                "           05  P-EVEN   PIC S9(4) COMP-3.",
                "           05  P-ODD    PIC 9(5) COMP-3.",
                "           05  B-4      PIC S9(4) COMP.",
                "           05  B-5      PIC 9(5) BINARY.",
                "           05  B-9      PIC S9(9) COMP-4.",
                "           05  B-10     PIC 9(10) COMP-5.",
                "           05  FL-1     COMP-1.",
                "           05  FL-2     COMP-2.",
                "           05  ZONED    PIC S9(3)V9(2).",
                "           05  SEP      PIC S9(3) SIGN TRAILING SEPARATE.",
                "           05  EDITED   PIC ZZ,ZZ9.99CR.",
                "           05  SCALED   PIC 9(3)PP.",
                "           05  NATL     PIC N(3).",
                "           05  GRP      USAGE IS COMP-3.",
                "               10  G-A  PIC S9(3).",
                "               10  G-B  PIC 9(2).");
        // Converts in this JVM, without the wrapper or its exit codes.
        String xml = Cb2Xml.convertToXMLString(copybook.toFile(), false);
        Map<String, String> m = layout(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
        // Packed decimal takes digits / 2 + 1 bytes with integer division, so S9(4) and 9(5) both
        // take 3. Each position is the previous position plus its storage: 1 + 3 = 4, then 4 + 3 =
        // 7, then 7 + 2 = 9.
        assertEquals("1/3/4", m.get("P-EVEN"));
        assertEquals("4/3/5", m.get("P-ODD"));
        // Binary fields take 2 bytes for up to 4 digits, 4 bytes for up to 9 and 8 bytes beyond
        // that, whether written COMP, BINARY, COMP-4 or COMP-5. COMP-1 takes 4 bytes and COMP-2
        // takes 8.
        assertEquals("7/2/4", m.get("B-4"));
        assertEquals("9/4/5", m.get("B-5"));
        assertEquals("13/4/9", m.get("B-9"));
        assertEquals("17/8/10", m.get("B-10"));
        assertEquals("25/4/4", m.get("FL-1"));
        assertEquals("29/8/8", m.get("FL-2"));
        // V and P take no storage, a separate sign takes one byte, and every character of an
        // edited picture counts, so ZZ,ZZ9.99CR is 11.
        assertEquals("37/5/5", m.get("ZONED"));
        assertEquals("42/4/4", m.get("SEP"));
        assertEquals("46/11/11", m.get("EDITED"));
        assertEquals("57/3/3", m.get("SCALED"));
        // National characters take 2 bytes each, so N(3) stores 6 bytes but displays 3 characters.
        assertEquals("60/6/3", m.get("NATL"));
        // Usage on the group packs its children: S9(3) packs to 2 bytes and 9(2) to 2, so the
        // group stores 4 bytes and displays 3 + 2 = 5.
        assertEquals("66/2/3", m.get("G-A"));
        assertEquals("66/4/5", m.get("GRP"));
        // The record adds up its children: 69 bytes of storage, ending where the group ends (66 +
        // 4 - 1), and 80 display characters.
        assertEquals("1/69/80", m.get("R"));
    }
}

/*
 * Runs the repository import through MIRNativeConvert.runImport against the shared test server,
 * once with working credentials and twice with failing ones. The success case turns the returned
 * model's directory into an indented text outline with tree and compares it line by line with the
 * expected outline. The failure cases expect a null model and check the log text.
 */
package MITI.bridges.bo.repository1150.Import;

import static org.junit.jupiter.api.Assertions.*;

import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.mimb.MIRNativeConvert;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The server bo-server.example is the shared test repository file (bo.cms.bo-server.example in the pom). */
class MIRBoRepository1150ImportTest {
    static final String BRIDGE = MIRBoRepository1150Import.class.getName();

    /**
     * Builds the four connection options, of which only the user and password vary between tests,
     * and wraps them in an ArrayList because runImport takes one.
     */
    static ArrayList<OptionInfo> options(String user, String password) {
        return new ArrayList<>(List.of(new OptionInfo("Repository name", "bo-server.example"),
                new OptionInfo("Repository authentication mode", "Enterprise"),
                new OptionInfo("Repository user name", user), new OptionInfo("Repository user password", password)));
    }

    /** One line per product: name, native type, native id, the names of the documents it references. */
    static void tree(MIRObject o, String indent, StringBuilder out) {
        // NativeType and NativeId are optional properties and a missing one adds nothing, so a
        // folder line reads "Sales Folder" while a report line reads "Revenue Crystal Report
        // #201".
        Object type = o.getProperties().get("NativeType"), id = o.getProperties().get("NativeId");
        out.append(indent).append(o.getName()).append(type == null ? "" : " " + type).append(id == null ? "" : " #" + id);
        // The first referenced name follows " -> " and later names follow ", ", giving "Favourites
        // Category -> Pipeline, Budget"; with no ReferencedComponent links the line ends at the
        // name.
        String arrow = " -> ";
        for (MIRObject ref : o.getLinks().getOrDefault("ReferencedComponent", List.of())) {
            out.append(arrow).append(ref.getName());
            arrow = ", ";
        }
        out.append('\n');
        // Children under Product links print before those under ChildProduct links, each two
        // spaces deeper, so the expected outline depends on this order as well as on link order.
        for (String link : List.of("Product", "ChildProduct"))
            for (MIRObject child : o.getLinks().getOrDefault(link, List.of()))
                tree(child, indent + "  ", out);
    }

    @Test
    void importsFoldersPackagesDocumentsAndCategoryLinks() throws Exception {
        MIRBridgeLib.StandardOutLog log = new MIRBridgeLib.StandardOutLog();
        MIRModel model = MIRNativeConvert.runImport(BRIDGE, options("Administrator", ""), log);
        StringBuilder out = new StringBuilder();
        // The outline starts at the first Directory linked from the model's product, which is the
        // repository root line.
        tree(model.getModelFormat().getVersion().getProduct().getLinks().get("Directory").get(0), "", out);
        // The trailing empty string makes the joined text end with a newline, matching the one
        // tree appends after every line.
        assertEquals(String.join("\n", "bo-server.example Repository",
                "  <Repository_Structure_Request>",
                "  Categories Category",
                "    Personal Categories Category",
                "      Favourites Category -> Pipeline, Budget",
                "    Corporate Categories Category",
                "      Finance Category -> Overview, Revenue",
                "        Planning Category -> Q1, Forecast",
                "  Folders Folder",
                "    Sales Folder",
                "      Europe Folder",
                "        Revenue Crystal Report #201",
                "        Forecast Document #Sales/Europe/Forecast",
                "      Quarter Pack Object Package",
                "        Q1 Crystal Report #301",
                "      Pipeline WebIntelligence Document #202",
                "    Overview WebIntelligence Document #200",
                "    Budget Document #Budget", ""), out.toString());
        // The import also leaves an XML file at this fixed path, and the object package must
        // appear in it by name.
        assertTrue(Files.readString(Path.of("C:\\Temp\\borepo.xml")).contains("name=\"Quarter Pack\""));
    }

    @Test
    void refusesAnExpiredOrWrongPassword() throws Exception {
        MIRBridgeLib.StandardOutLog log = new MIRBridgeLib.StandardOutLog();
        // A refused login yields a null model rather than an exception, and the log must give both
        // the specific reason and the general failure line.
        assertNull(MIRNativeConvert.runImport(BRIDGE, options("olduser", "old"), log));
        assertTrue(log.getLogText().contains("Login failed: password is expired"));
        assertTrue(log.getLogText().contains("Failed to login as olduser on server bo-server.example"));
        // A fresh log keeps the first run's expired-password text out of the next checks.
        log = new MIRBridgeLib.StandardOutLog();
        assertNull(MIRNativeConvert.runImport(BRIDGE, options("Administrator", "guess"), log));
        assertFalse(log.getLogText().contains("expired"));
        assertTrue(log.getLogText().contains("Failed to login as Administrator on server bo-server.example"));
    }
}

/*
 * Runs the ReportNet repository import against the content store test resource; run builds the
 * login options and adds name=value options as in the version 8 test. sales reaches a product
 * under content/Sales/GO Sales. The tests check browse mode, model import with a stitching format
 * for a report, single-model import handed to another bridge, and a wrong password.
 */
package MITI.bridges.cognos.repository.rn.Import;

import MITI.MIRException;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.mimb.MIRNativeConvert;
import MITI.sdk.MIRDirectory;
import MITI.sdk.MIRMappingFormat;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelFormat;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRProduct;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import static org.junit.jupiter.api.Assertions.*;

/** The ReportNet repository import run by the bridge host runner on the content store of the test resources. */
class CognosRnRepositoryImportTest {
    /**
     * Quiet log, new for each test instance, whose text getLogText still returns.
     */
    MIRBridgeLib.StandardOutLog log = new MIRBridgeLib.StandardOutLog(new PrintStream(new ByteArrayOutputStream()));

    MIRModel run(String... extra) throws MIRException {
        ArrayList<OptionInfo> options = new ArrayList<>();
        options.add(new OptionInfo("Login Server URL", getClass().getResource("/contentstore.xml").toString()));
        options.add(new OptionInfo("Login Namespace", "LDAP"));
        options.add(new OptionInfo("Login User", "admin"));
        options.add(new OptionInfo("Login Password", "secret"));
        options.add(new OptionInfo("Remove temporary XML file", "True"));
        for (String o : extra)
            options.add(new OptionInfo(o.substring(0, o.indexOf('=')), o.substring(o.indexOf('=') + 1)));
        return MIRNativeConvert.runImport(MIRCognosRnRepositoryImport.class.getName(), options, log);
    }

    static MIRProduct sales(MIRModel model, String name) {
        MIRDirectory dir = (MIRDirectory) model.getModelFormat().getVersion().getProduct().getLinks().get("Directory").get(0);
        // Follows fixed product names, expecting every level to exist.
        return dir.getProduct("content").getChildProduct("Sales").getChildProduct("GO Sales").getChildProduct(name);
    }

    @Test
    void browseModeListsTheTree() throws MIRException {
        MIRProduct model = sales(run("Repository browser mode=Browse"), "Sales model");
        assertEquals("Model", model.getProperties().get("NativeType"));
        // Browse mode creates the format but leaves its model unset.
        assertNull(((MIRModelFormat) model.getVersion("1.0").getFormat("Model")).getModel());
    }

    @Test
    void multipleModelsImportsAndStitches() throws MIRException {
        MIRProduct model = sales(run("Repository subset=//*"), "Sales model");
        MIRModel imported = ((MIRModelFormat) model.getVersion("1.0").getFormat("Model")).getModel();
        assertEquals("GoSales", ((MIRObject) imported.getChildPackageIterator().next()).getName());
        // The stitching format's name is "Stitching " followed by the report's full search path.
        MIRMappingFormat stitching = (MIRMappingFormat) model.getVersion("1.0").getFormat(
            "Stitching /content/folder[@name='Sales']/package[@name='GO Sales']/report[@name='Revenue by order']");
        assertEquals("Orders query", ((MIRObject) stitching.getMappingModel().getClassifierMapIterator().next()).getName());
    }

    @Test
    void singleModelReturnsTheFirstModelThroughTheVersion1Bridge() throws MIRException {
        // Single-model mode hands the work to the version 1 bridge, which the log names.
        MIRModel model = run("Repository subset=/content/folder[@name='Sales']//model", "Import multiple models=False");
        assertEquals("Sales model", model.getName());
        assertTrue(log.getLogText().contains("Importing objects using \"CognosRnFrameworkManager1\" bridge"));
    }

    @Test
    void wrongPasswordFailsTheLogon() {
        // Unlike the version 8 import, a bad password fails here with a logon message.
        MIRException e = assertThrows(MIRException.class, () -> run("Login Password=wrong", "Repository subset=//*"));
        assertTrue(e.getMessage().startsWith("Logon failed."));
    }
}

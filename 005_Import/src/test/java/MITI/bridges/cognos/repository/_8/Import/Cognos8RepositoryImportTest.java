/*
 * Runs the version 8 repository import through MIRNativeConvert.runImport, logging in at the
 * contentstore.xml test resource, and checks the directory tree that comes back. run supplies the
 * fixed login options and appends name=value options given by each test. directory, product and
 * imported then walk from the returned model to a repository object and to the model in its
 * version "1.0" format. The tests cover browse mode, multiple-model and single-model import,
 * report stitching, subset lists with and without dependent objects, a wrong password and an empty
 * result.
 */
package MITI.bridges.cognos.repository._8.Import;

import MITI.MIRException;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.mimb.MIRNativeConvert;
import MITI.sdk.MIRDirectory;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMappingFormat;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelFormat;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRProduct;
import MITI.util.MIRIterator;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import static org.junit.jupiter.api.Assertions.*;

/** The version 8 repository import run by the bridge host runner on the content store of the test resources. */
class Cognos8RepositoryImportTest {
    /**
     * Search path of the GO Sales package, used as the prefix of report paths in subset options.
     */
    static final String SALES = "/content/folder[@name='Sales']/package[@name='GO Sales']";
    /**
     * Log text goes to a discarded in-memory stream but stays readable through getLogText. As an
     * instance field it is new for each test, because JUnit makes a new instance per test method.
     */
    MIRBridgeLib.StandardOutLog log = new MIRBridgeLib.StandardOutLog(new PrintStream(new ByteArrayOutputStream()));

    MIRModel run(String... extra) throws MIRException {
        ArrayList<OptionInfo> options = new ArrayList<>();
        // The server URL is the file URL of the test content store.
        options.add(new OptionInfo("Login Server URL", getClass().getResource("/contentstore.xml").toString()));
        options.add(new OptionInfo("Login Namespace", "LDAP"));
        options.add(new OptionInfo("Login User", "admin"));
        options.add(new OptionInfo("Login Password", "secret"));
        options.add(new OptionInfo("Remove temporary XML file", "True"));
        for (String o : extra)
            options.add(new OptionInfo(o.substring(0, o.indexOf('=')), o.substring(o.indexOf('=') + 1)));
        return MIRNativeConvert.runImport(MIRCognos8RepositoryImport.class.getName(), options, log);
    }

    static MIRDirectory directory(MIRModel model) {
        // The repository tree hangs off the first Directory link of the imported model's product.
        return (MIRDirectory) model.getModelFormat().getVersion().getProduct().getLinks().get("Directory").get(0);
    }

    static MIRProduct product(MIRDirectory directory, String... path) {
        // Walks one name per level below the directory and returns null at the first name that is
        // missing.
        MIRProduct p = directory.getProduct(path[0]);
        for (int i = 1; p != null && i < path.length; i++)
            p = p.getChildProduct(path[i]);
        return p;
    }

    static MIRModel imported(MIRDirectory directory, String format, String... path) {
        MIRProduct p = product(directory, path);
        // Returns null when the product is missing, and otherwise the model held by that format,
        // which may itself be null.
        return p == null ? null : ((MIRModelFormat) p.getVersion("1.0").getFormat(format)).getModel();
    }

    @Test
    void browseModeListsTheTreeWithoutImporting() throws MIRException {
        // Browse mode builds products with their native types but loads no models.
        MIRDirectory dir = directory(run("Repository browser mode=Browse"));
        assertEquals("Model", product(dir, "content", "Archive", "Marketing", "Marketing model").getProperties().get("NativeType"));
        assertEquals("Folder", product(dir, "content", "Archive").getProperties().get("NativeType"));
        assertNotNull(product(dir, "content", "Archive", "Product list"));
        assertNotNull(product(dir, "content", "Sales", "GO Sales", "Revenue by order"));
        assertNull(imported(dir, "Model", "content", "Sales", "GO Sales", "Sales model"));
    }

    @Test
    void multipleModelsImportsEveryObjectAndStitchesReports() throws MIRException {
        // Imports every object under content. A report tied to a model adds a stitching format to
        // that model's product, named after the report's search path.
        MIRDirectory dir = directory(run("Repository subset=/content//*"));
        assertEquals("Campaigns", ((MIRObject) imported(dir, "Model", "content", "Archive", "Marketing", "Marketing model")
            .getChildPackageIterator().next()).getName());
        MIRModel report = imported(dir, "Report", "content", "Archive", "Product list");
        assertNotNull(imported(dir, "Report", "content", "Sales", "GO Sales", "Revenue by order"));
        MIRMappingFormat stitching = (MIRMappingFormat) product(dir, "content", "Sales", "GO Sales", "Sales model").getVersion("1.0")
            .getFormat("Stitching /content/folder[@name='Archive']/report[@name='Product list']");
        // The stitching destination must be the very model format of the imported report.
        assertSame(report.getModelFormat(), stitching.getLinks().get("DestinationModelFormat").get(0));
        MIRIterator maps = stitching.getMappingModel().getClassifierMapIterator();
        MIRFeatureMap map = (MIRFeatureMap) ((MIRObject) maps.next()).getLinks().get("FeatureMap").get(0);
        assertEquals("Product", map.getName());
        MIRObject source = (MIRObject) map.getSourceFeatureIterator().next();
        assertEquals("Product name", source.getName());
        assertEquals("Products", source.getLinks().get("Classifier").get(0).getName());
        assertFalse(maps.hasNext());
    }

    @Test
    void singleModelReturnsTheFirstModel() throws MIRException {
        // With multiple models turned off, the run returns the first matching model itself rather
        // than a directory.
        MIRModel model = run("Repository subset=//model", "Import multiple models=False");
        assertEquals("Marketing model", model.getName());
        assertTrue(log.getLogText().contains("Importing the first model only"));
    }

    @Test
    void wrongPasswordFailsTheQuery() {
        // A failed login surfaces as an empty query result, not as a logon error.
        MIRException e = assertThrows(MIRException.class, () -> run("Login Password=wrong", "Repository subset=//*"));
        assertEquals("No Cognos ReportNet repository objects found.", e.getMessage());
        assertTrue(log.getLogText().contains("Query to the Cognos ReportNet failed"));
    }

    @Test
    void subsetOfAFolderAddsReportsOfItsModelsFromElsewhere() throws MIRException {
        // The Archive report comes in because it uses the Sales model, while Archive's own
        // Marketing folder stays out.
        MIRDirectory dir = directory(run("Repository subset=/content/folder[@name='Sales']//*"));
        assertNotNull(imported(dir, "Report", "content", "Archive", "Product list"));
        assertNotNull(imported(dir, "Model", "content", "Sales", "GO Sales", "Sales model"));
        assertNull(product(dir, "content", "Archive", "Marketing"));
    }

    @Test
    void subsetListWithoutDependentsImportsOnlyTheListedObjects() throws MIRException {
        // Two search paths are separated by ';'. With dependents off, the model the report uses is
        // not added, and the log says so.
        MIRDirectory dir = directory(run("Add dependent objects=False", "Repository subset=" + SALES
            + "/report[@name='Revenue by order'];/content//model[@name='Marketing model']"));
        assertNotNull(imported(dir, "Report", "content", "Sales", "GO Sales", "Revenue by order"));
        assertNotNull(imported(dir, "Model", "content", "Archive", "Marketing", "Marketing model"));
        assertNull(product(dir, "content", "Sales", "GO Sales", "Sales model"));
        assertTrue(log.getLogText().contains("Model connected to the report is not found."));
    }

    @Test
    void emptySubsetFailsWhenAsked() {
        // An empty subset throws only when this option is set.
        MIRException e = assertThrows(MIRException.class, () -> run("Fail if query results are empty=True",
            "Repository subset=/content/folder[@name='None']//*"));
        assertTrue(e.getMessage().startsWith("No objects found using search path"));
    }
}

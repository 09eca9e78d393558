/*
 * SampleModelImport builds a small model in memory; export() runs it through the host runner into
 * the MIM export bridge to write a file. The tests read that file back with MIRInStreamNoID,
 * import it by the short bridge name and check the MIX printed to stdout, or run the import
 * without a File option to check the failure. Each test calls export itself, so none depends on
 * another's output.
 */
package MITI.bridges.mim;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.bridges.mim.Export.MIRMetaIntegrationMimExport;
import MITI.bridges.mimb.MIRNativeConvert;
import MITI.sdk.*;
import MITI.util.Log;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import static org.junit.jupiter.api.Assertions.*;

/** The MIM export and import bridges run through the bridge host runner. */
class MimRunnerTest {
    /** Import bridge giving a schema with CUSTOMER and ORDERS, a primary key and a foreign key to it. */
    public static class SampleModelImport implements JavaImportBridge {
        public ArrayList getMessages() {
            return new ArrayList();
        }

        /**
         * Ignores its arguments and returns the same model on every call.
         */
        public MIRModel run(ArrayList options, BridgeMessages messages, Log log) {
            MIRModel model = new MIRModel();
            model.setName("Sales");
            MIRDatabaseCatalog catalog = named(new MIRDatabaseCatalog(), "SALESDB");
            MIRDatabaseSchema schema = named(new MIRDatabaseSchema(), "APP");
            model.addChildPackage(catalog);
            catalog.addChildPackage(schema);
            MIRBaseType integer = named(new MIRBaseType(), "Integer");
            integer.setDataType("SQL_INTEGER");
            model.addType(integer);
            MIRClass customer = table(schema, "CUSTOMER", "ID", integer);
            MIRClass orders = table(schema, "ORDERS", "CUSTOMER_ID", integer);
            MIRCandidateKey pk = named(new MIRCandidateKey(), "PK_CUSTOMER");
            pk.addAttribute((MIRAttribute) customer.getFeature("ID"));
            customer.addKey(pk);
            // Registering the key as primary as well is what makes getPrimaryOfClass return
            // CUSTOMER on read-back.
            customer.addPrimaryCandidateKey(pk);
            MIRForeignKey fk = named(new MIRForeignKey(), "FK_ORDERS_CUSTOMER");
            fk.addAttribute((MIRAttribute) orders.getFeature("CUSTOMER_ID"));
            // The foreign key refers to the key object itself, so the export must write the link
            // between the two tables.
            fk.addCandidateKey(pk);
            orders.addKey(fk);
            return model;
        }

        /**
         * Adds a one-column table to the schema and returns it.
         */
        private static MIRClass table(MIRDatabaseSchema schema, String name, String column, MIRType type) {
            MIRClass table = named(new MIRClass(), name);
            MIRAttribute attribute = named(new MIRAttribute(), column);
            attribute.addType(type);
            table.addFeature(attribute);
            schema.addModelObject(table);
            return table;
        }

        /**
         * Returns the same object, so creation and naming fit in one expression.
         */
        private static <T extends MIRObject> T named(T object, String name) {
            object.setName(name);
            return object;
        }
    }

    private final ByteArrayOutputStream logText = new ByteArrayOutputStream();
    private final Log log = new MIRBridgeLib.StandardOutLog(new PrintStream(logText, true));

    /** Writes target/sample.mim (the file the README's runner example reads). */
    private Path export() {
        // Made absolute so the export does not depend on the runner's working directory.
        Path file = Paths.get("target", "sample.mim").toAbsolutePath();
        // Arguments: import bridge class, -export, export bridge class, then its options.
        assertEquals(0, MIRNativeConvert.run(new String[] {SampleModelImport.class.getName(),
            "-export", MIRMetaIntegrationMimExport.class.getName(), "File=" + file}, log), logText.toString());
        return file;
    }

    @Test
    void exportWritesTheModelWithItsLinks() throws Exception {
        MIRModel model;
        try (MIRInStreamNoID in = new MIRInStreamNoID(new FileInputStream(export().toFile()))) {
            model = (MIRModel) in.readObject();
        }
        MIRDatabaseCatalog catalog = (MIRDatabaseCatalog) model.getChildPackageIterator().next();
        MIRDatabaseSchema schema = (MIRDatabaseSchema) catalog.getChildPackageIterator().next();
        MIRClass orders = null;
        for (var it = schema.getModelObjectIterator(); it.hasNext();) {
            MIRClass c = (MIRClass) it.next();
            if (c.getName().equals("ORDERS"))
                orders = c;
        }
        // ORDERS holds only the foreign key, so the first key is it.
        MIRForeignKey fk = (MIRForeignKey) orders.getKeyIterator().next();
        assertEquals("PK_CUSTOMER", fk.getCandidateKey().getName());
        assertEquals("CUSTOMER", fk.getCandidateKey().getPrimaryOfClass().getName());
        assertEquals("SQL_INTEGER", ((MIRAttribute) orders.getFeature("CUSTOMER_ID")).getType().getDataType());
    }

    @Test
    void importPrintsTheModelAsMix() throws Exception {
        Path file = export();
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            assertEquals(0, MIRNativeConvert.run(new String[] {"MetaIntegrationMim", "File=" + file}, log));
        } finally {
            System.setOut(stdout);
        }
        String xml = out.toString("UTF-8");
        // (?s) lets . cross lines, and the back-reference \1 requires the foreign key's
        // CandidateKey link to carry the id captured from PK_CUSTOMER.
        assertTrue(xml.matches("(?s).*<Model id=\"1\" name=\"Sales\">.*<DatabaseSchema id=\"\\d+\" name=\"APP\" link=\"ChildPackage\">"
            + ".*<Class id=\"\\d+\" name=\"CUSTOMER\" link=\"ModelObject\">.*<CandidateKey id=\"(\\d+)\" name=\"PK_CUSTOMER\".*"
            + "<ForeignKey id=\"\\d+\" name=\"FK_ORDERS_CUSTOMER\" link=\"Key\">\\s*<Link name=\"CandidateKey\" ref=\"\\1\"/>.*"), xml);
        assertTrue(logText.toString().contains("Loading the Model from the input file"));
    }

    @Test
    void importWithoutFileOptionFailsWithTheBridgesMessage() {
        // runImport reports the failure by throwing; run on the same input returns exit code 1
        // instead.
        MIRException e = assertThrows(MIRException.class,
            () -> MIRNativeConvert.runImport("MetaIntegrationMim", new ArrayList<OptionInfo>(), log));
        assertTrue(e.getMessage().startsWith("Failed to read the model from the input file"), e.getMessage());
        assertTrue(logText.toString().contains("FATAL: [MSG1] Failed to read the model"), logText.toString());
        assertEquals(1, MIRNativeConvert.run(new String[] {"MetaIntegrationMim"}, log));
    }
}

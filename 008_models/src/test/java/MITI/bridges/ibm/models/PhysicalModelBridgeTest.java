/*
 * Builds a sample DB2 model in memory through a test import bridge, and exports it to a .dbm file
 * with the physical model export bridge through MIRNativeConvert. It then reads that file back
 * with the Rational Data Architect import bridge and checks what survives the round trip. The
 * round trip covers schemas, keys, rules, synonyms, foreign keys with their association roles,
 * indexes, triggers, views, procedures and diagram projections, and each target database's native
 * type names. Every test shares logText, which collects everything the log writes and serves both
 * as the assertion message and as the text searched for expected warnings. The dir field gives
 * each test its own output directory. The other tests call the export's target-database detection
 * and the DatabaseMap type tables directly.
 */
package MITI.bridges.ibm.models;

import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.ibm.models.Export.MIRIbmRationalDataArchitectExport;
import MITI.bridges.ibm.models.Export.PhysicalModelExport;
import MITI.bridges.ibm.models.Import.MIRIbmRationalDataArchitectImport;
import MITI.bridges.ibm.models.common.DatabaseMap;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.bridges.mimb.MIRNativeConvert;
import MITI.sdk.*;
import MITI.util.Log;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;

import static org.junit.jupiter.api.Assertions.*;

/** The physical model (.dbm) export and import bridges, run through the bridge host runner. */
class PhysicalModelBridgeTest {
    /**
     * Import bridge giving a DB2 catalog with schemas APP and HR: CUSTOMER (primary and unique key,
     * check rule, synonym CLIENT), ORDERS (foreign key to CUSTOMER, index, trigger), a view on
     * ORDERS, a procedure, EMPLOYEE, and a diagram of APP. Option System sets the catalog's system type.
     */
    public static class SampleModelImport implements JavaImportBridge {
        /**
         * The sample bridge defines no messages of its own, so an empty list is returned.
         */
        public ArrayList getMessages() {
            return new ArrayList();
        }

        /**
         * Database objects go into the catalog's schemas through addModelObject, while model
         * elements go into the design packages of the same names; tables and views are put in
         * both. The System option sets the catalog's system type, and without it the system type
         * is DB2/UDB 8.
         */
        public MIRModel run(ArrayList options, BridgeMessages messages, Log log) {
            MIRModel model = named(new MIRModel(), "Sales");
            MIRDatabaseCatalog catalog = named(new MIRDatabaseCatalog(), "SALESDB");
            String system = OptionInfo.getOptionValue(options, "System");
            catalog.setSystemType(system == null ? "DB2/UDB 8" : system);
            model.addChildPackage(catalog);
            MIRDatabaseSchema app = named(new MIRDatabaseSchema(), "APP"), hr = named(new MIRDatabaseSchema(), "HR");
            catalog.addChildPackage(app);
            catalog.addChildPackage(hr);
            MIRDesignPackage appPackage = named(new MIRDesignPackage(), "APP"), hrPackage = named(new MIRDesignPackage(), "HR");
            model.addChildPackage(appPackage);
            model.addChildPackage(hrPackage);
            // Each type is named after its data type. odd carries a data type that the export has
            // no mapping for, so NOTE exercises the fallback that the round-trip test finds logged
            // as "Using CHAR".
            MIRDerivedType integer = type(model, "SQL_INTEGER", 0, 0), varchar = type(model, "SQL_VARCHAR", 80, 0),
                decimal = type(model, "SQL_DECIMAL", 10, 2), odd = type(model, "SQL_NO_SUCH_TYPE", 0, 0);

            // Columns take their types by position: ID is integer, EMAIL is varchar of length 80,
            // and NOTE is odd.
            MIRClass customer = table(app, appPackage, "CUSTOMER", new String[] {"ID", "EMAIL", "NOTE"}, integer, varchar, odd);
            // pk is kept because the foreign key of ORDERS refers to it, and the test expects the
            // imported foreign key to reach this same primary key.
            MIRCandidateKey pk = key(customer, "PK_CUSTOMER", "ID");
            customer.addPrimaryCandidateKey(pk);
            // key has already added the key to the table; this only flags it as unique.
            key(customer, "UK_EMAIL", "EMAIL").setUniqueKey(true);
            MIRBusinessRule check = named(new MIRBusinessRule(), "CK_EMAIL");
            check.setType((byte) 3);
            check.setValue("EMAIL LIKE '%@%'");
            customer.addAssociatedBusinessRule(check);
            // The rule is linked to CUSTOMER and is also registered on the model.
            model.addBusinessRule(check);
            MIRSynonym client = named(new MIRSynonym(), "CLIENT");
            customer.addSynonym(client);
            // The synonym belongs to CUSTOMER and is also placed in the APP schema.
            app.addModelObject(client);

            MIRClass orders = table(app, appPackage, "ORDERS", new String[] {"ID", "CUSTOMER_ID", "AMOUNT"}, integer, integer, decimal);
            orders.addPrimaryCandidateKey(key(orders, "PK_ORDERS", "ID"));
            // The foreign key holds the CUSTOMER_ID column and points at pk; it is added to ORDERS
            // like any other key.
            MIRForeignKey fk = named(new MIRForeignKey(), "FK_ORDERS_CUSTOMER");
            fk.addAttribute((MIRAttribute) orders.getFeature("CUSTOMER_ID"));
            fk.addCandidateKey(pk);
            orders.addKey(fk);
            // The association ties the foreign key to roles: placedBy on CUSTOMER with
            // multiplicity 1, and places on ORDERS with 0..* and on-delete 2. After import the
            // test reaches these roles from the foreign key and its reverse role.
            MIRAssociation association = new MIRAssociation();
            appPackage.addModelElement(association);
            MIRAssociationRole parent = named(new MIRAssociationRole(), "placedBy"), child = named(new MIRAssociationRole(), "places");
            association.addAssociationRole(parent);
            association.addAssociationRole(child);
            customer.addAssociationRole(parent);
            orders.addAssociationRole(child);
            parent.setMultiplicity("1");
            child.setMultiplicity("0..*");
            child.addForeignKey(fk);
            child.setOnDelete((byte) 2);
            MIRIndex index = named(new MIRIndex(), "IX_ORDERS_CUSTOMER");
            MIRIndexMember member = new MIRIndexMember();
            member.addAttribute((MIRAttribute) orders.getFeature("CUSTOMER_ID"));
            // Sort order 2 is compared unchanged after the round trip.
            member.setSortOrder((byte) 2);
            index.addIndexMember(member);
            orders.addIndex(index);
            MIRTrigger trigger = named(new MIRTrigger(), "TR_ORDERS");
            trigger.setSemantics("SET NEW.AMOUNT = 0");
            trigger.setFireOnInsert(true);
            // The trigger is an operation of ORDERS and also an object of the schema; after import
            // its classifier must be ORDERS.
            orders.addOperation(trigger);
            app.addModelObject(trigger);
            // A procedure with one argument, CUTOFF, typed integer; the test checks only the
            // argument count.
            MIRStoredProcedure purge = named(new MIRStoredProcedure(), "P_PURGE");
            purge.setSemantics("DELETE FROM ORDERS WHERE ID < CUTOFF");
            MIRArgument cutoff = named(new MIRArgument(), "CUTOFF");
            cutoff.addType(integer);
            purge.addArgument(cutoff);
            app.addModelObject(purge);

            // The view has one typed column and lives in both the design package and the schema.
            // The view association that follows records ORDERS as its source.
            MIRSQLViewEntity view = named(new MIRSQLViewEntity(), "BIG_ORDERS");
            view.setViewStatement("SELECT ID, AMOUNT FROM ORDERS WHERE AMOUNT > 100");
            MIRSQLViewAttribute amount = named(new MIRSQLViewAttribute(), "AMOUNT");
            amount.addType(decimal);
            view.addFeature(amount);
            appPackage.addModelElement(view);
            app.addModelObject(view);
            MIRSQLViewAssociation uses = new MIRSQLViewAssociation();
            uses.addDesignPackage(appPackage);
            uses.addSourceClassifier(orders);
            uses.addDestinationSQLViewEntity(view);

            // HR gets one table so that the HR schema has content to carry through the export.
            table(hr, hrPackage, "EMPLOYEE", new String[] {"ID"}, integer);

            // Three elements are projected onto the diagram; the round-trip test checks the bounds
            // of ORDERS, 300, 60, 100, 60.
            MIRClassDiagram diagram = named(new MIRClassDiagram(), "Main");
            appPackage.addDiagram(diagram);
            project(diagram, customer, 100, 60, 80, 40);
            project(diagram, orders, 300, 60, 100, 60);
            project(diagram, view, 300, 200, 80, 40);
            return model;
        }

        /**
         * Creates a derived type named after its data type with the given length and scale, and
         * registers it on the model.
         */
        private static MIRDerivedType type(MIRModel model, String dataType, int length, int scale) {
            MIRDerivedType type = named(new MIRDerivedType(), dataType);
            type.setDataType(dataType);
            type.setLength(length);
            type.setScale(scale);
            model.addType(type);
            return type;
        }

        /**
         * types is read by column index, so it needs at least as many entries as columns; a
         * shorter array throws ArrayIndexOutOfBoundsException. Positions start at 1.
         */
        private static MIRClass table(MIRDatabaseSchema schema, MIRDesignPackage designPackage, String name, String[] columns, MIRType... types) {
            MIRClass table = named(new MIRClass(), name);
            for (int i = 0; i < columns.length; i++) {
                MIRAttribute attribute = named(new MIRAttribute(), columns[i]);
                attribute.setPosition((short) (i + 1));
                attribute.addType(types[i]);
                table.addFeature(attribute);
            }
            schema.addModelObject(table);
            designPackage.addModelElement(table);
            return table;
        }

        /**
         * Creates a one-column key already added to the table; column must name a feature added by
         * table, or the key gets whatever getFeature returns for it.
         */
        private static MIRCandidateKey key(MIRClass table, String name, String column) {
            MIRCandidateKey key = named(new MIRCandidateKey(), name);
            key.addAttribute((MIRAttribute) table.getFeature(column));
            table.addKey(key);
            return key;
        }

        /**
         * Sets the name and returns the same object with its own static type, so creation and
         * naming fit in one expression.
         */
        private static <T extends MIRObject> T named(T object, String name) {
            object.setName(name);
            return object;
        }

        /**
         * The element must be added to the diagram as well as being the projection's subject; x,
         * y, width and height are stored as given.
         */
        private static void project(MIRClassDiagram diagram, MIRModelElement element, int x, int y, int width, int height) {
            MIRProjection projection = new MIRProjection();
            diagram.addModelElement(element);
            diagram.addPresentationElement(projection);
            projection.addSubjectModelObject(element);
            projection.setX(x);
            projection.setY(y);
            projection.setWidth(width);
            projection.setHeight(height);
        }
    }

    /**
     * A new instance is made for each test method, so each test searches only its own log output.
     */
    private final ByteArrayOutputStream logText = new ByteArrayOutputStream();
    /**
     * Autoflush makes the text readable at once, before any assertion looks at it.
     */
    private final Log log = new MIRBridgeLib.StandardOutLog(new PrintStream(logText, true));
    @TempDir
    Path dir;

    /**
     * Builds a command line: the sample import bridge, its options, then -export with the export
     * bridge and its options. Exit code 0 is required. The returned path only appends .dbm, so
     * "sales.xdbm" becomes sales.xdbm.dbm.
     */
    private Path export(String baseName, String target, String version, String... importOptions) {
        ArrayList<String> args = new ArrayList<>();
        args.add(SampleModelImport.class.getName());
        args.addAll(java.util.List.of(importOptions));
        args.addAll(java.util.List.of("-export", MIRIbmRationalDataArchitectExport.class.getName(), "Base file name=" + baseName,
            "Directory=" + dir, "Design level=Physical only", "Target database=" + target, "Version=" + version));
        assertEquals(0, MIRNativeConvert.run(args.toArray(new String[0]), log), logText.toString());
        return dir.resolve(baseName + ".dbm");
    }

    /**
     * Runs the import bridge directly with File and Version options and its own message set. It
     * returns null when the file can't be imported, as the unknown-extension test expects.
     */
    private MIRModel importFile(Path file, String version) {
        ArrayList<OptionInfo> options = new ArrayList<>();
        options.add(new OptionInfo("File", file.toString()));
        options.add(new OptionInfo("Version", version));
        MIRIbmRationalDataArchitectImport bridge = new MIRIbmRationalDataArchitectImport();
        return bridge.run(options, new BridgeMessages(0, bridge.getMessages()), log);
    }

    /**
     * Returns the first object whose name matches, cast unchecked to the caller's type. When
     * nothing matches, fail throws, so its generic return is never actually used.
     */
    static <T> T find(Iterator<?> it, String name) {
        while (it.hasNext()) {
            MIRObject o = (MIRObject) it.next();
            if (name.equals(o.getName()))
                return (T) o;
        }
        return fail(name + " not found");
    }

    /**
     * Each row gives the Target database option, the system type the catalog must come back with,
     * and the native type name expected for EMAIL, which is varchar of length 80.
     */
    @ParameterizedTest
    @CsvSource({"IBM DB2 UDB V8.2, DB2/UDB 8, varchar_80", "ORACLE Version 10, ORACLE 10.x, varchar2_80"})
    void exportedModelImportsBackWithTheTargetsNativeTypes(String target, String systemType, String emailType) {
        // Export and import both use version 7.0.
        MIRModel model = importFile(export("sales.xdbm", target, "7.0"), "7.0");
        assertNotNull(model, logText.toString());
        assertEquals("sales.xdbm", model.getName());
        MIRDatabaseCatalog catalog = find(model.getChildPackageIterator(), "SALESDB");
        assertEquals(systemType, catalog.getSystemType());
        MIRDatabaseSchema app = find(catalog.getChildPackageIterator(), "APP");
        find(catalog.getChildPackageIterator(), "HR");
        MIRClass customer = find(app.getModelObjectIterator(), "CUSTOMER"), orders = find(app.getModelObjectIterator(), "ORDERS");

        // The native name varies with the target. AMOUNT keeps SQL_DECIMAL with a name built from
        // length 10 and scale 2.
        assertEquals(emailType, ((MIRAttribute) customer.getFeature("EMAIL")).getType().getName());
        MIRType amount = ((MIRAttribute) orders.getFeature("AMOUNT")).getType();
        assertEquals("SQL_DECIMAL", amount.getDataType());
        assertEquals("decimal_10_2", amount.getName());
        // NOTE's unknown data type comes back as CHAR, and the log must record that substitution.
        assertEquals("SQL_CHAR", ((MIRAttribute) customer.getFeature("NOTE")).getType().getDataType());
        assertTrue(logText.toString().contains("Unknown data type SQL_NO_SUCH_TYPE. Using CHAR"));

        assertEquals("ID", customer.getPrimaryCandidateKey().getAttribute("ID").getName());
        assertEquals("PK_CUSTOMER", customer.getPrimaryCandidateKey().getName());
        assertTrue(((MIRCandidateKey) find(customer.getKeyIterator(), "UK_EMAIL")).getUniqueKey());
        assertEquals("EMAIL LIKE '%@%'", ((MIRBusinessRule) find(customer.getAssociatedBusinessRuleIterator(), "CK_EMAIL")).getValue());
        find(customer.getSynonymIterator(), "CLIENT");

        MIRForeignKey fk = find(orders.getKeyIterator(), "FK_ORDERS_CUSTOMER");
        // assertSame requires the imported foreign key to resolve to the very object returned as
        // CUSTOMER's primary key.
        assertSame(customer.getPrimaryCandidateKey(), fk.getCandidateKey());
        MIRAssociationRole child = fk.getAssociationRole(), parent = MIRBridgeLib.findReverseRole(child);
        assertEquals("places", child.getName());
        assertEquals("0..*", child.getMultiplicity());
        assertEquals(2, child.getOnDelete());
        assertEquals("placedBy", parent.getName());
        assertEquals("1", parent.getMultiplicity());
        assertSame(customer, parent.getAssociatedClass());

        MIRIndex index = find(orders.getIndexIterator(), "IX_ORDERS_CUSTOMER");
        MIRIndexMember member = (MIRIndexMember) index.getIndexMemberIterator().next();
        assertEquals("CUSTOMER_ID", member.getAttribute().getName());
        assertEquals(2, member.getSortOrder());
        MIRTrigger trigger = find(app.getModelObjectIterator(), "TR_ORDERS");
        // The round trip adds a trailing newline to the trigger text.
        assertEquals("SET NEW.AMOUNT = 0\n", trigger.getSemantics());
        assertTrue(trigger.getFireOnInsert());
        assertSame(orders, trigger.getClassifier());
        MIRSQLViewEntity view = find(app.getModelObjectIterator(), "BIG_ORDERS");
        assertEquals("SELECT ID, AMOUNT FROM ORDERS WHERE AMOUNT > 100", view.getViewStatement());
        assertSame(orders, ((MIRSQLViewAssociation) view.getDestinationOfSQLViewAssociationIterator().next()).getSourceClassifier());

        // This is the design package APP among the model's child packages, not the schema APP
        // inside the catalog.
        MIRDesignPackage appPackage = find(model.getChildPackageIterator(), "APP");
        assertEquals(1, appPackage.getStoredProcedure("P_PURGE").getArgumentCount());
        MIRClassDiagram diagram = find(appPackage.getDiagramIterator(), "Main");
        int projections = 0, relationships = 0;
        for (Iterator<?> it = diagram.getPresentationElementIterator(); it.hasNext();) {
            Object o = it.next();
            // Relationship projections are counted apart; every other presentation element is cast
            // to MIRProjection, so any other kind would throw here.
            if (o instanceof MIRRelationshipProjection)
                relationships++;
            else if (((MIRProjection) o).getSubjectModelObject() == orders) {
                MIRProjection p = (MIRProjection) o;
                assertArrayEquals(new int[] {300, 60, 100, 60}, new int[] {p.getX(), p.getY(), p.getWidth(), p.getHeight()});
                projections++;
            } else
                projections++;
        }
        assertEquals(3, projections);
        assertEquals(4, relationships); // the foreign key's association and its two roles, the view dependency
    }

    @Test
    void version61ModelIsWrittenInTheOlderNotationAndReadThroughTheV6DiagramImport() throws Exception {
        Path file = export("sales61", "IBM DB2 UDB V8.2", "6.1");
        // The file must name the namespace URI of the older notation package.
        assertTrue(Files.readString(file).contains(com.ibm.xtools.notation.impl.NotationPackageImpl.eNS_URI));
        MIRModel model = importFile(file, "6.1");
        assertNotNull(model, logText.toString());
        MIRDesignPackage appPackage = find(model.getChildPackageIterator(), "APP");
        MIRClassDiagram diagram = find(appPackage.getDiagramIterator(), "Main");
        int relationships = 0;
        for (Iterator<?> it = diagram.getPresentationElementIterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof MIRRelationshipProjection)
                relationships++;
            else if (((MIRProjection) o).getSubjectModelObject().getName().equals("CUSTOMER")) {
                MIRProjection p = (MIRProjection) o;
                assertArrayEquals(new int[] {100, 60, 80, 40}, new int[] {p.getX(), p.getY(), p.getWidth(), p.getHeight()});
            }
        }
        assertEquals(2, relationships); // one per edge: no role projections on this path
    }

    @Test
    void exportWithoutVersionOptionWritesTheDefaultVersion() {
        // No Version option is given; the export must still succeed and write a file that the
        // import reads with Version 7.0.
        assertEquals(0, MIRNativeConvert.run(new String[] {SampleModelImport.class.getName(), "-export", MIRIbmRationalDataArchitectExport.class.getName(),
            "Base file name=noversion", "Directory=" + dir, "Design level=Physical only", "Target database=IBM DB2 UDB V8.2"}, log), logText.toString());
        assertNotNull(importFile(dir.resolve("noversion.dbm"), "7.0"), logText.toString());
    }

    @Test
    void unknownFileExtensionIsReported() {
        // No file was written under this name, yet the null result comes from the .txt extension,
        // and the log names the full path.
        assertNull(importFile(dir.resolve("sales.txt"), "7.0"));
        assertTrue(logText.toString().contains("Unknown file extension in " + dir.resolve("sales.txt")), logText.toString());
    }

    @Test
    void autoDetectMapsTheCatalogSystemTypeAndFallsBackToTheDefault() {
        // The cast holds because log is created as a StandardOutLog; the messages use the export
        // bridge's texts and write to that same log.
        MIRBridgeLib.StandardOutLog messagesLog = (MIRBridgeLib.StandardOutLog) log;
        BridgeMessages messages = new BridgeMessages(0, new MIRIbmRationalDataArchitectExport().getMessages());
        messages.setLog(messagesLog);
        MIRDatabaseCatalog catalog = new MIRDatabaseCatalog();
        catalog.setSystemType("ORACLE 9.x");
        // With Auto detect, the catalog's system type ORACLE 9.x selects the Oracle 9 entry.
        assertEquals(DatabaseMap.OPTION_TARGETDB_ORACLE_9, PhysicalModelExport.getTargetDatabase(catalog, "Auto detect", messages).optionValue);
        // A named target wins over the catalog's system type, and the choice is logged.
        assertEquals(DatabaseMap.OPTION_TARGETDB_SYBASE_12, PhysicalModelExport.getTargetDatabase(catalog, DatabaseMap.OPTION_TARGETDB_SYBASE_12, messages).optionValue);
        assertTrue(logText.toString().contains("Setting the Database type to Sybase AS 12.x"));
        catalog.setSystemType("NOSQL 1");
        // An unknown system type falls back to the default map, and the log names the DB2 UDB V8.2
        // fallback.
        assertSame(DatabaseMap.defaultDatabaseMap, PhysicalModelExport.getTargetDatabase(catalog, "Auto detect", messages));
        assertTrue(logText.toString().contains("Could not auto detect Database type NOSQL 1. Using IBM DB2 UDB V8.2"));
        // an option without a target entry (V9) takes the default too
        assertSame(DatabaseMap.defaultDatabaseMap, PhysicalModelExport.getTargetDatabase(null, DatabaseMap.OPTION_TARGETDB_DB2UDB_9, messages));
    }

    @Test
    void everyTargetMapsEveryDataTypeToOneOfItsNativeTypes() {
        // For each target, each data type in datatypeTable must map to a native name that has an
        // entry in databaseTypeTable; the message names the target and the data type.
        for (DatabaseMap target : DatabaseMap.OptionTargetDatabaseMap)
            for (Object dataType : target.datatypeTable.keySet())
                assertNotNull(target.databaseTypeTable.get(target.datatypeTable.get(dataType)), target.optionValue + " " + dataType);
    }

    @Test
    void autoDetectedOracleCatalogIsExportedForOracle() {
        // System=ORACLE 8.x goes to the sample import bridge, so Auto detect sees an Oracle 8
        // catalog.
        MIRModel model = importFile(export("orcl", "Auto detect", "7.0", "System=ORACLE 8.x"), "7.0");
        MIRDatabaseCatalog catalog = find(model.getChildPackageIterator(), "SALESDB");
        assertEquals("ORACLE 8.x", catalog.getSystemType());
        MIRClass orders = find(((MIRDatabaseSchema) find(catalog.getChildPackageIterator(), "APP")).getModelObjectIterator(), "ORDERS");
        assertEquals("number", ((MIRAttribute) orders.getFeature("ID")).getType().getName()); // Oracle 8 has no INTEGER
    }
}

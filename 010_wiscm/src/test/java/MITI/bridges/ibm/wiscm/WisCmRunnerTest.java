/*
 * Runs the common-model XML bridges end to end through MIRNativeConvert. A sample import bridge
 * builds a small sales model, and the export bridge writes it to an XMI file. The tests then
 * either load that file with EMF to check the HostSystem tree, or feed it to the import bridge to
 * check the MIR model it gives back. Each test that needs the file calls export(), which rewrites
 * target/sample.xmi, so no test depends on another having run. Runner output goes to an in-memory
 * log, whose text is the failure message of the exit-code checks.
 */
package MITI.bridges.ibm.wiscm;

import ASCLModel.*;
import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.ibm.wiscm.Export.MIRIbmWisCm8XmlExport;
import MITI.bridges.ibm.wiscm.Import.MIRIbmWisCm8XmlImport;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.bridges.mimb.MIRNativeConvert;
import MITI.sdk.*;
import MITI.util.Log;
import com.ascential.xmeta.emf.util.ECoreUtils;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The common-model XML export and import bridges run through the bridge host runner. */
class WisCmRunnerTest {
    /**
     * A comment of 308 characters with no line break; the import test expects it back unchanged
     * after an export run with comment splitting on.
     */
    static final String LONG_COMMENT = "Orders. " + "x".repeat(300);

    /**
     * Import bridge giving catalog SALESDB with schema APP: CUSTOMER (primary key, index on NAME),
     * ORDERS (foreign key to CUSTOMER), view BIG_ORDERS and procedure ADD_ORDER with two parameters;
     * NAME has a user-defined type.
     */
    public static class SampleModelImport implements JavaImportBridge {
        /**
         * The sample bridge reports no messages of its own.
         */
        public ArrayList getMessages() {
            return new ArrayList();
        }

        /**
         * Ignores its options, messages and log; the catalog is hung under the model and the
         * schema under the catalog before any table is added to the schema.
         */
        public MIRModel run(ArrayList options, BridgeMessages messages, Log log) {
            MIRModel model = named(new MIRModel(), "Sales");
            MIRDatabaseCatalog catalog = named(new MIRDatabaseCatalog(), "SALESDB");
            MIRDatabaseSchema schema = named(new MIRDatabaseSchema(), "APP");
            model.addChildPackage(catalog);
            catalog.addChildPackage(schema);
            // Each table starts with one column, so ID is CUSTOMER's column at position 1 and
            // CUSTOMER_ID is ORDERS' column at position 1.
            MIRClass customer = table(schema, "CUSTOMER", "ID", type(model, "INTEGER", "SQL_INTEGER", 0, 0));
            customer.setComment("Customers\nOne row per customer.");
            MIRDerivedType nameType = type(model, "NAME_DOMAIN", "SQL_VARCHAR", 40, 0);
            // Marked user-defined; the import test expects the column's type back under the name
            // NAME_DOMAIN with SQL_VARCHAR and length 40.
            nameType.setUserDefined(true);
            MIRAttribute name = column(customer, "NAME", nameType);
            MIRClass orders = table(schema, "ORDERS", "CUSTOMER_ID", type(model, "INTEGER", "SQL_INTEGER", 0, 0));
            orders.setComment(LONG_COMMENT);
            column(orders, "AMOUNT", type(model, "NUMERIC", "SQL_NUMERIC", 10, 2));
            MIRAttribute id = (MIRAttribute) customer.getFeature("ID"), customerId = (MIRAttribute) orders.getFeature("CUSTOMER_ID");
            MIRCandidateKey pk = named(new MIRCandidateKey(), "PK_CUSTOMER");
            pk.addAttribute(id);
            customer.addKey(pk);
            // The key is added to the table's keys and also set as primary; the export test
            // expects IsPrimary TRUE on CUSTOMER's first key.
            customer.addPrimaryCandidateKey(pk);
            MIRForeignKey fk = named(new MIRForeignKey(), "FK_ORDERS_CUSTOMER");
            fk.addAttribute(customerId);
            fk.addCandidateKey(pk);
            // The map pairs the referenced ID (source) with the referencing CUSTOMER_ID
            // (destination); the export test reads this pair back as the foreign key's
            // KeyComponent.
            MIRAssociationRoleNameMap roleNames = new MIRAssociationRoleNameMap();
            roleNames.addSourceAttribute(id);
            roleNames.addDestinationAttribute(customerId);
            fk.addAssociationRoleNameMap(roleNames);
            orders.addKey(fk);
            MIRIndex index = named(new MIRIndex(), "IX_CUSTOMER_NAME");
            MIRIndexMember member = new MIRIndexMember();
            member.addAttribute(name);
            member.setPosition((short) 1);
            index.addIndexMember(member);
            customer.addIndex(index);
            MIRSQLViewEntity view = named(new MIRSQLViewEntity(), "BIG_ORDERS");
            view.setViewStatement("SELECT * FROM ORDERS WHERE AMOUNT > 1000");
            MIRSQLViewAttribute amount = named(new MIRSQLViewAttribute(), "AMOUNT");
            amount.addType(type(model, "NUMERIC", "SQL_NUMERIC", 10, 2));
            view.addFeature(amount);
            schema.addModelObject(view);
            MIRStoredProcedure procedure = named(new MIRStoredProcedure(), "ADD_ORDER");
            // Kinds 1 and 3 also become positions 1 and 3 (see argument()); the export test
            // expects kind 3 to come out as INOUT usage, and the import test expects both kinds
            // back.
            procedure.addArgument(argument("P_CUSTOMER", 1, type(model, "INTEGER", "SQL_INTEGER", 0, 0)));
            procedure.addArgument(argument("P_NOTE", 3, type(model, "CHAR", "SQL_CHAR", 20, 0)));
            schema.addModelObject(procedure);
            return model;
        }

        /**
         * Every call adds a new base type named after the SQL_* data type and a new derived type
         * over it, both owned by the model, so each INTEGER column or argument gets its own pair
         * rather than a shared one.
         */
        private static MIRDerivedType type(MIRModel model, String name, String dataType, int length, int scale) {
            MIRBaseType base = named(new MIRBaseType(), dataType);
            base.setDataType(dataType);
            model.addType(base);
            MIRDerivedType type = named(new MIRDerivedType(), name);
            type.addDerivedFromConcreteType(base);
            type.setDataType(dataType);
            type.setLength(length);
            type.setScale(scale);
            model.addType(type);
            return type;
        }

        private static MIRClass table(MIRDatabaseSchema schema, String name, String column, MIRConcreteType type) {
            MIRClass table = named(new MIRClass(), name);
            column(table, column, type);
            schema.addModelObject(table);
            return table;
        }

        private static MIRAttribute column(MIRClass table, String name, MIRConcreteType type) {
            MIRAttribute attribute = named(new MIRAttribute(), name);
            attribute.addType(type);
            // The position is set before addFeature, so it counts the features already in the
            // table plus one: the first column gets 1, the next 2.
            attribute.setPosition((short) (table.getFeatureByPosition().size() + 1));
            table.addFeature(attribute);
            return attribute;
        }

        private static MIRArgument argument(String name, int kind, MIRConcreteType type) {
            MIRArgument argument = named(new MIRArgument(), name);
            argument.setKind((byte) kind);
            // The argument kind doubles as its position, so positions follow kinds and may skip
            // numbers.
            argument.setPosition((short) kind);
            argument.addType(type);
            return argument;
        }

        /**
         * Returns the object it was given, so creating and naming fit in one expression.
         */
        private static <T extends MIRObject> T named(T object, String name) {
            object.setName(name);
            return object;
        }
    }

    /** The sample model with one more column, NOTE, typed by a derived type that has no base type. */
    public static class BaselessTypeImport extends SampleModelImport {
        /**
         * The extra derived type gets a data type but no derived-from base type and no length, and
         * the column gets no position; the catalog, schema and ORDERS table are found by name in
         * the model that super.run built.
         */
        public MIRModel run(ArrayList options, BridgeMessages messages, Log log) {
            MIRModel model = super.run(options, messages, log);
            MIRDerivedType note = new MIRDerivedType();
            note.setName("NOTE_TYPE");
            note.setDataType("SQL_VARCHAR");
            model.addType(note);
            MIRAttribute column = new MIRAttribute();
            column.setName("NOTE");
            column.addType(note);
            MIRDatabaseCatalog catalog = byName(model.getChildPackageIterator(), "SALESDB");
            MIRDatabaseSchema schema = byName(catalog.getChildPackageIterator(), "APP");
            ((MIRClass) byName(schema.getModelObjectIterator(), "ORDERS")).addFeature(column);
            return model;
        }
    }

    private final ByteArrayOutputStream logText = new ByteArrayOutputStream();
    /**
     * Runner output is captured here; the exit-code assertions print it on failure.
     */
    private final Log log = new MIRBridgeLib.StandardOutLog(new PrintStream(logText, true));

    /** Writes target/sample.xmi (the file the README's runner example reads). */
    private Path export() {
        Path file = Paths.get("target", "sample.xmi").toAbsolutePath();
        // The arguments are the import bridge class, -export, the export bridge class and
        // Name=Value options, and exit code 0 is expected. The export test relies on the host name
        // db1 and on the CUSTOMER comment being split at its line break into short and long
        // descriptions.
        assertEquals(0, MIRNativeConvert.run(new String[] {SampleModelImport.class.getName(), "-export",
            MIRIbmWisCm8XmlExport.class.getName(), "File=" + file, "Split comments=True", "Host system name=db1"}, log),
            logText.toString());
        return file;
    }

    /**
     * Matches on MainObject names and fails the test when none matches; the unchecked cast lets
     * callers assign the result to the type they expect, so a wrong type shows up as a
     * ClassCastException at the caller.
     */
    private static <T> T byName(List<?> objects, String name) {
        for (Object o : objects)
            if (name.equals(((MainObject) o).getName()))
                return (T) o;
        return fail(name + " not in " + objects);
    }

    /**
     * The same lookup over a MIR iterator; it consumes the iterator, so each call is passed a
     * fresh one.
     */
    private static <T> T byName(MITI.util.MIRIterator it, String name) {
        while (it.hasNext()) {
            MIRObject o = (MIRObject) it.next();
            if (name.equals(o.getName()))
                return (T) o;
        }
        return fail(name + " not found");
    }

    @Test
    void exportWritesTheModelAsOneXmiFile() throws Exception {
        ECoreUtils.initializeXMetaRuntime();
        // Loads the freshly written XMI on demand; its first root object is expected to be the
        // HostSystem.
        Resource resource = new ResourceSetImpl().getResource(URI.createFileURI(export().toString()), true);
        HostSystem host = (HostSystem) resource.getContents().get(0);
        assertEquals("db1", host.getName());
        Database database = byName(host.getHosts_DataStore(), "SALESDB");
        DataSchema schema = byName(database.getHas_DataSchema(), "APP");
        DataCollection customer = byName(schema.getContains_DataGroup(), "CUSTOMER");
        DataCollection orders = byName(schema.getContains_DataGroup(), "ORDERS");
        assertEquals("TABLE", customer.getSubtype());
        assertEquals("Customers", customer.getShortDescription());
        assertEquals("One row per customer.", customer.getLongDescription());
        CandidateKey pk = (CandidateKey) customer.getHas_Key().get(0);
        assertEquals(Boolean.TRUE, pk.getIsPrimary());
        ForeignKey fk = (ForeignKey) orders.getHas_Key().get(0);
        // assertSame checks that the loaded foreign key refers to the very CandidateKey object
        // held by CUSTOMER.
        assertSame(pk, fk.getReferences_CandidateKey());
        KeyComponent component = (KeyComponent) fk.getHas_KeyComponent().get(0);
        assertSame(byName(orders.getContains_DataField(), "CUSTOMER_ID"), component.getUses_DataField());
        assertSame(byName(customer.getContains_DataField(), "ID"), component.getReferences_DataField());
        IndexMember member = (IndexMember) ((Index) customer.getHas_Index().get(0)).getHas_IndexMember().get(0);
        assertSame(byName(customer.getContains_DataField(), "NAME"), member.getUses_DataField());
        DataCollection view = byName(schema.getContains_DataGroup(), "BIG_ORDERS");
        assertEquals("VIEW", view.getSubtype());
        assertEquals("SELECT * FROM ORDERS WHERE AMOUNT > 1000", view.getViewExpression());
        StoredProcedure procedure = byName(schema.getContains_DataGroup(), "ADD_ORDER");
        ParameterDef note = byName(procedure.getHas_ParameterDef(), "P_NOTE");
        assertEquals(ParamUsageEnum.INOUT_LITERAL, note.getUsage());
        // P_NOTE was built as SQL_CHAR with length 20, which the export is expected to give as the
        // display size.
        assertEquals(Integer.valueOf(20), note.getDisplaySize());
        assertEquals(2, procedure.getHas_ParameterDef().size());
    }

    @Test
    void foreignKeyReferencesTheTableOfItsCandidateKey() throws Exception {
        ECoreUtils.initializeXMetaRuntime();
        Resource resource = new ResourceSetImpl().getResource(URI.createFileURI(export().toString()), true);
        DataSchema schema = byName(((Database) byName(((HostSystem) resource.getContents().get(0)).getHosts_DataStore(), "SALESDB")).getHas_DataSchema(), "APP");
        DataCollection orders = byName(schema.getContains_DataGroup(), "ORDERS");
        ForeignKey fk = (ForeignKey) orders.getHas_Key().get(0);
        assertSame(orders, fk.getOf_DataCollection());
        // References_DataCollection is read reflectively through the object's EClass; it must be
        // CUSTOMER, the table that owns the referenced key, while Of_DataCollection is ORDERS, the
        // owner of the foreign key.
        assertSame(byName(schema.getContains_DataGroup(), "CUSTOMER"), fk.eGet(fk.eClass().getEStructuralFeature("References_DataCollection")));
    }

    @Test
    void derivedTypeWithoutBaseTypeIsExported() {
        Path file = Paths.get("target", "baseless.xmi").toAbsolutePath();
        // Only the exit code is checked: a derived type with no base type must not make the export
        // fail.
        assertEquals(0, MIRNativeConvert.run(new String[] {BaselessTypeImport.class.getName(), "-export",
            MIRIbmWisCm8XmlExport.class.getName(), "File=" + file}, log), logText.toString());
    }

    @Test
    void importGivesBackTheExportedModel() throws Exception {
        ArrayList<OptionInfo> options = new ArrayList<>();
        options.add(new OptionInfo("File", export().toString()));
        MIRModel model = MIRNativeConvert.runImport(MIRIbmWisCm8XmlImport.class.getName(), options, log);
        MIRDatabaseCatalog catalog = byName(model.getChildPackageIterator(), "SALESDB");
        MIRDatabaseSchema schema = byName(catalog.getChildPackageIterator(), "APP");
        MIRClass customer = byName(schema.getModelObjectIterator(), "CUSTOMER");
        MIRClass orders = byName(schema.getModelObjectIterator(), "ORDERS");
        assertEquals("Customers\nOne row per customer.", customer.getComment());
        // The 308-character comment must come back whole even though the export ran with comment
        // splitting on.
        assertEquals(LONG_COMMENT, orders.getComment());
        MIRAttribute id = (MIRAttribute) customer.getFeature("ID");
        assertSame(id, customer.getPrimaryCandidateKey().getAttributeIterator().next());
        MIRForeignKey fk = (MIRForeignKey) orders.getKeyIterator().next();
        assertSame(customer.getPrimaryCandidateKey(), fk.getCandidateKey());
        MIRAssociationRoleNameMap roleNames = (MIRAssociationRoleNameMap) fk.getAssociationRoleNameMapIterator().next();
        assertSame(id, roleNames.getSourceAttribute());
        assertSame(orders.getFeature("CUSTOMER_ID"), roleNames.getDestinationAttribute());
        MIRIndex index = (MIRIndex) customer.getIndexIterator().next();
        assertSame(customer.getFeature("NAME"), ((MIRIndexMember) index.getIndexMemberIterator().next()).getAttribute());
        MIRConcreteType nameType = (MIRConcreteType) ((MIRAttribute) customer.getFeature("NAME")).getType();
        // The user-defined type keeps its own name, not the base SQL_VARCHAR name, along with its
        // length.
        assertEquals("NAME_DOMAIN SQL_VARCHAR/40", nameType.getName() + " " + nameType.getDataType() + "/" + nameType.getLength());
        MIRConcreteType amount = (MIRConcreteType) ((MIRAttribute) orders.getFeature("AMOUNT")).getType();
        assertEquals("SQL_NUMERIC/10/2", amount.getDataType() + "/" + amount.getLength() + "/" + amount.getScale());
        MIRSQLViewEntity view = byName(schema.getModelObjectIterator(), "BIG_ORDERS");
        assertEquals("SELECT * FROM ORDERS WHERE AMOUNT > 1000", view.getViewStatement());
        MIRStoredProcedure procedure = byName(schema.getModelObjectIterator(), "ADD_ORDER");
        MIRArgument note = byName(procedure.getArgumentIterator(), "P_NOTE");
        assertEquals(3, note.getKind());
        assertEquals("SQL_CHAR", note.getType().getDataType());
        assertEquals(20, note.getType().getLength());
        assertSame(model, note.getType().getModel());
        assertEquals(1, ((MIRArgument) byName(procedure.getArgumentIterator(), "P_CUSTOMER")).getKind());
        assertEquals(2, procedure.getArgumentCount());
    }

    @Test
    void importWithoutFileOptionFailsWithTheBridgesMessage() {
        // Without a File option, runImport throws a MIRException, and run with the import class
        // alone returns exit code 1.
        MIRException e = assertThrows(MIRException.class,
            () -> MIRNativeConvert.runImport(MIRIbmWisCm8XmlImport.class.getName(), new ArrayList<OptionInfo>(), log));
        assertTrue(e.getMessage().startsWith("Failed to load import file"), e.getMessage());
        assertEquals(1, MIRNativeConvert.run(new String[] {MIRIbmWisCm8XmlImport.class.getName()}, log));
    }
}

/*
 * Runs the logical model bridges end to end. A sample import bridge builds a small MIR model, and
 * MIRNativeConvert exports it to .ldm and/or .dbm files in a temporary directory. The real import
 * bridge then reads a file back, so assertions compare names, types, keys, associations,
 * generalizations and diagram geometry with the sample. A third test writes an .ldm directly
 * through the EMF logical model API to set up nested packages of one name and a domain used
 * outside its own package. Bridge log output is captured and passed as the assertion message.
 */
package MITI.bridges.ibm.models;

import static MITI.bridges.ibm.models.PhysicalModelBridgeTest.find;
import static org.junit.jupiter.api.Assertions.*;

import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.ibm.models.Export.MIRIbmRationalDataArchitectExport;
import MITI.bridges.ibm.models.Import.MIRIbmRationalDataArchitectImport;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.bridges.mimb.MIRNativeConvert;
import MITI.sdk.*;
import MITI.util.Log;
import com.ibm.db.models.logical.LogicalDataModel;
import com.ibm.db.models.logical.LogicalDataModel.*;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** The logical model (.ldm) export and import bridges, run through the bridge host runner. */
class LogicalModelBridgeTest {
    /**
     * Import bridge giving a logical model: package Sales with CUSTOMER (primary key, NAME of domain
     * Name) and ORDER, one customer to many orders, and a diagram; package People with EMPLOYEE a
     * subtype of PERSON and two unnamed relationships between them.
     */
    public static class SampleLogicalImport implements JavaImportBridge {
        /**
         * The sample needs no bridge-specific messages.
         */
        public ArrayList getMessages() {
            return new ArrayList();
        }

        /**
         * Ignores its options, messages and log and builds the same model on each run.
         */
        public MIRModel run(ArrayList options, BridgeMessages messages, Log log) {
            MIRModel model = new MIRModel();
            model.setName("Shop");
            model.setDesignLevel((byte) 1);
            MIRDesignPackage sales = new MIRDesignPackage(), people = new MIRDesignPackage();
            sales.setName("Sales");
            people.setName("People");
            model.addChildPackage(sales);
            model.addChildPackage(people);
            // Integer has length 0 and Name length 40; only Name is marked user defined, as the
            // import does with a domain.
            MIRDerivedType integer = type(model, "Integer", "SQL_INTEGER", 0), name = type(model, "Name", "SQL_VARCHAR", 40);
            name.setUserDefined(true);

            // CUSTOMER gets A1 of Integer and A2 of Name; ORDER gets two Integer attributes.
            MIRClass customer = entity(sales, "CUSTOMER", integer, name), order = entity(sales, "ORDER", integer, integer);
            MIRCandidateKey pk = new MIRCandidateKey();
            pk.setName("PK_CUSTOMER");
            // A1 is CUSTOMER's Integer attribute, so the primary key has a single column.
            pk.addAttribute((MIRAttribute) customer.getFeature("A1"));
            customer.addKey(pk);
            customer.addPrimaryCandidateKey(pk);
            MIRAssociation places = new MIRAssociation();
            places.setName("places");
            sales.addModelElement(places);
            // one is the source role on CUSTOMER with multiplicity 1, many the role on ORDER with
            // 0..*; the test finds the roles again by these names.
            MIRAssociationRole one = new MIRAssociationRole(), many = new MIRAssociationRole();
            places.addAssociationRole(one);
            places.addAssociationRole(many);
            customer.addAssociationRole(one);
            order.addAssociationRole(many);
            one.setSource(true);
            one.setMultiplicity("1");
            one.setName("customer");
            many.setMultiplicity("0..*");
            many.setName("orders");

            MIRClass person = entity(people, "PERSON", integer), employee = entity(people, "EMPLOYEE", integer);
            MIRGeneralization generalization = new MIRGeneralization();
            generalization.addSupertype(person);
            generalization.addSubtype(employee);
            people.addModelElement(generalization);
            // Two associations with no name and the same ends, so the import has to keep both.
            for (int i = 0; i < 2; i++) {
                MIRAssociation unnamed = new MIRAssociation();
                people.addModelElement(unnamed);
                MIRAssociationRole from = new MIRAssociationRole(), to = new MIRAssociationRole();
                unnamed.addAssociationRole(from);
                unnamed.addAssociationRole(to);
                person.addAssociationRole(from);
                employee.addAssociationRole(to);
                from.setSource(true);
            }

            // Only CUSTOMER and ORDER are drawn, and no relationship projection is added.
            MIRClassDiagram diagram = new MIRClassDiagram();
            diagram.setName("Orders");
            sales.addDiagram(diagram);
            int x = 100;
            for (MIRClass c : new MIRClass[] {customer, order}) {
                MIRProjection projection = new MIRProjection();
                diagram.addModelElement(c);
                diagram.addPresentationElement(projection);
                projection.addSubjectModelObject(c);
                // x becomes 250 for CUSTOMER and 400 for ORDER, the centre the test expects back
                // for ORDER.
                projection.setX(x += 150);
                projection.setY(80);
                projection.setWidth(100);
                projection.setHeight(50);
            }
            return model;
        }

        private static MIRDerivedType type(MIRModel model, String name, String dataType, int length) {
            MIRDerivedType type = new MIRDerivedType();
            type.setName(name);
            type.setDataType(dataType);
            type.setLength(length);
            model.addType(type);
            return type;
        }

        /** An entity with attributes A1, A2 ... of the given types. */
        private static MIRClass entity(MIRDesignPackage designPackage, String name, MIRType... types) {
            MIRClass entity = new MIRClass();
            entity.setName(name);
            // Position is the 1-based index, the same numbering the import gives.
            for (int i = 0; i < types.length; i++) {
                MIRAttribute attribute = new MIRAttribute();
                attribute.setName("A" + (i + 1));
                attribute.setPosition((short) (i + 1));
                attribute.addType(types[i]);
                entity.addFeature(attribute);
            }
            designPackage.addModelElement(entity);
            return entity;
        }
    }

    /**
     * Bridge log text goes into a buffer that serves as the failure message, so a failed run shows
     * its log.
     */
    private final ByteArrayOutputStream logText = new ByteArrayOutputStream();
    private final Log log = new MIRBridgeLib.StandardOutLog(new PrintStream(logText, true));
    @TempDir
    Path dir;

    /**
     * Runs the sample bridge and then the export into dir under base name shop, requiring exit
     * code 0; designLevel decides which files are written.
     */
    private void export(String designLevel) {
        assertEquals(0, MIRNativeConvert.run(new String[] {SampleLogicalImport.class.getName(), "-export",
            MIRIbmRationalDataArchitectExport.class.getName(), "Base file name=shop", "Directory=" + dir,
            "Design level=" + designLevel, "Target database=Auto detect", "Version=7.0"}, log), logText.toString());
    }

    /**
     * Runs the import bridge on a file in dir with only the File option; a null model fails the
     * test with the log attached.
     */
    private MIRModel importFile(String name) {
        ArrayList<OptionInfo> options = new ArrayList<>();
        options.add(new OptionInfo("File", dir.resolve(name).toString()));
        MIRIbmRationalDataArchitectImport bridge = new MIRIbmRationalDataArchitectImport();
        MIRModel model = bridge.run(options, new BridgeMessages(0, bridge.getMessages()), log);
        assertNotNull(model, logText.toString());
        return model;
    }

    @Test
    void logicalModelExportsAndImportsBack() {
        // Logical only must not write a .dbm file.
        export("Logical only");
        assertFalse(Files.exists(dir.resolve("shop.dbm")));
        MIRModel model = importFile("shop.ldm");
        assertEquals(1, model.getDesignLevel());
        MIRDesignPackage sales = find(model.getChildPackageIterator(), "Sales"), people = find(model.getChildPackageIterator(), "People");

        MIRClass customer = find(sales.getModelElementIterator(), "CUSTOMER"), order = find(sales.getModelElementIterator(), "ORDER");
        assertEquals("PK_CUSTOMER", customer.getPrimaryCandidateKey().getName());
        assertEquals("A1", ((MIRAttribute) customer.getPrimaryCandidateKey().getAttributeIterator().next()).getName());
        // The domain's type keeps the domain name Name rather than a generated one such as
        // varchar_40.
        MIRConcreteType name = (MIRConcreteType) ((MIRAttribute) customer.getFeature("A2")).getType();
        assertEquals("Name", name.getName());
        assertTrue(name.getUserDefined());
        assertEquals("SQL_VARCHAR", name.getDataType());
        assertEquals(40, name.getLength());
        // A plain type of length 0 gets the generated name "integer" with no postfix.
        assertEquals("integer", ((MIRAttribute) order.getFeature("A1")).getType().getName());

        MIRAssociation places = find(sales.getModelElementIterator(), "places");
        MIRAssociationRole one = find(places.getAssociationRoleIterator(), "customer"), many = find(places.getAssociationRoleIterator(), "orders");
        assertSame(customer, one.getAssociatedClass());
        assertEquals("1", one.getMultiplicity());
        assertSame(order, many.getAssociatedClass());
        assertEquals("0..*", many.getMultiplicity());

        MIRGeneralization generalization = null;
        int unnamed = 0;
        // Association names are not checked, since the import may rename clashing ones; the count
        // shows that both unnamed associations arrived.
        for (Iterator<?> it = people.getModelElementIterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof MIRGeneralization)
                generalization = (MIRGeneralization) o;
            else if (o instanceof MIRAssociation)
                unnamed++;
        }
        assertEquals(2, unnamed);
        assertEquals("PERSON", generalization.getSupertype().getName());
        assertEquals("EMPLOYEE", ((MIRClass) generalization.getSubtypeIterator().next()).getName());

        MIRClassDiagram diagram = find(sales.getDiagramIterator(), "Orders");
        int relationships = 0;
        for (Iterator<?> it = diagram.getPresentationElementIterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof MIRRelationshipProjection) {
                relationships++;
            } else if (((MIRProjection) o).getSubjectModelObject() == order) {
                MIRProjection p = (MIRProjection) o;
                assertArrayEquals(new int[] {400, 80, 100, 50}, new int[] {p.getX(), p.getY(), p.getWidth(), p.getHeight()});
            }
        }
        // The sample diagram holds no relationship projection, so this single one is expected for
        // the places association between the two drawn classes.
        assertEquals(1, relationships);
    }

    @Test
    void logicalAndPhysicalWritesBothFilesFromOneModel() {
        // Both files are written, and the .dbm is read back here.
        export("Logical and physical");
        assertTrue(Files.exists(dir.resolve("shop.ldm")));
        MIRModel physical = importFile("shop.dbm");
        // The test expects a catalog named after the model and a schema for each package of the
        // same name.
        MIRDatabaseCatalog catalog = find(physical.getChildPackageIterator(), "Shop");
        MIRDatabaseSchema people = find(catalog.getChildPackageIterator(), "People");
        MIRClass employee = find(people.getModelObjectIterator(), "EMPLOYEE");
        assertEquals("SQL_INTEGER", ((MIRAttribute) employee.getFeature("A1")).getType().getDataType());
        assertTrue(logText.toString().contains("Source model does not have any Databases"));
    }

    /**
     * Adds to packageIn an entity with one CHAR attribute CODE, typed by domain when it is not
     * null.
     */
    private static Entity entity(LogicalPackage packageIn, String name, Domain domain) {
        Entity entity = LogicalDataModel.eINSTANCE.createEntity();
        entity.setName(name);
        Attribute attribute = LogicalDataModel.eINSTANCE.createAttribute();
        attribute.setName("CODE");
        attribute.setDataType("CHAR");
        attribute.setDomain(domain);
        entity.getAttributes().add(attribute);
        packageIn.getEntities().add(entity);
        return entity;
    }

    @Test
    void childPackagesOfOneNameAndDomainsOfAChildPackageAreImported() throws Exception {
        // The logical model package must be registered before its factory creates objects and the
        // resource is saved.
        LogicalDataModel.init();
        LogicalPackage root = LogicalDataModel.eINSTANCE.createPackage(), first = LogicalDataModel.eINSTANCE.createPackage(),
            second = LogicalDataModel.eINSTANCE.createPackage();
        root.setName("Geo");
        first.setName("Places");
        second.setName("Places");
        // Two children named Places, so the import has to rename the second.
        root.getChildren().add(first);
        root.getChildren().add(second);
        Domain code = LogicalDataModel.eINSTANCE.createDomain();
        code.setName("IsoCode");
        code.setDataType("CHAR");
        code.setLength(3);
        first.getDomains().add(code);
        // IsoCode belongs to the first child but is used by COUNTRY in the root, whose entities
        // are read before its children; the domain is therefore first made from the attribute and
        // must then be reused.
        entity(root, "COUNTRY", code);
        entity(second, "CITY", null);
        // Saved as XMI in dir, so importFile reads it just as it would an exported file.
        Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("geo.ldm").toString()));
        resource.getContents().add(root);
        resource.save(Collections.EMPTY_MAP);

        MIRDesignPackage geo = find(importFile("geo.ldm").getChildPackageIterator(), "Geo");
        MIRClass country = find(geo.getModelElementIterator(), "COUNTRY");
        MIRConcreteType type = (MIRConcreteType) ((MIRAttribute) country.getFeature("CODE")).getType();
        assertEquals("IsoCode", type.getName());
        assertTrue(type.getUserDefined());
        // The first child keeps the name Places and the second becomes Places_1; CITY must be
        // found under the renamed one.
        find(geo.getChildPackageIterator(), "Places");
        MIRDesignPackage places = find(geo.getChildPackageIterator(), "Places_1");
        find(places.getModelElementIterator(), "CITY");
    }
}

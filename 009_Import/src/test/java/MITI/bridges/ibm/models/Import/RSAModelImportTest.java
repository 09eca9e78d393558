/*
 * Tests the import of UML2 models (.uml2 or .emx) into a MIR model, using files written by
 * UmlSamples. One test runs the command-line runner and checks the XML it prints to stdout. The
 * others call runImport through importFile and walk the resulting model with pkg and element. All
 * calls share one log whose text accumulates, so assertions can see messages from every earlier
 * import in the same test.
 */
package MITI.bridges.ibm.models.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib.StandardOutLog;
import MITI.bridges.mimb.MIRNativeConvert;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRTypeValue;
import MITI.util.MIRIterator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Enumeration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class RSAModelImportTest {
    /**
     * BRIDGE is the class name passed to runImport. INSTALL is the name of the option that points
     * the import at the install directory where UmlSamples writes the library.
     */
    private static final String BRIDGE = MIRIbmRationalSoftwareArchitectImport.class.getName();
    private static final String INSTALL = MIRIbmRationalSoftwareArchitectImport.OptionInstallPath;
    /** The job tests leave their files here, for the runner by hand (see README). */
    private static final File SAMPLE = new File("target/sample");

    /**
     * JUnit gives each test a fresh directory. Tests that write to SAMPLE instead keep their files
     * after the run.
     */
    @TempDir
    File dir;
    /**
     * Printed messages are thrown away, but the assertions can still read them back with
     * getLogText.
     */
    private final StandardOutLog log = new StandardOutLog(new PrintStream(OutputStream.nullOutputStream()));

    @Test
    void runnerPrintsTheModelOfAUml2File() throws Exception {
        // Writes the library under SAMPLE/install and the model beside it. The same install path
        // is then passed as the option.
        File file = new UmlSamples(SAMPLE).save("shop.uml2");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The runner writes the model to System.out, so output is captured here. The original
        // stream is restored in finally, even if run throws.
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        int rc;
        try {
            rc = MIRNativeConvert.run(new String[] {"IbmRationalSoftwareArchitectImport", "File=" + file, INSTALL + "=" + new File(SAMPLE, "install")}, log);
        } finally {
            System.setOut(stdout);
        }
        // A return code of 0 means success. On failure, the log text becomes the assertion
        // message.
        assertEquals(0, rc, log.getLogText());
        // The captured bytes are parsed as XML, and names collects the name attribute of every
        // element with a given tag.
        Document mix = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("[Shop, people, sales]", names(mix, "DesignPackage"));
        assertEquals("[Billable, Customer, Order, Party]", names(mix, "Class"));
        assertEquals("[creditLimit, name, number, paid]", names(mix, "Attribute"));
        assertEquals("[Boolean, Integer, Real, String]", names(mix, "DerivedType"));
        assertEquals(1, mix.getElementsByTagName("Association").getLength());
        assertEquals("[customer, orders]", names(mix, "AssociationRole"));
        assertEquals(1, mix.getElementsByTagName("Generalization").getLength());
        // This log line shows the library was loaded through its pathmap URI, so the install
        // option resolved it.
        assertTrue(log.getLogText().contains("Loading resource " + UmlSamples.LIBRARIES + "Types.library.uml"), log.getLogText());
    }

    @Test
    void mapsTypesAttributesAssociationsAndGeneralizations() throws Exception {
        // Extends the shared sample with an enumeration that types a new attribute. It also adds a
        // composition: Order is the whole, with 2..5 OrderLine parts, and each line has exactly
        // one order.
        UmlSamples s = new UmlSamples(dir);
        Enumeration status = s.sales.createOwnedEnumeration("Status");
        status.createOwnedLiteral("NEW");
        status.createOwnedLiteral("PAID");
        s.order.createOwnedAttribute("status", status);
        Class line = s.sales.createOwnedClass("OrderLine", false);
        s.order.createAssociation(true, AggregationKind.COMPOSITE_LITERAL, "lines", 2, 5, line,
            false, AggregationKind.NONE_LITERAL, "order", 1, 1);
        MIRModel model = importFile(s.save("shop.uml2"), new File(dir, "install").getPath());

        MIRDesignPackage sales = pkg(model, "sales");
        MIRClass order = (MIRClass) element(sales, "Order");
        // An interface arrives as a class that carries the stereotype interface.
        assertEquals("interface", ((MIRClass) element(sales, "Billable")).getStereotype());
        MIRAttribute number = (MIRAttribute) order.getFeature("number"), paid = (MIRAttribute) order.getFeature("paid");
        // number has the default multiplicity of 1, so it is required. paid was created 0..1, so
        // it is optional.
        assertFalse(number.getOptional());
        assertTrue(paid.getOptional());
        assertEquals("SQL_INTEGER", number.getType().getDataType());
        assertEquals("SQL_BOOLEAN", paid.getType().getDataType());
        assertEquals("SQL_DOUBLE", ((MIRClass) element(pkg(model, "people"), "Customer")).getFeature("creditLimit").getType().getDataType());
        // The enumeration becomes a VARCHAR derived type, and its values keep the literal order
        // NEW, PAID.
        MIRDerivedType statusType = (MIRDerivedType) order.getFeature("status").getType();
        assertEquals("SQL_VARCHAR", statusType.getDataType());
        List<String> literals = new ArrayList<>();
        for (MIRIterator it = statusType.getTypeValueIterator(); it.hasNext();)
            literals.add(((MIRTypeValue) it.next()).getValue());
        assertEquals(List.of("NEW", "PAID"), literals);

        // Order *-1 Customer: plain, first end is the source. Order <>-> OrderLine: the whole is the source.
        List<String> roles = new ArrayList<>();
        // For each role of Order, the inner loop finds the other role of its association by
        // identity, leaving other as the opposite end.
        for (MIRIterator it = order.getAssociationRoleIterator(); it.hasNext();) {
            MIRAssociationRole role = (MIRAssociationRole) it.next();
            MIRAssociationRole other = null;
            for (MIRIterator r = role.getAssociation().getAssociationRoleIterator(); r.hasNext();) {
                MIRAssociationRole o = (MIRAssociationRole) r.next();
                if (o != role) other = o;
            }
            roles.add(role.getName() + " " + role.getProperties().get("Multiplicity") + " source=" + role.getSource() + " / "
                + other.getAssociatedClass().getName() + " " + other.getName() + " " + other.getProperties().get("Multiplicity")
                + " aggregation=" + role.getAssociation().getProperties().get("Aggregation"));
        }
        // Sorting makes the comparison independent of the order in which the roles are iterated.
        roles.sort(null);
        assertEquals(List.of("order 1 source=true / OrderLine lines 2..5 aggregation=true",
            "orders 0..* source=false / Customer customer 1 aggregation=false"), roles);

        // Takes the first model element of people whose element type is 29 and checks its
        // Supertype and Subtype links. get throws if there is no such element.
        MIRObject generalization = pkg(model, "people").getLinks().get("ModelElement").stream()
            .filter(o -> o.getElementType() == 29).findFirst().get();
        assertEquals("Party", generalization.getLinks().get("Supertype").get(0).getName());
        assertEquals("Customer", generalization.getLinks().get("Subtype").get(0).getName());
    }

    @Test
    void emxDiagramGivesProjectionsWithDefaultAndMinimumSizes() throws Exception {
        UmlSamples s = new UmlSamples(SAMPLE);
        s.addDiagram();
        MIRModel model = importFile(s.save("shop.emx"), new File(SAMPLE, "install").getPath());
        // The diagram, saved in an annotation of sales, is linked to that package.
        MIRObject diagram = pkg(model, "sales").getLinks().get("Diagram").get(0);
        assertEquals("Overview", diagram.getName());
        List<String> shown = new ArrayList<>();
        // Each node projection reports its subject, position and size. The edge reports the
        // element type of its subject.
        for (MIRObject o : diagram.getLinks().get("PresentationElement"))
            if (o instanceof MIRProjection) {
                MIRProjection p = (MIRProjection) o;
                // The expected values fit X,Y being the centre of the box. For Order, 1000 +
                // 2350/2 = 2175 and 500 + 1350/2 = 1175. Customer sits in the frame at 5000,0, so
                // 5000 + 100 + 300/2 = 5250 and 0 + 200 + 2000/2 = 1200; its width of 100 is
                // raised to 300.
                shown.add(p.getSubjectModelObject().getName() + " " + p.getX() + "," + p.getY() + " "
                    + p.getProperties().get("Width") + "x" + p.getProperties().get("Height"));
            } else {
                shown.add("edge " + ((MIRRelationshipProjection) o).getLinks().get("SubjectModelObject").get(0).getElementType());
            }
        // Order: (1000,500) sized to fit; Customer: (100,200) inside the frame at (5000,0), 100 wide.
        assertEquals(List.of("Order 2175,1175 2350x1350", "Customer 5250,1200 300x2000", "edge 17"), shown);
        // There are three linked model elements. The people frame itself yields no entry in shown.
        assertEquals(3, diagram.getLinks().get("ModelElement").size());
    }

    @Test
    void failuresAreLogged() throws Exception {
        // A missing file gives a null model and an error that names the path.
        assertNull(importFile(new File(dir, "missing.emx"), null));
        assertTrue(log.getLogText().contains("ERROR: [MSG7] Cannot open file " + new File(dir, "missing.emx")), log.getLogText());
        // An .xmi name is refused by its extension, with its own message.
        assertNull(importFile(new File(dir, "shop.xmi"), null));
        assertTrue(log.getLogText().contains("ERROR: [MSG0] Unknown file extension in " + new File(dir, "shop.xmi")), log.getLogText());

        // Without the install directory the library is not found: types keep the names of their references.
        MIRModel model = importFile(new UmlSamples(dir).save("shop.uml2"), null);
        assertTrue(log.getLogText().contains("WARNING: [MSG7] Cannot open file " + UmlSamples.LIBRARIES + "Types.library.uml"), log.getLogText());
        MIRClass order = (MIRClass) element(pkg(model, "sales"), "Order");
        // The reference keeps the ID Integer that UmlSamples gave the type, and that name still
        // maps to SQL_INTEGER.
        assertEquals("Integer SQL_INTEGER", order.getFeature("number").getType().getName() + " " + order.getFeature("number").getType().getDataType());
    }

    /**
     * Builds a mutable option list, because List.of is fixed, and adds the install option only
     * when one is given. Returns the imported model, or null on failure.
     */
    private MIRModel importFile(File file, String installDir) throws Exception {
        ArrayList<OptionInfo> options = new ArrayList<>(List.of(new OptionInfo("File", file.getPath())));
        if (installDir != null)
            options.add(new OptionInfo(INSTALL, installDir));
        return MIRNativeConvert.runImport(BRIDGE, options, log);
    }

    /**
     * Packages are looked up under the first child package of the model. A missing name fails the
     * test.
     */
    private static MIRDesignPackage pkg(MIRModel model, String name) {
        MIRDesignPackage root = (MIRDesignPackage) model.getChildPackageIterator().next();
        for (MIRIterator it = root.getChildPackageIterator(); it.hasNext();) {
            MIRDesignPackage p = (MIRDesignPackage) it.next();
            if (name.equals(p.getName()))
                return p;
        }
        throw new AssertionError("no package " + name);
    }

    /**
     * Searches the package's model elements by name. The first match wins, and no match fails the
     * test.
     */
    private static MIRObject element(MIRDesignPackage p, String name) {
        for (MIRIterator it = p.getModelElementIterator(); it.hasNext();) {
            MIRObject o = (MIRObject) it.next();
            if (name.equals(o.getName()))
                return o;
        }
        throw new AssertionError("no element " + name);
    }

    /**
     * A TreeSet sorts the names and drops duplicates, so the result does not depend on document
     * order. Two elements with the same name count once.
     */
    private static String names(Document doc, String tag) {
        NodeList nodes = doc.getElementsByTagName(tag);
        TreeSet<String> names = new TreeSet<>();
        for (int i = 0; i < nodes.getLength(); i++)
            names.add(((Element) nodes.item(i)).getAttribute("name"));
        return names.toString();
    }
}

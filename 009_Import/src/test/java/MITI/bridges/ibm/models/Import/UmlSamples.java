/*
 * Builds sample UML2 models in memory and writes them as XMI files for the import tests. The
 * constructor saves the types library at once, under dir, and then builds the model. Edits such as
 * addDiagram must come before save, which writes the model into a new file resource on each call.
 * Attributes reference the library through its pathmap URI, so a reader finds the types only if
 * that URI maps to the same install directory.
 */
package MITI.bridges.ibm.models.Import;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Writes sample models with UML2's API: a primitive types library under install/ (referenced by a
 * pathmap URI, as a tool's library is) and the model "Shop": packages people (Party, Customer
 * extends Party) and sales (Order, interface Billable), attributes typed by the library, and the
 * association Order "orders" 0..* - "customer" 1 Customer. The .emx variant adds a diagram.
 */
final class UmlSamples {
    /**
     * This is the prefix of the library URI. The constructor maps it to
     * install/plugins/sample/libraries under dir.
     */
    static final String LIBRARIES = "pathmap://SAMPLE_LIBRARIES/";

    /**
     * Holds the library and every saved model, so references between them resolve within one set.
     */
    final ResourceSet resourceSet = new ResourceSetImpl();
    final Map<String, PrimitiveType> types = new HashMap<>();
    final File dir;
    Model model;
    Package people, sales;
    Class party, customer, order;
    Association placed;

    UmlSamples(File dir) throws IOException {
        this.dir = dir;
        // Registering the packages, plus one factory for every extension, lets the set load and
        // save UML and notation content without an Eclipse plugin registry, whatever the file
        // extension.
        resourceSet.getPackageRegistry().put(UMLPackage.eNS_URI, UMLPackage.eINSTANCE);
        resourceSet.getPackageRegistry().put(NotationPackage.eNS_URI, NotationPackage.eINSTANCE);
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", UMLResource.Factory.INSTANCE);
        resourceSet.getURIConverter().getURIMap().put(URI.createURI(LIBRARIES),
            URI.createFileURI(new File(dir, "install/plugins/sample/libraries").getAbsolutePath() + "/"));
        Resource library = resourceSet.createResource(URI.createURI(LIBRARIES + "Types.library.uml"));
        Model types = UMLFactory.eINSTANCE.createModel();
        types.setName("Types");
        library.getContents().add(types);
        for (String name : new String[] {"String", "Integer", "Real", "Boolean"}) {
            PrimitiveType t = types.createOwnedPrimitiveType(name);
            ((XMLResource) library).setID(t, name);
            this.types.put(name, t);
        }
        // Saved before the model exists, so the library file is on disk even if save is never
        // called.
        library.save(null);

        model = UMLFactory.eINSTANCE.createModel();
        model.setName("Shop");
        people = model.createNestedPackage("people");
        sales = model.createNestedPackage("sales");
        // Party is created abstract (true), and Customer generalizes it.
        party = people.createOwnedClass("Party", true);
        party.createOwnedAttribute("name", type("String"));
        customer = people.createOwnedClass("Customer", false);
        customer.createOwnedAttribute("creditLimit", type("Real"));
        customer.createGeneralization(party);
        order = sales.createOwnedClass("Order", false);
        order.createOwnedAttribute("number", type("Integer"));
        // paid is 0..1. Attributes created without bounds keep the default multiplicity.
        order.createOwnedAttribute("paid", type("Boolean"), 0, 1);
        sales.createOwnedInterface("Billable");
        // An upper bound of -1 means unbounded, which gives orders 0..*. customer is 1..1.
        placed = order.createAssociation(true, AggregationKind.NONE_LITERAL, "customer", 1, 1, customer,
            true, AggregationKind.NONE_LITERAL, "orders", 0, -1);
    }

    /**
     * Returns null for any name other than String, Integer, Real or Boolean.
     */
    Type type(String name) {
        return types.get(name);
    }

    File save(String fileName) throws IOException {
        File file = new File(dir, fileName);
        // Adding the model to the new resource takes it out of any earlier one, because a
        // contained object belongs to only one resource.
        Resource resource = resourceSet.createResource(URI.createFileURI(file.getAbsolutePath()));
        resource.getContents().add(model);
        resource.save(null);
        return file;
    }

    /**
     * Adds the diagram "Overview" of sales: Order at (1000, 500) sized to fit, the package people as
     * a frame at (5000, 0) holding Customer at (100, 200) sized 100 x 2000, and the association edge.
     */
    void addDiagram() {
        Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
        diagram.setName("Overview");
        diagram.setType("Class");
        diagram.setElement(sales);
        // The diagram lives in an EAnnotation of sales with the source uml2.diagrams, so it is
        // saved along with the model.
        EAnnotation annotation = sales.createEAnnotation("uml2.diagrams");
        annotation.getContents().add(diagram);
        // A width and height of -1 leave the shape sized to fit.
        View orderShape = shape(diagram, order, 1000, 500, -1, -1);
        View frame = shape(diagram, people, 5000, 0, 8000, 6000);
        // Customer's bounds are relative to its parent frame, not to the diagram.
        View customerShape = shape(frame, customer, 100, 200, 100, 2000);
        Edge edge = NotationFactory.eINSTANCE.createEdge();
        edge.setElement(placed);
        diagram.insertEdge(edge);
        edge.setSource(orderShape);
        edge.setTarget(customerShape);
    }

    /**
     * Creates a node for the element with the given bounds and inserts it under the parent, which
     * is either a diagram or another shape.
     */
    private static View shape(View parent, Element element, int x, int y, int width, int height) {
        Node shape = NotationFactory.eINSTANCE.createNode();
        shape.setElement(element);
        Bounds bounds = NotationFactory.eINSTANCE.createBounds();
        bounds.setX(x);
        bounds.setY(y);
        bounds.setWidth(width);
        bounds.setHeight(height);
        shape.setLayoutConstraint(bounds);
        parent.insertChild(shape);
        return shape;
    }
}

package MITI.bridges.ibm.models.Import;

import MITI.bridges.BridgeMessages;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRTypeValue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Size;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.MultiplicityElement;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * This class contains the import "mappings" from an UML model (EMF-UML2, diagrams in GMF notation)
 * to MIR: packages to design packages, classes and interfaces to classes with their attributes,
 * data types to types, associations and generalizations, diagrams to class diagrams.
 */
public class RSAModelImport {

	/** Namespace of the UML2 2.1 metamodel that older files name; read as the current one. */
	private static final String UML_2_1_NS_URI = "http://www.eclipse.org/uml2/2.1.0/UML";

	/** MIR data type of each UML primitive type name (lower case); any other data type is a VARCHAR. */
	private static final Hashtable dataTypeMapping = new Hashtable();
	static {
		dataTypeMapping.put("string", "SQL_VARCHAR");
		dataTypeMapping.put("char", "SQL_CHAR");
		dataTypeMapping.put("integer", "SQL_INTEGER");
		dataTypeMapping.put("int", "SQL_INTEGER");
		dataTypeMapping.put("unlimitednatural", "SQL_INTEGER");
		dataTypeMapping.put("long", "SQL_BIGINT");
		dataTypeMapping.put("short", "SQL_SMALLINT");
		dataTypeMapping.put("byte", "SQL_TINYINT");
		dataTypeMapping.put("boolean", "SQL_BOOLEAN");
		dataTypeMapping.put("real", "SQL_DOUBLE");
		dataTypeMapping.put("double", "SQL_DOUBLE");
		dataTypeMapping.put("float", "SQL_REAL");
		dataTypeMapping.put("decimal", "SQL_DECIMAL");
		dataTypeMapping.put("date", "SQL_DATE");
		dataTypeMapping.put("time", "SQL_TIME");
		dataTypeMapping.put("timestamp", "SQL_TIMESTAMP");
	}

	private BridgeMessages msg;
	private MIRModel model;
	private Map mappingUMLtoMIR = new HashMap();
	private Map baseTypes = new HashMap();
	/** Files under the install directory by file name, filled when a referenced resource is first looked for. */
	private Map installFiles = null;

	public RSAModelImport(BridgeMessages msg) {
		this.msg = msg;
	}

	/**
	 * Imports an UML model file (.emx or .uml2). Resources it refers to by a pathmap URI (profiles,
	 * libraries) are looked for by file name under installDir.
	 *
	 * @return the model, or null when the file cannot be read
	 */
	public MIRModel importRSAModel(String fileName, String installDir) {
		msg.log(MIRIbmRationalSoftwareArchitectImport.STS_LOADING_FILE, fileName, (byte) 1);
		ResourceSet resourceSet = createResourceSet(installDir);
		Resource resource;
		try {
			resource = resourceSet.getResource(URI.createFileURI(new File(fileName).getAbsolutePath()), true);
		} catch (RuntimeException e) {
			msg.log(MIRIbmRationalSoftwareArchitectImport.ERR_FILE_CANNOT_OPEN, fileName, (byte) 3);
			return null;
		}
		EcoreUtil.resolveAll(resourceSet);

		List roots = new ArrayList();
		for (Iterator iter = resource.getContents().iterator(); iter.hasNext();) {
			Object o = iter.next();
			if (o instanceof org.eclipse.uml2.uml.Package) roots.add(o);
		}
		if (roots.isEmpty()) {
			msg.log(MIRIbmRationalSoftwareArchitectImport.ERR_FILE_CANNOT_OPEN, fileName, (byte) 3);
			return null;
		}
		model = new MIRModel();
		model.setName(((org.eclipse.uml2.uml.Package) roots.get(0)).getName());

		msg.log(MIRIbmRationalSoftwareArchitectImport.STS_PROCESSING_DATATYPES, (byte) 1);
		for (Iterator iter = resource.getAllContents(); iter.hasNext();) {
			Object o = iter.next();
			if (o instanceof DataType) importDataType((DataType) o);
		}

		msg.log(MIRIbmRationalSoftwareArchitectImport.STS_PROCESSING_CLASSES, (byte) 1);
		for (Iterator iter = roots.iterator(); iter.hasNext();)
			importPackage((org.eclipse.uml2.uml.Package) iter.next(), model);

		msg.log(MIRIbmRationalSoftwareArchitectImport.STS_PROCESSING_RELATIONSHIPS, (byte) 1);
		for (Iterator iter = resource.getAllContents(); iter.hasNext();) {
			Object o = iter.next();
			if (o instanceof Association) importAssociation((Association) o);
			else if (o instanceof Generalization) importGeneralization((Generalization) o);
		}

		msg.log(MIRIbmRationalSoftwareArchitectImport.STS_PROCESSING_DIAGRAMS, (byte) 1);
		for (Iterator iter = resource.getAllContents(); iter.hasNext();) {
			Object o = iter.next();
			if (o instanceof Diagram) importDiagram((Diagram) o);
		}
		return model;
	}

	/**
	 * A resource set that reads every file as UML, logs each referenced resource it loads and finds
	 * pathmap resources under the install directory.
	 */
	private ResourceSet createResourceSet(final String installDir) {
		ResourceSet resourceSet = new ResourceSetImpl() {
			protected void demandLoad(Resource res) throws IOException {
				if (res == getResources().get(0)) {
					super.demandLoad(res);
					return;
				}
				msg.log(MIRIbmRationalSoftwareArchitectImport.STS_LOADING_RESOURCE, res.getURI().toString(), (byte) 1);
				try {
					super.demandLoad(res);
				} catch (IOException e) {
					// The model is still imported; what it takes from this resource stays unresolved.
					msg.log(MIRIbmRationalSoftwareArchitectImport.ERR_FILE_CANNOT_OPEN, res.getURI().toString(), (byte) 2);
					throw e;
				}
			}
		};
		resourceSet.setURIConverter(new ExtensibleURIConverterImpl() {
			public URI normalize(URI uri) {
				URI normalized = super.normalize(uri);
				if (!"pathmap".equals(normalized.scheme()) || installDir == null) return normalized;
				File file = findInstallFile(installDir, normalized.lastSegment());
				if (file == null) return normalized;
				URI fileURI = URI.createFileURI(file.getAbsolutePath());
				return normalized.hasFragment() ? fileURI.appendFragment(normalized.fragment()) : fileURI;
			}
		});
		resourceSet.getPackageRegistry().put(UMLPackage.eNS_URI, UMLPackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(UML_2_1_NS_URI, UMLPackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(NotationPackage.eNS_URI, NotationPackage.eINSTANCE);
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION, UMLResource.Factory.INSTANCE);
		// Features that this metamodel version lacks are kept aside instead of failing the load.
		resourceSet.getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		return resourceSet;
	}

	/** The first file named name under installDir, or null. */
	private File findInstallFile(String installDir, String name) {
		if (installFiles == null) {
			installFiles = new HashMap();
			try (Stream<Path> files = Files.walk(new File(installDir).toPath())) {
				files.filter(Files::isRegularFile).forEach(f -> installFiles.putIfAbsent(f.getFileName().toString(), f.toFile()));
			} catch (IOException | RuntimeException e) {
				// an unreadable install directory gives no file
			}
		}
		return name == null ? null : (File) installFiles.get(name);
	}

	private void importPackage(org.eclipse.uml2.uml.Package packageIn, MIRPackage parent) {
		MIRDesignPackage designPackage = new MIRDesignPackage();
		designPackage.setName(MIRObject.getUniqueName(packageIn.getName(), parent.getChildPackageIterator(), "", ""));
		importDescription(packageIn, designPackage);
		if (parent instanceof MIRModel) ((MIRModel) parent).addChildPackage(designPackage);
		else ((MIRDesignPackage) parent).addChildPackage(designPackage);
		mappingUMLtoMIR.put(packageIn, designPackage);

		for (Iterator iter = packageIn.getPackagedElements().iterator(); iter.hasNext();) {
			PackageableElement element = (PackageableElement) iter.next();
			if (element instanceof org.eclipse.uml2.uml.Package)
				importPackage((org.eclipse.uml2.uml.Package) element, designPackage);
			else if ((element instanceof org.eclipse.uml2.uml.Class && !(element instanceof Stereotype)) || element instanceof Interface)
				importClass((Classifier) element, designPackage);
		}
	}

	/** A class or an interface (stereotype "interface" unless it has one applied) with its attributes. */
	private void importClass(Classifier classIn, MIRDesignPackage designPackage) {
		MIRClass class_MIR = new MIRClass();
		class_MIR.setName(MIRObject.getUniqueName(classIn.getName(), designPackage.getModelElementIterator(), "", ""));
		importDescription(classIn, class_MIR);
		List stereotypes = classIn.getAppliedStereotypes();
		if (!stereotypes.isEmpty()) class_MIR.setStereotype(((Stereotype) stereotypes.get(0)).getName());
		else if (classIn instanceof Interface) class_MIR.setStereotype("interface");
		designPackage.addModelElement(class_MIR);
		mappingUMLtoMIR.put(classIn, class_MIR);

		// Association ends owned by the class are imported as association roles, not attributes.
		short position = 0;
		for (Iterator iter = classIn.getAttributes().iterator(); iter.hasNext();) {
			Property property = (Property) iter.next();
			if (property.getAssociation() != null) continue;
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(property.getName());
			importDescription(property, attribute);
			attribute.setPosition(position++);
			attribute.setOptional(property.getLower() == 0);
			if (property.getDefault() != null) attribute.setInitialValue(property.getDefault());
			if (property.getType() instanceof DataType) attribute.addType(importDataType((DataType) property.getType()));
			class_MIR.addFeature(attribute);
		}
	}

	/**
	 * Each data type becomes one derived type of the model, shared by the attributes it types. A
	 * type whose library could not be loaded is named after the fragment of its reference.
	 */
	private MIRDerivedType importDataType(DataType dataTypeIn) {
		MIRDerivedType dataType_MIR = (MIRDerivedType) mappingUMLtoMIR.get(dataTypeIn);
		if (dataType_MIR != null) return dataType_MIR;
		String name = dataTypeIn.eIsProxy() ? ((InternalEObject) dataTypeIn).eProxyURI().fragment() : dataTypeIn.getName();
		dataType_MIR = new MIRDerivedType();
		dataType_MIR.setName(name);
		dataType_MIR.setNativeDataType(name);
		dataType_MIR.setDataType(getDataTypeName(dataTypeIn, name));
		importDescription(dataTypeIn, dataType_MIR);
		if (dataTypeIn instanceof Enumeration) {
			short position = 0;
			for (Iterator iter = ((Enumeration) dataTypeIn).getOwnedLiterals().iterator(); iter.hasNext();) {
				EnumerationLiteral literal = (EnumerationLiteral) iter.next();
				MIRTypeValue value = new MIRTypeValue();
				value.setName(literal.getName());
				value.setValue(literal.getName());
				value.setPosition(position++);
				dataType_MIR.addTypeValue(value);
			}
		}
		dataType_MIR.addDerivedFromConcreteType(getBaseType(MIRBaseTypeList.getLogicalName(dataType_MIR.getDataType())));
		model.addType(dataType_MIR);
		mappingUMLtoMIR.put(dataTypeIn, dataType_MIR);
		return dataType_MIR;
	}

	static String getDataTypeName(DataType dataTypeIn, String name) {
		String dataType = (dataTypeIn instanceof Enumeration || name == null) ? null : (String) dataTypeMapping.get(name.toLowerCase());
		return dataType == null ? "SQL_VARCHAR" : dataType;
	}

	private MIRBaseType getBaseType(String strTypeIn) {
		MIRBaseType bt = (MIRBaseType) baseTypes.get(strTypeIn);
		if (null == bt) {
			bt = new MIRBaseType();
			bt.setName(strTypeIn);
			bt.setDataType(MIRBaseTypeList.getDataTypeName(strTypeIn));
			model.addType(bt);
			baseTypes.put(strTypeIn, bt);
		}
		return bt;
	}

	/**
	 * An association between imported classes, one role per end (the role of the class at that end,
	 * with the end's multiplicity). The source role is the whole of an aggregation, else the first end.
	 */
	private void importAssociation(Association associationIn) {
		MIRDesignPackage designPackage = (MIRDesignPackage) mappingUMLtoMIR.get(associationIn.getNearestPackage());
		List ends = associationIn.getMemberEnds();
		for (Iterator iter = ends.iterator(); iter.hasNext();)
			if (!(mappingUMLtoMIR.get(((Property) iter.next()).getType()) instanceof MIRClass)) return;
		if (designPackage == null || ends.isEmpty()) return;

		MIRAssociation association_MIR = new MIRAssociation();
		if (associationIn.getName() != null)
			association_MIR.setName(MIRObject.getUniqueName(associationIn.getName(), designPackage.getModelElementIterator(), "", ""));
		importDescription(associationIn, association_MIR);
		designPackage.addModelElement(association_MIR);
		mappingUMLtoMIR.put(associationIn, association_MIR);

		int source = (ends.size() == 2 && ((Property) ends.get(0)).getAggregation() != AggregationKind.NONE_LITERAL) ? 1 : 0;
		boolean aggregation = false;
		for (int i = 0; i < ends.size(); i++) {
			Property end = (Property) ends.get(i);
			aggregation |= end.getAggregation() != AggregationKind.NONE_LITERAL;
			MIRAssociationRole role = new MIRAssociationRole();
			role.setName(end.getName());
			role.setMultiplicity(getMultiplicity(end));
			role.setSource(i == source);
			association_MIR.addAssociationRole(role);
			((MIRClass) mappingUMLtoMIR.get(end.getType())).addAssociationRole(role);
		}
		association_MIR.setAggregation(aggregation);
	}

	/** "1", "0..1", "0..*", "1..*", "2..5" (-1 is the unlimited upper bound): the lower bound is left out when it equals the upper. */
	static String getMultiplicity(MultiplicityElement element) {
		int lower = element.getLower(), upper = element.getUpper();
		String strUpper = upper == -1 ? "*" : String.valueOf(upper);
		return lower == upper ? strUpper : lower + ".." + strUpper;
	}

	/** A generalization between imported classes, kept in the package of the subclass. */
	private void importGeneralization(Generalization generalizationIn) {
		Object sub = mappingUMLtoMIR.get(generalizationIn.getSpecific());
		Object sup = mappingUMLtoMIR.get(generalizationIn.getGeneral());
		if (!(sub instanceof MIRClass) || !(sup instanceof MIRClass)) return;
		MIRGeneralization generalization_MIR = new MIRGeneralization();
		generalization_MIR.addSupertype((MIRClass) sup);
		generalization_MIR.addSubtype((MIRClass) sub);
		((MIRClass) sub).getDesignPackage().addModelElement(generalization_MIR);
		mappingUMLtoMIR.put(generalizationIn, generalization_MIR);
	}

	/** A diagram goes to the design package of the nearest package holding it (the first one if none). */
	private void importDiagram(Diagram diagramIn) {
		Object owner = null;
		for (EObject container = diagramIn.eContainer(); container != null && !(owner instanceof MIRDesignPackage); container = container.eContainer())
			owner = mappingUMLtoMIR.get(container);
		if (!(owner instanceof MIRDesignPackage)) owner = mappingUMLtoMIR.get(diagramIn.getElement());
		if (!(owner instanceof MIRDesignPackage)) owner = model.getChildPackageIterator().next();

		MIRClassDiagram classDiagram_MIR = new MIRClassDiagram();
		classDiagram_MIR.setName(diagramIn.getName());
		((MIRDesignPackage) owner).addDiagram(classDiagram_MIR);

		importDiagramNodes(diagramIn.getChildren(), classDiagram_MIR, 0, 0);

		for (Iterator iter = diagramIn.getEdges().iterator(); iter.hasNext();) {
			Edge edge = (Edge) iter.next();
			Object element_MIR = mappingUMLtoMIR.get(edge.getElement());
			if (element_MIR instanceof MIRAssociation || element_MIR instanceof MIRGeneralization) {
				MIRRelationshipProjection projection = new MIRRelationshipProjection();
				classDiagram_MIR.addPresentationElement(projection);
				projection.addSubjectModelObject((MIRModelElement) element_MIR);
				classDiagram_MIR.addModelElement((MIRModelElement) element_MIR);
			}
		}
	}

	/**
	 * Each node of an imported class gets a projection centred on its bounds; the nodes inside any
	 * other node (a package frame) are placed relative to it.
	 */
	private void importDiagramNodes(List nodes, MIRClassDiagram classDiagram, int x0, int y0) {
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			Object o = iter.next();
			if (!(o instanceof Node)) continue;
			Node node = (Node) o;
			int x = x0, y = y0;
			int width = MIRIbmRationalSoftwareArchitectImport.DEFAULT_WIDTH, height = MIRIbmRationalSoftwareArchitectImport.DEFAULT_HEIGHT;
			if (node.getLayoutConstraint() instanceof Location) {
				x += ((Location) node.getLayoutConstraint()).getX();
				y += ((Location) node.getLayoutConstraint()).getY();
			}
			if (node.getLayoutConstraint() instanceof Size) {
				width = getSize(((Size) node.getLayoutConstraint()).getWidth(), MIRIbmRationalSoftwareArchitectImport.DEFAULT_WIDTH, MIRIbmRationalSoftwareArchitectImport.MINIMUM_WIDTH);
				height = getSize(((Size) node.getLayoutConstraint()).getHeight(), MIRIbmRationalSoftwareArchitectImport.DEFAULT_HEIGHT, MIRIbmRationalSoftwareArchitectImport.MINIMUM_HEIGHT);
			}
			Object element_MIR = node.isSetElement() ? mappingUMLtoMIR.get(node.getElement()) : null;
			if (element_MIR instanceof MIRClass) {
				MIRProjection projection = new MIRProjection();
				classDiagram.addPresentationElement(projection);
				projection.addSubjectModelObject((MIRClass) element_MIR);
				classDiagram.addModelElement((MIRClass) element_MIR);
				projection.setWidth(width);
				projection.setHeight(height);
				// MIR positions are node centres, while the bounds give the top-left corner.
				projection.setX(x + width / 2);
				projection.setY(y + height / 2);
			} else {
				importDiagramNodes(node.getChildren(), classDiagram, x, y);
			}
		}
	}

	/** -1 (sized to fit) gives the default size; a smaller size than the minimum gives the minimum. */
	static int getSize(int size, int defaultSize, int minimumSize) {
		return size == -1 ? defaultSize : Math.max(size, minimumSize);
	}

	private static void importDescription(Element elementIn, MIRModelObject object_MIR) {
		StringBuilder description = new StringBuilder();
		for (Iterator iter = elementIn.getOwnedComments().iterator(); iter.hasNext();) {
			String body = ((Comment) iter.next()).getBody();
			if (body == null) continue;
			if (description.length() > 0) description.append('\n');
			description.append(body);
		}
		if (description.length() > 0) object_MIR.setDescription(description.toString());
	}
}

/*
 * Writes a MIR model to an XMI logical data model file in three passes that share one map from MIR
 * objects to the objects created for them. The first pass turns each top-level design package,
 * recursively, into a package with entities, attributes, domains and keys, and records every
 * package it visits in a flat list. The second pass adds relationships and generalizations, which
 * find their ends in the map. The third draws each package's class diagrams from the map and from
 * the package's relationship and generalization lists.
 */
package MITI.bridges.ibm.models.Export;

import static MITI.bridges.ibm.models.Export.MIRIbmRationalDataArchitectExport.*;

import MITI.bridges.BridgeMessages;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRType;

import com.ibm.datatools.datanotation.DataDiagram;
import com.ibm.datatools.datanotation.DatanotationFactory;
import com.ibm.datatools.datanotation.impl.DatanotationPackageImpl;
import com.ibm.db.models.logical.LogicalDataModel;
import com.ibm.db.models.logical.LogicalDataModel.Attribute;
import com.ibm.db.models.logical.LogicalDataModel.Domain;
import com.ibm.db.models.logical.LogicalDataModel.Entity;
import com.ibm.db.models.logical.LogicalDataModel.Generalization;
import com.ibm.db.models.logical.LogicalDataModel.Key;
import com.ibm.db.models.logical.LogicalDataModel.LogicalPackage;
import com.ibm.db.models.logical.LogicalDataModel.Relationship;
import com.ibm.db.models.logical.LogicalDataModel.Typed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;
import org.eclipse.gmf.runtime.notation.impl.NotationPackageImpl;

/**
 * This class contains the export "mappings" from MIR to a logical data model (.ldm): design
 * packages become packages, classes entities with attributes and keys, user-defined types
 * domains, associations relationships, generalizations generalizations, class diagrams diagrams.
 */
public class LogicalModelExport {

	private BridgeMessages msg;
	/**
	 * Holds packages, classes, attributes, user-defined types, associations and generalizations;
	 * later steps look their targets up here and skip an object whose target is missing.
	 */
	private Map mappingMIRtoIBM = new HashMap();
	/**
	 * Percent scales for diagram coordinates, set on each export call and read by exportDiagram.
	 */
	private int xScale, yScale;

	public LogicalModelExport(BridgeMessages msg) {
		this.msg = msg;
	}

	public void exportModel(MIRModel model, String path, int xScale, int yScale, int version) throws Exception {
		this.xScale = xScale;
		this.yScale = yScale;
		msg.log(STS_CREATING_LOGICAL_MODEL, path, (byte) 1);
		// The EMF packages are initialised before any of their factories are used below.
		LogicalDataModel.init();
		NotationPackageImpl.init();
		DatanotationPackageImpl.init();

		List packages = new ArrayList();
		List roots = new ArrayList();
		// Only design packages are exported; any other child package of the model is passed over.
		for (Iterator it = model.getChildPackageIterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof MIRDesignPackage)
				roots.add(exportPackage((MIRDesignPackage) o, packages));
		}

		msg.log(STS_CREATING_RELATIONSHIPS, (byte) 1);
		// Runs once every entity exists, so an association can join entities in different
		// packages.
		for (Iterator it = packages.iterator(); it.hasNext();) {
			MIRDesignPackage designPackage = (MIRDesignPackage) it.next();
			LogicalPackage packageOut = (LogicalPackage) mappingMIRtoIBM.get(designPackage);
			for (Iterator e = designPackage.getModelElementIterator(); e.hasNext();) {
				Object o = e.next();
				if (o instanceof MIRAssociation)
					exportRelationship((MIRAssociation) o, packageOut);
				else if (o instanceof MIRGeneralization)
					exportGeneralization((MIRGeneralization) o, packageOut);
			}
		}

		// Diagrams come last because their edges are read from each package's relationship and
		// generalization lists.
		for (Iterator it = packages.iterator(); it.hasNext();) {
			MIRDesignPackage designPackage = (MIRDesignPackage) it.next();
			for (Iterator d = designPackage.getDiagramIterator(); d.hasNext();)
				exportDiagram((MIRClassDiagram) d.next(), (LogicalPackage) mappingMIRtoIBM.get(designPackage));
		}

		msg.log(STS_SAVING_LOGICAL_MODEL, path, (byte) 1);
		// The path is made absolute before it becomes a file URI.
		Resource resource = (new XMIResourceFactoryImpl()).createResource(URI.createFileURI(new File(path).getAbsolutePath()));
		// Only the root packages go into the resource; nested packages are saved inside their
		// parents' children.
		resource.getContents().addAll(roots);
		try {
			resource.save(PhysicalModelExport.saveOptions(version));
		} catch (IOException e) {
			// A failed save is logged as an error and rethrown; other exceptions pass up unlogged.
			msg.log(ERR_COULD_NOT_CREATE_FILE, path, (byte) 3);
			throw e;
		}
	}

	private LogicalPackage exportPackage(MIRDesignPackage designPackage, List packages) {
		msg.log(STS_CREATING_PACKAGE, designPackage.getName(), (byte) 1);
		// A package is added before its children, so the list is in pre-order.
		packages.add(designPackage);
		LogicalPackage packageOut = LogicalDataModel.eINSTANCE.createPackage();
		packageOut.setName(designPackage.getName());
		packageOut.setDescription(designPackage.getDescription());
		// The package is mapped before its contents are made, so the relationship and diagram
		// passes can find it.
		mappingMIRtoIBM.put(designPackage, packageOut);

		msg.log(STS_CREATING_ENTITIES, (byte) 1);
		for (Iterator it = designPackage.getModelElementIterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof MIRClass)
				exportEntity((MIRClass) o, packageOut);
		}
		for (Iterator it = ((MIRPackage) designPackage).getChildPackageIterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof MIRDesignPackage)
				packageOut.getChildren().add(exportPackage((MIRDesignPackage) o, packages));
		}
		return packageOut;
	}

	/** The SQL name of a type's data type (SQL_VARCHAR is VARCHAR), its length and scale. */
	private static void setDataType(Typed typed, MIRType type) {
		// A null type leaves the typed object unchanged.
		if (null == type)
			return;
		typed.setDataType(MIRBaseTypeList.getDataTypeDisplayName(type.getDataType()));
		typed.setLength(type.getLength());
		if (type instanceof MIRConcreteType) {
			// Scale and default value come only from concrete types.
			typed.setScale(((MIRConcreteType) type).getScale());
			typed.setDefaultValue(((MIRConcreteType) type).getInitialValue());
		}
	}

	private void exportEntity(MIRClass mirClass, LogicalPackage packageOut) {
		// A class without a name logs an error and gets no entity. It is never mapped, so its
		// relationships, subtypes and diagram nodes are skipped later.
		if ((null == mirClass.getName()) || (0 == mirClass.getName().length())) {
			msg.log(ERR_COULD_NOT_CREATE_ENTITY, mirClass.getName(), (byte) 3);
			return;
		}
		Entity entity = LogicalDataModel.eINSTANCE.createEntity();
		entity.setName(mirClass.getName());
		entity.setDescription(mirClass.getDescription());
		packageOut.getEntities().add(entity);
		mappingMIRtoIBM.put(mirClass, entity);

		// Only attributes are exported, in feature position order.
		for (Iterator it = mirClass.getFeatureByPosition().iterator(); it.hasNext();) {
			Object feature = it.next();
			if (!(feature instanceof MIRAttribute))
				continue;
			MIRAttribute attributeMIR = (MIRAttribute) feature;
			Attribute attribute = LogicalDataModel.eINSTANCE.createAttribute();
			attribute.setName(attributeMIR.getName());
			attribute.setDescription(attributeMIR.getDescription());
			attribute.setRequired(!attributeMIR.getOptional());
			MIRType type = attributeMIR.getType();
			setDataType(attribute, type);
			// Set after setDataType, so the attribute's own initial value replaces the type's,
			// even when it is null.
			attribute.setDefaultValue(attributeMIR.getInitialValue());
			// a user-defined type is a domain, made once in the package of its first use
			if ((type instanceof MIRConcreteType) && ((MIRConcreteType) type).getUserDefined()) {
				Domain domain = (Domain) mappingMIRtoIBM.get(type);
				if (null == domain) {
					msg.log(STS_CREATING_DOMAINS, (byte) 1);
					domain = LogicalDataModel.eINSTANCE.createDomain();
					domain.setName(type.getName());
					domain.setDescription(type.getDescription());
					setDataType(domain, type);
					packageOut.getDomains().add(domain);
					mappingMIRtoIBM.put(type, domain);
				}
				attribute.setDomain(domain);
			}
			entity.getAttributes().add(attribute);
			mappingMIRtoIBM.put(attributeMIR, attribute);
		}

		// Keys are built after all of this class's attributes are mapped; a key attribute that has
		// no mapping is left out of the key.
		for (Iterator it = mirClass.getKeyIterator(); it.hasNext();) {
			Object o = it.next();
			if (!(o instanceof MIRCandidateKey))
				continue;
			MIRCandidateKey candidateKey = (MIRCandidateKey) o;
			Key key = LogicalDataModel.eINSTANCE.createKey();
			key.setName(candidateKey.getName());
			// The key is primary when it is the class's primary candidate key, or when it names
			// this class as the one it is primary for.
			key.setPrimaryKey((candidateKey == mirClass.getPrimaryCandidateKey()) || (candidateKey.getPrimaryOfClass() == mirClass));
			for (Iterator a = candidateKey.getAttributeIterator(); a.hasNext();) {
				Object attribute = mappingMIRtoIBM.get(a.next());
				if (null != attribute)
					key.getAttributes().add(attribute);
			}
			entity.getKeys().add(key);
		}
	}

	/**
	 * The child end is the role holding a foreign key, else the role that is not the source; the
	 * parent is the other end.
	 */
	private void exportRelationship(MIRAssociation association, LogicalPackage packageOut) {
		List roles = new ArrayList();
		for (Iterator it = association.getAssociationRoleIterator(); it.hasNext();)
			roles.add(it.next());
		// Only associations with exactly two roles are exported.
		if (2 != roles.size())
			return;
		MIRAssociationRole first = (MIRAssociationRole) roles.get(0), second = (MIRAssociationRole) roles.get(1);
		// If the second role has a foreign key it is the child; otherwise, if the first has one,
		// the first is the child. When neither has one, the second is the child if the first is
		// the source, else the first is. When both have one, the second is the child.
		boolean secondIsChild = (null != second.getForeignKey()) || ((null == first.getForeignKey()) && first.getSource());
		MIRAssociationRole child = secondIsChild ? second : first, parent = secondIsChild ? first : second;
		Entity parentEntity = (Entity) mappingMIRtoIBM.get(parent.getAssociatedClass());
		Entity childEntity = (Entity) mappingMIRtoIBM.get(child.getAssociatedClass());
		// If either end's class has no entity, the whole relationship is dropped.
		if ((null == parentEntity) || (null == childEntity))
			return;
		Relationship relationship = LogicalDataModel.eINSTANCE.createRelationship();
		relationship.setName(association.getName());
		relationship.setDescription(association.getDescription());
		relationship.setParent(parentEntity);
		relationship.setChild(childEntity);
		relationship.setParentRole(parent.getName());
		relationship.setChildRole(child.getName());
		relationship.setParentMultiplicity(parent.getMultiplicity());
		relationship.setChildMultiplicity(child.getMultiplicity());
		// An aggregation makes the relationship identifying.
		relationship.setIdentifying(association.getAggregation());
		packageOut.getRelationships().add(relationship);
		mappingMIRtoIBM.put(association, relationship);
	}

	private void exportGeneralization(MIRGeneralization generalization, LogicalPackage packageOut) {
		Entity supertype = (Entity) mappingMIRtoIBM.get(generalization.getSupertype());
		// Without an exported supertype no generalization is made; subtypes that were not exported
		// are left out of the list.
		if (null == supertype)
			return;
		Generalization generalizationOut = LogicalDataModel.eINSTANCE.createGeneralization();
		generalizationOut.setName(generalization.getName());
		generalizationOut.setSupertype(supertype);
		for (Iterator it = generalization.getSubtypeIterator(); it.hasNext();) {
			Object subtype = mappingMIRtoIBM.get(it.next());
			if (null != subtype)
				generalizationOut.getSubtypes().add(subtype);
		}
		packageOut.getGeneralizations().add(generalizationOut);
		mappingMIRtoIBM.put(generalization, generalizationOut);
	}

	/**
	 * A diagram of the package: a node per entity projection (bounds from the projection centre
	 * and size), an edge per relationship (child to parent) and per generalization subtype
	 * (subtype to supertype) whose two ends are on the diagram, drawn straight between centres.
	 */
	private void exportDiagram(MIRClassDiagram diagram, LogicalPackage packageOut) {
		msg.log(STS_CREATING_DIAGRAM, diagram.getName(), (byte) 1);
		DataDiagram dataDiagram = DatanotationFactory.eINSTANCE.createDataDiagram();
		dataDiagram.setName(diagram.getName());
		dataDiagram.setType("Logical");
		packageOut.getDiagrams().add(dataDiagram);

		NotationFactory nf = NotationFactory.eINSTANCE;
		Map nodes = new HashMap();
		Map centres = new HashMap();
		for (Iterator it = diagram.getPresentationElementIterator(); it.hasNext();) {
			Object o = it.next();
			if (!(o instanceof MIRProjection))
				continue;
			MIRProjection projection = (MIRProjection) o;
			// Projections of objects not mapped to an entity, such as relationships or skipped
			// classes, draw nothing.
			Object entity = mappingMIRtoIBM.get(projection.getSubjectModelObject());
			if (!(entity instanceof Entity))
				continue;
			Node node = nf.createNode();
			node.setType("Entity");
			node.setElement((Entity) entity);
			Bounds bounds = nf.createBounds();
			// Projection X and Y mark centres. With X 200, width 100 and xScale 50, X is (200 -
			// 50) * X_FACTOR * 50 / 100 = 75 * X_FACTOR. Integer arithmetic truncates both the
			// halved size and the division by 100.
			bounds.setX((projection.getX() - projection.getWidth() / 2) * PhysicalModelExport.X_FACTOR * xScale / 100);
			bounds.setY((projection.getY() - projection.getHeight() / 2) * PhysicalModelExport.Y_FACTOR * yScale / 100);
			bounds.setWidth(projection.getWidth() * PhysicalModelExport.X_FACTOR * xScale / 100);
			bounds.setHeight(projection.getHeight() * PhysicalModelExport.Y_FACTOR * yScale / 100);
			node.setLayoutConstraint(bounds);
			dataDiagram.getPersistedChildren().add(node);
			nodes.put(entity, node);
			// The scaled centre is kept for each node, for the edges drawn below.
			centres.put(node, new int[] {projection.getX() * PhysicalModelExport.X_FACTOR * xScale / 100,
					projection.getY() * PhysicalModelExport.Y_FACTOR * yScale / 100});
		}

		// Only the relationships of this diagram's package are drawn, and only those whose two
		// entities are on this diagram.
		for (Iterator it = packageOut.getRelationships().iterator(); it.hasNext();) {
			Relationship relationship = (Relationship) it.next();
			addEdge(dataDiagram, relationship, "Relationship", (Node) nodes.get(relationship.getChild()), (Node) nodes.get(relationship.getParent()), centres);
		}
		for (Iterator it = packageOut.getGeneralizations().iterator(); it.hasNext();) {
			Generalization generalization = (Generalization) it.next();
			// One edge per subtype, each pointing to the supertype's node.
			for (Iterator s = generalization.getSubtypes().iterator(); s.hasNext();)
				addEdge(dataDiagram, generalization, "Generalization", (Node) nodes.get(s.next()), (Node) nodes.get(generalization.getSupertype()), centres);
		}
	}

	/** An edge of the given type whose two ends are on the diagram, drawn straight between their centres. */
	static void addEdge(DataDiagram dataDiagram, EObject element, String type, Node source, Node target, Map centres) {
		// An edge with an end that is not on the diagram is skipped without a message.
		if ((null == source) || (null == target))
			return;
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		edge.setType(type);
		edge.setElement(element);
		edge.setSource(source);
		edge.setTarget(target);
		// Each node needs a centre in the map; exportDiagram stores one with every node it makes.
		int[] s = (int[]) centres.get(source), t = (int[]) centres.get(target);
		RelativeBendpoints bendpoints = NotationFactory.eINSTANCE.createRelativeBendpoints();
		List points = new ArrayList();
		// Each bendpoint holds offsets from the source and from the target. With source centre
		// (100, 50) and target centre (300, 150), the points are (0, 0, -200, -100) at the source
		// and (200, 100, 0, 0) at the target, a straight line.
		points.add(new RelativeBendpoint(0, 0, s[0] - t[0], s[1] - t[1]));
		points.add(new RelativeBendpoint(t[0] - s[0], t[1] - s[1], 0, 0));
		bendpoints.setPoints(points);
		edge.setBendpoints(bendpoints);
		dataDiagram.getPersistedEdges().add(edge);
	}
}

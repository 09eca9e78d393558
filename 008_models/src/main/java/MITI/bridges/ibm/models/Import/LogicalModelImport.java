/*
 * Reads a logical data model file through EMF and builds a MIR model of design level 1 from it.
 * importLogicalModel loads the XMI resource, then importPackage walks each package tree. Domains
 * and attribute data types become derived types over shared base types, and entities become
 * classes with attributes and keys. Every source object is recorded against its MIR counterpart in
 * mappingIBMtoMIR. Relationships, generalizations and diagrams are resolved in later passes by
 * looking up those records, so the package pass must come first. The model field is set by
 * importLogicalModel and is used by getBaseType and importDataType, so those only work during an
 * import.
 */
package MITI.bridges.ibm.models.Import;

import MITI.bridges.BridgeMessages;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRBridgeLib.Point2D;
import MITI.bridges.ibm.models.Export.PhysicalModelExport;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRRelationshipProjection;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;
import org.eclipse.gmf.runtime.notation.impl.NotationPackageImpl;

/**
 * This class contains the import "mappings" from a logical data model (.ldm) to MIR: packages
 * become design packages, entities classes with attributes and keys, domains user-defined types,
 * relationships associations, generalizations generalizations, and diagrams class diagrams.
 */
public class LogicalModelImport {

	private BridgeMessages msg;
	private MIRModel model;
	/**
	 * Keys are source EMF objects (packages, domains, entities, attributes, relationships,
	 * generalizations) and values their MIR counterparts; the later passes and the diagram nodes
	 * and edges find their targets here.
	 */
	private Map mappingIBMtoMIR = new HashMap();
	/**
	 * Base types by logical name, so each one is created and added to the model only once.
	 */
	private Map baseTypes = new HashMap();

	public LogicalModelImport(BridgeMessages msg) {
		this.msg = msg;
	}

	/**
	 * Returns the filled model; an IOException while loading is logged as an error and rethrown,
	 * and versionNumber only decides whether the older notation package is registered too.
	 */
	public MIRModel importLogicalModel(String externalFileName, int versionNumber) throws Exception {
		// The EMF packages must be registered before loading so the XMI reader can resolve the
		// logical, notation and data notation classes named in the file.
		LogicalDataModel.init();
		NotationPackageImpl.init();
		// Files below version 700 use the older notation model, so its package must also be known
		// to the reader.
		if (versionNumber < 700)
			com.ibm.xtools.notation.impl.NotationPackageImpl.init();
		DatanotationPackageImpl.init();

		Resource resource = (new XMIResourceFactoryImpl()).createResource(URI.createFileURI(new File(externalFileName).getAbsolutePath()));
		try {
			msg.log(MIRIbmRationalDataArchitectImport.STS_LOADING_FILE, externalFileName, (byte) 1);
			resource.load(Collections.EMPTY_MAP);
		} catch (IOException e) {
			msg.log(MIRIbmRationalDataArchitectImport.ERR_EXCEPTION_OPENING_LDM_FILE, externalFileName, (byte) 3);
			throw e;
		}

		// Only a trailing lower-case .ldm is removed: "shop.ldm" gives name "shop" and physical
		// name "SHOP", while "shop.LDM" keeps its suffix.
		String modelName = new File(externalFileName).getName().replaceFirst("\\.ldm$", "");
		model = new MIRModel();
		model.setName(modelName);
		model.setPhysicalName(modelName.toUpperCase());
		model.setDesignLevel((byte) 1); // logical

		// packages, domains and entities first, so that relationships, generalizations and
		// diagrams find the classes they join
		List packages = new ArrayList();
		// Only top-level LogicalPackage objects are imported; any other root content is ignored.
		for (Iterator it = resource.getContents().iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof LogicalPackage) {
				MIRDesignPackage designPackage = importPackage((LogicalPackage) o, packages);
				// A false return is taken as a name clash: the package gets a unique name and is
				// added again.
				if (!model.addChildPackage(designPackage)) {
					designPackage.setName(MIRObject.getUniqueName(designPackage.getName(), model.getChildPackageIterator(), "", ""));
					model.addChildPackage(designPackage);
				}
			}
		}
		msg.log(MIRIbmRationalDataArchitectImport.STS_PROCESSING_RELATIONSHIPS, (byte) 1);
		// packages holds every package, nested ones included, with each parent before its
		// children, so each pass reaches every package once.
		for (Iterator it = packages.iterator(); it.hasNext();)
			importRelationships((LogicalPackage) it.next());
		msg.log(MIRIbmRationalDataArchitectImport.STS_PROCESSING_GENERALIZATIONS, (byte) 1);
		for (Iterator it = packages.iterator(); it.hasNext();)
			importGeneralizations((LogicalPackage) it.next());
		for (Iterator it = packages.iterator(); it.hasNext();) {
			LogicalPackage packageIn = (LogicalPackage) it.next();
			// Diagrams go to the design package recorded for their logical package; they come last
			// because nodes and edges look up the classes, associations and generalizations made
			// above.
			for (Iterator d = packageIn.getDiagrams().iterator(); d.hasNext();) {
				Diagram diagram = (Diagram) d.next();
				msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_DIAGRAM, diagram.getName(), (byte) 1);
				((MIRDesignPackage) mappingIBMtoMIR.get(packageIn)).addDiagram(importDiagram(diagram));
			}
		}

		// Records the source file and format of the model; the format version is left empty.
		MIRMetadataOrigin mo = new MIRMetadataOrigin();
		mo.setFormatName("LDM");
		mo.setFormatVersion("");
		mo.setResourceType("LOG");
		mo.setSource(externalFileName);
		model.addMetadataOrigin(mo);
		return model;
	}

	/**
	 * Adds packageIn to packages before recursing, so the list is in pre-order, and returns the
	 * design package filled with its entities and child packages; the caller attaches it to its
	 * own parent.
	 */
	private MIRDesignPackage importPackage(LogicalPackage packageIn, List packages) {
		packages.add(packageIn);
		MIRDesignPackage designPackage = new MIRDesignPackage();
		designPackage.setName(packageIn.getName());
		designPackage.setDescription(packageIn.getDescription());
		mappingIBMtoMIR.put(packageIn, designPackage);
		msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_PACKAGE, packageIn.getName(), (byte) 1);

		msg.log(MIRIbmRationalDataArchitectImport.STS_PROCESSING_DOMAINS, (byte) 1);
		// Domains are read before entities; a domain that an earlier package's attribute already
		// referenced exists by now and is reused by importDomain rather than made twice.
		for (Iterator it = packageIn.getDomains().iterator(); it.hasNext();)
			importDomain((Domain) it.next());

		msg.log(MIRIbmRationalDataArchitectImport.STS_PROCESSING_DATATYPES, (byte) 1);
		for (Iterator it = packageIn.getEntities().iterator(); it.hasNext();) {
			MIRClass mirClass = importEntity((Entity) it.next());
			// On a name clash the class is renamed unique and added again; mappingIBMtoMIR still
			// finds it under the same entity.
			if (!designPackage.addModelElement(mirClass)) {
				mirClass.setName(MIRObject.getUniqueName(mirClass.getName(), designPackage.getModelElementIterator(), "", ""));
				designPackage.addModelElement(mirClass);
			}
		}

		// Children recurse with the same list, so two child packages of one name are both kept,
		// the second renamed.
		for (Iterator it = packageIn.getChildren().iterator(); it.hasNext();) {
			MIRDesignPackage childPackage = importPackage((LogicalPackage) it.next(), packages);
			if (!designPackage.addChildPackage(childPackage)) {
				childPackage.setName(MIRObject.getUniqueName(childPackage.getName(), designPackage.getChildPackageIterator(), "", ""));
				designPackage.addChildPackage(childPackage);
			}
		}
		return designPackage;
	}

	/**
	 * The first call for a domain, whether from the domain list or from an attribute, creates the
	 * type; later calls get it from mappingIBMtoMIR, so a domain used by many attributes stays one
	 * user-defined type.
	 */
	private MIRDerivedType importDomain(Domain domain) {
		MIRDerivedType type = (MIRDerivedType) mappingIBMtoMIR.get(domain);
		if (null == type) {
			// The name generated by importDataType is replaced by the domain's own name.
			type = importDataType(domain);
			type.setName(domain.getName());
			type.setDescription(domain.getDescription());
			type.setUserDataType(true);
			type.setUserDefined(true);
			mappingIBMtoMIR.put(domain, type);
		}
		return type;
	}

	/**
	 * Returns the cached base type for a logical name, creating it and adding it to the model on
	 * first use.
	 */
	private MIRBaseType getBaseType(String name) {
		MIRBaseType bt = (MIRBaseType) baseTypes.get(name);
		if (null == bt) {
			bt = new MIRBaseType();
			bt.setName(name);
			bt.setDataType(MIRBaseTypeList.getDataTypeName(name));
			bt.setPhysicalName(MIRBaseTypeList.getDataTypeName(name));
			model.addType(bt);
			baseTypes.put(name, bt);
		}
		return bt;
	}

	/**
	 * A derived type of the SQL data type named (VARCHAR gives SQL_VARCHAR, no name "undefined"),
	 * named like the physical import's ones: "varchar_80", "decimal_10_2".
	 */
	private MIRDerivedType importDataType(Typed typed) {
		// A missing data type gives "undefined", which is kept as the data type without an SQL_
		// prefix.
		String name = (null == typed.getDataType()) ? "undefined" : typed.getDataType();
		MIRDerivedType type = new MIRDerivedType();
		type.setDataType(name.equals("undefined") ? name : "SQL_" + name.replace(' ', '_'));
		type.setNativeDataType(name);
		type.setLength(typed.getLength());
		type.setScale(typed.getScale());
		type.setInitialValue(typed.getDefaultValue());
		// Scale is appended only after a length: length 10 and scale 2 give "_10_2", while length
		// 0 and scale 2 give no postfix at all.
		String postfix = "";
		if (0 < typed.getLength()) {
			postfix = "_" + typed.getLength();
			if (0 < typed.getScale())
				postfix = postfix + "_" + typed.getScale();
		}
		// Spaces become underscores: "DOUBLE PRECISION" with length 0 gives name
		// "double_precision" and physical name "SQL_DOUBLE_PRECISION".
		type.setName(name.toLowerCase().replace(' ', '_') + postfix);
		type.setPhysicalName(type.getDataType() + postfix);
		// Each call makes a new derived type and adds it to the model, but the base type beneath
		// it is shared through getBaseType.
		type.addDerivedFromConcreteType(getBaseType(MIRBaseTypeList.getLogicalName(type.getDataType())));
		model.addType(type);
		return type;
	}

	/**
	 * The entity and each attribute are recorded in mappingIBMtoMIR before keys are read, so key
	 * members resolve to the new attributes.
	 */
	private MIRClass importEntity(Entity entity) {
		MIRClass mirClass = new MIRClass();
		mirClass.setName(entity.getName());
		mirClass.setDescription(entity.getDescription());
		mappingIBMtoMIR.put(entity, mirClass);

		short position = 0;
		for (Iterator it = entity.getAttributes().iterator(); it.hasNext();) {
			Attribute attributeIn = (Attribute) it.next();
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(attributeIn.getName());
			attribute.setDescription(attributeIn.getDescription());
			// Positions are 1-based: the first attribute gets 1, the second 2.
			attribute.setPosition(++position);
			attribute.setOptional(!attributeIn.isRequired());
			attribute.setInitialValue(attributeIn.getDefaultValue());
			// A domain wins over the attribute's own data type; without one, each attribute gets a
			// derived type of its own.
			MIRDerivedType domainType = (null == attributeIn.getDomain()) ? null : importDomain((Domain) attributeIn.getDomain());
			attribute.addType(null != domainType ? domainType : importDataType(attributeIn));
			mirClass.addFeature(attribute);
			mappingIBMtoMIR.put(attributeIn, attribute);
		}

		for (Iterator it = entity.getKeys().iterator(); it.hasNext();) {
			Key key = (Key) it.next();
			MIRCandidateKey candidateKey = new MIRCandidateKey();
			candidateKey.setName(key.getName());
			// Every key is marked unique; a key flagged primary is also set as the primary
			// candidate key.
			candidateKey.setUniqueKey(true);
			for (Iterator a = key.getAttributes().iterator(); a.hasNext();) {
				// Key members with no recorded attribute are skipped, so a key may end up with
				// fewer columns than its source.
				MIRAttribute attribute = (MIRAttribute) mappingIBMtoMIR.get(a.next());
				if (null != attribute)
					candidateKey.addAttribute(attribute);
			}
			mirClass.addKey(candidateKey);
			if (key.isPrimaryKey())
				mirClass.addPrimaryCandidateKey(candidateKey);
		}
		return mirClass;
	}

	/** Each relationship is an association: the parent's role is the source, the child's the other end. */
	private void importRelationships(LogicalPackage packageIn) {
		// The association goes into the design package of the package that owns the relationship,
		// whichever packages its two entities belong to.
		MIRDesignPackage designPackage = (MIRDesignPackage) mappingIBMtoMIR.get(packageIn);
		for (Iterator it = packageIn.getRelationships().iterator(); it.hasNext();) {
			Relationship relationship = (Relationship) it.next();
			MIRClass parent = (MIRClass) mappingIBMtoMIR.get(relationship.getParent());
			MIRClass child = (MIRClass) mappingIBMtoMIR.get(relationship.getChild());
			// A relationship whose parent or child entity was not imported is dropped without a
			// message.
			if ((null == parent) || (null == child))
				continue;
			MIRAssociation association = new MIRAssociation();
			association.setName(relationship.getName());
			association.setDescription(relationship.getDescription());
			// An identifying relationship becomes an aggregation.
			association.setAggregation(relationship.isIdentifying());
			// Unnamed or same-named relationships are renamed unique on a clash, so two unnamed
			// ones in one package both arrive.
			if (!designPackage.addModelElement(association)) {
				association.setName(MIRObject.getUniqueName(association.getName(), designPackage.getModelElementIterator(), "", ""));
				designPackage.addModelElement(association);
			}
			mappingIBMtoMIR.put(relationship, association);

			MIRAssociationRole parentRole = new MIRAssociationRole();
			association.addAssociationRole(parentRole);
			parent.addAssociationRole(parentRole);
			parentRole.setName(relationship.getParentRole());
			parentRole.setMultiplicity(relationship.getParentMultiplicity());
			parentRole.setSource(true);

			MIRAssociationRole childRole = new MIRAssociationRole();
			association.addAssociationRole(childRole);
			child.addAssociationRole(childRole);
			childRole.setName(relationship.getChildRole());
			childRole.setMultiplicity(relationship.getChildMultiplicity());
			childRole.setSource(false);
		}
	}

	/**
	 * A generalization is kept when its supertype was imported; subtypes that were not imported
	 * are left out, so one may end with no subtypes.
	 */
	private void importGeneralizations(LogicalPackage packageIn) {
		MIRDesignPackage designPackage = (MIRDesignPackage) mappingIBMtoMIR.get(packageIn);
		for (Iterator it = packageIn.getGeneralizations().iterator(); it.hasNext();) {
			Generalization generalizationIn = (Generalization) it.next();
			MIRClass supertype = (MIRClass) mappingIBMtoMIR.get(generalizationIn.getSupertype());
			if (null == supertype)
				continue;
			MIRGeneralization generalization = new MIRGeneralization();
			generalization.setName(generalizationIn.getName());
			generalization.addSupertype(supertype);
			for (Iterator s = generalizationIn.getSubtypes().iterator(); s.hasNext();) {
				MIRClass subtype = (MIRClass) mappingIBMtoMIR.get(s.next());
				if (null != subtype)
					generalization.addSubtype(subtype);
			}
			if (!designPackage.addModelElement(generalization)) {
				generalization.setName(MIRObject.getUniqueName(generalization.getName(), designPackage.getModelElementIterator(), "", ""));
				designPackage.addModelElement(generalization);
			}
			mappingIBMtoMIR.put(generalizationIn, generalization);
		}
	}

	/**
	 * Integer division by the export's factors reverses its scaling and truncates any remainder.
	 */
	private int scaleX(int x) {
		return x / PhysicalModelExport.X_FACTOR;
	}

	private int scaleY(int y) {
		return y / PhysicalModelExport.Y_FACTOR;
	}

	/**
	 * Entity nodes become projections (MIR positions are centres, bounds give the top-left
	 * corner); relationship and generalization edges become relationship projections through their
	 * bendpoints, which are offsets from the source node.
	 */
	private MIRClassDiagram importDiagram(Diagram diagramIn) {
		MIRClassDiagram classDiagram = new MIRClassDiagram();
		classDiagram.setName(diagramIn.getName());
		// Projections by diagram node, so that edges can find the projection of their source node.
		Map projections = new HashMap();
		for (Iterator it = diagramIn.getChildren().iterator(); it.hasNext();) {
			Node node = (Node) it.next();
			Object element = (null == node.getElement()) ? null : mappingIBMtoMIR.get(node.getElement());
			// Nodes of anything but an imported entity get no projection, and edges starting at
			// them are skipped below.
			if (!(element instanceof MIRClass))
				continue;
			classDiagram.addModelElement((MIRClass) element);
			MIRProjection projection = new MIRProjection();
			classDiagram.addPresentationElement(projection);
			projection.addSubjectModelObject((MIRClass) element);
			projections.put(node, projection);
			if (node.getLayoutConstraint() instanceof Bounds) {
				Bounds bounds = (Bounds) node.getLayoutConstraint();
				// Sizes are rounded down to even so that half of them is exact, and a negative
				// size counts as 0; bounds scaled to left 350 and width 101 give width 100 and
				// centre x 400.
				int width = (scaleX(Math.max(0, bounds.getWidth())) / 2) * 2;
				int height = (scaleY(Math.max(0, bounds.getHeight())) / 2) * 2;
				projection.setWidth(width);
				projection.setHeight(height);
				projection.setX(scaleX(bounds.getX()) + width / 2);
				projection.setY(scaleY(bounds.getY()) + height / 2);
			}
		}
		for (Iterator it = diagramIn.getEdges().iterator(); it.hasNext();) {
			Edge edge = (Edge) it.next();
			Object element = (null == edge.getElement()) ? null : mappingIBMtoMIR.get(edge.getElement());
			MIRProjection source = (MIRProjection) projections.get(edge.getSource());
			// An edge needs an imported element and a drawn source node; the target node is never
			// looked up.
			if (!(element instanceof MIRModelElement) || (null == source))
				continue;
			classDiagram.addModelElement((MIRModelElement) element);
			MIRRelationshipProjection relationshipProjection = new MIRRelationshipProjection();
			classDiagram.addPresentationElement(relationshipProjection);
			relationshipProjection.addSubjectModelObject((MIRModelElement) element);
			List points = new ArrayList();
			if (edge.getBendpoints() instanceof RelativeBendpoints) {
				for (Iterator p = ((RelativeBendpoints) edge.getBendpoints()).getPoints().iterator(); p.hasNext();) {
					RelativeBendpoint point = (RelativeBendpoint) p.next();
					// The source projection's X and Y are its centre, so each bendpoint offset is
					// added to that centre.
					points.add(new Point2D(scaleX(point.getSourceX()) + source.getX(), scaleY(point.getSourceY()) + source.getY()));
				}
			}
			relationshipProjection.setLinePoints(MIRBridgeLib.encodeMIRLinePoints(points));
		}
		return classDiagram;
	}
}

/*
 * Converts a MIR model into a tree of MDS repository objects built through the model and BI
 * factories of ExportUtil, then writes that tree to the file named in the options. run reads the
 * options, creates the shared HostSystem and chooses a subtype mapping, then calls processModel.
 * processModel makes two passes. The first walks the package tree and creates and registers an MDS
 * object for each exported MIR element. The second revisits the MIR objects queued in
 * postProcessObjects and links their MDS counterparts, which works only because the linked targets
 * already exist by then.
 */
package MITI.bridges.ibm.wiscm.Export;

import ASCLBI.OLAPAggregation;
import ASCLBI.OLAPCollection;
import ASCLBI.OLAPCollectionSource;
import ASCLBI.OLAPCube;
import ASCLBI.OLAPCubeDimension;
import ASCLBI.OLAPCubeMeasure;
import ASCLBI.OLAPFilter;
import ASCLBI.OLAPHierachy;
import ASCLBI.OLAPHierarchyAssociation;
import ASCLBI.OLAPHierarchyMember;
import ASCLBI.OLAPJoin;
import ASCLBI.OLAPJoinRef;
import ASCLBI.OLAPLevel;
import ASCLBI.OLAPLevelElement;
import ASCLBI.OLAPMember;
import ASCLBI.OLAPMemberSource;
import ASCLBI.OLAPModel;
import ASCLBI.ReportDataItem;
import ASCLBI.ReportDataSet;
import ASCLBI.ReportDef;
import ASCLBI.ReportField;
import ASCLBI.ReportGroup;
import ASCLBI.ReportObject;

import ASCLModel.Alias;
import ASCLModel.CandidateKey;
import ASCLModel.DataCollection;
import ASCLModel.DataField;
import ASCLModel.DataFile;
import ASCLModel.DataItemBase;
import ASCLModel.DataItemDef;
import ASCLModel.DataSchema;
import ASCLModel.Database;
import ASCLModel.ForeignKey;
import ASCLModel.HostSystem;
import ASCLModel.Index;
import ASCLModel.IndexMember;
import ASCLModel.Key;
import ASCLModel.KeyComponent;
import ASCLModel.MainObject;
import ASCLModel.ParamUsageEnum;
import ASCLModel.ParameterDef;
import ASCLModel.StoredProcedure;
import ASCLModel.TypeCodeEnum;
import ASCLModel.ValueList;
import ASCLModel.ValueRange;
import ASCLModel.ValueRule;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.JavaExportBridge;
import MITI.sdk.MIRAggregationOperatorType;
import MITI.sdk.MIRAggregationRule;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRCubeDimensionAssociation;
import MITI.sdk.MIRDatabaseCatalog;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRRecordFileSchema;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.util.Log;
import MITI.util.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements JavaExportBridge. run sets up per-run state (util, messages, postProcessObjects), so
 * the private helpers may only be called from inside run.
 */
public class MIRIbmWisCm8XmlExport implements JavaExportBridge {
	/**
	 * Stands in for any MDS name or host system value that would otherwise be null or empty.
	 */
	public static final String UNKNOWN = "UNKNOWN";
	/**
	 * These strings must match the option names passed to run exactly, because run compares them
	 * with equals.
	 */
	private static final String BO_EXPORT_LOGICAL = "Export logical objects";
	private static final String BO_SPLIT_COMMENTS = "Split comments";
	private static final String BO_HOST_SYSTEM_NAME = "Host system name";
	private static final String BO_HOST_SYSTEM_LOCATION = "Host system location";
	private static final String BO_HOST_SYSTEM_ADDRESS = "Host system network address";

	/**
	 * Created in run from the file name and split-comments options. It builds every MDS object,
	 * registers it against its MIR source and later looks it up again with getMdsObject.
	 */
	private ExportUtil util = null;
	private Messages messages = null;
	private MIRModel model;
	/**
	 * When false, packages and model objects whose design level is 1 are skipped in every walk
	 * over the package tree. It stays false unless the export-logical option is exactly "True".
	 */
	private boolean doExportLogicalOnlyObjects;
	/**
	 * One host system per run, assigned to every Database and DataFile created here.
	 */
	private HostSystem hostSystem = null;
	private String hostSystemName;
	private String hostSystemLocation;
	private String hostSystemAddress;
	/**
	 * MIR objects whose MDS links can only be made once all MDS objects exist. It is filled during
	 * the first pass and drained by the loop in processModel.
	 */
	private ArrayList postProcessObjects;

	/**
	 * True only when the ASCLBI.OLAPModel class can be loaded. The OLAP and report branches in
	 * processModel and processDataPackages check it, so relational export still runs without those
	 * classes.
	 */
	public static final boolean BI_TOOLS_INSTALLED;
	static {
		boolean installed = true;
		try {
			Class.forName("ASCLBI.OLAPModel");
		} catch (ClassNotFoundException e) {
			installed = false;
		}
		BI_TOOLS_INSTALLED = installed;
	}

	/**
	 * Creates the procedure, registers it with util, then adds its parameters. The caller attaches
	 * it to a schema.
	 */
	private StoredProcedure processStoredProcedure(MIRStoredProcedure mirSP) {
		StoredProcedure storedProcedure = util.getModelFactory()
				.createStoredProcedure();
		util.processNewObject(mirSP, storedProcedure);
		processStoredProcedureParameters(mirSP, storedProcedure);
		return storedProcedure;
	}

	/**
	 * Builds one ParameterDef per MIR argument. The sequence comes from the argument position, and
	 * any kind outside 1 to 4 leaves the usage unset.
	 */
	private void processStoredProcedureParameters(MIRStoredProcedure mirSP,
			StoredProcedure storedProcedure) {
		for (Iterator argIt = mirSP.getArgumentIterator(); argIt.hasNext();) {
			MIRArgument mirArg = (MIRArgument) argIt.next();
			ParameterDef arg = util.getModelFactory().createParameterDef();
			util.processNewObject(mirArg, arg);
			arg.setSequence(new Integer(mirArg.getPosition()));

			// argument kinds: 1 in, 2 out, 3 in/out, 4 return
			if (mirArg.getKind() == 1)
				arg.setUsage(ParamUsageEnum.IN_LITERAL);
			else if (mirArg.getKind() == 2)
				arg.setUsage(ParamUsageEnum.OUT_LITERAL);
			else if (mirArg.getKind() == 3)
				arg.setUsage(ParamUsageEnum.INOUT_LITERAL);
			else if (mirArg.getKind() == 4)
				arg.setUsage(ParamUsageEnum.RETURN_LITERAL);

			// The parameter type goes through the same DataTypeConverter as fields, but it gets no
			// DataItemDef or value rules, unlike processDataType.
			DataTypeConverter.setMdsType(mirArg.getType(), arg);
			storedProcedure.getHas_ParameterDef().add(arg);
		} 
	}

	/**
	 * The order matters. Data packages create the tables and fields, and design packages create
	 * joins and reports. Only after both does the link loop run, because its getMdsObject lookups
	 * need the targets to exist.
	 */
	private void processModel() {
		processDataPackages(model, null);
		if (BI_TOOLS_INSTALLED)
			processDesignPackage(model);

		/* now add links */
		for (int i = 0; i < postProcessObjects.size(); i++) {
			// The loop walks by index over a list that the link methods do not add to, so each
			// queued object is handled exactly once.
			MIRObject object = (MIRObject) postProcessObjects.get(i);

			// The MIRForeignKey branch is the only one outside the BI guard. Without the BI
			// classes, only foreign key links are made.
			if (object.isInstanceOf((short) 22)) {
				postProcessLinks((MIRForeignKey) object);
			} else if (BI_TOOLS_INSTALLED) {
				if (object.isInstanceOf((short) 122)) {
					postProcessLinks((MIRReportDataSet) object);
				} else if (object.isInstanceOf((short) 120)) {
					postProcessLinks((MIRReportAttribute) object);
				} else if (object.isInstanceOf((short) 138)) {
					postProcessLinks((MIRLevelAssociation) object);
				} else if (object.isInstanceOf((short) 86)) {
					postProcessLinks((MIRCubeDimensionAssociation) object);
				} else if (object.isInstanceOf((short) 97)) {
					postProcessLinks((MIRMeasure) object);
				} else if (object.isInstanceOf((short) 87)) {
					postProcessLinks((MIRDimension) object);
				} else if (object.isInstanceOf((short) 88)) {
					postProcessLinks((MIRDimensionAttribute) object);
				} else if (object.isInstanceOf((short) 92)) {
					postProcessLinks((MIRJoin) object);
				} else if (object.isInstanceOf((short) 85)) {
					postProcessLinks((MIRCube) object);
				}
			}
		}
	}

	/**
	 * The whole ForeignKey is built here, not when its table is processed. It refers to another
	 * table's collection and candidate key, and that table may be created later in the first pass.
	 */
	private void postProcessLinks(MIRForeignKey mirFK) {
		ForeignKey fk = createForeignKey(mirFK);

		// The key is owned by the data collection of the class that declared it.
		MIRClass associatedClass = mirFK.getAssociatedClass();
		fk.setOf_DataCollection((DataCollection) util
				.getMdsObject(associatedClass));
	}

	/**
	 * Used as a SourceClassifierMapScanner for report data sets. It adds the mapped source to the
	 * matching list only for a DataCollection or an OLAPCollection, and returns false for any
	 * other source kind.
	 */
	private class ReportDataSetMapProcessor extends SourceClassifierMapScanner {

		protected boolean recreateLinks(MainObject sourceMdsObject,
				MainObject targetMdsObject) {
			boolean success = false;
			ReportDataSet dataSet = (ReportDataSet) targetMdsObject;
			if (sourceMdsObject instanceof DataCollection) {
				dataSet.getUses_DataCollection().add(sourceMdsObject);
				success = true;
			} else if (sourceMdsObject instanceof OLAPCollection) {
				dataSet.getUses_OLAPCollection().add(sourceMdsObject);
				success = true;
			}
			return success;
		}
	}

	/**
	 * Used as a SourceFeatureMapScanner for report data items. A DataField source goes to the
	 * Uses_DataField list and an OLAPMember to Uses_OLAPMember; any other source is refused by
	 * returning false.
	 */
	private class ReportDataItemMapProcessor extends SourceFeatureMapScanner {

		protected boolean recreateLinks(MainObject sourceMdsObject,
				MainObject targetMdsObject) {
			boolean success = false;
			ReportDataItem dataItem = (ReportDataItem) targetMdsObject;
			if (sourceMdsObject instanceof DataField) {
				dataItem.getUses_DataField().add(sourceMdsObject);
				success = true;
			} else if (sourceMdsObject instanceof OLAPMember) {
				dataItem.getUses_OLAPMember().add(sourceMdsObject);
				success = true;
			}
			return success;
		}
	}

	/**
	 * Links the data set from its classifier-level maps first, then runs a fresh item scanner over
	 * each feature so each data item gets its own source links.
	 */
	private void postProcessLinks(MIRReportDataSet mirDataSet) {
		new ReportDataSetMapProcessor().scanSourceClassifierMaps(mirDataSet,
				messages, util);
		for (Iterator featureIt = mirDataSet.getFeatureIterator(); featureIt
				.hasNext();) {
			MIRFeature feature = (MIRFeature) featureIt.next();
			new ReportDataItemMapProcessor().scanSourceFeatureMaps(feature,
					messages, util);
		}
	}

	/**
	 * Binds a report field to the ReportDataItem it was mapped from. It accepts no other source
	 * type.
	 */
	private class ReportFieldMapProcessor extends SourceFeatureMapScanner {

		protected boolean recreateLinks(MainObject sourceMdsObject,
				MainObject targetMdsObject) {
			boolean success = false;
			ReportField reportField = (ReportField) targetMdsObject;
			if (sourceMdsObject instanceof ReportDataItem) {
				reportField
						.setBoundBy_ReportDataItem((ReportDataItem) sourceMdsObject);
				success = true;
			}
			return success;
		}
	}

	private void postProcessLinks(MIRReportAttribute mirReportAttribute) {
		new ReportFieldMapProcessor().scanSourceFeatureMaps(mirReportAttribute,
				messages, util);
	}

	/**
	 * Sets the parent and child levels of a hierarchy association. A side that is null in MIR
	 * leaves the matching MDS link unset.
	 */
	private void postProcessLinks(MIRLevelAssociation mirAssociation) {
		OLAPHierarchyAssociation hierarchyAssociation = (OLAPHierarchyAssociation) util
				.getMdsObject(mirAssociation);

		MIRLevel mirLevel = mirAssociation.getParentLevel();
		if (mirLevel != null) {
			hierarchyAssociation.setHasParent_OLAPLevel((OLAPLevel) util
					.getMdsObject(mirLevel));
		}
		mirLevel = mirAssociation.getChildLevel();
		if (mirLevel != null) {
			hierarchyAssociation.setHasChild_OLAPLevel((OLAPLevel) util
					.getMdsObject(mirLevel));
		}
	}

	/**
	 * Points a cube dimension at the OLAPCollection of its dimension and at the hierarchy it uses.
	 * Each link is set only when the MIR side is present.
	 */
	private void postProcessLinks(MIRCubeDimensionAssociation mirCda) {
		OLAPCubeDimension cda = (OLAPCubeDimension) util.getMdsObject(mirCda);

		MIRDimension mirDimension = mirCda.getDimension();
		if (mirDimension != null) {
			cda.setIsa_OLAPCollection((OLAPCollection) util
					.getMdsObject(mirDimension));
		}
		MIRHierarchy mirHierarchy = mirCda.getHierarchy();
		if (mirHierarchy != null) {
			cda.setUses_OLAPHierachy((OLAPHierachy) util
					.getMdsObject(mirHierarchy));
		}
	}

	private class OLAPCubeMeasureMapProcessor extends SourceFeatureMapScanner {

		protected boolean recreateLinks(MainObject sourceMdsObject,
				MainObject targetMdsObject) {
			boolean success = false;
			OLAPCubeMeasure measure = (OLAPCubeMeasure) targetMdsObject;
			if (sourceMdsObject instanceof OLAPMember) {
				measure.setIsa_OLAPMember((OLAPMember) sourceMdsObject);
				success = true;
			}
			return success;
		}

	}

	/**
	 * Links the measure to its source member first, then turns each aggregation rule of the
	 * measure into an OLAPAggregation.
	 */
	private void postProcessLinks(MIRMeasure mirMeasure) {
		new OLAPCubeMeasureMapProcessor().scanSourceFeatureMaps(mirMeasure,
				messages, util);

		// The measure's own MDS object, looked up once and used as the owner of every aggregation
		// made below.
		OLAPMember mdsMember = (OLAPMember) util.getMdsObject(mirMeasure);

		/* add any aggregation rules to the member */
		for (Iterator aggIt = mirMeasure.getAggregationRuleIterator(); aggIt
				.hasNext();) {
			MIRAggregationRule mirAggRule = (MIRAggregationRule) aggIt.next();
			// The stored rule text is the operator name that MIRAggregationOperatorType.toString
			// returns for the rule code.
			String operator = MIRAggregationOperatorType.toString(mirAggRule
					.getRule());
			OLAPAggregation aggregation = util.getBiFactory()
					.createOLAPAggregation();
			util.processNewObject(mirAggRule, aggregation);
			aggregation.setOf_OLAPMember(mdsMember);
			aggregation.setAggregationRule(operator);
		}
	}

	/**
	 * Each call creates a new OLAPCollectionSource owned by the target collection. Its Isa link is
	 * filled only when the mapped source is a DataCollection.
	 */
	private class OLAPCollectionMapProcessor extends
			SourceClassifierMapScanner {

		protected boolean recreateLinks(MainObject sourceMdsObject,
				MainObject targetMdsObject) {
			boolean success = false;
			OLAPCollection collection = (OLAPCollection) targetMdsObject;
			OLAPCollectionSource source = util.getBiFactory()
					.createOLAPCollectionSource();
			// The owner is set before the type check, so the source object is attached to the
			// collection whichever branch follows.
			source.setOf_OLAPCollection(collection);
			if (sourceMdsObject instanceof DataCollection) {
				source.setIsa_DataCollection((DataCollection) sourceMdsObject);
				success = true;
			}
			return success;
		}
	}

	/**
	 * Adds the dimension's source collections through its classifier maps, then lists each of its
	 * joins. These joins were created earlier in processDesignPackage and are only looked up here.
	 */
	private void postProcessLinks(MIRDimension mirDimension) {
		new OLAPCollectionMapProcessor().scanSourceClassifierMaps(mirDimension,
				messages, util);
		OLAPCollection olapCollection = (OLAPCollection) util
				.getMdsObject(mirDimension);

		// Joins are looked up rather than created, so a dimension join must already have an MDS
		// object from the design-package pass.
		for (Iterator joinIt = mirDimension.getJoinIterator(); joinIt.hasNext();) {
			MIRJoin mirJoin = (MIRJoin) joinIt.next();
			OLAPJoin mdsJoin = (OLAPJoin) util.getMdsObject(mirJoin);
			olapCollection.getUses_OLAPJoin().add(mdsJoin);
		}
	}

	/**
	 * Adds the cube's joins to its MDS cube. The joins must already have been created by
	 * processDesignPackage.
	 */
	private void postProcessLinks(MIRCube mirCube) {
		OLAPCube olapCube = (OLAPCube) util.getMdsObject(mirCube);

		for (Iterator joinIt = mirCube.getJoinIterator(); joinIt.hasNext();) {
			MIRJoin mirJoin = (MIRJoin) joinIt.next();
			OLAPJoin mdsJoin = (OLAPJoin) util.getMdsObject(mirJoin);
			olapCube.getUses_OLAPJoin().add(mdsJoin);
		}
	}

	/**
	 * Creates a source record for a dimension member. It links to a DataField or to another
	 * OLAPMember, which lets members be derived from other members.
	 */
	private class OLAPMemberMapProcessor extends SourceFeatureMapScanner {

		protected boolean recreateLinks(MainObject sourceMdsObject,
				MainObject targetMdsObject) {
			boolean success = false;
			OLAPMember member = (OLAPMember) targetMdsObject;
			OLAPMemberSource source = util.getBiFactory()
					.createOLAPMemberSource();
			source.setOf_OLAPMember(member);
			if (sourceMdsObject instanceof DataField) {
				source.setIsa_DataField((DataField) sourceMdsObject);
				success = true;
			} else if (sourceMdsObject instanceof OLAPMember) {
				source.setIsa_OLAPMember((OLAPMember) sourceMdsObject);
				success = true;
			}
			return success;
		}
	}

	private void postProcessLinks(MIRDimensionAttribute mirDimensionAttribute) {
		new OLAPMemberMapProcessor().scanSourceFeatureMaps(
				mirDimensionAttribute, messages, util);
	}

	/**
	 * Gives each join role its own OLAPJoinRef, owned by the join and pointing at whatever MDS
	 * object its classifier became.
	 */
	private void postProcessLinks(MIRJoin mirJoin) {
		OLAPJoin mdsJoin = (OLAPJoin) util.getMdsObject(mirJoin);

		for (Iterator jrIt = mirJoin.getJoinRoleIterator(); jrIt.hasNext();) {
			MIRJoinRole mirJoinRole = (MIRJoinRole) jrIt.next();
			OLAPJoinRef joinRef = util.getBiFactory().createOLAPJoinRef();
			util.processNewObject(mirJoinRole, joinRef);
			joinRef.setOf_OLAPJoin(mdsJoin);

			// The instanceof chain picks the matching joins_ setter. When the lookup returns null
			// or an unlisted type, the reference is left with no target.
			MIRClassifier mirClassifier = mirJoinRole.getClassifier();
			MainObject mdsObject = util.getMdsObject(mirClassifier);
			if (mdsObject instanceof OLAPJoin) {
				joinRef.setJoins_OLAPJoin((OLAPJoin) mdsObject);
			} else if (mdsObject instanceof DataCollection) {
				joinRef.setJoins_DataCollection((DataCollection) mdsObject);
			} else if (mdsObject instanceof OLAPCollection) {
				joinRef.setJoins_OLAPCollection((OLAPCollection) mdsObject);
			} else if (mdsObject instanceof Alias) {
				joinRef.setJoins_Alias((Alias) mdsObject);
			}
		}
	}

	/**
	 * Walks the direct children of a package, dispatching on the MIR type test.
	 * processDatabaseCatalog calls back in with its Database as mdsParent, so a schema under a
	 * catalog is attached to it. At top level mdsParent is null.
	 */
	private void processDataPackages(MIRPackage parentPackage,
			MainObject mdsParent) {
		for (Iterator packageIt = parentPackage.getChildPackageIterator(); packageIt
				.hasNext();) {
			MIRPackage mirPackage = (MIRPackage) packageIt.next();

			// design level 1 marks logical-only objects
			if (!doExportLogicalOnlyObjects
					&& mirPackage.getDesignLevel() == 1)
				continue;

			// The first matching type test wins. Children of any other kind are not processed
			// here.
			if (mirPackage.isInstanceOf((short) 74)) {
				processDatabaseCatalog((MIRDatabaseCatalog) mirPackage);
			} else if (mirPackage.isInstanceOf((short) 143)) {
				processRecordFileSchema((MIRRecordFileSchema) mirPackage);
			} else if (mirPackage.isInstanceOf((short) 72)) {
				processDatabaseSchema((MIRDatabaseSchema) mirPackage, mdsParent);
			} else if (BI_TOOLS_INSTALLED
					&& mirPackage.isInstanceOf((short) 140)) {
				processOlapSchema((MIROlapSchema) mirPackage);
			}
		}
	}

	/**
	 * Handles child design packages first, depth first, and then the elements of the package
	 * itself. The top-level call passes the model, whose own elements are processed only if it
	 * also passes the design-package test.
	 */
	private void processDesignPackage(MIRPackage parentPackage) {
		for (Iterator packageIt = parentPackage.getChildPackageIterator(); packageIt
				.hasNext();) {
			MIRPackage mirPackage = (MIRPackage) packageIt.next();

			if (!doExportLogicalOnlyObjects
					&& mirPackage.getDesignLevel() == 1)
				continue;

			if (mirPackage.isInstanceOf((short) 9)) {
				processDesignPackage((MIRDesignPackage) mirPackage);
			}
		}

		// Only joins, filters, reports and report data sets are created from design packages.
		// Their links are made later in the post-processing loop.
		if (parentPackage.isInstanceOf((short) 9)) {

			for (Iterator objIt = ((MIRDesignPackage) parentPackage)
					.getModelElementIterator(); objIt.hasNext();) {

				MIRModelElement modelElement = (MIRModelElement) objIt.next();
				// Joins and filters are only created and registered here. Dimensions and cubes
				// look them up later by their MIR join.
				if (modelElement.isInstanceOf((short) 92)) {
					OLAPJoin join = util.getBiFactory().createOLAPJoin();
					util.processNewObject(modelElement, join);
				} else if (modelElement.isInstanceOf((short) 89)) {
					OLAPFilter filter = util.getBiFactory().createOLAPFilter();
					util.processNewObject(modelElement, filter);
				} else if (modelElement.isInstanceOf((short) 119)) {
					// createReportDef() also creates the report items
					createReportDef((MIRReport) modelElement);
				} else if (modelElement
						.isInstanceOf((short) 122)) {
					createReportDataSet((MIRReportDataSet) modelElement);
				}
			}
		}
	}

	/**
	 * Maps a database catalog to a Database and then recurses into its children with the Database
	 * as parent, so nested schemas attach to it.
	 */
	private void processDatabaseCatalog(MIRDatabaseCatalog mirDatabase) {
		Database database = util.getModelFactory().createDatabase();
		util.processNewObject(mirDatabase, database);
		database.setStoreType(mirDatabase.getStereotype());
		database.setVersion(mirDatabase.getNativeVersion());
		// processNewObject has already set the name from MIR, so an empty one is replaced with
		// UNKNOWN only after that step.
		makeNameNotEmpty(database);
		database.setDBMS(mirDatabase.getSystemType());
		database.setStoreType("RELATIONAL");
		// Every Database and DataFile shares the single HostSystem created in run.
		database.setHostedBy_HostSystem(hostSystem);
		processDataPackages(mirDatabase, database);
	}

	/**
	 * Maps a record file schema to a sequential DataFile. Only its class objects become data
	 * collections, owned by the file rather than by a schema.
	 */
	private void processRecordFileSchema(MIRRecordFileSchema mirFile) {
		DataFile file = util.getModelFactory().createDataFile();
		util.processNewObject(mirFile, file);
		makeNameNotEmpty(file);
		file.setStoreType("SEQUENTIAL");
		file.setHostedBy_HostSystem(hostSystem);
		for (Iterator schemaIt = mirFile.getModelObjectIterator(); schemaIt
				.hasNext();) {
			MIRModelObject object = (MIRModelObject) schemaIt.next();

			// Same logical-object filter as for packages: an object is kept if logical objects are
			// exported or its design level is not 1.
			if (doExportLogicalOnlyObjects
					|| object.getDesignLevel() != 1) {
				if (object.isInstanceOf((short) 13)) {
					DataCollection dataCollection = createDataCollection((MIRClass) object);
					dataCollection.setOf_DataFile(file);
				}
			}
		}

	}

	/**
	 * Treats both null and a zero-length name as empty. For example, "" becomes UNKNOWN, while " "
	 * is left as it is.
	 */
	private void makeNameNotEmpty(MainObject object) {
		if (object.getName() == null || object.getName().length() == 0)
			object.setName(UNKNOWN);
	}

	/**
	 * Creates a DataSchema under its Database. Its class and view objects become data collections
	 * and its stored procedures become StoredProcedure objects, all owned by the schema.
	 */
	private void processDatabaseSchema(MIRDatabaseSchema mirSchema,
			MainObject mdsObject) {

		// A schema not reached through a database catalog is reported in the log, but processing
		// goes on. With a null parent the schema simply has no database.
		if (mdsObject == null || !(mdsObject instanceof Database)) {
			messages.getLog().addMessage(
					messages.getMessages().getMessage(
							Messages.ERR_SCHEMA_OUTSIDE_DATABASE, mirSchema
									.getName(), (byte) 4));
		}

		DataSchema dataSchema = util.getModelFactory().createDataSchema();
		util.processNewObject(mirSchema, dataSchema);
		makeNameNotEmpty(dataSchema);
		// The cast is applied to mdsObject as passed in. It is null when the schema was reached
		// from the top level.
		dataSchema.setOf_Database((Database) mdsObject);

		for (Iterator modelIt = mirSchema.getModelObjectIterator(); modelIt
				.hasNext();) {
			MIRModelObject object = (MIRModelObject) modelIt.next();

			if (doExportLogicalOnlyObjects
					|| object.getDesignLevel() != 1) {
				if (object.isInstanceOf((short) 13)
						|| object.isInstanceOf((short) 25)) {
					DataCollection dataCollection = createDataCollection((MIRClassifier) object);
					dataCollection.setOf_DataSchema(dataSchema);
				} else if (object.isInstanceOf((short) 67)) {
					StoredProcedure sp = processStoredProcedure((MIRStoredProcedure) object);
					sp.setOf_DataSchema(dataSchema);
				}
			}
		}

	}

	/**
	 * Maps an OLAP schema to an OLAPModel holding its cubes and dimensions. The local variable
	 * model hides the field of the same name inside this method.
	 */
	private void processOlapSchema(MIROlapSchema mirOlapSchema) {
		OLAPModel model = util.getBiFactory().createOLAPModel();
		util.processNewObject(mirOlapSchema, model);
		makeNameNotEmpty(model);

		for (Iterator modelIt = mirOlapSchema.getModelObjectIterator(); modelIt
				.hasNext();) {
			MIRModelObject object = (MIRModelObject) modelIt.next();
			if (doExportLogicalOnlyObjects
					|| object.getDesignLevel() != 1) {

				if (object.isInstanceOf((short) 85)) {
					OLAPCube cube = createOlapCube((MIRCube) object);
					cube.setOf_OLAPModel(model);
				} else if (object.isInstanceOf((short) 87)) {
					OLAPCollection collection = createOlapCollection((MIRDimension) object);
					collection.setOf_OLAPModel(model);
				}
			}
		}
	}

	/**
	 * Creates the cube with one OLAPCubeMeasure per feature and one OLAPCubeDimension per
	 * dimension association. The cube is queued so its joins are linked after the design packages
	 * have created them.
	 */
	private OLAPCube createOlapCube(MIRCube mirCube) {
		OLAPCube cube = util.getBiFactory().createOLAPCube();
		util.processNewObject(mirCube, cube);
		// Only the cube is queued here. Its measures and dimension associations are registered,
		// not queued.
		postProcessObjects.add(mirCube);

		for (Iterator featureIt = mirCube.getFeatureIterator(); featureIt
				.hasNext();) {
			MIRFeature mirFeature = (MIRFeature) featureIt.next();
			OLAPCubeMeasure measure = util.getBiFactory()
					.createOLAPCubeMeasure();
			util.processNewObject(mirFeature, measure);
			measure.setSequence(new Integer(mirFeature.getPosition()));
			measure.setOf_OLAPCube(cube);
		}
		// Dimension associations are only created and registered here. No dimension or hierarchy
		// link is set in this method.
		for (Iterator cubeDimIt = mirCube.getCubeDimensionAssociationIterator(); cubeDimIt
				.hasNext();) {
			MIRCubeDimensionAssociation mirCubeDim = (MIRCubeDimensionAssociation) cubeDimIt
					.next();
			OLAPCubeDimension cubeDimension = util.getBiFactory()
					.createOLAPCubeDimension();
			util.processNewObject(mirCubeDim, cubeDimension);
			cubeDimension.setOf_OLAPCube(cube);
		}
		return cube;
	}

	/**
	 * Builds the report tree from its top-level items. createReportObject recurses through nested
	 * items.
	 */
	private ReportDef createReportDef(MIRReport report) {
		ReportDef reportDef = util.getBiFactory().createReportDef();
		util.processNewObject(report, reportDef);

		// now create the report children
		for (Iterator childIt = report.getReportItemIterator(); childIt
				.hasNext();) {
			MIRReportItem childItem = (MIRReportItem) childIt.next();
			// Only group children get setOf_ReportDef. A field child at the top level is created
			// and registered but not attached to the report definition here.
			ReportObject childObject = createReportObject(childItem);
			if (childObject instanceof ReportGroup)
				((ReportGroup) childObject).setOf_ReportDef(reportDef);
		}
		return reportDef;
	}

	private ReportDataSet createReportDataSet(MIRReportDataSet dataSet) {
		ReportDataSet reportDataSet = util.getBiFactory()
				.createReportDataSet();
		util.processNewObject(dataSet, reportDataSet);

		for (Iterator featureIt = dataSet.getFeatureIterator(); featureIt
				.hasNext();) {
			MIRFeature feature = (MIRFeature) featureIt.next();
			ReportDataItem dataItem = util.getBiFactory()
					.createReportDataItem();
			util.processNewObject(feature, dataItem);
			dataItem.setSequence(new Integer(feature.getPosition()));
			dataItem.setOf_ReportDataSet(reportDataSet);
		}

		return reportDataSet;
	}

	/**
	 * Recursively builds the report object tree from a report item. A field item becomes a
	 * ReportField leaf, and every other item becomes a ReportGroup whose child items are processed
	 * the same way.
	 */
	private ReportObject createReportObject(MIRReportItem reportItem) {
		ReportObject object;
		// Field items stop the recursion. Only the group branch walks child items.
		if (reportItem.isInstanceOf((short) 123)) {
			object = util.getBiFactory().createReportField();
			util.processNewObject(reportItem, object);

		} else {
			object = util.getBiFactory().createReportGroup();
			util.processNewObject(reportItem, object);
			for (Iterator childIt = reportItem.getChildReportItemIterator(); childIt
					.hasNext();) {
				MIRReportItem childItem = (MIRReportItem) childIt.next();
				ReportObject childObject = createReportObject(childItem);
				if (childObject instanceof ReportGroup)
					((ReportGroup) childObject).setOf_ReportGroup((ReportGroup) object);
			}
		}
		return object;
	}

	/**
	 * Builds a dimension as an OLAPCollection in three stages: members, then levels, then
	 * hierarchies. The dimension is queued so its source collections and joins can be linked
	 * later.
	 */
	private OLAPCollection createOlapCollection(MIRDimension mirDimension) {
		OLAPCollection collection = util.getBiFactory().createOLAPCollection();
		util.processNewObject(mirDimension, collection);
		// The dimension is queued before its contents are built. Its links are only resolved in
		// processModel after the first pass ends.
		postProcessObjects.add(mirDimension);

		for (Iterator featureIt = mirDimension.getFeatureIterator(); featureIt
				.hasNext();) {
			MIRFeature mirFeature = (MIRFeature) featureIt.next();
			OLAPMember member = util.getBiFactory().createOLAPMember();
			util.processNewObject(mirFeature, member);
			member.setSequence(new Integer(mirFeature.getPosition()));
			MIRType type = mirFeature.getType();
			if (type != null) {
				member.setDataType(type.getDataType());
			}
			member.setOf_OLAPCollection(collection);
		}

		// Levels are built after the members because createOlapLevel looks up each level
		// attribute's dimension attribute, which must already have its OLAPMember.
		for (Iterator levelIt = mirDimension.getLevelIterator(); levelIt
				.hasNext();) {
			MIRLevel mirLevel = (MIRLevel) levelIt.next();
			OLAPLevel level = createOlapLevel(mirLevel);
			level.setOf_OLAPCollection(collection);
		}

		// Hierarchies come last because their members and associations look up the OLAPLevel
		// objects created just above.
		for (Iterator hrIt = mirDimension.getHierarchyIterator(); hrIt
				.hasNext();) {
			MIRHierarchy mirHierarchy = (MIRHierarchy) hrIt.next();
			OLAPHierachy hierarchy = createOlapHierarchy(mirHierarchy);
			hierarchy.setOf_OLAPCollection(collection);
			// A non-null default-of-dimension marks this hierarchy as the default for the
			// collection it belongs to.
			if (mirHierarchy.getDefaultOfDimension() != null) {
				hierarchy.setIsDefaultFor_OLAPCollection(collection);
			}
		}

		return collection;

	}

	/**
	 * Creates a level with one OLAPLevelElement per level attribute, in attribute position order.
	 */
	private OLAPLevel createOlapLevel(MIRLevel mirLevel) {
		OLAPLevel level = util.getBiFactory().createOLAPLevel();
		util.processNewObject(mirLevel, level);

		for (Iterator levelAttrIt = mirLevel.getFeatureIterator(); levelAttrIt
				.hasNext();) {
			MIRLevelAttribute mirLevelAttr = (MIRLevelAttribute) levelAttrIt
					.next();
			OLAPLevelElement levelElement = util.getBiFactory()
					.createOLAPLevelElement();
			util.processNewObject(mirLevelAttr, levelElement);
			levelElement.setSequence(new Integer(mirLevelAttr.getPosition()));
			levelElement.setOf_OLAPLevel(level);

			// The element is linked to the member created for the same dimension attribute in
			// createOlapCollection. A missing dimension attribute leaves it unlinked.
			MIRDimensionAttribute mirDimAttr = mirLevelAttr
					.getDimensionAttribute();
			if (mirDimAttr != null) {
				levelElement.setIsa_OLAPMember((OLAPMember) util
						.getMdsObject(mirDimAttr));
			}
			// An attribute that belongs to the level key also marks the element as the key of its
			// own level.
			if (mirLevelAttr.getLevelKey() != null) {
				levelElement.setIsKey_OLAPLevel(level);
			}
		}
		return level;
	}

	/**
	 * Builds a hierarchy from its level associations. Each association becomes a hierarchy member,
	 * and the one with a non-null top-of-hierarchy also becomes the hierarchy's top.
	 */
	private OLAPHierachy createOlapHierarchy(MIRHierarchy mirHierarchy) {
		OLAPHierachy hierarchy = util.getBiFactory().createOLAPHierachy();
		util.processNewObject(mirHierarchy, hierarchy);

		for (Iterator hrIt = mirHierarchy.getHierarchyLevelAssociationIterator(); hrIt
				.hasNext();) {
			MIRHierarchyLevelAssociation mirAssoc = (MIRHierarchyLevelAssociation) hrIt
					.next();
			OLAPHierarchyMember hierarchyMember = createOlapHierarchyMember(mirAssoc);
			hierarchyMember.setOf_OLAPHierarchy(hierarchy);
			// More than one association can pass this test. Each such member gets the same
			// hierarchy as its top.
			if (mirAssoc.getTopOfHierarchy() != null) {
				hierarchyMember.setIsTopOf_OLAPHierarchy(hierarchy);
			}
		}

		return hierarchy;
	}

	/**
	 * Creates a hierarchy member that points at its OLAPLevel, plus one OLAPHierarchyAssociation
	 * per level association it holds.
	 */
	private OLAPHierarchyMember createOlapHierarchyMember(
			MIRHierarchyLevelAssociation mirAssoc) {
		OLAPHierarchyMember hierarchyMember = util.getBiFactory()
				.createOLAPHierarchyMember();
		util.processNewObject(mirAssoc, hierarchyMember);

		MIRLevel mirLevel = mirAssoc.getLevel();
		if (mirLevel != null)
			hierarchyMember.setIsa_OLAPLevel((OLAPLevel) util
					.getMdsObject(mirLevel));

		for (Iterator levelAssocIt = mirAssoc.getLevelAssociationIterator(); levelAssocIt
				.hasNext();) {
			MIRLevelAssociation mirLevelAssoc = (MIRLevelAssociation) levelAssocIt
					.next();
			OLAPHierarchyAssociation hierarchyAssoc = createOlapHierarchyAssociation(mirLevelAssoc);
			hierarchyAssoc.setOf_HierarchyMember(hierarchyMember);
		}

		return hierarchyMember;
	}

	/**
	 * Creates the association and sets its parent and child levels from the OLAPLevel objects that
	 * were already registered.
	 */
	private OLAPHierarchyAssociation createOlapHierarchyAssociation(
			MIRLevelAssociation mirLevelAssoc) {
		OLAPHierarchyAssociation hierarchyAssoc = util.getBiFactory()
				.createOLAPHierarchyAssociation();
		util.processNewObject(mirLevelAssoc, hierarchyAssoc);

		MIRLevel mirLevel = mirLevelAssoc.getParentLevel();
		if (mirLevel != null)
			hierarchyAssoc.setHasParent_OLAPLevel((OLAPLevel) util
					.getMdsObject(mirLevel));

		mirLevel = mirLevelAssoc.getChildLevel();
		if (mirLevel != null)
			hierarchyAssoc.setHasChild_OLAPLevel((OLAPLevel) util
					.getMdsObject(mirLevel));

		return hierarchyAssoc;
	}

	/**
	 * Sets the MDS base type on a field or definition, then handles the extra data of types that
	 * pass the test on type code 5. Those types can get a DataItemDef chain, a value list or
	 * range, and a default value. The method recurses up derived-from chains.
	 */
	private void processDataType(MIRConcreteType type, DataItemBase toObject) {

		DataTypeConverter.setMdsType(type, toObject);

		/*
		 * create a data item definition for user defined or derived types
		 */
		if (type.isInstanceOf((short) 5)) {
			// A DataItemDef is made for types that are user-defined, have derived types, or are
			// themselves derived from a type that passes the same test.
			if (type.getUserDefined()
					|| type.getDerivedTypeCount() > 0
					|| (((MIRDerivedType) type).getDerivedFromConcreteType() != null
							&& ((MIRDerivedType) type).getDerivedFromConcreteType()
							.isInstanceOf((short) 5))) {

				DataItemBase base = null;

				// For a DataField, the definition is looked up first so a type shared by many
				// fields gets one DataItemDef. When the target is already a DataItemDef, from the
				// recursive call, the target itself takes the role of base.
				if (toObject instanceof DataField) {
					base = (DataItemDef) util.getMdsObject(type);
					if (base == null) {
						base = util.getModelFactory().createDataItemDef();
						util.processNewObject(type, (MainObject) base);
						DataTypeConverter.setMdsType(type, (DataItemDef) base);
					}
					toObject.setBasedOn_DataItemDef((DataItemDef) base);
				} else
					base = toObject;

				// Example: a field of type A, with A derived from B and B derived from C, all
				// passing the type test. The field gets def(A). The recursion then creates def(B)
				// with def(C) as its base, and def(A) gets def(B) as its base.
				MIRConcreteType derivedFromType = ((MIRDerivedType) type)
						.getDerivedFromConcreteType();
				if (derivedFromType != null
						&& derivedFromType
								.isInstanceOf((short) 5)) {

					DataItemDef derivedDataItemDef = (DataItemDef) util
							.getMdsObject(derivedFromType);
					// Both the lookup and the recursion run only for a type that has no definition
					// yet, so a chain shared by several types is built once.
					if (derivedDataItemDef == null) {
						derivedDataItemDef = util.getModelFactory()
								.createDataItemDef();
						util.processNewObject(derivedFromType,
								derivedDataItemDef);
						processDataType(derivedFromType, derivedDataItemDef);
					}
					base.setBasedOn_DataItemDef(derivedDataItemDef);
				}
			}

			// Enumerated values take precedence. A range is only built when the type has no values
			// at all.
			Iterator it = type.getTypeValueIterator();
			if (it.hasNext()) {
				ValueList valueList = util.getModelFactory()
						.createValueList();
				util.processNewObject(type, valueList, false);
				toObject.setValidatedBy_DataValues(valueList);
				while (it.hasNext()) {
					MIRTypeValue value = (MIRTypeValue) it.next();
					ValueRule rule = util.getModelFactory().createValueRule();
					util.processNewObject(value, rule);
					rule.setRuleCode(value.getValue());
					rule.setRuleType(value.getStereotype());
					rule.setSequence(new Integer(value.getPosition()));
					rule.setOf_ValueList(valueList);
				}
			} else if (type.getUpperBound().length() > 0
					|| type.getLowerBound().length() > 0) {
				// For example, lower bound "0" and upper bound "" gives a range with minimum "0"
				// and an empty maximum. Two empty bounds give no validation object at all.
				ValueRange range = util.getModelFactory().createValueRange();
				util.processNewObject(type, range, false);
				range.setMaximumValue(type.getUpperBound());
				range.setMinimumValue(type.getLowerBound());
				toObject.setValidatedBy_DataValues(range);
			}

			// The default value is taken from the type's initial value. createDataCollection then
			// sets the field default again from the feature's own initial value.
			toObject.setDefaultValue(type.getInitialValue());

		}
	}

	/**
	 * Maps a class or view to a DataCollection with one DataField per feature. For classes it then
	 * adds candidate keys and indexes, and queues the other keys for post-processing.
	 */
	private DataCollection createDataCollection(MIRClassifier mirCollection) {
		DataCollection dataCollection = util.getModelFactory()
				.createDataCollection();
		util.processNewObject(mirCollection, dataCollection);
		// For a view, the stored statement is used directly only when it is non-empty and its type
		// is 2 or 0. Otherwise MIRBridgeLib generates a create statement from the view.
		if (mirCollection.isInstanceOf((short) 25)) {
			dataCollection.setIsView(Boolean.TRUE);
			MIRSQLViewEntity view = (MIRSQLViewEntity) mirCollection;
			// statement types 2 and 0 are used as they are, others are recomputed
			if (view.getViewStatement().length() > 0
					&& (view.getViewStatementType() == 2 || view
							.getViewStatementType() == 0)) {
				dataCollection.setViewExpression(view.getViewStatement());
			} else {
				dataCollection.setViewExpression(MIRBridgeLib
						.computeSqlViewCreateStatement(view));
			}
		} else {
			dataCollection.setIsView(Boolean.FALSE);
		}

		// Fields are created before keys and indexes because those look up the DataField of each
		// attribute through util.
		for (Iterator featureIt = mirCollection.getFeatureIterator(); featureIt
				.hasNext();) {
			MIRStructuralFeature mirFeature = (MIRStructuralFeature) featureIt
					.next();

			DataField dataField = util.getModelFactory().createDataField();
			util.processNewObject(mirFeature, dataField);
			dataField.setSequence(new Integer(mirFeature.getPosition()));
			MIRType type = mirFeature.getType();
			if (type != null) {
				processDataType((MIRConcreteType) type, dataField);
			} else {
				// A feature without any type still gets a type code, so no field is left without
				// one.
				dataField.setTypeCode(TypeCodeEnum.get(20));
			}
			dataField.setDefaultValue(mirFeature.getInitialValue());
			dataField.setIsNullable(new Boolean(mirFeature.getOptional()));
			dataField.setOf_DataCollection(dataCollection);
		}
		// Keys and indexes are only read for classes. Views keep just their fields.
		if (mirCollection.isInstanceOf((short) 13)) {
			MIRClass mirClass = (MIRClass) mirCollection;

			// Candidate keys are built right away so that foreign keys, built later, can find them
			// through getMdsObject.
			for (Iterator keyIt = mirClass.getKeyIterator(); keyIt.hasNext();) {
				MIRKey mirKey = (MIRKey) keyIt.next();
				if (mirKey.isInstanceOf((short) 21)) {
					CandidateKey key = createCandidateKey((MIRCandidateKey) mirKey);
					key.setOf_DataCollection(dataCollection);
				} else /* MIRForeignKey */{
					postProcessObjects.add(mirKey);
				}
			}
			for (Iterator indexIt = mirClass.getIndexIterator(); indexIt
					.hasNext();) {
				MIRIndex mirIndex = (MIRIndex) indexIt.next();
				Index index = createIndex(mirIndex);
				index.setOf_DataCollection(dataCollection);
			}
		}

		return dataCollection;
	}

	/**
	 * Adds one KeyComponent per key attribute that has a DataField and skips the others.
	 */
	private void processKeyComponents(MIRKey sourceKey, Key targetKey) {
		int sequence = 0;
		for (Iterator attrIt = sourceKey.getAttributeIterator(); attrIt
				.hasNext();) {
			MIRAttribute mirAttribute = (MIRAttribute) attrIt.next();
			DataField dataField = (DataField) util.getMdsObject(mirAttribute);
			if (dataField != null) {
				KeyComponent component = util.getModelFactory()
						.createKeyComponent();
				util.assignId(component);
				// The sequence counts only the components that were created, starting at 1. For
				// attributes a, b and c where b has no field, a gets 1 and c gets 2.
				component.setSequence(new Integer(++sequence));
				component.setUses_DataField(dataField);
				component.setOf_Key(targetKey);
			}
		}
	}

	/**
	 * Creates the candidate key and its components. The indexed and primary flags are set to TRUE
	 * only when MIR has an index or a primary-of class, and are otherwise not set.
	 */
	private CandidateKey createCandidateKey(MIRCandidateKey mirKey) {
		CandidateKey key = util.getModelFactory().createCandidateKey();
		util.processNewObject(mirKey, key);

		if (mirKey.getIndex() != null)
			key.setIsIndexed(Boolean.TRUE);
		if (mirKey.getPrimaryOfClass() != null)
			key.setIsPrimary(Boolean.TRUE);
		processKeyComponents(mirKey, key);

		return key;
	}

	/**
	 * Runs in the post-processing pass, so the referenced collection and candidate key already
	 * exist. It builds the components, then fills in the field each component refers to.
	 */
	private ForeignKey createForeignKey(MIRForeignKey mirKey) {
		ForeignKey key = util.getModelFactory().createForeignKey();
		util.processNewObject(mirKey, key);

		MIRCandidateKey refKey = mirKey.getCandidateKey();
		// A foreign key with no candidate key gets its referenced class looked up as null.
		MIRClass refClass = refKey != null ? refKey.getAssociatedClass() : null;
		key.setReferences_DataCollection((DataCollection) util
				.getMdsObject(refClass));
		if (mirKey.getIndex() != null)
			key.setIsIndexed(Boolean.TRUE);

		/* find the associated candidate key */
		MIRCandidateKey mirCandidateKey = mirKey.getCandidateKey();
		// The referenced candidate key is set only when the lookup finds one.
		CandidateKey candidateKey = (CandidateKey) util
				.getMdsObject(mirCandidateKey);
		if (candidateKey != null)
			key.setReferences_CandidateKey(candidateKey);

		processKeyComponents(mirKey, key);

		/* set the references_DataField attributes */
		for (Iterator roleNameIt = mirKey.getAssociationRoleNameMapIterator(); roleNameIt
				.hasNext();) {
			// Each role map pairs a referenced (source) attribute with a foreign key (destination)
			// attribute. The component whose field is the destination field, compared by identity,
			// gets the source field as the field it references.
			MIRAssociationRoleNameMap roleMap = (MIRAssociationRoleNameMap) roleNameIt
					.next();
			MIRAttribute mirSource = roleMap.getSourceAttribute();
			MIRAttribute mirDestination = roleMap.getDestinationAttribute();
			DataField source = (DataField) util.getMdsObject(mirSource);
			DataField destinaton = (DataField) util.getMdsObject(mirDestination);
			if (source != null && destinaton != null) {
				for (Iterator compIt = key.getHas_KeyComponent().iterator(); compIt
						.hasNext();) {
					KeyComponent component = (KeyComponent) compIt.next();
					// Components are matched by object identity, so this relies on getMdsObject
					// returning the same DataField instance that processKeyComponents used.
					if (component.getUses_DataField() == destinaton)
						component.setReferences_DataField(source);
				}
			}
		}

		return key;
	}

	/**
	 * Creates an index with one IndexMember per MIR member. A member whose attribute or field is
	 * missing is still created, but without a field.
	 */
	private Index createIndex(MIRIndex mirIndex) {
		Index index = util.getModelFactory().createIndex();
		util.processNewObject(mirIndex, index);
		for (Iterator memberIt = mirIndex.getIndexMemberIterator(); memberIt
				.hasNext();) {
			MIRIndexMember mirMember = (MIRIndexMember) memberIt.next();
			IndexMember indexMember = util.getModelFactory()
					.createIndexMember();
			util.assignId(indexMember);
			// Unlike key components, index members keep their MIR position as the sequence, so
			// gaps are kept.
			indexMember.setSequence(new Integer(mirMember.getPosition()));
			indexMember.setOf_Index(index);
			MIRAttribute attribute = mirMember.getAttribute();
			if (attribute != null) {
				DataField dataField = (DataField) util
						.getMdsObject(attribute);
				if (dataField != null) {
					indexMember.setUses_DataField(dataField);
				}
			}
		}
		return index;
	}

	/**
	 * Returns the message list held in the static Messages.messageArray. It does not depend on any
	 * run having taken place.
	 */
	public ArrayList getMessages() {
		return Messages.messageArray.messages;
	}

	/**
	 * Entry point of the bridge. It reads the options, sets up per-run state and the host system,
	 * picks the subtype mapping, builds the MDS model through processModel, and writes it with
	 * util.save. A write failure is logged and thrown as a MIRException.
	 */
	public void run(MIRModel model, ArrayList options, BridgeMessages msgs,
			Log theLog) throws MIRException {

		this.model = model;

		this.messages = new Messages(msgs, theLog);
		theLog.addMessage(msgs.getMessage(Messages.MSG_START_PROCESSING, model
				.getName(), (byte) 1));

		/* get the options from options */

		String fileName = null;
		boolean splitComments = false;
		// Options not listed here are ignored. Boolean options are true only for the exact text
		// "True", and fileName stays null when no "File" option is given.
		for (int i = 0, n = options.size(); i < n; ++i) {
			OptionInfo info = (OptionInfo) options.get(i);
			String optionName = info.getName();
			String optionValue = info.getValue();
			if (optionName.equals("File"))
				fileName = optionValue;
			else if (optionName.equals(BO_EXPORT_LOGICAL))
				doExportLogicalOnlyObjects = optionValue.equals("True");
			else if (optionName.equals(BO_SPLIT_COMMENTS))
				splitComments = optionValue.equals("True");
			else if (optionName.equals(BO_HOST_SYSTEM_NAME))
				hostSystemName = optionValue;
			else if (optionName.equals(BO_HOST_SYSTEM_LOCATION))
				hostSystemLocation = optionValue;
			else if (optionName.equals(BO_HOST_SYSTEM_ADDRESS))
				hostSystemAddress = optionValue;
		}

		// Both are created after the option loop because ExportUtil needs the file name and the
		// split-comments setting.
		this.postProcessObjects = new ArrayList();
		this.util = new ExportUtil(fileName, splitComments);

		// Host system values that were not supplied fall back to UNKNOWN before the shared
		// HostSystem is built.
		if (hostSystemName == null)
			hostSystemName = UNKNOWN;
		if (hostSystemLocation == null)
			hostSystemLocation = UNKNOWN;
		if (hostSystemAddress == null)
			hostSystemAddress = UNKNOWN;

		// Created before processModel, because the databases and files made there point at it.
		hostSystem = util.getModelFactory().createHostSystem();
		util.assignId(hostSystem);
		hostSystem.setName(hostSystemName);
		hostSystem.setLocation(hostSystemLocation);
		hostSystem.setNetworkNode(hostSystemAddress);

		// The subtype mapping is chosen from the bridge that produced the model: an exact
		// "MIRCobolImport" gives COBOL, a name containing "W3cXml" gives XML, and anything else,
		// or no origin at all, gives RELATIONAL.
		MIRMetadataOrigin origin = model.getMetadataOrigin();
		if (origin != null) {
			if ("MIRCobolImport".equals(origin.getBridgeName()))
				util.setMirToSubTypes(ObjectSubType.COBOL);
			else if (origin.getBridgeName().indexOf("W3cXml") >= 0)
				util.setMirToSubTypes(ObjectSubType.XML);
			else
				util.setMirToSubTypes(ObjectSubType.RELATIONAL);
		} else
			util.setMirToSubTypes(ObjectSubType.RELATIONAL);

		// Without the BI classes, a warning is logged and processModel skips every OLAP and report
		// branch.
		if (!BI_TOOLS_INSTALLED)
			theLog
					.addMessage(msgs.getMessage(
							Messages.WRN_BI_EXTENSIONS_DISABLED, (byte) 1));
		// The whole MDS tree is built in memory first, then written in one step below.
		processModel();
		theLog.addMessage(msgs.getMessage(Messages.MSG_MODEL_PROCESSED,
				fileName, (byte) 1));

		FileOutputStream stream = null;
		try {
			// getName keeps only the last path component. When it differs from fileName, the part
			// before the separator is the directory to create. For "out/dir/model.xml" the length
			// is 17 - 9 - 1 = 7, so the directory is "out/dir".
			String filePath = new File(fileName).getName();
			if (!filePath.equals(fileName)) {
				filePath = fileName.substring(0, fileName.length()
						- filePath.length() - 1);
				File dirPath = new File(filePath);
				dirPath.mkdirs();
			}
			// The stream is opened only after the parent directories have been created.
			stream = new FileOutputStream(fileName);
			util.save(stream);
			stream.close();
		} catch (IOException except) {
			// The write error is both logged and thrown, so the caller sees the failure and the
			// log keeps a record of it.
			Message msg = msgs.getMessage(Messages.ERR_FAILED_TO_WRITE_FILE,
					fileName, except.getMessage(), (byte) 4);
			theLog.addMessage(msg);
			throw new MIRException(msg);
		} finally {
			// On the normal path the stream has already been closed inside the try, so this second
			// close only matters after a failure. Its errors are ignored.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ignored) {
				}
			}
		}

		theLog.addMessage(msgs.getMessage(Messages.MSG_EXPORT_COMPLETED,
				(byte) 1));
	}
}

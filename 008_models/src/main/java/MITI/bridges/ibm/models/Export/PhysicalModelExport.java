/*
 * Converts a MIR model into an EMF-SQL physical model and saves it as an XMI resource at the given
 * path. exportModel resolves the target database and builds the database and its schemas. It then
 * makes fixed passes over each schema's objects: tables and views, aliases, indexes, foreign keys,
 * triggers and procedures, view dependencies, and diagrams. Each exported object is recorded in
 * mappingMIRtoIBM, and later passes find earlier results only through that map, so the pass order
 * must be kept. addToResource finally gathers every reachable uncontained object as a resource
 * root before saving.
 */
package MITI.bridges.ibm.models.Export;

import static MITI.bridges.ibm.models.Export.MIRIbmRationalDataArchitectExport.*;

import MITI.bridges.BridgeMessages;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.ibm.models.common.DBNativeDataType;
import MITI.bridges.ibm.models.common.DatabaseMap;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDatabaseCatalog;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRTrigger;
import MITI.sdk.MIRType;

import com.ibm.datatools.datanotation.DataDiagram;
import com.ibm.datatools.datanotation.DatanotationFactory;
import com.ibm.datatools.datanotation.impl.DatanotationPackageImpl;
import com.ibm.db.models.db2.DB2Alias;
import com.ibm.db.models.db2.DB2ModelFactory;
import com.ibm.db.models.db2.impl.DB2ModelPackageImpl;
import com.ibm.db.models.db2.zSeries.ZSeriesSynonym;
import com.ibm.db.models.oracle.OracleModelFactory;
import com.ibm.db.models.oracle.Synonym;
import com.ibm.db.models.oracle.impl.OracleModelPackageImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.datatools.modelbase.sql.constraints.CheckConstraint;
import org.eclipse.datatools.modelbase.sql.constraints.ForeignKey;
import org.eclipse.datatools.modelbase.sql.constraints.IncrementType;
import org.eclipse.datatools.modelbase.sql.constraints.Index;
import org.eclipse.datatools.modelbase.sql.constraints.IndexMember;
import org.eclipse.datatools.modelbase.sql.constraints.SQLConstraintsFactory;
import org.eclipse.datatools.modelbase.sql.constraints.UniqueConstraint;
import org.eclipse.datatools.modelbase.sql.datatypes.BinaryStringDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.CharacterStringDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.ExactNumericDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.NumericalDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PredefinedDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PrimitiveType;
import org.eclipse.datatools.modelbase.sql.datatypes.SQLDataTypesFactory;
import org.eclipse.datatools.modelbase.sql.expressions.QueryExpressionDefault;
import org.eclipse.datatools.modelbase.sql.expressions.SQLExpressionsFactory;
import org.eclipse.datatools.modelbase.sql.expressions.SearchConditionDefault;
import org.eclipse.datatools.modelbase.sql.routines.Parameter;
import org.eclipse.datatools.modelbase.sql.routines.Procedure;
import org.eclipse.datatools.modelbase.sql.routines.SQLRoutinesFactory;
import org.eclipse.datatools.modelbase.sql.routines.Source;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Dependency;
import org.eclipse.datatools.modelbase.sql.schema.ReferentialActionType;
import org.eclipse.datatools.modelbase.sql.schema.SQLObject;
import org.eclipse.datatools.modelbase.sql.schema.SQLSchemaFactory;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.schema.impl.SQLSchemaPackageImpl;
import org.eclipse.datatools.modelbase.sql.statements.SQLStatementDefault;
import org.eclipse.datatools.modelbase.sql.statements.SQLStatementsFactory;
import org.eclipse.datatools.modelbase.sql.tables.ActionTimeType;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.DerivedTable;
import org.eclipse.datatools.modelbase.sql.tables.PersistentTable;
import org.eclipse.datatools.modelbase.sql.tables.SQLTablesFactory;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.datatools.modelbase.sql.tables.Trigger;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.impl.NotationPackageImpl;

/**
 * This class contains the export "mappings" from MIR to EMF-SQL: it builds the database, its
 * schemas, tables, views, keys, indexes, aliases, triggers, procedures and diagrams, and saves
 * them as a physical data model (.dbm) file.
 */
public class PhysicalModelExport {

	/** Notation units per MIR diagram unit; the import divides diagram coordinates by them. */
	public static int X_FACTOR = 10;
	/**
	 * Same scaling as X_FACTOR, for the vertical axis.
	 */
	public static int Y_FACTOR = 10;

	private BridgeMessages msg;
	private DatabaseMap target;
	/**
	 * Keyed by MIR object, valued by the EMF object made from it, and filled by setCommon. It is a
	 * LinkedHashMap so that exportDiagram walks foreign keys and dependencies in creation order.
	 */
	private Map mappingMIRtoIBM = new LinkedHashMap();
	/**
	 * MIR classes in the order exportTable met them; the index and foreign key passes walk this
	 * list.
	 */
	private List tables = new ArrayList();
	/**
	 * MIR views in export order, for the view dependency pass.
	 */
	private List views = new ArrayList();
	/**
	 * Percentages kept for the diagram coordinate conversions of the current export.
	 */
	private int xScale, yScale;

	public PhysicalModelExport(BridgeMessages msg) {
		this.msg = msg;
	}

	/**
	 * Writes the model to path for the target database option (or the one detected from the
	 * model's database catalog when targetDb is "Auto detect"). Diagram coordinates are scaled by
	 * xScale and yScale percent. Versions before 7.0 name the notation model by its older namespace.
	 */
	public void exportModel(MIRModel model, String path, String targetDb, int xScale, int yScale, int version) throws Exception {
		// Stored before any diagram is built, since toNotationX and toNotationY read these fields.
		this.xScale = xScale;
		this.yScale = yScale;
		msg.log(STS_CREATING_PHYSICAL_MODEL, path, (byte) 1);
		// Registers each EMF package used here (SQL, DB2, Oracle, notation, data notation) so
		// their factories and the XMI save can resolve them. This must run before any create call.
		SQLSchemaPackageImpl.init();
		DB2ModelPackageImpl.init();
		OracleModelPackageImpl.init();
		NotationPackageImpl.init();
		DatanotationPackageImpl.init();

		// Only direct child packages of the model are searched for catalogs.
		List catalogs = new ArrayList();
		for (Iterator it = model.getChildPackageIterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof MIRDatabaseCatalog)
				catalogs.add(o);
		}
		MIRDatabaseCatalog catalog = null;
		if (catalogs.isEmpty()) {
			msg.log(WRN_NO_DATABASES, (byte) 2);
		} else {
			// Only the first catalog is exported; any further ones just raise a warning.
			catalog = (MIRDatabaseCatalog) catalogs.get(0);
			if (catalogs.size() > 1)
				msg.log(WRN_MANY_DATABASES, catalog.getName(), (byte) 2);
		}
		// catalog may be null here; getTargetDatabase then relies on the explicit option alone.
		target = getTargetDatabase(catalog, targetDb, msg);

		Database database = SQLSchemaFactory.eINSTANCE.createDatabase();
		// Without a catalog, the database takes its name and description from the model itself.
		setCommon(database, catalog != null ? (MIRModelObject) catalog : model);
		msg.log(STS_CREATING_DATABASE, database.getName(), (byte) 1);
		database.setVendor(target.vendorName);
		database.setVersion(target.vendorVersion);

		// Each schema with the objects it holds: the catalog's schemas, or else one schema per
		// design package for a model without a database.
		Map schemaObjects = new LinkedHashMap();
		// Every child package of the catalog is cast to a schema.
		if (catalog != null) {
			for (Iterator it = catalog.getChildPackageIterator(); it.hasNext();) {
				MIRDatabaseSchema schemaMIR = (MIRDatabaseSchema) it.next();
				// The schema's objects are copied into a list once, so every later pass walks the
				// same snapshot in the same order.
				schemaObjects.put(createSchema(database, schemaMIR), list(schemaMIR.getModelObjectIterator()));
			}
		} else {
			addDesignPackageSchemas(database, model, schemaObjects);
		}

		// Tables and views are all created first, because each later pass looks its targets up in
		// mappingMIRtoIBM.
		for (Iterator it = schemaObjects.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Schema schema = (Schema) e.getKey();
			msg.log(STS_CREATING_TABLES_VIEWS, schema.getName(), (byte) 1);
			for (Iterator o = ((List) e.getValue()).iterator(); o.hasNext();) {
				Object mirObject = o.next();
				if (mirObject instanceof MIRClass)
					exportTable((MIRClass) mirObject, schema);
				else if (mirObject instanceof MIRSQLViewEntity)
					exportView((MIRSQLViewEntity) mirObject, schema);
			}
		}

		msg.log(STS_CREATING_ALIASES, (byte) 1);
		// Aliases come after all tables and views so that exportAlias can find the aliased object.
		// An alias to an object not yet mapped is skipped.
		for (Iterator it = schemaObjects.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			for (Iterator o = ((List) e.getValue()).iterator(); o.hasNext();) {
				Object mirObject = o.next();
				if (mirObject instanceof MIRSynonym)
					exportAlias((MIRSynonym) mirObject, (Schema) e.getKey());
			}
		}

		msg.log(STS_CREATING_INDICES, (byte) 1);
		// Indexes need the columns that exportTable mapped, so they follow the table pass.
		for (Iterator it = tables.iterator(); it.hasNext();)
			exportIndices((MIRClass) it.next());

		msg.log(STS_CREATING_FOREIGN_KEYS, (byte) 1);
		// Foreign keys run only after every table exists, so a key can reference a unique
		// constraint on a table in any schema.
		for (Iterator it = tables.iterator(); it.hasNext();)
			exportForeignKeys((MIRClass) it.next());

		msg.log(STS_CREATING_OPERATIONS, (byte) 1);
		// Triggers look up their subject table, and procedures need only the schema.
		for (Iterator it = schemaObjects.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			for (Iterator o = ((List) e.getValue()).iterator(); o.hasNext();) {
				Object mirObject = o.next();
				if (mirObject instanceof MIRTrigger)
					exportTrigger((MIRTrigger) mirObject, (Schema) e.getKey());
				else if (mirObject instanceof MIRStoredProcedure)
					exportProcedure((MIRStoredProcedure) mirObject, (Schema) e.getKey());
			}
		}

		msg.log(STS_CREATING_VIEW_DEPENDENCIES, (byte) 1);
		// Dependencies follow all tables and views, so a view can depend on one created later in
		// the walk.
		for (Iterator it = views.iterator(); it.hasNext();)
			exportViewDependencies((MIRSQLViewEntity) it.next());

		// The diagrams of the design package holding a schema's tables go under that schema.
		List packagesDone = new ArrayList();
		for (Iterator it = schemaObjects.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			for (Iterator o = ((List) e.getValue()).iterator(); o.hasNext();) {
				Object mirObject = o.next();
				MIRDesignPackage designPackage = null;
				if (mirObject instanceof MIRClass)
					designPackage = ((MIRClass) mirObject).getDesignPackage();
				else if (mirObject instanceof MIRSQLViewEntity)
					designPackage = ((MIRSQLViewEntity) mirObject).getDesignPackage();
				// packagesDone exports each design package's diagrams once. They go under the
				// schema of the first table or view found in that package.
				if ((null != designPackage) && !packagesDone.contains(designPackage)) {
					packagesDone.add(designPackage);
					for (Iterator d = designPackage.getDiagramIterator(); d.hasNext();)
						exportDiagram((MIRClassDiagram) d.next(), (Schema) e.getKey());
				}
			}
		}

		msg.log(STS_SAVING_PHYSICAL_MODEL, path, (byte) 1);
		// The file URI is made from the absolute path, so relative paths resolve against the
		// working directory.
		Resource resource = (new XMIResourceFactoryImpl()).createResource(URI.createFileURI(new File(path).getAbsolutePath()));
		// Roots must be in the resource before save, or objects outside the database's containment
		// tree would not be written.
		addToResource(resource, database);
		try {
			// The options depend on version; see saveOptions.
			resource.save(saveOptions(version));
		} catch (IOException e) {
			// The error is logged and then rethrown, so the caller still sees the failure.
			msg.log(ERR_COULD_NOT_CREATE_FILE, path, (byte) 3);
			throw e;
		}
	}

	/** Versions before 7.0 name the notation model by its older namespace. */
	public static Map saveOptions(int version) {
		// For example, version 650 gets the extended metadata override and 700 gets an empty map,
		// which keeps every default namespace.
		Map options = new HashMap();
		if (version < 700) {
			// Only NotationPackage has its namespace replaced; super answers for every other
			// package.
			options.put(XMLResource.OPTION_EXTENDED_META_DATA, new BasicExtendedMetaData() {
				public String getNamespace(EPackage ePackage) {
					return ePackage == NotationPackage.eINSTANCE ? com.ibm.xtools.notation.impl.NotationPackageImpl.eNS_URI
							: super.getNamespace(ePackage);
				}
			});
		}
		return options;
	}

	/**
	 * The target database: the option named targetDb, or for "Auto detect" the option that the
	 * catalog's system type maps to. Anything not found falls back to the default database.
	 */
	public static DatabaseMap getTargetDatabase(MIRDatabaseCatalog catalog, String targetDb, BridgeMessages msg) {
		String detected = null;
		if (null != catalog) {
			// The scan does not stop at a match, so when several entries match the catalog's
			// system type the last one wins.
			for (int i = 0; i < DatabaseMap.MIRRDADatabaseMap.length; i++)
				if (DatabaseMap.MIRRDADatabaseMap[i].mirDatabaseName.equals(catalog.getSystemType()))
					detected = DatabaseMap.MIRRDADatabaseMap[i].optionValue;
		}
		String option = targetDb;
		// In auto-detect mode the detected option replaces the argument. With no match, the
		// default is returned at once without the option lookup below.
		if (BO_TD_AUTODETECT.equals(targetDb)) {
			option = detected;
			if (null == option) {
				// With no catalog, an empty system type is logged.
				msg.log(WRN_COULD_NOT_DETECT_DBTYPE, catalog == null ? "" : catalog.getSystemType(),
						DatabaseMap.defaultDatabaseMap.optionValue, (byte) 2);
				return DatabaseMap.defaultDatabaseMap;
			}
		}
		for (int i = 0; i < DatabaseMap.OptionTargetDatabaseMap.length; i++) {
			if (DatabaseMap.OptionTargetDatabaseMap[i].optionValue.equals(option)) {
				// This warns when an explicit option differs from what the catalog suggests, and
				// the explicit one is still used.
				if ((null != detected) && !detected.equals(option))
					msg.log(WRN_EXPLICIT_TARGET_DBTYPE, option, (byte) 2);
				return DatabaseMap.OptionTargetDatabaseMap[i];
			}
		}
		// An option name not in the table also falls back to the default, with the same warning.
		msg.log(WRN_COULD_NOT_DETECT_DBTYPE, option, DatabaseMap.defaultDatabaseMap.optionValue, (byte) 2);
		return DatabaseMap.defaultDatabaseMap;
	}

	/**
	 * EMF-SQL objects are not contained in one another (only columns, constraints and the like
	 * are), so each object reached from the database that has no container becomes a root of the
	 * resource, the database first.
	 */
	private static void addToResource(Resource resource, EObject database) {
		List roots = new ArrayList();
		roots.add(database);
		resource.getContents().add(database);
		// The list grows inside the loop, and the index walk also visits roots added on the way.
		// Roots reached through cross-references of a new root are therefore gathered too.
		for (int i = 0; i < roots.size(); i++) {
			// The root's whole tree is copied first, and only then are cross-references followed.
			List objects = new ArrayList();
			objects.add(roots.get(i));
			for (TreeIterator t = ((EObject) roots.get(i)).eAllContents(); t.hasNext();)
				objects.add(t.next());
			for (Iterator o = objects.iterator(); o.hasNext();) {
				for (Iterator r = ((EObject) o.next()).eCrossReferences().iterator(); r.hasNext();) {
					EObject root = EcoreUtil.getRootContainer((EObject) r.next());
					// A root that already has a resource is skipped, and this includes the
					// database's own tree. Each new root is therefore added only once.
					if (null == root.eResource()) {
						resource.getContents().add(root);
						roots.add(root);
					}
				}
			}
		}
	}

	/**
	 * Drains the iterator into a fresh ArrayList that callers may index, extend or sort.
	 */
	private static List list(Iterator it) {
		List l = new ArrayList();
		while (it.hasNext())
			l.add(it.next());
		return l;
	}

	private Schema createSchema(Database database, MIRModelObject schemaMIR) {
		Schema schema = SQLSchemaFactory.eINSTANCE.createSchema();
		setCommon(schema, schemaMIR);
		msg.log(STS_CREATING_SCHEMA, schema.getName(), (byte) 1);
		database.getSchemas().add(schema);
		mappingMIRtoIBM.put(schemaMIR, schema);
		return schema;
	}

	/**
	 * Depth-first recursion, so each nested design package becomes its own flat schema, placed
	 * right after its parent's in schemaObjects.
	 */
	private void addDesignPackageSchemas(Database database, MIRPackage parent, Map schemaObjects) {
		for (Iterator it = parent.getChildPackageIterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof MIRDesignPackage) {
				MIRDesignPackage designPackage = (MIRDesignPackage) o;
				// A schema's objects are the package's model elements followed by its stored
				// procedures.
				List objects = list(designPackage.getModelElementIterator());
				objects.addAll(list(designPackage.getStoredProcedureIterator()));
				schemaObjects.put(createSchema(database, designPackage), objects);
				addDesignPackageSchemas(database, designPackage, schemaObjects);
			}
		}
	}

	/**
	 * The physical name (or else the name) becomes the name, a differing name the label. An
	 * unnamed object stays unnamed (an empty name would not locate it in the file).
	 */
	private void setCommon(SQLObject objectOut, MIRModelObject objectIn) {
		// An empty name is treated as no name.
		String name = "".equals(objectIn.getName()) ? null : objectIn.getName();
		String physicalName = objectIn.getPhysicalName();
		// For example, name "Customer" with physical name "CUST" gives name CUST and label
		// Customer. An equal or empty physical name gives name Customer only. With no name the
		// physical name is ignored.
		if ((null != name) && (null != physicalName) && (0 < physicalName.length()) && !physicalName.equals(name)) {
			objectOut.setName(physicalName);
			objectOut.setLabel(name);
		} else {
			objectOut.setName(name);
		}
		objectOut.setDescription(objectIn.getDescription());
		// Every exported object passes through here, and this is how later passes find it. A MIR
		// object mapped twice keeps its last EMF object.
		mappingMIRtoIBM.put(objectIn, objectOut);
	}

	/**
	 * The native type of the target for a MIR data type: its mapping name from the target's
	 * datatype table, then the native type from the target's database type table. Unknown types
	 * become the target's type for "undefined" (a CHAR).
	 */
	public PredefinedDataType createDataType(MIRType type) {
		// A null type yields a null data type name, so the lookup below fails and it is logged as
		// unknown.
		String dataType = (null == type) ? null : type.getDataType();
		String mappingName = (null == dataType) ? null : (String) target.datatypeTable.get(dataType);
		if (null == mappingName) {
			msg.log(ERR_UNKNOWN_DATATYPE2, dataType, (byte) 3);
			mappingName = (String) target.datatypeTable.get("undefined");
		}
		// A second lookup turns the mapping name into the target's native type description.
		DBNativeDataType nativeType = (DBNativeDataType) target.databaseTypeTable.get(mappingName);
		if (null == nativeType) {
			msg.log(ERR_UNKNOWN_DATATYPE, dataType, mappingName, (byte) 3);
			mappingName = (String) target.datatypeTable.get("undefined");
			nativeType = (DBNativeDataType) target.databaseTypeTable.get(mappingName);
		}
		// Without a type the length is 0, which lets the static overload use the native default
		// size.
		int length = (null == type) ? 0 : type.getLength();
		// Only concrete types carry a scale; any other type uses 0.
		int scale = (type instanceof MIRConcreteType) ? ((MIRConcreteType) type).getScale() : 0;
		return createDataType(nativeType, mappingName, length, scale);
	}

	/**
	 * A predefined data type named by the native type's first name. Its primitive type is the
	 * native type's one, or else the mapping name without its number (CHARACTER_1 is CHARACTER).
	 * Length, precision and scale are set where the native type allows them; a length of 0 takes
	 * the native type's default size.
	 */
	public static PredefinedDataType createDataType(DBNativeDataType nativeType, String mappingName, int length, int scale) {
		String primitive = nativeType.getPrimitiveType();
		if ((null == primitive) || (0 == primitive.length()))
			primitive = mappingName.replaceFirst("_[0-9]+$", "");
		PrimitiveType pt = PrimitiveType.getByName(primitive);
		// A name unknown to PrimitiveType becomes CHARACTER.
		if (null == pt)
			pt = PrimitiveType.CHARACTER_LITERAL;

		SQLDataTypesFactory f = SQLDataTypesFactory.eINSTANCE;
		PredefinedDataType dt;
		// Each branch takes the values above the previous bound up to its own constant, so the
		// chain depends on the declared order of the PrimitiveType constants. Values past DATALINK
		// become an XML type.
		int v = pt.getValue();
		if (v <= PrimitiveType.NATIONAL_CHARACTER_LARGE_OBJECT)
			dt = f.createCharacterStringDataType();
		else if (v <= PrimitiveType.BINARY_LARGE_OBJECT)
			dt = f.createBinaryStringDataType();
		else if (v <= PrimitiveType.DECIMAL)
			dt = f.createFixedPrecisionDataType();
		else if (v <= PrimitiveType.BIGINT)
			dt = f.createIntegerDataType();
		else if (v <= PrimitiveType.DOUBLE_PRECISION)
			dt = f.createApproximateNumericDataType();
		else if (v == PrimitiveType.BOOLEAN)
			dt = f.createBooleanDataType();
		else if (v == PrimitiveType.DATE)
			dt = f.createDateDataType();
		else if (v <= PrimitiveType.TIMESTAMP)
			dt = f.createTimeDataType();
		else if (v == PrimitiveType.INTERVAL)
			dt = f.createIntervalDataType();
		else if (v == PrimitiveType.DATALINK)
			dt = f.createDataLinkDataType();
		else
			dt = f.createXMLDataType();
		dt.setPrimitiveType(pt);
		// The first native name of the target type is used as the type's name.
		dt.setName((String) nativeType.getNativeName(0));

		// The native type's capability flags are strings, and only "true" enables a setting.
		if ("true".equals(nativeType.getLength())) {
			// For example, a length of 0 with maximum length "254" becomes 254. An empty maximum
			// length leaves 0.
			if ((0 == length) && (0 < nativeType.getMaxLength().length()))
				length = Integer.parseInt(nativeType.getMaxLength());
			if (dt instanceof CharacterStringDataType)
				((CharacterStringDataType) dt).setLength(length);
			else if (dt instanceof BinaryStringDataType)
				((BinaryStringDataType) dt).setLength(length);
		}
		if ("true".equals(nativeType.getPrecision()) && (dt instanceof NumericalDataType))
			((NumericalDataType) dt).setPrecision(length);
		if ("true".equals(nativeType.getScale()) && (dt instanceof ExactNumericDataType))
			((ExactNumericDataType) dt).setScale(scale);
		return dt;
	}

	private Column createColumn(MIRFeature feature, Table table) {
		Column column = SQLTablesFactory.eINSTANCE.createColumn();
		setCommon(column, feature);
		// Each column gets its own data type object, built from the feature's MIR type.
		column.setContainedType(createDataType(feature.getType()));
		table.getColumns().add(column);
		return column;
	}

	private void exportTable(MIRClass mirClass, Schema schema) {
		PersistentTable table = SQLTablesFactory.eINSTANCE.createPersistentTable();
		setCommon(table, mirClass);
		schema.getTables().add(table);
		// The class is recorded for the later index and foreign key passes.
		tables.add(mirClass);

		// Features are taken by position, so column order follows the MIR positions. Only
		// attributes become columns.
		for (Iterator it = mirClass.getFeatureByPosition().iterator(); it.hasNext();) {
			Object feature = it.next();
			if (feature instanceof MIRAttribute) {
				MIRAttribute attribute = (MIRAttribute) feature;
				Column column = createColumn(attribute, table);
				// An optional attribute becomes a nullable column.
				column.setNullable(attribute.getOptional());
				column.setDefaultValue(attribute.getInitialValue());
			}
		}

		// the primary key and the unique keys
		for (Iterator it = mirClass.getKeyIterator(); it.hasNext();) {
			Object key = it.next();
			if (!(key instanceof MIRCandidateKey))
				continue;
			MIRCandidateKey candidateKey = (MIRCandidateKey) key;
			// A key counts as primary if the class names it as its primary candidate key, or if
			// the key names this class as the one it is primary of.
			boolean primary = (candidateKey == mirClass.getPrimaryCandidateKey()) || (candidateKey.getPrimaryOfClass() == mirClass);
			// Candidate keys that are neither primary nor unique produce no constraint.
			if (!primary && !candidateKey.getUniqueKey())
				continue;
			UniqueConstraint uc = primary ? SQLConstraintsFactory.eINSTANCE.createPrimaryKey()
					: SQLConstraintsFactory.eINSTANCE.createUniqueConstraint();
			setCommon(uc, candidateKey);
			for (Iterator a = candidateKey.getAttributeIterator(); a.hasNext();) {
				// Key attributes that are not columns of this table are left out of the
				// constraint.
				Column column = (Column) mappingMIRtoIBM.get(a.next());
				if (null != column)
					uc.getMembers().add(column);
			}
			table.getConstraints().add(uc);
		}

		// check constraints
		for (Iterator it = mirClass.getAssociatedBusinessRuleIterator(); it.hasNext();) {
			MIRBusinessRule rule = (MIRBusinessRule) it.next();
			// Only business rules of type 3 become check constraints, and their value is used as
			// the SQL condition.
			if (3 != rule.getType())
				continue;
			CheckConstraint cc = SQLConstraintsFactory.eINSTANCE.createCheckConstraint();
			setCommon(cc, rule);
			SearchConditionDefault sc = SQLExpressionsFactory.eINSTANCE.createSearchConditionDefault();
			sc.setSQL(rule.getValue());
			cc.setSearchCondition(sc);
			table.getConstraints().add(cc);
		}
	}

	private void exportView(MIRSQLViewEntity view, Schema schema) {
		DerivedTable table;
		// View type 3 gives a materialized query table only for DB2, and type 2 gives a
		// materialized view only for Oracle. Other combinations, such as type 3 on Oracle, give a
		// plain view.
		if ((3 == view.getViewType()) && isDB2())
			table = DB2ModelFactory.eINSTANCE.createDB2MaterializedQueryTable();
		else if ((2 == view.getViewType()) && DatabaseMap.DB_ORACLE.equals(target.vendorName))
			table = OracleModelFactory.eINSTANCE.createMaterializedView();
		else
			table = SQLTablesFactory.eINSTANCE.createViewTable();
		setCommon(table, view);
		QueryExpressionDefault query = SQLExpressionsFactory.eINSTANCE.createQueryExpressionDefault();
		query.setSQL(view.getViewStatement());
		table.setQueryExpression(query);
		schema.getTables().add(table);
		// Recorded for the view dependency pass.
		views.add(view);
		// View columns get a name and a type only; no nullability or default is set.
		for (Iterator it = view.getFeatureByPosition().iterator(); it.hasNext();)
			createColumn((MIRFeature) it.next(), table);
	}

	private boolean isDB2() {
		// Only these two vendor names count; zSeries is handled on its own in exportAlias.
		return DatabaseMap.DB_DB2_UDB.equals(target.vendorName) || DatabaseMap.DB_DB2_UDB_ISERIES.equals(target.vendorName);
	}

	private void exportAlias(MIRSynonym synonym, Schema schema) {
		// The aliased object must already be mapped to a table, view or alias, or no alias is
		// made.
		Object aliased = mappingMIRtoIBM.get(synonym.getModelObject());
		if (!(aliased instanceof Table))
			return;
		Table alias;
		// The alias class follows the target vendor, and each class takes the aliased table
		// through its own setter.
		if (isDB2()) {
			DB2Alias db2Alias = DB2ModelFactory.eINSTANCE.createDB2Alias();
			db2Alias.setAliasedTable((Table) aliased);
			alias = db2Alias;
		} else if (DatabaseMap.DB_DB2_UDB_ZSERIES.equals(target.vendorName)) {
			ZSeriesSynonym zSynonym = DB2ModelFactory.eINSTANCE.createZSeriesSynonym();
			zSynonym.setSynonymedTable((Table) aliased);
			alias = zSynonym;
		} else if (DatabaseMap.DB_ORACLE.equals(target.vendorName)) {
			Synonym oracleSynonym = OracleModelFactory.eINSTANCE.createSynonym();
			oracleSynonym.setTable((Table) aliased);
			alias = oracleSynonym;
		} else {
			// Vendors without an alias class log an error and get no alias.
			msg.log(ERR_COULD_NOT_CREATE_ALIAS, synonym.getName(), (byte) 3);
			return;
		}
		// Mapping the alias here lets a later synonym that points at this one resolve to it.
		setCommon(alias, synonym);
		schema.getTables().add(alias);
	}

	private void exportIndices(MIRClass mirClass) {
		// The table was mapped by exportTable for this class.
		Table table = (Table) mappingMIRtoIBM.get(mirClass);
		for (Iterator it = mirClass.getIndexIterator(); it.hasNext();) {
			MIRIndex mirIndex = (MIRIndex) it.next();
			Index index = SQLConstraintsFactory.eINSTANCE.createIndex();
			setCommon(index, mirIndex);
			index.setClustered(mirIndex.getClustered());
			index.setUnique(mirIndex.getUnique());
			// The index belongs to the table's schema, and setTable links it to its table.
			table.getSchema().getIndices().add(index);
			index.setTable(table);
			for (Iterator m = mirIndex.getIndexMemberByPosition().iterator(); m.hasNext();) {
				MIRIndexMember memberMIR = (MIRIndexMember) m.next();
				Column column = (Column) mappingMIRtoIBM.get(memberMIR.getAttribute());
				// Members whose attribute is not a mapped column are dropped.
				if (null == column)
					continue;
				IndexMember member = SQLConstraintsFactory.eINSTANCE.createIndexMember();
				member.setColumn(column);
				// Sort order 1 is ascending and 2 is descending; any other value leaves the
				// increment type unset.
				if (1 == memberMIR.getSortOrder())
					member.setIncrementType(IncrementType.ASC_LITERAL);
				else if (2 == memberMIR.getSortOrder())
					member.setIncrementType(IncrementType.DESC_LITERAL);
				index.getMembers().add(member);
			}
		}
	}

	/** MIR referential action codes (1 no action ... 5 set default) as EMF-SQL ones; 0 keeps the default. */
	private static ReferentialActionType convertReferentialAction(byte action, ReferentialActionType defaultAction) {
		// For example, code 2 gives CASCADE. Code 0, or any code above 5, returns the foreign
		// key's current value, which the caller passes in.
		switch (action) {
			case 1: return ReferentialActionType.NO_ACTION_LITERAL;
			case 2: return ReferentialActionType.CASCADE_LITERAL;
			case 3: return ReferentialActionType.RESTRICT_LITERAL;
			case 4: return ReferentialActionType.SET_NULL_LITERAL;
			case 5: return ReferentialActionType.SET_DEFAULT_LITERAL;
			default: return defaultAction;
		}
	}

	private void exportForeignKeys(MIRClass mirClass) {
		// The cast holds because this method is called only for classes in tables.
		PersistentTable table = (PersistentTable) mappingMIRtoIBM.get(mirClass);
		for (Iterator it = mirClass.getKeyIterator(); it.hasNext();) {
			Object key = it.next();
			if (!(key instanceof MIRForeignKey))
				continue;
			MIRForeignKey foreignKey = (MIRForeignKey) key;
			MIRCandidateKey candidateKey = foreignKey.getCandidateKey();
			// A referenced key that was exported neither as primary nor as unique has no mapping,
			// so its foreign key is skipped.
			UniqueConstraint uc = (UniqueConstraint) mappingMIRtoIBM.get(candidateKey);
			if (null == uc)
				continue;
			ForeignKey fk = SQLConstraintsFactory.eINSTANCE.createForeignKey();
			setCommon(fk, foreignKey);

			// Each member pairs with the unique constraint's member at the same position: the
			// attribute mapped to it by a role name map, else the one of the same name, else the
			// one at that position.
			List fkAttributes = list(foreignKey.getAttributeIterator());
			List ckAttributes = list(candidateKey.getAttributeIterator());
			// The loop follows the referenced key's attributes, so the member order matches the
			// unique constraint.
			for (int i = 0; i < ckAttributes.size(); i++) {
				MIRAttribute ckAttribute = (MIRAttribute) ckAttributes.get(i);
				MIRAttribute fkAttribute = null;
				// The search does not stop at a match, so the last matching role name map wins.
				for (Iterator m = foreignKey.getAssociationRoleNameMapIterator(); m.hasNext();) {
					MIRAssociationRoleNameMap map = (MIRAssociationRoleNameMap) m.next();
					if (map.getSourceAttribute() == ckAttribute)
						fkAttribute = map.getDestinationAttribute();
				}
				for (int j = 0; (null == fkAttribute) && (j < fkAttributes.size()); j++)
					if (((MIRObject) fkAttributes.get(j)).getName().equals(ckAttribute.getName()))
						fkAttribute = (MIRAttribute) fkAttributes.get(j);
				// For example, key (ID, CODE) with foreign attributes (CUST_ID, CODE) and no maps:
				// ID has no name match and takes CUST_ID by position, and CODE matches by name.
				if ((null == fkAttribute) && (i < fkAttributes.size()))
					fkAttribute = (MIRAttribute) fkAttributes.get(i);
				// An attribute that stays unresolved, or is not a column, adds no member.
				Column column = (Column) mappingMIRtoIBM.get(fkAttribute);
				if (null != column)
					fk.getMembers().add(column);
			}
			fk.setUniqueConstraint(uc);
			table.getConstraints().add(fk);

			MIRAssociationRole childRole = foreignKey.getAssociationRole();
			if (null != childRole) {
				// The foreign key's current action is passed as the fallback for codes outside 1
				// to 5.
				fk.setOnDelete(convertReferentialAction(childRole.getOnDelete(), fk.getOnDelete()));
				fk.setOnUpdate(convertReferentialAction(childRole.getOnUpdate(), fk.getOnUpdate()));
				// The reverse role may be missing, and each detail that needs it is then left out.
				MIRAssociationRole parentRole = MIRBridgeLib.findReverseRole(childRole);
				EAnnotation ea = fk.addEAnnotation("FK_MODELING_RELATIONSHIP");
				if (null != childRole.getName())
					fk.addEAnnotationDetail(ea, "FK_PARENT_ROLE_NAME", childRole.getName());
				if ((null != parentRole) && (null != parentRole.getName()))
					fk.addEAnnotationDetail(ea, "FK_CHILD_ROLE_NAME", parentRole.getName());
				// The aggregation value is stored as its string form.
				fk.addEAnnotationDetail(ea, "FK_IS_IDENTIFYING_RELATIONSHIP", String.valueOf(childRole.getAssociation().getAggregation()));
				if ((null != parentRole) && (null != parentRole.getMultiplicity()))
					fk.addEAnnotationDetail(ea, "FK_PARENT_MULTIPLICITY", parentRole.getMultiplicity());
				if (null != childRole.getMultiplicity())
					fk.addEAnnotationDetail(ea, "FK_CHILD_MULTIPLICITY",
							"0..*".equals(childRole.getMultiplicity()) ? "*" : childRole.getMultiplicity());
			}
		}
	}

	private void exportTrigger(MIRTrigger mirTrigger, Schema schema) {
		Trigger trigger = SQLTablesFactory.eINSTANCE.createTrigger();
		setCommon(trigger, mirTrigger);
		schema.getTriggers().add(trigger);
		// A trigger whose classifier was not exported gets a null subject table.
		trigger.setSubjectTable((Table) mappingMIRtoIBM.get(mirTrigger.getClassifier()));
		// Trigger type 1 is AFTER, 2 is INSTEAD OF, and any other value is BEFORE.
		if (1 == mirTrigger.getTriggerType())
			trigger.setActionTime(ActionTimeType.AFTER_LITERAL);
		else if (2 == mirTrigger.getTriggerType())
			trigger.setActionTime(ActionTimeType.INSTEADOF_LITERAL);
		else
			trigger.setActionTime(ActionTimeType.BEFORE_LITERAL);
		trigger.setUpdateType(mirTrigger.getFireOnUpdate());
		trigger.setInsertType(mirTrigger.getFireOnInsert());
		trigger.setDeleteType(mirTrigger.getFireOnDelete());
		// The import ends each action statement with a new line; one is dropped here so that the
		// text does not grow on each round trip.
		String semantics = (null == mirTrigger.getSemantics()) ? "" : mirTrigger.getSemantics();
		SQLStatementDefault statement = SQLStatementsFactory.eINSTANCE.createSQLStatementDefault();
		// Only one trailing new line is removed: "X;\n" becomes "X;", and "X;\n\n" keeps one.
		statement.setSQL(semantics.endsWith("\n") ? semantics.substring(0, semantics.length() - 1) : semantics);
		trigger.getActionStatement().add(statement);
	}

	private void exportProcedure(MIRStoredProcedure storedProcedure, Schema schema) {
		Procedure procedure = SQLRoutinesFactory.eINSTANCE.createProcedure();
		setCommon(procedure, storedProcedure);
		Source source = SQLRoutinesFactory.eINSTANCE.createSource();
		source.setBody(storedProcedure.getSemantics());
		procedure.setSource(source);
		List arguments = list(storedProcedure.getArgumentIterator());
		// Arguments are sorted by ascending position, so positions 2, 0, 1 produce parameters in
		// the order 0, 1, 2.
		arguments.sort((a, b) -> ((MIRArgument) a).getPosition() - ((MIRArgument) b).getPosition());
		for (Iterator it = arguments.iterator(); it.hasNext();) {
			MIRArgument argument = (MIRArgument) it.next();
			Parameter parameter = SQLRoutinesFactory.eINSTANCE.createParameter();
			setCommon(parameter, argument);
			// Parameter types use the same mapping as columns, including the "undefined" fallback.
			parameter.setContainedType(createDataType(argument.getType()));
			procedure.getParameters().add(parameter);
		}
		schema.getRoutines().add(procedure);
	}

	private void exportViewDependencies(MIRSQLViewEntity view) {
		// The view was mapped by exportView.
		DerivedTable table = (DerivedTable) mappingMIRtoIBM.get(view);
		// Only associations that end at this view are used, each giving a dependency on its
		// source.
		for (Iterator it = view.getDestinationOfSQLViewAssociationIterator(); it.hasNext();) {
			MIRSQLViewAssociation association = (MIRSQLViewAssociation) it.next();
			Object source = mappingMIRtoIBM.get(association.getSourceClassifier());
			// Sources that were not exported as a table, view or alias are skipped.
			if (!(source instanceof Table))
				continue;
			Dependency dependency = SQLSchemaFactory.eINSTANCE.createDependency();
			setCommon(dependency, association);
			dependency.setTargetEnd((Table) source);
			table.getDependencies().add(dependency);
		}
	}

	private int toNotationX(int x) {
		// Multiplying before dividing keeps small scales exact: x 3 at 50 percent gives
		// 3*10*50/100 = 15, whereas 50/100 first would give 0.
		return x * X_FACTOR * xScale / 100;
	}

	private int toNotationY(int y) {
		return y * Y_FACTOR * yScale / 100;
	}

	/**
	 * A data diagram under the schema's "diagram" annotation: a node per table or view projection
	 * (its bounds from the projection centre and size; no size means auto-size) and an edge per
	 * foreign key or view dependency whose two ends are on the diagram.
	 */
	private void exportDiagram(MIRClassDiagram diagram, Schema schema) {
		msg.log(STS_CREATING_DIAGRAM_IN_SCHEMA, diagram.getName(), schema.getName(), (byte) 1);
		DataDiagram dataDiagram = DatanotationFactory.eINSTANCE.createDataDiagram();
		dataDiagram.setName(diagram.getName());
		dataDiagram.setType("Physical");
		// An existing "diagram" annotation is reused, so several diagrams of one schema share it.
		EAnnotation ea = schema.getEAnnotation("diagram");
		if (null == ea)
			ea = schema.addEAnnotation("diagram");
		ea.getContents().add(dataDiagram);

		NotationFactory nf = NotationFactory.eINSTANCE;
		// Nodes are keyed by EMF table. A table projected twice keeps its last node here, though
		// both nodes are on the diagram.
		Map nodes = new HashMap();
		// Notation-scale centres for each node, handed to addEdge.
		Map centres = new HashMap();
		boolean layout = false;
		for (Iterator it = diagram.getPresentationElementIterator(); it.hasNext();) {
			Object o = it.next();
			if (!(o instanceof MIRProjection))
				continue;
			MIRProjection projection = (MIRProjection) o;
			Object table = mappingMIRtoIBM.get(projection.getSubjectModelObject());
			if (!(table instanceof Table))
				continue;
			Node node = nf.createNode();
			node.setType(table instanceof DerivedTable ? "View" : "Table");
			node.setElement((Table) table);
			Bounds bounds = nf.createBounds();
			// The projection's x and y are centres. Centre 100 with width 40 at 100 percent gives
			// x (100-20)*10 = 800.
			bounds.setX(toNotationX(projection.getX() - projection.getWidth() / 2));
			bounds.setY(toNotationY(projection.getY() - projection.getHeight() / 2));
			// A width or height of 0 or less is written as -1.
			bounds.setWidth(0 < projection.getWidth() ? toNotationX(projection.getWidth()) : -1);
			bounds.setHeight(0 < projection.getHeight() ? toNotationY(projection.getHeight()) : -1);
			node.setLayoutConstraint(bounds);
			dataDiagram.getPersistedChildren().add(node);
			nodes.put(table, node);
			centres.put(node, new int[] {toNotationX(projection.getX()), toNotationY(projection.getY())});
			// The layout is marked present once any projection lies away from the origin.
			layout |= (0 != projection.getX()) || (0 != projection.getY());
		}
		// The warning is raised only if the diagram has nodes and all of them are at (0, 0).
		if (!layout && !nodes.isEmpty())
			msg.log(WRN_DIAGRAM_NO_LAYOUT, (byte) 2);

		// Every mapped object is walked, in creation order, to find the foreign keys and
		// dependencies.
		for (Iterator it = mappingMIRtoIBM.values().iterator(); it.hasNext();) {
			Object o = it.next();
			Node source = null, target = null;
			if (o instanceof ForeignKey) {
				// A foreign key runs from its own table's node to the node of the table that owns
				// its unique constraint.
				source = (Node) nodes.get(((ForeignKey) o).getBaseTable());
				UniqueConstraint uc = ((ForeignKey) o).getUniqueConstraint();
				target = (Node) nodes.get(null == uc ? null : uc.getBaseTable());
			} else if (o instanceof Dependency) {
				// A dependency is contained by its view, so the container is the source end and
				// the target end is the other.
				source = (Node) nodes.get(((Dependency) o).eContainer());
				target = (Node) nodes.get(((Dependency) o).getTargetEnd());
			}
			// Objects that are neither kind reach this call with both ends null.
			LogicalModelExport.addEdge(dataDiagram, (SQLObject) o, o instanceof ForeignKey ? "Relationship" : "Dependency", source, target, centres);
		}
	}
}

/*
 * Converts an EMF-SQL database model, loaded from an XMI ".dbm" file, into a physical MIR model.
 * importPhysicalModel loads the file, creates the MIRModel and hands the first root Database to
 * importDatabase. importDatabase runs fixed passes: schemas with their tables, views, columns and
 * keys, then aliases, indexes, foreign keys, triggers, stored procedures, view dependencies and
 * finally diagrams. The passes share mappingIBMtoMIR, which maps each source object, and later
 * each diagram node, to the MIR object made for it. A pass only finds what earlier passes recorded
 * there, so the pass order matters. importSystemType picks the vendor's native type table before
 * any data type is converted, and setCommon stamps names, descriptions and user-defined properties
 * on every created object.
 */
package MITI.bridges.ibm.models.Import;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRBridgeLib.Point2D;
import MITI.bridges.ibm.models.Export.PhysicalModelExport;
import MITI.bridges.ibm.models.common.DataTypeImportMapping;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDatabaseCatalog;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRTrigger;
import MITI.sdk.MIRType;

import com.ibm.datatools.datanotation.DataDiagram;
import com.ibm.datatools.datanotation.impl.DatanotationPackageImpl;
import com.ibm.db.models.db2.DB2Alias;
import com.ibm.db.models.db2.DB2MaterializedQueryTable;
import com.ibm.db.models.db2.impl.DB2ModelPackageImpl;
import com.ibm.db.models.db2.zSeries.ZSeriesSynonym;
import com.ibm.db.models.oracle.MaterializedView;
import com.ibm.db.models.oracle.Synonym;
import com.ibm.db.models.oracle.impl.OracleModelPackageImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.FillStyle;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.LineStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.ShapeStyle;
import org.eclipse.gmf.runtime.notation.Style;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;
import org.eclipse.gmf.runtime.notation.impl.NotationPackageImpl;
import org.eclipse.datatools.modelbase.sql.constraints.CheckConstraint;
import org.eclipse.datatools.modelbase.sql.constraints.Constraint;
import org.eclipse.datatools.modelbase.sql.constraints.ForeignKey;
import org.eclipse.datatools.modelbase.sql.constraints.IncrementType;
import org.eclipse.datatools.modelbase.sql.constraints.Index;
import org.eclipse.datatools.modelbase.sql.constraints.IndexMember;
import org.eclipse.datatools.modelbase.sql.constraints.PrimaryKey;
import org.eclipse.datatools.modelbase.sql.constraints.ReferenceConstraint;
import org.eclipse.datatools.modelbase.sql.constraints.UniqueConstraint;
import org.eclipse.datatools.modelbase.sql.datatypes.BinaryStringDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.CharacterStringDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.DataType;
import org.eclipse.datatools.modelbase.sql.datatypes.DistinctUserDefinedType;
import org.eclipse.datatools.modelbase.sql.datatypes.Domain;
import org.eclipse.datatools.modelbase.sql.datatypes.ExactNumericDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.IntervalDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.NumericalDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PredefinedDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PrimitiveType;
import org.eclipse.datatools.modelbase.sql.expressions.SearchCondition;
import org.eclipse.datatools.modelbase.sql.routines.Function;
import org.eclipse.datatools.modelbase.sql.routines.Parameter;
import org.eclipse.datatools.modelbase.sql.routines.Procedure;
import org.eclipse.datatools.modelbase.sql.routines.Routine;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Dependency;
import org.eclipse.datatools.modelbase.sql.schema.ReferentialActionType;
import org.eclipse.datatools.modelbase.sql.schema.SQLObject;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.schema.impl.SQLSchemaPackageImpl;
import org.eclipse.datatools.modelbase.sql.statements.SQLStatementDefault;
import org.eclipse.datatools.modelbase.sql.tables.ActionTimeType;
import org.eclipse.datatools.modelbase.sql.tables.BaseTable;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.DerivedTable;
import org.eclipse.datatools.modelbase.sql.tables.PersistentTable;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.datatools.modelbase.sql.tables.Trigger;
import org.eclipse.datatools.modelbase.sql.tables.ViewTable;

/**
 * This class contains the import "mappings" from EMF-SQL to MIR
 * 
 *
 */
public class PhysicalModelImport {

	/**
	 * Table from native type names to MIR data type names for the current vendor. It stays null
	 * until importSystemType assigns it, and importDataType reads it for every predefined type, so
	 * no column or parameter type can be imported before the system type.
	 */
	public Hashtable dataTypeMapping = null;
	/**
	 * Receives every status, warning and error message; in this class the byte passed with STS_
	 * messages is 1, with WRN_ messages 2 and with ERR_ messages 3.
	 */
	private BridgeMessages msg;
	/**
	 * Target model, created by importPhysicalModel before importDatabase runs. setCommon (through
	 * importUDPs), getBaseType and importDataType all add to it, so none of them may run before a
	 * model exists.
	 */
	private MIRModel model;
	/**
	 * Central lookup from source objects to the MIR objects made from them: schemas, tables,
	 * views, table columns, unique and check constraints, foreign keys, aliases and dependencies,
	 * plus notation nodes mapped to projections or notes during diagram import. View columns are
	 * not recorded. Later passes resolve references only through this table, so an object missing
	 * here is skipped or reported instead of linked.
	 */
	private Hashtable mappingIBMtoMIR;
	/**
	 * Links each source schema to the MIRDesignPackage created for it, so stored procedures and
	 * diagrams can be placed into the package of their schema.
	 */
	private Hashtable mappingSchemaToDesignPackage;
	/**
	 * Cache of base types by name, filled by getBaseType so that each name yields one MIRBaseType,
	 * added to the model once.
	 */
	private Hashtable baseTypes;
	/**
	 * Views in import order, filled by importView and walked by importViewDependencies once every
	 * table and view has been mapped.
	 */
	private Vector views;
	/**
	 * Reverse lookup: each MIR object passed through setCommon, keyed to its source object.
	 * importViewDependencies uses it to get from a view entity back to its DerivedTable.
	 */
	private Hashtable sourceObjects = new Hashtable();
	private short operationCount;
	/**
	 * Format version passed to importPhysicalModel; values below 700 select the older notation
	 * package and the separate PhysicalDiagramImport_v6 diagram importer.
	 */
	private int versionNumber;
	/**
	 * Created in importDatabase only for versions below 700, after all model objects are mapped,
	 * because it receives the shared mapping table.
	 */
	private PhysicalDiagramImport_v6 physicalDiagramImport_v6 = null;

	/**
	 * Conversion class constructor
	 * @param msg this parameter is used for logging purposes
	 */
	public PhysicalModelImport(BridgeMessages msg) {
		// Only prepares empty shared tables. The model and the vendor type table are set later by
		// importPhysicalModel and importSystemType, so a new instance cannot import single objects
		// on its own.
		this.msg = msg;
		mappingIBMtoMIR = new Hashtable();
		mappingSchemaToDesignPackage = new Hashtable();
		baseTypes = new Hashtable(); // used for performance
		views = new Vector(); // list of views (required for additional
								// processing)
		operationCount = -1;
	}

	/**
	 * Builds a label for log messages. Columns and indexes are prefixed with their table's name:
	 * column ID of table ORDERS gives "ORDERS:ID". Any other object gives its plain name.
	 */
	public String getDisplayName(SQLObject objectIn) {
		String ret = "";
		if (objectIn instanceof Column) {
			Column column = (Column) objectIn;
			ret = column.getTable().getName() + ":" + column.getName();
		} else if (objectIn instanceof Index) {
			Index index = (Index) objectIn;
			ret = index.getTable().getName() + ":" + index.getName();
		} else {
			ret = objectIn.getName();
		}
		return ret;
	}

	/**
	 * Copies name, physical name and description, and records the pair for reverse lookup. Without
	 * a label, the source name fills both name fields. With a label, the label becomes the name
	 * and the source name the physical name, unless that name is null or empty; then the
	 * upper-cased label is used, so label "Order Item" with an empty name gives physical name
	 * "ORDER ITEM". Every created object passes through here, which is also where its user-defined
	 * properties are attached.
	 */
	public void setCommon(MIRModelObject objectOut, SQLObject objectIn) {
		if ((null == objectIn.getLabel()) || (0 == objectIn.getLabel().length())) {
			objectOut.setName(objectIn.getName());
			objectOut.setPhysicalName(objectIn.getName()); // this is the only
															// attribute
															// available for the
															// table name in the
															// physical model
		} else {
			objectOut.setName(objectIn.getLabel());
			if (objectIn.getName() != null) {	
				if (objectIn.getName().equals("")) {
				objectOut.setPhysicalName(objectIn.getLabel().toUpperCase());
				}
				else objectOut.setPhysicalName(objectIn.getName());
			}
			else {
				objectOut.setPhysicalName(objectIn.getLabel().toUpperCase());
			}
		}
		objectOut.setDescription(objectIn.getDescription());

		// Recorded for every object, not only views; importViewDependencies is the reader that
		// relies on it.
		sourceObjects.put(objectOut, objectIn);

		// Uses the instance model, so model must already be set whenever setCommon runs.
		importUDPs(objectOut, objectIn, model);		
	}
	
	/**
	 * Reads the "UDP" annotation of the source object and turns each detail entry into a property
	 * value on the MIR object. The property type is fetched by the entry's key for the object's
	 * element type, in the "USER" group with a VARCHAR value type, and the entry's value is stored
	 * as text. Objects without the annotation get no properties.
	 */
	public static void importUDPs(MIRModelObject objectOut, SQLObject objectIn, MIRModel model) {
		
		EAnnotation eAnnotation = objectIn.getEAnnotation("UDP");
		
		if(eAnnotation != null) {
			for (Iterator i = eAnnotation.getDetails().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				String key = (String) entry.getKey();
				String val = (String) entry.getValue();

				MIRBridgeLib.setPropertyValue(
						MIRBridgeLib.fetchPropertyType(model, objectOut.getElementType(), key, (byte) 0,
								"USER",
								"", // DWA doesn't have a category method for
								// UDPs
								"SQL_VARCHAR", // value type
								true),
						val, objectOut);
			}
		}
	}

	/**
	 * Returns the one cached base type for a logical type name, creating it on first request. Its
	 * MIR data type and physical name come from MIRBaseTypeList.getDataTypeName, and the new type
	 * is added to the model once. Asking twice for "undefined" returns the same object, so every
	 * unresolved column and parameter shares one fallback type.
	 */
	public MIRBaseType getBaseType(String strTypeIn) {
		MIRBaseType bt = (MIRBaseType) baseTypes.get(strTypeIn);
		if (null == bt) {
			bt = new MIRBaseType();
			bt.setName(strTypeIn);
			bt.setDataType(MIRBaseTypeList.getDataTypeName(strTypeIn));
			bt.setPhysicalName(MIRBaseTypeList.getDataTypeName(strTypeIn));
			model.addType(bt);
			baseTypes.put(strTypeIn, bt);
		}
		return bt;
	}

	/**
	 * MIR data types and their mapping to EMF-SQL primitive data types
	 */
	protected static Hashtable primitiveDataTypeMapping = new Hashtable();
	static {
		// Fallback keyed by the PrimitiveType enum value, used by importDataType only when the
		// vendor table has no entry for the native type name. Key 21 has no entry, so an interval
		// type missing from the vendor table falls through to the VARCHAR default.
		primitiveDataTypeMapping.put(new Integer(0), "SQL_CHAR");
		primitiveDataTypeMapping.put(new Integer(1), "SQL_VARCHAR");
		primitiveDataTypeMapping.put(new Integer(2), "SQL_LONGVARCHAR");
		primitiveDataTypeMapping.put(new Integer(3), "SQL_NCHAR");
		primitiveDataTypeMapping.put(new Integer(4), "SQL_NVARCHAR");
		primitiveDataTypeMapping.put(new Integer(5), "SQL_NLONGVARCHAR");
		primitiveDataTypeMapping.put(new Integer(6), "SQL_BINARY");
		primitiveDataTypeMapping.put(new Integer(7), "SQL_VARBINARY");
		primitiveDataTypeMapping.put(new Integer(8), "SQL_LONGVARBINARY");
		primitiveDataTypeMapping.put(new Integer(9), "SQL_NUMERIC");
		primitiveDataTypeMapping.put(new Integer(10), "SQL_DECIMAL");
		primitiveDataTypeMapping.put(new Integer(11), "SQL_SMALLINT");
		primitiveDataTypeMapping.put(new Integer(12), "SQL_INTEGER");
		primitiveDataTypeMapping.put(new Integer(13), "SQL_BIGINT");
		primitiveDataTypeMapping.put(new Integer(14), "SQL_FLOAT");
		primitiveDataTypeMapping.put(new Integer(15), "SQL_REAL");
		primitiveDataTypeMapping.put(new Integer(16), "SQL_DOUBLE");
		primitiveDataTypeMapping.put(new Integer(17), "SQL_BOOLEAN");
		primitiveDataTypeMapping.put(new Integer(18), "SQL_DATE");
		primitiveDataTypeMapping.put(new Integer(19), "SQL_TIME");
		primitiveDataTypeMapping.put(new Integer(20), "SQL_TIMESTAMP");
		primitiveDataTypeMapping.put(new Integer(22), "SQL_DATALINK");
		primitiveDataTypeMapping.put(new Integer(23), "SQL_NCLOB");
	}

	/**
	 * main method which imports data type information from DWA to MIR a new
	 * MIRDerivedType is added to the model
	 * 
	 * @param dt
	 * @return MIRDerivedType
	 */
	private MIRDerivedType importDataType(DataType dt) {
		// Each call builds a new MIRDerivedType, so two columns of the same native type get
		// separate derived types in the model. Null input yields null, and callers then substitute
		// the shared "undefined" base type.
		if (null == dt)
			return null;
		MIRDerivedType mDataType = null;

		// a database type is either a predefined type
		// or a distinct user defined type
		if (dt instanceof PredefinedDataType) {
			PredefinedDataType pdt = (PredefinedDataType) dt;
			// A predefined type can be one of the primitve type that follow
			// remind: this import doesn't handle structured data types like
			// ARRAY types
			// -> ignore this for now
			PrimitiveType pt = pdt.getPrimitiveType();
			// parsing of string representations of data types
			// doesn't need to happen since we are not dealing with string
			// representations but with primitive data type enums
			String strInMap = (String) dataTypeMapping.get(dt.getName());
			// The vendor table is looked up by the native type name, e.g. "DECIMAL"; a hit gives
			// the MIR data type name directly and skips the primitive fallback.
			String strDataType = strInMap;
			if (21 == pt.getValue()) { // interval
				if (dt instanceof IntervalDataType) {
					IntervalDataType idt = (IntervalDataType) dt;
					idt.getLeadingQualifier();
					idt.getTrailingQualifier();
					idt.getLeadingFieldPrecision();
					idt.getTrailingFieldPrecision();
					idt.getFractionalSecondsPrecision();
				}
			}
			// Without a vendor entry the primitive enum value is tried next. If that also fails,
			// the primitive is reported and SQL_VARCHAR is used. Either way ERR_NO_MAP_TYPE then
			// reports which MIR type was chosen for the native name.
			if (null == strInMap) {
				strDataType = (String) primitiveDataTypeMapping.get(new Integer(pt.getValue()));
				if (null == strDataType) {
					this.msg.log(MIRIbmRationalDataArchitectImport.ERR_NO_MAP_PRIMITIVE_TYPE, pt.getName(), (byte) 3);
					strDataType = "SQL_VARCHAR"; // continue with VARCHAR as a
													// default
				}
				this.msg.log(MIRIbmRationalDataArchitectImport.ERR_NO_MAP_TYPE,
						dt.getName(), MIRBaseTypeList.getDataTypeDisplayName(strDataType), (byte) 3);
			}

			mDataType = new MIRDerivedType();
			mDataType.setNativeDataType(dt.getName());
			mDataType.setDataType(strDataType);
			// Length comes from the string length for binary and character types and from the
			// precision for numeric types. Scale comes only from exact numeric types. Other kinds,
			// such as dates, keep 0 for both.
			int intlength = 0;
			int intscale = 0;
			if (dt instanceof BinaryStringDataType) {
				BinaryStringDataType bst = (BinaryStringDataType) dt;
				intlength = bst.getLength();
			} else if (dt instanceof CharacterStringDataType) {
				CharacterStringDataType cst = (CharacterStringDataType) dt;
				intlength = cst.getLength();
			} else if (dt instanceof NumericalDataType) {
				NumericalDataType ndt = (NumericalDataType) dt;
				intlength = ndt.getPrecision();
				if (dt instanceof ExactNumericDataType) {
					ExactNumericDataType ent = (ExactNumericDataType) dt;
					intscale = ent.getScale();
				}
			}
			mDataType.setLength(intlength);
			mDataType.setScale(intscale);
			// The suffix is built only when length is positive, and scale is only appended then
			// too. DECIMAL with precision 10 and scale 2 gives "_10_2", so the name
			// "decimal_10_2". A scale of 2 with length 0 would give no suffix at all.
			String strPostfix = new String("");
			if (intlength > 0) {
				strPostfix = strPostfix + "_" + intlength;
				if (intscale > 0)
					strPostfix = strPostfix + "_" + intscale;
			}

			// name the mDataType just like the original dt, but append the length and scale info, if the dt has a length
			mDataType.setName(dt.getName().toLowerCase() + strPostfix);
			// The physical name uses the MIR data type instead of the native name:
			// "SQL_DECIMAL_10_2" when the primitive fallback chose SQL_DECIMAL for the example
			// above.
			mDataType.setPhysicalName(mDataType.getDataType() + strPostfix);

			// Links the derived type to the shared base type of its logical name, which
			// getBaseType creates on first use.
			mDataType.addDerivedFromConcreteType(getBaseType(MIRBaseTypeList.getLogicalName(mDataType.getDataType())));
			model.addType(mDataType);
		} else if (dt instanceof DistinctUserDefinedType) // represents all user defined types
		{
			// A user-defined type is imported through its predefined representation by a recursive
			// call, so it takes that type's data type, name, length and scale, and is then flagged
			// as user defined. A domain also passes its default value on as initial value. Without
			// a representation, or when its import fails, the result stays null and a message is
			// logged.
			DistinctUserDefinedType dudt = (DistinctUserDefinedType) dt;
			PredefinedDataType pdt = dudt.getPredefinedRepresentation();
			if (null != pdt) {
				mDataType = this.importDataType(pdt);
				if (null != mDataType) {
					mDataType.setUserDataType(true);
					mDataType.setUserDefined(true);
					if (dt instanceof Domain) {
						Domain domt = (Domain) dt;
						mDataType.setInitialValue(domt.getDefaultValue());
					}
				} else {
					this.msg.log(MIRIbmRationalDataArchitectImport.ERR_DISTINCTTYPE_NO_DATATYPE, dt.getName(), (byte) 3);
				}

			} else {
				this.msg.log(MIRIbmRationalDataArchitectImport.ERR_DISTINCTTYPE_NO_REPRESENTATION, dt.getName(), (byte) 3);
			}
		} else {
			// Any other data type kind is logged with its class name and yields null.
			this.msg.log(MIRIbmRationalDataArchitectImport.ERR_UNSUPPORTED_DATATYPE, dt.getClass().getName(), dt.getName(), (byte) 3);
		}
		return mDataType;
	}

	/**
	 * imports information about the data type of a column; falls back to
	 * the "undefined" base type and logs a message if no type can be created
	 * 
	 * @param objectIn
	 * @return MIRType
	 * @throws Exception
	 */
	private MIRType importColumnDataType(Column objectIn) throws Exception {
		// A missing type is logged as a warning and a failed conversion as an error. Both end with
		// the shared "undefined" base type, so callers can add the result as a feature type
		// without a null check.
		MIRType mirTypeRet = null;
		DataType dt = objectIn.getDataType();
		if (null != dt) {
			mirTypeRet = this.importDataType(dt);

			if (null == mirTypeRet) {
				msg.log(MIRIbmRationalDataArchitectImport.ERR_COULD_NOT_CREATE_COLUMN_DATATYPE, getDisplayName(objectIn), (byte) 3);
				mirTypeRet = getBaseType("undefined");
			}
		} else {
			msg.log(MIRIbmRationalDataArchitectImport.WRN_COLUMN_NO_DATATYPE, getDisplayName(objectIn), (byte) 2);
			mirTypeRet = getBaseType("undefined");
		}
		return mirTypeRet;
	}

	/**
	 * Attaches the column's type to the feature; used for table attributes and view attributes
	 * alike.
	 */
	private void importFeatureDataType(Column objectIn, MIRFeature mFeature) throws Exception {
		mFeature.addType(this.importColumnDataType(objectIn));
	}

	
	//////////////////
	/**
	 * imports various elements to a MIR model objects
	 *  this is the main import function that
	 *  "iterates" over a pdm file
	 * 
	 * @param databaseIn
	 * @throws MIRException
	 * @throws Exception
	 */
	private void importDatabase(Database databaseIn) throws MIRException, Exception {
		// The database becomes a MIRDatabaseCatalog child of the model. Each schema becomes both a
		// MIRDatabaseSchema under the catalog and a MIRDesignPackage under the model, and both are
		// kept in maps keyed by the source schema.
		MIRDatabaseCatalog db = new MIRDatabaseCatalog();
		setCommon(db, databaseIn);

		msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_DATABASE, db.getName(), (byte) 1);

		// The vendor is upper-cased before importSystemType, whose checks look for upper-case
		// words such as "ORACLE". This call must come before the schema pass, since it sets
		// dataTypeMapping, which every column type conversion reads.
		String strVendor = databaseIn.getVendor().toUpperCase();
		String strVersion = databaseIn.getVersion();
		db.setNativeVersion(strVersion);
		String strSystemType = this.importSystemType(strVendor, strVersion);
		db.setSystemType(strSystemType);

		this.model.addChildPackage(db);

		// ****************
		// handle schemas
		// ****************
		Iterator schemaIter = databaseIn.getSchemas().iterator();
		while (schemaIter.hasNext()) {
			Schema schemaIn = (Schema) schemaIter.next();
			MIRDatabaseSchema schemaMIR = new MIRDatabaseSchema();
			setCommon(schemaMIR, schemaIn);
			mappingIBMtoMIR.put(schemaIn, schemaMIR);
			// A false return from addChildPackage is treated as a name clash: the name is made
			// unique against the existing children and the add is retried. Design packages and
			// tables use the same pattern.
			if (!db.addChildPackage(schemaMIR)) {
				schemaMIR.setName(MIRObject.getUniqueName(schemaMIR.getName(), db.getChildPackageIterator(), "", ""));
				db.addChildPackage(schemaMIR);
			}
			msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_SCHEMA, schemaMIR.getName(), (byte) 1);

			MIRDesignPackage mirDesignPackage = new MIRDesignPackage();
			// A schema with an empty name gets a design package named "UNKNOWN"; the
			// MIRDatabaseSchema keeps the name set by setCommon.
			mirDesignPackage.setName(schemaIn.getName());
			if (0 == mirDesignPackage.getName().length())
				mirDesignPackage.setName("UNKNOWN");
			mirDesignPackage.setUserDefined(false);
			if (!this.model.addChildPackage(mirDesignPackage)) {
				mirDesignPackage.setName(MIRObject.getUniqueName(mirDesignPackage.getName(), this.model.getChildPackageIterator(), "", ""));
				this.model.addChildPackage(mirDesignPackage);
			}
			mappingSchemaToDesignPackage.put(schemaIn, mirDesignPackage);

			msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_TABLES_VIEWS, schemaMIR.getName(), (byte) 1);
			importSchema(schemaIn, mirDesignPackage, schemaMIR);

		}

		// Aliases run in a second loop over all schemas, after every schema's tables are mapped,
		// so an alias can find its target even in a schema imported after its own.
		msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_ALIASES, (byte) 1);

		// ****************
		// handle aliases
		// ****************
		schemaIter = databaseIn.getSchemas().iterator();
		while (schemaIter.hasNext()) {
			Schema schemaIn = (Schema) schemaIter.next();
			importAliases(schemaIn);
		}

        // Indexes need the MIRClass of their table and the attributes of their columns, both
        // recorded during the schema pass.
        msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_INDICES, (byte) 1);
        // importing table indices
        schemaIter = databaseIn.getSchemas().iterator();
        while (schemaIter.hasNext()) {

         Schema schemaIn = (Schema) schemaIter.next();
         importIndices(schemaIn);
        }
		
		// ****************
		// handle foreign keys
		// ****************
		msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_FKS, (byte) 1);
		// Foreign keys need the candidate keys made by importTableConstraints and the classes of
		// both tables. Resolving them only after every schema's tables exist lets a key reference
		// a table in any schema.
		importForeignKeys(databaseIn);

		msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_TRIGGERS, (byte) 1);
		// Triggers attach to the class or view of their subject table, found through the mapping
		// filled by the schema pass.
		importTableTriggers(databaseIn);

		msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_PROCEDURES, (byte) 1);
		importOperationsAndStoredProcedures(databaseIn);

		msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_VIEW_DEPENDENCIES, (byte) 1);
		// Runs after all tables and views are mapped, so a view may depend on any table or view
		// regardless of import order.
		importViewDependencies();

		// Models older than version 7.0 use a different notation model,
		// so their diagrams are imported by a separate importer.
		if(versionNumber < 700) physicalDiagramImport_v6 = new PhysicalDiagramImport_v6(versionNumber, this, mappingIBMtoMIR);
		
		// handle ER diagrams
		Iterator schemaIter2 = databaseIn.getSchemas().iterator();
		// Diagrams come last because their nodes and edges are resolved to classes, views, foreign
		// keys and dependencies through the mapping. Diagrams under a schema's "diagram" and
		// "overviewDiagram" annotations go into that schema's design package; annotation contents
		// that are not DataDiagram objects are ignored.
		while (schemaIter2.hasNext()) {

			Schema schemaIn = (Schema) schemaIter2.next();
			MIRDatabaseSchema schemaMIR = (MIRDatabaseSchema) mappingIBMtoMIR.get(schemaIn);
			MIRDesignPackage mirDesignPackage = (MIRDesignPackage) mappingSchemaToDesignPackage.get(schemaIn);

			EAnnotation eaDiagrams = schemaIn.getEAnnotation("diagram");
			if (null != eaDiagrams) {
				Iterator diagramIter = eaDiagrams.getContents().iterator();
				while (diagramIter.hasNext()) {
					EObject eo = (EObject) diagramIter.next();
					if (eo instanceof DataDiagram) {
						DataDiagram connectedDiagram = (DataDiagram) eo;
						msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_DIAGRAM, connectedDiagram.getName(), (byte) 1);

						MIRClassDiagram mirClassDiagram = null;
						// Versions 700 and above are drawn by importDiagram in this class; older
						// versions go to the separate importer created above.
						if(versionNumber >= 700) mirClassDiagram = importDiagram(connectedDiagram);
						else mirClassDiagram = physicalDiagramImport_v6.importDiagram (connectedDiagram);
						
						mirDesignPackage.addDiagram(mirClassDiagram);
					}
				}
			}

			EAnnotation eaDiagram = schemaIn.getEAnnotation("overviewDiagram");
			if (null != eaDiagram) {
				Iterator diagramIter = eaDiagram.getContents().iterator();
				while (diagramIter.hasNext()) {
					EObject eo = (EObject) diagramIter.next();
					if (eo instanceof DataDiagram) {
						DataDiagram diagram = (DataDiagram) eo;
						msg.log(MIRIbmRationalDataArchitectImport.STS_IMPORTING_DIAGRAM, diagram.getName(), (byte) 1);
						
						MIRClassDiagram mirClassDiagram = null;
						if(versionNumber >= 700) mirClassDiagram = importDiagram(diagram);
						else mirClassDiagram = physicalDiagramImport_v6.importDiagram (diagram);
						
						mirDesignPackage.addDiagram(mirClassDiagram);
					}
				}
			}
		}
	}

	/**
	 * imports the system type (database vendor information)
	 * 
	 * @param strVendorIn
	 * @param strVersionIn
	 * @return
	 * @throws Exception
	 */
	private String importSystemType(String strVendorIn, String strVersionIn) throws Exception {
		// Chooses the vendor type table and a MIR system type name from the upper-cased vendor and
		// the version text. Unknown versions keep a per-vendor default and log a warning. Vendor
		// checks run in order, so a vendor text containing both "DB2" and "ORACLE" takes the DB2
		// branch. Example: a vendor containing "DB2" and "ZSERIES" with version "V7" gives
		// "DB2/390 7".
		String strRet = "DB2/UDB 8";
		if (-1 != strVendorIn.indexOf("DB2")) {
			if (-1 != strVendorIn.indexOf("ISERIES")) {
				dataTypeMapping = DataTypeImportMapping.DB2_UDB_iSeries__5;
				strRet = "AS/400 4";

				// iSeries versions are compared whole, ignoring case. "V5R4" keeps "AS/400 4"; an
				// unknown version keeps it too but is reported.
				if (0 == strVersionIn.compareToIgnoreCase("V5R1")) {
					strRet = "SQL/400";
				} else if (0 == strVersionIn.compareToIgnoreCase("V5R2")) {
					strRet = "AS/400 2";
				} else if (0 == strVersionIn.compareToIgnoreCase("V5R3")) {
					strRet = "AS/400 3";
				} else if (0 == strVersionIn.compareToIgnoreCase("V5R4")) {
					// keeps the default
				} else {
					msg.log(MIRIbmRationalDataArchitectImport.WRN_UNKNOWN_DATABASE_VERSION, strVersionIn, strVendorIn, strRet, (byte) 2);
				}
			} else if (-1 != strVendorIn.indexOf("ZSERIES")) {
				dataTypeMapping = DataTypeImportMapping.DB2_UDB_zSeries__8;
				strRet = "DB2/390 8";

				if (0 == strVersionIn.compareToIgnoreCase("V7")) {
					strRet = "DB2/390 7";
				} else if (0 == strVersionIn.compareToIgnoreCase("V8 (New-Function Mode)")) {
					// keeps the default
				} else if (0 == strVersionIn.compareToIgnoreCase("V8 (Compatibility Mode)")) {
					// keeps the default
				} else {
					msg.log(MIRIbmRationalDataArchitectImport.WRN_UNKNOWN_DATABASE_VERSION, strVersionIn, strVendorIn, strRet, (byte) 2);
				}
			} else { // assume DB2/UDB per default
				dataTypeMapping = DataTypeImportMapping.DB2_UDB__V8_2;
				strRet = "DB2/UDB ";

				// The default DB2 branch matches "V7" anywhere in the version but the other
				// versions only at its start. "V8.2" gives "DB2/UDB 8", and an unlisted "V10" also
				// gives "DB2/UDB 8", with a warning.
				if (-1 != strVersionIn.indexOf("V7")) {
					strRet += "7";
				} else if (strVersionIn.startsWith("V6")) {
					strRet += "6";
				} else if (strVersionIn.startsWith("V5")) {
					strRet += "5";
				} else if (strVersionIn.startsWith("V8")) {
					strRet += "8";
				} else if (strVersionIn.startsWith("V9")) {
					strRet += "9";
				} else { // assume a new version
					strRet += "8";
					msg.log(MIRIbmRationalDataArchitectImport.WRN_UNKNOWN_DATABASE_VERSION, strVersionIn, strVendorIn, strRet, (byte) 2);
				}
			}
		} else if (-1 != strVendorIn.indexOf(new String("ORACLE"))) {
			dataTypeMapping = DataTypeImportMapping.Oracle__10;
			strRet = "ORACLE ";
			// Oracle prefixes are tested from specific to general, so "8.1.5" and "8.1.6" are
			// caught before the general "8": "8.1.7" gives "ORACLE 8.x". A version such as "11"
			// matches no prefix and falls back to "10.x" with a warning.
			if (strVersionIn.startsWith("5"))
				strRet += "5";
			else if (strVersionIn.startsWith("6"))
				strRet += "6";
			else if (strVersionIn.startsWith("7.0"))
				strRet += "7.0";
			else if (strVersionIn.startsWith("7.1"))
				strRet += "7.1";
			else if (strVersionIn.startsWith("7.2"))
				strRet += "7.2";
			else if (strVersionIn.startsWith("7.3"))
				strRet += "7.3";
			else if (strVersionIn.startsWith("8.1.5"))
				strRet += "8.1.5";
			else if (strVersionIn.startsWith("8.1.6"))
				strRet += "8.1.6";
			else if (strVersionIn.startsWith("8"))
				strRet += "8.x";
			else if (strVersionIn.startsWith("9"))
				strRet += "9.x";
			else if (strVersionIn.startsWith("10"))
				strRet += "10.x";
			else {
				strRet += "10.x"; // assume a new version
				msg.log(MIRIbmRationalDataArchitectImport.WRN_UNKNOWN_DATABASE_VERSION, strVersionIn, strVendorIn, strRet, (byte) 2);
			}
		} else if (-1 != strVendorIn.indexOf("INFORMIX")) {
			dataTypeMapping = DataTypeImportMapping.Informix__9_4;
			strRet = "INFORMIX 9.x";

			// Informix versions map by their first digit. "9" and unknown versions both yield
			// "INFORMIX 9.x", only the unknown ones with a warning.
			if (strVersionIn.startsWith("4")) {
				strRet = "INFORMIX 4.x";
			} else if (strVersionIn.startsWith("5")) {
				strRet = "INFORMIX 5.x";
			} else if (strVersionIn.startsWith("6")) {
				strRet = "INFORMIX 6.x";
			} else if (strVersionIn.startsWith("7")) {
				strRet = "INFORMIX 7.x";
			} else if (strVersionIn.startsWith("8")) {
				strRet = "INFORMIX 8.x";
			} else if (strVersionIn.startsWith("9")) {
				// keeps the default
			} else {
				msg.log(MIRIbmRationalDataArchitectImport.WRN_UNKNOWN_DATABASE_VERSION, strVersionIn, strVendorIn, strRet, (byte) 2);
			}
		} else if (-1 != strVendorIn.indexOf("SQL SERVER")) {
			dataTypeMapping = DataTypeImportMapping.SQL_Server__2000;
			strRet = "SQL Server 2000";

			// "2000" and unknown versions both yield "SQL Server 2000". Versions starting with "5"
			// are not listed, so they are reported as unknown.
			if (strVersionIn.startsWith("4")) {
				strRet = "SQL Server 4.x";
			} else if (strVersionIn.startsWith("6")) {
				strRet = "SQL Server 6.x";
			} else if (strVersionIn.startsWith("7")) {
				strRet = "SQL Server 7.x";
			} else if (strVersionIn.startsWith("2000")) {
				// keeps the default
			} else {
				msg.log(MIRIbmRationalDataArchitectImport.WRN_UNKNOWN_DATABASE_VERSION, strVersionIn, strVendorIn, strRet, (byte) 2);
			}
		} else if (-1 != strVendorIn.indexOf("SYBASE")) {
			dataTypeMapping = DataTypeImportMapping.Sybase__12_x;
			strRet = "SYBASE AS Enterprise 12.5";
			// Only "12.x", ignoring case, is accepted without a warning; every Sybase version gets
			// the 12.5 system type.
			if (0 != strVersionIn.compareToIgnoreCase("12.x")) {
				msg.log(MIRIbmRationalDataArchitectImport.WRN_UNKNOWN_DATABASE_VERSION, strVersionIn, strVendorIn, strRet, (byte) 2);
			}
		} else if (-1 != strVendorIn.indexOf("CLOUDSCAPE"))
        {
			// Cloudscape gets its own type table but is reported as unsupported and named DB2/UDB
			// 8 in the model.
			dataTypeMapping = DataTypeImportMapping.IBM_Cloudscape__10_0 ;
			strRet = "DB2/UDB 8";
			msg.log(MIRIbmRationalDataArchitectImport.WRN_UNSUPPORTED_DATABASE, strVendorIn, strRet, (byte) 2);
        }
		else  { // assume DB2/UDB as fall back
			// Any vendor not matched above is imported with the DB2 type table and reported as
			// unsupported.
			strRet = "DB2/UDB 8";
			dataTypeMapping = DataTypeImportMapping.DB2_UDB__V8_2;
			msg.log(MIRIbmRationalDataArchitectImport.WRN_UNSUPPORTED_DATABASE, strVendorIn, strRet, (byte) 2);
		}
		return strRet;
	}

	/**
	 * imports the tables of a certain schema
	 * MIRClass and MIRSQLViewEntity objects
	 * are added to the MIRDesignPackage and to the MIRDatabaseSchema of the schema
	 * 
	 * @param schemaIn DWA schema object
	 * @param mirDesignPackage corresponding MIR model object
	 * @param schemaMIR corresponding MIRDatabaseSchema model object
	 * @throws Exception
	 */
	private void importSchema(Schema schemaIn, MIRDesignPackage mirDesignPackage, MIRDatabaseSchema schemaMIR) throws Exception {

		// Persistent tables become MIRClass objects. Views, materialized views and materialized
		// query tables become MIRSQLViewEntity objects. Each is added both to the design package
		// and to the database schema. Table kinds matching neither branch are not imported here.
		Iterator tableIter = schemaIn.getTables().iterator();
		while (tableIter.hasNext()) {
			Table table = (Table) tableIter.next();
			if (table instanceof DB2Alias) {
				continue;
			} // ignore alias here => do it in a separate function later on

			if (table instanceof PersistentTable) {
				MIRClass table_MIR = importTable((PersistentTable) table);
				// Only tables get a unique name on a clash within the design package; views are
				// added without that retry.
				if (!mirDesignPackage.addModelElement(table_MIR)) {
					table_MIR.setName(MIRObject.getUniqueName(table_MIR.getName(), mirDesignPackage.getModelElementIterator(), "", ""));
					mirDesignPackage.addModelElement(table_MIR);
				}
				schemaMIR.addModelObject(table_MIR);
			} else if ((table instanceof ViewTable) || (table instanceof DB2MaterializedQueryTable)
            || (table instanceof MaterializedView)) // account for view types in MIR (views, materialized views and materialized query tables)
			{
				DerivedTable derived = (DerivedTable) table;
				MIRSQLViewEntity sQLViewEntity = importView(derived);
				mirDesignPackage.addModelElement(sQLViewEntity);
				schemaMIR.addModelObject(sQLViewEntity);
			}
		}

	}

	/**
	 * Indexes are read from each table of the schema but imported only for tables that produced a
	 * MIRClass; views and unmapped tables are passed over.
	 */
	private void importIndices(Schema schemaIn) throws Exception {
        // ****************
        // handle indexes
        // ****************
        Iterator tableIter = schemaIn.getTables().iterator();
        while (tableIter.hasNext()) {
            Table table = (Table) tableIter.next();

            MIRObject tempObject = 
                (MIRObject) mappingIBMtoMIR.get(table);

			// element type 13: class
			if ((tempObject != null) && (tempObject.getElementType() == 13))
				importTableIndex(table, (MIRClass) tempObject);
        }
        
        
	}
	
	/**
	 * A procedure becomes a MIRStoredProcedure whose semantics is the body of its source. Each
	 * parameter becomes an argument typed through importDataType, falling back to the shared
	 * "undefined" type. The procedure goes into the design package mapped from its schema in the
	 * schema pass.
	 */
	private void importRoutine(Routine r) throws MIRException {
		if (r instanceof Procedure) {
            MIRStoredProcedure storedProcedure_MIR = new MIRStoredProcedure();
			setCommon(storedProcedure_MIR, r);

			storedProcedure_MIR.setSemantics(r.getSource().getBody());
            
            Iterator paramIter = r.getParameters().iterator();
			while (paramIter.hasNext()) {
				Parameter param = (Parameter) paramIter.next();

				MIRArgument mParam = new MIRArgument();
				setCommon(mParam, param);

				// The position is the argument count before the add, so positions follow the order
				// of the source parameters.
				mParam.setPosition((short) storedProcedure_MIR.getArgumentCount());
				MIRConcreteType dataType_MIR = null;
				DataType dataTypeIBM = param.getDataType();
				if (null != dataTypeIBM)
					dataType_MIR = this.importDataType(dataTypeIBM);

				if (null == dataType_MIR) {
					dataType_MIR = getBaseType("undefined");
				}
				mParam.addType(dataType_MIR);
				storedProcedure_MIR.addArgument(mParam);
			}
			MIRDesignPackage mirDesignPackage = (MIRDesignPackage) mappingSchemaToDesignPackage.get(r.getSchema());
			mirDesignPackage.addStoredProcedure(storedProcedure_MIR);

		} else if (r instanceof Function) {
			// functions are not imported
		}

	}

	/**
	 * Walks every schema's routines in order. It runs after the schema pass because importRoutine
	 * needs each schema's design package.
	 */
	private void importOperationsAndStoredProcedures(Database databaseIn) throws MIRException {
		// iterate over all schemas
		Iterator iterSchemas = databaseIn.getSchemas().iterator();
		while (iterSchemas.hasNext()) {
			Schema schema = (Schema) iterSchemas.next();
			Iterator iterRoutines = schema.getRoutines().iterator();
			while (iterRoutines.hasNext()) {
				Routine r = (Routine) iterRoutines.next();
				importRoutine(r);
			}
		}
	}

	/**
	 * Triggers are listed on the schema rather than on their tables, so every schema's trigger
	 * list is walked and each trigger is imported on its own.
	 */
	private void importTableTriggers(Database databaseIn) throws MIRException {
		// iterate over all schemas
		Iterator iterSchemas = databaseIn.getSchemas().iterator();
		while (iterSchemas.hasNext()) {
			Schema schema = (Schema) iterSchemas.next();

			Iterator iterTriggers = schema.getTriggers().iterator();
			
			// Iterate over all triggers in the schema
			while (iterTriggers.hasNext()) {
				Trigger trigger = (Trigger) iterTriggers.next();
				importTableTrigger(trigger);
			}
		}
	}

	/**
	 * goes through all tables or views and makes sure that alias are being
	 * imported too
	 * 
	 * @param schemaIn
	 * @throws Exception
	 */
	private void importAliases(Schema schemaIn) throws Exception {
		// Handles three alias kinds: DB2 aliases, Oracle synonyms and zSeries synonyms. Each is
		// read through its own getter for the aliased table; any other table is ignored here.
		Iterator tableIter = schemaIn.getTables().iterator();
		while (tableIter.hasNext()) {
			Table table = (Table) tableIter.next();
			if (table instanceof DB2Alias) {
				DB2Alias al = (DB2Alias) table;
				importAlias(al, al.getAliasedTable());
			} else if (table instanceof Synonym) {
				Synonym oracleSynonym = (Synonym) table;
				importAlias(oracleSynonym, oracleSynonym.getTable());
			} else if (table instanceof ZSeriesSynonym) {
				ZSeriesSynonym zSeriesSynonym = (ZSeriesSynonym) table;
				importAlias(zSeriesSynonym, zSeriesSynonym.getSynonymedTable());
			}
		}
	}

	/**
	 * A synonym is created only when the aliased table already has a MIR object. It then joins the
	 * database schema of the alias and the synonyms of the aliased object, and is itself recorded
	 * in the mapping. An alias whose target is another alias resolves only if that target was
	 * handled earlier in the loop. A null or unmapped target creates nothing and logs nothing.
	 */
	private void importAlias(Table alias, Table aliasedTable) {
		if (null == aliasedTable)
			return;

		MIRModelObject aliasedClass = (MIRModelObject) mappingIBMtoMIR.get(aliasedTable);

		if (null != aliasedClass) {
			MIRSynonym synonym = new MIRSynonym();
			setCommon(synonym, alias);
			mappingIBMtoMIR.put(alias, synonym);
			MIRDatabaseSchema mirDatabaseSchema = (MIRDatabaseSchema)mappingIBMtoMIR.get(alias.getSchema());
			mirDatabaseSchema.addModelObject(synonym);
			aliasedClass.addSynonym(synonym);
		}
	}

	/**
	 * The table is recorded before its columns, and every column is recorded before
	 * importTableConstraints runs, because key members are looked up by column in the mapping.
	 */
	private MIRClass importTable(PersistentTable tableIn)
		throws Exception {
		short colCount = 0;
		MIRClass mirc = new MIRClass();

		setCommon(mirc, tableIn);
		
		mirc.setCppClassType((byte) 0); // 0: "Real Table"
		mirc.setCppPersistent(true); // all tables are persistent in DWA

		mappingIBMtoMIR.put(tableIn, mirc);

		// iterate over all columns
		Iterator colIter = tableIn.getColumns().iterator();
		while (colIter.hasNext()) {
			Column colIn = (Column) colIter.next();

			MIRAttribute attr = new MIRAttribute();
			setCommon(attr, colIn);

			mappingIBMtoMIR.put(colIn, attr);

			// Incremented before use, so positions start at 1: columns A, B, C get positions 1, 2
			// and 3.
			colCount++;
			attr.setPosition(colCount);

			attr.setOptional(colIn.isNullable()); // nullable columns are optional
			attr.setInitialValue(colIn.getDefaultValue());
			this.importFeatureDataType(colIn, attr);
			mirc.addFeature(attr);
		}
        
		// iterate over all constraints
		importTableConstraints(tableIn, mirc);

		return mirc;
	}

	/**
	 * Each view entity is added to views for the later dependency pass, and each view kind gets
	 * its own view type byte. View columns become MIRSQLViewAttribute objects but, unlike table
	 * columns, are not recorded in the mapping, so no key or index can resolve them.
	 */
	private MIRSQLViewEntity importView(DerivedTable tableIn) throws Exception {
		MIRSQLViewEntity sQLViewEntity = new MIRSQLViewEntity();
		setCommon(sQLViewEntity, tableIn);
		mappingIBMtoMIR.put(tableIn, sQLViewEntity);
		views.add(sQLViewEntity);

		if (tableIn instanceof DB2MaterializedQueryTable) {
			sQLViewEntity.setViewType((byte) 3); // materialized query table
		}
		else if (tableIn instanceof MaterializedView) {
			sQLViewEntity.setViewType((byte) 2); // materialized view
		}
		else if (tableIn instanceof ViewTable) {
			sQLViewEntity.setViewType((byte) 0); // normal view
		}

		// The statement type depends on the first six characters. "create view V as select ..."
		// counts as a create statement (2), while "SELECT * FROM T", or any text shorter than six
		// characters, counts as a defining statement (1). Null or empty SQL leaves the statement
		// and its type unset.
		String strTmp = tableIn.getQueryExpression().getSQL();
		if ((null != strTmp) && (0 < strTmp.length())) {
			// a "CREATE VIEW" statement would be the normal option;
			// ignore capitalization to be catch all
			if ((6 <= strTmp.length()) && (0 == strTmp.substring(0, 6).compareToIgnoreCase("CREATE")))
			{
				sQLViewEntity.setViewStatement(strTmp);
				sQLViewEntity.setViewStatementType((byte) 2); // create statement
			} else // probably a definition from the "Select Statement"; not
					// common
			{
				sQLViewEntity.setViewStatement(strTmp);
				sQLViewEntity.setViewStatementType((byte) 1); // defining statement
			}
		}

		Iterator attrIter = tableIn.getColumns().iterator();
		while (attrIter.hasNext()) {
			Column colIn = (Column) attrIter.next();
			MIRSQLViewAttribute attr = new MIRSQLViewAttribute();
			setCommon(attr, colIn);

			this.importFeatureDataType(colIn, attr);

			// Positions come from the feature count before each add, unlike the explicit counter
			// used for table columns in importTable.
			attr.setPosition((short) sQLViewEntity.getFeatureCount());
			sQLViewEntity.addFeature(attr);
		}
		return sQLViewEntity;
	}

	/**
	 * For each persistent table's foreign key that has a referenced unique constraint, creates a
	 * MIRForeignKey on the referencing class and a two-role association between the referenced and
	 * the referencing class. Keys without a referenced constraint are passed over silently. Keys
	 * whose own or referenced table is unmapped are logged and skipped.
	 */
	private void importForeignKeys(Database databaseIn) throws Exception {
		MIRAssociation association = null;
		MIRAssociationRole fkRole = null;
		MIRAssociationRole rkRole = null;

		// go through schemas and search for foreign keys
		Iterator iterSchemas = databaseIn.getSchemas().iterator();
		while (iterSchemas.hasNext()) {
			Schema schema = (Schema) iterSchemas.next();

			// iterate over all tables in the schema
			Iterator iterTable = schema.getTables().iterator();
			while (iterTable.hasNext()) {
				Table table = (Table) iterTable.next();
			  //Only import foreign keys of tables and not views as well
				if ( !(table instanceof PersistentTable) ) continue;
				
				// iterate over all table constraints
				Iterator iteratorConstraint = ((PersistentTable) table).getConstraints().iterator();
				while (iteratorConstraint.hasNext()) {
					Constraint constraint = (Constraint) iteratorConstraint.next();

					if (constraint instanceof ForeignKey) {
						ForeignKey fk = (ForeignKey) constraint;
						UniqueConstraint uc = fk.getUniqueConstraint();
						if (null != uc) {
							Table tableUC = uc.getBaseTable();
							Table tableFK = fk.getBaseTable();

							MIRCandidateKey refElem = (MIRCandidateKey) mappingIBMtoMIR.get(uc);

							// Missing references are logged. A foreign key whose own table or
							// referenced table is not mapped is skipped.
							if (null == refElem) {
								msg.log(MIRIbmRationalDataArchitectImport.ERR_COULD_NOT_FIND_CK, uc.getName(), (byte) 3);
							}
							MIRClass refClassUC = (MIRClass) mappingIBMtoMIR.get(tableUC);
							if (null == refClassUC) {
								msg.log(MIRIbmRationalDataArchitectImport.ERR_COULD_NOT_FIND_UNIQUE_CONSTRAINT_TABLE, uc.getName(), tableUC.getName(), (byte) 3);
							}
							MIRClass refClassFK = (MIRClass) mappingIBMtoMIR.get(tableFK);

							if (null == refClassFK) {
								msg.log(MIRIbmRationalDataArchitectImport.ERR_COULD_NOT_FIND_FK_TABLE, tableFK.getName(), fk.getName(), (byte) 3);
							}
							if ((null == refClassUC) || (null == refClassFK)) {
								continue;
							}

							MIRForeignKey foreignKey_MIR = new MIRForeignKey();
							setCommon(foreignKey_MIR, fk);
							this.mappingIBMtoMIR.put(fk, foreignKey_MIR);
							foreignKey_MIR.addCandidateKey(refElem);
                            refClassFK.addKey(foreignKey_MIR);
							// On a member count mismatch an error is logged, but the loop still
							// walks the FK members, stopping at the end of the shorter of the
							// two member lists.
							if (fk.getMembers().size() != uc.getMembers().size()) {
								msg.log(MIRIbmRationalDataArchitectImport.ERR_FK_CONSTRAINT_INCONSISTENT, fk.getName(), (byte) 3);
							}
							// Members are paired by position: the i-th key column refers to the
							// i-th column of the unique constraint. Each mapped key column is
							// added to the key. When the paired names differ, e.g. CUST_ID
							// referring to ID, a role name map records ID as source and CUST_ID as
							// destination.
							for (int i = 0; i < fk.getMembers().size() && i < uc.getMembers().size(); i++) {
								Column col1 = (Column) fk.getMembers().get(i);
								MIRAttribute attribute = (MIRAttribute) mappingIBMtoMIR.get(col1);
								if (null != attribute) {
                                    foreignKey_MIR.addAttribute(attribute);
                                    Column col2 = (Column) uc.getMembers().get(i);
									MIRAttribute attribute2 = (MIRAttribute) mappingIBMtoMIR.get(col2);

									if (null != attribute2) {
										// if uc column and fk column have different names, store that information hereafter
										if (0 != attribute2.getName().compareTo(attribute.getName())) {
											MIRAssociationRoleNameMap map = new MIRAssociationRoleNameMap();
											foreignKey_MIR.addAssociationRoleNameMap(map);
											map.addSourceAttribute(attribute2);
											map.addDestinationAttribute(attribute);
										}
									} else {
										msg.log(MIRIbmRationalDataArchitectImport.ERR_COULD_NOT_FIND_FK_REF_COLUMN, getDisplayName(col2), fk.getName(), getDisplayName(col1),
												(byte) 3);
									}
								} else {
									msg.log(MIRIbmRationalDataArchitectImport.ERR_COULD_NOT_FIND_FK_COLUMN, getDisplayName(col1), fk.getName(), (byte) 3);
								}
							}

							// create the necessary association now
							association = new MIRAssociation();
							association.setAggregation(false);
							// The association goes into the design package of the referencing
							// class.
							refClassFK.getDesignPackage().addModelElement(association);

							// Do a bi-directional association -- one side is a
							// dependent and the other side is an aggregation
							fkRole = new MIRAssociationRole();
							// The role held by the referenced class is the source end with 0..1.
							// The role held by the referencing class carries the MIRForeignKey,
							// defaults to 0..* and holds the referential actions.
							association.addAssociationRole(fkRole);
							refClassUC.addAssociationRole(fkRole);
							fkRole.setMultiplicity("0..1");
							fkRole.setSource(true);

							rkRole = new MIRAssociationRole();
							association.addAssociationRole(rkRole);
							refClassFK.addAssociationRole(rkRole);
							rkRole.addForeignKey(foreignKey_MIR);
							rkRole.setMultiplicity("0..*");
							rkRole.setSource(false);

							// referential actions of the foreign key
							rkRole.setOnDelete(convertReferentialActionType(fk.getOnDelete()));
							rkRole.setOnUpdate(convertReferentialActionType(fk.getOnUpdate()));
							// get any modeling annotations relating to the FK
							EAnnotation eaModeling = fk.getEAnnotation("FK_MODELING_RELATIONSHIP");
					        // Modeling annotations override the defaults: FK_PARENT_ROLE_NAME
					        // names rkRole and FK_CHILD_ROLE_NAME names fkRole. The association
					        // becomes an aggregation only for the exact lowercase text "true"; any
					        // other value turns it off.
					        if (null != eaModeling) {
					            EMap eaDetailsMap = eaModeling.getDetails();
					            
					            String strParentRole = (String)eaDetailsMap.get("FK_PARENT_ROLE_NAME");
					            if (null != strParentRole) 
					                rkRole.setName(strParentRole);

					            String strChildRole = (String)eaDetailsMap.get("FK_CHILD_ROLE_NAME");
					            if (null != strChildRole) 
					                fkRole.setName(strChildRole);

					            String strIsIdentRel = (String)eaDetailsMap.get("FK_IS_IDENTIFYING_RELATIONSHIP");
					            if (null != strIsIdentRel) {
					                association.setAggregation (0 == strIsIdentRel.compareTo("true"));
					            }

					            // Only recognised multiplicity texts change a role; any other
					            // value keeps the default. A child multiplicity of "*" is stored
					            // as "0..*".
					            String strParentMultiplicity = (String)eaDetailsMap.get("FK_PARENT_MULTIPLICITY");
					            if (strParentMultiplicity != null) {
					            	if (strParentMultiplicity.equals("1")) fkRole.setMultiplicity("1");
					            	else if (strParentMultiplicity.equals("0..1")) fkRole.setMultiplicity("0..1");
					            }

					            String strChildMultiplicity = (String)eaDetailsMap.get("FK_CHILD_MULTIPLICITY");
					            if (strChildMultiplicity != null) {
					            	if (strChildMultiplicity.equals("*")) rkRole.setMultiplicity("0..*");
					            	else if (strChildMultiplicity.equals("1")) rkRole.setMultiplicity("1");
					            	else if (strChildMultiplicity.equals("1..*")) rkRole.setMultiplicity("1..*");
					            	else if (strChildMultiplicity.equals("0..1")) rkRole.setMultiplicity("0..1");
					            }
					        }
						}
					}
				}
			}
		}
	}

	/**
	 * Maps referential actions to MIR byte codes: cascade 2, no action 1, restrict 3, set default
	 * 5, set null 4. Any other literal gives 0.
	 */
	private byte convertReferentialActionType(ReferentialActionType rat) {
		if (rat.equals(ReferentialActionType.CASCADE_LITERAL))
			return 2;
		else if (rat.equals(ReferentialActionType.NO_ACTION_LITERAL))
			return 1;
		else if (rat.equals(ReferentialActionType.RESTRICT_LITERAL))
			return 3;
		else if (rat.equals(ReferentialActionType.SET_DEFAULT_LITERAL))
			return 5;
		else if (rat.equals(ReferentialActionType.SET_NULL_LITERAL))
			return 4;
		else
			return 0;
	}

	/**
	 * Only unique constraints, primary keys included, and check constraints become MIR objects
	 * here. Foreign keys are left for importForeignKeys, which needs every table's candidate keys
	 * first. Each created object is recorded in the mapping so foreign keys can find their
	 * referenced key.
	 */
	private void importTableConstraints(PersistentTable table, MIRClass mirc) throws Exception {

		Iterator cIter = table.getConstraints().iterator();
		while (cIter.hasNext()) {
			Constraint constraint = (Constraint) cIter.next();
			if (constraint instanceof UniqueConstraint) {
				MIRCandidateKey mirck = new MIRCandidateKey();
				mirck.setUniqueKey(true);
				setCommon(mirck, constraint);
				mappingIBMtoMIR.put(constraint, mirck);
				// Only columns already mapped by importTable become key members; an unmapped
				// member is dropped without a message, so the key may end up with fewer attributes
				// than its source.
				for (Iterator m1Iter = ((ReferenceConstraint) constraint).getMembers().iterator(); m1Iter.hasNext();) {
				Column col = (Column) m1Iter.next();
					// get the attribute from column member
					MIRAttribute attr_MIR = (MIRAttribute) mappingIBMtoMIR.get(col);
					// add member to candidate key
					if (null != attr_MIR) mirck.addAttribute(attr_MIR);
				}
				// if constraint is the primary key then set the MIR primary key
				if (constraint instanceof PrimaryKey)
					mirck.addPrimaryOfClass(mirc);
				mirc.addKey(mirck);
			} else if (constraint instanceof CheckConstraint) {
				// check constraints contain a conditional statement like the following example:
				// "col1 > 10 AND col = 12"

				MIRBusinessRule mirRule = new MIRBusinessRule();
				mirRule.setType((byte) 3); // check constraint
				setCommon(mirRule, constraint);
				mappingIBMtoMIR.put(constraint, mirRule);

				CheckConstraint cc = (CheckConstraint) constraint;
				// A missing search condition leaves the rule without a value; the rule is still
				// linked to the class and registered with the model.
				SearchCondition sc = cc.getSearchCondition();
				if (null != sc)
					mirRule.setValue(sc.getSQL());
				mirc.addAssociatedBusinessRule(mirRule);
				model.addBusinessRule(mirRule);
			}

		}
	}

	/**
	 * Compares by identity with the enum literals. Only AFTER and INSTEAD OF get their own codes;
	 * any other action time maps to 0.
	 */
	private byte importActionTriggerType(ActionTimeType act) throws MIRException {
		if (act == ActionTimeType.AFTER_LITERAL)
			return 1; // after trigger
		if (act == ActionTimeType.INSTEADOF_LITERAL)
			return 2; // instead of trigger
		return 0;
	}

	private void importTableTrigger(Trigger trigger) throws MIRException {
		MIRTrigger mTrigger = new MIRTrigger();
		setCommon(mTrigger, trigger);
		// Action statements are joined, each followed by a newline: "UPDATE A" and "UPDATE B" give
		// "UPDATE A\nUPDATE B\n". A trigger without statements gets an empty string.
		String str = new String("");
		Iterator iterSQL = trigger.getActionStatement().iterator();
		SQLStatementDefault sqlsd;
		while (iterSQL.hasNext()) {
			sqlsd = (SQLStatementDefault) iterSQL.next();
			str = str + sqlsd.getSQL() + "\n";
		}
		mTrigger.setSemantics(str);
		
		mTrigger.setTriggerType(importActionTriggerType(trigger.getActionTime()));
		
		mTrigger.setFireOnUpdate(trigger.isUpdateType());
		mTrigger.setFireOnInsert(trigger.isInsertType());
		mTrigger.setFireOnDelete(trigger.isDeleteType());
		mTrigger.getDataPackage();

		// The trigger becomes an operation of the class or view mapped from its subject table. If
		// that table has no mapping, it is attached to neither but still added to its schema
		// below.
		MIRModelObject mClass = (MIRModelObject) mappingIBMtoMIR.get(trigger.getSubjectTable());
		if (mClass instanceof MIRClass)
			((MIRClass)mClass).addOperation(mTrigger);
		else if (mClass instanceof MIRSQLViewEntity)
			((MIRSQLViewEntity)mClass).addOperation(mTrigger);

		// The schema lookup relies on the schema pass having mapped every schema of the database.
		MIRDatabaseSchema mirDatabaseSchema = (MIRDatabaseSchema)mappingIBMtoMIR.get(trigger.getSchema());
		mirDatabaseSchema.addModelObject(mTrigger);
	}

	private void setIndexMemberOrderType(MIRIndexMember memberMIR, IndexMember memberIBM) throws MIRException {
		if (memberIBM.getIncrementType() == IncrementType.ASC_LITERAL) {
			memberMIR.setSortOrder((byte) 1); // ascending
		} else if (memberIBM.getIncrementType() == IncrementType.DESC_LITERAL) {
			memberMIR.setSortOrder((byte) 2); // descending
		} else { // UNSPECIFIED
			memberMIR.setSortOrder((byte) 0);
		}
	}

	/**
	 * Each index becomes a MIRIndex on the table's class and, when its schema is mapped, in that
	 * database schema too. An index without a schema stays on the class only. Members keep source
	 * order with positions from 0, and each member gets the sort order of its increment type.
	 */
	private void importTableIndex(Table tableIn, MIRClass mirClass) throws Exception {
		// iterate over all indices
		Iterator indexIter = tableIn.getIndex().iterator();
		while (indexIter.hasNext()) {
			Index index = (Index) indexIter.next();

			MIRIndex mirIndex = new MIRIndex();
			setCommon(mirIndex, index);

			mirIndex.setClustered(index.isClustered());
			mirIndex.setUnique(index.isUnique());

			// the index object must be assigned to a schema
			Schema indexSchema = index.getSchema();
			if ( null != indexSchema ) {
				MIRDatabaseSchema mirDatabaseSchema = (MIRDatabaseSchema)mappingIBMtoMIR.get(indexSchema);
				if ( mirDatabaseSchema == null ) {
					msg.log(MIRIbmRationalDataArchitectImport.ERR_COULD_NOT_FIND_INDEX_SCHEMA, getDisplayName(indexSchema), getDisplayName(index),
							(byte) 3);
				} else {
					mirDatabaseSchema.addModelObject(mirIndex);
				}
			}

			// The member count is taken once and reused below to recognise indexes that have only
			// included members.
			int count = index.getMembers().size();
			for (int i = 0; i < count; i++) {
				IndexMember memberIn = (IndexMember) index.getMembers().get(i);
				Column colIn = memberIn.getColumn();
				MIRAttribute attr_MIR = (MIRAttribute) mappingIBMtoMIR.get(colIn);
				// An unmapped member column is reported with table-qualified names from
				// getDisplayName.
				if (null == attr_MIR) {
					msg.log(MIRIbmRationalDataArchitectImport.ERR_COULD_NOT_FIND_INDEX_COLUMN, getDisplayName(colIn), getDisplayName(index), (byte) 3);
				}

				MIRIndexMember memberMIR = new MIRIndexMember();
				setCommon(memberMIR, memberIn);
				memberMIR.setPosition((short) i);
				setIndexMemberOrderType(memberMIR, memberIn);

				memberMIR.addAttribute(attr_MIR);
				mirIndex.addIndexMember(memberMIR);
			}
			// The index is added before the included-members check below, so an index removed
			// there has already been linked to its class and possibly to its schema.
			mirClass.addIndex(mirIndex);
			// handle the case where a new index is created with only a list of
			// "included members": delete this index and report errors
			if ((0 < index.getIncludedMembers().size()) && (0 == count)) {
				msg.log(MIRIbmRationalDataArchitectImport.ERR_INDEX_INCLUDED_MEMBERS, getDisplayName(index), (byte) 3);
				mirIndex.delete(true);
			}
		}

	}

    /**
     * For each view, each dependency whose target end is a mapped table or view becomes a
     * MIRSQLViewAssociation from that classifier to the view. The association is placed in the
     * view's design package and recorded in the mapping so diagram edges can find it. Dependencies
     * on anything else, or on unmapped objects, are skipped.
     */
    private void importViewDependencies() {
		// do the view dependencies
		// for each VIEW, there should be a set of dependent tables or views associated with it
		Iterator iterView = views.iterator();
		while (iterView.hasNext()) // iterate over all views
		{
			MIRSQLViewEntity view = (MIRSQLViewEntity) iterView.next();
			// The source view is found through sourceObjects, filled by setCommon, since views
			// only holds MIR entities.
			DerivedTable viewIBM = (DerivedTable) sourceObjects.get(view);
			Iterator iterDependent = viewIBM.getDependencies().iterator();
			while (iterDependent.hasNext()) {
				MIRClassifier mClassifierSrc = null;

				Dependency dependencyIBM = (Dependency) iterDependent.next();

				// the target end of the dependency is the table the view depends on
				EObject eo = dependencyIBM.getTargetEnd();
				if ((null != eo) && (eo instanceof Table))
					mClassifierSrc = (MIRClassifier) mappingIBMtoMIR.get(eo);

				if (null == mClassifierSrc)
					continue; // only care about source elements where there are
								// dependency links available

				MIRSQLViewAssociation sqlViewAssociation = new MIRSQLViewAssociation();
				setCommon(sqlViewAssociation, dependencyIBM);
				this.mappingIBMtoMIR.put(dependencyIBM, sqlViewAssociation);

				sqlViewAssociation.addDesignPackage(view.getDesignPackage());
				sqlViewAssociation.addSourceClassifier(mClassifierSrc);
				sqlViewAssociation.addDestinationSQLViewEntity(view);
				// The sequence is read after the association has been linked to the view, so it
				// counts this association together with those linked before it.
				sqlViewAssociation.setSQLTableSequence((short) view.getDestinationOfSQLViewAssociationCount());

			}
		}
	}

	/**
	 * Converts a source diagram coordinate to MIR units by integer division by the export factor,
	 * so the remainder is dropped and negative values round toward zero. scaleY does the same with
	 * the Y factor.
	 */
	public int scaleX(int x) {
		return x / PhysicalModelExport.X_FACTOR;
	}

	public int scaleY(int y) {
		return y / PhysicalModelExport.Y_FACTOR;
	}

	/**
	 * Bendpoint offsets are taken relative to the source node. The scaled offset is added to the
	 * source projection's position, which importDiagramNode stores as the node's centre. Only the
	 * source offsets are used, even for points near the target end.
	 */
	Point2D convertBendPoint(RelativeBendpoint mBendPoint, MIRProjection mirProjection) {
		return new Point2D(scaleX(mBendPoint.getSourceX()) + mirProjection.getX(), scaleY(mBendPoint.getSourceY()) + mirProjection.getY());
	}

	/**
	 * Import the database diagram information from IBM DWA.
	 * 
	 * 
	 * @param ermDiagramIn - The IBM diagram to browse
	 * @return the imported class diagram
	 * 
	 */
	private MIRClassDiagram importDiagram(DataDiagram ermDiagramIn) {
		// Nodes are handled before edges because the edge code looks up the end nodes' projections
		// in the mapping that the node loop fills. Table and view nodes become projections of
		// their mapped objects, and note nodes become MIRNote objects. Nodes whose element is
		// unmapped are left out.
		MIRClassDiagram classDiagram_MIR = new MIRClassDiagram();
		classDiagram_MIR.setName(ermDiagramIn.getName());
		
		// Loop through the nodes
		for (Iterator iterEREntity = ermDiagramIn.getChildren().iterator(); iterEREntity.hasNext();) {
			MIRModelElement eClass_MIR = null;
			Node connectedNode = (Node) iterEREntity.next();
			EObject connectLink = connectedNode.getElement();
			if ((null != connectLink) && (connectLink instanceof BaseTable)) {
				eClass_MIR = (MIRClass)mappingIBMtoMIR.get(connectLink);
				if (null != eClass_MIR) 
					importDiagramNode(connectedNode, classDiagram_MIR, eClass_MIR);
			}
			else if ((null != connectLink) && (connectLink instanceof DerivedTable)) {
				eClass_MIR = (MIRSQLViewEntity)mappingIBMtoMIR.get(connectLink);
				if (null != eClass_MIR) 
					importDiagramNode(connectedNode, classDiagram_MIR, eClass_MIR);
			}
			else if (0 == connectedNode.getType().compareTo("Note")) {
				importDiagramNote(connectedNode);
			}
		} // loop through the nodes
		
		// Loop through the edges
		Iterator iterDiagramEdge = ermDiagramIn.getEdges().iterator();
		while (iterDiagramEdge.hasNext()) {
			Edge diagramEdge = (Edge) iterDiagramEdge.next();
			EObject connectLink = diagramEdge.getElement();
			// Dependency edges draw the SQL view association. Foreign key edges draw the
			// association that owns the key's role.
			if ((null != connectLink) && (connectLink instanceof Dependency)) {
				MIRSQLViewAssociation sqlViewAssociation = (MIRSQLViewAssociation)mappingIBMtoMIR.get(connectLink);
				
				if (null != sqlViewAssociation) importDiagramEdge(diagramEdge, classDiagram_MIR, sqlViewAssociation);
			}
			else if ((null != connectLink) && (connectLink instanceof ForeignKey)) {
				MIRForeignKey foreignKey = (MIRForeignKey)mappingIBMtoMIR.get(connectLink);
				
				if (null != foreignKey) importDiagramEdge(diagramEdge, classDiagram_MIR, foreignKey.getAssociationRole().getAssociation());
			}
			else if ((0 == diagramEdge.getType().compareTo("line")) || (0 == diagramEdge.getType().compareTo("NoteAttachment"))
			){
				// For a note attachment, a new MIRNote built from the diagram note is added to the
				// model object shown by the target projection; the diagram note stays mapped to
				// its node.
				View srcEO = diagramEdge.getSource();
				View tarEO = diagramEdge.getTarget();
				if ((null != srcEO) && (null != tarEO)) {
					if ((srcEO instanceof Node) && (tarEO instanceof Node)) {
						MIRObject src_MIR = (MIRObject) mappingIBMtoMIR.get(srcEO);
						MIRObject tar_MIR = (MIRObject) mappingIBMtoMIR.get(tarEO);
						
						// element type 1: note
						if ((null != src_MIR) && (1 == src_MIR.getElementType())) {
							// element type 62: projection
							if ((null != tar_MIR) && (62 == tar_MIR.getElementType())) {
								MIRProjection targetProjection = (MIRProjection)tar_MIR;
								
								MIRModelObject targetUML = targetProjection.getSubjectModelObject();
								MIRNote diagramNote = (MIRNote)src_MIR;
								MIRNote underlyingNote = new MIRNote(diagramNote);
								targetUML.addNote(underlyingNote);
							}
						}
					}
				}
			}
		} // loop through the edges
	
		return classDiagram_MIR;
	}

	/**
	 * Import a diagram note.
	 * 
	 * 
	 * @param diagramNode  - DiagramNode containing a note description
	 */
	private void importDiagramNote( Node diagramNode ) {
		// The note is mapped to its node so that attachment edges can find it. Its text comes from
		// the node's ShapeStyle description, with the last such style winning if there are
		// several.
		final MIRNote mirNote = new MIRNote();
		
		mappingIBMtoMIR.put(diagramNode,  mirNote);
		
		// Add a description to the note
		Iterator noteIter = diagramNode.getStyles().iterator();
		while ( noteIter.hasNext() ) {
			Style style = (Style)noteIter.next();
			if ( style instanceof ShapeStyle ) {
				ShapeStyle  shapeStyle = (ShapeStyle)style;
				mirNote.setValue(shapeStyle.getDescription());
			}

		}

	}

	/**
	 * Estimates a node's height when the diagram stores -1. Each outgoing edge contributes twice
	 * the absolute Y offset of its first bendpoint, and each incoming edge twice that of its last;
	 * the largest value wins. An edge leaving 40 units above the centre gives 80, and a node
	 * without edges gives 0.
	 */
	public static int importDiagramNodeHeight(org.eclipse.gmf.runtime.notation.Node erNode) {
		int heightEstimate = 0;
	
		Iterator diagramEdgeIter = erNode.getSourceEdges().iterator();
		while ( diagramEdgeIter.hasNext() ) {
			Edge erEdge = (Edge)diagramEdgeIter.next();
			int we = Math.abs(((org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint)((org.eclipse.gmf.runtime.notation.RelativeBendpoints)erEdge.getBendpoints()).getPoints().get(0)).getSourceY() * 2);
			
			if ( we > heightEstimate ) heightEstimate = we;
		}

		diagramEdgeIter = erNode.getTargetEdges().iterator();
		while ( diagramEdgeIter.hasNext() ) {
			Edge erEdge = (Edge)diagramEdgeIter.next();
			List<?> v = ((org.eclipse.gmf.runtime.notation.RelativeBendpoints)erEdge.getBendpoints()).getPoints();
			int we = Math.abs(((org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint)(v.get(v.size() - 1))).getTargetY() * 2);
			
			if ( we > heightEstimate ) heightEstimate = we;
		}
		
		 return heightEstimate;
	}
	
	/**
	 * Estimates the width the same way, from the X offsets of the first bendpoint of outgoing
	 * edges and the last bendpoint of incoming ones.
	 */
	public static int importDiagramNodeWidth(org.eclipse.gmf.runtime.notation.Node erNode) {
		int widthEstimate = 0;
	
		Iterator diagramEdgeIter = erNode.getSourceEdges().iterator();
		while ( diagramEdgeIter.hasNext() ) {
			Edge erEdge = (Edge)diagramEdgeIter.next();
			int we = Math.abs(((org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint)((org.eclipse.gmf.runtime.notation.RelativeBendpoints)erEdge.getBendpoints()).getPoints().get(0)).getSourceX() * 2);
			
			if ( we > widthEstimate ) widthEstimate = we;
		}

		diagramEdgeIter = erNode.getTargetEdges().iterator();
		while ( diagramEdgeIter.hasNext() ) {
			Edge erEdge = (Edge)diagramEdgeIter.next();
			List<?> v = ((org.eclipse.gmf.runtime.notation.RelativeBendpoints)erEdge.getBendpoints()).getPoints();
			int we = Math.abs(((org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint)(v.get(v.size() - 1))).getTargetX() * 2);
			
			if ( we > widthEstimate ) widthEstimate = we;
		}
		
		 return widthEstimate;
	}
	

	/**
	 * Import a diagram node.
	 * 
	 * 
	 * @param diagramNode - DiagramNode
	 * @param classDiagram - MIRClassDiagram
	 * @param eClass - the MMOF Class instance (entity type)
	 */
	void importDiagramNode( Node diagramNode, 
									MIRClassDiagram classDiagram, 
									MIRModelElement eClass) {
		// Adds the element and a new projection of it to the diagram, maps the node to that
		// projection for the edge pass, and copies position, size and styles.
		classDiagram.addModelElement ( eClass );
		
		MIRProjection classProjection = new MIRProjection();
		classDiagram.addPresentationElement(classProjection);
		
		classProjection.addSubjectModelObject(eClass);
		
		this.mappingIBMtoMIR.put ( diagramNode,  classProjection );

		// Set the location
		LayoutConstraint layoutConstraint = diagramNode.getLayoutConstraint();
		if ( ( null != layoutConstraint ) && ( layoutConstraint instanceof Bounds) ) {
			final Bounds bounds = (Bounds)layoutConstraint;
			// A width of -1 is replaced by the bendpoint estimate; after scaling, it is rounded
			// down to an even number so that half of it is exact. With scaled width 101 and scaled
			// left edge 20, the width becomes 100 and X becomes 70, the centre of the box. Height
			// and Y follow the same steps.
			int width = (bounds.getWidth());
			if ( -1 == width ) width = importDiagramNodeWidth(diagramNode);
			width = scaleX(width);
			width = (width/2)*2;
			classProjection.setWidth(width);				// x width

			int height = (bounds.getHeight());
			if ( -1 == height ) height = importDiagramNodeHeight(diagramNode);			
			height = scaleY(height);
			height = (height/2)*2;
			classProjection.setHeight(height);

			classProjection.setX(scaleX(bounds.getX()) + width/2);	// x location
			classProjection.setY(scaleY(bounds.getY()) + height/2);	// y location
		}

		// Font, fill and line styles are copied as found; a style of any other kind is ignored.
		Iterator nodeStyleIter = diagramNode.getStyles().iterator( );
		while ( nodeStyleIter.hasNext() ) {
			Style style = (Style)nodeStyleIter.next();
			
			if ( style instanceof FontStyle ) {
				FontStyle fontStyle = (FontStyle)style;
				
				classProjection.setFontColor(fontStyle.getFontColor());
				classProjection.setFontSize(fontStyle.getFontHeight());
				classProjection.setFontName(fontStyle.getFontName());
				classProjection.setBold(fontStyle.isBold());
				classProjection.setItalic(fontStyle.isItalic());
				classProjection.setStrike(fontStyle.isStrikeThrough());
				classProjection.setUnderline(fontStyle.isUnderline());
			}

			if ( style instanceof FillStyle ) {
				FillStyle fillStyle = (FillStyle)style;

				classProjection.setBackgroundColor(fillStyle.getFillColor() );
			}

			if ( style instanceof LineStyle ) {
				LineStyle lineStyle = (LineStyle)style;

				classProjection.setLineColor(lineStyle.getLineColor() );
			}

		}
		
		
	}
	

	/**
	 * Import a diagram edge.
	 * 
	 * 
	 * @param diagramEdge -DiagramEdge 
	 * @param classDiagram - MIRClassDiagram
	 * @param classAssociation - the MMOF ClassAssociation instance (connection type)
	 */
	private void importDiagramEdge(Edge diagramEdge, MIRClassDiagram classDiagram, MIRModelElement classAssociation){

		// The edge's model element is added to the diagram with a projection of its own. A foreign
		// key association also gets a forward projection of the reverse role and a reverse
		// projection of the key's role, whose two line halves are computed below.
		MIRRelationshipProjection associationProjection; 

		classDiagram.addModelElement( classAssociation );
		
		associationProjection = null;
		MIRRelationshipProjection forwardProjection = null;
		MIRRelationshipProjection reverseProjection = null;
		
		// element type 27: SQL view association, 17: association
		if(classAssociation.getElementType() == 27)
			associationProjection = new MIRRelationshipProjection();
		else if(classAssociation.getElementType() == 17) {
			associationProjection = new MIRRelationshipProjection();
			ForeignKey foreignKey = (ForeignKey)diagramEdge.getElement();
			MIRForeignKey mFK = (MIRForeignKey)mappingIBMtoMIR.get(foreignKey);
			MIRAssociationRole ar = mFK.getAssociationRole();
			MIRAssociationRole rr = MIRBridgeLib.findReverseRole(ar);

			forwardProjection = new MIRRelationshipProjection();
			forwardProjection.addSubjectModelObject(rr);

			reverseProjection = new MIRRelationshipProjection();
			reverseProjection.addSubjectModelObject(ar);

			classDiagram.addPresentationElement(forwardProjection);
			classDiagram.addPresentationElement(reverseProjection);
		}
		classDiagram.addPresentationElement(associationProjection);

		associationProjection.addSubjectModelObject(classAssociation);
		
		// Set the font, color
		Iterator edgeStyleIter = diagramEdge.getStyles().iterator( );
		while ( edgeStyleIter.hasNext() ) {
			Style style = (Style)edgeStyleIter.next();

			if ( style instanceof FontStyle ) {
				FontStyle fontStyle = (FontStyle)style;
				
				associationProjection.setFontColor(fontStyle.getFontColor());
				associationProjection.setFontSize(fontStyle.getFontHeight());
				associationProjection.setFontName(fontStyle.getFontName());
				associationProjection.setBold(fontStyle.isBold());
				associationProjection.setItalic(fontStyle.isItalic());
				associationProjection.setStrike(fontStyle.isStrikeThrough());
				associationProjection.setUnderline(fontStyle.isUnderline());
			}

			
			if ( style instanceof LineStyle ) {
				LineStyle lineStyle = (LineStyle)style;

				associationProjection.setLineColor( lineStyle.getLineColor() );
			}

		}
	
		// Define the points in the line
			Node srcEO = (Node)diagramEdge.getSource();
			// The source node's projection must already be mapped; importDiagram's node loop puts
			// it there before any edge is handled.
			MIRProjection sourceProjection = (MIRProjection)mappingIBMtoMIR.get(srcEO);

			RelativeBendpoints lpEO = (RelativeBendpoints)diagramEdge.getBendpoints();
			// For a foreign key the edge is split at a midpoint into two half-lines, each starting
			// at the midpoint. With p0 (0,0) and p1 (100,40), the midpoint is (50,20); the forward
			// half is (50,20),(50,20),(100,40) and the reverse half (50,20),(50,20),(0,0).
			if ((null != lpEO) && (17 == classAssociation.getElementType())) {
				java.util.List rbps = lpEO.getPoints();
				java.util.List rbpsForward = new ArrayList();
				java.util.List rbpsReverse = new ArrayList();

				// Found some complex multi-points.
				// Currently, catch the common cases
				// 2 points => a straight line (or maybe an hourglass when source and target are the same)
				// 3 points => an L shape
				// 4 points => a Z shape
				// Other...TBD
				int numPoints = rbps.size();
				
				// Three points use the middle point as the split. Four points split halfway
				// between the second and third points, forward ending at the last point and
				// reverse at the first.
				Point2D midPoint = null;
				if(rbps.size() == 2) {
					//Convert to a Z shape
					RelativeBendpoint rbp0 = (RelativeBendpoint)rbps.get(0);
					RelativeBendpoint rbp1 = (RelativeBendpoint)rbps.get(1);

					Point2D p0 = convertBendPoint(rbp0, sourceProjection);
					Point2D p1 = convertBendPoint(rbp1, sourceProjection);
					midPoint = new Point2D((p0.x+p1.x)/2,(p0.y+p1.y)/2);
					
					rbpsForward.add(midPoint);
					rbpsForward.add(midPoint);
					rbpsForward.add(p1);

					rbpsReverse.add(midPoint);
					rbpsReverse.add(midPoint);
					rbpsReverse.add(p0);
				}					
				else if(rbps.size() == 3) {
					RelativeBendpoint rbp0 = (RelativeBendpoint)rbps.get(0);
					RelativeBendpoint rbp1 = (RelativeBendpoint)rbps.get(1);
					RelativeBendpoint rbp2 = (RelativeBendpoint)rbps.get(2);

					Point2D p0 = convertBendPoint(rbp0, sourceProjection);
					Point2D p1 = convertBendPoint(rbp1, sourceProjection);
					Point2D p2 = convertBendPoint(rbp2, sourceProjection);

					// L shape
					midPoint = p1;
					
					rbpsForward.add(midPoint);
					rbpsForward.add(p1);
					rbpsForward.add(p2);

					rbpsReverse.add(midPoint);
					rbpsReverse.add(p1);
					rbpsReverse.add(p0);
				}
				else if(rbps.size() == 4) {
					RelativeBendpoint rbp0 = (RelativeBendpoint)rbps.get(0);
					RelativeBendpoint rbp1 = (RelativeBendpoint)rbps.get(1);
					RelativeBendpoint rbp2 = (RelativeBendpoint)rbps.get(2);
					RelativeBendpoint rbp3 = (RelativeBendpoint)rbps.get(3);

					Point2D p0 = convertBendPoint(rbp0, sourceProjection);
					Point2D p1 = convertBendPoint(rbp1, sourceProjection);
					Point2D p2 = convertBendPoint(rbp2, sourceProjection);
					Point2D p3 = convertBendPoint(rbp3, sourceProjection);

					// Z shape
					midPoint = new Point2D((p1.x+p2.x)/2,(p1.y+p2.y)/2);
					
					rbpsForward.add(midPoint);
					rbpsForward.add(p2);
					rbpsForward.add(p3);

					rbpsReverse.add(midPoint);
					rbpsReverse.add(p1);
					rbpsReverse.add(p0);
				}
				else if (numPoints == 5 && srcEO == diagramEdge.getTarget()) {
					//Assume self reference, 5 points and convert to a Z shape
					RelativeBendpoint rbp0 = (RelativeBendpoint)rbps.get(0);
					RelativeBendpoint rbp1 = (RelativeBendpoint)rbps.get(1);
					RelativeBendpoint rbp2 = (RelativeBendpoint)rbps.get(2);
					RelativeBendpoint rbp3 = (RelativeBendpoint)rbps.get(3);
					RelativeBendpoint rbp4 = (RelativeBendpoint)rbps.get(4);

					// A five-point self reference keeps all five points and splits between the
					// third and fourth; its reverse half has four points.
					Point2D p0 = convertBendPoint(rbp0, sourceProjection);
					Point2D p1 = convertBendPoint(rbp1, sourceProjection);
					Point2D p2 = convertBendPoint(rbp2, sourceProjection);
					Point2D p3 = convertBendPoint(rbp3, sourceProjection);
					Point2D p4 = convertBendPoint(rbp4, sourceProjection);

					// Z shape
					midPoint = new Point2D((p2.x+p3.x)/2,(p2.y+p3.y)/2);
					
					rbpsForward.add(midPoint);
					rbpsForward.add(p3);
					rbpsForward.add(p4);

					rbpsReverse.add(midPoint);
					rbpsReverse.add(p2);
					rbpsReverse.add(p1);
					rbpsReverse.add(p0);
				}			
				else if(rbps.size() >= 5) {
					// Other: use the first four points and the last one
					RelativeBendpoint rbp0 = (RelativeBendpoint)rbps.get(0);
					RelativeBendpoint rbp1 = (RelativeBendpoint)rbps.get(1);
					RelativeBendpoint rbp2 = (RelativeBendpoint)rbps.get(2);
					RelativeBendpoint rbp3 = (RelativeBendpoint)rbps.get(3);
					RelativeBendpoint rbp4 = (RelativeBendpoint)rbps.get(rbps.size()-1);
					
					// Any other edge with five or more points keeps only the first four and the
					// last point, dropping those in between.
					Point2D p0 = convertBendPoint(rbp0, sourceProjection);
					Point2D p1 = convertBendPoint(rbp1, sourceProjection);
					Point2D p2 = convertBendPoint(rbp2, sourceProjection);
					Point2D p3 = convertBendPoint(rbp3, sourceProjection);
					Point2D p4 = convertBendPoint(rbp4, sourceProjection);

					// Z shape
					midPoint = new Point2D((p2.x+p3.x)/2,(p2.y+p3.y)/2);
					
					rbpsForward.add(midPoint);
					rbpsForward.add(p3);
					rbpsForward.add(p4);

					rbpsReverse.add(midPoint);
					rbpsReverse.add(p2);
					rbpsReverse.add(p1);
					rbpsReverse.add(p0);
				}
				else if(rbps.size() < 2) {
					//Do nothing
				}
				// With fewer than two points, both halves are encoded from empty lists and the
				// label position is left as it was.
				forwardProjection.setLinePoints(MIRBridgeLib.encodeMIRLinePoints(rbpsForward));
				reverseProjection.setLinePoints(MIRBridgeLib.encodeMIRLinePoints(rbpsReverse));

				//use midpoint as label position
				if (null != midPoint) {
					associationProjection.setX(midPoint.x);
					associationProjection.setY(midPoint.y);
				}
				
			}

			// A view association keeps one line listed from the last point back to the first: p0,
			// p1 becomes p1, midpoint, p0. With four or more points, only the last and the first
			// three are kept, and the label sits halfway between the second and third points.
			if ((null != lpEO) && (27 == classAssociation.getElementType())) {
				MIRBridgeLib.Point2D midPoint = null;
				java.util.List rbps = lpEO.getPoints();
				java.util.List linePoints2Encode = new ArrayList();
				
				// Found some complex multi-points.
				// Currently, catch the common cases
				// 2 points => a straight line (or maybe an hourglass when source and target are the same)
				// 3 points => an L shape
				// 4 points => a Z shape
				// Other...TBD
				if(rbps.size() == 2) {
					// Convert to a Z shape
					RelativeBendpoint rbp1 = (RelativeBendpoint)rbps.get(1);
					RelativeBendpoint rbp0 = (RelativeBendpoint)rbps.get(0);

					Point2D p1 = convertBendPoint(rbp1,sourceProjection);
					Point2D p0 = convertBendPoint(rbp0,sourceProjection);

					midPoint = new Point2D((p1.x+p0.x)/2,(p1.y+p0.y)/2);

					linePoints2Encode.add(p1);
					linePoints2Encode.add(midPoint);
					linePoints2Encode.add(p0);
				}					
				else if(rbps.size() == 3) {
					RelativeBendpoint rbp2 = (RelativeBendpoint)rbps.get(2);
					RelativeBendpoint rbp1 = (RelativeBendpoint)rbps.get(1);
					RelativeBendpoint rbp0 = (RelativeBendpoint)rbps.get(0);
					
					Point2D p2 = convertBendPoint(rbp2,sourceProjection);
					Point2D p1 = convertBendPoint(rbp1,sourceProjection);
					Point2D p0 = convertBendPoint(rbp0,sourceProjection);

					// L shape
					midPoint = p1;

					linePoints2Encode.add(p2);
					linePoints2Encode.add(p1);
					linePoints2Encode.add(p0);
				}
				else if(rbps.size() >= 4) {
					
					RelativeBendpoint rbp_last = (RelativeBendpoint)rbps.get(rbps.size()-1);
					RelativeBendpoint rbp2 = (RelativeBendpoint)rbps.get(2);					
					RelativeBendpoint rbp1 = (RelativeBendpoint)rbps.get(1);
					RelativeBendpoint rbp0 = (RelativeBendpoint)rbps.get(0);
					
					Point2D p_last = convertBendPoint(rbp_last,sourceProjection);
					Point2D p2 = convertBendPoint(rbp2,sourceProjection);
					Point2D p1 = convertBendPoint(rbp1,sourceProjection);
					Point2D p0 = convertBendPoint(rbp0,sourceProjection);

					// Z shape
					midPoint = new Point2D((p2.x+p1.x)/2,(p2.y+p1.y)/2);

					linePoints2Encode.add(p_last);
					linePoints2Encode.add(p2);
					linePoints2Encode.add(p1);
					linePoints2Encode.add(p0);
				}
				else if(rbps.size() < 2) {
					//Do nothing
				}
				associationProjection.setLinePoints(MIRBridgeLib.encodeMIRLinePoints(linePoints2Encode));

				//use midpoint as label position
				if (null != midPoint) {
					associationProjection.setX(midPoint.x);
					associationProjection.setY(midPoint.y);
				}
			}		

	}

	/**
	 * Entry point. Registers the EMF packages so the XMI loader can resolve the file's types,
	 * loads the file, creates the physical MIRModel and imports the first root object as the
	 * database. Versions 700 and above register the GMF notation package; older ones register the
	 * older notation package. A load failure is logged and rethrown; otherwise the returned model
	 * carries a DBM metadata origin naming the file.
	 */
	public MIRModel importPhysicalModel(String externalFileName, int _versionNumber) throws Exception {
		this.versionNumber = _versionNumber;
		// init the EMF packages
		SQLSchemaPackageImpl.init();
		DB2ModelPackageImpl.init();
		OracleModelPackageImpl.init();

		if(this.versionNumber >= 700)
			NotationPackageImpl.init();
		else
			com.ibm.xtools.notation.impl.NotationPackageImpl.init();
		
		DatanotationPackageImpl.init();

		// Create the resource for the file
		URI uri = URI.createFileURI(new File(externalFileName).getAbsolutePath()); // new
																					// absolute
																					// file
																					// system
																					// URI
		Resource resource = (new XMIResourceFactoryImpl()).createResource(uri);

		// try to load the resource
		try {
			// load the resource for the specified file
			msg.log(MIRIbmRationalDataArchitectImport.STS_LOADING_FILE, externalFileName, (byte) 1);
			resource.load(Collections.EMPTY_MAP);
		} catch (IOException e) {
			msg.log(MIRIbmRationalDataArchitectImport.ERR_EXCEPTION_OPENING_DBM_FILE, externalFileName, (byte) 3);
			throw e;
		}

		File f = new File(externalFileName);
		String strModelName = f.getName();
		// The extension is dropped: for "sales.dbm" the model name becomes "sales".
		strModelName = strModelName.replaceFirst("\\.dbm", "");

		// The model is created only after a successful load, and must exist before importDatabase
		// because setCommon and getBaseType add to it.
		this.model = new MIRModel();
		this.model.setName(strModelName);
		this.model.setPhysicalName(strModelName.toUpperCase());
		this.model.setDesignLevel((byte) 2); // physical

		// only the first content element (the database) is imported
		EList list = resource.getContents();
		Iterator packIter = list.iterator();
		Database database = null;
		// Only the first root object is used, cast to Database. An empty resource leaves database
		// null, so the model gets no catalog but still gets its metadata origin.
		while (packIter.hasNext()) {
			database = (Database) packIter.next();
			break; // leave after the first package
		}
		if (null != database) {
			importDatabase(database);
		}
		// The origin records the format "DBM" with an empty format version, the resource type
		// "REL" and the given file name as source.
		MIRMetadataOrigin mo = new MIRMetadataOrigin();
		mo.setFormatName("DBM");
		mo.setFormatVersion("");
		mo.setResourceType("REL");
		mo.setSource(externalFileName);
		this.model.addMetadataOrigin(mo);
		msg.log(MIRIbmRationalDataArchitectImport.STS_PROCESSING_DATATYPES, (byte) 1);
		return model;
	}

	public static void main(String[] args) {
	}

}  // end class PhysicalModelImport

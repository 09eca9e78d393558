package MITI.bridges.jdbc.Import;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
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
import MITI.sdk.MIRKey;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.util.Log;
import MITI.util.MIRArrayList;
import MITI.util.MIRIterator;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;

class SQLImport {
	private static final String DEFAULT_MODEL_NAME = "Database";
	private static final String DEFAULT_SCHEMA_PACKAGE_NAME = "Schema";
	private static final String DEFAULT_CATALOG_PACKAGE_NAME = "Catalog";

	private static final String DB_MSSQL = "Microsoft SQL Server";
	private static final String DB_ORACLE = "Oracle";
	private static final String DB_ACCESS = "ACCESS";
	private static final String DB_TERADATA = "Teradata";
	private static final String DB_DB2UDB_NT = "DB2/NT";
	private static final String DB_DB2UDB_LINUX = "DB2/LINUX";

	public static final int DB_TYPE_UNKNOWN = 0;
	public static final int DB_TYPE_ACCESS = 1;
	public static final int DB_TYPE_TERADATA = 2;
	public static final int DB_TYPE_ORACLE = 3;
	public static final int DB_TYPE_DB2 = 4;
	public static final int DB_TYPE_MSSQL = 5;

	private String catalog; // initial catalog to be imported
	private String schema; // initial schema to be imported
	private String importViews; // Import Views as Views or Tables or not at all
	private boolean importSystemClassifiers; // Should system tables be imported?
	private boolean importStoredProcedures; // Should stored procedures be imported?
	private boolean importSynonyms; // Should synonyms be imported?
	private String viewDefinitionTextSql; // SQL statement to extract a view definition

	private DatabaseMetaData databaseMetaData;

	private String dbProductName;
	private String connectionUrl;
	private Properties driverOptions;

	private MIRModel model;
	private Connection databaseConnection; // jdbc connection
	private int databaseType;
	private String errorForeignKeys;

	private Hashtable ObjectUserDatas = new Hashtable();

	private MIRArrayList classes = new MIRArrayList();
	private MIRArrayList schemas = new MIRArrayList();

	private String pattern;

	private static final String ARGUMENT = " name=";

	private TypeMapping typeMapping;

	private BridgeMessages messages;

	public SQLImport(String connectionUrl, Properties driverOptions, String catalog, String schema,
					 String viewDefinitionTextSql, Log log, BridgeMessages messages) throws MIRSQLException {
		this.catalog = catalog;
		this.schema = schema;
		this.viewDefinitionTextSql = viewDefinitionTextSql;
		this.messages = messages;

		pattern = "%";
		databaseType = DB_TYPE_UNKNOWN;
		databaseMetaData = null;

		this.connectionUrl = connectionUrl;
		this.driverOptions = driverOptions;

		boolean noCatalog = (catalog == null);

		try {
			getConnection();
			if (catalog == null) this.catalog = databaseConnection.getCatalog();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new MIRSQLException(e, messages.getMessage(MIRJdbcImport.MSG_CONNECTION_FAILED, this.connectionUrl, (byte) 2).getText());
		}
		try {
			dbProductName = getMetadata().getDatabaseProductName();
		} catch (SQLException e) {
			dbProductName = "";
		}
		if (dbProductName.equals(DB_ACCESS)) {
			if (noCatalog) {
				this.catalog = null;
			}
			databaseType = DB_TYPE_ACCESS;
		} else if (dbProductName.equals(DB_TERADATA)) {
			if (noCatalog) {
				this.catalog = "";
			}
			databaseType = DB_TYPE_TERADATA;
		} else if (dbProductName.equals(DB_ORACLE)) {
			databaseType = DB_TYPE_ORACLE;
		} else if (dbProductName.equals(DB_DB2UDB_NT) || dbProductName.equals(DB_DB2UDB_LINUX)) {
			databaseType = DB_TYPE_DB2;
		} else if (dbProductName.equals(DB_MSSQL)) {
			databaseType = DB_TYPE_MSSQL;
		}
	}

	private DatabaseMetaData getMetadata() throws MIRSQLException {
		if (databaseMetaData == null) {
			try {
				databaseMetaData = getConnection().getMetaData();
			} catch (SQLException e) {
				throw new MIRSQLException(e, messages.getMessage(MIRJdbcImport.MSG_CANNOT_GET_METADATA, (byte) 2).getText());
			}
		}
		return databaseMetaData;
	}

	/**
	 * A failed column query closes the connection and cached metadata, then retries once on a
	 * fresh connection. A second failure propagates. The table name is a LIKE pattern for the
	 * driver, so its wildcards are escaped.
	 */
	private ResultSet getColumns(String schemaName, String tableName) throws MIRSQLException, SQLException {
		try {
			return getMetadata().getColumns(catalog, schemaName, escapePattern(tableName), pattern);
		} catch (SQLException e) {
			// Reconnect and retry once
			closeConnection();
			return getMetadata().getColumns(catalog, schemaName, escapePattern(tableName), pattern);
		}
	}

	private String escapePattern(String name) throws MIRSQLException, SQLException {
		String escape = getMetadata().getSearchStringEscape();
		if (name == null || escape == null || escape.length() == 0) return name;
		return name.replace(escape, escape + escape).replace("_", escape + "_").replace("%", escape + "%");
	}

	/**
	 * Opens the JDBC connection, retrying once on failure.
	 */
	public Connection getConnection() throws MIRSQLException {
		// The connection is opened lazily and cached. closeConnection clears it, so the next call
		// reconnects.
		if (databaseConnection != null) return databaseConnection;

		try {
			databaseConnection = DriverManager.getConnection(connectionUrl, driverOptions);
		} catch (SQLException e) {
			try {
				System.err.println("Connection failed. Reconnecting again.");
				databaseConnection = DriverManager.getConnection(connectionUrl, driverOptions);
			} catch (SQLException e2) {
				throw new MIRSQLException(e2, messages.getMessage(MIRJdbcImport.MSG_CONNECTION_FAILED, connectionUrl, (byte) 2).getText());
			}
		}
		return databaseConnection;
	}

	public void closeConnection() throws SQLException {
		// The metadata is cleared together with the connection, because it belongs to the closed
		// connection.
		if (databaseConnection != null && !databaseConnection.isClosed()) databaseConnection.close();
		databaseConnection = null;
		databaseMetaData = null;
	}

	private class ObjectUserData {
		// column data
		public int nullable;
		public short columnPosition;

		// schema data
		public boolean isView;
		public String schemaName;

		// catalog data
		public String catalogName;

		// Design package data
		public MIRDesignPackage pack;

		public ObjectUserData() {
			// Nullability starts unknown, so key and IS_NULLABLE rules can later refine it.
			nullable = DatabaseMetaData.columnNullableUnknown;
			columnPosition = 0;
			isView = false;
			schemaName = null;
			pack = null;
		}
	}

	/**
	 * Per-object import data is kept beside the model, keyed by model object, and created empty on
	 * first access.
	 */
	private ObjectUserData getObjectUserData(MIRObject object) {
		ObjectUserData objectUserData = (ObjectUserData) ObjectUserDatas.get(object);
		if (objectUserData == null) {
			objectUserData = new ObjectUserData();
			ObjectUserDatas.put(object, objectUserData);
		}
		return objectUserData;
	}

	/**
	 * Returns the first element of type 13 (class) with the given name, or null if there is none.
	 */
	private static final MIRObject getClass(MIRDesignPackage mirdp, String name) {
		MIRModelElement returnedClass = null;

		MIRIterator iter = mirdp.getModelElementIterator();
		iter.setKey(name, true);

		while (iter.hasNext()) {
			MIRModelElement modElem = (MIRModelElement) iter.next();

			if (modElem.getElementType() == 13) { // class
				returnedClass = modElem;
				break;
			}
		}

		return returnedClass;
	}

	/**
	 * Any attribute still without a type gets the root type, so every column ends up typed.
	 */
	void fixTypes(MIRClass mirc) {
		// Handle Null type
		MIRIterator iter = mirc.getFeatureIterator();
		while (iter.hasNext()) {
			MIRAttribute att = (MIRAttribute) iter.next();
			if (att.getType() == null) {
				messages.log(MIRJdbcImport.MSG_NO_ATTR_TYPE, att.getName(), mirc.getName(), (byte) 2);
				att.addType(typeMapping.getRootType());
			}
		}
	}

	private void validateModel() {
		// Add one diagram per design package and fix up associations and attribute types.
		validatePackages(model.getChildPackageIterator(), model.getChildPackageCount());
	}

	private void validatePackages(MIRIterator iter, int noPackages) {
		while (iter.hasNext()) {
			MIRPackage mirp = (MIRPackage) iter.next();

			if (mirp.getElementType() != 9) continue; // design package
			MIRDesignPackage mirdp = (MIRDesignPackage) mirp;
			// Schema design packages are nested in their catalog's design package.
			validatePackages(mirdp.getChildPackageIterator(), noPackages);

			// One diagram per design package.
			MIRClassDiagram mirDiagram = new MIRClassDiagram();
			mirDiagram.setName(mirdp.getName());
			mirdp.addDiagram(mirDiagram);

			MIRIterator iterInside = mirdp.getModelElementIterator();
			while (iterInside.hasNext()) {
				MIRModelElement modElem = (MIRModelElement) iterInside.next();
				mirDiagram.addModelElement(modElem);
				// Classes at the ends of relationships are pulled into the diagram only when the
				// model has more than one package. With one package every class is already added
				// as an element.
				if (noPackages > 1) relationshipEndsConnect(mirDiagram, modElem);

				if (modElem.getElementType() == 17) setAggregation((MIRAssociation) modElem); // association
				else if (modElem.getElementType() == 13) { // class
					MIRClass mirc = (MIRClass) modElem;
					fixTypes(mirc);
				}
			}
		}
	}

	/**
	 * Determines whether the import of primary / foreign keys was done using identification relationships.
	 * If that's the case then it adds the containment property to the model.
	 */
	private void setAggregation(MIRAssociation modElem) {
		MIRIterator iter = modElem.getAssociationRoleIterator();
		MIRAssociationRole childRole = null;
		MIRAssociationRole parentRole = null;
		while (iter.hasNext()) {
			MIRAssociationRole current = (MIRAssociationRole) iter.next();
			if (current.getSource()) parentRole = current;
			else childRole = current;
		}

		// count not null attributes
		MIRIterator ia = childRole.getForeignKey().getAttributeIterator();

		// A foreign key with no attributes can never be an aggregation.
		boolean aggregation = ia.hasNext();
		String multiplier = null;

		while (ia.hasNext()) {
			MIRAttribute a = (MIRAttribute) ia.next();
			int nullable = getObjectUserData(a).nullable;
			if (nullable == DatabaseMetaData.columnNullable && multiplier == null) multiplier = "0..1";
			else if (nullable == DatabaseMetaData.columnNoNulls) multiplier = "1";
			// only if based on some concept key. The other cases
			// are not identifying relationships.
			if (aggregation) {
				MIRIterator key_it = a.getKeyIterator();
				boolean found = false;
				while (key_it.hasNext()) {
					MIRKey key = (MIRKey) key_it.next();
					if (key.getElementType() == 21 && ((MIRCandidateKey) key).getPrimaryOfClass() != null) { // candidate key
						found = true;
						break;
					}
				}
				if (!found) aggregation = false;
			}
		}
		if (aggregation) {
			modElem.setAggregation(true);
			parentRole.setMultiplicity("1");
		} else if (multiplier != null) parentRole.setMultiplicity(multiplier);
	}

	// Adds the classes at the ends of the given relationship to the given diagram.
	private void relationshipEndsConnect(MIRClassDiagram mirDiagram, MIRModelElement element) {
		switch (element.getElementType()) {
			case 17: // association
				MIRIterator iter2 = ((MIRAssociation) element).getAssociationRoleIterator();
				while (iter2.hasNext()) {
					MIRAssociationRole mar = (MIRAssociationRole) iter2.next();
					if (mar.getAssociatedClass() != null) mirDiagram.addModelElement(mar.getAssociatedClass());
				}
				break;
			case 27: // SQL view association
				mirDiagram.addModelElement(((MIRSQLViewAssociation) element).getSourceClassifier());
				mirDiagram.addModelElement(((MIRSQLViewAssociation) element).getDestinationSQLViewEntity());
			default:
				// no other types of ends and their associations
		}
	}

	/**
	 * Creates entries in the type repository.
	 * Each column of a table is linked to its type to display correctly the column datatype
	 */
	private void CreateType(ResultSet rs) throws SQLException, MIRSQLException {
		// Copy information
		String typeName = "";
		try {
			typeName = rs.getString(1); // TYPE_NAME
			short data_type = rs.getShort(2); // DATA_TYPE
			int precision = rs.getInt(3); // PRECISION
			boolean autoIncrement = rs.getBoolean(12); // AUTO_INCREMENT
			short maxscale = rs.getShort(15); // MAXIMUM_SCALE

			boolean endian = true;
			try {
				// Column 18 is NUM_PREC_RADIX. Endian stays true unless the radix is at least 100,
				// and also stays true when the driver omits the column.
				if (rs.getShort(18) >= 100) {
					endian = false;
				}
			}
			catch (SQLException ex) {
				// Column not provided by the driver
				endian = true;
			}


			typeMapping.importType(data_type, typeName, precision, maxscale, autoIncrement, endian);
		} catch (SQLException ex) {
			messages.log(MIRJdbcImport.MSG_SQL_EXCEPTION_TYPE, typeName, ex.getLocalizedMessage() + " ErrorCode(" + ex.getErrorCode() + ")", (byte) 2);
		}
	}

	/**
	 * Finds a catalog package by name, with null matched as "", or creates it. A new one gets a
	 * system type only for a known database. The original, possibly null, name is kept in the user
	 * data.
	 */
	private MIRDatabaseCatalog getCatalog(String catalogName) {
		// get current pack
		String catName = catalogName;
		if (catName == null) catName = "";
		MIRDatabaseCatalog catPack = null;
		MIRIterator iter = model.getChildPackageIterator();
		while (iter.hasNext()) {
			MIRPackage pack = (MIRPackage) iter.next();
			if (pack.getElementType() == 74 && pack.getName().equals(catName)) { // database catalog
				catPack = (MIRDatabaseCatalog) pack;
				break;
			}
		}

		// else create it
		if (catPack == null) {
			catPack = new MIRDatabaseCatalog();
			catPack.setName(catName);
			model.addChildPackage(catPack);
			getObjectUserData(catPack).catalogName = catalogName;

			// Set the system type for known databases
			switch (databaseType) {
				case DB_TYPE_TERADATA:
					catPack.setSystemType("Teradata 2.x");
					break;
				case DB_TYPE_ORACLE:
					catPack.setSystemType("ORACLE 8.x");
					break;
				case DB_TYPE_DB2:
					catPack.setSystemType("DB2/UDB 6");
					break;
				case DB_TYPE_MSSQL:
					catPack.setSystemType("SQL Server 2000");
					break;
				case DB_TYPE_ACCESS:
					catPack.setSystemType("Access 97");
					break;
			}
		}

		// return it
		return catPack;
	}

	/**
	 * Same lookup-or-create within a catalog for schemas. New schemas are also recorded in schemas
	 * for the Oracle procedure linking.
	 */
	private MIRDatabaseSchema getSchema(String schemaName, MIRDatabaseCatalog catPack) {
		// get current pack
		String schName = schemaName;
		if (schName == null) schName = "";
		MIRDatabaseSchema schPack = null;
		MIRIterator iter = catPack.getChildPackageIterator();
		while (iter.hasNext()) {
			MIRPackage pack = (MIRPackage) iter.next();
			if (pack.getElementType() == 72 && pack.getName().equals(schName)) { // database schema
				schPack = (MIRDatabaseSchema) pack;
				break;
			}
		}

		// else create it
		if (schPack == null) {
			schPack = new MIRDatabaseSchema();
			schPack.setName(schName);
			catPack.addChildPackage(schPack);
			schemas.add(schPack);
			getObjectUserData(schPack).schemaName = schemaName;
		}

		// return it
		return schPack;
	}

	/**
	 * Each schema gets one design package, created lazily under its catalog's design package. An
	 * empty or null schema name falls back to "Schema".
	 */
	private MIRDesignPackage getPackage(MIRDatabaseSchema schPack) {
		MIRDesignPackage designPack = getObjectUserData(schPack).pack;
		if (designPack == null) {
			designPack = new MIRDesignPackage();

			String schemaName = getObjectUserData(schPack).schemaName;
			if (schemaName == null || schemaName.length() == 0) schemaName = DEFAULT_SCHEMA_PACKAGE_NAME;
			designPack.setName(schemaName);
			designPack.setUserDefined(false);
			getPackage((MIRDatabaseCatalog) schPack.getParentPackage()).addChildPackage(designPack);
			getObjectUserData(schPack).pack = designPack;
		}
		return designPack;
	}

	/**
	 * Each catalog gets one design package directly under the model. An empty or null name falls
	 * back to "Catalog".
	 */
	private MIRDesignPackage getPackage(MIRDatabaseCatalog catPack) {
		MIRDesignPackage designPack = getObjectUserData(catPack).pack;
		if (designPack == null) {
			designPack = new MIRDesignPackage();

			String catalogName = getObjectUserData(catPack).catalogName;
			if (catalogName == null || catalogName.length() == 0) catalogName = DEFAULT_CATALOG_PACKAGE_NAME;
			designPack.setName(catalogName);
			designPack.setUserDefined(false);
			model.addChildPackage(designPack);
			getObjectUserData(catPack).pack = designPack;
		}

		return designPack;
	}

	private void importTable(ResultSet resultSet) throws SQLException, MIRSQLException {
		String catalogName = resultSet.getString(1);
		String schemaName = resultSet.getString(2);
		String tableName = resultSet.getString(3);
		String tableType = resultSet.getString(4);
		String remarks = resultSet.getString(5);

		MIRClassifier mirc = null;

		// Table, view, or synonym
		if (tableType.equals("TABLE") || tableType.equals("NICKNAME") || tableType.equals("SYSTEM TABLE")) {
			// System tables and system views are dropped unless system classifiers are requested.
			if (!importSystemClassifiers && tableType.equals("SYSTEM TABLE")) return;

			// It is a table
			mirc = new MIRClass();
		} else if (tableType.equals("VIEW") || tableType.equals("INOPERATIVE VIEW") || tableType.equals("MATERIALIZED QUERY TABLE") || tableType.equals("SYSTEM VIEW")) {
			if (!importSystemClassifiers && tableType.equals("SYSTEM VIEW")) return;

			// importViews is compared case-insensitively. A value matching none of the three
			// options leaves mirc null, and the view is skipped.
			if (importViews.compareToIgnoreCase("do not import Views") == 0) return;

			// It is a view
			if (importViews.compareToIgnoreCase("As Tables") == 0) {
				mirc = new MIRClass();
				getObjectUserData(mirc).isView = true;
			} else if (importViews.compareToIgnoreCase("As Views") == 0) {
				mirc = new MIRSQLViewEntity();

				String viewSqlDefinition = extractViewSqlDefinition(schemaName, tableName);
				if (viewSqlDefinition != null) {
					((MIRSQLViewEntity) mirc).setViewStatement(viewSqlDefinition);
					((MIRSQLViewEntity) mirc).setViewStatementType((byte) 0);
				}
			}
			// else ignore views
		} else if (tableType.equals("SYNONYM") || tableType.equals("ALIAS")) {
			if (!importSynonyms) return;

			// It is a class-representation of a synonym
			mirc = new MIRClass();
		} else {
			messages.log(MIRJdbcImport.MSG_NOT_SUPPORTED, new StringBuilder().append(tableType).append(" ").append(tableName).toString(), (byte) 2);
			return;
		}

		if (mirc == null) return;

		MIRDatabaseCatalog catPack = getCatalog(catalogName);
		MIRDatabaseSchema schPack = getSchema(schemaName, catPack);
		MIRDesignPackage designPack = getPackage(schPack);

		mirc.setName(tableName);
		mirc.setPhysicalName(tableName);
		
		// Add a class property to describe the table type
		
		MIRPropertyType propType = MIRBridgeLib.fetchPropertyType(model, mirc.getElementType(), "Table Type", (byte) 2, "USER", "", "SQL_VARCHAR", true);
		MIRBridgeLib.setPropertyValue(propType, tableType, mirc);

		if (mirc.getElementType() == 13) { // class
			((MIRClass) mirc).setCppClassType((byte) 0); // As tables and plain views, these are regular classes.
			((MIRClass) mirc).setCppPersistent(true); // As tables and plain views, these are persistent classes.
		}

		// update the remark
		if (remarks != null && remarks.length() > 0) mirc.setComment(remarks);

		// add to design package
		designPack.addModelElement(mirc);
		if (schPack != null) mirc.addDataPackage(schPack);

		classes.add(mirc);
	}

	/**
	 * The view definition query takes the table name as parameter 1 and, if it has a second
	 * parameter, the schema as parameter 2. Definitions split over several rows are joined in row
	 * order. A null or empty query disables this.
	 */
	private String extractViewSqlDefinition(String schemaName, String tableName) throws SQLException, MIRSQLException {
		if (viewDefinitionTextSql == null || viewDefinitionTextSql.length() == 0)
			return null;

		String viewSqlDefinition = null;
		Connection connection = getConnection();
		PreparedStatement statement = connection.prepareStatement(viewDefinitionTextSql);
		try {
			statement.setString(1, tableName);

			if (statement.getParameterMetaData().getParameterCount() > 1)
				statement.setString(2, schemaName);

			ResultSet rs = statement.executeQuery();
			try {
				while (rs.next()) {
					if (viewSqlDefinition == null) {
						viewSqlDefinition = rs.getString(1);
					} else {
						viewSqlDefinition = viewSqlDefinition + rs.getString(1);
					}
				}
			} finally {
				rs.close();
			}
		} finally {
			statement.close();
		}

		return viewSqlDefinition;
	}

	private MIRFeature importColumn(MIRClassifier mirc, ResultSet resultSet, short currentPosition) throws SQLException, MIRException {
		// Import a column
		String columnName = resultSet.getString(4); // COLUMN_NAME
		short type = resultSet.getShort(5); // DATA_TYPE

		String typeName = resultSet.getString(6); // TYPE_NAME
		int columnSize = resultSet.getInt(7); // COLUMN_SIZE
		int bufferLength = resultSet.getInt(8); // BUFFER_LENGTH
		int decimalDegits = resultSet.getInt(9); // DECIMAL_DIGITS
		int nullable = resultSet.getInt(11); // NULLABLE
		String remarks = resultSet.getString(12); // REMARKS
		String isNullable = null;
		String columnDefault = null;
		int position = 0;

		if (databaseType != DB_TYPE_ACCESS) {
			try {
				columnDefault = resultSet.getString(13); // COLUMN_DEF
				// ORDINAL_POSITION is 1-based, so it is stored 0-based. These columns are read
				// together, so a driver missing column 13 also leaves the position and IS_NULLABLE
				// unset.
				position = resultSet.getInt(17) - 1; // ORDINAL_POSITION
				isNullable = resultSet.getString(18); // IS_NULLABLE
			} catch (SQLException e) {
				// Optional columns are skipped when the driver does not provide them.
			}
		} else {
			// Access uses column 13 directly as the position, with no adjustment.
			position = resultSet.getInt(13);
		}

		MIRStructuralFeature att = (MIRStructuralFeature) mirc.getFeature(columnName);
		if (att == null) {
			if (mirc.getElementType() == 13) att = new MIRAttribute(); // class
			else att = new MIRSQLViewAttribute();
			att.setName(columnName);
			att.setPhysicalName(columnName);
			mirc.addFeature(att);
		}

		// update remark
		if (remarks != null && remarks.length() > 0) att.setComment(remarks);

		// set initial value
		if (columnDefault != null) {
			// Defaults wrapped in one outer pair of parentheses lose them. Example: "(0)" becomes
			// "0".
			if (columnDefault.startsWith("(") && columnDefault.endsWith(")")) columnDefault = columnDefault.substring(1, columnDefault.length() - 1);
			att.setInitialValue(columnDefault);
		}

		// add a type to the column

		if (databaseType == DB_TYPE_TERADATA && bufferLength != 0) {
			columnSize = bufferLength;
		}

		MIRConcreteType attType = null;
		try {
			if (att.getElementType() == 14) { // attribute
				attType = typeMapping.importType((MIRAttribute) att, type, typeName, columnSize, decimalDegits);
			} else {
				attType = typeMapping.importType(null, type, typeName, columnSize, decimalDegits);
			}
			if (attType == null) throw new MIRException(messages.getMessage(MIRJdbcImport.MSG_I_CREATE_TYPE, typeName, (byte) 4));
			att.addType(attType);
		} catch (Throwable ex) {
			if (att.getElementType() == 26) { // SQL view attribute
				((MIRSQLViewAttribute) att).setExpression("Expr");
			}
		}
		// IS_NULLABLE is used only when NULLABLE was unknown. Any value other than "NO", including
		// an empty string, counts as nullable.
		if ((nullable == DatabaseMetaData.columnNullableUnknown) && (isNullable != null)) {
			if (isNullable.equals("NO")) nullable = DatabaseMetaData.columnNoNulls;
			else nullable = DatabaseMetaData.columnNullable;
		}
		// check whether null
		att.setOptional(nullable != DatabaseMetaData.columnNoNulls);

		// set position
		att.setPosition((short) position);

		// associate the column to the table
		mirc.addFeature(att);

		// store pertinent info in objectUserData
		ObjectUserData objectUserData = getObjectUserData(att);
		objectUserData.nullable = nullable;
		objectUserData.columnPosition = currentPosition;

		return att;
	}

	/**
	 * On Oracle, a procedure that depends on exactly one table in this schema is moved from the
	 * package onto that table's class. Procedures already attached to a class are left alone.
	 * Failures are logged, not raised.
	 */
	private void linkOracleStoredProcedures(MIRDatabaseSchema mirdb) throws SQLException, MIRException {
		String sql = "select name, referenced_name from user_dependencies where type='PROCEDURE' and referenced_type='TABLE' and referenced_owner=?";
		PreparedStatement stmt = getConnection().prepareStatement(sql);
		try
		{
			MIRDesignPackage dp = getObjectUserData(mirdb).pack;
			String schemaName = getObjectUserData(mirdb).schemaName;
			stmt.setString(1, schemaName);
			ResultSet spDesc = stmt.executeQuery();
			try
			{
				while (spDesc.next())
				{
					String procName = spDesc.getString(1);
					String classname = spDesc.getString(2);
					MIRClass mc = (MIRClass) getClass(dp, classname);
					if (mc != null)
					{
						MIRStoredProcedure sp = dp.getStoredProcedure(procName);
						if (sp != null && sp.getAssociatedClass() == null)
						{ // Add link between sp and class
							sp.removeDesignPackage();
							sp.addAssociatedClass(mc);
						}
					}
				}
			} finally
			{
				spDesc.close();
			}
		} catch (Throwable e)
		{
			messages.log(MIRJdbcImport.MSG_NO_TABLE_PROC_ASSN, e.getMessage(), (byte) 2);
		} finally
		{
			stmt.close();
		}
	}

	/**
	 * Oracle session values are stored as model properties. Empty values are skipped, and a
	 * failure only logs.
	 */
	private void importOracleModelProperties() throws SQLException, MIRException {
		Statement stmt = getConnection().createStatement();
		try
		{
			String sql = "select sys_context('USERENV','DB_DOMAIN'), sys_context('USERENV','HOST'), sys_context('USERENV','DB_NAME') from dual";
			ResultSet oracleParameters = stmt.executeQuery(sql);
			try
			{
				while (oracleParameters.next())
				{
					String domain = oracleParameters.getString(1);
					String host = oracleParameters.getString(2);
					String databaseName = oracleParameters.getString(3);

					// Add properties. Values are set only when not empty.
					MIRPropertyType propertyType = MIRBridgeLib.fetchPropertyType(model, (short) 2, "DB_DOMAIN", (byte) 0, "ORACLE", "", "SQL_VARCHAR", true);
					if (domain != null && domain.length() > 0)
						MIRBridgeLib.setPropertyValue(propertyType, domain, model);
					propertyType = MIRBridgeLib.fetchPropertyType(model, (short) 2, "HOST", (byte) 0, "ORACLE", "", "SQL_VARCHAR", true);
					if (host != null && host.length() > 0)
						MIRBridgeLib.setPropertyValue(propertyType, host, model);
					propertyType = MIRBridgeLib.fetchPropertyType(model, (short) 2, "DB_NAME", (byte) 0, "ORACLE", "", "SQL_VARCHAR", true);
					if (databaseName != null && databaseName.length() > 0)
						MIRBridgeLib.setPropertyValue(propertyType, databaseName, model);
				}
			} finally
			{
				oracleParameters.close();
			}
		} catch (Throwable e)
		{
			messages.log(MIRJdbcImport.MSG_ORACLE_SPECIFIC, e.getMessage(), (byte) 2);
		} finally
		{
			stmt.close();
		}
	}

	private MIRStoredProcedure importProcedure(ResultSet resultSet) throws SQLException, MIRException {
		String catalogName = resultSet.getString(1); // PROCEDURE_CAT
		String schemaName = resultSet.getString(2); // PROCEDURE_SCHEM
		String name = resultSet.getString(3); // PROCEDURE_NAME

		String remarks = resultSet.getString(7); // REMARKS

		// creates the stored procedure
		MIRDatabaseCatalog catPack = getCatalog(catalogName);
		MIRDatabaseSchema schPack = getSchema(schemaName, catPack);
		MIRDesignPackage designPack = getPackage(schPack);

		MIRStoredProcedure sp = new MIRStoredProcedure();
		sp.setName(name);

		// update remark
		if (remarks != null && remarks.length() > 0) sp.setDescription(remarks);

		// associate the stored procedure to design package
		int i = 1;
		// A duplicate procedure name is renamed by appending 1, 2, and so on until the package
		// accepts it. The physical name keeps the database name. Example: a second "p" becomes
		// "p1".
		while (!designPack.addStoredProcedure(sp))
			sp.setName(name + (i++));
		if (i >= 2) {
			sp.setPhysicalName(name);
			messages.log(MIRJdbcImport.MSG_DUPLICATE_PROC_NAMES, name, (byte) 2);
		}
		if (schPack != null) sp.addDataPackage(schPack);

		return sp;
	}

	private short importSPColumn(MIRStoredProcedure sp, ResultSet resultSet, short position) throws SQLException, MIRException {
		// Import a column
		String name = resultSet.getString(4); // COLUMN_NAME
		short colType = resultSet.getShort(5); // COLUMN_TYPE
		int type = resultSet.getInt(6); // DATA_TYPE
		String typeName = resultSet.getString(7); // TYPE_NAME
		int precision = resultSet.getInt(8); // PRECISION
		short scale = resultSet.getShort(10); // SCALE
		String remarks = resultSet.getString(13); // REMARKS

		// creates the argument
		MIRArgument arg = new MIRArgument();

		if (name == null) name = "";
		if (name.startsWith("@")) name = name.substring(1);
		arg.setName(name);

		// add a remark, if any
		if (remarks != null && remarks.length() > 0) arg.setDescription(remarks);

		// get its type
		MIRConcreteType argType = typeMapping.importType(null, type, typeName, precision, scale);
		if (argType == null) throw new MIRException("jdbc.internal_error name=Unable to retrieve the type of a procedure column");

		// and mark it as retval if DBColType.Return and has not yet a
		// returntype already assigned; a further return value becomes an output argument
		if (colType == DatabaseMetaData.procedureColumnReturn) {
			if (sp.getReturnType() == null) sp.addReturnType(argType);
			else colType = (short) DatabaseMetaData.procedureColumnOut;
		}

		// Every column except the return value becomes an argument
		if (colType != DatabaseMetaData.procedureColumnReturn) {
			switch (colType) {
				// JDBC column kinds are mapped to argument kinds: IN 1, INOUT 3, OUT 2, and
				// unknown or result 0.
				case DatabaseMetaData.procedureColumnIn: // 1
					arg.setKind((byte) 1);
					break;
				case DatabaseMetaData.procedureColumnInOut: // 2
					arg.setKind((byte) 3);
					break;
				case DatabaseMetaData.procedureColumnOut: // 4
					arg.setKind((byte) 2);
					break;
				case DatabaseMetaData.procedureColumnResult: // 3
					messages.log(MIRJdbcImport.MSG_NOT_SUPPORTED_PROCCOLUMNRESULT, (byte) 2);
					arg.setKind((byte) 0);
					break;
				case DatabaseMetaData.procedureColumnUnknown: // 0
				default:
					arg.setKind((byte) 0);
					break;
			}

			arg.setPosition(position);
			position++;
			// Argument names are made unique within the procedure. A name stripped of "@", or one
			// that is empty, can otherwise collide.
			arg.setName(MIRObject.getUniqueName(name, sp.getArgumentIterator(), "/", ""));
			sp.addArgument(arg);
			arg.addType(argType);
		}

		// return next position to use
		return position;
	}

	/**
	 * Each PK column is forced mandatory and added to the key's index at its KEY_SEQ position.
	 */
	private void importPrimaryKey(MIRClass mirc, MIRKey primaryKey, ResultSet resultSet) throws SQLException {
		// Get the name of the column
		String columnName = resultSet.getString(4); // COLUMN_NAME
		short position = resultSet.getShort(5); // KEY_SEQ
		String primaryKeyName = resultSet.getString(6); // PK_NAME

		MIRAttribute newAttribute = (MIRAttribute) mirc.getFeature(columnName);
		if (newAttribute == null) {
			messages.log(MIRJdbcImport.MSG_PRIMARY_KEY_COLUMN_ERROR, columnName, (byte) 2);
			return;
		}

		MIRIndex index = primaryKey.getIndex();

		// Resolve no name conflict
		if (primaryKeyName != null && primaryKey.getName().length() == 0 && primaryKey.getAttributeCount() == 0) {
			primaryKey.setName(primaryKeyName); // This will not break as there's a test above that guarantees this.
			index.setName(primaryKeyName);
			primaryKey.setPhysicalName(primaryKeyName); // This will not break as there's a test above that guarantees this.
			index.setPhysicalName(primaryKeyName);
		}
		if (primaryKeyName == null && primaryKey.getName().length() > 0 || primaryKeyName != null && !primaryKey.getName().equals(primaryKeyName)) {
			messages.log(MIRJdbcImport.MSG_INTERNAL_ERROR, "primary key name", (byte) 2);
			return;
		}

		// Add attribute to primary key
		primaryKey.addAttribute(newAttribute);

		// change attribute to mandatory
		newAttribute.setOptional(false);
		getObjectUserData(newAttribute).nullable = DatabaseMetaData.columnNoNulls;

		// Add the attribute to the index
		MIRIndexMember indexMember = new MIRIndexMember();
		indexMember.addAttribute(newAttribute);
		indexMember.addIndex(index);
		indexMember.setPosition(position);
	}

	private MIRCandidateKey importCandidateKey(MIRClass mirc, MIRCandidateKey currentKey, MIRCandidateKey primaryKey, ResultSet resultSet) throws SQLException {
		boolean nonunique = resultSet.getBoolean(4); // NON_UNIQUE
		String indexName = resultSet.getString(6); // INDEX_NAME
		short indexType = resultSet.getShort(7); // TYPE
		// ORDINAL_POSITION is 1-based in JDBC. Stored positions are 0-based, so a value of 1
		// becomes 0.
		short ordinalPosition = (short) (resultSet.getShort(8) - 1); // ORDINAL_POSITION
		String columnName = resultSet.getString(9); // COLUMN_NAME
		String ascOrDesc = resultSet.getString(10); // ASC_OR_DESC

		// Ignore whatever comes in tableStatistics
		if (indexType == DatabaseMetaData.tableIndexStatistic) return currentKey;

		// Ignore index for primary key
		if ((primaryKey != null) && (indexName.equals(primaryKey.getName()))) return currentKey;

		// get the attribute to add
		MIRAttribute newAttribute = (MIRAttribute) mirc.getFeature(columnName);
		if (newAttribute == null) {
			messages.log(MIRJdbcImport.MSG_INDEX_COLUMN_ERROR, indexName, columnName, (byte) 2);
			return currentKey;
		}

		// does this attribute belong to the same key ?
		MIRIndex index = null;
		// Index rows come ordered by index name, so a change of name starts a new candidate key.
		// Rows with the same name add further columns to currentKey.
		if (currentKey == null || !currentKey.getName().equals(indexName)) {
			// MS Access reports foreign key indices among the indices.
			// An index named like an existing foreign key is skipped.
			if (databaseType == DB_TYPE_ACCESS) {
				MIRIterator iter = mirc.getAssociationRoleIterator();
				while (iter.hasNext()) {
					MIRForeignKey fk = ((MIRAssociationRole) iter.next()).getForeignKey();
					// Returning null here, instead of currentKey, makes the next row of the same
					// index hit this check again, so every column of that index is skipped.
					if (fk != null && fk.getName().equals(indexName)) return null; // Ignore index, as it is a foreign key.
				}
			}

			currentKey = new MIRCandidateKey();
			currentKey.setName(indexName);
			currentKey.setPhysicalName(indexName);
			currentKey.setUniqueKey(!nonunique);

			currentKey.addAssociatedClass(mirc);

			// On MS Access, a unique key named "PrimaryKey" becomes the primary key
			// when no primary key was imported explicitly.
			if (databaseType == DB_TYPE_ACCESS && primaryKey == null && currentKey.getUniqueKey() && currentKey.getName().equals("PrimaryKey")) {
				currentKey.addPrimaryOfClass(mirc);
			}

			index = new MIRIndex();
			index.setName(indexName);
			index.setPhysicalName(indexName);
			index.setUnique(!nonunique);
			if (indexType == DatabaseMetaData.tableIndexClustered) {
				index.setClustered(true);
			}
			mirc.addIndex(index);
			currentKey.addIndex(index);
		} else {
			index = currentKey.getIndex();
		}

		ObjectUserData objectUserData = getObjectUserData(newAttribute);
		// if this key is a primary CandKey, then the attribute is not-null
		if ((currentKey.getUniqueKey() && objectUserData.nullable == DatabaseMetaData.columnNullableUnknown)
				|| (databaseType == DB_TYPE_ACCESS && currentKey.getPrimaryOfClass() != null)) {
			newAttribute.setOptional(false);
			objectUserData.nullable = DatabaseMetaData.columnNoNulls;
		}

		// Add attribute to current key
		currentKey.addAttribute(newAttribute);

		// add current column to the candidate key index:
		MIRIndexMember indexMember = new MIRIndexMember();
		indexMember.addIndex(index);
		indexMember.addAttribute(newAttribute);
		indexMember.setPosition(ordinalPosition);

		if (ascOrDesc != null) {
			if (ascOrDesc.equals("A")) indexMember.setSortOrder((byte) 1);
			else if (ascOrDesc.equals("D")) indexMember.setSortOrder((byte) 2);
		}

		// return current engaged key
		return currentKey;
	}

	private void importStoredProcedures() throws MIRException, SQLException {
		// Stored procedures are not imported for MS Access.
		if (databaseType == DB_TYPE_ACCESS) return;

		if (!importStoredProcedures) return;

		// Get the list of Procedure
		try {
			messages.log(MIRJdbcImport.MSG_PROCEDURES, (byte) 1);
			MIRArrayList procedures = new MIRArrayList();
			ResultSet resultSet = getMetadata().getProcedures(catalog, schema, pattern);
			try {
				while (resultSet.next()) {
					MIRStoredProcedure storedProcedure = importProcedure(resultSet);
					if (storedProcedure != null) {
						procedures.add(storedProcedure);
					}
				}
			} finally {
				resultSet.close();
			}

			// Get the arguments (parameters and return type) for each Procedure
			int nbProcedures = procedures.size();
			messages.log(MIRJdbcImport.MSG_ARGUMENTS, (byte) 1);
			for (int i = 0; i < nbProcedures; i++) {
				MIRStoredProcedure storedProcedure = (MIRStoredProcedure) procedures.get(i);
				if (storedProcedure.getDesignPackage() != null) {
					String schemaName = getObjectUserData(storedProcedure.getDataPackage()).schemaName;
					String procedureName = storedProcedure.getName();

					ResultSet rs = getMetadata().getProcedureColumns(catalog, schemaName, procedureName, pattern);
					try {
						short position = 0;
						while (rs.next()) {
							position = importSPColumn(storedProcedure, rs, position);
						}
					} finally {
						rs.close();
					}
					// A procedure without a return column gets an integer return type.
					if (storedProcedure.getReturnType() == null) storedProcedure.addReturnType(typeMapping.importType(null, Types.INTEGER, "int", 0, 0));

					// A trailing ";1" is cut from the name only after its columns have been
					// fetched under the full name. Example: "proc;1" becomes "proc".
					if (procedureName.endsWith(";1")) storedProcedure.setName(procedureName.substring(0, procedureName.length() - 2));
				}
			}

			// special ORACLE stuff - see whether we can link SP with the
			// classes
			if (databaseType == DB_TYPE_ORACLE) {
				MIRIterator iter = schemas.iteratorEx();
				while (iter.hasNext()) {
					linkOracleStoredProcedures((MIRDatabaseSchema) iter.next());
				}
			}
		} catch (SQLException e) {
			String state = e.getSQLState();
			// SQLState IM001 (driver does not support the function) ends procedure import quietly.
			// Any other error propagates.
			if (state == null || !state.equals("IM001")) throw e;
		}
	}

	/**
	 * Imports a model from the JDBC connection.
	 */
	public MIRModel run() throws MIRSQLException, MIRException {
		try {
			// Check meaningfull options
			if (databaseType == DB_TYPE_ACCESS) {
				// Access ignores catalog and schema options. A catalog given for Access is only
				// warned about.
				if ((catalog != null) && (catalog.length() > 0)) {
					messages.log(MIRJdbcImport.MSG_ACCESS_CATALOG, (byte) 2);
				}
				catalog = null;
				schema = null;
			}

			// Create the model
			model = new MIRModel();

			// Create the type mapping singleton
			typeMapping = new TypeMapping(this, messages);

			int lastSlash;

			// Sets model name
			if (catalog == null) {
				if ((schema == null) || (schema.length() == 0)) model.setName(DEFAULT_MODEL_NAME);
				else model.setName(schema);
			} else if (catalog.length() == 0) {
				model.setName(DEFAULT_MODEL_NAME);
			} else {
				// For MS Access the catalog is a file path; use the file name
				if ((databaseType == DB_TYPE_ACCESS) && ((lastSlash = catalog.lastIndexOf('\\')) > 0)) {
					model.setName(catalog.substring(lastSlash + 1));
				} else {
					model.setName(catalog);
				}
			}

			// With no schema given, the "%" pattern matches all schemas, except on Access, where
			// schema stays null.
			if (schema == null && databaseType != DB_TYPE_ACCESS) schema = pattern;

			// Import model parameters
			if (databaseType == DB_TYPE_ORACLE) {
				importOracleModelProperties();
			}

			// Import all types for this model
			ResultSet resultSet;
			messages.log(MIRJdbcImport.MSG_TYPES, (byte) 1);
			resultSet = getMetadata().getTypeInfo();
			try {
				while (resultSet.next()) {
					CreateType(resultSet);
				}
			} finally {
				resultSet.close();
			}

			messages.log(MIRJdbcImport.MSG_TABLES, (byte) 1);

			// These are the table types requested from getTables. Types the driver lists beyond
			// them are only logged as unsupported.
			String[] types = new String[9];
			int number_of_types = 0;
			types[number_of_types++] = "TABLE";
			types[number_of_types++] = "VIEW";
			types[number_of_types++] = "NICKNAME";
			types[number_of_types++] = "SYSTEM TABLE";
			types[number_of_types++] = "INOPERATIVE VIEW";
			types[number_of_types++] = "MATERIALIZED QUERY TABLE";
			// Synonym and alias
			types[number_of_types++] = "ALIAS";
			types[number_of_types++] = "SYNONYM";
			types[number_of_types++] = "SYSTEM VIEW";
			ResultSet rs = getMetadata().getTableTypes();
			try {
				while (rs.next()) {
					String otype = rs.getString(1);
					boolean found = false;
					for (int i = 0; i < number_of_types; i++) {
						if (otype.trim().equals(types[i])) {
							found = true;
							break;
						}
					}
					if (!found) {
						messages.log(MIRJdbcImport.MSG_NOT_SUPPORTED_TABLE, otype, (byte) 2);
					}
				}
			} finally {
				rs.close();
			}

			// Read the tables information
			ResultSet resultSet2 = getMetadata().getTables(catalog, schema, pattern, types);
			boolean found = false;
			try {
				while (resultSet2.next()) {
					importTable(resultSet2);
					found = true;
				}
			} finally {
				resultSet2.close();
			}
			// An import that found no tables at all is an error.
			if (!found) {
				throw new MIRException(messages.getMessage(MIRJdbcImport.MSG_NO_TABLES, (byte) 3));
			}

			// Read the columns information
			messages.log(MIRJdbcImport.MSG_COLUMNS, (byte) 1);
			MIRIterator iter = classes.iteratorEx();
			while (iter.hasNext()) {
				MIRClassifier mirc = (MIRClassifier) iter.next();
				String className;
				if (mirc.getDataPackage().getName().length() > 0) {
					className = mirc.getDataPackage().getName() + "." + mirc.getName();
				} else {
					className = mirc.getName();
				}
				if (mirc.getElementType() == 13) { // class
					messages.log(MIRJdbcImport.MSG_TABLE, className, (byte) 1);

					importFeatures(mirc);

					// Keys are not imported for views imported as tables.
					if (!getObjectUserData(mirc).isView) {
						importKeys((MIRClass) mirc);
					}
				} else if (mirc.getElementType() == 25) { // SQL view entity
					messages.log(MIRJdbcImport.MSG_SQLVIEW, className, (byte) 1);
					importFeatures(mirc);
				}
			}

			// Procedures are imported after tables and keys, so the Oracle linking can find the
			// classes.
			importStoredProcedures();

			// Set model metadata origin
			MIRMetadataOrigin origin = new MIRMetadataOrigin();
			model.addMetadataOrigin(origin);
			origin.setVendorName("Sun - JavaSoft");
			origin.setToolName("JDBC Driver");
			origin.setToolVersion("1.0/2.0");
			origin.setFormatName("jdb");
			origin.setFormatVersion("");
			origin.setBridgeName("MIRJDBCImport");
			origin.setBridgeVersion("");
			origin.setSource("");
			origin.setResourceType("REL");

			// Build the diagrams and fix up the model.
			validateModel();

			// Types are linked only after every column has its type.
			typeMapping.linkTypes();

			// Log error
			if (errorForeignKeys != null) {
				messages.log(MIRJdbcImport.MSG_CANNOT_GET_FOREIGN_KEY, dbProductName, (byte) 2);
				messages.log(MIRJdbcImport.MSG_FOREIGN_KEY_ERROR, errorForeignKeys, (byte) 2);
			}
		} catch (SQLException e) {
			throw new MIRSQLException(e, messages.getMessage(MIRJdbcImport.MSG_SQL_EXCEPTION_CAUGHT, 
					dbProductName, 
					e.getLocalizedMessage() + "ErrorCode(" + e.getErrorCode() + ") SQLState(" + e.getSQLState() + ")", (byte) 2).getText());
		}
		
		return model;
	}

	private boolean firstTable = true;

	private boolean getForeignKeys = true;

	int lastIndexId;

	/**
	 * Imports all features of the class.
	 */
	private void importFeatures(MIRClassifier mirc) throws MIRException, SQLException {
		String tableName = mirc.getName();
		String schemaName = getObjectUserData(mirc.getDataPackage()).schemaName;
		short currentPosition = 0;
		boolean zero = true;

		// Read the columns information
		try {
			ResultSet resultSet = getColumns(schemaName, tableName);
			try {
				while (resultSet.next()) {
					// currentPosition counts rows as they arrive, independent of ORDINAL_POSITION.
					MIRFeature a = importColumn(mirc, resultSet, currentPosition++);
					if (a.getPosition() > 0) zero = false;
				}
			} finally {
				resultSet.close();
			}
		} catch (SQLException e) {
		} // Column read errors are ignored.

		// zero stays true when no column reported a position above 0. Then the arrival order (0,
		// 1, 2...) is used. Otherwise positions are renumbered densely from 0 in reported order,
		// closing any gaps.
		if (zero) {
			// When position information is missing, order the attributes
			// the way they came.
			MIRIterator iter2 = mirc.getFeatureIterator();
			while (iter2.hasNext()) {
				MIRFeature ma = (MIRFeature) iter2.next();
				ma.setPosition(getObjectUserData(ma).columnPosition);
			}
		} else {
			short position = 0;
			MIRIterator iter = mirc.getFeatureByPosition().iteratorEx();
			while (iter.hasNext()) {
				MIRFeature mf = (MIRFeature) iter.next();
				mf.setPosition(position++);
			}
		}

		// Non-repeated part of views
		if (getObjectUserData(mirc).isView) {
			firstTable = false;

			MIRIterator iter = mirc.getFeatureIterator();
			while (iter.hasNext()) {
				MIRAttribute column = (MIRAttribute) iter.next();
				MIRType t = column.getType();
				if (t != null && t.getModel() == null) typeMapping.connectType((MIRDerivedType) t, column, null);
			}

			return;
		}

		firstTable = false;
	}

	/**
	 * Imports all keys of the class.
	 */
	private void importKeys(MIRClass mirc) throws MIRException, SQLException {
		String tableName = mirc.getName();
		String catalogName = getObjectUserData(mirc.getDataPackage().getParentPackage()).catalogName;
		String schemaName = getObjectUserData(mirc.getDataPackage()).schemaName;

		// getPrimaryKeys: get the Primary Keys for a Table
		MIRCandidateKey currentPK = null;
		try {
			// A key and its index are created only if at least one PK row exists. The do-while
			// consumes that first row.
			ResultSet resultSet = getMetadata().getPrimaryKeys(catalog, schemaName, tableName);
			try {
				if (resultSet.next()) {
					// if so, create it:
					currentPK = new MIRCandidateKey();

					// Its also a primary key for the associated class
					currentPK.addPrimaryOfClass(mirc);

					// Set up as a unique key
					currentPK.setUniqueKey(true);

					// Create the index and add to the pk
					MIRIndex index = new MIRIndex();
					index.setUnique(true);
					index.addKey(currentPK);
					index.addAssociatedClass(mirc);

					// Add the attributes
					do {
						importPrimaryKey(mirc, currentPK, resultSet);
					} while (resultSet.next());
					currentPK.addAssociatedClass(mirc);
				}
			} finally {
				resultSet.close();
			}
		} catch (SQLException e) {
			String state = e.getSQLState();
			// A null state or IM001 is treated as "primary keys not supported". The warning is
			// logged only for the first table, and never on Access. Other errors propagate.
			if (state == null || state.equals("IM001")) {
				if (firstTable && databaseType != DB_TYPE_ACCESS) {
					messages.log(MIRJdbcImport.MSG_CANNOT_GET_PRIMARY_KEY, dbProductName, (byte) 2);
				}
			} else {
				throw e;
			}
		}

		// getIndexInfo: get the indices and unique keys for a table
		{
			MIRCandidateKey currentKey = null;
			ResultSet rs = null;
			try {
				// Arguments unique=false and approximate=true request all indexes, not only unique
				// ones.
				rs = getMetadata().getIndexInfo(catalog, schemaName, tableName, false, true);
				try {
					while (rs.next()) {
						currentKey = importCandidateKey(mirc, currentKey, currentPK, rs);
					}
				} finally {
					rs.close();
				}
			} catch (SQLException e) {
				// Index information is optional.
			}
		} // end getIndexInfo

		MIRCandidateKey pk = mirc.getPrimaryCandidateKey();

		// Teradata: remove the single candidate key that duplicates the primary key
		{
			// Teradata reports the primary key index again as a separate unique index. A candidate
			// key is removed only when exactly one other key matches the primary key member for
			// member: same attribute, and same sort order or a primary sort order of 0. If two
			// keys match, neither is removed.
			if (databaseType == DB_TYPE_TERADATA && pk != null && pk.getIndex() != null) {
				MIRIndex pkIndex = pk.getIndex();
				MIRIndex cikIndex = null;
				MIRCandidateKey ck = null;
				MIRIterator iter_k = mirc.getKeyIterator();
				while (iter_k.hasNext()) {
					MIRKey ikey = (MIRKey) iter_k.next();
					if (ikey.getElementType() == 22) continue; // foreign key
					if (ikey == pk) continue;
					MIRCandidateKey cikey = (MIRCandidateKey) ikey;
					MIRIndex cIndex = cikey.getIndex();
					MIRIterator iter_im1 = pkIndex.getIndexMemberByPosition().iteratorEx();
					MIRIterator iter_im2 = cIndex.getIndexMemberByPosition().iteratorEx();
					// Member counts must be equal first, so the paired iterators never run past
					// the shorter index.
					boolean equalPropperty = (pkIndex.getIndexMemberCount() == cIndex.getIndexMemberCount());
					while (equalPropperty && iter_im1.hasNext()) {
						MIRIndexMember im1 = (MIRIndexMember) iter_im1.next();
						MIRIndexMember im2 = (MIRIndexMember) iter_im2.next();
						equalPropperty = equalPropperty && (im1.getAttribute() == im2.getAttribute());
						equalPropperty = equalPropperty && (im1.getSortOrder() == im2.getSortOrder() || im1.getSortOrder() == 0);
					}
					if (!equalPropperty) continue;
					if (ck != null) {
						ck = null;
						break;
					}
					ck = cikey;
					cikIndex = cIndex;
				}
				if (ck != null) {
					ck.delete(true);
					cikIndex.delete(true);
				}
			}
		}

		// getExportedKeys: get the foreign keys for a Table
		if (getForeignKeys) {
			if (databaseType == DB_TYPE_ACCESS) {
				PreparedStatement stmt = null;
				MIRForeignKey currentFK = null;
				try {
					String sql = "select szColumn, szReferencedColumn, szObject, szRelationship, icolumn from MSysRelationships where szReferencedObject=?";
					stmt = getConnection().prepareStatement(sql);
					stmt.setString(1, tableName);
					ResultSet rs = stmt.executeQuery();
					try {
						MIRCandidateKey ficDk = pk;
						if (ficDk == null) {
							if (rs.next()) {
								messages.log(MIRJdbcImport.MSG_NO_PRIMARY_FOR_FOREIGN_KEY, (byte) 2);
							}
						} else {
							while (rs.next()) {
								currentFK = ImportExportedKeyAccess(ficDk, currentFK, rs, catalogName);
							}
						}
					} finally {
						rs.close();
					}
				} catch (SQLException e) {
					errorForeignKeys = e.getMessage();
					getForeignKeys = false;
				} finally {
					if (stmt != null) stmt.close();
				}
			} else if (databaseType == DB_TYPE_TERADATA) {
				PreparedStatement stmt = null;
				MIRForeignKey currentFK = null;
				try {
					String sql = "select ChildDB, IndexID, IndexName, ChildTable, ChildKeyColumn, ParentTable, ParentKeyColumn from DBC.All_RI_Parents " + "where ChildDB=ParentDB and ChildDB=? and ParentTable=? " + "order by ParentTable, IndexName";
					stmt = getConnection().prepareStatement(sql);
					stmt.setString(1, schemaName);
					stmt.setString(2, tableName);
					ResultSet rs = stmt.executeQuery();
					try {
						MIRCandidateKey ficDk = pk;
						if (ficDk == null) {
							if (rs.next()) {
								messages.log(MIRJdbcImport.MSG_NO_PRIMARY_FOR_FOREIGN_KEY, (byte) 2);
							}
						} else {
							lastIndexId = -1;
							while (rs.next()) {
								currentFK = ImportExportedKeyTeradata(ficDk, currentFK, rs, schemaName);
							}
						}
					} finally {
						rs.close();
					}
				} catch (SQLException e) {
					errorForeignKeys = e.getMessage();
					getForeignKeys = false;
				} finally {
					if (stmt != null) stmt.close();
				}
			} else {
				// Exported keys are read from the parent side, so a table without a primary key
				// has nothing to export.
				MIRCandidateKey ficDk = pk;
				if (ficDk != null) {
					try {
						ResultSet rs = getMetadata().getExportedKeys(catalog, schemaName, tableName);
						try {
							MIRForeignKey currentFK = null;
							while (rs.next()) {
								currentFK = ImportExportedKey(ficDk, currentFK, rs);
							}
						} finally {
							rs.close();
						}
					} catch (SQLException e) {
						String state = e.getSQLState();
						// Only IM001 is tolerated here. Other errors propagate out of run.
						if (state == null || !state.equals("IM001")) throw e;
						errorForeignKeys = e.getMessage();
						getForeignKeys = false;
					}
				}
			}
		} // end of getExportedKeys

		typeMapping.setConstraints(catalog, schemaName, mirc);		

		firstTable = false;
	}

	/**
	 * Links one child column to the candidate key of the parent table. Consecutive rows of one
	 * foreign key pass the previous result back in as currentFK, so a multi-column key grows one
	 * attribute per call. A new foreign key, with its two roles, association and index, is built
	 * only when currentFK is null, belongs to a different child class, or carries a different name
	 * that matches no existing foreign key of the child. On any lookup failure it logs and returns
	 * currentFK unchanged, so the caller's running key is kept.
	 */
	private MIRForeignKey ImportExportedKey(MIRCandidateKey keyToApply, MIRForeignKey currentFK, String PKColumnName, String PKTableCatalog, String PKTableSchema, String FKTableName, String FKColumnName,
			String FKName, short position) throws SQLException {
		MIRAttribute attributePK = keyToApply.getAttribute(PKColumnName);
		if (attributePK == null) {
			messages.log(MIRJdbcImport.MSG_INTERNAL_ERROR, new StringBuilder().append("attribute ").append(PKColumnName).append(" is not in the primary key of class ").append(
					keyToApply.getAssociatedClass().getName()).toString(), (byte) 2);
			return currentFK;
		}

		// A parent catalog that differs from the requested catalog would place the relationship in
		// another model, so that row is dropped. A null requested catalog or a null reported
		// catalog skips this check.
		if (catalog != null && PKTableCatalog != null && !PKTableCatalog.equals(catalog)) {
			messages.log(MIRJdbcImport.MSG_REFERENCE_ACROSS_MODELS, new StringBuilder().append("<").append(catalog).append(">").toString(), new StringBuilder().append("<").append(PKTableCatalog).append(">").toString(), (byte) 2);
			return currentFK;
		}

		MIRDatabaseCatalog catPack = getCatalog(PKTableCatalog);
		MIRDatabaseSchema schPack = getSchema(PKTableSchema, catPack);
		MIRDesignPackage iFpack = getPackage(schPack);

		if (iFpack == null) {
			messages.log(MIRJdbcImport.MSG_INTERNAL_ERROR, "iFpack is invalid", (byte) 2);
			return currentFK;
		}
		// Get class to connect to
		MIRClass childClass = (MIRClass) getClass(iFpack, FKTableName);
		if (childClass == null) {
			messages.log(MIRJdbcImport.MSG_INTERNAL_ERROR, new StringBuilder().append("Could not retrieve table ").append(FKTableName).toString(), (byte) 2);
			return currentFK;
		}

		// Check for the correct foreign key name just in case there are several for the same key.
		boolean fkFound = false;
		MIRForeignKey fk = currentFK;
		// currentFK is reused only while rows keep pointing at the same child class. Rows for
		// another child start a fresh search.
		if (fk == null || childClass != fk.getAssociatedClass()) fk = null;
		else fkFound = true;

		// Get the column that is part of a foreign key
		MIRAttribute childAtt = (MIRAttribute) childClass.getFeature(FKColumnName);
		// Two foreign keys from the same child to the same parent arrive back to back. The FK name
		// tells them apart, and an earlier key with that name is looked up again instead of being
		// extended wrongly.
		if (fk != null && FKName != null && !FKName.equals(fk.getName())) {
			MIRIterator iter = childClass.getKeyIterator();
			// Reset the current foreign key
			fk = null;
			fkFound = false;
			while (iter.hasNext()) {
				MIRKey k = (MIRKey) iter.next();
				if (k.getElementType() == 22) { // foreign key
					if (((MIRForeignKey) k).getCandidateKey() == keyToApply && k.getName().equals(FKName)) {
						fk = (MIRForeignKey) k;
						fkFound = true;
						break;
					}
				}
			}
		}

		MIRIndex index = null;
		if (!fkFound) {
			fk = new MIRForeignKey();
			if (FKName != null) {
				fk.setName(FKName);
				fk.setPhysicalName(FKName);
			}

			// Add the candidate key reference to a foreinkey
			fk.addCandidateKey(keyToApply);
			// Add the class that holds the foreign key
			fk.addAssociatedClass(childClass);
			// Add a role
			MIRAssociationRole relA = new MIRAssociationRole();
			relA.setMultiplicity("0..*");
			childClass.addAssociationRole(relA);
			// Attach the foreign key to the role
			relA.addForeignKey(fk);
			// Add an assoc
			MIRAssociation association = new MIRAssociation();
			iFpack.addModelElement(association);

			// Add the destination role to the association
			association.addAssociationRole(relA);

			// Add other role
			MIRAssociationRole relA2 = new MIRAssociationRole();
			// Set the source role of the association
			relA2.setSource(true);
			association.addAssociationRole(relA2);
			// Add role to parent class
			keyToApply.getAssociatedClass().addAssociationRole(relA2);

			// Add the new index
			index = new MIRIndex();
			index.setName(fk.getName());
			index.setUnique(false);
			index.setPhysicalName(fk.getPhysicalName());
			// Add class to index
			index.addAssociatedClass(childClass);
			// Add the index to the key
			fk.addIndex(index);
		} else {
			index = fk.getIndex();
		}

		// Add the foreign attribute
		if (childAtt == null) {
			childAtt = new MIRAttribute();
			childAtt.setName(FKColumnName);
			childClass.addFeature(childAtt);
		}

		// Add attribute to the foreignKey:
		// NOTE: Nullable property for the attributes in the FK is left to the defaults,
		// mainly because relationships can be both identifying as not (and therefore
		// the attribute may be optional or not, respectively).
		fk.addAttribute(childAtt);

		// A role name map is recorded only when the child column name differs from the parent
		// column. Same-named columns are matched by name.
		if (!FKColumnName.equals(PKColumnName)) {
			MIRAssociationRoleNameMap arnm = new MIRAssociationRoleNameMap();
			fk.addAssociationRoleNameMap(arnm);
			arnm.addDestinationAttribute(childAtt);
			arnm.addSourceAttribute(attributePK);
		}

		// Add an index member to the Index
		MIRIndexMember indexMember = new MIRIndexMember();
		indexMember.addAttribute(childAtt);
		indexMember.addIndex(index);
		indexMember.setPosition(position);

		return fk;
	}

	/**
	 * Access rows come from MSysRelationships. The relationship name is used as both the FK name
	 * and the association name.
	 */
	private MIRForeignKey ImportExportedKeyAccess(MIRCandidateKey keyToApply, MIRForeignKey currentFK, ResultSet resultSet, String PKTableCatalog) throws SQLException {
		String FKColumnName = resultSet.getString(1);
		String PKColumnName = resultSet.getString(2);
		String FKTableName = resultSet.getString(3);
		String FKName = resultSet.getString(4);
		short position = resultSet.getShort(5);

		MIRForeignKey fk = ImportExportedKey(keyToApply, currentFK, PKColumnName, PKTableCatalog, null, FKTableName, FKColumnName, FKName, position);
		if (fk == null) return fk;
		fk.getAssociationRole().getAssociation().setName(FKName);

		// A key with the same name as the foreign key may already exist.
		// Keep one of the two indices and isolate that key.
		MIRIterator iterKeys = fk.getAssociatedClass().getKeyIterator();
		iterKeys.setKey(FKName, true);
		while (iterKeys.hasNext()) {
			MIRKey k = (MIRKey) iterKeys.next();
			if (k.getElementType() == 22) continue; // foreign key
			// This one has the same name as the index we just added.
			// Check whether they have the same definition. If they do,
			// discard the foreign key index and keep the other one.
			MIRIndex oindex = k.getIndex();
			MIRIndex findex = fk.getIndex(); // The index we just added
			if (oindex != null) {
				if (findex != null) {
					MIRIterator iter_im1 = oindex.getIndexMemberByPosition().iteratorEx();
					MIRIterator iter_im2 = findex.getIndexMemberByPosition().iteratorEx();
					boolean equalPropperty = (oindex.getIndexMemberCount() == findex.getIndexMemberCount());
					while (equalPropperty && iter_im1.hasNext()) {
						MIRIndexMember im1 = (MIRIndexMember) iter_im1.next();
						MIRIndexMember im2 = (MIRIndexMember) iter_im2.next();
						equalPropperty = equalPropperty && (im1.getAttribute() == im2.getAttribute());
					}
					if (equalPropperty) {
						findex.delete(false);
						findex = null;
					} else {
						oindex.delete(false);
						oindex = null;
					}
				}

				if (findex == null) {
					k.removeIndex();
					fk.addIndex(oindex);
				}
			}
			k.isolate();
			break;
		}

		return fk;
	}

	/**
	 * Teradata names are space-padded, so they are trimmed before matching.
	 */
	private MIRForeignKey ImportExportedKeyTeradata(MIRCandidateKey keyToApply, MIRForeignKey currentFK, ResultSet resultSet, String currentSchemaName) throws SQLException {
		short indexId = resultSet.getShort(2);
		String PKColumnName = resultSet.getString(7); // ParentKeyColumn
		String FKTableName = resultSet.getString(4); // ChildTable
		String FKColumnName = resultSet.getString(5); // ChildKeyColumn
		String FKName = resultSet.getString(3); // IndexName
		int positionPKColumn = 0;

		// Fix trim
		if (PKColumnName != null) PKColumnName = PKColumnName.trim();
		if (FKTableName != null) FKTableName = FKTableName.trim();
		if (FKColumnName != null) FKColumnName = FKColumnName.trim();
		if (FKName != null) FKName = FKName.trim();

		// A new index id starts a new foreign key
		if (lastIndexId != indexId) {
			currentFK = null;
			lastIndexId = indexId;
		}

		// Teradata reports no key position, so every member gets position 0.
		MIRForeignKey fk = ImportExportedKey(keyToApply, currentFK, PKColumnName, catalog, currentSchemaName, FKTableName, FKColumnName, FKName, (short) positionPKColumn);
		if (fk == null) return fk;

		if (FKName != null) fk.getAssociationRole().getAssociation().setName(FKName);

		return fk;
	}

	/**
	 * Reads one getExportedKeys row and records the update and delete rules as text on the child
	 * role. Example: cascade and restrict give "UPDATE_RULE=Cascade\nDELETE_RULE=Restrict\n". An
	 * unknown rule leaves only the label.
	 */
	private MIRForeignKey ImportExportedKey(MIRCandidateKey keyToApply, MIRForeignKey currentFK, ResultSet resultSet) throws SQLException {
		String PKColumnName = resultSet.getString(4);
		String PKTableCatalog = resultSet.getString(5);
		String PKTableSchema = resultSet.getString(6);

		String FKTableName = resultSet.getString(7);
		String FKColumnName = resultSet.getString(8);
		short positionPKColumn = resultSet.getShort(9);
		short updateRule = resultSet.getShort(10);
		short deleteRule = resultSet.getShort(11);
		String FKName = resultSet.getString(12);

		// Import the Relationship
		MIRForeignKey fk = ImportExportedKey(keyToApply, currentFK, PKColumnName, PKTableCatalog, PKTableSchema, FKTableName, FKColumnName, FKName, positionPKColumn);

		if (fk == null) return fk;

		String updateConstraint = "UPDATE_RULE=";

		// Import UpdateRule
		switch (updateRule) {
			case DatabaseMetaData.importedKeyNoAction:
				updateConstraint += "None\n";
				break;
			case DatabaseMetaData.importedKeyCascade:
				updateConstraint += "Cascade\n";
				break;
			case DatabaseMetaData.importedKeySetNull:
				updateConstraint += "Null\n";
				break;
			case DatabaseMetaData.importedKeySetDefault:
				updateConstraint += "Default\n";
				break;
			case DatabaseMetaData.importedKeyRestrict:
				updateConstraint += "Restrict\n";
				break;
		}

		// The delete text is appended to the update text, so the single constraint string holds
		// both rules.
		String deleteConstraint = updateConstraint + "DELETE_RULE=";

		// Import DeleteRule
		switch (deleteRule) {
			case DatabaseMetaData.importedKeyNoAction:
				deleteConstraint += "None\n";
				break;
			case DatabaseMetaData.importedKeyCascade:
				deleteConstraint += "Cascade\n";
				break;
			case DatabaseMetaData.importedKeySetNull:
				deleteConstraint += "Null\n";
				break;
			case DatabaseMetaData.importedKeySetDefault:
				deleteConstraint += "Default\n";
				break;
			case DatabaseMetaData.importedKeyRestrict:
				deleteConstraint += "Restrict\n";
				break;
		}

		// The information on update and delete constraints should only be added to the destination role
		fk.getAssociationRole().setExtraConstraint(deleteConstraint);
		return fk;
	}
	// Option setters and getters

	/**
	 * @return Returns the importStoredProcedures.
	 */
	public boolean isImportStoredProcedures() {
		return importStoredProcedures;
	}

	/**
	 * @param importStoredProcedures
	*                The importStoredProcedures to set.
	 */
	public void setImportStoredProcedures(boolean importStoredProcedures) {
		this.importStoredProcedures = importStoredProcedures;
	}

	/**
	 * @return Returns the importSynonyms.
	 */
	public boolean isImportSynonyms() {
		return importSynonyms;
	}

	/**
	 * @param importSynonyms
	*                The importSynonyms to set.
	 */
	public void setImportSynonyms(boolean importSynonyms) {
		this.importSynonyms = importSynonyms;
	}

	/**
	 * @return Returns the importSystemClassifiers.
	 */
	public boolean isImportSystemClassifiers() {
		return importSystemClassifiers;
	}

	/**
	 * @param importSystemClassifiers
	*                The importSystemClassifiers to set.
	 */
	public void setImportSystemClassifiers(boolean importSystemClassifiers) {
		this.importSystemClassifiers = importSystemClassifiers;
	}

	/**
	 * @return Returns the importViews.
	 */
	public String getImportViews() {
		return importViews;
	}

	/**
	 * @param importViews
	*                The importViews to set.
	 */
	public void setImportViews(String importViews) {
		this.importViews = importViews;
	}

	public MIRModel getModel() {
		return model;
	}

	public void setModel(MIRModel model) {
		this.model = model;
	}

	public int getDatabaseType() {
		return databaseType;
	}

	public void setDatabaseType(int databaseType) {
		this.databaseType = databaseType;
	}
}

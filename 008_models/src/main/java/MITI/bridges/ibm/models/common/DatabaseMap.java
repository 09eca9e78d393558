/*
 * Holds static lookup data that turns a database choice into a vendor name, a version string and
 * two Hashtable mappings keyed by SQL type names, plus a second table that links older source
 * database names to those choices. Each DatabaseMap instance is one row: the five-argument form
 * describes a selectable target, and the two-argument form links a source name to a target through
 * a shared optionValue string. Everything is built during class initialization in source order:
 * the empty mapping Hashtables are created, the row arrays capture references to them, and only
 * then does the large static block fill them. Several rows share one Hashtable, so a change made
 * through any row is seen by every row that holds it.
 */
package MITI.bridges.ibm.models.common;

import java.util.Hashtable;

/**
 * One row of the lookup data. Instances have no behavior beyond their constructors and expose all
 * state through public mutable fields, so anything holding a row can change it for every other
 * reader.
 */
public class DatabaseMap {
	/**
	 * The DB_ and V_ strings are static final compile-time constants, so their values are copied
	 * into any class that reads them when that class is compiled; changing a value here also needs
	 * a rebuild of those classes.
	 */
	public static final String DB_CLOUDSCAPE = "IBM Cloudscape";
	public static final String DB_DB2_UDB = "DB2 UDB";
	public static final String DB_DB2_UDB_ZSERIES = "DB2 UDB zSeries";
	public static final String DB_DB2_UDB_ISERIES = "DB2 UDB iSeries";
	public static final String DB_INFORMIX = "Informix";
	public static final String DB_ORACLE = "Oracle";
	public static final String DB_SQL_SERVER = "SQL Server";
	public static final String DB_SYBASE = "Sybase";
	/**
	 * Version strings are kept apart from the vendor name and compared as plain text, so "V8.1"
	 * and "8.1" count as different versions in any lookup.
	 */
	public static final String V_DB_DB2_UDB_81 = "V8.1";
	public static final String V_DB_DB2_UDB_82 = "V8.2";
	public static final String V_DB_DB2_UDB_ISERIES_V5R1 = "V5R1";
	public static final String V_DB_DB2_UDB_ISERIES_V5R2 = "V5R2";
	public static final String V_DB_DB2_UDB_ISERIES_V5R3 = "V5R3";
	public static final String V_DB_DB2_UDB_ISERIES_V5R4 = "V5R4";
	public static final String V_DB_DB2_UDB_ZSERIES_V7 = "V7";
	/**
	 * The mode text is part of the version string, so a lookup has to supply the full
	 * parenthesized form, for example "V8 (New-Function Mode)", not just "V8".
	 */
	public static final String V_DB_DB2_UDB_ZSERIES_V8NFM = "V8 (New-Function Mode)";
	public static final String V_DB_DB2_UDB_ZSERIES_V8CM = "V8 (Compatibility Mode)";
	public static final String V_DB_INFORMIX_92 = "9.2";
	public static final String V_DB_INFORMIX_93 = "9.3";
	public static final String V_DB_INFORMIX_94 = "9.4";
	public static final String V_DB_ORACLE_73 = "7.3";
	public static final String V_DB_ORACLE_8 = "8";
	public static final String V_DB_ORACLE_9 = "9";
	public static final String V_DB_ORACLE_10 = "10";
	public static final String V_DB_SQL_SERVER_2000 = "2000";
	public static final String V_DB_SQL_SERVER_65 = "6.5";
	public static final String V_DB_SQL_SERVER_7 = "7";
	/**
	 * The "x" is a literal character here, not a wildcard; only the exact string "12.x" matches
	 * this version.
	 */
	public static final String V_DB_SYBASE_12 = "12.x";
	public static final String V_DB_CLOUDSCAPE_10 = "10.0";
	/**
	 * Keyed by the vendor name directly followed by the version, with no separator between them.
	 * It is public and non-final, so any code can add entries or replace the whole table.
	 */
	public static Hashtable DatabaseImportMap = new Hashtable();

	static {
		// Example: DB_CLOUDSCAPE + V_DB_CLOUDSCAPE_10 gives the key "IBM Cloudscape10.0", which is
		// not the same string as OPTION_TARGETDB_CLOUDSCAPE_10, "IBM Cloudscape 10.0", so callers
		// must build the key by the same concatenation. This block runs after the field above is
		// assigned because static initializers run in source order.
		DatabaseImportMap.put(DB_CLOUDSCAPE + V_DB_CLOUDSCAPE_10, "");
	}

	/**
	 * These tables are created empty here and must stay declared above defaultDatabaseMap and
	 * OptionTargetDatabaseMap. Those initializers copy the references held in these fields, so if
	 * the tables were created later the rows would hold null. Oracle8Mapping is shared by the
	 * Oracle 7.3 and Oracle 8 rows.
	 */
	public static Hashtable Oracle8Mapping = new Hashtable();
	/**
	 * Shared by the Oracle 9 and Oracle 10 rows, which differ only in their databaseTypeTable
	 * argument.
	 */
	public static Hashtable Oracle10Mapping = new Hashtable();
	/**
	 * Shared by defaultDatabaseMap and the DB2 UDB V8.1 and V8.2 rows, so these three rows resolve
	 * each SQL type key to the same target name.
	 */
	public static Hashtable IBMDB2UDB82Mapping = new Hashtable();
	/**
	 * Shared by the zSeries V7, V8 Compatibility Mode and V8 New-Function Mode rows. The V7 row
	 * pairs it with a different databaseTypeTable than the two V8 rows.
	 */
	public static Hashtable IBMDB2UDBzSeries8Mapping = new Hashtable();
	/**
	 * Shared by the four iSeries rows, V5R1 through V5R4, which also share one databaseTypeTable.
	 */
	public static Hashtable IBMDB2UDBiSeries5Mapping = new Hashtable();
	/**
	 * Used only by the Cloudscape 10.0 row.
	 */
	public static Hashtable IBMCloudscape10Mapping = new Hashtable();
	/**
	 * Shared by the Informix 9.2, 9.3 and 9.4 rows, each of which takes its own databaseTypeTable.
	 */
	public static Hashtable Informix94Mapping = new Hashtable();
	/**
	 * Each of these two tables is used by exactly one row: Sybase AS 12.x and SQL Server 2000
	 * respectively.
	 */
	public static Hashtable Sybase12Mapping = new Hashtable();
	public static Hashtable SQLServer2000Mapping = new Hashtable();
	// Java class names to perform data type mapping
	// The default is MIR -> DB2 8.2 mapping
	public static String DATATYPEDB2UDB8_2 = "MITI.bridges.ibm.models.common.DataTypeDB2UDBV8_2";
	public static String DATATYPEDB2UDBISERIES5 = "MITI.bridges.ibm.models.common.DataTypeDB2UDBiSeries5";
	public static String DATATYPEDB2UDBZSERIES8 = "MITI.bridges.ibm.models.common.DataTypeDB2UDBzSeries8";
	public static String DATATYPEINFORMIX9_4 = "MITI.bridges.ibm.models.common.DataTypeInformix9_4";
	public static String DATATYPESQLSERVER2000 = "MITI.bridges.ibm.models.common.DataTypeSQLServer2000";
	public static String DATATYPEORACLE8 = "MITI.bridges.ibm.models.common.DataTypeOracle8";
	public static String DATATYPEORACLE10 = "MITI.bridges.ibm.models.common.DataTypeOracle10";
	public static String DATATYPESYBASE12_X = "MITI.bridges.ibm.models.common.DataTypeSybase12_x";
	/**
	 * Every one of these names points into this same package. Because they are plain non-final
	 * strings, the compiler does not check that the named classes exist, so renaming or moving one
	 * of them leaves its string stale without any build error.
	 */
	public static String DATATYPECLOUDSCAPE10 = "MITI.bridges.ibm.models.common.DataTypeIBMCloudscape10_0";
	
	/**
	 * Filled only by the two-argument constructor, with a source database name such as "ORACLE
	 * 8.1.6".
	 */
	public String mirDatabaseName; // null if option source database
	/**
	 * Set only by the five-argument constructor; rows built with two arguments leave it at its
	 * default of null.
	 */
	public String vendorName;
	/**
	 * Taken from one of the V_ constants for target rows and set explicitly to null for source
	 * rows. vendorName + vendorVersion gives a string of the same shape as the DatabaseImportMap
	 * key, for example "IBM Cloudscape" + "10.0".
	 */
	public String vendorVersion;
	/**
	 * For target rows it holds the DatabaseTypeMapping table passed as the last constructor
	 * argument. The two-argument constructor never assigns it, so it keeps the default null.
	 */
	public Hashtable databaseTypeTable; // null if source database
	/**
	 * For target rows it holds one of the shared tables keyed by SQL type name. It is stored by
	 * reference, so the row sees every entry the static block adds after the row was built.
	 */
	public Hashtable datatypeTable; // null if mir source database
	
	// common values
	public String optionValue;
	
	// target database identifiers
	public static String OPTION_TARGETDB_CLOUDSCAPE_10 = "IBM Cloudscape 10.0";
	/**
	 * These option strings are non-final, so they are not compile-time constants. The rows below
	 * copied each value during class initialization, so assigning a new string to one of these
	 * fields later leaves already built rows unchanged. The strings also cannot be rebuilt from
	 * vendor and version: "ORACLE Version 8" belongs to vendor "Oracle" with version "8".
	 */
	public static String OPTION_TARGETDB_DB2UDB_81 = "IBM DB2 UDB V8.1";
	public static String OPTION_TARGETDB_DB2UDB_82 = "IBM DB2 UDB V8.2";
	public static String OPTION_TARGETDB_DB2UDB_9 = "IBM DB2 UDB V9";
	public static String OPTION_TARGETDB_DB2UDB_ISERIES_51 = "IBM DB2 UDB iSeries V5R1";
	public static String OPTION_TARGETDB_DB2UDB_ISERIES_52 = "IBM DB2 UDB iSeries V5R2";
	public static String OPTION_TARGETDB_DB2UDB_ISERIES_53 = "IBM DB2 UDB iSeries V5R3";
	public static String OPTION_TARGETDB_DB2UDB_ISERIES_54 = "IBM DB2 UDB iSeries V5R4";
	public static String OPTION_TARGETDB_DB2UDB_ZSERIES_7 = "IBM DB2 UDB zSeries V7";
	public static String OPTION_TARGETDB_DB2UDB_ZSERIES_8_CM = "IBM DB2 UDB zSeries V8 (Compatibility Mode)";
	public static String OPTION_TARGETDB_DB2UDB_ZSERIES_8_NFM = "IBM DB2 UDB zSeries V8 (New-Function Mode)";
	public static String OPTION_TARGETDB_INFORMIX_92 = "INFORMIX SQL 9.2";
	public static String OPTION_TARGETDB_INFORMIX_93 = "INFORMIX SQL 9.3";
	public static String OPTION_TARGETDB_INFORMIX_94 = "INFORMIX SQL 9.4";
	public static String OPTION_TARGETDB_MSSQLSERVER_8 = "Microsoft SQL Server 2000";
	public static String OPTION_TARGETDB_ORACLE_73 = "ORACLE Version 7.3";
	public static String OPTION_TARGETDB_ORACLE_8 = "ORACLE Version 8";
	public static String OPTION_TARGETDB_ORACLE_9 = "ORACLE Version 9";
	public static String OPTION_TARGETDB_ORACLE_10 = "ORACLE Version 10";
	public static String OPTION_TARGETDB_SYBASE_12 = "Sybase AS 12.x";
	/**
	 * Has the same field values as the DB2 UDB V8.2 row in OptionTargetDatabaseMap but is a
	 * separate object. DatabaseMap does not override equals, so both == and equals() report the
	 * two as different, and a match has to be judged by optionValue. It shares IBMDB2UDB82Mapping
	 * with that row and with the V8.1 row.
	 */
	public static DatabaseMap defaultDatabaseMap = new DatabaseMap(OPTION_TARGETDB_DB2UDB_82, DB_DB2_UDB, V_DB_DB2_UDB_82, IBMDB2UDB82Mapping, DatabaseTypeMapping.MappingDataTypeDB2UDBV8_2);
	/**
	 * Target rows, each pairing an option string with a vendor, a version, a shared table keyed by
	 * SQL type name and a DatabaseTypeMapping table. The array is built before the static block
	 * that fills the key tables, yet the rows still see the filled entries because they hold the
	 * same Hashtable objects. No two rows share an optionValue, so a search on that string finds
	 * at most one row.
	 */
	public static DatabaseMap[] OptionTargetDatabaseMap = 
		{
			new DatabaseMap(OPTION_TARGETDB_CLOUDSCAPE_10, DB_CLOUDSCAPE, V_DB_CLOUDSCAPE_10, IBMCloudscape10Mapping, DatabaseTypeMapping.MappingDataTypeIBMCloudscape10_0),
			new DatabaseMap(OPTION_TARGETDB_DB2UDB_81, DB_DB2_UDB, V_DB_DB2_UDB_81, IBMDB2UDB82Mapping, DatabaseTypeMapping.MappingDataTypeDB2UDBV8_2),
			new DatabaseMap(OPTION_TARGETDB_DB2UDB_82, DB_DB2_UDB, V_DB_DB2_UDB_82, IBMDB2UDB82Mapping, DatabaseTypeMapping.MappingDataTypeDB2UDBV8_2),
			new DatabaseMap(OPTION_TARGETDB_DB2UDB_ISERIES_51, DB_DB2_UDB_ISERIES, V_DB_DB2_UDB_ISERIES_V5R1, IBMDB2UDBiSeries5Mapping, DatabaseTypeMapping.MappingDataTypeDB2UDBiSeries5),
			new DatabaseMap(OPTION_TARGETDB_DB2UDB_ISERIES_52, DB_DB2_UDB_ISERIES, V_DB_DB2_UDB_ISERIES_V5R2, IBMDB2UDBiSeries5Mapping, DatabaseTypeMapping.MappingDataTypeDB2UDBiSeries5),
			new DatabaseMap(OPTION_TARGETDB_DB2UDB_ISERIES_53, DB_DB2_UDB_ISERIES, V_DB_DB2_UDB_ISERIES_V5R3, IBMDB2UDBiSeries5Mapping, DatabaseTypeMapping.MappingDataTypeDB2UDBiSeries5),
			new DatabaseMap(OPTION_TARGETDB_DB2UDB_ISERIES_54, DB_DB2_UDB_ISERIES, V_DB_DB2_UDB_ISERIES_V5R4, IBMDB2UDBiSeries5Mapping, DatabaseTypeMapping.MappingDataTypeDB2UDBiSeries5),
			new DatabaseMap(OPTION_TARGETDB_DB2UDB_ZSERIES_7, DB_DB2_UDB_ZSERIES, V_DB_DB2_UDB_ZSERIES_V7, IBMDB2UDBzSeries8Mapping, DatabaseTypeMapping.MappingDataTypeDB2UDBzSeries7),
			new DatabaseMap(OPTION_TARGETDB_DB2UDB_ZSERIES_8_CM, DB_DB2_UDB_ZSERIES, V_DB_DB2_UDB_ZSERIES_V8CM, IBMDB2UDBzSeries8Mapping, DatabaseTypeMapping.MappingDataTypeDB2UDBzSeries8),
			new DatabaseMap(OPTION_TARGETDB_DB2UDB_ZSERIES_8_NFM, DB_DB2_UDB_ZSERIES, V_DB_DB2_UDB_ZSERIES_V8NFM, IBMDB2UDBzSeries8Mapping, DatabaseTypeMapping.MappingDataTypeDB2UDBzSeries8),
			new DatabaseMap(OPTION_TARGETDB_INFORMIX_92, DB_INFORMIX, V_DB_INFORMIX_92, Informix94Mapping, DatabaseTypeMapping.MappingDataTypeInformix9_2),
			new DatabaseMap(OPTION_TARGETDB_INFORMIX_93, DB_INFORMIX, V_DB_INFORMIX_93, Informix94Mapping, DatabaseTypeMapping.MappingDataTypeInformix9_3),
			new DatabaseMap(OPTION_TARGETDB_INFORMIX_94, DB_INFORMIX, V_DB_INFORMIX_94, Informix94Mapping, DatabaseTypeMapping.MappingDataTypeInformix9_4),
			new DatabaseMap(OPTION_TARGETDB_MSSQLSERVER_8, DB_SQL_SERVER, V_DB_SQL_SERVER_2000, SQLServer2000Mapping, DatabaseTypeMapping.MappingDataTypeSQLServer2000),
			new DatabaseMap(OPTION_TARGETDB_ORACLE_73, DB_ORACLE, V_DB_ORACLE_73, Oracle8Mapping, DatabaseTypeMapping.MappingDataTypeOracle8),
			new DatabaseMap(OPTION_TARGETDB_ORACLE_8, DB_ORACLE, V_DB_ORACLE_8, Oracle8Mapping, DatabaseTypeMapping.MappingDataTypeOracle8),
			new DatabaseMap(OPTION_TARGETDB_ORACLE_9, DB_ORACLE, V_DB_ORACLE_9, Oracle10Mapping, DatabaseTypeMapping.MappingDataTypeOracle9),
 			new DatabaseMap(OPTION_TARGETDB_ORACLE_10, DB_ORACLE, V_DB_ORACLE_10, Oracle10Mapping, DatabaseTypeMapping.MappingDataTypeOracle10),
			new DatabaseMap(OPTION_TARGETDB_SYBASE_12, DB_SYBASE, V_DB_SYBASE_12, Sybase12Mapping, DatabaseTypeMapping.MappingDataTypeSybase12_x)
		};
	/**
	 * Source rows: each maps a source database name to the optionValue of a target row. Every
	 * optionValue used here has a matching row in OptionTargetDatabaseMap, so the two arrays can
	 * be joined on that string. Example: "ORACLE 8.1.6" gives "ORACLE Version 8", which selects
	 * the row with vendor "Oracle", version "8" and Oracle8Mapping, where "SQL_INTEGER" maps to
	 * "NUMERIC_1". Source names are matched as written, and many share one target; for instance
	 * every DB2/MVS and DB2/390 name leads to zSeries V7.
	 */
	public static DatabaseMap[] MIRRDADatabaseMap =
		{
			new DatabaseMap("SQL/400", OPTION_TARGETDB_DB2UDB_ISERIES_51),
			new DatabaseMap("SQL/Data System", OPTION_TARGETDB_DB2UDB_ISERIES_51),
			new DatabaseMap("AS/400 2", OPTION_TARGETDB_DB2UDB_ISERIES_51),
			new DatabaseMap("AS/400 3", OPTION_TARGETDB_DB2UDB_ISERIES_51),
			new DatabaseMap("AS/400 4", OPTION_TARGETDB_DB2UDB_ISERIES_51),
			new DatabaseMap("DB2/6000 2.1", OPTION_TARGETDB_DB2UDB_82),
			new DatabaseMap("DB2/MVS 2", OPTION_TARGETDB_DB2UDB_ZSERIES_7),
			new DatabaseMap("DB2/MVS 3", OPTION_TARGETDB_DB2UDB_ZSERIES_7),
			new DatabaseMap("DB2/MVS 4", OPTION_TARGETDB_DB2UDB_ZSERIES_7),
			new DatabaseMap("DB2/390 5", OPTION_TARGETDB_DB2UDB_ZSERIES_7),
			new DatabaseMap("DB2/390 6", OPTION_TARGETDB_DB2UDB_ZSERIES_7),
			new DatabaseMap("DB2/390 7", OPTION_TARGETDB_DB2UDB_ZSERIES_7),
			new DatabaseMap("DB2/390 8", OPTION_TARGETDB_DB2UDB_ZSERIES_7),
			new DatabaseMap("DB2 5.x", OPTION_TARGETDB_DB2UDB_81),
			new DatabaseMap("DB2 6.x", OPTION_TARGETDB_DB2UDB_81),
			new DatabaseMap("DB2/CS 2", OPTION_TARGETDB_DB2UDB_81),
			new DatabaseMap("DB2/UDB 5", OPTION_TARGETDB_DB2UDB_81),
			new DatabaseMap("DB2/UDB 6", OPTION_TARGETDB_DB2UDB_81),
			new DatabaseMap("DB2/UDB 7", OPTION_TARGETDB_DB2UDB_81),
			new DatabaseMap("DB2/UDB 8", OPTION_TARGETDB_DB2UDB_81),
			new DatabaseMap("INFORMIX 4GL 5.0", OPTION_TARGETDB_INFORMIX_92),
			new DatabaseMap("INFORMIX 4.x", OPTION_TARGETDB_INFORMIX_92),
			new DatabaseMap("INFORMIX 5.x", OPTION_TARGETDB_INFORMIX_92),
			new DatabaseMap("INFORMIX 6.x", OPTION_TARGETDB_INFORMIX_92),
			new DatabaseMap("INFORMIX 7.x", OPTION_TARGETDB_INFORMIX_92),
			new DatabaseMap("INFORMIX 8.x", OPTION_TARGETDB_INFORMIX_92),
			new DatabaseMap("INFORMIX 9.x", OPTION_TARGETDB_INFORMIX_92),
			new DatabaseMap("INFORMIX 2000", OPTION_TARGETDB_INFORMIX_92),
			new DatabaseMap("ORACLE 5", OPTION_TARGETDB_ORACLE_73),
			new DatabaseMap("ORACLE 6", OPTION_TARGETDB_ORACLE_73),
			new DatabaseMap("ORACLE 7.0", OPTION_TARGETDB_ORACLE_73),
			new DatabaseMap("ORACLE 7.1", OPTION_TARGETDB_ORACLE_73),
			new DatabaseMap("ORACLE 7.2", OPTION_TARGETDB_ORACLE_73),	
			new DatabaseMap("ORACLE 7.3", OPTION_TARGETDB_ORACLE_73),
			new DatabaseMap("ORACLE 8.x", OPTION_TARGETDB_ORACLE_8),
			new DatabaseMap("ORACLE 8.1.5", OPTION_TARGETDB_ORACLE_8),
			new DatabaseMap("ORACLE 8.1.6", OPTION_TARGETDB_ORACLE_8),
			new DatabaseMap("ORACLE 9.x", OPTION_TARGETDB_ORACLE_9),
			new DatabaseMap("ORACLE 10.x", OPTION_TARGETDB_ORACLE_10),
			new DatabaseMap("SQL Server 4.x", OPTION_TARGETDB_MSSQLSERVER_8),
			new DatabaseMap("SQL Server 6.x", OPTION_TARGETDB_MSSQLSERVER_8),
			new DatabaseMap("SQL Server 7.x", OPTION_TARGETDB_MSSQLSERVER_8),
			new DatabaseMap("SQL Server 2000", OPTION_TARGETDB_MSSQLSERVER_8),
			new DatabaseMap("WATCOM 3", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("WATCOM 4", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE Transact-SQL", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("PowerBuilder 4.0", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE SQL 4.2", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE SQL Anywhere 5.x", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE AS Anywhere 6", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE AS Anywhere 7", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE AS Anywhere 8", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE AS Anywhere 9", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE SQL 10.x", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE SQL 11.x", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE SQL 12.x", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE AS Enterprise 11.5", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE AS Enterprise 12.0", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE AS Enterprise 12.5", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE AS IQ 12.0", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE AS IQ 12.4.3", OPTION_TARGETDB_SYBASE_12),
			new DatabaseMap("SYBASE AS IQ 12.5", OPTION_TARGETDB_SYBASE_12)
		};

	static {
		// Map SQL data type to Oracle 8 data type
		Oracle8Mapping.put("AUTOINCREMENT", "NUMERIC_1");
		// Keys are case-sensitive SQL type names plus "AUTOINCREMENT" and the literal "undefined".
		// Each table below receives this same key set, so a key missing here is missing
		// everywhere, and Hashtable.get returns null for it. Hashtable.put throws
		// NullPointerException on a null key or value, and an exception anywhere in this block
		// would abort class initialization.
		Oracle8Mapping.put("SQL_BINARY", "BINARY_LARGE_OBJECT_1");
		Oracle8Mapping.put("SQL_BOOLEAN", "CHARACTER_1");
		Oracle8Mapping.put("SQL_CHAR", "CHARACTER_1");
		Oracle8Mapping.put("SQL_DATE", "DATE_1");
		// In this table every integer, decimal and floating key, as well as AUTOINCREMENT, maps to
		// NUMERIC_1, so a target name here cannot be traced back to a single source type.
		Oracle8Mapping.put("SQL_DOUBLE", "NUMERIC_1");
		Oracle8Mapping.put("SQL_INTEGER", "NUMERIC_1");
		Oracle8Mapping.put("SQL_LONGVARBINARY", "BINARY_LARGE_OBJECT_2");
		Oracle8Mapping.put("SQL_LONGVARCHAR", "CHARACTER_VARYING_2");
		Oracle8Mapping.put("SQL_NUMERIC", "NUMERIC_1");
		Oracle8Mapping.put("SQL_REAL", "NUMERIC_1");
		Oracle8Mapping.put("SQL_SMALLINT", "NUMERIC_1");
		Oracle8Mapping.put("SQL_TIME", "DATE_1");
		Oracle8Mapping.put("SQL_TIMESTAMP", "DATE_1");
		Oracle8Mapping.put("SQL_TINYINT", "NUMERIC_1");
		Oracle8Mapping.put("SQL_VARBINARY", "BINARY_LARGE_OBJECT_1");
		Oracle8Mapping.put("SQL_VARCHAR", "DATE_1");
		Oracle8Mapping.put("SQL_BIGINT", "NUMERIC_1");
		Oracle8Mapping.put("SQL_BLOB", "BINARY_LARGE_OBJECT_3");
		Oracle8Mapping.put("SQL_CLOB", "CHARACTER_LARGE_OBJECT_1");
		// The national character keys keep distinct NATIONAL_ targets, while SQL_NLONGVARCHAR
		// shares NATIONAL_CHARACTER_VARYING_1 with SQL_NVARCHAR.
		Oracle8Mapping.put("SQL_NCHAR", "NATIONAL_CHARACTER_1");
		Oracle8Mapping.put("SQL_NVARCHAR", "NATIONAL_CHARACTER_VARYING_1");
		Oracle8Mapping.put("SQL_NLONGVARCHAR", "NATIONAL_CHARACTER_VARYING_1");
		Oracle8Mapping.put("SQL_NCLOB", "NATIONAL_CHARACTER_LARGE_OBJECT_1");
		Oracle8Mapping.put("SQL_DATALINK", "DATALINK_1");
		Oracle8Mapping.put("SQL_DECIMAL", "NUMERIC_1");
		Oracle8Mapping.put("SQL_FLOAT", "NUMERIC_1");
		// In this table every interval key, along with SQL_TIME, SQL_TIMESTAMP and both time zone
		// keys, maps to DATE_1.
		Oracle8Mapping.put("SQL_INTERVAL_MONTH", "DATE_1");
		Oracle8Mapping.put("SQL_INTERVAL_YEAR", "DATE_1");
		Oracle8Mapping.put("SQL_INTERVAL_YEAR_TO_MONTH", "DATE_1");
		Oracle8Mapping.put("SQL_INTERVAL_DAY", "DATE_1");
		Oracle8Mapping.put("SQL_INTERVAL_HOUR", "DATE_1");
		Oracle8Mapping.put("SQL_INTERVAL_MINUTE", "DATE_1");
		Oracle8Mapping.put("SQL_INTERVAL_SECOND", "DATE_1");
		Oracle8Mapping.put("SQL_INTERVAL_DAY_TO_HOUR", "DATE_1");
		Oracle8Mapping.put("SQL_INTERVAL_DAY_TO_MINUTE", "DATE_1");
		Oracle8Mapping.put("SQL_INTERVAL_DAY_TO_SECOND", "DATE_1");
		Oracle8Mapping.put("SQL_INTERVAL_HOUR_TO_MINUTE", "DATE_1");
		Oracle8Mapping.put("SQL_INTERVAL_HOUR_TO_SECOND", "DATE_1");
		Oracle8Mapping.put("SQL_INTERVAL_MINUTE_TO_SECOND", "DATE_1");
		Oracle8Mapping.put("SQL_REF", "CHARACTER_1");
		Oracle8Mapping.put("SQL_TIME_WITH_TIME_ZONE", "DATE_1");
		Oracle8Mapping.put("SQL_TIMESTAMP_WITH_TIME_ZONE", "DATE_1");
		Oracle8Mapping.put("undefined", "CHARACTER_1");

		// Map SQL data type to Oracle 10 data type
		Oracle10Mapping.put("AUTOINCREMENT", "NUMERIC_1");
		Oracle10Mapping.put("SQL_BINARY", "BINARY_LARGE_OBJECT_1");
		Oracle10Mapping.put("SQL_BOOLEAN", "CHARACTER_1");
		Oracle10Mapping.put("SQL_CHAR", "CHARACTER_1");
		// Target names are matched as exact strings, so "DATE" here and "DATE_1" in Oracle8Mapping
		// are different values to whatever reads them.
		Oracle10Mapping.put("SQL_DATE", "DATE");
		Oracle10Mapping.put("SQL_DOUBLE", "DOUBLE_PRECISION_2");
		Oracle10Mapping.put("SQL_INTEGER", "INTEGER_1");
		Oracle10Mapping.put("SQL_LONGVARBINARY", "BINARY_LARGE_OBJECT_2");
		Oracle10Mapping.put("SQL_LONGVARCHAR", "CHARACTER_VARYING_2");
		Oracle10Mapping.put("SQL_NUMERIC", "DECIMAL_1");
		Oracle10Mapping.put("SQL_REAL", "REAL_1");
		Oracle10Mapping.put("SQL_SMALLINT", "SMALLINT_1");
		Oracle10Mapping.put("SQL_TIME", "DATE");
		Oracle10Mapping.put("SQL_TIMESTAMP", "TIMESTAMP_1");
		Oracle10Mapping.put("SQL_TINYINT", "SMALLINT_1");
		Oracle10Mapping.put("SQL_VARBINARY", "BINARY_LARGE_OBJECT_1");
		Oracle10Mapping.put("SQL_VARCHAR", "CHARACTER_VARYING_1");
		Oracle10Mapping.put("SQL_BIGINT", "NUMERIC_1");
		Oracle10Mapping.put("SQL_BLOB", "BINARY_LARGE_OBJECT_3");
		Oracle10Mapping.put("SQL_CLOB", "CHARACTER_LARGE_OBJECT_1");
		Oracle10Mapping.put("SQL_NCHAR", "NATIONAL_CHARACTER_1");
		Oracle10Mapping.put("SQL_NVARCHAR", "NATIONAL_CHARACTER_VARYING_1");
		Oracle10Mapping.put("SQL_NLONGVARCHAR", "NATIONAL_CHARACTER_VARYING_1");
		Oracle10Mapping.put("SQL_NCLOB", "NATIONAL_CHARACTER_LARGE_OBJECT_1");
		Oracle10Mapping.put("SQL_DATALINK", "DATALINK_1");
		Oracle10Mapping.put("SQL_DECIMAL", "DECIMAL_1");
		Oracle10Mapping.put("SQL_FLOAT", "FLOAT_1");
		// The interval keys split across two targets: the year and month forms go to INTERVAL_1,
		// and every form from day through second goes to INTERVAL_2.
		Oracle10Mapping.put("SQL_INTERVAL_MONTH", "INTERVAL_1");
		Oracle10Mapping.put("SQL_INTERVAL_YEAR", "INTERVAL_1");
		Oracle10Mapping.put("SQL_INTERVAL_YEAR_TO_MONTH", "INTERVAL_1");
		Oracle10Mapping.put("SQL_INTERVAL_DAY", "INTERVAL_2");
		Oracle10Mapping.put("SQL_INTERVAL_HOUR", "INTERVAL_2");
		Oracle10Mapping.put("SQL_INTERVAL_MINUTE", "INTERVAL_2");
		Oracle10Mapping.put("SQL_INTERVAL_SECOND", "INTERVAL_2");
		Oracle10Mapping.put("SQL_INTERVAL_DAY_TO_HOUR", "INTERVAL_2");
		Oracle10Mapping.put("SQL_INTERVAL_DAY_TO_MINUTE", "INTERVAL_2");
		Oracle10Mapping.put("SQL_INTERVAL_DAY_TO_SECOND", "INTERVAL_2");
		Oracle10Mapping.put("SQL_INTERVAL_HOUR_TO_MINUTE", "INTERVAL_2");
		Oracle10Mapping.put("SQL_INTERVAL_HOUR_TO_SECOND", "INTERVAL_2");
		Oracle10Mapping.put("SQL_INTERVAL_MINUTE_TO_SECOND", "INTERVAL_2");
		Oracle10Mapping.put("SQL_REF", "CHARACTER_1");
		Oracle10Mapping.put("SQL_TIME_WITH_TIME_ZONE", "DATE");
		// Plain SQL_TIMESTAMP gives TIMESTAMP_1 while the time zone form gives TIMESTAMP_2.
		// SQL_TIME_WITH_TIME_ZONE maps to DATE, the same as SQL_TIME.
		Oracle10Mapping.put("SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP_2");
		Oracle10Mapping.put("undefined", "CHARACTER_1");

		// Map SQL data type to Cloudscape data type
		IBMCloudscape10Mapping.put("AUTOINCREMENT", "REAL_1");
		IBMCloudscape10Mapping.put("SQL_BINARY", "BINARY_1");
		IBMCloudscape10Mapping.put("SQL_BOOLEAN", "SMALLINT_1");
		IBMCloudscape10Mapping.put("SQL_CHAR", "CHARACTER_1");
		IBMCloudscape10Mapping.put("SQL_DATE", "DATE");
		IBMCloudscape10Mapping.put("SQL_DOUBLE", "DOUBLE_PRECISION");
		IBMCloudscape10Mapping.put("SQL_INTEGER", "INTEGER_1");
		IBMCloudscape10Mapping.put("SQL_LONGVARBINARY", "BINARY_VARYING_2");
		IBMCloudscape10Mapping.put("SQL_LONGVARCHAR", "CHARACTER_VARYING_2");
		IBMCloudscape10Mapping.put("SQL_NUMERIC", "REAL_1");
		IBMCloudscape10Mapping.put("SQL_REAL", "REAL");
		IBMCloudscape10Mapping.put("SQL_SMALLINT", "SMALLINT_1");
		IBMCloudscape10Mapping.put("SQL_TIME", "TIME_1");
		IBMCloudscape10Mapping.put("SQL_TIMESTAMP", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_TINYINT", "SMALLINT_1");
		IBMCloudscape10Mapping.put("SQL_VARBINARY", "BINARY_VARYING_1");
		IBMCloudscape10Mapping.put("SQL_VARCHAR", "FLOAT_1");
		IBMCloudscape10Mapping.put("SQL_BIGINT", "BIGINT_1");
		IBMCloudscape10Mapping.put("SQL_BLOB", "BINARY_LARGE_OBJECT_1");
		IBMCloudscape10Mapping.put("SQL_CLOB", "CHARACTER_LARGE_OBJECT_1");
		IBMCloudscape10Mapping.put("SQL_NCHAR", "CHARACTER_1");
		IBMCloudscape10Mapping.put("SQL_NVARCHAR", "FLOAT_1");
		IBMCloudscape10Mapping.put("SQL_NLONGVARCHAR", "CHARACTER_VARYING_2");
		IBMCloudscape10Mapping.put("SQL_NCLOB", "CHARACTER_LARGE_OBJECT_1");
		IBMCloudscape10Mapping.put("SQL_DATALINK", "CHARACTER_1");
		IBMCloudscape10Mapping.put("SQL_DECIMAL", "DECIMAL");
		IBMCloudscape10Mapping.put("SQL_FLOAT", "FLOAT");
		// SQL_REF and both time zone keys share TIMESTAMP_1 with every interval key in this table.
		IBMCloudscape10Mapping.put("SQL_INTERVAL_MONTH", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_INTERVAL_YEAR", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_INTERVAL_YEAR_TO_MONTH", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_INTERVAL_DAY", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_INTERVAL_HOUR", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_INTERVAL_MINUTE", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_INTERVAL_SECOND", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_INTERVAL_DAY_TO_HOUR", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_INTERVAL_DAY_TO_MINUTE", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_INTERVAL_DAY_TO_SECOND", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_INTERVAL_HOUR_TO_MINUTE", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_INTERVAL_HOUR_TO_SECOND", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_INTERVAL_MINUTE_TO_SECOND", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_REF", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_TIME_WITH_TIME_ZONE", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP_1");
		IBMCloudscape10Mapping.put("undefined", "CHARACTER_1");

		// Map SQL data type to DB2 UDB data type
		IBMDB2UDB82Mapping.put("AUTOINCREMENT", "INTEGER_1");
		IBMDB2UDB82Mapping.put("SQL_BINARY", "BINARY_1");
		IBMDB2UDB82Mapping.put("SQL_BOOLEAN", "SMALLINT_1");
		IBMDB2UDB82Mapping.put("SQL_CHAR", "CHARACTER_1");
		IBMDB2UDB82Mapping.put("SQL_DATE", "DATE_1");
		IBMDB2UDB82Mapping.put("SQL_DOUBLE", "DOUBLE_PRECISION_1");
		IBMDB2UDB82Mapping.put("SQL_INTEGER", "INTEGER_1");
		IBMDB2UDB82Mapping.put("SQL_LONGVARBINARY", "BINARY_LARGE_OBJECT_4");
		IBMDB2UDB82Mapping.put("SQL_LONGVARCHAR", "CHARACTER_VARYING_2");
		IBMDB2UDB82Mapping.put("SQL_NUMERIC", "NUMERIC_1");
		IBMDB2UDB82Mapping.put("SQL_REAL", "REAL_1");
		IBMDB2UDB82Mapping.put("SQL_SMALLINT", "SMALLINT_1");
		IBMDB2UDB82Mapping.put("SQL_TIME", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_TIMESTAMP", "TIMESTAMP_1");
		IBMDB2UDB82Mapping.put("SQL_TINYINT", "SMALLINT_1");
		// SQL_VARBINARY and SQL_NVARCHAR both map to CHARACTER_VARYING_3, and SQL_LONGVARBINARY
		// and SQL_NLONGVARCHAR both map to BINARY_LARGE_OBJECT_4, so this table is not one-to-one.
		IBMDB2UDB82Mapping.put("SQL_VARBINARY", "CHARACTER_VARYING_3");
		IBMDB2UDB82Mapping.put("SQL_VARCHAR", "CHARACTER_VARYING_1");
		IBMDB2UDB82Mapping.put("SQL_BIGINT", "BIGINT_1");
		IBMDB2UDB82Mapping.put("SQL_BLOB", "BINARY_LARGE_OBJECT_1");
		IBMDB2UDB82Mapping.put("SQL_CLOB", "CHARACTER_LARGE_OBJECT_1");
		IBMDB2UDB82Mapping.put("SQL_NCHAR", "CHARACTER_2");
		IBMDB2UDB82Mapping.put("SQL_NVARCHAR", "CHARACTER_VARYING_3");
		IBMDB2UDB82Mapping.put("SQL_NLONGVARCHAR", "BINARY_LARGE_OBJECT_4");
		IBMDB2UDB82Mapping.put("SQL_NCLOB", "CHARACTER_LARGE_OBJECT_2");
		IBMDB2UDB82Mapping.put("SQL_DATALINK", "DATALINK_1");
		IBMDB2UDB82Mapping.put("SQL_DECIMAL", "DECIMAL_1");
		IBMDB2UDB82Mapping.put("SQL_FLOAT", "FLOAT_1");
		// Every interval key and SQL_TIME_WITH_TIME_ZONE shares TIME_1 with SQL_TIME.
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_MONTH", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_YEAR", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_YEAR_TO_MONTH", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_DAY", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_HOUR", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_MINUTE", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_SECOND", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_DAY_TO_HOUR", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_DAY_TO_MINUTE", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_DAY_TO_SECOND", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_HOUR_TO_MINUTE", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_HOUR_TO_SECOND", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_INTERVAL_MINUTE_TO_SECOND", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_REF", "CHARACTER_1");
		IBMDB2UDB82Mapping.put("SQL_TIME_WITH_TIME_ZONE", "TIME_1");
		IBMDB2UDB82Mapping.put("SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP_1");
		IBMDB2UDB82Mapping.put("undefined", "CHARACTER_1");

		// Map SQL data type to DB2 UDB zSeries data type
		IBMDB2UDBzSeries8Mapping.put("AUTOINCREMENT", "INTEGER_2");
		IBMDB2UDBzSeries8Mapping.put("SQL_BINARY", "BINARY_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_BOOLEAN", "SMALLINT_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_CHAR", "CHARACTER_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_DATE", "DATE_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_DOUBLE", "DOUBLE_PRECISION_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTEGER", "INTEGER_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_LONGVARBINARY", "CHARACTER_VARYING_4");
		IBMDB2UDBzSeries8Mapping.put("SQL_LONGVARCHAR", "CHARACTER_VARYING_2");
		IBMDB2UDBzSeries8Mapping.put("SQL_NUMERIC", "NUMERIC_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_REAL", "REAL_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_SMALLINT", "SMALLINT_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_TIME", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_TIMESTAMP", "TIMESTAMP_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_TINYINT", "SMALLINT_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_VARBINARY", "CHARACTER_VARYING_3");
		IBMDB2UDBzSeries8Mapping.put("SQL_VARCHAR", "CHARACTER_VARYING_1");
		// SQL_BIGINT shares INTEGER_1 with SQL_INTEGER in this table, whereas IBMDB2UDB82Mapping
		// gives it BIGINT_1.
		IBMDB2UDBzSeries8Mapping.put("SQL_BIGINT", "INTEGER_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_BLOB", "BINARY_LARGE_OBJECT_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_CLOB", "CHARACTER_LARGE_OBJECT_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_NCHAR", "CHARACTER_2");
		IBMDB2UDBzSeries8Mapping.put("SQL_NVARCHAR", "CHARACTER_VARYING_3");
		// SQL_LONGVARBINARY and SQL_NLONGVARCHAR both go to CHARACTER_VARYING_4. SQL_BLOB is the
		// only key in this table with a BINARY_LARGE_OBJECT target.
		IBMDB2UDBzSeries8Mapping.put("SQL_NLONGVARCHAR", "CHARACTER_VARYING_4");
		IBMDB2UDBzSeries8Mapping.put("SQL_NCLOB", "CHARACTER_LARGE_OBJECT_2");
		IBMDB2UDBzSeries8Mapping.put("SQL_DATALINK", "CHARACTER_VARYING_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_DECIMAL", "DECIMAL_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_FLOAT", "FLOAT_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_MONTH", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_YEAR", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_YEAR_TO_MONTH", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_DAY", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_HOUR", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_MINUTE", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_SECOND", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_DAY_TO_HOUR", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_DAY_TO_MINUTE", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_DAY_TO_SECOND", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_HOUR_TO_MINUTE", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_HOUR_TO_SECOND", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_INTERVAL_MINUTE_TO_SECOND", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_REF", "INTEGER_2");
		IBMDB2UDBzSeries8Mapping.put("SQL_TIME_WITH_TIME_ZONE", "DATE_1");
		IBMDB2UDBzSeries8Mapping.put("SQL_TIMESTAMP_WITH_TIME_ZONE", "TIME_1");
		IBMDB2UDBzSeries8Mapping.put("undefined", "CHARACTER_1");

		// Map SQL data type to DB2 UDB iSeries data type
		IBMDB2UDBiSeries5Mapping.put("AUTOINCREMENT", "INTEGER_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_BINARY", "BINARY_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_BOOLEAN", "SMALLINT_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_CHAR", "CHARACTER_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_DATE", "DATE");
		IBMDB2UDBiSeries5Mapping.put("SQL_DOUBLE", "DOUBLE_PRECISION");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTEGER", "INTEGER_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_LONGVARBINARY", "BINARY_LARGE_OBJECT_4");
		IBMDB2UDBiSeries5Mapping.put("SQL_LONGVARCHAR", "CHARACTER_VARYING_2");
		IBMDB2UDBiSeries5Mapping.put("SQL_NUMERIC", "REAL_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_REAL", "REAL");
		IBMDB2UDBiSeries5Mapping.put("SQL_SMALLINT", "SMALLINT_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_TIME", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_TIMESTAMP", "TIMESTAMP_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_TINYINT", "SMALLINT_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_VARBINARY", "BINARY_LARGE_OBJECT_3");
		IBMDB2UDBiSeries5Mapping.put("SQL_VARCHAR", "FLOAT_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_BIGINT", "BIGINT_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_BLOB", "BINARY_LARGE_OBJECT_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_CLOB", "CHARACTER_LARGE_OBJECT_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_NCHAR", "CHARACTER_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_NVARCHAR", "FLOAT_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_NLONGVARCHAR", "CHARACTER_VARYING_2");
		IBMDB2UDBiSeries5Mapping.put("SQL_NCLOB", "CHARACTER_LARGE_OBJECT_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_DATALINK", "DATALINK_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_DECIMAL", "DECIMAL");
		IBMDB2UDBiSeries5Mapping.put("SQL_FLOAT", "FLOAT");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_MONTH", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_YEAR", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_YEAR_TO_MONTH", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_DAY", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_HOUR", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_MINUTE", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_SECOND", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_DAY_TO_HOUR", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_DAY_TO_MINUTE", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_DAY_TO_SECOND", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_HOUR_TO_MINUTE", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_HOUR_TO_SECOND", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_INTERVAL_MINUTE_TO_SECOND", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_REF", "CHARACTER_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_TIME_WITH_TIME_ZONE", "TIME_1");
		IBMDB2UDBiSeries5Mapping.put("SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP_1");
		IBMDB2UDBiSeries5Mapping.put("undefined", "CHARACTER_1");

		// Map SQL data type to Informix 9.4 data type
		Informix94Mapping.put("AUTOINCREMENT", "INTEGER_1");
		Informix94Mapping.put("SQL_BINARY", "BINARY_1");
		// Informix94Mapping is the only table here that maps SQL_BOOLEAN to BOOLEAN_1. The other
		// tables use SMALLINT_1, INTEGER_2 or CHARACTER_1.
		Informix94Mapping.put("SQL_BOOLEAN", "BOOLEAN_1");
		Informix94Mapping.put("SQL_CHAR", "CHARACTER_1");
		Informix94Mapping.put("SQL_DATE", "DATE");
		Informix94Mapping.put("SQL_DOUBLE", "DOUBLE_PRECISION");
		Informix94Mapping.put("SQL_INTEGER", "INTEGER_1");
		Informix94Mapping.put("SQL_LONGVARBINARY", "BINARY_LARGE_OBJECT_1");
		Informix94Mapping.put("SQL_LONGVARCHAR", "CHARACTER_VARYING_2");
		Informix94Mapping.put("SQL_NUMERIC", "REAL_1");
		Informix94Mapping.put("SQL_REAL", "REAL_1");
		Informix94Mapping.put("SQL_SMALLINT", "SMALLINT_1");
		Informix94Mapping.put("SQL_TIME", "TIME_1");
		Informix94Mapping.put("SQL_TIMESTAMP", "TIMESTAMP_1");
		Informix94Mapping.put("SQL_TINYINT", "BINARY_1");
		Informix94Mapping.put("SQL_VARBINARY", "CHARACTER_LARGE_OBJECT_1");
		Informix94Mapping.put("SQL_VARCHAR", "CHARACTER_VARYING_1");
		Informix94Mapping.put("SQL_BIGINT", "BIGINT_1");
		Informix94Mapping.put("SQL_BLOB", "BINARY_LARGE_OBJECT_1");
		Informix94Mapping.put("SQL_CLOB", "CHARACTER_LARGE_OBJECT_1");
		Informix94Mapping.put("SQL_NCHAR", "NATIONAL_CHARACTER_1");
		Informix94Mapping.put("SQL_NVARCHAR", "NATIONAL_CHARACTER_VARYING_1");
		// SQL_NLONGVARCHAR and SQL_NCLOB share CHARACTER_LARGE_OBJECT_1 with SQL_CLOB, and no key
		// in this table maps to a national large object target.
		Informix94Mapping.put("SQL_NLONGVARCHAR", "CHARACTER_LARGE_OBJECT_1");
		Informix94Mapping.put("SQL_NCLOB", "CHARACTER_LARGE_OBJECT_1");
		Informix94Mapping.put("SQL_DATALINK", "CHARACTER_VARYING_1");
		Informix94Mapping.put("SQL_DECIMAL", "DECIMAL_1");
		Informix94Mapping.put("SQL_FLOAT", "FLOAT");
		// Every interval key maps to the single target INTERVAL_1, unlike Oracle10Mapping, which
		// spreads them over two targets.
		Informix94Mapping.put("SQL_INTERVAL_MONTH", "INTERVAL_1");
		Informix94Mapping.put("SQL_INTERVAL_YEAR", "INTERVAL_1");
		Informix94Mapping.put("SQL_INTERVAL_YEAR_TO_MONTH", "INTERVAL_1");
		Informix94Mapping.put("SQL_INTERVAL_DAY", "INTERVAL_1");
		Informix94Mapping.put("SQL_INTERVAL_HOUR", "INTERVAL_1");
		Informix94Mapping.put("SQL_INTERVAL_MINUTE", "INTERVAL_1");
		Informix94Mapping.put("SQL_INTERVAL_SECOND", "INTERVAL_1");
		Informix94Mapping.put("SQL_INTERVAL_DAY_TO_HOUR", "INTERVAL_1");
		Informix94Mapping.put("SQL_INTERVAL_DAY_TO_MINUTE", "INTERVAL_1");
		Informix94Mapping.put("SQL_INTERVAL_DAY_TO_SECOND", "INTERVAL_1");
		Informix94Mapping.put("SQL_INTERVAL_HOUR_TO_MINUTE", "INTERVAL_1");
		Informix94Mapping.put("SQL_INTERVAL_HOUR_TO_SECOND", "INTERVAL_1");
		Informix94Mapping.put("SQL_INTERVAL_MINUTE_TO_SECOND", "INTERVAL_1");
		Informix94Mapping.put("SQL_REF", "CHARACTER_1");
		Informix94Mapping.put("SQL_TIME_WITH_TIME_ZONE", "TIME_1");
		Informix94Mapping.put("SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP_1");
		Informix94Mapping.put("undefined", "CHARACTER_1");

		// Map SQL data type to Microsoft SQL Server 2000 data type
		SQLServer2000Mapping.put("AUTOINCREMENT", "INTEGER_1");
		SQLServer2000Mapping.put("SQL_BINARY", "BINARY_1");
		SQLServer2000Mapping.put("SQL_BOOLEAN", "SMALLINT_1");
		SQLServer2000Mapping.put("SQL_CHAR", "CHARACTER_1");
		// SQL_DATE gets DATE_2 here, while SQL_TIME, the interval keys and SQL_TIME_WITH_TIME_ZONE
		// all get the unsuffixed "DATE".
		SQLServer2000Mapping.put("SQL_DATE", "DATE_2");
		SQLServer2000Mapping.put("SQL_DOUBLE", "DOUBLE_PRECISION");
		SQLServer2000Mapping.put("SQL_INTEGER", "INTEGER_1");
		SQLServer2000Mapping.put("SQL_LONGVARBINARY", "BINARY_LARGE_OBJECT_2");
		SQLServer2000Mapping.put("SQL_LONGVARCHAR", "CHARACTER_LARGE_OBJECT_1");
		SQLServer2000Mapping.put("SQL_NUMERIC", "REAL_1");
		SQLServer2000Mapping.put("SQL_REAL", "REAL");
		SQLServer2000Mapping.put("SQL_SMALLINT", "SMALLINT_1");
		SQLServer2000Mapping.put("SQL_TIME", "DATE");
		SQLServer2000Mapping.put("SQL_TIMESTAMP", "TIMESTAMP_1");
		// SQL_TINYINT gets its own SMALLINT_2, apart from the SMALLINT_1 shared by SQL_SMALLINT
		// and SQL_BOOLEAN.
		SQLServer2000Mapping.put("SQL_TINYINT", "SMALLINT_2");
		SQLServer2000Mapping.put("SQL_VARBINARY", "BINARY_VARYING_1");
		SQLServer2000Mapping.put("SQL_VARCHAR", "CHARACTER_VARYING_1");
		SQLServer2000Mapping.put("SQL_BIGINT", "BIGINT_1");
		SQLServer2000Mapping.put("SQL_BLOB", "BINARY_LARGE_OBJECT_2");
		SQLServer2000Mapping.put("SQL_CLOB", "CHARACTER_LARGE_OBJECT_1");
		SQLServer2000Mapping.put("SQL_NCHAR", "NATIONAL_CHARACTER_1");
		SQLServer2000Mapping.put("SQL_NVARCHAR", "NATIONAL_CHARACTER_VARYING_1");
		// Both national long keys, SQL_NLONGVARCHAR and SQL_NCLOB, share
		// NATIONAL_CHARACTER_LARGE_OBJECT_1.
		SQLServer2000Mapping.put("SQL_NLONGVARCHAR", "NATIONAL_CHARACTER_LARGE_OBJECT_1");
		SQLServer2000Mapping.put("SQL_NCLOB", "NATIONAL_CHARACTER_LARGE_OBJECT_1");
		SQLServer2000Mapping.put("SQL_DATALINK", "BINARY_1");
		SQLServer2000Mapping.put("SQL_DECIMAL", "DECIMAL");
		SQLServer2000Mapping.put("SQL_FLOAT", "FLOAT");
		SQLServer2000Mapping.put("SQL_INTERVAL_MONTH", "DATE");
		SQLServer2000Mapping.put("SQL_INTERVAL_YEAR", "DATE");
		SQLServer2000Mapping.put("SQL_INTERVAL_YEAR_TO_MONTH", "DATE");
		SQLServer2000Mapping.put("SQL_INTERVAL_DAY", "DATE");
		SQLServer2000Mapping.put("SQL_INTERVAL_HOUR", "DATE");
		SQLServer2000Mapping.put("SQL_INTERVAL_MINUTE", "DATE");
		SQLServer2000Mapping.put("SQL_INTERVAL_SECOND", "DATE");
		SQLServer2000Mapping.put("SQL_INTERVAL_DAY_TO_HOUR", "DATE");
		SQLServer2000Mapping.put("SQL_INTERVAL_DAY_TO_MINUTE", "DATE");
		SQLServer2000Mapping.put("SQL_INTERVAL_DAY_TO_SECOND", "DATE");
		SQLServer2000Mapping.put("SQL_INTERVAL_HOUR_TO_MINUTE", "DATE");
		SQLServer2000Mapping.put("SQL_INTERVAL_HOUR_TO_SECOND", "DATE");
		SQLServer2000Mapping.put("SQL_INTERVAL_MINUTE_TO_SECOND", "DATE");
		SQLServer2000Mapping.put("SQL_REF", "CHARACTER_1");
		SQLServer2000Mapping.put("SQL_TIME_WITH_TIME_ZONE", "DATE");
		SQLServer2000Mapping.put("SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP_1");
		SQLServer2000Mapping.put("undefined", "CHARACTER_1");

		// Map SQL data type to Sybase 12.x data type
		Sybase12Mapping.put("AUTOINCREMENT", "INTEGER_1");
		// All four binary keys here, SQL_BINARY, SQL_LONGVARBINARY, SQL_VARBINARY and SQL_BLOB,
		// map to BINARY_LARGE_OBJECT_2.
		Sybase12Mapping.put("SQL_BINARY", "BINARY_LARGE_OBJECT_2");
		// SQL_BOOLEAN uses INTEGER_2, separate from the INTEGER_1 shared by SQL_INTEGER and
		// AUTOINCREMENT.
		Sybase12Mapping.put("SQL_BOOLEAN", "INTEGER_2");
		Sybase12Mapping.put("SQL_CHAR", "CHARACTER_1");
		Sybase12Mapping.put("SQL_DATE", "DATE");
		Sybase12Mapping.put("SQL_DOUBLE", "DOUBLE_PRECISION");
		Sybase12Mapping.put("SQL_INTEGER", "INTEGER_1");
		Sybase12Mapping.put("SQL_LONGVARBINARY", "BINARY_LARGE_OBJECT_2");
		Sybase12Mapping.put("SQL_LONGVARCHAR", "FLOAT_1");
		Sybase12Mapping.put("SQL_NUMERIC", "REAL_1");
		Sybase12Mapping.put("SQL_REAL", "REAL");
		Sybase12Mapping.put("SQL_SMALLINT", "SMALLINT_1");
		Sybase12Mapping.put("SQL_TIME", "DATE");
		Sybase12Mapping.put("SQL_TIMESTAMP", "TIMESTAMP_1");
		Sybase12Mapping.put("SQL_TINYINT", "SMALLINT_2");
		Sybase12Mapping.put("SQL_VARBINARY", "BINARY_LARGE_OBJECT_2");
		Sybase12Mapping.put("SQL_VARCHAR", "FLOAT_1");
		Sybase12Mapping.put("SQL_BIGINT", "BIGINT_1");
		Sybase12Mapping.put("SQL_BLOB", "BINARY_LARGE_OBJECT_2");
		Sybase12Mapping.put("SQL_CLOB", "CHARACTER_LARGE_OBJECT_1");
		Sybase12Mapping.put("SQL_NCHAR", "NATIONAL_CHARACTER_1");
		Sybase12Mapping.put("SQL_NVARCHAR", "NATIONAL_CHARACTER_VARYING_1");
		Sybase12Mapping.put("SQL_NLONGVARCHAR", "NATIONAL_CHARACTER_LARGE_OBJECT_1");
		Sybase12Mapping.put("SQL_NCLOB", "NATIONAL_CHARACTER_LARGE_OBJECT_1");
		Sybase12Mapping.put("SQL_DATALINK", "FLOAT_1");
		Sybase12Mapping.put("SQL_DECIMAL", "DECIMAL");
		Sybase12Mapping.put("SQL_FLOAT", "FLOAT");
		Sybase12Mapping.put("SQL_INTERVAL_MONTH", "DATE");
		Sybase12Mapping.put("SQL_INTERVAL_YEAR", "DATE");
		Sybase12Mapping.put("SQL_INTERVAL_YEAR_TO_MONTH", "DATE");
		Sybase12Mapping.put("SQL_INTERVAL_DAY", "DATE");
		Sybase12Mapping.put("SQL_INTERVAL_HOUR", "DATE");
		Sybase12Mapping.put("SQL_INTERVAL_MINUTE", "DATE");
		Sybase12Mapping.put("SQL_INTERVAL_SECOND", "DATE");
		Sybase12Mapping.put("SQL_INTERVAL_DAY_TO_HOUR", "DATE");
		Sybase12Mapping.put("SQL_INTERVAL_DAY_TO_MINUTE", "DATE");
		Sybase12Mapping.put("SQL_INTERVAL_DAY_TO_SECOND", "DATE");
		Sybase12Mapping.put("SQL_INTERVAL_HOUR_TO_MINUTE", "DATE");
		Sybase12Mapping.put("SQL_INTERVAL_HOUR_TO_SECOND", "DATE");
		Sybase12Mapping.put("SQL_INTERVAL_MINUTE_TO_SECOND", "DATE");
		Sybase12Mapping.put("SQL_REF", "CHARACTER_1");
		Sybase12Mapping.put("SQL_TIME_WITH_TIME_ZONE", "DATE");
		Sybase12Mapping.put("SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP_1");
		// This is the last entry filled during class initialization. Once the block finishes, the
		// class is initialized and every row in both arrays reaches fully populated tables; an
		// exception thrown above would surface instead as ExceptionInInitializerError on first use
		// of DatabaseMap.
		Sybase12Mapping.put("undefined", "CHARACTER_1");
}

	/**
	 * Builds a source row, storing mirDatabaseName and optionValue as given, with no check for
	 * null and no check for a matching target row. vendorName and databaseTypeTable are not
	 * assigned and stay at their default of null, and vendorVersion and datatypeTable are set to
	 * null explicitly. As built, a non-null mirDatabaseName therefore marks a row made by this
	 * constructor.
	 */
	public DatabaseMap(String mirDatabaseName, String optionValue) {
		this.mirDatabaseName = mirDatabaseName;
		this.vendorVersion = null;
		this.datatypeTable = null;
		this.optionValue = optionValue;
	}

	/**
	 * Builds a target row. Both Hashtable arguments are kept by reference, not copied, so rows
	 * built with the same table share its later entries. Nothing is validated, and a null argument
	 * is stored as null.
	 */
	public DatabaseMap(String optionValue,
						  String vendorName,
						  String vendorVersion,
						  Hashtable datatypeTable,
						  Hashtable databaseTypeTable) {
		this.mirDatabaseName = null;
		this.vendorName = vendorName;
		this.vendorVersion = vendorVersion;
		// Example: the V8.1 row, the V8.2 row and defaultDatabaseMap all pass IBMDB2UDB82Mapping
		// here, so each one ends up pointing at the same table object.
		this.datatypeTable = datatypeTable;
		this.databaseTypeTable = databaseTypeTable;
		this.optionValue = optionValue;
	}
}

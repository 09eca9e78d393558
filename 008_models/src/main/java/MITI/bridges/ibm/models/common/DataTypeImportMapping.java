/*
 * Holds lookup tables that turn a vendor's column type name into an internal type name string,
 * with one raw Hashtable per database vendor and version. The static initializer fills every table
 * once, when the class is first initialized, so the tables are complete before any field can be
 * read. Callers pick the field for the source database and call get with the vendor's type name.
 * Keys must match exactly, including upper case, spacing and the literal "()" placeholder. An
 * unknown name returns null and a null name throws NullPointerException. Several version fields
 * point at one shared table, so a change made through any of them is seen by all of them.
 */
package MITI.bridges.ibm.models.common;

import java.util.Hashtable;

/**
 * Maps vendor specific database data type names to internal SQL data type names,
 * one table per database vendor and version.
 */
public class DataTypeImportMapping {

	/**
	 * These fields are public, static and not final, with raw String keys and String values. Each
	 * is assigned only in the static block below, and any code can reassign a field or put into
	 * its table.
	 */
	static public Hashtable
		DB2_UDB_iSeries__5,
		DB2_UDB__V8_2,
		DB2_UDB__5_2,
		DB2_UDB__6_1,
		DB2_UDB__7_0,
		DB2_UDB__V8_1,
		DB2_UDB_zSeries__8,
		DB2_UDB_zSeries__5,
		DB2_UDB_zSeries__6,
		DB2_UDB_zSeries__7,
		Informix__9_4,
		Informix__7_3,
		Informix__9_2,
		Informix__9_3,
		Oracle__10,
		Oracle__7_3,
		Oracle__8,
		Oracle__9,
		SQL_Server__2000,
		SQL_Server__6_5,
		SQL_Server__7,
		Sybase__12_x,
		IBM_Cloudscape__10_0;
	
	static {

		// DB2 UDB for iSeries
		DB2_UDB_iSeries__5 = new Hashtable();
		// Every type name in this table, including BIGINT, BLOB and the graphic types, resolves to
		// SQL_CHAR except the date, time and numeric names listed from DATE onward. The DB2 UDB
		// table below, by contrast, gives SQL_BIGINT for BIGINT and SQL_BLOB for BLOB.
		DB2_UDB_iSeries__5.put("BIGINT","SQL_CHAR");
		DB2_UDB_iSeries__5.put("BLOB","SQL_CHAR");
		DB2_UDB_iSeries__5.put("BINARY LARGE OBJECT","SQL_CHAR");
		DB2_UDB_iSeries__5.put("GRAPHIC","SQL_CHAR");
		DB2_UDB_iSeries__5.put("VARGRAPHIC","SQL_CHAR");
		DB2_UDB_iSeries__5.put("GRAPHIC VARYING","SQL_CHAR");
		DB2_UDB_iSeries__5.put("LONG VARGRAPHIC","SQL_CHAR");
		DB2_UDB_iSeries__5.put("CHAR","SQL_CHAR");
		DB2_UDB_iSeries__5.put("CHARACTER","SQL_CHAR");
		DB2_UDB_iSeries__5.put("CLOB","SQL_CHAR");
		DB2_UDB_iSeries__5.put("CHARACTER LARGE OBJECT","SQL_CHAR");
		DB2_UDB_iSeries__5.put("CHAR LARGE OBJECT","SQL_CHAR");
		DB2_UDB_iSeries__5.put("DBCLOB","SQL_CHAR");
		DB2_UDB_iSeries__5.put("VARCHAR","SQL_CHAR");
		DB2_UDB_iSeries__5.put("CHARACTER VARYING","SQL_CHAR");
		DB2_UDB_iSeries__5.put("CHAR VARYING","SQL_CHAR");
		DB2_UDB_iSeries__5.put("LONG VARCHAR","SQL_CHAR");
		DB2_UDB_iSeries__5.put("DATALINK","SQL_CHAR");
		DB2_UDB_iSeries__5.put("DATE","SQL_DATE");
		DB2_UDB_iSeries__5.put("DECIMAL","SQL_DECIMAL");
		DB2_UDB_iSeries__5.put("DEC","SQL_DECIMAL");
		DB2_UDB_iSeries__5.put("DOUBLE","SQL_DOUBLE");
		DB2_UDB_iSeries__5.put("DOUBLE PRECISION","SQL_DOUBLE");
		DB2_UDB_iSeries__5.put("FLOAT","SQL_FLOAT");
		DB2_UDB_iSeries__5.put("INTEGER","SQL_INTEGER");
		DB2_UDB_iSeries__5.put("INT","SQL_INTEGER");
		// For example, INTERVAL gives SQL_TIME here, while the Informix table gives
		// SQL_INTERVAL_YEAR_TO_MONTH for the same key.
		DB2_UDB_iSeries__5.put("INTERVAL","SQL_TIME");
		DB2_UDB_iSeries__5.put("NUMERIC","SQL_NUMERIC");
		DB2_UDB_iSeries__5.put("NUM","SQL_NUMERIC");
		DB2_UDB_iSeries__5.put("REAL","SQL_REAL");
		DB2_UDB_iSeries__5.put("ROWID","SQL_INTEGER");
		DB2_UDB_iSeries__5.put("SMALLINT","SQL_SMALLINT");
		DB2_UDB_iSeries__5.put("TIME","SQL_TIME");
		DB2_UDB_iSeries__5.put("TIMESTAMP","SQL_TIMESTAMP");
		// TIMESTMP is a key in its own right, so a lookup of either this spelling or TIMESTAMP
		// returns SQL_TIMESTAMP.
		DB2_UDB_iSeries__5.put("TIMESTMP","SQL_TIMESTAMP");
		// The "()" is part of the key. A lookup of "CHAR (10) FOR BIT DATA" returns null, so the
		// caller must replace the length with "()" before calling get.
		DB2_UDB_iSeries__5.put("CHAR () FOR BIT DATA","SQL_CHAR");
		DB2_UDB_iSeries__5.put("CHARACTER () FOR BIT DATA","SQL_CHAR");
		// The varying forms map to SQL_VARCHAR while the fixed forms above map to SQL_CHAR, so the
		// fixed-versus-varying difference survives the lookup.
		DB2_UDB_iSeries__5.put("VARCHAR () FOR BIT DATA","SQL_VARCHAR");
		DB2_UDB_iSeries__5.put("CHARACTER VARYING () FOR BIT DATA","SQL_VARCHAR");
		DB2_UDB_iSeries__5.put("CHAR VARYING () FOR BIT DATA","SQL_VARCHAR");


		// DB2 UDB; all listed versions share one table
		DB2_UDB__V8_2 = new Hashtable();
		// These assignments copy the reference, not the table. DB2_UDB__5_2.get("BLOB") and
		// DB2_UDB__V8_2.get("BLOB") read the same entry. To give one version different entries,
		// that version needs its own new Hashtable.
		DB2_UDB__5_2 =  DB2_UDB__V8_2;
		DB2_UDB__6_1 =  DB2_UDB__V8_2;
		DB2_UDB__7_0 =  DB2_UDB__V8_2;
		DB2_UDB__V8_1 = DB2_UDB__V8_2;

		// Puts made after the aliasing still show through every alias, because only one table
		// object exists.
		DB2_UDB__V8_2.put("BIGINT","SQL_BIGINT");
		DB2_UDB__V8_2.put("BLOB","SQL_BLOB");
		DB2_UDB__V8_2.put("GRAPHIC","SQL_NCHAR");
		DB2_UDB__V8_2.put("VARGRAPHIC","SQL_NVARCHAR");
		DB2_UDB__V8_2.put("LONG VARGRAPHIC","SQL_NLONGVARCHAR");
		DB2_UDB__V8_2.put("CHAR","SQL_CHAR");
		DB2_UDB__V8_2.put("CHARACTER","SQL_CHAR");
		DB2_UDB__V8_2.put("CLOB","SQL_CLOB");
		DB2_UDB__V8_2.put("CHARACTER LARGE OBJECT","SQL_CLOB");
		DB2_UDB__V8_2.put("CHAR LARGE OBJECT","SQL_CLOB");
		DB2_UDB__V8_2.put("DBCLOB","SQL_NCLOB");
		DB2_UDB__V8_2.put("VARCHAR","SQL_VARCHAR");
		DB2_UDB__V8_2.put("CHARACTER VARYING","SQL_VARCHAR");
		DB2_UDB__V8_2.put("CHAR VARYING","SQL_VARCHAR");
		DB2_UDB__V8_2.put("LONG VARCHAR","SQL_LONGVARCHAR");
		DB2_UDB__V8_2.put("DATE","SQL_DATE");
		DB2_UDB__V8_2.put("DECIMAL","SQL_DECIMAL");
		DB2_UDB__V8_2.put("DEC","SQL_DECIMAL");
		DB2_UDB__V8_2.put("DOUBLE","SQL_DOUBLE");
		DB2_UDB__V8_2.put("FLOAT","SQL_FLOAT");
		DB2_UDB__V8_2.put("INTEGER","SQL_INTEGER");
		DB2_UDB__V8_2.put("INT","SQL_INTEGER");
		// DATALINK gets its own SQL_DATALINK here, where the iSeries table gives SQL_CHAR.
		DB2_UDB__V8_2.put("DATALINK","SQL_DATALINK");
		DB2_UDB__V8_2.put("NUMERIC","SQL_NUMERIC");
		DB2_UDB__V8_2.put("NUM","SQL_NUMERIC");
		DB2_UDB__V8_2.put("REAL","SQL_REAL");
		DB2_UDB__V8_2.put("SMALLINT","SQL_SMALLINT");
		DB2_UDB__V8_2.put("TIME","SQL_TIME");
		DB2_UDB__V8_2.put("TIMESTAMP","SQL_TIMESTAMP");
		DB2_UDB__V8_2.put("CHAR () FOR BIT DATA","SQL_CHAR");
		DB2_UDB__V8_2.put("CHARACTER () FOR BIT DATA","SQL_CHAR");
		DB2_UDB__V8_2.put("VARCHAR () FOR BIT DATA","SQL_VARCHAR");
		DB2_UDB__V8_2.put("CHARACTER VARYING () FOR BIT DATA","SQL_VARCHAR");
		DB2_UDB__V8_2.put("CHAR VARYING () FOR BIT DATA","SQL_VARCHAR");
		// Of all the tables, only this one has an XML key. Looking up XML in any other table
		// returns null.
		DB2_UDB__V8_2.put("XML","SQL_VARCHAR");

		// DB2 UDB for zSeries; all listed versions share one table
		DB2_UDB_zSeries__8 = new Hashtable();
		// The zSeries versions alias one table, just as the DB2 UDB versions do above, so they are
		// kept apart from that table and from the iSeries table.
		DB2_UDB_zSeries__5 = DB2_UDB_zSeries__8;
		DB2_UDB_zSeries__6 = DB2_UDB_zSeries__8;
		DB2_UDB_zSeries__7 = DB2_UDB_zSeries__8;

		DB2_UDB_zSeries__8.put("BIGINT","SQL_BIGINT");
		DB2_UDB_zSeries__8.put("BLOB","SQL_BLOB");
		DB2_UDB_zSeries__8.put("GRAPHIC","SQL_NCHAR");
		DB2_UDB_zSeries__8.put("VARGRAPHIC","SQL_NVARCHAR");
		DB2_UDB_zSeries__8.put("LONG VARGRAPHIC","SQL_NLONGVARCHAR");
		DB2_UDB_zSeries__8.put("CHAR","SQL_CHAR");
		DB2_UDB_zSeries__8.put("CHARACTER","SQL_CHAR");
		DB2_UDB_zSeries__8.put("CLOB","SQL_CLOB");
		DB2_UDB_zSeries__8.put("CHARACTER LARGE OBJECT","SQL_CLOB");
		DB2_UDB_zSeries__8.put("CHAR LARGE OBJECT","SQL_CLOB");
		DB2_UDB_zSeries__8.put("DBCLOB","SQL_NCLOB");
		DB2_UDB_zSeries__8.put("VARCHAR","SQL_VARCHAR");
		DB2_UDB_zSeries__8.put("CHARACTER VARYING","SQL_VARCHAR");
		DB2_UDB_zSeries__8.put("CHAR VARYING","SQL_VARCHAR");
		DB2_UDB_zSeries__8.put("LONG VARCHAR","SQL_LONGVARCHAR");
		DB2_UDB_zSeries__8.put("DATE","SQL_DATE");
		DB2_UDB_zSeries__8.put("DECIMAL","SQL_DECIMAL");
		DB2_UDB_zSeries__8.put("DEC","SQL_DECIMAL");
		DB2_UDB_zSeries__8.put("DOUBLE","SQL_DOUBLE");
		DB2_UDB_zSeries__8.put("FLOAT","SQL_FLOAT");
		DB2_UDB_zSeries__8.put("INTEGER","SQL_INTEGER");
		DB2_UDB_zSeries__8.put("INT","SQL_INTEGER");
		DB2_UDB_zSeries__8.put("NUMERIC","SQL_NUMERIC");
		DB2_UDB_zSeries__8.put("NUM","SQL_NUMERIC");
		DB2_UDB_zSeries__8.put("REAL","SQL_REAL");
		DB2_UDB_zSeries__8.put("SMALLINT","SQL_SMALLINT");
		DB2_UDB_zSeries__8.put("TIME","SQL_TIME");
		DB2_UDB_zSeries__8.put("TIMESTAMP","SQL_TIMESTAMP");
		DB2_UDB_zSeries__8.put("TIMESTMP","SQL_TIMESTAMP");
		// ROWID gives SQL_VARCHAR here but SQL_INTEGER in the iSeries table, so the result depends
		// on which DB2 field the caller chose.
		DB2_UDB_zSeries__8.put("ROWID","SQL_VARCHAR");
		DB2_UDB_zSeries__8.put("CHAR () FOR BIT DATA","SQL_CHAR");
		DB2_UDB_zSeries__8.put("CHARACTER () FOR BIT DATA","SQL_CHAR");
		DB2_UDB_zSeries__8.put("VARCHAR () FOR BIT DATA","SQL_VARCHAR");
		DB2_UDB_zSeries__8.put("CHARACTER VARYING () FOR BIT DATA","SQL_VARCHAR");
		DB2_UDB_zSeries__8.put("CHAR VARYING () FOR BIT DATA","SQL_VARCHAR");


		// Informix; all listed versions share one table
		Informix__9_4 = new Hashtable();
		// The Informix versions share one table through these reference copies.
		Informix__7_3 = Informix__9_4;
		Informix__9_2 = Informix__9_4;
		Informix__9_3 = Informix__9_4;

		Informix__9_4.put("BOOLEAN","SQL_BOOLEAN");
		Informix__9_4.put("BLOB","SQL_BLOB");
		Informix__9_4.put("CHAR","SQL_CHAR");
		Informix__9_4.put("CHARACTER","SQL_CHAR");
		Informix__9_4.put("NCHAR","SQL_NCHAR");
		Informix__9_4.put("CLOB","SQL_CLOB");
		Informix__9_4.put("TEXT","SQL_CLOB");
		Informix__9_4.put("CHARACTER LARGE OBJECT","SQL_CLOB");
		Informix__9_4.put("CHAR LARGE OBJECT","SQL_CLOB");
		Informix__9_4.put("VARCHAR","SQL_VARCHAR");
		Informix__9_4.put("NVARCHAR","SQL_NVARCHAR");
		Informix__9_4.put("CHARACTER VARYING","SQL_VARCHAR");
		Informix__9_4.put("CHAR VARYING","SQL_VARCHAR");
		// LONG VARCHAR and LVARCHAR both give SQL_VARCHAR, where the DB2 tables give
		// SQL_LONGVARCHAR for LONG VARCHAR.
		Informix__9_4.put("LONG VARCHAR","SQL_VARCHAR");
		Informix__9_4.put("LVARCHAR","SQL_VARCHAR");
		Informix__9_4.put("DATE","SQL_DATE");
		Informix__9_4.put("DECIMAL","SQL_DECIMAL");
		Informix__9_4.put("DEC","SQL_DECIMAL");
		Informix__9_4.put("MONEY","SQL_NUMERIC");
		// This table has only the two-word key DOUBLE PRECISION, so a lookup of plain DOUBLE
		// returns null.
		Informix__9_4.put("DOUBLE PRECISION","SQL_DOUBLE");
		Informix__9_4.put("FLOAT","SQL_FLOAT");
		Informix__9_4.put("INTEGER","SQL_INTEGER");
		Informix__9_4.put("INT","SQL_INTEGER");
		// Every INTERVAL name yields SQL_INTERVAL_YEAR_TO_MONTH, because the key carries no
		// qualifier to tell the interval kinds apart.
		Informix__9_4.put("INTERVAL","SQL_INTERVAL_YEAR_TO_MONTH");
		Informix__9_4.put("NUMERIC","SQL_NUMERIC");
		Informix__9_4.put("NUM","SQL_NUMERIC");
		Informix__9_4.put("REAL","SQL_REAL");
		Informix__9_4.put("SMALLFLOAT","SQL_FLOAT");
		Informix__9_4.put("SMALLINT","SQL_SMALLINT");
		Informix__9_4.put("TIME","SQL_TIME");
		Informix__9_4.put("DATETIME","SQL_TIMESTAMP");
		// This value is AUTOINCREMENT, the only value in any table without the SQL_ prefix. Code
		// that reads the values must accept it.
		Informix__9_4.put("SERIAL","AUTOINCREMENT");
		Informix__9_4.put("INT8","SQL_BIGINT");
		Informix__9_4.put("SERIAL8","SQL_TINYINT");
		Informix__9_4.put("BYTE","SQL_TINYINT");


		// Oracle; all listed versions share one table
		Oracle__10 = new Hashtable();
		// The Oracle versions share one table through these reference copies.
		Oracle__7_3 = Oracle__10;
		Oracle__8 = Oracle__10;
		Oracle__9 = Oracle__10;

		Oracle__10.put("RAW","SQL_BINARY");
		Oracle__10.put("LONG RAW","SQL_LONGVARBINARY");
		Oracle__10.put("BFILE","SQL_DATALINK");
		Oracle__10.put("BLOB","SQL_BLOB");
		Oracle__10.put("CHAR","SQL_CHAR");
		Oracle__10.put("CHARACTER","SQL_CHAR");
		Oracle__10.put("CLOB","SQL_CLOB");
		Oracle__10.put("NCLOB","SQL_NCLOB");
		// The Oracle table has VARCHAR2 but no plain VARCHAR key, so a lookup of VARCHAR here
		// returns null.
		Oracle__10.put("VARCHAR2","SQL_VARCHAR");
		Oracle__10.put("CHARACTER VARYING","SQL_VARCHAR");
		Oracle__10.put("CHAR VARYING","SQL_VARCHAR");
		Oracle__10.put("LONG","SQL_LONGVARCHAR");
		Oracle__10.put("INTERVAL YEAR TO MONTH","SQL_INTERVAL_YEAR_TO_MONTH");
		Oracle__10.put("INTERVAL DAY TO SECOND","SQL_INTERVAL_DAY_TO_SECOND");
		Oracle__10.put("DATE","SQL_DATE");
		// NUMBER carries no precision or scale. A caller holding "NUMBER(10,2)" must strip the
		// parenthesised part to get SQL_NUMERIC.
		Oracle__10.put("NUMBER","SQL_NUMERIC");
		Oracle__10.put("FLOAT","SQL_FLOAT");
		Oracle__10.put("BINARY_FLOAT","SQL_FLOAT");
		Oracle__10.put("DOUBLE PRECISION","SQL_DOUBLE");
		Oracle__10.put("BINARY_DOUBLE","SQL_DOUBLE");
		Oracle__10.put("REAL","SQL_REAL");
		Oracle__10.put("INT","SQL_INTEGER");
		Oracle__10.put("INTEGER","SQL_INTEGER");
		Oracle__10.put("SMALLINT","SQL_SMALLINT");
		Oracle__10.put("DECIMAL","SQL_DECIMAL");
		Oracle__10.put("NUMERIC","SQL_NUMERIC");
		Oracle__10.put("NATIONAL CHARACTER","SQL_NCHAR");
			// The indented lines are synonyms of the line above them, and each synonym maps to the
			// same value.
			Oracle__10.put("NATIONAL CHAR","SQL_NCHAR");
			Oracle__10.put("NCHAR","SQL_NCHAR");
		Oracle__10.put("NVARCHAR2","SQL_NVARCHAR");
			Oracle__10.put("NATIONAL CHARACTER VARYING","SQL_NVARCHAR");
			Oracle__10.put("NATIONAL CHAR VARYING","SQL_NVARCHAR");
			Oracle__10.put("NCHAR VARYING","SQL_NVARCHAR");
		Oracle__10.put("TIMESTAMP","SQL_TIMESTAMP");
			// Both time zone variants collapse to SQL_TIMESTAMP, so the zone kind cannot be
			// recovered from the result.
			Oracle__10.put("TIMESTAMP WITH TIME ZONE","SQL_TIMESTAMP");
			Oracle__10.put("TIMESTAMP WITH LOCAL TIME ZONE","SQL_TIMESTAMP");
		// XMLTYPE, ROWID and UROWID all give SQL_VARCHAR.
		Oracle__10.put("XMLTYPE","SQL_VARCHAR");
		Oracle__10.put("ROWID","SQL_VARCHAR");
		Oracle__10.put("UROWID","SQL_VARCHAR");


		// SQL Server; all listed versions share one table
		SQL_Server__2000 = new Hashtable();
		// SQL Server 6.5 and 7 share the SQL Server 2000 table through these reference copies.
		SQL_Server__6_5 =  SQL_Server__2000;
		SQL_Server__7 =  SQL_Server__2000;

		SQL_Server__2000.put("BIGINT","SQL_BIGINT");
		SQL_Server__2000.put("BIT","SQL_BOOLEAN");
		SQL_Server__2000.put("BINARY","SQL_BINARY");
		SQL_Server__2000.put("VARBINARY","SQL_VARBINARY");
		SQL_Server__2000.put("IMAGE","SQL_BLOB");
		SQL_Server__2000.put("CHAR","SQL_CHAR");
		SQL_Server__2000.put("CHARACTER","SQL_CHAR");
		SQL_Server__2000.put("NCHAR","SQL_NCHAR");
		SQL_Server__2000.put("TEXT","SQL_CLOB");
		SQL_Server__2000.put("NTEXT","SQL_NCLOB");
		SQL_Server__2000.put("VARCHAR","SQL_VARCHAR");
		SQL_Server__2000.put("CHARACTER VARYING","SQL_VARCHAR");
		SQL_Server__2000.put("CHAR VARYING","SQL_VARCHAR");
		// UNIQUEIDENTIFIER gives SQL_INTEGER, and so does ROWVERSION further down.
		SQL_Server__2000.put("UNIQUEIDENTIFIER","SQL_INTEGER");
		SQL_Server__2000.put("NVARCHAR","SQL_NVARCHAR");
		// DATETIME, SMALLDATETIME and TIMESTAMP all yield SQL_TIMESTAMP. There is no DATE key, so
		// a lookup of DATE returns null.
		SQL_Server__2000.put("DATETIME","SQL_TIMESTAMP");
		SQL_Server__2000.put("DECIMAL","SQL_DECIMAL");
		SQL_Server__2000.put("DEC","SQL_DECIMAL");
		SQL_Server__2000.put("DOUBLE","SQL_DOUBLE");
		SQL_Server__2000.put("FLOAT","SQL_FLOAT");
		SQL_Server__2000.put("INTEGER","SQL_INTEGER");
		SQL_Server__2000.put("INT","SQL_INTEGER");
		SQL_Server__2000.put("NUMERIC","SQL_NUMERIC");
		SQL_Server__2000.put("REAL","SQL_REAL");
		SQL_Server__2000.put("MONEY","SQL_NUMERIC");
		// MONEY gives SQL_NUMERIC while SMALLMONEY gives SQL_REAL, so the two money types resolve
		// differently.
		SQL_Server__2000.put("SMALLMONEY","SQL_REAL");
		SQL_Server__2000.put("SMALLDATETIME","SQL_TIMESTAMP");
		SQL_Server__2000.put("SMALLINT","SQL_SMALLINT");
		SQL_Server__2000.put("TINYINT","SQL_TINYINT");
		SQL_Server__2000.put("TIMESTAMP","SQL_TIMESTAMP");
		SQL_Server__2000.put("ROWVERSION","SQL_INTEGER");
		SQL_Server__2000.put("SQL_VARIANT","SQL_VARCHAR");

		// Sybase 12.x
		Sybase__12_x = new Hashtable();
		// Sybase has its own table with no aliases. It mostly matches the SQL Server keys but
		// lacks VARBINARY, MONEY, SMALLMONEY, UNIQUEIDENTIFIER and SQL_VARIANT, and it adds
		// SYSNAME.
		Sybase__12_x.put("BIGINT","SQL_BIGINT");
		Sybase__12_x.put("BIT","SQL_BOOLEAN");
		Sybase__12_x.put("BINARY","SQL_BINARY");
		Sybase__12_x.put("IMAGE","SQL_BLOB");
		Sybase__12_x.put("CHAR","SQL_CHAR");
		Sybase__12_x.put("CHARACTER","SQL_CHAR");
		Sybase__12_x.put("NCHAR","SQL_NCHAR");
		Sybase__12_x.put("TEXT","SQL_CLOB");
		Sybase__12_x.put("NTEXT","SQL_NCLOB");
		Sybase__12_x.put("VARCHAR","SQL_VARCHAR");
		Sybase__12_x.put("CHARACTER VARYING","SQL_VARCHAR");
		Sybase__12_x.put("CHAR VARYING","SQL_VARCHAR");
		Sybase__12_x.put("NVARCHAR","SQL_NVARCHAR");
		Sybase__12_x.put("DATETIME","SQL_TIMESTAMP");
		Sybase__12_x.put("DECIMAL","SQL_DECIMAL");
		Sybase__12_x.put("DEC","SQL_DECIMAL");
		Sybase__12_x.put("DOUBLE","SQL_DOUBLE");
		Sybase__12_x.put("FLOAT","SQL_FLOAT");
		Sybase__12_x.put("INTEGER","SQL_INTEGER");
		Sybase__12_x.put("INT","SQL_INTEGER");
		Sybase__12_x.put("NUMERIC","SQL_NUMERIC");
		Sybase__12_x.put("REAL","SQL_REAL");
		// SMALLDATETIME gives SQL_DATE here, while the SQL Server table gives SQL_TIMESTAMP for
		// the same key.
		Sybase__12_x.put("SMALLDATETIME","SQL_DATE");
		Sybase__12_x.put("SMALLINT","SQL_SMALLINT");
		Sybase__12_x.put("TINYINT","SQL_TINYINT");
		Sybase__12_x.put("TIMESTAMP","SQL_TIMESTAMP");
		Sybase__12_x.put("ROWVERSION","SQL_INTEGER");
		Sybase__12_x.put("SYSNAME","SQL_NVARCHAR");

		// IBM Cloudscape 10.0; every type is mapped to SQL_CHAR
		IBM_Cloudscape__10_0 = new Hashtable();
		// All values here are the same, so a lookup only separates names this table knows, which
		// return SQL_CHAR, from unknown names, which return null. For example, GRAPHIC returns
		// null here, where the iSeries table returns SQL_CHAR.
		IBM_Cloudscape__10_0.put("BIGINT","SQL_CHAR");
		IBM_Cloudscape__10_0.put("BLOB","SQL_CHAR");
		IBM_Cloudscape__10_0.put("BINARY LARGE OBJECT","SQL_CHAR");
		IBM_Cloudscape__10_0.put("CHAR","SQL_CHAR");
		IBM_Cloudscape__10_0.put("CHARACTER","SQL_CHAR");
		IBM_Cloudscape__10_0.put("CHAR () FOR BIT DATA","SQL_CHAR");
		IBM_Cloudscape__10_0.put("CHARACTER () FOR BIT DATA","SQL_CHAR");
		IBM_Cloudscape__10_0.put("CLOB","SQL_CHAR");
		IBM_Cloudscape__10_0.put("CHARACTER LARGE OBJECT","SQL_CHAR");
		IBM_Cloudscape__10_0.put("VARCHAR","SQL_CHAR");
		IBM_Cloudscape__10_0.put("CHARACTER VARYING","SQL_CHAR");
		IBM_Cloudscape__10_0.put("CHAR VARYING","SQL_CHAR");
		IBM_Cloudscape__10_0.put("LONG VARCHAR","SQL_CHAR");
		// This key has no "()" placeholder, unlike the other FOR BIT DATA keys, so the caller must
		// use exactly this spelling.
		IBM_Cloudscape__10_0.put("LONG VARCHAR FOR BIT DATA","SQL_CHAR");
		IBM_Cloudscape__10_0.put("DATE","SQL_CHAR");
		IBM_Cloudscape__10_0.put("DECIMAL","SQL_CHAR");
		IBM_Cloudscape__10_0.put("DEC","SQL_CHAR");
		IBM_Cloudscape__10_0.put("DOUBLE","SQL_CHAR");
		IBM_Cloudscape__10_0.put("DOUBLE PRECISION","SQL_CHAR");
		IBM_Cloudscape__10_0.put("FLOAT","SQL_CHAR");
		IBM_Cloudscape__10_0.put("INTEGER","SQL_CHAR");
		IBM_Cloudscape__10_0.put("INT","SQL_CHAR");
		IBM_Cloudscape__10_0.put("NUMERIC","SQL_CHAR");
		IBM_Cloudscape__10_0.put("REAL","SQL_CHAR");
		IBM_Cloudscape__10_0.put("SMALLINT","SQL_CHAR");
		IBM_Cloudscape__10_0.put("TIME","SQL_CHAR");
		IBM_Cloudscape__10_0.put("TIMESTAMP","SQL_CHAR");
		IBM_Cloudscape__10_0.put("VARCHAR () FOR BIT DATA","SQL_CHAR");
		IBM_Cloudscape__10_0.put("CHAR VARYING () FOR BIT DATA","SQL_CHAR");
		// This is the last entry. After the static block finishes, no code in this class changes
		// any table. A later put or remove on a shared table changes the result for every version
		// field that points at it. Hashtable synchronizes each single get and put.
		IBM_Cloudscape__10_0.put("CHARACTER VARYING () FOR BIT DATA","SQL_CHAR");
	}
}

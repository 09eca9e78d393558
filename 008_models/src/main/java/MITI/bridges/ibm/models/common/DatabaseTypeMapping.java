/*
 * Builds fourteen public static Hashtable lookup tables when the class is first initialised, each
 * mapping a String key such as "BIGINT_1" to a DBNativeDataType made from that entry's settings.
 * Every entry follows one pattern inside a single static block: shared local variables and two
 * fresh Vectors are set, passed by position to the DBNativeDataType constructor, and the result is
 * put under the key held in Name. The field initialisers run before that block because they appear
 * earlier in the source, so the block's assignments are the ones that remain. No code here reads
 * the tables; other classes fetch entries by key once initialisation is done.
 */
package MITI.bridges.ibm.models.common;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Declares only static fields and a static initialiser, so callers never need an instance. The
 * first read of any of these fields makes the JVM run the initialiser, which builds all fourteen
 * tables in one pass before that read returns.
 */
public class DatabaseTypeMapping
{
   /**
    * Unlike the other thirteen fields, this one gets its Hashtable at declaration. The static
    * block fills it first, then assigns a new Hashtable to each later field before filling that
    * one, so all fourteen are non-null once initialisation completes.
    */
   public static Hashtable MappingDataTypeDB2UDBiSeries5 = new Hashtable();
   /**
    * Starts as null and is reassigned in the static block below. That works only because the block
    * comes after these declarations: static field initialisers and static blocks run in source
    * order, so a block placed above them would have its tables overwritten with null here.
    */
   public static Hashtable MappingDataTypeDB2UDBzSeries7 = null;
   /**
    * Filled further down with the same keys and settings as MappingDataTypeDB2UDBzSeries7, but by
    * separate code. A change made to an entry in one table must be repeated by hand in the other.
    */
   public static Hashtable MappingDataTypeDB2UDBzSeries8 = null;
   /**
    * Filled with the same keys and settings as MappingDataTypeDB2UDBV8_2. Unlike the two zSeries
    * tables, it has BIGINT_1 and DATALINK_1 keys and stores "LONG VARGRAPHIC" under
    * BINARY_LARGE_OBJECT_4.
    */
   public static Hashtable MappingDataTypeDB2UDBV8_1 = null;
   /**
    * Built entry for entry like MappingDataTypeDB2UDBV8_1. The two are separate Hashtables holding
    * separately constructed DBNativeDataType objects, so mutating an entry fetched from one leaves
    * the other untouched.
    */
   public static Hashtable MappingDataTypeDB2UDBV8_2 = null;
   /**
    * Three of its entries, BINARY_1, BINARY_VARYING_1 and BINARY_VARYING_2, get an empty
    * defaultValues Vector. Every other entry in this table lists at least "NULL".
    */
   public static Hashtable MappingDataTypeIBMCloudscape10_0 = null;
   /**
    * MappingDataTypeInformix9_2, 9_3 and 9_4 are filled with the same keys and settings, each by
    * its own run of code. Of the fields here, only these three use the keys BOOLEAN_1 and
    * BIGINT_2.
    */
   public static Hashtable MappingDataTypeInformix9_2 = null;
   /**
    * Mirrors MappingDataTypeInformix9_2. For example, both store the native "MONEY" under
    * DECIMAL_2 with scale and precision allowed, whereas MappingDataTypeSQLServer2000 stores
    * "MONEY" under NUMERIC_2 with neither.
    */
   public static Hashtable MappingDataTypeInformix9_3 = null;
   /**
    * Third copy of the same entry set. A key absent from all three, such as "CHARACTER_VARYING_3",
    * makes Hashtable.get return null, so callers must handle a missing key.
    */
   public static Hashtable MappingDataTypeInformix9_4 = null;
   /**
    * Holds TIMESTAMP_1 to _3, INTERVAL_1 and _2, and XML_TYPE_1, among others. Several numeric
    * entries here (FLOAT_1, REAL_1, INTEGER_1, SMALLINT_1, DECIMAL_1) get an empty defaultValues
    * Vector.
    */
   public static Hashtable MappingDataTypeOracle10 = null;
   /**
    * Has no TIMESTAMP, INTERVAL, FLOAT or DATE key at all, so a lookup of "TIMESTAMP_1" or "DATE"
    * in this table returns null. Its DATE_1 key holds the "VARCHAR2" and "DATE" spellings
    * together.
    */
   public static Hashtable MappingDataTypeOracle8 = null;
   /**
    * Close to MappingDataTypeOracle10, but without FLOAT_2 or XML_TYPE_1. Here the "XMLTYPE"
    * spelling sits under CHARACTER_LARGE_OBJECT_2, and DOUBLE_PRECISION_2 lists only "DOUBLE
    * PRECISION".
    */
   public static Hashtable MappingDataTypeOracle9 = null;
   /**
    * Uses sizes such as 8000 and 4000 for its character entries and 510 for BINARY_1 and
    * BINARY_VARYING_1. TIMESTAMP_1, CHARACTER_VARYING_2 and CHARACTER_2 get empty defaultValues.
    */
   public static Hashtable MappingDataTypeSQLServer2000 = null;
   /**
    * Last table filled. Its keys largely match MappingDataTypeSQLServer2000, but "BINARY" goes
    * under BINARY_LARGE_OBJECT_2 with size 8000, and its CHARACTER_VARYING_2 holds "SYSNAME"
    * instead of "UNIQUEIDENTIFIER".
    */
   public static Hashtable MappingDataTypeSybase12_x = null;
   
   
   
   /**
    * Runs once when the class is initialised. The JVM makes other threads wait until it finishes,
    * so no reader in another thread sees a half-filled table. An exception thrown here, for
    * instance by the DBNativeDataType constructor, would surface as ExceptionInInitializerError,
    * and later uses of the class would fail with NoClassDefFoundError.
    */
   static
   {
      // Scratch variables shared by every entry below. Each entry reassigns all eight of them
      // before its put, which keeps one entry's value from leaking into the next. A new entry that
      // skipped, say, the DefaultSize assignment would silently inherit the previous entry's size.
      String Name = "";
      // The Allow* variables are Strings, not booleans, and in this block they only ever hold
      // "true" or "". They reach the constructor in that form.
      String AllowLargeSize = "";
      String AllowSize = "";
      String AllowPrecision = "";
      String AllowScale = "";
      // Also a String: a decimal number such as "254", or "". Nothing in this block checks that it
      // is numeric, so a mistyped digit passes through unnoticed here.
      String DefaultSize = "";
      // The first entry replaces these two Vectors before anything is added to them. Each entry
      // creates its own pair.
      Vector nativeTypes = new Vector();
      Vector defaultValues = new Vector();
      
      /* DB2 UDB for iSeries 5 */
      
      Name = "BIGINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      // AllowLargeSize is "true" for BIGINT_1 while AllowSize stays empty, so the two flags are
      // set independently of each other.
      AllowLargeSize = "true";
      DefaultSize = "";
      // A fresh Vector for each entry means no two DBNativeDataType objects are handed the same
      // list object. If one Vector were reused, later add calls would also reach any earlier entry
      // that kept the reference.
      nativeTypes = new Vector();
      // Native spellings for this entry. Entries with aliases add several, all belonging to the
      // one key.
      nativeTypes.add("BIGINT");
      defaultValues = new Vector();
      // defaultValues holds default expressions as plain strings, kept in add order. BIGINT_1
      // offers only "NULL".
      defaultValues.add("NULL");
      // The constructor takes its arguments in a different order from the assignments above:
      // AllowSize, AllowLargeSize and DefaultSize come before AllowScale and AllowPrecision, so
      // new entries must keep this exact positional order. Hashtable.put replaces any earlier
      // entry with the same key and throws NullPointerException for a null key or value.
      // Enumerating a Hashtable does not follow insertion order.
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "BIGINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DefaultSize "2147483647" is 2^31 − 1. If parsed as an int it equals Integer.MAX_VALUE, so
      // adding anything to it overflows.
      Name = "BINARY_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "2147483647";
      nativeTypes = new Vector();
      nativeTypes.add("BLOB");
      // A second spelling for the same native type. Both spellings belong to BINARY_LARGE_OBJECT_1
      // in this table.
      nativeTypes.add("BINARY LARGE OBJECT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "GRAPHIC" is filed here under BINARY_LARGE_OBJECT_2, with default size 127. The zSeries
      // and V8 tables put "GRAPHIC" under CHARACTER_2 instead, so the same native name has
      // different keys in different tables.
      Name = "BINARY_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      // 127 is the "GRAPHIC" size in every table that lists that spelling; it is carried over
      // unchanged to CHARACTER_2 in the later DB2UDB tables.
      DefaultSize = "127";
      nativeTypes = new Vector();
      nativeTypes.add("GRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Default size 16336 is exactly half of the 32672 given to the VARCHAR entry below (2 ×
      // 16336 = 32672).
      Name = "BINARY_LARGE_OBJECT_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "16336";
      nativeTypes = new Vector();
      nativeTypes.add("VARGRAPHIC");
      // "GRAPHIC VARYING" is accepted only in this table. The later tables list "VARGRAPHIC" alone
      // for the same native type.
      nativeTypes.add("GRAPHIC VARYING");
      defaultValues = new Vector();
      // The order matters to anything that reads the list by index: "CURRENT_USER" is element 0
      // and "NULL" element 1.
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG VARGRAPHIC" sets none of the four Allow* flags and has no default size, the same
      // pattern that CHARACTER_VARYING_2 uses for "LONG VARCHAR".
      Name = "BINARY_LARGE_OBJECT_4";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG VARGRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // CHARACTER_1 passes an empty string as the second argument, where most entries pass a type
      // name such as "INTEGER". Every table here builds its CHARACTER_1 entry that way.
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      // 254 is also used for CHARACTER_1 by the other DB2UDB tables,
      // MappingDataTypeIBMCloudscape10_0 and the Informix tables. The MappingDataTypeOracle*
      // fields use 2000, and the last two fields use 8000.
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      nativeTypes.add("CHARACTER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Three spellings map to CHARACTER_LARGE_OBJECT_1. The same key in the zSeries tables keeps
      // all three spellings but leaves DefaultSize empty.
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "2147483647";
      nativeTypes = new Vector();
      nativeTypes.add("CLOB");
      nativeTypes.add("CHARACTER LARGE OBJECT");
      nativeTypes.add("CHAR LARGE OBJECT");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // 1073741823 is 2^30 − 1, which is 2147483647 / 2 rounded down. The DBCLOB entry in each of
      // the five MappingDataTypeDB2UDB* tables uses this value.
      Name = "CHARACTER_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "1073741823";
      nativeTypes = new Vector();
      nativeTypes.add("DBCLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Key FLOAT_1 in this table holds the VARCHAR spellings and passes CHARACTER_VARYING as its
      // second argument, while the "FLOAT" spelling sits under the separate key FLOAT. Lookups
      // must use the key as written here.
      Name = "FLOAT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      // 32672 is also used for VARCHAR in the other DB2UDB tables, in
      // MappingDataTypeIBMCloudscape10_0, and for VARCHAR and NVARCHAR in the Informix tables.
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR");
      nativeTypes.add("CHARACTER VARYING");
      nativeTypes.add("CHAR VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG VARCHAR" sets no size flag and no default size, but keeps the same two defaults as
      // VARCHAR.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG VARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DATALINK_1 here has default size 32717, whereas MappingDataTypeDB2UDBV8_1,
      // MappingDataTypeDB2UDBV8_2 and the "BFILE" entries of the MappingDataTypeOracle* fields use
      // 200.
      Name = "DATALINK_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "32717";
      nativeTypes = new Vector();
      nativeTypes.add("DATALINK");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "DATALINK", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Keyed DATE with no suffix. Unlike the suffixed entries, its put passes "" as the first
      // argument instead of Name, so the key "DATE" is carried by the table, not by that argument.
      Name = "DATE";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATE");
      defaultValues = new Vector();
      // Date entries offer "CURRENT_DATE" before "NULL". Time and timestamp entries use
      // "CURRENT_TIME" and "CURRENT_TIME_STAMP" in the same position.
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType("", "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Unsuffixed like DATE, and also passes "" first. AllowScale and AllowPrecision are both
      // "true" while AllowSize stays empty, the same flag set used for the NUMERIC spellings under
      // REAL_1 below.
      Name = "DECIMAL";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      // "DEC" is a second spelling for the same entry, so both "DECIMAL" and "DEC" belong to this
      // one key.
      nativeTypes.add("DEC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType("", "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Two spellings, "DOUBLE" and "DOUBLE PRECISION". The zSeries and V8 tables key this type
      // DOUBLE_PRECISION_1 and list only "DOUBLE".
      Name = "DOUBLE_PRECISION";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE");
      nativeTypes.add("DOUBLE PRECISION");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType("", "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only AllowPrecision is "true", not AllowScale. MappingDataTypeIBMCloudscape10_0 and the
      // MappingDataTypeInformix9_* fields leave AllowPrecision empty for their FLOAT entry.
      Name = "FLOAT";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType("", "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTEGER" comes before "INT". MappingDataTypeOracle10 and MappingDataTypeOracle9 list the
      // two in the reverse order.
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTEGER");
      nativeTypes.add("INT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTERVAL" gets no precision flag here. The INTERVAL_1 entries of MappingDataTypeOracle10
      // and MappingDataTypeOracle9 set AllowPrecision to "true".
      Name = "INTERVAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTERVAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "INTERVAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Key REAL_1 here holds the NUMERIC spellings with NUMERIC as second argument, while "REAL"
      // itself has the unsuffixed key REAL just below. Lookups must use the key as written, not
      // derive it from the native name.
      Name = "REAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMERIC");
      nativeTypes.add("NUM");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Unsuffixed, so "" goes in as the first argument, as with DATE, DECIMAL, DOUBLE_PRECISION
      // and FLOAT above.
      Name = "REAL";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("REAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType("", "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "ROWID" is stored under INTEGER_2 with INTEGER as second argument, separate from
      // INTEGER_1, so both can live in one table. The MappingDataTypeOracle* fields instead put
      // "ROWID" under CHARACTER_2.
      Name = "INTEGER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("ROWID");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // SMALLINT_1 follows the plain numeric pattern: only AllowLargeSize is "true", with "NULL"
      // as its single default.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "CURRENT_TIME" is offered before "NULL", as with the other time entries.
      Name = "TIME_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "TIME", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Two spellings, "TIMESTAMP" and "TIMESTMP". The default is spelled "CURRENT_TIME_STAMP",
      // with an underscore before STAMP, so anything matching it must use that exact text.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP");
      nativeTypes.add("TIMESTMP");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // These spellings contain an empty "()" pair, so a caller comparing whole strings must match
      // that text exactly, spaces included. DefaultSize is empty here although AllowSize is
      // "true"; the V8 tables give this entry 254.
      Name = "BINARY_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR () FOR BIT DATA");
      nativeTypes.add("CHARACTER () FOR BIT DATA");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "BINARY", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Three bit-data spellings, each with the same "()" pair. The V8 tables give this key
      // default size 32672; here it stays empty.
      Name = "BINARY_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR () FOR BIT DATA");
      nativeTypes.add("CHARACTER VARYING () FOR BIT DATA");
      nativeTypes.add("CHAR VARYING () FOR BIT DATA");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      // Last put into MappingDataTypeDB2UDBiSeries5. From here on no statement touches that table
      // again.
      MappingDataTypeDB2UDBiSeries5.put(Name, new DBNativeDataType(Name, "BINARY_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      /* DB2 UDB for zSeries 7 */
      
      MappingDataTypeDB2UDBzSeries7 = new Hashtable();
      
      // The new Hashtable assignment just above must come before this section's first put. Calling
      // put while the field still held null would throw NullPointerException and abort class
      // initialisation.
      Name = "BINARY_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "2147483647";
      nativeTypes = new Vector();
      // Only "BLOB" here. MappingDataTypeDB2UDBiSeries5 also accepts "BINARY LARGE OBJECT" for the
      // same key.
      nativeTypes.add("BLOB");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "GRAPHIC" goes under CHARACTER_2 with an empty second argument, like CHARACTER_1, with
      // default size 127 and only "NULL" as default.
      Name = "CHARACTER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "127";
      nativeTypes = new Vector();
      nativeTypes.add("GRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "VARGRAPHIC" is keyed CHARACTER_VARYING_3 here, with size 16336.
      // MappingDataTypeDB2UDBiSeries5 files it as BINARY_LARGE_OBJECT_3 and also accepts "GRAPHIC
      // VARYING".
      Name = "CHARACTER_VARYING_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "16336";
      nativeTypes = new Vector();
      nativeTypes.add("VARGRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG VARGRAPHIC" is CHARACTER_VARYING_4, with CHARACTER_VARYING as second argument and no
      // size flags. The V8 tables use BINARY_LARGE_OBJECT_4 for it.
      Name = "CHARACTER_VARYING_4";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG VARGRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Same flags, size 254, spellings and defaults as the CHARACTER_1 entry of
      // MappingDataTypeDB2UDBiSeries5.
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      nativeTypes.add("CHARACTER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Same three spellings as the iSeries entry, but DefaultSize is "" here rather than
      // "2147483647".
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("CLOB");
      nativeTypes.add("CHARACTER LARGE OBJECT");
      nativeTypes.add("CHAR LARGE OBJECT");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DBCLOB keeps 1073741823 here, so in this table the smaller character LOB has a default
      // size while CHARACTER_LARGE_OBJECT_1 has none.
      Name = "CHARACTER_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "1073741823";
      nativeTypes = new Vector();
      nativeTypes.add("DBCLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Here the VARCHAR spellings sit under CHARACTER_VARYING_1, whose key prefix matches its
      // second argument.
      Name = "CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR");
      nativeTypes.add("CHARACTER VARYING");
      nativeTypes.add("CHAR VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG VARCHAR" under CHARACTER_VARYING_2, with no size flags, matching
      // MappingDataTypeDB2UDBiSeries5.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG VARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Suffixed DATE_1, so unlike the iSeries DATE entry, this put passes Name as the first
      // argument.
      Name = "DATE_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DECIMAL_1 carries scale and precision and passes Name first, where the iSeries table's
      // unsuffixed DECIMAL passes "".
      Name = "DECIMAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      nativeTypes.add("DEC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "DOUBLE" is listed, so "DOUBLE PRECISION" appears in no spelling list of this table.
      Name = "DOUBLE_PRECISION_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Here FLOAT_1 really holds "FLOAT", with AllowPrecision "true". The same key in
      // MappingDataTypeDB2UDBiSeries5 holds VARCHAR spellings.
      Name = "FLOAT_1";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Same spellings and flags as INTEGER_1 in every MappingDataTypeDB2UDB* table.
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTEGER");
      nativeTypes.add("INT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NUMERIC" and "NUM" go under NUMERIC_1 here, with scale and precision allowed. The iSeries
      // table uses REAL_1 for the same spellings.
      Name = "NUMERIC_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMERIC");
      nativeTypes.add("NUM");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // REAL_1 here holds "REAL" itself, with no scale or precision, so REAL_1 names different
      // entries in different tables.
      Name = "REAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("REAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLINT" with only AllowLargeSize set, as in the iSeries table.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Same "CURRENT_TIME" then "NULL" defaults as the other TIME_1 entries.
      Name = "TIME_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "TIME", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Keeps the "TIMESTMP" alias, like the iSeries table. The V8 tables drop it.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP");
      nativeTypes.add("TIMESTMP");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "ROWID" again under INTEGER_2 with INTEGER as second argument, matching
      // MappingDataTypeDB2UDBiSeries5.
      Name = "INTEGER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("ROWID");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Both size flags are "true" but DefaultSize is empty, as in MappingDataTypeDB2UDBiSeries5.
      Name = "BINARY_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR () FOR BIT DATA");
      nativeTypes.add("CHARACTER () FOR BIT DATA");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "BINARY", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Three bit-data spellings with an empty default size. Only "NULL" is offered as default.
      Name = "BINARY_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR () FOR BIT DATA");
      nativeTypes.add("CHARACTER VARYING () FOR BIT DATA");
      nativeTypes.add("CHAR VARYING () FOR BIT DATA");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      // Last entry of MappingDataTypeDB2UDBzSeries7. This table has no BIGINT_1, DATALINK_1 or
      // INTERVAL_1 key, so get with any of those returns null.
      MappingDataTypeDB2UDBzSeries7.put(Name, new DBNativeDataType(Name, "BINARY_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      /* DB2 UDB for zSeries 8 */
      
      MappingDataTypeDB2UDBzSeries8 = new Hashtable();
      
      // First put into MappingDataTypeDB2UDBzSeries8 after its new Hashtable is assigned. From
      // here to BINARY_VARYING_1, the entries repeat the MappingDataTypeDB2UDBzSeries7 section
      // value for value.
      Name = "BINARY_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      // 2147483647 again. If parsed as an int it equals Integer.MAX_VALUE, leaving no room to add
      // to it.
      DefaultSize = "2147483647";
      nativeTypes = new Vector();
      nativeTypes.add("BLOB");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // As in the previous table, "GRAPHIC" is CHARACTER_2 with "" as second argument and size
      // 127.
      Name = "CHARACTER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "127";
      nativeTypes = new Vector();
      nativeTypes.add("GRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // 16336, half of 32672, with "CURRENT_USER" and "NULL" as defaults, as in
      // MappingDataTypeDB2UDBzSeries7. The V8 tables drop "CURRENT_USER" here.
      Name = "CHARACTER_VARYING_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "16336";
      nativeTypes = new Vector();
      nativeTypes.add("VARGRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG VARGRAPHIC" kept under CHARACTER_VARYING_4 with no size flags, matching the zSeries
      // 7 section.
      Name = "CHARACTER_VARYING_4";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG VARGRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // CHARACTER_1 with 254 and both size flags set, identical to the other DB2UDB tables.
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      nativeTypes.add("CHARACTER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DefaultSize is empty here while AllowSize is "true", matching the zSeries 7 entry rather
      // than the iSeries one.
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("CLOB");
      nativeTypes.add("CHARACTER LARGE OBJECT");
      nativeTypes.add("CHAR LARGE OBJECT");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DBCLOB with 1073741823, i.e. 2^30 − 1.
      Name = "CHARACTER_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "1073741823";
      nativeTypes = new Vector();
      nativeTypes.add("DBCLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // VARCHAR spellings under CHARACTER_VARYING_1 with size 32672.
      Name = "CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR");
      nativeTypes.add("CHARACTER VARYING");
      nativeTypes.add("CHAR VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG VARCHAR" without size flags, as in every MappingDataTypeDB2UDB* table.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG VARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Suffixed DATE_1, so Name, not "", is passed first.
      Name = "DATE_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DECIMAL_1 with scale and precision, and "DEC" as alias.
      Name = "DECIMAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      nativeTypes.add("DEC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "DOUBLE", as in the zSeries 7 section.
      Name = "DOUBLE_PRECISION_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "FLOAT" with AllowPrecision "true" and AllowScale empty.
      Name = "FLOAT_1";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTEGER" and "INT" under INTEGER_1.
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTEGER");
      nativeTypes.add("INT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NUMERIC" and "NUM" under NUMERIC_1, with scale and precision.
      Name = "NUMERIC_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMERIC");
      nativeTypes.add("NUM");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "REAL" under REAL_1, with only AllowLargeSize set.
      Name = "REAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("REAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLINT" under SMALLINT_1.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Time entry with "CURRENT_TIME" first.
      Name = "TIME_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "TIME", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Keeps the "TIMESTMP" alias, as in MappingDataTypeDB2UDBzSeries7.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP");
      nativeTypes.add("TIMESTMP");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "ROWID" under INTEGER_2.
      Name = "INTEGER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("ROWID");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Both size flags "true" and an empty DefaultSize, the same as the zSeries 7 BINARY_1 entry.
      Name = "BINARY_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR () FOR BIT DATA");
      nativeTypes.add("CHARACTER () FOR BIT DATA");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "BINARY", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Last entry of MappingDataTypeDB2UDBzSeries8, identical to the last zSeries 7 entry.
      Name = "BINARY_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR () FOR BIT DATA");
      nativeTypes.add("CHARACTER VARYING () FOR BIT DATA");
      nativeTypes.add("CHAR VARYING () FOR BIT DATA");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBzSeries8.put(Name, new DBNativeDataType(Name, "BINARY_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      /* DB2 UDB 8.1 */
      
      MappingDataTypeDB2UDBV8_1 = new Hashtable();
      
      // First entry of MappingDataTypeDB2UDBV8_1. Unlike the zSeries tables, this table starts
      // with BIGINT_1, so that key resolves here.
      Name = "BIGINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BIGINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "BIGINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Single "BLOB" spelling with default size 2147483647.
      Name = "BINARY_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "2147483647";
      nativeTypes = new Vector();
      nativeTypes.add("BLOB");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "GRAPHIC" as CHARACTER_2 with "" as second argument and size 127, the same as in the
      // zSeries tables.
      Name = "CHARACTER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "127";
      nativeTypes = new Vector();
      nativeTypes.add("GRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Same key and size as the zSeries "VARGRAPHIC" entry, but its defaults list only "NULL",
      // without "CURRENT_USER". The V8_2 section repeats that choice.
      Name = "CHARACTER_VARYING_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "16336";
      nativeTypes = new Vector();
      nativeTypes.add("VARGRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG VARGRAPHIC" is BINARY_LARGE_OBJECT_4 here, as in MappingDataTypeDB2UDBiSeries5, but
      // has only "NULL" as default, while the iSeries entry also lists "CURRENT_USER".
      Name = "BINARY_LARGE_OBJECT_4";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG VARGRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Same CHARACTER_1 shape as the other DB2UDB tables: 254, both size flags, "CURRENT_USER"
      // then "NULL".
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      nativeTypes.add("CHARACTER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Three CLOB spellings with an empty DefaultSize, matching the zSeries tables.
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("CLOB");
      nativeTypes.add("CHARACTER LARGE OBJECT");
      nativeTypes.add("CHAR LARGE OBJECT");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DBCLOB with 1073741823 and two defaults.
      Name = "CHARACTER_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "1073741823";
      nativeTypes = new Vector();
      nativeTypes.add("DBCLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // VARCHAR spellings under CHARACTER_VARYING_1 with 32672.
      Name = "CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR");
      nativeTypes.add("CHARACTER VARYING");
      nativeTypes.add("CHAR VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG VARCHAR" with no size flags.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG VARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DATE_1 passes Name first, unlike the unsuffixed DATE entry of the iSeries table.
      Name = "DATE_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DECIMAL_1 with scale and precision.
      Name = "DECIMAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      nativeTypes.add("DEC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "DOUBLE" is listed, as in the zSeries tables.
      Name = "DOUBLE_PRECISION_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "FLOAT" with precision allowed.
      Name = "FLOAT_1";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTEGER" and "INT" under INTEGER_1.
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTEGER");
      nativeTypes.add("INT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DATALINK_1 with size 200 here. The same key in MappingDataTypeDB2UDBiSeries5 uses 32717.
      Name = "DATALINK_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "200";
      nativeTypes = new Vector();
      nativeTypes.add("DATALINK");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "DATALINK", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NUMERIC" and "NUM" under NUMERIC_1.
      Name = "NUMERIC_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMERIC");
      nativeTypes.add("NUM");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "REAL" under REAL_1.
      Name = "REAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("REAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLINT" under SMALLINT_1.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // TIME_1 with "CURRENT_TIME" then "NULL".
      Name = "TIME_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "TIME", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "TIMESTAMP". The iSeries and zSeries tables also accept "TIMESTMP" for this key, so
      // in this table "TIMESTMP" appears in no nativeTypes list.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // BINARY_1 gets default size 254 here, where the zSeries tables leave it empty. Both size
      // flags stay "true".
      Name = "BINARY_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR () FOR BIT DATA");
      nativeTypes.add("CHARACTER () FOR BIT DATA");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "BINARY", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // 32672 matches the VARCHAR size and is used here for the bit-data variant too. This table
      // has no INTEGER_2, so "ROWID" is not listed.
      Name = "BINARY_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR () FOR BIT DATA");
      nativeTypes.add("CHARACTER VARYING () FOR BIT DATA");
      nativeTypes.add("CHAR VARYING () FOR BIT DATA");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_1.put(Name, new DBNativeDataType(Name, "BINARY_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      /* DB2 UDB 8.2 */
      
      MappingDataTypeDB2UDBV8_2 = new Hashtable();
      
      // MappingDataTypeDB2UDBV8_2 is filled by this section with the same keys, flags, sizes,
      // spellings and defaults as MappingDataTypeDB2UDBV8_1. The code is duplicated rather than
      // shared, so both sections must be edited together.
      Name = "BIGINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BIGINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "BIGINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Single "BLOB" spelling with 2147483647, as in V8_1.
      Name = "BINARY_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "2147483647";
      nativeTypes = new Vector();
      nativeTypes.add("BLOB");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "GRAPHIC" under CHARACTER_2, size 127.
      Name = "CHARACTER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "127";
      nativeTypes = new Vector();
      nativeTypes.add("GRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "VARGRAPHIC" with only "NULL" as default, matching V8_1.
      Name = "CHARACTER_VARYING_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "16336";
      nativeTypes = new Vector();
      nativeTypes.add("VARGRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG VARGRAPHIC" under BINARY_LARGE_OBJECT_4 with BINARY_LARGE_OBJECT as second argument.
      Name = "BINARY_LARGE_OBJECT_4";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG VARGRAPHIC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // CHARACTER_1 with 254 and "" as second argument.
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      nativeTypes.add("CHARACTER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // CLOB spellings with no default size.
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("CLOB");
      nativeTypes.add("CHARACTER LARGE OBJECT");
      nativeTypes.add("CHAR LARGE OBJECT");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DBCLOB at 1073741823.
      Name = "CHARACTER_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "1073741823";
      nativeTypes = new Vector();
      nativeTypes.add("DBCLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // VARCHAR spellings at 32672.
      Name = "CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR");
      nativeTypes.add("CHARACTER VARYING");
      nativeTypes.add("CHAR VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG VARCHAR" with no size flags.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG VARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Suffixed DATE_1, so Name is passed first.
      Name = "DATE_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DECIMAL_1 with scale and precision.
      Name = "DECIMAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      nativeTypes.add("DEC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "DOUBLE".
      Name = "DOUBLE_PRECISION_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "FLOAT" with precision.
      Name = "FLOAT_1";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTEGER" and "INT".
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTEGER");
      nativeTypes.add("INT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DATALINK_1 at 200, the same as V8_1.
      Name = "DATALINK_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "200";
      nativeTypes = new Vector();
      nativeTypes.add("DATALINK");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "DATALINK", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NUMERIC" and "NUM" under NUMERIC_1.
      Name = "NUMERIC_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMERIC");
      nativeTypes.add("NUM");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "REAL" under REAL_1.
      Name = "REAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("REAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLINT" under SMALLINT_1.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // TIME_1 with "CURRENT_TIME".
      Name = "TIME_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "TIME", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "TIMESTAMP", without the "TIMESTMP" alias.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // BINARY_1 at 254 with both size flags.
      Name = "BINARY_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR () FOR BIT DATA");
      nativeTypes.add("CHARACTER () FOR BIT DATA");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "BINARY", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Last entry of MappingDataTypeDB2UDBV8_2, at 32672 like V8_1.
      Name = "BINARY_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR () FOR BIT DATA");
      nativeTypes.add("CHARACTER VARYING () FOR BIT DATA");
      nativeTypes.add("CHAR VARYING () FOR BIT DATA");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeDB2UDBV8_2.put(Name, new DBNativeDataType(Name, "BINARY_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      
      
      /* IBM Cloudscape 10.0 */
      
      MappingDataTypeIBMCloudscape10_0 = new Hashtable();
      
      // First entry of MappingDataTypeIBMCloudscape10_0. BIGINT_1 follows the plain numeric
      // pattern with only AllowLargeSize set.
      Name = "BIGINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BIGINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "BIGINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Two spellings, like the iSeries entry, but DefaultSize is "" instead of 2147483647.
      Name = "BINARY_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BLOB");
      nativeTypes.add("BINARY LARGE OBJECT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // CHARACTER_1 with 254 and "" as second argument, like the DB2UDB tables.
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      nativeTypes.add("CHARACTER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // BINARY_1 here has AllowLargeSize empty, unlike the MappingDataTypeDB2UDB* tables where it
      // is "true", and default size 254.
      Name = "BINARY_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR () FOR BIT DATA");
      nativeTypes.add("CHARACTER () FOR BIT DATA");
      // defaultValues is created but nothing is added, so this entry is passed an empty list
      // rather than one holding "NULL".
      defaultValues = new Vector();
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "BINARY", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Two spellings only; "CHAR LARGE OBJECT" is not listed here, and DefaultSize is empty.
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("CLOB");
      nativeTypes.add("CHARACTER LARGE OBJECT");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // As in MappingDataTypeDB2UDBiSeries5, the VARCHAR spellings are keyed FLOAT_1 with
      // CHARACTER_VARYING as second argument, while "FLOAT" has the key FLOAT below.
      Name = "FLOAT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR");
      nativeTypes.add("CHARACTER VARYING");
      nativeTypes.add("CHAR VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG VARCHAR" here allows a size, 32700, whereas the MappingDataTypeDB2UDB* tables set no
      // size flag for it.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "32700";
      nativeTypes = new Vector();
      nativeTypes.add("LONG VARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // The bit-data long varchar spelling has no "()" pair, unlike the other bit-data entries.
      // The key BINARY_VARYING_2 keeps it apart from BINARY_VARYING_1 below.
      Name = "BINARY_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "32700";
      nativeTypes = new Vector();
      nativeTypes.add("LONG VARCHAR FOR BIT DATA");
      // Empty defaultValues again, so this entry offers no default expression.
      defaultValues = new Vector();
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "BINARY_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Unsuffixed DATE, so "" goes in first.
      Name = "DATE";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType("", "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Unsuffixed DECIMAL with scale and precision, passing "" first.
      Name = "DECIMAL";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      nativeTypes.add("DEC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType("", "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Two spellings, "DOUBLE" and "DOUBLE PRECISION", as in the iSeries table.
      Name = "DOUBLE_PRECISION";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE");
      nativeTypes.add("DOUBLE PRECISION");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType("", "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // AllowPrecision is empty here, so "FLOAT" carries no flag besides AllowLargeSize, unlike
      // the iSeries FLOAT.
      Name = "FLOAT";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType("", "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTEGER" and "INT" under INTEGER_1.
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTEGER");
      nativeTypes.add("INT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // REAL_1 holds only "NUMERIC" here, without the "NUM" alias the iSeries entry lists. Scale
      // and precision are both allowed.
      Name = "REAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMERIC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Unsuffixed REAL, passing "" first.
      Name = "REAL";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("REAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType("", "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLINT" under SMALLINT_1.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // TIME_1 with "CURRENT_TIME".
      Name = "TIME_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME");
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "TIME", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "TIMESTAMP", with no alias.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Lists "CHAR VARYING" before "CHARACTER VARYING", the reverse of the MappingDataTypeDB2UDB*
      // tables, so anything reading these lists by position finds a different element 1. Size
      // 32700 with AllowLargeSize empty.
      Name = "BINARY_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "32700";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR () FOR BIT DATA");
      nativeTypes.add("CHAR VARYING () FOR BIT DATA");
      nativeTypes.add("CHARACTER VARYING () FOR BIT DATA");
      defaultValues = new Vector();
      // Last entry of MappingDataTypeIBMCloudscape10_0, passed an empty defaults list.
      MappingDataTypeIBMCloudscape10_0.put(Name, new DBNativeDataType(Name, "BINARY_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      /* Informix 9.2 */
      MappingDataTypeInformix9_2 = new Hashtable();
      
      // First entry of MappingDataTypeInformix9_2. BOOLEAN_1 sets none of the flags and no size,
      // with only "NULL" as default.
      Name = "BOOLEAN_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BOOLEAN");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "BOOLEAN", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Single "BLOB" spelling with AllowSize "true" but no default size.
      Name = "BINARY_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BLOB");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "CHAR" is listed; "CHARACTER" is absent from this table's CHARACTER_1.
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NCHAR" gets its own key and NATIONAL_CHARACTER as second argument, with the same flags
      // and 254 size as CHARACTER_1.
      Name = "NATIONAL_CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("NCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Single "CLOB" spelling, AllowSize set, no default size.
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("CLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "TEXT" sits under CHARACTER_LARGE_OBJECT_2 with no size flags, sharing CLOB's second
      // argument but keeping a separate key.
      Name = "CHARACTER_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TEXT");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Two spellings; "CHAR VARYING" is not included here.
      Name = "CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR");
      nativeTypes.add("CHARACTER VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NVARCHAR" under its own key, with 32672 like VARCHAR.
      Name = "NATIONAL_CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("NVARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LVARCHAR" gets AllowSize but not AllowLargeSize, and default size 32700, which is 28 more
      // than the 32672 of VARCHAR.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "32700";
      nativeTypes = new Vector();
      nativeTypes.add("LVARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Unsuffixed DATE passing "" first.
      Name = "DATE";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType("", "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DECIMAL_1 with scale and precision and the "DEC" alias.
      Name = "DECIMAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      nativeTypes.add("DEC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "MONEY" is a second DECIMAL entry under DECIMAL_2, with scale and precision both allowed.
      Name = "DECIMAL_2";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("MONEY");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "DOUBLE PRECISION" is listed; a bare "DOUBLE" appears in no spelling list of this
      // table.
      Name = "DOUBLE_PRECISION";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE PRECISION");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType("", "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "FLOAT" with AllowPrecision empty.
      Name = "FLOAT";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType("", "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTEGER" and "INT" under INTEGER_1.
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTEGER");
      nativeTypes.add("INT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTERVAL" with no precision flag.
      Name = "INTERVAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTERVAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "INTERVAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NUMERIC" under REAL_1, but with AllowScale and AllowPrecision both empty, unlike the
      // iSeries REAL_1 where both are "true".
      Name = "REAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMERIC");
      nativeTypes.add("NUM");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLFLOAT" is stored under the unsuffixed key REAL, with "" as first argument.
      Name = "REAL";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLFLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType("", "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLINT" under SMALLINT_1.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // TIME_1 with "CURRENT_TIME" then "NULL".
      Name = "TIME_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "TIME", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "DATETIME" is filed under TIMESTAMP_1, with TIMESTAMP as second argument and
      // "CURRENT_TIME_STAMP" as first default, while MappingDataTypeSQLServer2000 files "DATETIME"
      // under DATE.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATETIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SERIAL" sits under INTEGER_2, the same key the DB2UDB tables use for "ROWID".
      Name = "INTEGER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SERIAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INT8" is BIGINT_1 here, so BIGINT_1 holds no "BIGINT" spelling in this table.
      Name = "BIGINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INT8");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "BIGINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SERIAL8" as a second BIGINT entry under BIGINT_2.
      Name = "BIGINT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SERIAL8");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "BIGINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BYTE" is BINARY_1 with AllowSize empty and AllowLargeSize "true", unlike the BINARY_1 of
      // the MappingDataTypeDB2UDB* tables, where AllowSize is "true" as well.
      Name = "BINARY_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BYTE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_2.put(Name, new DBNativeDataType(Name, "BINARY", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      /* Informix 9.3 */
      MappingDataTypeInformix9_3 = new Hashtable();
      
      // Begins MappingDataTypeInformix9_3, which repeats the MappingDataTypeInformix9_2 section
      // entry for entry. BOOLEAN_1 again has no flags.
      Name = "BOOLEAN_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BOOLEAN");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "BOOLEAN", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BLOB" with AllowSize and no default size.
      Name = "BINARY_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BLOB");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // CHARACTER_1 with "CHAR" only and 254.
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NCHAR" under NATIONAL_CHARACTER_1 with 254.
      Name = "NATIONAL_CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("NCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "CLOB" under CHARACTER_LARGE_OBJECT_1.
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("CLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "TEXT" under CHARACTER_LARGE_OBJECT_2 with no size flags.
      Name = "CHARACTER_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TEXT");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Two VARCHAR spellings at 32672.
      Name = "CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR");
      nativeTypes.add("CHARACTER VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NVARCHAR" at 32672.
      Name = "NATIONAL_CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("NVARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LVARCHAR" at 32700, with AllowSize only.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "32700";
      nativeTypes = new Vector();
      nativeTypes.add("LVARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Unsuffixed DATE passing "" first.
      Name = "DATE";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType("", "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DECIMAL_1 with scale and precision.
      Name = "DECIMAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      nativeTypes.add("DEC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "MONEY" under DECIMAL_2.
      Name = "DECIMAL_2";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("MONEY");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "DOUBLE PRECISION".
      Name = "DOUBLE_PRECISION";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE PRECISION");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType("", "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "FLOAT" without a precision flag.
      Name = "FLOAT";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType("", "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTEGER" and "INT".
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTEGER");
      nativeTypes.add("INT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTERVAL" under INTERVAL_1.
      Name = "INTERVAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTERVAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "INTERVAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NUMERIC" under REAL_1 with no scale or precision flag.
      Name = "REAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMERIC");
      nativeTypes.add("NUM");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLFLOAT" under REAL.
      Name = "REAL";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLFLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType("", "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLINT" under SMALLINT_1.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // TIME_1 with "CURRENT_TIME".
      Name = "TIME_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "TIME", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "DATETIME" under TIMESTAMP_1.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATETIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SERIAL" under INTEGER_2.
      Name = "INTEGER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SERIAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INT8" under BIGINT_1.
      Name = "BIGINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INT8");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "BIGINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SERIAL8" under BIGINT_2.
      Name = "BIGINT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SERIAL8");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "BIGINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BYTE" under BINARY_1, the last MappingDataTypeInformix9_3 entry.
      Name = "BINARY_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BYTE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_3.put(Name, new DBNativeDataType(Name, "BINARY", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      /* Informix 9.4 */
      MappingDataTypeInformix9_4 = new Hashtable();
      
      // Begins MappingDataTypeInformix9_4, a third copy of the same entry set, so any change to
      // one Informix table must be made in all three sections.
      Name = "BOOLEAN_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BOOLEAN");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "BOOLEAN", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BLOB" with AllowSize and no default size.
      Name = "BINARY_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BLOB");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // CHARACTER_1 with "CHAR" only.
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NCHAR" at 254.
      Name = "NATIONAL_CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "254";
      nativeTypes = new Vector();
      nativeTypes.add("NCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "CLOB" under CHARACTER_LARGE_OBJECT_1.
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("CLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "TEXT" under CHARACTER_LARGE_OBJECT_2.
      Name = "CHARACTER_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TEXT");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // VARCHAR spellings at 32672.
      Name = "CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR");
      nativeTypes.add("CHARACTER VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NVARCHAR" at 32672.
      Name = "NATIONAL_CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "32672";
      nativeTypes = new Vector();
      nativeTypes.add("NVARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LVARCHAR" at 32700.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "32700";
      nativeTypes = new Vector();
      nativeTypes.add("LVARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Unsuffixed DATE passing "" first.
      Name = "DATE";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType("", "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DECIMAL_1 with scale and precision.
      Name = "DECIMAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      nativeTypes.add("DEC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "MONEY" under DECIMAL_2 with scale and precision.
      Name = "DECIMAL_2";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("MONEY");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "DOUBLE PRECISION".
      Name = "DOUBLE_PRECISION";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE PRECISION");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType("", "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "FLOAT" with AllowLargeSize only.
      Name = "FLOAT";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType("", "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTEGER" and "INT".
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTEGER");
      nativeTypes.add("INT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTERVAL" with no precision.
      Name = "INTERVAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTERVAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "INTERVAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NUMERIC" and "NUM" under REAL_1.
      Name = "REAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMERIC");
      nativeTypes.add("NUM");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLFLOAT" under REAL.
      Name = "REAL";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLFLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType("", "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLINT" under SMALLINT_1.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // TIME_1.
      Name = "TIME_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "TIME", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "DATETIME" under TIMESTAMP_1.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATETIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SERIAL" under INTEGER_2.
      Name = "INTEGER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SERIAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INT8" under BIGINT_1.
      Name = "BIGINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INT8");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "BIGINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SERIAL8" under BIGINT_2.
      Name = "BIGINT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SERIAL8");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "BIGINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BYTE" under BINARY_1, the last MappingDataTypeInformix9_4 entry.
      Name = "BINARY_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BYTE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeInformix9_4.put(Name, new DBNativeDataType(Name, "BINARY", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      /* Oracle 10 */
      MappingDataTypeOracle10 = new Hashtable();
      
      // First entry of MappingDataTypeOracle10. "RAW" is filed as BINARY_LARGE_OBJECT_1, with both
      // size flags "true" and default size 2000.
      Name = "BINARY_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "2000";
      nativeTypes = new Vector();
      nativeTypes.add("RAW");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG RAW" has no size flags, and its defaults list "CURRENT_USER" before "NULL", as the
      // "LONG RAW" entries of the other two MappingDataTypeOracle* fields also do.
      Name = "BINARY_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG RAW");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BFILE" is keyed DATALINK_1, with DATALINK as second argument and size 200.
      Name = "DATALINK_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "200";
      nativeTypes = new Vector();
      nativeTypes.add("BFILE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "DATALINK", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BLOB" sits under BINARY_LARGE_OBJECT_3 with 4000000, which fits easily in an int, unlike
      // no size at all for the Informix BLOB.
      Name = "BINARY_LARGE_OBJECT_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "4000000";
      nativeTypes = new Vector();
      nativeTypes.add("BLOB");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // CHARACTER_1 with 2000 and two spellings, "CHAR" and "CHARACTER".
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "2000";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      nativeTypes.add("CHARACTER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // CLOB defaults list four expressions in add order: "CURRENT_USER", "CURRENT_DATE",
      // "CURRENT_ID" and "NULL".
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "4000000";
      nativeTypes = new Vector();
      nativeTypes.add("CLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NCLOB" gets its own key and NATIONAL_CHARACTER_LARGE_OBJECT as second argument, with the
      // same size and four defaults as CLOB.
      Name = "NATIONAL_CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "4000000";
      nativeTypes = new Vector();
      nativeTypes.add("NCLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "VARCHAR2" plus two standard spellings, sized 4000, with the same four defaults as CLOB.
      Name = "CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR2");
      nativeTypes.add("CHARACTER VARYING");
      nativeTypes.add("CHAR VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG" under CHARACTER_VARYING_2, with no size flags and four defaults.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTERVAL YEAR TO MONTH" takes precision, so AllowPrecision is "true" here, unlike the
      // INTERVAL_1 entries of the non-Oracle tables, where it is empty.
      Name = "INTERVAL_1";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTERVAL YEAR TO MONTH");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "INTERVAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTERVAL DAY TO SECOND" as a second interval entry under INTERVAL_2, also with precision.
      Name = "INTERVAL_2";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTERVAL DAY TO SECOND");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "INTERVAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Unsuffixed DATE passing "" first.
      Name = "DATE";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType("", "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NUMBER" has "CURRENT_ID" ahead of "NULL" in its defaults. It is the only numeric entry in
      // this table with any default listed.
      Name = "NUMERIC_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMBER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // FLOAT_1 gets an empty defaultValues, so, unlike the same key in the MappingDataTypeDB2UDB*
      // tables, not even "NULL" is listed.
      Name = "FLOAT_1";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Keyed DOUBLE_PRECISION_2, with no _1 entry in this table. Lists "DOUBLE PRECISION" and
      // "BINARY_DOUBLE".
      Name = "DOUBLE_PRECISION_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE PRECISION");
      nativeTypes.add("BINARY_DOUBLE");
      defaultValues = new Vector();
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "REAL" with no flags at all and no defaults.
      Name = "REAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("REAL");
      defaultValues = new Vector();
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Lists "INT" before "INTEGER", the reverse of most other INTEGER_1 entries, and sets no
      // flags at all, not even AllowLargeSize.
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INT");
      nativeTypes.add("INTEGER");
      defaultValues = new Vector();
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLINT" with no flags and no defaults.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // DECIMAL_1 here also lists "NUMERIC", which NUMERIC_1 does not, since NUMERIC_1 holds only
      // "NUMBER".
      Name = "DECIMAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      nativeTypes.add("NUMERIC");
      defaultValues = new Vector();
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Three NCHAR spellings sized 4000, twice the 2000 of CHARACTER_1. Defaults put
      // "CURRENT_DATE" before "CURRENT_USER".
      Name = "NATIONAL_CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("NCHAR");
      nativeTypes.add("NATIONAL CHARACTER");
      nativeTypes.add("NATIONAL CHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Four NVARCHAR2 spellings at 4000, with the same three defaults as NCHAR.
      Name = "NATIONAL_CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("NVARCHAR2");
      nativeTypes.add("NATIONAL CHARACTER VARYING");
      nativeTypes.add("NATIONAL CHAR VARYING");
      nativeTypes.add("NCHAR VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "TIMESTAMP" with AllowPrecision "true", unlike the TIMESTAMP_1 entries of the non-Oracle
      // tables.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "TIMESTAMP WITH TIME ZONE" under TIMESTAMP_2, with the same flags and defaults.
      Name = "TIMESTAMP_2";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP WITH TIME ZONE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "TIMESTAMP WITH LOCAL TIME ZONE" under TIMESTAMP_3.
      Name = "TIMESTAMP_3";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP WITH LOCAL TIME ZONE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "XMLTYPE" under XML_TYPE_1, with no flags, size or defaults.
      Name = "XML_TYPE_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("XMLTYPE");
      defaultValues = new Vector();
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "XML_TYPE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BINARY_FLOAT" as a second FLOAT entry under FLOAT_2, with no flags.
      Name = "FLOAT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BINARY_FLOAT");
      defaultValues = new Vector();
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "ROWID" under CHARACTER_2, with second argument "CHARACTER", not the "" that CHARACTER_1
      // gets.
      Name = "CHARACTER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("ROWID");
      defaultValues = new Vector();
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "UROWID" under CHARACTER_3 with AllowSize "true" and 4000, the last
      // MappingDataTypeOracle10 entry.
      Name = "CHARACTER_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("UROWID");
      defaultValues = new Vector();
      MappingDataTypeOracle10.put(Name, new DBNativeDataType(Name, "CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      /* Oracle 8 */
      MappingDataTypeOracle8 = new Hashtable();
      
      // First entry of MappingDataTypeOracle8. "RAW" at 2000, as in MappingDataTypeOracle10.
      Name = "BINARY_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "2000";
      nativeTypes = new Vector();
      nativeTypes.add("RAW");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG RAW" with "CURRENT_USER" and "NULL".
      Name = "BINARY_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG RAW");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BFILE" as DATALINK_1 at 200.
      Name = "DATALINK_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "200";
      nativeTypes = new Vector();
      nativeTypes.add("BFILE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "DATALINK", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BLOB" at 4000000.
      Name = "BINARY_LARGE_OBJECT_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "4000000";
      nativeTypes = new Vector();
      nativeTypes.add("BLOB");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "CHAR" is listed, with 2000; the other MappingDataTypeOracle* fields also accept
      // "CHARACTER".
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "2000";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "CLOB" at 4000000 with four defaults.
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "4000000";
      nativeTypes = new Vector();
      nativeTypes.add("CLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NCLOB" at 4000000.
      Name = "NATIONAL_CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "4000000";
      nativeTypes = new Vector();
      nativeTypes.add("NCLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Key DATE_1 in this table holds both the "VARCHAR2" and "DATE" spellings, with
      // CHARACTER_VARYING as second argument and size 4000. There is no separate DATE or
      // CHARACTER_VARYING_1 key here.
      Name = "DATE_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR2");
      nativeTypes.add("DATE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG" under CHARACTER_VARYING_2.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NUMBER" with "CURRENT_ID" and "NULL". No other numeric key exists in this table.
      Name = "NUMERIC_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMBER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "NCHAR" is listed, where MappingDataTypeOracle10 adds two longer spellings.
      Name = "NATIONAL_CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("NCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Only "NVARCHAR2" is listed.
      Name = "NATIONAL_CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("NVARCHAR2");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "ROWID" under CHARACTER_2 with an empty defaults list.
      Name = "CHARACTER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("ROWID");
      defaultValues = new Vector();
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "UROWID" at 4000, the last MappingDataTypeOracle8 entry.
      Name = "CHARACTER_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("UROWID");
      defaultValues = new Vector();
      MappingDataTypeOracle8.put(Name, new DBNativeDataType(Name, "CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      /* Oracle 9 */
      MappingDataTypeOracle9 = new Hashtable();
      
      // First entry of MappingDataTypeOracle9. "RAW" at 2000.
      Name = "BINARY_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "2000";
      nativeTypes = new Vector();
      nativeTypes.add("RAW");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      

      // "LONG RAW" with no size flags.
      Name = "BINARY_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG RAW");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BFILE" as DATALINK_1 at 200.
      Name = "DATALINK_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "200";
      nativeTypes = new Vector();
      nativeTypes.add("BFILE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "DATALINK", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BLOB" at 4000000.
      Name = "BINARY_LARGE_OBJECT_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "4000000";
      nativeTypes = new Vector();
      nativeTypes.add("BLOB");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // CHARACTER_1 with two spellings at 2000.
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "2000";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      nativeTypes.add("CHARACTER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "CLOB" with four defaults.
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "4000000";
      nativeTypes = new Vector();
      nativeTypes.add("CLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "NCLOB" with four defaults.
      Name = "NATIONAL_CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "4000000";
      nativeTypes = new Vector();
      nativeTypes.add("NCLOB");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "VARCHAR2" and aliases at 4000.
      Name = "CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR2");
      nativeTypes.add("CHARACTER VARYING");
      nativeTypes.add("CHAR VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "LONG" under CHARACTER_VARYING_2.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("LONG");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_USER");
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTERVAL YEAR TO MONTH" with precision.
      Name = "INTERVAL_1";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTERVAL YEAR TO MONTH");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "INTERVAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INTERVAL DAY TO SECOND" with precision.
      Name = "INTERVAL_2";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTERVAL DAY TO SECOND");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "INTERVAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Unsuffixed DATE passing "" first.
      Name = "DATE";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType("", "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "NUMBER" with "CURRENT_ID" first.
      Name = "NUMERIC_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMBER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_ID");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "FLOAT" with precision and empty defaults.
      Name = "FLOAT_1";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // Only "DOUBLE PRECISION"; "BINARY_DOUBLE" is listed only in MappingDataTypeOracle10.
      Name = "DOUBLE_PRECISION_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE PRECISION");
      defaultValues = new Vector();
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "REAL" with no flags.
      Name = "REAL_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("REAL");
      defaultValues = new Vector();
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "INT" before "INTEGER", as in MappingDataTypeOracle10.
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INT");
      nativeTypes.add("INTEGER");
      defaultValues = new Vector();
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SMALLINT" with no flags.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "DECIMAL" and "NUMERIC" with scale and precision.
      Name = "DECIMAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      nativeTypes.add("NUMERIC");
      defaultValues = new Vector();
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Three NCHAR spellings at 4000.
      Name = "NATIONAL_CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("NCHAR");
      nativeTypes.add("NATIONAL CHARACTER");
      nativeTypes.add("NATIONAL CHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // Four NVARCHAR2 spellings at 4000.
      Name = "NATIONAL_CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("NVARCHAR2");
      nativeTypes.add("NATIONAL CHARACTER VARYING");
      nativeTypes.add("NATIONAL CHAR VARYING");
      nativeTypes.add("NCHAR VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "TIMESTAMP" with precision.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "TIMESTAMP WITH TIME ZONE" under TIMESTAMP_2.
      Name = "TIMESTAMP_2";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP WITH TIME ZONE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "TIMESTAMP WITH LOCAL TIME ZONE" under TIMESTAMP_3.
      Name = "TIMESTAMP_3";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP WITH LOCAL TIME ZONE");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_TIME_STAMP");
      defaultValues.add("NULL");
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "XMLTYPE" is stored under CHARACTER_LARGE_OBJECT_2 here, with XML_TYPE as second argument,
      // while MappingDataTypeOracle10 uses the key XML_TYPE_1, so the key to look up differs by
      // table.
      Name = "CHARACTER_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("XMLTYPE");
      defaultValues = new Vector();
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "XML_TYPE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "ROWID" under CHARACTER_2.
      Name = "CHARACTER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("ROWID");
      defaultValues = new Vector();
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "UROWID" at 4000, the last MappingDataTypeOracle9 entry.
      Name = "CHARACTER_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("UROWID");
      defaultValues = new Vector();
      MappingDataTypeOracle9.put(Name, new DBNativeDataType(Name, "CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      /* SQL Server 2000 */
      MappingDataTypeSQLServer2000 = new Hashtable();

      // First entry of MappingDataTypeSQLServer2000. "BIGINT" under BIGINT_1.
      Name = "BIGINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BIGINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "BIGINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));

      
      // "BIT" under INTEGER_2, with every flag empty.
      Name = "INTEGER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BIT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "BINARY" under BINARY_1 with AllowSize only and default size 510.
      Name = "BINARY_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "510";
      nativeTypes = new Vector();
      nativeTypes.add("BINARY");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "BINARY", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));

      
      // "VARBINARY" under BINARY_VARYING_1, also at 510.
      Name = "BINARY_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "510";
      nativeTypes = new Vector();
      nativeTypes.add("VARBINARY");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "BINARY_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));

      
      
      // "IMAGE" is BINARY_LARGE_OBJECT_2, with no _1 in this table. DefaultSize is "2147483647"
      // even though AllowSize is empty, so the two are not tied together.
      Name = "BINARY_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "2147483647";
      nativeTypes = new Vector();
      nativeTypes.add("IMAGE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // CHARACTER_1 at 8000, with three defaults starting with "CURRENT_DATE".
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "8000";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      nativeTypes.add("CHARACTER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "NCHAR" at 4000, half the CHAR size.
      Name = "NATIONAL_CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("NCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "TEXT" with AllowSize empty but DefaultSize 2147483647, and only "NULL" as default.
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "2147483647";
      nativeTypes = new Vector();
      nativeTypes.add("TEXT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "NTEXT" with AllowSize "true" and 1073741823 (2^30 − 1), unlike TEXT just above.
      Name = "NATIONAL_CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "1073741823";
      nativeTypes = new Vector();
      nativeTypes.add("NTEXT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // VARCHAR spellings under CHARACTER_VARYING_1 at 8000.
      Name = "CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "8000";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR");
      nativeTypes.add("CHARACTER VARYING");
      nativeTypes.add("CHAR VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "UNIQUEIDENTIFIER" under CHARACTER_VARYING_2, with AllowLargeSize only and an empty
      // defaults list.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("UNIQUEIDENTIFIER");
      defaultValues = new Vector();
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "NVARCHAR" at 4000.
      Name = "NATIONAL_CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("NVARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "DATETIME" sits under the unsuffixed key DATE and passes "" first.
      Name = "DATE";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATETIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType("", "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // Unsuffixed DECIMAL with scale and precision.
      Name = "DECIMAL";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      nativeTypes.add("DEC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType("", "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // Only "DOUBLE".
      Name = "DOUBLE_PRECISION";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType("", "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "FLOAT" with precision.
      Name = "FLOAT";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType("", "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "INTEGER" and "INT".
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTEGER");
      nativeTypes.add("INT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "NUMERIC" under REAL_1 with scale and precision.
      Name = "REAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMERIC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // Unsuffixed REAL passing "" first.
      Name = "REAL";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("REAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType("", "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "MONEY" under NUMERIC_2 with no scale or precision, unlike the Informix DECIMAL_2 "MONEY"
      // entry.
      Name = "NUMERIC_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("MONEY");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "SMALLMONEY" under NUMERIC_3.
      Name = "NUMERIC_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLMONEY");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "SMALLDATETIME" under suffixed DATE_2, so Name is passed first, whereas "DATETIME" under
      // DATE passes "".
      Name = "DATE_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLDATETIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "SMALLINT" under SMALLINT_1.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "TINYINT" as a second SMALLINT entry under SMALLINT_2.
      Name = "SMALLINT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TINYINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "TIMESTAMP" and "ROWVERSION" under TIMESTAMP_1, with an empty defaults list.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP");
      nativeTypes.add("ROWVERSION");
      defaultValues = new Vector();
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "SQL_VARIANT" under CHARACTER_2, with "CHARACTER" as second argument, the last
      // MappingDataTypeSQLServer2000 entry.
      Name = "CHARACTER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SQL_VARIANT");
      defaultValues = new Vector();
      MappingDataTypeSQLServer2000.put(Name, new DBNativeDataType(Name, "CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      /* Sybase 12.x */
      MappingDataTypeSybase12_x = new Hashtable();

      // First entry of MappingDataTypeSybase12_x. "BIGINT" under BIGINT_1.
      Name = "BIGINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BIGINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "BIGINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));

      
      // "BIT" under INTEGER_2, with all flags empty.
      Name = "INTEGER_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("BIT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "BINARY" goes under BINARY_LARGE_OBJECT_2 here, at 8000, not BINARY_1 as in
      // MappingDataTypeSQLServer2000. This table has no BINARY_LARGE_OBJECT_1 key.
      Name = "BINARY_LARGE_OBJECT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "8000";
      nativeTypes = new Vector();
      nativeTypes.add("BINARY");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));

      
      // "IMAGE" under BINARY_LARGE_OBJECT_3, with AllowSize "true", unlike the SQL Server IMAGE
      // entry.
      Name = "BINARY_LARGE_OBJECT_3";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "2147483647";
      nativeTypes = new Vector();
      nativeTypes.add("IMAGE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "BINARY_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // CHARACTER_1 at 8000 with "CURRENT_DATE" first.
      Name = "CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "8000";
      nativeTypes = new Vector();
      nativeTypes.add("CHAR");
      nativeTypes.add("CHARACTER");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "NCHAR" at 4000.
      Name = "NATIONAL_CHARACTER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("NCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "TEXT" with AllowSize "true" and 2147483647.
      Name = "CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "2147483647";
      nativeTypes = new Vector();
      nativeTypes.add("TEXT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "NTEXT" at 1073741823.
      Name = "NATIONAL_CHARACTER_LARGE_OBJECT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "";
      DefaultSize = "1073741823";
      nativeTypes = new Vector();
      nativeTypes.add("NTEXT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_LARGE_OBJECT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // VARCHAR spellings keyed FLOAT_1 with CHARACTER_VARYING as second argument, the same key
      // layout as MappingDataTypeDB2UDBiSeries5, here sized 8000.
      Name = "FLOAT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "8000";
      nativeTypes = new Vector();
      nativeTypes.add("VARCHAR");
      nativeTypes.add("CHARACTER VARYING");
      nativeTypes.add("CHAR VARYING");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "NVARCHAR" at 4000.
      Name = "NATIONAL_CHARACTER_VARYING_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "true";
      AllowLargeSize = "true";
      DefaultSize = "4000";
      nativeTypes = new Vector();
      nativeTypes.add("NVARCHAR");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("CURRENT_USER");
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "NATIONAL_CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "DATETIME" under unsuffixed DATE, passing "" first.
      Name = "DATE";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DATETIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType("", "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // Unsuffixed DECIMAL with scale and precision.
      Name = "DECIMAL";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DECIMAL");
      nativeTypes.add("DEC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType("", "DECIMAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // Only "DOUBLE".
      Name = "DOUBLE_PRECISION";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("DOUBLE");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType("", "DOUBLE_PRECISION", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "FLOAT" with precision.
      Name = "FLOAT";
      AllowScale = "";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("FLOAT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType("", "FLOAT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "INTEGER" and "INT".
      Name = "INTEGER_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("INTEGER");
      nativeTypes.add("INT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "INTEGER", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "NUMERIC" under REAL_1 with scale and precision.
      Name = "REAL_1";
      AllowScale = "true";
      AllowPrecision = "true";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("NUMERIC");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "NUMERIC", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "REAL" under unsuffixed REAL.
      Name = "REAL";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("REAL");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType("", "REAL", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "SMALLDATETIME" under DATE_2, passing Name first.
      Name = "DATE_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLDATETIME");
      defaultValues = new Vector();
      defaultValues.add("CURRENT_DATE");
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "DATE", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "SMALLINT" under SMALLINT_1.
      Name = "SMALLINT_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SMALLINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "TINYINT" under SMALLINT_2.
      Name = "SMALLINT_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TINYINT");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "SMALLINT", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      // "TIMESTAMP" and "ROWVERSION" with empty defaults.
      Name = "TIMESTAMP_1";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("TIMESTAMP");
      nativeTypes.add("ROWVERSION");
      defaultValues = new Vector();
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "TIMESTAMP", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
      
      // "SYSNAME" under CHARACTER_VARYING_2, with AllowLargeSize only and "NULL" as default.
      Name = "CHARACTER_VARYING_2";
      AllowScale = "";
      AllowPrecision = "";
      AllowSize = "";
      AllowLargeSize = "true";
      DefaultSize = "";
      nativeTypes = new Vector();
      nativeTypes.add("SYSNAME");
      defaultValues = new Vector();
      defaultValues.add("NULL");
      // Final put of the block. Once it returns, initialisation completes and all fourteen fields
      // are visible to other threads with every entry in place.
      MappingDataTypeSybase12_x.put(Name, new DBNativeDataType(Name, "CHARACTER_VARYING", AllowSize, AllowLargeSize, DefaultSize, AllowScale, AllowPrecision, nativeTypes, defaultValues));
      
      
   }
   
}

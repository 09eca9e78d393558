// Stand-in for the bridge host: the SQL data type names (SQL_*), their display names and the
// logical base type each belongs to.
package MITI.sdk;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class MIRBaseTypeList {
    /** Data type name -> logical name; the first data type of each logical name is its canonical one. */
    private static final Map<String, String> LOGICAL = new LinkedHashMap<>();
    private static final Map<String, String> CANONICAL = new LinkedHashMap<>();

    static {
        group("Character", "SQL_VARCHAR", "SQL_CHAR", "SQL_LONGVARCHAR", "SQL_NCHAR", "SQL_NVARCHAR", "SQL_NLONGVARCHAR",
            "SQL_CLOB", "SQL_NCLOB");
        group("Binary", "SQL_VARBINARY", "SQL_BINARY", "SQL_LONGVARBINARY", "SQL_BLOB");
        group("Boolean", "SQL_BOOLEAN");
        group("Integer", "SQL_INTEGER", "SQL_TINYINT", "SQL_SMALLINT", "SQL_BIGINT");
        group("Decimal", "SQL_DECIMAL", "SQL_NUMERIC", "SQL_DECIMAL_10_2");
        group("Float", "SQL_DOUBLE", "SQL_REAL", "SQL_FLOAT");
        group("Date", "SQL_DATE");
        group("Time", "SQL_TIME", "SQL_TIME_WITH_TIME_ZONE");
        group("Timestamp", "SQL_TIMESTAMP", "SQL_TIMESTAMP_WITH_TIME_ZONE");
        group("Interval", "SQL_INTERVAL_DAY_TO_SECOND", "SQL_INTERVAL_YEAR", "SQL_INTERVAL_MONTH", "SQL_INTERVAL_DAY",
            "SQL_INTERVAL_HOUR", "SQL_INTERVAL_MINUTE", "SQL_INTERVAL_SECOND", "SQL_INTERVAL_YEAR_TO_MONTH",
            "SQL_INTERVAL_DAY_TO_HOUR", "SQL_INTERVAL_DAY_TO_MINUTE", "SQL_INTERVAL_HOUR_TO_MINUTE",
            "SQL_INTERVAL_HOUR_TO_SECOND", "SQL_INTERVAL_MINUTE_TO_SECOND");
        group("Other", "SQL_VARIANT", "SQL_DATALINK", "SQL_REF");
        group("undefined", "undefined");
    }

    private static void group(String logical, String... dataTypes) {
        CANONICAL.put(logical, dataTypes[0]);
        for (String t : dataTypes)
            LOGICAL.put(t, logical);
    }

    /** The logical base type name of a data type name; a logical name or an unknown name is returned as is. */
    public static String getLogicalName(String dataTypeName) {
        return LOGICAL.getOrDefault(dataTypeName, dataTypeName);
    }

    /** The canonical data type name of a logical name; any other name is returned as is. */
    public static String getDataTypeName(String name) {
        return CANONICAL.getOrDefault(name, name);
    }

    /** The SQL spelling of a data type name: SQL_TIMESTAMP_WITH_TIME_ZONE -> TIMESTAMP WITH TIME ZONE. */
    public static String getDataTypeDisplayName(String dataTypeName) {
        if (dataTypeName == null)
            return null;
        String s = dataTypeName.startsWith("SQL_") ? dataTypeName.substring(4) : dataTypeName;
        return s.replace('_', ' ');
    }

    public static Iterator getLogicalNameIterator() {
        return new LinkedHashSet<>(CANONICAL.keySet()).iterator();
    }
}

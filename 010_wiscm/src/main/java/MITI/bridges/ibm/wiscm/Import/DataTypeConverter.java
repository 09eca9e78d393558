package MITI.bridges.ibm.wiscm.Import;

import ASCLModel.DataItemBase;
import ASCLModel.TypeCodeEnum;

/**
 * Gives the MIR data type (an SQL_* name) of an MDS data item from its type code and native type.
 */
public class DataTypeConverter {
    /**
     * The MIR data types of each type code, by code value; the first one is the type the code alone
     * gives, the others are told apart by the native type. UNKNOWN (20) has none.
     */
    public static final String[][] MIR_TYPES = {
        {"SQL_BOOLEAN"},
        {"SQL_TINYINT"},
        {"SQL_SMALLINT"},
        {"SQL_INTEGER"},
        {"SQL_BIGINT"},
        {"SQL_REAL"},
        {"SQL_DOUBLE", "SQL_FLOAT"},
        {"SQL_DECIMAL", "SQL_NUMERIC", "SQL_DECIMAL_10_2"},
        {"SQL_VARCHAR", "SQL_CHAR", "SQL_LONGVARCHAR"},
        {"SQL_NVARCHAR", "SQL_NCHAR", "SQL_NLONGVARCHAR"},
        {"SQL_CLOB"},
        {"SQL_NCLOB"},
        {"SQL_VARBINARY", "SQL_BINARY", "SQL_LONGVARBINARY"},
        {"SQL_BLOB"},
        {"SQL_DATE"},
        {"SQL_TIME", "SQL_TIME_WITH_TIME_ZONE"},
        {"SQL_TIMESTAMP", "SQL_TIMESTAMP_WITH_TIME_ZONE"},
        {"SQL_INTERVAL_DAY_TO_SECOND", "SQL_INTERVAL_YEAR", "SQL_INTERVAL_MONTH", "SQL_INTERVAL_DAY", "SQL_INTERVAL_HOUR",
            "SQL_INTERVAL_MINUTE", "SQL_INTERVAL_SECOND", "SQL_INTERVAL_YEAR_TO_MONTH", "SQL_INTERVAL_DAY_TO_HOUR",
            "SQL_INTERVAL_DAY_TO_MINUTE", "SQL_INTERVAL_HOUR_TO_MINUTE", "SQL_INTERVAL_HOUR_TO_SECOND",
            "SQL_INTERVAL_MINUTE_TO_SECOND"},
        {"SQL_DATALINK"},
        {"SQL_VARIANT", "SQL_REF"},
        {},
    };

    /** The type code value of a MIR data type; 20 (UNKNOWN) for null or a name not listed. */
    public static int getTypeCode(String mirType) {
        for (int code = 0; code < MIR_TYPES.length; code++)
            for (String t : MIR_TYPES[code])
                if (t.equals(mirType))
                    return code;
        return 20;
    }

    /**
     * The MIR data type of the item: the one of its type code that its native type names (as in
     * "char(10)" or "SQL_CHAR"), else the code's first one. With no MIR type for the code, the native
     * type's own if it names one, else "undefined". Used for parameters as well.
     */
    public static String getMirType(DataItemBase item) {
        TypeCodeEnum code = item.getTypeCode();
        String[] types = code != null && code.getValue() < MIR_TYPES.length ? MIR_TYPES[code.getValue()] : MIR_TYPES[20];
        String nativeType = item.getNativeType();
        if (nativeType != null) {
            int paren = nativeType.indexOf('(');
            nativeType = (paren < 0 ? nativeType : nativeType.substring(0, paren)).trim().toUpperCase().replace(' ', '_');
            if (!nativeType.startsWith("SQL_"))
                nativeType = "SQL_" + nativeType;
        }
        for (String t : types)
            if (t.equals(nativeType))
                return t;
        if (types.length > 0)
            return types[0];
        return getTypeCode(nativeType) != 20 ? nativeType : "undefined";
    }
}

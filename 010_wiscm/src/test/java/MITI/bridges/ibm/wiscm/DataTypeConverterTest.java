/*
 * Checks the export bridge's MIR-to-MDS type conversion and the import bridge's getMirType, which
 * goes the other way. The first test sends derived types through the export into ParameterDef
 * objects and reads each one back, expecting the SQL_* name it started with. The second test
 * builds ParameterDef objects by hand from a type code value and a native type, to check how
 * getMirType chooses between the two.
 */
package MITI.bridges.ibm.wiscm;

import ASCLModel.ASCLModelFactory;
import ASCLModel.ParameterDef;
import ASCLModel.TypeCodeEnum;
import MITI.bridges.ibm.wiscm.Import.DataTypeConverter;
import MITI.sdk.MIRDerivedType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The export's MIR type -> MDS type conversion and the import's way back. */
class DataTypeConverterTest {
    /**
     * Runs a derived type with the given name, SQL_* data type, length and scale through the
     * export conversion and returns the parameter it filled.
     */
    private static ParameterDef exported(String name, String dataType, int length, int scale) {
        MIRDerivedType type = new MIRDerivedType();
        type.setName(name);
        type.setDataType(dataType);
        type.setLength(length);
        type.setScale(scale);
        ParameterDef parameter = ASCLModelFactory.eINSTANCE.createParameterDef();
        MITI.bridges.ibm.wiscm.Export.DataTypeConverter.setMdsType(type, parameter);
        return parameter;
    }

    private static ParameterDef item(int typeCode, String nativeType) {
        ParameterDef parameter = ASCLModelFactory.eINSTANCE.createParameterDef();
        parameter.setTypeCode(TypeCodeEnum.get(typeCode));
        parameter.setNativeType(nativeType);
        return parameter;
    }

    @Test
    void exportedTypesReadBackAsTheSameMirType() {
        String[][] cases = {{"INTEGER", "SQL_INTEGER"}, {"char(10)", "SQL_CHAR"}, {"NCHAR", "SQL_NCHAR"},
            {"", "SQL_TIMESTAMP_WITH_TIME_ZONE"}, {"MY_BLOB", "SQL_BLOB"}, {"LONGVARCHAR", "SQL_LONGVARCHAR"}};
        for (String[] c : cases)
            assertEquals(c[1], DataTypeConverter.getMirType(exported(c[0], c[1], 0, 0)), c[0]);
        ParameterDef amount = exported("NUMBER", "SQL_DECIMAL", 10, 2);
        assertEquals("DECIMAL/NUMBER/10/10/2", amount.getTypeCode().getName() + "/" + amount.getNativeType() + "/"
            + amount.getMaximumLength() + "/" + amount.getDisplaySize() + "/" + amount.getFractionDigits());
        assertEquals("SQL_DECIMAL", DataTypeConverter.getMirType(amount));
        ParameterDef logical = exported("", "Integer", 0, 0);
        assertEquals("INT32/INTEGER", logical.getTypeCode().getName() + "/" + logical.getNativeType());
        assertEquals("UNKNOWN", exported("X", "SQL_NONE", 0, 0).getTypeCode().getName());
    }

    @Test
    void typeCodeWinsOverNativeTypeAndUnknownCodesFallBackToIt() {
        // Code 8 lists SQL_VARCHAR, SQL_CHAR and SQL_LONGVARCHAR; "INTEGER" becomes SQL_INTEGER,
        // which is not among them, so the code's first entry wins.
        assertEquals("SQL_VARCHAR", DataTypeConverter.getMirType(item(8, "INTEGER")));
        assertEquals("SQL_VARCHAR", DataTypeConverter.getMirType(item(8, "LONG")));
        // Code 20 has no entries, so the native type decides: "date" becomes SQL_DATE, which
        // getTypeCode finds under 14, while "MONEY" becomes SQL_MONEY, found nowhere, hence
        // "undefined".
        assertEquals("SQL_DATE", DataTypeConverter.getMirType(item(20, "date")));
        assertEquals("undefined", DataTypeConverter.getMirType(item(20, "MONEY")));
        assertEquals("undefined", DataTypeConverter.getMirType(ASCLModelFactory.eINSTANCE.createParameterDef()));
        assertEquals("SQL_REAL", DataTypeConverter.getMirType(item(5, null)));
    }
}

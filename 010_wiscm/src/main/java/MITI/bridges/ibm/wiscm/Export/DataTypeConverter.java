package MITI.bridges.ibm.wiscm.Export;

import ASCLModel.DataItemBase;
import ASCLModel.TypeCodeEnum;

import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRType;

/**
 * Sets the MDS type of a data item from a MIR type: the inverse of the import's DataTypeConverter.
 */
public class DataTypeConverter {
    /**
     * Sets the type code of the type's data type (a logical name counts as its first data type), the
     * native type (the type's name, else the SQL spelling of its data type), and the length (as
     * maximum length and display size) and scale when above 0. Without a type the item is left as it
     * is (its type code stays UNKNOWN).
     */
    public static void setMdsType(MIRType type, DataItemBase item) {
        if (type == null)
            return;
        String mirType = MIRBaseTypeList.getDataTypeName(type.getDataType());
        item.setTypeCode(TypeCodeEnum.get(MITI.bridges.ibm.wiscm.Import.DataTypeConverter.getTypeCode(mirType)));
        String nativeType = type.getName();
        if (nativeType == null || nativeType.length() == 0)
            nativeType = MIRBaseTypeList.getDataTypeDisplayName(mirType);
        item.setNativeType(nativeType);
        if (type.getLength() > 0) {
            item.setMaximumLength(Integer.valueOf(type.getLength()));
            item.setDisplaySize(Integer.valueOf(type.getLength()));
        }
        if (type instanceof MIRConcreteType && ((MIRConcreteType) type).getScale() > 0)
            item.setFractionDigits(Integer.valueOf(((MIRConcreteType) type).getScale()));
    }
}

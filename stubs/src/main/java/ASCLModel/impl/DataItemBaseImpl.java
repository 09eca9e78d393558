// Stand-in for the common-model package ASCLModel (not served): DataItemBase, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class DataItemBaseImpl extends MainObjectImpl implements DataItemBase {
    public DataItemDef getBasedOn_DataItemDef() {
        return (DataItemDef) get("BasedOn_DataItemDef");
    }

    public String getDefaultValue() {
        return (String) get("DefaultValue");
    }

    public Integer getFractionDigits() {
        return (Integer) get("FractionDigits");
    }

    public Integer getMaximumLength() {
        return (Integer) get("MaximumLength");
    }

    public String getNativeType() {
        return (String) get("NativeType");
    }

    public TypeCodeEnum getTypeCode() {
        return (TypeCodeEnum) get("TypeCode");
    }

    public DataValues getValidatedBy_DataValues() {
        return (DataValues) get("ValidatedBy_DataValues");
    }

    public void setBasedOn_DataItemDef(DataItemDef value) {
        set("BasedOn_DataItemDef", value);
    }

    public void setDefaultValue(String value) {
        set("DefaultValue", value);
    }

    public void setValidatedBy_DataValues(DataValues value) {
        set("ValidatedBy_DataValues", value);
    }

    public void setTypeCode(TypeCodeEnum value) {
        set("TypeCode", value);
    }

    public void setNativeType(String value) {
        set("NativeType", value);
    }

    public void setMaximumLength(Integer value) {
        set("MaximumLength", value);
    }

    public void setFractionDigits(Integer value) {
        set("FractionDigits", value);
    }

    public void setDisplaySize(Integer value) {
        set("DisplaySize", value);
    }
}

// Stand-in for the common-model package ASCLModel (not served): model interface DataItemBase.
package ASCLModel;

public interface DataItemBase extends MainObject {
    DataItemDef getBasedOn_DataItemDef();
    String getDefaultValue();
    Integer getFractionDigits();
    Integer getMaximumLength();
    String getNativeType();
    TypeCodeEnum getTypeCode();
    DataValues getValidatedBy_DataValues();
    void setBasedOn_DataItemDef(DataItemDef value);
    void setDefaultValue(String value);
    void setValidatedBy_DataValues(DataValues value);
    void setTypeCode(TypeCodeEnum value);
    void setNativeType(String value);
    void setMaximumLength(Integer value);
    void setFractionDigits(Integer value);
    void setDisplaySize(Integer value);
}

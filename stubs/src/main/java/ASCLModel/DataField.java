// Stand-in for the common-model package ASCLModel (not served): model interface DataField.
package ASCLModel;

public interface DataField extends DataItemBase {
    Boolean getIsNullable();
    DataItemDef getOf_DataItemDef();
    Integer getSequence();
    void setIsNullable(Boolean value);
    void setOf_DataCollection(DataCollection value);
    void setSequence(Integer value);
}

// Stand-in for the common-model package ASCLModel (not served): DataField, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class DataFieldImpl extends DataItemBaseImpl implements DataField {
    public Boolean getIsNullable() {
        return (Boolean) get("IsNullable");
    }

    public DataItemDef getOf_DataItemDef() {
        return (DataItemDef) get("Of_DataItemDef");
    }

    public Integer getSequence() {
        return (Integer) get("Sequence");
    }

    public void setIsNullable(Boolean value) {
        set("IsNullable", value);
    }

    public void setOf_DataCollection(DataCollection value) {
        set("Of_DataCollection", value);
    }

    public void setSequence(Integer value) {
        set("Sequence", value);
    }
}

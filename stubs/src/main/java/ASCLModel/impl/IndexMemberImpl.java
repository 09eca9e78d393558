// Stand-in for the common-model package ASCLModel (not served): IndexMember, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class IndexMemberImpl extends MainObjectImpl implements IndexMember {
    public Integer getSequence() {
        return (Integer) get("Sequence");
    }

    public DataField getUses_DataField() {
        return (DataField) get("Uses_DataField");
    }

    public void setOf_Index(Index value) {
        set("Of_Index", value);
    }

    public void setSequence(Integer value) {
        set("Sequence", value);
    }

    public void setUses_DataField(DataField value) {
        set("Uses_DataField", value);
    }
}

// Stand-in for the common-model package ASCLModel (not served): KeyComponent, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class KeyComponentImpl extends MainObjectImpl implements KeyComponent {
    public DataField getReferences_DataField() {
        return (DataField) get("References_DataField");
    }

    public DataField getUses_DataField() {
        return (DataField) get("Uses_DataField");
    }

    public void setOf_Key(Key value) {
        set("Of_Key", value);
    }

    public void setReferences_DataField(DataField value) {
        set("References_DataField", value);
    }

    public void setSequence(Integer value) {
        set("Sequence", value);
    }

    public void setUses_DataField(DataField value) {
        set("Uses_DataField", value);
    }
}

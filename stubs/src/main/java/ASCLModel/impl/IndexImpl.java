// Stand-in for the common-model package ASCLModel (not served): Index, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

import org.eclipse.emf.common.util.EList;

public class IndexImpl extends MainObjectImpl implements Index {
    public EList getHas_IndexMember() {
        return list("Has_IndexMember");
    }

    public Boolean getIsUnique() {
        return (Boolean) get("IsUnique");
    }

    public void setOf_DataCollection(DataCollection value) {
        set("Of_DataCollection", value);
    }
}

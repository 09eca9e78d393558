// Stand-in for the common-model package ASCLModel (not served): Key, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

import org.eclipse.emf.common.util.EList;

public class KeyImpl extends MainObjectImpl implements Key {
    public EList getHas_KeyComponent() {
        return list("Has_KeyComponent");
    }

    public DataCollection getOf_DataCollection() {
        return (DataCollection) get("Of_DataCollection");
    }

    public void setOf_DataCollection(DataCollection value) {
        set("Of_DataCollection", value);
    }

    public void setIsIndexed(Boolean value) {
        set("IsIndexed", value);
    }
}

// Stand-in for the common-model package ASCLBI (not served): OLAPCollection, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

import org.eclipse.emf.common.util.EList;

public class OLAPCollectionImpl extends ASCLModel.impl.MainObjectImpl implements OLAPCollection {
    public EList getUses_OLAPJoin() {
        return list("Uses_OLAPJoin");
    }

    public void setOf_OLAPModel(OLAPModel value) {
        set("Of_OLAPModel", value);
    }
}

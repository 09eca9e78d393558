// Stand-in for the common-model package ASCLBI (not served): OLAPHierachy, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPHierachyImpl extends ASCLModel.impl.MainObjectImpl implements OLAPHierachy {
    public void setIsDefaultFor_OLAPCollection(OLAPCollection value) {
        set("IsDefaultFor_OLAPCollection", value);
    }

    public void setOf_OLAPCollection(OLAPCollection value) {
        set("Of_OLAPCollection", value);
    }
}

// Stand-in for the common-model package ASCLBI (not served): OLAPJoinRef, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPJoinRefImpl extends ASCLModel.impl.MainObjectImpl implements OLAPJoinRef {
    public void setJoins_Alias(ASCLModel.Alias value) {
        set("Joins_Alias", value);
    }

    public void setJoins_DataCollection(ASCLModel.DataCollection value) {
        set("Joins_DataCollection", value);
    }

    public void setJoins_OLAPCollection(OLAPCollection value) {
        set("Joins_OLAPCollection", value);
    }

    public void setJoins_OLAPJoin(OLAPJoin value) {
        set("Joins_OLAPJoin", value);
    }

    public void setOf_OLAPJoin(OLAPJoin value) {
        set("Of_OLAPJoin", value);
    }
}

// Stand-in for the common-model package ASCLBI (not served): OLAPMember, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPMemberImpl extends ASCLModel.impl.MainObjectImpl implements OLAPMember {
    public void setDataType(String value) {
        set("DataType", value);
    }

    public void setOf_OLAPCollection(OLAPCollection value) {
        set("Of_OLAPCollection", value);
    }

    public void setSequence(Integer value) {
        set("Sequence", value);
    }
}

// Stand-in for the common-model package ASCLBI (not served): OLAPCubeMeasure, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPCubeMeasureImpl extends ASCLModel.impl.MainObjectImpl implements OLAPCubeMeasure {
    public void setIsa_OLAPMember(OLAPMember value) {
        set("Isa_OLAPMember", value);
    }

    public void setOf_OLAPCube(OLAPCube value) {
        set("Of_OLAPCube", value);
    }

    public void setSequence(Integer value) {
        set("Sequence", value);
    }
}

// Stand-in for the common-model package ASCLBI (not served): OLAPLevelElement, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPLevelElementImpl extends ASCLModel.impl.MainObjectImpl implements OLAPLevelElement {
    public void setIsKey_OLAPLevel(OLAPLevel value) {
        set("IsKey_OLAPLevel", value);
    }

    public void setIsa_OLAPMember(OLAPMember value) {
        set("Isa_OLAPMember", value);
    }

    public void setOf_OLAPLevel(OLAPLevel value) {
        set("Of_OLAPLevel", value);
    }

    public void setSequence(Integer value) {
        set("Sequence", value);
    }
}

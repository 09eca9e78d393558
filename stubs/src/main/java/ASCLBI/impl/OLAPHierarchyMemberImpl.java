// Stand-in for the common-model package ASCLBI (not served): OLAPHierarchyMember, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPHierarchyMemberImpl extends ASCLModel.impl.MainObjectImpl implements OLAPHierarchyMember {
    public void setIsTopOf_OLAPHierarchy(OLAPHierachy value) {
        set("IsTopOf_OLAPHierarchy", value);
    }

    public void setIsa_OLAPLevel(OLAPLevel value) {
        set("Isa_OLAPLevel", value);
    }

    public void setOf_OLAPHierarchy(OLAPHierachy value) {
        set("Of_OLAPHierarchy", value);
    }
}

// Stand-in for the common-model package ASCLBI (not served): OLAPHierarchyAssociation, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPHierarchyAssociationImpl extends ASCLModel.impl.MainObjectImpl implements OLAPHierarchyAssociation {
    public void setHasChild_OLAPLevel(OLAPLevel value) {
        set("HasChild_OLAPLevel", value);
    }

    public void setHasParent_OLAPLevel(OLAPLevel value) {
        set("HasParent_OLAPLevel", value);
    }

    public void setOf_HierarchyMember(OLAPHierarchyMember value) {
        set("Of_HierarchyMember", value);
    }
}

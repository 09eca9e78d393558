// Stand-in for the bridge host: MIR model class MIRAssociation (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRAssociation extends MIRModelElement {
    public boolean addAssociationRole(MIRAssociationRole associationRole) {
        return link("AssociationRole", associationRole);
    }

    public MIRIterator getAssociationRoleIterator() {
        return many("AssociationRole");
    }

    public void setAggregation(boolean value) {
        set("Aggregation", value);
    }
}

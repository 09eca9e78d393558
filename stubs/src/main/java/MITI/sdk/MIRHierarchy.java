// Stand-in for the bridge host: MIR model class MIRHierarchy (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRHierarchy extends MIRModelObject {
    public boolean addHierarchyLevelAssociation(MIRHierarchyLevelAssociation hierarchyLevelAssociation) {
        return link("HierarchyLevelAssociation", hierarchyLevelAssociation);
    }

    public MIRDimension getDefaultOfDimension() {
        return (MIRDimension) one("DefaultOfDimension");
    }

    public MIRIterator getHierarchyLevelAssociationIterator() {
        return many("HierarchyLevelAssociation");
    }
}

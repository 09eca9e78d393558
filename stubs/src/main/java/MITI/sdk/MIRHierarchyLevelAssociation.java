// Stand-in for the bridge host: MIR model class MIRHierarchyLevelAssociation (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRHierarchyLevelAssociation extends MIRModelObject {
    public boolean addLevel(MIRLevel level) {
        return link("Level", level);
    }

    public MIRLevel getLevel() {
        return (MIRLevel) one("Level");
    }

    public MIRIterator getLevelAssociationIterator() {
        return many("LevelAssociation");
    }

    public MIRHierarchy getTopOfHierarchy() {
        return (MIRHierarchy) one("TopOfHierarchy");
    }
}

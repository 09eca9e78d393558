package MITI.bridges.oracle.owbomb.mapexport.base;

import MITI.bridges.oracle.owbomb.base.MirOwbMapLink;
import MITI.bridges.oracle.owbomb.base.MirOwbMapNode;

/**
 * Class for a mapping link that is between two nodes that have objects in the analytical model.
 */
public abstract class MirMapLink extends MirOwbMapLink {
    /**
     * Constructor.
     *
     * @param ampParentMapNode   the parent map node of this map link
     */
    public MirMapLink(MirOwbMapNode ampParentMapNode) {
        // Save the arguments in this object.
        super(ampParentMapNode);
    }

}

package MITI.bridges.oracle.owbomb.mapexport.base;

import MITI.bridges.oracle.owbomb.base.MirOwbMapNode;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRElement;

/**
 * Basic class for a mapping node that is based on an OWB element and a MIR element.
 */
public class MirMapNode extends MirOwbMapNode {
    // Fields and properties.
    protected MIRElement imvMirElement;        // Element to map.

    /**
     * Constructor.
     *
     * @param ampParentMapNode the parent map node of this map node
     * @param amvEngine        the OWB engine
     * @param amvMapType       the MIR element to be mapped by the map node
     */
    public MirMapNode(MirMapNode ampParentMapNode, OwbEngine amvEngine, MIRElement amvMapType) {
        // imvMirElement is set only after both parent constructors finish, so code reached from
        // them sees it as null. A null element is accepted here without a check.
        super(ampParentMapNode, amvEngine);

        // Save the arguments in this object.
        imvMirElement = amvMapType;
    }

}

// Stand-in for the common-model package ASCLBI (not served): OLAPCubeDimension, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPCubeDimensionImpl extends ASCLModel.impl.MainObjectImpl implements OLAPCubeDimension {
    public void setIsa_OLAPCollection(OLAPCollection value) {
        set("Isa_OLAPCollection", value);
    }

    public void setOf_OLAPCube(OLAPCube value) {
        set("Of_OLAPCube", value);
    }

    public void setUses_OLAPHierachy(OLAPHierachy value) {
        set("Uses_OLAPHierachy", value);
    }
}

// Stand-in for the common-model package ASCLBI (not served): OLAPLevel, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPLevelImpl extends ASCLModel.impl.MainObjectImpl implements OLAPLevel {
    public void setOf_OLAPCollection(OLAPCollection value) {
        set("Of_OLAPCollection", value);
    }
}

// Stand-in for the common-model package ASCLBI (not served): OLAPCollectionSource, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPCollectionSourceImpl extends ASCLModel.impl.MainObjectImpl implements OLAPCollectionSource {
    public void setIsa_DataCollection(ASCLModel.DataCollection value) {
        set("Isa_DataCollection", value);
    }

    public void setOf_OLAPCollection(OLAPCollection value) {
        set("Of_OLAPCollection", value);
    }
}

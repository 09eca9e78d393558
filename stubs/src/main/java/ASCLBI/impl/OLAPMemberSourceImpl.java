// Stand-in for the common-model package ASCLBI (not served): OLAPMemberSource, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPMemberSourceImpl extends ASCLModel.impl.MainObjectImpl implements OLAPMemberSource {
    public void setIsa_DataField(ASCLModel.DataField value) {
        set("Isa_DataField", value);
    }

    public void setIsa_OLAPMember(OLAPMember value) {
        set("Isa_OLAPMember", value);
    }

    public void setOf_OLAPMember(OLAPMember value) {
        set("Of_OLAPMember", value);
    }
}

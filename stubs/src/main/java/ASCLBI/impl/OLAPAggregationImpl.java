// Stand-in for the common-model package ASCLBI (not served): OLAPAggregation, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPAggregationImpl extends ASCLModel.impl.MainObjectImpl implements OLAPAggregation {
    public void setAggregationRule(String value) {
        set("AggregationRule", value);
    }

    public void setOf_OLAPMember(OLAPMember value) {
        set("Of_OLAPMember", value);
    }
}

// Stand-in for the common-model package ASCLBI (not served): ReportDataItem, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

import org.eclipse.emf.common.util.EList;

public class ReportDataItemImpl extends ASCLModel.impl.MainObjectImpl implements ReportDataItem {
    public EList getUses_DataField() {
        return list("Uses_DataField");
    }

    public EList getUses_OLAPMember() {
        return list("Uses_OLAPMember");
    }

    public void setOf_ReportDataSet(ReportDataSet value) {
        set("Of_ReportDataSet", value);
    }

    public void setSequence(Integer value) {
        set("Sequence", value);
    }
}

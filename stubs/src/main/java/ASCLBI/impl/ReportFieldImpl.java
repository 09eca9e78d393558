// Stand-in for the common-model package ASCLBI (not served): ReportField, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class ReportFieldImpl extends ReportObjectImpl implements ReportField {
    public void setBoundBy_ReportDataItem(ReportDataItem value) {
        set("BoundBy_ReportDataItem", value);
    }
}

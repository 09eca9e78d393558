// Stand-in for the common-model package ASCLBI (not served): ReportGroup, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class ReportGroupImpl extends ReportObjectImpl implements ReportGroup {
    public void setOf_ReportDef(ReportDef value) {
        set("Of_ReportDef", value);
    }

    public void setOf_ReportGroup(ReportGroup value) {
        set("Of_ReportGroup", value);
    }
}

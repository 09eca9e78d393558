// Stand-in for the common-model package ASCLBI (not served): model interface ReportDataItem.
package ASCLBI;

import org.eclipse.emf.common.util.EList;

public interface ReportDataItem extends ASCLModel.MainObject {
    EList getUses_DataField();
    EList getUses_OLAPMember();
    void setOf_ReportDataSet(ReportDataSet value);
    void setSequence(Integer value);
}

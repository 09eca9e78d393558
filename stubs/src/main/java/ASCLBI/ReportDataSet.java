// Stand-in for the common-model package ASCLBI (not served): model interface ReportDataSet.
package ASCLBI;

import org.eclipse.emf.common.util.EList;

public interface ReportDataSet extends ASCLModel.MainObject {
    EList getUses_DataCollection();
    EList getUses_OLAPCollection();
}

// Stand-in for the common-model package ASCLBI (not served): ReportDataSet, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

import org.eclipse.emf.common.util.EList;

public class ReportDataSetImpl extends ASCLModel.impl.MainObjectImpl implements ReportDataSet {
    public EList getUses_DataCollection() {
        return list("Uses_DataCollection");
    }

    public EList getUses_OLAPCollection() {
        return list("Uses_OLAPCollection");
    }
}

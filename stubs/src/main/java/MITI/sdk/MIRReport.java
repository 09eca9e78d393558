// Stand-in for the bridge host: MIR model class MIRReport (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRReport extends MIRModelElement {
    public MIRIterator getReportItemIterator() {
        return many("ReportItem");
    }
}

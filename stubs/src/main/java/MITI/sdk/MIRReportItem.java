// Stand-in for the bridge host: MIR model class MIRReportItem (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRReportItem extends MIRModelObject {
    public MIRIterator getChildReportItemIterator() {
        return many("ChildReportItem");
    }
}

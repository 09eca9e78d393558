// Stand-in for the bridge host: MIR model class MIRJoin (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRJoin extends MIRModelElement {
    public MIRIterator getJoinRoleIterator() {
        return many("JoinRole");
    }
}

// Stand-in for the bridge host: MIR model class MIRPackage (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRPackage extends MIRModelElement {
    public MIRIterator getChildPackageIterator() {
        return many("ChildPackage");
    }
}

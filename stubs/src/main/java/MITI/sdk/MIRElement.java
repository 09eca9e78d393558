// Stand-in for the bridge host: MIR model class MIRElement (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRElement extends MIRObject {
    public MIRIterator getNoteIterator() {
        return many("Note");
    }
}

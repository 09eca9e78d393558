// Stand-in for the bridge host: MIR model class MIRGeneralization (state kept by MIRObject): one
// supertype and its subtypes.
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRGeneralization extends MIRModelElement {
    public boolean addSupertype(MIRClassifier classifier) {
        return link("Supertype", classifier);
    }

    public boolean addSubtype(MIRClassifier classifier) {
        return link("Subtype", classifier);
    }

    public MIRClassifier getSupertype() {
        return (MIRClassifier) one("Supertype");
    }

    public MIRIterator getSubtypeIterator() {
        return many("Subtype");
    }
}

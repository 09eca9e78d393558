// Stand-in for the bridge host: MIR model class MIRAttribute (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRAttribute extends MIRStructuralFeature {
    public boolean addType(MIRDerivedType derivedType) {
        return link("Type", derivedType);
    }

    public MIRIterator getKeyIterator() {
        return many("Key");
    }

    public boolean removeType() {
        return unlinkAll("Type");
    }
}

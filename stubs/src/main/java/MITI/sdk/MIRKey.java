// Stand-in for the bridge host: MIR model class MIRKey (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRKey extends MIRModelObject {
    public boolean addAttribute(MIRAttribute attribute) {
        return link("Attribute", attribute);
    }

    public int getAttributeCount() {
        return count("Attribute");
    }

    public MIRIterator getAttributeIterator() {
        return many("Attribute");
    }

    public MIRIndex getIndex() {
        return (MIRIndex) one("Index");
    }

    public boolean removeIndex() {
        return unlinkAll("Index");
    }
}

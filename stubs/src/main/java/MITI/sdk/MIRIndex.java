// Stand-in for the bridge host: MIR model class MIRIndex (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;
import MITI.util.MIRArrayList;

public class MIRIndex extends MIRModelObject {
    public boolean addAssociatedClass(MIRClass mirClass) {
        return link("AssociatedClass", mirClass);
    }

    public boolean addIndexMember(MIRIndexMember indexMember) {
        return link("IndexMember", indexMember);
    }

    public boolean addKey(MIRCandidateKey candidateKey) {
        return link("Key", candidateKey);
    }

    public MIRArrayList getIndexMemberByPosition() {
        return byPosition("IndexMember");
    }

    public int getIndexMemberCount() {
        return count("IndexMember");
    }

    public MIRIterator getIndexMemberIterator() {
        return many("IndexMember");
    }

    public MIRKey getKey() {
        return (MIRKey) one("Key");
    }

    public boolean getUnique() {
        return bool("Unique");
    }

    public void setClustered(boolean value) {
        set("Clustered", value);
    }

    public void setDesignLevel(byte value) {
        set("DesignLevel", value);
    }

    public void setUnique(boolean value) {
        set("Unique", value);
    }
}

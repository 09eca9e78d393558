// Stand-in for the bridge host: MIR model class MIRForeignKey (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRForeignKey extends MIRKey {
    public boolean addAssociatedClass(MIRClass mirClass) {
        return link("AssociatedClass", mirClass);
    }

    public boolean addAssociationRoleNameMap(MIRAssociationRoleNameMap associationRoleNameMap) {
        return link("AssociationRoleNameMap", associationRoleNameMap);
    }

    public boolean addCandidateKey(MIRCandidateKey candidateKey) {
        return link("CandidateKey", candidateKey);
    }

    public boolean addIndex(MIRIndex index) {
        return link("Index", index);
    }

    public MIRClass getAssociatedClass() {
        return (MIRClass) one("AssociatedClass");
    }

    public MIRAssociationRole getAssociationRole() {
        return (MIRAssociationRole) one("AssociationRole");
    }

    public MIRIterator getAssociationRoleNameMapIterator() {
        return many("AssociationRoleNameMap");
    }

    public MIRCandidateKey getCandidateKey() {
        return (MIRCandidateKey) one("CandidateKey");
    }

    public void setDesignLevel(byte value) {
        set("DesignLevel", value);
    }
}

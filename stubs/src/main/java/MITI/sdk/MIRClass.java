// Stand-in for the bridge host: MIR model class MIRClass (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRClass extends MIRClassifier {
    public boolean addAssociatedBusinessRule(MIRBusinessRule businessRule) {
        return link("AssociatedBusinessRule", businessRule);
    }

    public boolean addAssociationRole(MIRAssociationRole associationRole) {
        return link("AssociationRole", associationRole);
    }

    public boolean addIndex(MIRIndex index) {
        return link("Index", index);
    }

    public boolean addKey(MIRCandidateKey candidateKey) {
        return link("Key", candidateKey);
    }

    public boolean addKey(MIRForeignKey foreignKey) {
        return link("Key", foreignKey);
    }

    public boolean addOperation(MIRTrigger trigger) {
        return link("Operation", trigger);
    }

    public boolean addPrimaryCandidateKey(MIRCandidateKey candidateKey) {
        return link("PrimaryCandidateKey", candidateKey);
    }

    public MIRIterator getAssociationRoleIterator() {
        return many("AssociationRole");
    }

    public MIRDesignPackage getDesignPackage() {
        return (MIRDesignPackage) one("DesignPackage");
    }

    public MIRIterator getIndexIterator() {
        return many("Index");
    }

    public MIRIterator getKeyIterator() {
        return many("Key");
    }

    public MIRCandidateKey getPrimaryCandidateKey() {
        return (MIRCandidateKey) one("PrimaryCandidateKey");
    }

    public void setCppClassType(byte value) {
        set("CppClassType", value);
    }

    public void setCppPersistent(boolean value) {
        set("CppPersistent", value);
    }
}

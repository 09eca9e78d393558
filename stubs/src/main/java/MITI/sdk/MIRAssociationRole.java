// Stand-in for the bridge host: MIR model class MIRAssociationRole (state kept by MIRObject).
package MITI.sdk;

public class MIRAssociationRole extends MIRModelObject {
    public boolean addForeignKey(MIRForeignKey foreignKey) {
        return link("ForeignKey", foreignKey);
    }

    public MIRClass getAssociatedClass() {
        return (MIRClass) one("AssociatedClass");
    }

    public MIRAssociation getAssociation() {
        return (MIRAssociation) one("Association");
    }

    public MIRForeignKey getForeignKey() {
        return (MIRForeignKey) one("ForeignKey");
    }

    public boolean getSource() {
        return bool("Source");
    }

    public void setExtraConstraint(String value) {
        set("ExtraConstraint", value);
    }

    public void setMultiplicity(String value) {
        set("Multiplicity", value);
    }

    public void setOnDelete(byte value) {
        set("OnDelete", value);
    }

    public void setOnUpdate(byte value) {
        set("OnUpdate", value);
    }

    public void setSource(boolean value) {
        set("Source", value);
    }
}

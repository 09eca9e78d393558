// Stand-in for the bridge host: MIR model class MIRCandidateKey (state kept by MIRObject).
package MITI.sdk;

/**
 * Keeps key state as named slots; getAttribute finds a linked attribute by its name.
 */
public class MIRCandidateKey extends MIRKey {
    public boolean addAssociatedClass(MIRClass mirClass) {
        return link("AssociatedClass", mirClass);
    }

    public boolean addIndex(MIRIndex index) {
        return link("Index", index);
    }

    public boolean addPrimaryOfClass(MIRClass mirClass) {
        return link("PrimaryOfClass", mirClass);
    }

    public MIRClass getAssociatedClass() {
        return (MIRClass) one("AssociatedClass");
    }

    public MIRAttribute getAttribute(String value) {
        return (MIRAttribute) named("Attribute", value);
    }

    public MIRClass getPrimaryOfClass() {
        return (MIRClass) one("PrimaryOfClass");
    }

    public boolean getUniqueKey() {
        return bool("UniqueKey");
    }

    public void setDesignLevel(byte value) {
        set("DesignLevel", value);
    }

    public void setUniqueKey(boolean value) {
        set("UniqueKey", value);
    }
}

// Stand-in for the bridge host: MIR model class MIRIndexMember (state kept by MIRObject).
package MITI.sdk;

public class MIRIndexMember extends MIRModelObject {
    public boolean addAttribute(MIRAttribute attribute) {
        return link("Attribute", attribute);
    }

    public boolean addIndex(MIRIndex index) {
        return link("Index", index);
    }

    public MIRAttribute getAttribute() {
        return (MIRAttribute) one("Attribute");
    }

    public short getPosition() {
        return s("Position");
    }

    public byte getSortOrder() {
        return b("SortOrder");
    }

    public void setDesignLevel(byte value) {
        set("DesignLevel", value);
    }

    public void setPosition(short value) {
        set("Position", value);
    }

    public void setSortOrder(byte value) {
        set("SortOrder", value);
    }
}

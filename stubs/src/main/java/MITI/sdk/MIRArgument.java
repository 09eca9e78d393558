// Stand-in for the bridge host: MIR model class MIRArgument (state kept by MIRObject).
package MITI.sdk;

public class MIRArgument extends MIRModelObject {
    public boolean addType(MIRConcreteType concreteType) {
        return link("Type", concreteType);
    }

    public byte getKind() {
        return b("Kind");
    }

    public short getPosition() {
        return s("Position");
    }

    public MIRType getType() {
        return (MIRType) one("Type");
    }

    public void setKind(byte value) {
        set("Kind", value);
    }

    public void setPosition(short value) {
        set("Position", value);
    }
}

// Stand-in for the bridge host: MIR model class MIRTypeValue (state kept by MIRObject).
package MITI.sdk;

public class MIRTypeValue extends MIRModelObject {
    public short getPosition() {
        return s("Position");
    }

    public String getStereotype() {
        return str("Stereotype");
    }

    public String getValue() {
        return str("Value");
    }

    public void setPosition(short value) {
        set("Position", value);
    }

    public void setStereotype(String value) {
        set("Stereotype", value);
    }

    public void setValue(String value) {
        set("Value", value);
    }
}

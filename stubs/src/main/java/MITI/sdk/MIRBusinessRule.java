// Stand-in for the bridge host: MIR model class MIRBusinessRule (state kept by MIRObject).
package MITI.sdk;

public class MIRBusinessRule extends MIRModelObject {
    public void setType(byte value) {
        set("Type", value);
    }

    public void setValue(String value) {
        set("Value", value);
    }
}

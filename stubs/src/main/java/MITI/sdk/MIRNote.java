// Stand-in for the bridge host: MIR model class MIRNote (state kept by MIRObject).
package MITI.sdk;

public class MIRNote extends MIRElement {
    public MIRNote() {
    }

    public MIRNote(MIRNote other) {
        copyProperties(other);
    }

    public String getValue() {
        return str("Value");
    }

    public void setValue(String value) {
        set("Value", value);
    }
}

// Stand-in for the bridge host: MIR model class MIRTrigger (state kept by MIRObject).
package MITI.sdk;

public class MIRTrigger extends MIRModelObject {
    public MIRDataPackage getDataPackage() {
        return (MIRDataPackage) one("DataPackage");
    }

    public void setFireOnDelete(boolean value) {
        set("FireOnDelete", value);
    }

    public void setFireOnInsert(boolean value) {
        set("FireOnInsert", value);
    }

    public void setFireOnUpdate(boolean value) {
        set("FireOnUpdate", value);
    }

    public void setSemantics(String value) {
        set("Semantics", value);
    }

    public void setTriggerType(byte value) {
        set("TriggerType", value);
    }
}

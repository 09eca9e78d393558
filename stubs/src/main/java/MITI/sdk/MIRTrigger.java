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

    public MIRClassifier getClassifier() {
        return (MIRClassifier) one("Classifier");
    }

    public boolean getFireOnDelete() {
        return bool("FireOnDelete");
    }

    public boolean getFireOnInsert() {
        return bool("FireOnInsert");
    }

    public boolean getFireOnUpdate() {
        return bool("FireOnUpdate");
    }

    public String getSemantics() {
        return str("Semantics");
    }

    public byte getTriggerType() {
        return b("TriggerType");
    }
}

// Stand-in for the bridge host: MIR model class MIRRecordFileSchema (state kept by MIRObject).
package MITI.sdk;

public class MIRRecordFileSchema extends MIRDataPackage {
    public void setDesignLevel(byte value) {
        set("DesignLevel", value);
    }
}

// Stand-in for the bridge host: MIR model class MIRType (state kept by MIRObject).
package MITI.sdk;

public class MIRType extends MIRModelObject {
    public String getDataType() {
        return str("DataType");
    }

    public int getLength() {
        return i("Length");
    }

    public MIRModel getModel() {
        return (MIRModel) one("Model");
    }
}

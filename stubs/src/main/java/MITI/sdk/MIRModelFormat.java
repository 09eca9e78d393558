// Stand-in for the bridge host: MIR model class MIRModelFormat (state kept by MIRObject).
package MITI.sdk;

public class MIRModelFormat extends MIRFormat {
    public boolean addModel(MIRModel model) {
        return link("Model", model);
    }

    public MIRModel getModel() {
        return (MIRModel) one("Model");
    }
}

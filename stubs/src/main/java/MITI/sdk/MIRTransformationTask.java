// Stand-in for the bridge host: MIR model class MIRTransformationTask (state kept by MIRObject).
package MITI.sdk;

public class MIRTransformationTask extends MIRModelElement {
    public boolean addTransformation(MIRTransformation transformation) {
        return link("Transformation", transformation);
    }
}

// Stand-in for the bridge host: MIR model class MIRTransformation (state kept by MIRObject).
package MITI.sdk;

public class MIRTransformation extends MIRModelElement {
    public boolean addClassifierMap(MIRClassifierMap classifierMap) {
        return link("ClassifierMap", classifierMap);
    }
}

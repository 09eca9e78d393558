// Stand-in for the bridge host: MIR model class MIRJoinRole (state kept by MIRObject).
package MITI.sdk;

public class MIRJoinRole extends MIRModelObject {
    public MIRClassifier getClassifier() {
        return (MIRClassifier) one("Classifier");
    }
}

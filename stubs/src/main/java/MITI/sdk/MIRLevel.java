// Stand-in for the bridge host: MIR model class MIRLevel (state kept by MIRObject).
package MITI.sdk;

public class MIRLevel extends MIRClassifier {
    public boolean addFeature(MIRLevelAttribute levelAttribute) {
        return link("Feature", levelAttribute);
    }

    public boolean addLevelKey(MIRLevelKey levelKey) {
        return link("LevelKey", levelKey);
    }
}

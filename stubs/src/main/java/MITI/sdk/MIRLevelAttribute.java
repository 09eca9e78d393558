// Stand-in for the bridge host: MIR model class MIRLevelAttribute (state kept by MIRObject).
package MITI.sdk;

public class MIRLevelAttribute extends MIRStructuralFeature {
    public boolean addDimensionAttribute(MIRDimensionAttribute dimensionAttribute) {
        return link("DimensionAttribute", dimensionAttribute);
    }

    public boolean addLevelKey(MIRLevelKey levelKey) {
        return link("LevelKey", levelKey);
    }

    public MIRDimensionAttribute getDimensionAttribute() {
        return (MIRDimensionAttribute) one("DimensionAttribute");
    }

    public MIRKey getLevelKey() {
        return (MIRKey) one("LevelKey");
    }
}

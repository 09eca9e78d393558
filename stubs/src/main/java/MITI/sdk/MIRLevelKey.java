// Stand-in for the bridge host: MIR model class MIRLevelKey (state kept by MIRObject).
package MITI.sdk;

public class MIRLevelKey extends MIRKey {
    public boolean addLevelAttribute(MIRLevelAttribute levelAttribute) {
        return link("LevelAttribute", levelAttribute);
    }

    public MIRLevel getLevel() {
        return (MIRLevel) one("Level");
    }
}

// Stand-in for the bridge host: MIR model class MIRDimension (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRDimension extends MIRClassifier {
    public boolean addDestinationOfClassifierMap(MIRClassifierMap classifierMap) {
        return link("DestinationOfClassifierMap", classifierMap);
    }

    public boolean addFeature(MIRDimensionAttribute dimensionAttribute) {
        return link("Feature", dimensionAttribute);
    }

    public boolean addFeature(MIRMeasure measure) {
        return link("Feature", measure);
    }

    public boolean addHierarchy(MIRHierarchy hierarchy) {
        return link("Hierarchy", hierarchy);
    }

    public boolean addLevel(MIRLevel level) {
        return link("Level", level);
    }

    public int getDestinationOfClassifierMapCount() {
        return count("DestinationOfClassifierMap");
    }

    public MIRIterator getHierarchyIterator() {
        return many("Hierarchy");
    }

    public MIRIterator getJoinIterator() {
        return many("Join");
    }

    public MIRIterator getLevelIterator() {
        return many("Level");
    }

    public boolean getUserDefined() {
        return bool("UserDefined");
    }

    public void setType(byte value) {
        set("Type", value);
    }

    public void setUserDefined(boolean value) {
        set("UserDefined", value);
    }
}

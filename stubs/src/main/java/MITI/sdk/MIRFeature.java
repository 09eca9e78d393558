// Stand-in for the bridge host: MIR model class MIRFeature (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRFeature extends MIRModelObject {
    public boolean addType(MIRType type) {
        return link("Type", type);
    }

    public MIRClassifier getClassifier() {
        return (MIRClassifier) one("Classifier");
    }

    public MIRIterator getDestinationOfFeatureMapIterator() {
        return many("DestinationOfFeatureMap");
    }

    public short getPosition() {
        return s("Position");
    }

    public MIRType getType() {
        return (MIRType) one("Type");
    }

    public void setPosition(short value) {
        set("Position", value);
    }
}

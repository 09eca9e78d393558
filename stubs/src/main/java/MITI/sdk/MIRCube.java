// Stand-in for the bridge host: MIR model class MIRCube (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * Measures join the inherited Feature link; associations, classifier maps and joins are separate
 * named slots.
 */
public class MIRCube extends MIRClassifier {
    public boolean addCubeDimensionAssociation(MIRCubeDimensionAssociation cubeDimensionAssociation) {
        return link("CubeDimensionAssociation", cubeDimensionAssociation);
    }

    public boolean addDestinationOfClassifierMap(MIRClassifierMap classifierMap) {
        return link("DestinationOfClassifierMap", classifierMap);
    }

    public boolean addFeature(MIRMeasure measure) {
        return link("Feature", measure);
    }

    public int getCubeDimensionAssociationCount() {
        return count("CubeDimensionAssociation");
    }

    public MIRIterator getCubeDimensionAssociationIterator() {
        return many("CubeDimensionAssociation");
    }

    public int getDestinationOfClassifierMapCount() {
        return count("DestinationOfClassifierMap");
    }

    public MIRIterator getJoinIterator() {
        return many("Join");
    }
}

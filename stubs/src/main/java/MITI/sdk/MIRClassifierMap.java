// Stand-in for the bridge host: MIR model class MIRClassifierMap (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

/**
 * Cube, dimension and classifier destinations share one DestinationClassifier link; sources
 * likewise share SourceClassifier.
 */
public class MIRClassifierMap extends MIRModelElement {
    public boolean addDestinationClassifier(MIRCube cube) {
        return link("DestinationClassifier", cube);
    }

    public boolean addDestinationClassifier(MIRDimension dimension) {
        return link("DestinationClassifier", dimension);
    }

    public boolean addDestinationClassifier(MIRClassifier classifier) {
        return link("DestinationClassifier", classifier);
    }

    public boolean addFeatureMap(MIRFeatureMap featureMap) {
        return link("FeatureMap", featureMap);
    }

    public boolean addSourceClassifier(MIRClassifier classifier) {
        return link("SourceClassifier", classifier);
    }

    public boolean addSourceClassifier(MIRDimension dimension) {
        return link("SourceClassifier", dimension);
    }

    public MIRIterator getSourceClassifierIterator() {
        return many("SourceClassifier");
    }
}

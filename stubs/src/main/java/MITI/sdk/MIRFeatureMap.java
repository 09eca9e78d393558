// Stand-in for the bridge host: MIR model class MIRFeatureMap (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRFeatureMap extends MIRModelElement {
    public boolean addClassifierMap(MIRClassifierMap classifierMap) {
        return link("ClassifierMap", classifierMap);
    }

    public boolean addDestinationFeature(MIRDimensionAttribute dimensionAttribute) {
        return link("DestinationFeature", dimensionAttribute);
    }

    public boolean addDestinationFeature(MIRMeasure measure) {
        return link("DestinationFeature", measure);
    }

    public boolean addDestinationFeature(MIRStructuralFeature structuralFeature) {
        return link("DestinationFeature", structuralFeature);
    }

    public boolean addSourceFeature(MIRMeasure measure) {
        return link("SourceFeature", measure);
    }

    public boolean addSourceFeature(MIRStructuralFeature structuralFeature) {
        return link("SourceFeature", structuralFeature);
    }

    public MIRIterator getSourceFeatureIterator() {
        return many("SourceFeature");
    }
}

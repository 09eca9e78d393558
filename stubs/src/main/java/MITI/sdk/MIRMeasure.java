// Stand-in for the bridge host: MIR model class MIRMeasure (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRMeasure extends MIRStructuralFeature {
    public boolean addDestinationOfFeatureMap(MIRFeatureMap featureMap) {
        return link("DestinationOfFeatureMap", featureMap);
    }

    public boolean addType(MIRDerivedType derivedType) {
        return link("Type", derivedType);
    }

    public MIRIterator getAggregationRuleIterator() {
        return many("AggregationRule");
    }

    public void setDefaultAggregation(byte value) {
        set("DefaultAggregation", value);
    }
}

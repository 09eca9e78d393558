// Stand-in for the bridge host: MIR model class MIRCubeDimensionAssociation (state kept by MIRObject).
package MITI.sdk;

public class MIRCubeDimensionAssociation extends MIRModelObject {
    public boolean addAggregationRule(MIRAggregationRule aggregationRule) {
        return link("AggregationRule", aggregationRule);
    }

    public boolean addCube(MIRCube cube) {
        return link("Cube", cube);
    }

    public boolean addDimension(MIRDimension dimension) {
        return link("Dimension", dimension);
    }

    public MIRDimension getDimension() {
        return (MIRDimension) one("Dimension");
    }

    public MIRHierarchy getHierarchy() {
        return (MIRHierarchy) one("Hierarchy");
    }
}

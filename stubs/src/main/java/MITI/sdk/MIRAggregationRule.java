// Stand-in for the bridge host: MIR model class MIRAggregationRule (state kept by MIRObject).
package MITI.sdk;

public class MIRAggregationRule extends MIRModelObject {
    public boolean addCubeDimensionAssociation(MIRCubeDimensionAssociation cubeDimensionAssociation) {
        return link("CubeDimensionAssociation", cubeDimensionAssociation);
    }

    public boolean addMeasure(MIRMeasure measure) {
        return link("Measure", measure);
    }

    public byte getRule() {
        return b("Rule");
    }

    public void setRule(byte value) {
        set("Rule", value);
    }
}

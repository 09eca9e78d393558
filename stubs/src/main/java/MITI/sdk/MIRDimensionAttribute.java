// Stand-in for the bridge host: MIR model class MIRDimensionAttribute (state kept by MIRObject).
package MITI.sdk;

public class MIRDimensionAttribute extends MIRStructuralFeature {
    public boolean addType(MIRDerivedType derivedType) {
        return link("Type", derivedType);
    }

    public String getOriginalName() {
        return str("OriginalName");
    }

    public void setOriginalName(String value) {
        set("OriginalName", value);
    }
}

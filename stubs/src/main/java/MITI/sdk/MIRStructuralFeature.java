// Stand-in for the bridge host: MIR model class MIRStructuralFeature (state kept by MIRObject).
package MITI.sdk;

public class MIRStructuralFeature extends MIRFeature {
    public boolean addSourceOfFeatureMap(MIRFeatureMap featureMap) {
        return link("SourceOfFeatureMap", featureMap);
    }

    public boolean addType(MIRConcreteType concreteType) {
        return link("Type", concreteType);
    }

    public String getInitialValue() {
        return str("InitialValue");
    }

    public boolean getOptional() {
        return bool("Optional");
    }

    public void setDesignLevel(byte value) {
        set("DesignLevel", value);
    }

    public void setInitialValue(String value) {
        set("InitialValue", value);
    }

    public void setOptional(boolean value) {
        set("Optional", value);
    }
}

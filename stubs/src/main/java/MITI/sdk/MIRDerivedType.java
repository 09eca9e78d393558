// Stand-in for the bridge host: MIR model class MIRDerivedType (state kept by MIRObject).
package MITI.sdk;

public class MIRDerivedType extends MIRConcreteType {
    public boolean addDerivedFromConcreteType(MIRBaseType baseType) {
        return link("DerivedFromConcreteType", baseType);
    }

    public boolean addDerivedFromConcreteType(MIRConcreteType concreteType) {
        return link("DerivedFromConcreteType", concreteType);
    }

    public boolean addTypeValue(MIRTypeValue typeValue) {
        return link("TypeValue", typeValue);
    }

    public MIRConcreteType getDerivedFromConcreteType() {
        return (MIRConcreteType) one("DerivedFromConcreteType");
    }

    public boolean removeDerivedFromConcreteType() {
        return unlinkAll("DerivedFromConcreteType");
    }

    public void setInitialValue(String value) {
        set("InitialValue", value);
    }

    public void setLowerBound(String value) {
        set("LowerBound", value);
    }

    public void setNativeDataType(String value) {
        set("NativeDataType", value);
    }

    public void setUpperBound(String value) {
        set("UpperBound", value);
    }

    public void setUserDataType(boolean value) {
        set("UserDataType", value);
    }

    public void setUserDefined(boolean value) {
        set("UserDefined", value);
    }
}

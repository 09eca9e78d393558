// Stand-in for the bridge host: MIR model class MIRConcreteType (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRConcreteType extends MIRType {
    public int getDerivedTypeCount() {
        return count("DerivedType");
    }

    public String getInitialValue() {
        return str("InitialValue");
    }

    public String getLowerBound() {
        return str("LowerBound");
    }

    public int getScale() {
        return i("Scale");
    }

    public int getTypeValueCount() {
        return count("TypeValue");
    }

    public MIRIterator getTypeValueIterator() {
        return many("TypeValue");
    }

    public String getUpperBound() {
        return str("UpperBound");
    }

    public boolean getUserDefined() {
        return bool("UserDefined");
    }

    public void setDataType(String value) {
        set("DataType", value);
    }

    public void setLength(int value) {
        set("Length", value);
    }

    public void setScale(int value) {
        set("Scale", value);
    }

    /** True when other is the same kind of type with the same data type, length, scale, bounds and initial value. */
    public boolean finalEquals(MIRConcreteType other) {
        return other != null && other.getElementType() == getElementType()
            && java.util.Objects.equals(getDataType(), other.getDataType()) && getLength() == other.getLength()
            && getScale() == other.getScale() && java.util.Objects.equals(getLowerBound(), other.getLowerBound())
            && java.util.Objects.equals(getUpperBound(), other.getUpperBound())
            && java.util.Objects.equals(getInitialValue(), other.getInitialValue());
    }
}

// Stand-in for the bridge host: MIR model class MIRPropertyType (state kept by MIRObject).
package MITI.sdk;

public class MIRPropertyType extends MIRModelObject {
    public void setObjectType(short value) {
        set("ObjectType", value);
    }

    public short getObjectType() {
        return s("ObjectType");
    }

    public void setUsage(byte value) {
        set("Usage", value);
    }

    public void setGroup(String value) {
        set("Group", value);
    }

    public String getGroup() {
        return str("Group");
    }

    public void setDefaultValue(String value) {
        set("DefaultValue", value);
    }

    public void setDataType(String value) {
        set("DataType", value);
    }

    public String getDataType() {
        return str("DataType");
    }
}

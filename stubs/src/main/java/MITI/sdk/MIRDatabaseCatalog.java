// Stand-in for the bridge host: MIR model class MIRDatabaseCatalog (state kept by MIRObject).
package MITI.sdk;

public class MIRDatabaseCatalog extends MIRDataPackage {
    public boolean addChildPackage(MIRDatabaseSchema databaseSchema) {
        return link("ChildPackage", databaseSchema);
    }

    public String getNativeVersion() {
        return str("NativeVersion");
    }

    public String getStereotype() {
        return str("Stereotype");
    }

    public String getSystemType() {
        return str("SystemType");
    }

    public void setDesignLevel(byte value) {
        set("DesignLevel", value);
    }

    public void setNativeVersion(String value) {
        set("NativeVersion", value);
    }

    public void setStereotype(String value) {
        set("Stereotype", value);
    }

    public void setSystemType(String value) {
        set("SystemType", value);
    }
}

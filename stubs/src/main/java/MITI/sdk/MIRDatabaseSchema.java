// Stand-in for the bridge host: MIR model class MIRDatabaseSchema (state kept by MIRObject).
package MITI.sdk;

public class MIRDatabaseSchema extends MIRDataPackage {
    public boolean addModelObject(MIRClass mirClass) {
        return link("ModelObject", mirClass);
    }

    public boolean addModelObject(MIRIndex index) {
        return link("ModelObject", index);
    }

    public boolean addModelObject(MIRSQLViewEntity sQLViewEntity) {
        return link("ModelObject", sQLViewEntity);
    }

    public boolean addModelObject(MIRSynonym synonym) {
        return link("ModelObject", synonym);
    }

    public boolean addModelObject(MIRTrigger trigger) {
        return link("ModelObject", trigger);
    }

    public void setDesignLevel(byte value) {
        set("DesignLevel", value);
    }
}

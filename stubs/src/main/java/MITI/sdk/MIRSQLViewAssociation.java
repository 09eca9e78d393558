// Stand-in for the bridge host: MIR model class MIRSQLViewAssociation (state kept by MIRObject).
package MITI.sdk;

public class MIRSQLViewAssociation extends MIRModelElement {
    public boolean addDesignPackage(MIRDesignPackage designPackage) {
        return link("DesignPackage", designPackage);
    }

    public boolean addDestinationSQLViewEntity(MIRSQLViewEntity sQLViewEntity) {
        return link("DestinationSQLViewEntity", sQLViewEntity);
    }

    public boolean addSourceClassifier(MIRClassifier classifier) {
        return link("SourceClassifier", classifier);
    }

    public MIRSQLViewEntity getDestinationSQLViewEntity() {
        return (MIRSQLViewEntity) one("DestinationSQLViewEntity");
    }

    public MIRClassifier getSourceClassifier() {
        return (MIRClassifier) one("SourceClassifier");
    }

    public void setSQLTableSequence(short value) {
        set("SQLTableSequence", value);
    }
}

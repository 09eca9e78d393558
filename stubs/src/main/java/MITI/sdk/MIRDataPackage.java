// Stand-in for the bridge host: MIR model class MIRDataPackage (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRDataPackage extends MIRPackage {
    public boolean addModelObject(MIRClassifier classifier) {
        return link("ModelObject", classifier);
    }

    public boolean addModelObject(MIRStoredProcedure storedProcedure) {
        return link("ModelObject", storedProcedure);
    }

    public MIRIterator getModelObjectIterator() {
        return many("ModelObject");
    }

    public MIRPackage getParentPackage() {
        return (MIRPackage) one("ParentPackage");
    }
}

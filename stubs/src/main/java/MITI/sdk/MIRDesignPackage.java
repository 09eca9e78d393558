// Stand-in for the bridge host: MIR model class MIRDesignPackage (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRDesignPackage extends MIRPackage {
    public boolean addChildPackage(MIRDesignPackage designPackage) {
        return link("ChildPackage", designPackage);
    }

    public boolean addDiagram(MIRClassDiagram classDiagram) {
        return link("Diagram", classDiagram);
    }

    public boolean addModelElement(MIRAssociation association) {
        return link("ModelElement", association);
    }

    public boolean addModelElement(MIRClass mirClass) {
        return link("ModelElement", mirClass);
    }

    public boolean addModelElement(MIRClassifier classifier) {
        return link("ModelElement", classifier);
    }

    public boolean addModelElement(MIRCube cube) {
        return link("ModelElement", cube);
    }

    public boolean addModelElement(MIRDimension dimension) {
        return link("ModelElement", dimension);
    }

    public boolean addModelElement(MIRSQLViewEntity sQLViewEntity) {
        return link("ModelElement", sQLViewEntity);
    }

    public boolean addStoredProcedure(MIRStoredProcedure storedProcedure) {
        return link("StoredProcedure", storedProcedure);
    }

    public boolean addTransformationTask(MIRTransformationTask transformationTask) {
        return link("TransformationTask", transformationTask);
    }

    public MIRIterator getModelElementIterator() {
        return many("ModelElement");
    }

    public MIRStoredProcedure getStoredProcedure(String value) {
        return (MIRStoredProcedure) named("StoredProcedure", value);
    }

    public void setDesignLevel(byte value) {
        set("DesignLevel", value);
    }

    public void setUserDefined(boolean value) {
        set("UserDefined", value);
    }
}

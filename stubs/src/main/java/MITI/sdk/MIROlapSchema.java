// Stand-in for the bridge host: MIR model class MIROlapSchema (state kept by MIRObject).
package MITI.sdk;

public class MIROlapSchema extends MIRDataPackage {
    public boolean addModelObject(MIRCube cube) {
        return link("ModelObject", cube);
    }

    public boolean addModelObject(MIRDimension dimension) {
        return link("ModelObject", dimension);
    }
}

// Stand-in for the bridge host: MIR model class MIRLevelAssociation (state kept by MIRObject).
package MITI.sdk;

public class MIRLevelAssociation extends MIRModelObject {
    public MIRLevel getChildLevel() {
        return (MIRLevel) one("ChildLevel");
    }

    public MIRLevel getParentLevel() {
        return (MIRLevel) one("ParentLevel");
    }
}

// Stand-in for the bridge host: MIR model class MIRAssociationRoleNameMap (state kept by MIRObject).
package MITI.sdk;

public class MIRAssociationRoleNameMap extends MIRModelObject {
    public boolean addDestinationAttribute(MIRAttribute attribute) {
        return link("DestinationAttribute", attribute);
    }

    public boolean addSourceAttribute(MIRAttribute attribute) {
        return link("SourceAttribute", attribute);
    }

    public MIRAttribute getDestinationAttribute() {
        return (MIRAttribute) one("DestinationAttribute");
    }

    public MIRAttribute getSourceAttribute() {
        return (MIRAttribute) one("SourceAttribute");
    }
}

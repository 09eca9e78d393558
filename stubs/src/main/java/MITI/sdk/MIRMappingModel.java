// Stand-in for the bridge host: MIR model class MIRMappingModel (state kept by MIRObject).
package MITI.sdk;

public class MIRMappingModel extends MIRObject {
    public MIRMappingFormat getMappingFormat() {
        return (MIRMappingFormat) one("MappingFormat");
    }
}

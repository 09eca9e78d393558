// Stand-in for the bridge host: MIR model class MIRMappingFormat (state kept by MIRObject).
package MITI.sdk;

public class MIRMappingFormat extends MIRFormat {
    public boolean addDestinationModelFormat(MIRModelFormat modelFormat) {
        return link("DestinationModelFormat", modelFormat);
    }

    public boolean addMappingModel(MIRMappingModel mappingModel) {
        return link("MappingModel", mappingModel);
    }

    public boolean addSourceModelFormat(MIRModelFormat modelFormat) {
        return link("SourceModelFormat", modelFormat);
    }

    public MIRMappingModel getMappingModel() {
        return (MIRMappingModel) one("MappingModel");
    }
}

// Stand-in for the bridge host: MIR model class MIRMappingModel (state kept by MIRObject).
package MITI.sdk;

public class MIRMappingModel extends MIRObject {
    public boolean addClassifierMap(MIRClassifierMap classifierMap) {
        return link("ClassifierMap", classifierMap);
    }

    public MITI.util.MIRIterator getClassifierMapIterator() {
        return many("ClassifierMap");
    }

    public MIRMappingFormat getMappingFormat() {
        return (MIRMappingFormat) one("MappingFormat");
    }
}

// Stand-in for the bridge host: MIR model class MIRFormat (state kept by MIRObject).
package MITI.sdk;

public class MIRFormat extends MIRRepositoryObject {
    public MIRVersion getVersion() {
        return (MIRVersion) one("Version");
    }
}

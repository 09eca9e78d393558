// Stand-in for the bridge host: MIR model class MIRSynonym (state kept by MIRObject).
package MITI.sdk;

public class MIRSynonym extends MIRModelObject {
}

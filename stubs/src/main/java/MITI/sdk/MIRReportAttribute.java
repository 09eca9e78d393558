// Stand-in for the bridge host: MIR model class MIRReportAttribute (state kept by MIRObject).
package MITI.sdk;

public class MIRReportAttribute extends MIRStructuralFeature {
}

// Stand-in for the bridge host: MIR model class MIRReportDataSet (state kept by MIRObject).
package MITI.sdk;

public class MIRReportDataSet extends MIRClassifier {
}

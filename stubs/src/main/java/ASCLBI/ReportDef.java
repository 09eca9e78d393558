// Stand-in for the common-model package ASCLBI (not served): model interface ReportDef.
package ASCLBI;

public interface ReportDef extends ASCLModel.MainObject {
}

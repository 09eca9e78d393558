// Stand-in for the common-model package ASCLBI (not served): model interface ReportObject.
package ASCLBI;

public interface ReportObject extends ASCLModel.MainObject {
}

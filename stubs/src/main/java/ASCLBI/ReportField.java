// Stand-in for the common-model package ASCLBI (not served): model interface ReportField.
package ASCLBI;

public interface ReportField extends ReportObject {
    void setBoundBy_ReportDataItem(ReportDataItem value);
}

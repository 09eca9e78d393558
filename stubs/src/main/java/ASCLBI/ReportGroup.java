// Stand-in for the common-model package ASCLBI (not served): model interface ReportGroup.
package ASCLBI;

public interface ReportGroup extends ReportObject {
    void setOf_ReportDef(ReportDef value);
    void setOf_ReportGroup(ReportGroup value);
}

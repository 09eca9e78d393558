// Stand-in for the common-model package ASCLBI (not served): model interface OLAPAggregation.
package ASCLBI;

public interface OLAPAggregation extends ASCLModel.MainObject {
    void setAggregationRule(String value);
    void setOf_OLAPMember(OLAPMember value);
}

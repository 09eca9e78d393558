// Stand-in for the common-model package ASCLBI (not served): model interface OLAPMember.
package ASCLBI;

public interface OLAPMember extends ASCLModel.MainObject {
    void setDataType(String value);
    void setOf_OLAPCollection(OLAPCollection value);
    void setSequence(Integer value);
}

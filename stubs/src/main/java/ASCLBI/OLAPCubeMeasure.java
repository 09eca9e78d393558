// Stand-in for the common-model package ASCLBI (not served): model interface OLAPCubeMeasure.
package ASCLBI;

public interface OLAPCubeMeasure extends ASCLModel.MainObject {
    void setIsa_OLAPMember(OLAPMember value);
    void setOf_OLAPCube(OLAPCube value);
    void setSequence(Integer value);
}

// Stand-in for the common-model package ASCLBI (not served): model interface OLAPLevelElement.
package ASCLBI;

public interface OLAPLevelElement extends ASCLModel.MainObject {
    void setIsKey_OLAPLevel(OLAPLevel value);
    void setIsa_OLAPMember(OLAPMember value);
    void setOf_OLAPLevel(OLAPLevel value);
    void setSequence(Integer value);
}

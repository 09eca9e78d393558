// Stand-in for the common-model package ASCLBI (not served): model interface OLAPHierarchyMember.
package ASCLBI;

public interface OLAPHierarchyMember extends ASCLModel.MainObject {
    void setIsTopOf_OLAPHierarchy(OLAPHierachy value);
    void setIsa_OLAPLevel(OLAPLevel value);
    void setOf_OLAPHierarchy(OLAPHierachy value);
}

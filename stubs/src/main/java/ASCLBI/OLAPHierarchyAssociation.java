// Stand-in for the common-model package ASCLBI (not served): model interface OLAPHierarchyAssociation.
package ASCLBI;

public interface OLAPHierarchyAssociation extends ASCLModel.MainObject {
    void setHasChild_OLAPLevel(OLAPLevel value);
    void setHasParent_OLAPLevel(OLAPLevel value);
    void setOf_HierarchyMember(OLAPHierarchyMember value);
}

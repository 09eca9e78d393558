// Stand-in for the common-model package ASCLBI (not served): model interface OLAPHierachy.
package ASCLBI;

public interface OLAPHierachy extends ASCLModel.MainObject {
    void setIsDefaultFor_OLAPCollection(OLAPCollection value);
    void setOf_OLAPCollection(OLAPCollection value);
}

// Stand-in for the common-model package ASCLBI (not served): model interface OLAPCubeDimension.
package ASCLBI;

public interface OLAPCubeDimension extends ASCLModel.MainObject {
    void setIsa_OLAPCollection(OLAPCollection value);
    void setOf_OLAPCube(OLAPCube value);
    void setUses_OLAPHierachy(OLAPHierachy value);
}

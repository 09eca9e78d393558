// Stand-in for the common-model package ASCLBI (not served): model interface OLAPLevel.
package ASCLBI;

public interface OLAPLevel extends ASCLModel.MainObject {
    void setOf_OLAPCollection(OLAPCollection value);
}

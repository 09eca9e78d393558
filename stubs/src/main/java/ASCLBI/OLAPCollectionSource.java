// Stand-in for the common-model package ASCLBI (not served): model interface OLAPCollectionSource.
package ASCLBI;

public interface OLAPCollectionSource extends ASCLModel.MainObject {
    void setIsa_DataCollection(ASCLModel.DataCollection value);
    void setOf_OLAPCollection(OLAPCollection value);
}

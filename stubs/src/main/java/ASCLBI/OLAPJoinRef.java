// Stand-in for the common-model package ASCLBI (not served): model interface OLAPJoinRef.
package ASCLBI;

public interface OLAPJoinRef extends ASCLModel.MainObject {
    void setJoins_Alias(ASCLModel.Alias value);
    void setJoins_DataCollection(ASCLModel.DataCollection value);
    void setJoins_OLAPCollection(OLAPCollection value);
    void setJoins_OLAPJoin(OLAPJoin value);
    void setOf_OLAPJoin(OLAPJoin value);
}

// Stand-in for the common-model package ASCLBI (not served): model interface OLAPMemberSource.
package ASCLBI;

public interface OLAPMemberSource extends ASCLModel.MainObject {
    void setIsa_DataField(ASCLModel.DataField value);
    void setIsa_OLAPMember(OLAPMember value);
    void setOf_OLAPMember(OLAPMember value);
}

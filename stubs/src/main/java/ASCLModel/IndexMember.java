// Stand-in for the common-model package ASCLModel (not served): model interface IndexMember.
package ASCLModel;

public interface IndexMember extends MainObject {
    Integer getSequence();
    DataField getUses_DataField();
    void setOf_Index(Index value);
    void setSequence(Integer value);
    void setUses_DataField(DataField value);
}

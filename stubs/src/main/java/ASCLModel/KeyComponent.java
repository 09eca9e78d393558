// Stand-in for the common-model package ASCLModel (not served): model interface KeyComponent.
package ASCLModel;

public interface KeyComponent extends MainObject {
    DataField getReferences_DataField();
    DataField getUses_DataField();
    void setOf_Key(Key value);
    void setReferences_DataField(DataField value);
    void setSequence(Integer value);
    void setUses_DataField(DataField value);
}

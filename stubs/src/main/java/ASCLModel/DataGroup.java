// Stand-in for the common-model package ASCLModel (not served): model interface DataGroup.
package ASCLModel;

public interface DataGroup extends MainObject {
    void setOf_DataSchema(DataSchema value);
}

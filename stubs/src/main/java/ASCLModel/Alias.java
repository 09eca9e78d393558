// Stand-in for the common-model package ASCLModel (not served): model interface Alias.
package ASCLModel;

public interface Alias extends MainObject {
    void setOf_MainObject(MainObject value);
}

// Stand-in for the common-model package ASCLModel (not served): model interface DataValues.
package ASCLModel;

public interface DataValues extends MainObject {
}

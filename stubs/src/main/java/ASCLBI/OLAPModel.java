// Stand-in for the common-model package ASCLBI (not served): model interface OLAPModel.
package ASCLBI;

public interface OLAPModel extends ASCLModel.MainObject {
}

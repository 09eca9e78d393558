// Stand-in for the common-model package ASCLBI (not served): model interface OLAPJoin.
package ASCLBI;

public interface OLAPJoin extends ASCLModel.MainObject {
}

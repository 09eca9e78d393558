// Stand-in for the common-model package ASCLBI (not served): model interface OLAPFilter.
package ASCLBI;

public interface OLAPFilter extends ASCLModel.MainObject {
}

// Stand-in for the common-model package ASCLModel (not served): model interface DataItemDef.
package ASCLModel;

public interface DataItemDef extends DataItemBase {
}

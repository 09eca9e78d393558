// Stand-in for the common-model package ASCLBI (not served): model interface OLAPCollection.
package ASCLBI;

import org.eclipse.emf.common.util.EList;

public interface OLAPCollection extends ASCLModel.MainObject {
    EList getUses_OLAPJoin();
    void setOf_OLAPModel(OLAPModel value);
}

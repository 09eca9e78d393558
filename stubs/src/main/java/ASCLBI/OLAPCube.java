// Stand-in for the common-model package ASCLBI (not served): model interface OLAPCube.
package ASCLBI;

import org.eclipse.emf.common.util.EList;

public interface OLAPCube extends ASCLModel.MainObject {
    EList getUses_OLAPJoin();
    void setOf_OLAPModel(OLAPModel value);
}

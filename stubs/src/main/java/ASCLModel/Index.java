// Stand-in for the common-model package ASCLModel (not served): model interface Index.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

public interface Index extends MainObject {
    EList getHas_IndexMember();
    Boolean getIsUnique();
    void setOf_DataCollection(DataCollection value);
}

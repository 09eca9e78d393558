// Stand-in for the common-model package ASCLModel (not served): model interface Key.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

public interface Key extends MainObject {
    EList getHas_KeyComponent();
    DataCollection getOf_DataCollection();
    void setOf_DataCollection(DataCollection value);
    void setIsIndexed(Boolean value);
}

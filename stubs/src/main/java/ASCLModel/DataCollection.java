// Stand-in for the common-model package ASCLModel (not served): model interface DataCollection.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

public interface DataCollection extends DataGroup {
    EList getContains_DataField();
    EList getHas_Index();
    EList getHas_Key();
    Boolean getIsView();
    String getSubtype();
    String getViewExpression();
    void setIsView(Boolean value);
    void setOf_DataFile(DataFile value);
    void setViewExpression(String value);
}

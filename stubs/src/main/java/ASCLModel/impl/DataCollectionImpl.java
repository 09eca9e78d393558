// Stand-in for the common-model package ASCLModel (not served): DataCollection, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

import org.eclipse.emf.common.util.EList;

public class DataCollectionImpl extends DataGroupImpl implements DataCollection {
    public EList getContains_DataField() {
        return list("Contains_DataField");
    }

    public EList getHas_Index() {
        return list("Has_Index");
    }

    public EList getHas_Key() {
        return list("Has_Key");
    }

    public Boolean getIsView() {
        return (Boolean) get("IsView");
    }

    public String getSubtype() {
        return (String) get("Subtype");
    }

    public String getViewExpression() {
        return (String) get("ViewExpression");
    }

    public void setIsView(Boolean value) {
        set("IsView", value);
    }

    public void setOf_DataFile(DataFile value) {
        set("Of_DataFile", value);
    }

    public void setViewExpression(String value) {
        set("ViewExpression", value);
    }
}

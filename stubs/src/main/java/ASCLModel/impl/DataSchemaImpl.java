// Stand-in for the common-model package ASCLModel (not served): DataSchema, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

import org.eclipse.emf.common.util.EList;

public class DataSchemaImpl extends MainObjectImpl implements DataSchema {
    public EList getContains_DataGroup() {
        return list("Contains_DataGroup");
    }

    public EList getHasSub_DataSchema() {
        return list("HasSub_DataSchema");
    }

    public void setOf_Database(Database value) {
        set("Of_Database", value);
    }
}

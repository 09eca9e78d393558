// Stand-in for the common-model package ASCLModel (not served): DataGroup, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class DataGroupImpl extends MainObjectImpl implements DataGroup {
    public void setOf_DataSchema(DataSchema value) {
        set("Of_DataSchema", value);
    }
}

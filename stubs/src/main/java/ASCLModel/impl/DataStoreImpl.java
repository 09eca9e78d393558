// Stand-in for the common-model package ASCLModel (not served): DataStore, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class DataStoreImpl extends MainObjectImpl implements DataStore {
    public String getStoreType() {
        return (String) get("StoreType");
    }

    public void setStoreType(String value) {
        set("StoreType", value);
    }

    public void setHostedBy_HostSystem(HostSystem value) {
        set("HostedBy_HostSystem", value);
    }
}

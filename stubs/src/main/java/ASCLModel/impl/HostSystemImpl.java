// Stand-in for the common-model package ASCLModel (not served): HostSystem, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

import org.eclipse.emf.common.util.EList;

public class HostSystemImpl extends MainObjectImpl implements HostSystem {
    public EList getHosts_DataStore() {
        return list("Hosts_DataStore");
    }

    public void setLocation(String value) {
        set("Location", value);
    }

    public void setNetworkNode(String value) {
        set("NetworkNode", value);
    }
}

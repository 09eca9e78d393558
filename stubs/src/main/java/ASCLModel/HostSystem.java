// Stand-in for the common-model package ASCLModel (not served): model interface HostSystem.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

public interface HostSystem extends MainObject {
    EList getHosts_DataStore();
    void setLocation(String value);
    void setNetworkNode(String value);
}

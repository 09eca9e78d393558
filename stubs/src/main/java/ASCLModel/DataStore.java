// Stand-in for the common-model package ASCLModel (not served): model interface DataStore.
package ASCLModel;

public interface DataStore extends MainObject {
    String getStoreType();
    void setStoreType(String value);
    void setHostedBy_HostSystem(HostSystem value);
}

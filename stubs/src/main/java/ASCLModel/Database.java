// Stand-in for the common-model package ASCLModel (not served): model interface Database.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

public interface Database extends DataStore {
    String getDBMS();
    EList getHas_DataSchema();
    String getVersion();
    void setDBMS(String value);
    void setVersion(String value);
}

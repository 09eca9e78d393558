// Stand-in for the common-model package ASCLModel (not served): Database, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

import org.eclipse.emf.common.util.EList;

public class DatabaseImpl extends DataStoreImpl implements Database {
    public String getDBMS() {
        return (String) get("DBMS");
    }

    public EList getHas_DataSchema() {
        return list("Has_DataSchema");
    }

    public String getVersion() {
        return (String) get("Version");
    }

    public void setDBMS(String value) {
        set("DBMS", value);
    }

    public void setVersion(String value) {
        set("Version", value);
    }
}

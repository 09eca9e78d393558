// Stand-in for the common-model package ASCLModel (not served): model interface DataSchema.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

public interface DataSchema extends MainObject {
    EList getContains_DataGroup();
    EList getHasSub_DataSchema();
    void setOf_Database(Database value);
}

// Stand-in for the common-model package ASCLModel (not served): model interface DataFile.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

public interface DataFile extends DataStore {
    EList getContains_DataCollection();
}

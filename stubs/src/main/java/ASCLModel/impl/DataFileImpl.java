// Stand-in for the common-model package ASCLModel (not served): DataFile, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

import org.eclipse.emf.common.util.EList;

public class DataFileImpl extends DataStoreImpl implements DataFile {
    public EList getContains_DataCollection() {
        return list("Contains_DataCollection");
    }
}

// Stand-in for the common-model package ASCLModel (not served): ValueList, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

import org.eclipse.emf.common.util.EList;

public class ValueListImpl extends DataValuesImpl implements ValueList {
    public EList getContains_DataValues() {
        return list("Contains_DataValues");
    }
}

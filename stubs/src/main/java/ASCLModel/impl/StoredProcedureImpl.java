// Stand-in for the common-model package ASCLModel (not served): StoredProcedure, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

import org.eclipse.emf.common.util.EList;

public class StoredProcedureImpl extends DataGroupImpl implements StoredProcedure {
    public EList getHas_ParameterDef() {
        return list("Has_ParameterDef");
    }
}

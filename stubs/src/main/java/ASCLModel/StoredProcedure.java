// Stand-in for the common-model package ASCLModel (not served): model interface StoredProcedure.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

public interface StoredProcedure extends DataGroup {
    EList getHas_ParameterDef();
}

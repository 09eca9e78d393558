// Stand-in for the common-model package ASCLModel (not served): model interface ValueList.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

public interface ValueList extends DataValues {
    EList getContains_DataValues();
}

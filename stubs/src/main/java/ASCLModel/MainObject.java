// Stand-in for the common-model package ASCLModel (not served): model interface MainObject.
package ASCLModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MainObject extends EObject {
    EList getHas_Alias();
    String getLongDescription();
    String getName();
    String getShortDescription();
    void setLongDescription(String value);
    void setName(String value);
    void setShortDescription(String value);
    void setSubtype(String value);
}

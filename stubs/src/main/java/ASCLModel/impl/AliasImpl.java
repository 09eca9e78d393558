// Stand-in for the common-model package ASCLModel (not served): Alias, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class AliasImpl extends MainObjectImpl implements Alias {
    public void setOf_MainObject(MainObject value) {
        set("Of_MainObject", value);
    }
}

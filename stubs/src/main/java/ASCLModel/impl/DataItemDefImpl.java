// Stand-in for the common-model package ASCLModel (not served): DataItemDef, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class DataItemDefImpl extends DataItemBaseImpl implements DataItemDef {
}

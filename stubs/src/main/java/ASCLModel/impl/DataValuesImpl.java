// Stand-in for the common-model package ASCLModel (not served): DataValues, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class DataValuesImpl extends MainObjectImpl implements DataValues {
}

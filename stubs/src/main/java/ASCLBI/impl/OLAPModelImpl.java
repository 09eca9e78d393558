// Stand-in for the common-model package ASCLBI (not served): OLAPModel, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPModelImpl extends ASCLModel.impl.MainObjectImpl implements OLAPModel {
}

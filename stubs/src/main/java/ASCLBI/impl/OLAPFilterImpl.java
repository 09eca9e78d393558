// Stand-in for the common-model package ASCLBI (not served): OLAPFilter, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPFilterImpl extends ASCLModel.impl.MainObjectImpl implements OLAPFilter {
}

// Stand-in for the common-model package ASCLBI (not served): OLAPJoin, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class OLAPJoinImpl extends ASCLModel.impl.MainObjectImpl implements OLAPJoin {
}

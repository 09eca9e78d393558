// Stand-in for the common-model package ASCLBI (not served): ReportDef, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class ReportDefImpl extends ASCLModel.impl.MainObjectImpl implements ReportDef {
}

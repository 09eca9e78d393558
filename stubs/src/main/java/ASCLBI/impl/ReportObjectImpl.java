// Stand-in for the common-model package ASCLBI (not served): ReportObject, its values kept by EMF (eGet/eSet).
package ASCLBI.impl;

import ASCLBI.*;

public class ReportObjectImpl extends ASCLModel.impl.MainObjectImpl implements ReportObject {
}

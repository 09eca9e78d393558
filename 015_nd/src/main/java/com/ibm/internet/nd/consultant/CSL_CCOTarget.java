package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.rmi.RMI_ResponseVector;

import java.net.UnknownHostException;

/** A service of a CCO switch's owner/content: a target with the OID index of the service in the switch tables. */
public class CSL_CCOTarget extends CSL_Target {
  private final String _sOidIndex;

  public CSL_CCOTarget(CSL_CCOTargetSet oTargetSet, CSL_CCONewTargetData oData) throws UnknownHostException {
    super(oTargetSet, oData);
    _sOidIndex = oData._sOidIndex;
  }

  /** @return the index of the service in the switch's tables: name length and characters, e.g. "4.115.118.99.49". */
  public String getOidIndex() {
    return _sOidIndex;
  }

  /** Hands this target's own settings on to the target read again from the switch, which replaces it. */
  public RMI_ResponseVector refresh(CSL_Target oFromLB) {
    oFromLB.copyMetricValsFrom(this);
    oFromLB.getWeights().setNewWeight(getWeights().getNewWeight());
    oFromLB.setTotalConnections(getTotalConnections());
    if (isFixedWeight()) {
      oFromLB.getFixedWeightObj().setNewWeight(getFixedWeight());
      oFromLB.setIsFixedWeight(true);
    }
    oFromLB.setQuiesced(isQuiesced());
    return new RMI_ResponseVector();
  }
}

package com.ibm.internet.nd.consultant;

/** One weight to push to the switch: the target, its target set, the weight it had and the new one. */
public class CSL_WeightPushObj {
  private final CSL_TargetSet _oTargetSet;
  private final CSL_Target _oTarget;
  private final int _iOldWeight;
  private int _iNewWeight;

  public CSL_WeightPushObj(CSL_TargetSet oTargetSet, CSL_Target oTarget, int iOldWeight, int iNewWeight) {
    _oTargetSet = oTargetSet;
    _oTarget = oTarget;
    _iOldWeight = iOldWeight;
    _iNewWeight = iNewWeight;
  }

  public CSL_TargetSet getTargetSet() {
    return _oTargetSet;
  }

  public String getTargetSetId() {
    return _oTargetSet.getTargetSetId();
  }

  public CSL_Target getTarget() {
    return _oTarget;
  }

  public String getTargetId() {
    return _oTarget.getTargetId();
  }

  public int getOldWeight() {
    return _iOldWeight;
  }

  public int getNewWeight() {
    return _iNewWeight;
  }

  public void setNewWeight(int iWeight) {
    _iNewWeight = iWeight;
  }

  /** @return the key of this object in its push buffer: "targetset,target". */
  public String getKey() {
    return getTargetSetId() + "," + getTargetId();
  }

  public String toString() {
    return "CSL_WeightPushObj " + getKey() + " oldWeight=" + _iOldWeight + " newWeight=" + _iNewWeight;
  }
}

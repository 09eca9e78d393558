package com.ibm.internet.nd.consultant;

/** A weight and the one before it: setting a new weight keeps the current one as the old weight. */
public class CSL_WeightObj {
  private int _iOldWeight;
  private int _iNewWeight;

  public CSL_WeightObj() {
    this(0);
  }

  public CSL_WeightObj(int iWeight) {
    _iOldWeight = iWeight;
    _iNewWeight = iWeight;
  }

  public int getNewWeight() {
    return _iNewWeight;
  }

  public int getOldWeight() {
    return _iOldWeight;
  }

  public void setNewWeight(int iWeight) {
    _iOldWeight = _iNewWeight;
    _iNewWeight = iWeight;
  }

  public String toString() {
    return "old=" + _iOldWeight + " new=" + _iNewWeight;
  }
}

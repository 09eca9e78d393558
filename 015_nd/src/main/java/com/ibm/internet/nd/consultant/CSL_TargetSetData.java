package com.ibm.internet.nd.consultant;

/** The data a target set is created with: its id. */
public class CSL_TargetSetData {
  public String targetSetID;

  public CSL_TargetSetData() {
  }

  public CSL_TargetSetData(String sTargetSetId) {
    targetSetID = sTargetSetId;
  }

  /** @return the id the load balancer knows the target set by. */
  public String getLBTargetSetId() {
    return targetSetID;
  }
}

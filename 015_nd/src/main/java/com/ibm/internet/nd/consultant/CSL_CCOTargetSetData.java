package com.ibm.internet.nd.consultant;

/** The data of a CCO target set: id, owner and content rule whose services are the targets. */
public class CSL_CCOTargetSetData extends CSL_TargetSetData {
  public String sOwner;
  public String sContent;

  public CSL_CCOTargetSetData(String sTargetSetId, String sOwner, String sContent) {
    super(sTargetSetId);
    this.sOwner = sOwner;
    this.sContent = sContent;
  }

  /** @return owner and content, which name the target set on the switch. */
  public String getLBTargetSetId() {
    return sOwner + ":" + sContent;
  }
}

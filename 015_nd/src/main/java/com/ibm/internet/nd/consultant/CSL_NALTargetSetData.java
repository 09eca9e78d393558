package com.ibm.internet.nd.consultant;

/** The data of a NAL service: id, virtual server id and virtual port. */
public class CSL_NALTargetSetData extends CSL_TargetSetData {
  private int _iVirtualServerId;
  private int _iVirtualPortNum;

  public CSL_NALTargetSetData() {
  }

  public CSL_NALTargetSetData(String sServiceId, int iVirtualServerId, int iVirtualPortNum) {
    super(sServiceId);
    _iVirtualServerId = iVirtualServerId;
    _iVirtualPortNum = iVirtualPortNum;
  }

  public String getServiceID() {
    return targetSetID;
  }

  public void setServiceID(String sServiceId) {
    targetSetID = sServiceId;
  }

  public int getVirtualServerID() {
    return _iVirtualServerId;
  }

  public void setVirtualServerID(int iVirtualServerId) {
    _iVirtualServerId = iVirtualServerId;
  }

  public int getVirtualPortNum() {
    return _iVirtualPortNum;
  }

  public void setVirtualPortNum(int iVirtualPortNum) {
    _iVirtualPortNum = iVirtualPortNum;
  }

  /** @return virtual server and port, which name the service on the switch. */
  public String getLBTargetSetId() {
    return _iVirtualServerId + ":" + _iVirtualPortNum;
  }
}

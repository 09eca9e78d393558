package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_IpAddr;

/** The data a target (backend server) is created with: id, address and port. */
public class CSL_NewTargetData {
  public String _sTargetId;
  public CMN_IpAddr _oTargetIpAddress;
  public int _iPort;

  public CSL_NewTargetData(String sTargetId, CMN_IpAddr oTargetIpAddress, int iPort) {
    _sTargetId = sTargetId;
    _oTargetIpAddress = oTargetIpAddress;
    _iPort = iPort;
  }
}

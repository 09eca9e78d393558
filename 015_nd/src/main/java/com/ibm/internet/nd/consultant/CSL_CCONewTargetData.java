package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_IpAddr;

/** The data of a CCO service: as a target, plus the OID index of the service in the switch's tables. */
public class CSL_CCONewTargetData extends CSL_NewTargetData {
  public String _sOidIndex;

  public CSL_CCONewTargetData(String sTargetId, CMN_IpAddr oTargetIpAddress, int iPort, String sOidIndex) {
    super(sTargetId, oTargetIpAddress, iPort);
    _sOidIndex = sOidIndex;
  }
}

package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_IpAddr;

import java.io.Serializable;
import java.net.UnknownHostException;

/** A real server of a NAL switch: a target whose id is the switch's server number, with its switch settings. */
public class CSL_NALTarget extends CSL_Target {
  private final int _iBackupServer;
  private final int _iHealthCheckInt;
  private final int _iMaxConnections;

  public CSL_NALTarget(CSL_NALTargetSet oTargetSet, String sServerId, String sAddress, int iPort, int iBackupServer,
                       int iHealthCheckInt, int iMaxConnections) throws UnknownHostException {
    super(oTargetSet, new CSL_NewTargetData(sServerId, new CMN_IpAddr(sAddress), iPort));
    _iBackupServer = iBackupServer;
    _iHealthCheckInt = iHealthCheckInt;
    _iMaxConnections = iMaxConnections;
  }

  public int getBackupServer() {
    return _iBackupServer;
  }

  /** @return the switch's health-check interval, set back when the consultant stops managing the server */
  public int getHealthCheckInt() {
    return _iHealthCheckInt;
  }

  /** @return the switch's max connections, written back to take the server up again */
  public Serializable getMaxConnections() {
    return Integer.valueOf(_iMaxConnections);
  }

  /** @return whether the switch holds the same settings for both servers */
  public boolean switchAttributesEqual(CSL_NALTarget t) {
    return getAddress().equals(t.getAddress()) && getPort() == t.getPort() && _iBackupServer == t._iBackupServer
        && _iHealthCheckInt == t._iHealthCheckInt && _iMaxConnections == t._iMaxConnections;
  }

  /** Takes on the consultant's own settings of t (weights, metric values, fixed weight, addresses). */
  public void setNonSwitchAttributes(CSL_NALTarget t) {
    copyMetricValsFrom(t);
    getWeights().setNewWeight(t.getWeights().getNewWeight());
    setTotalConnections(t.getTotalConnections());
    if (t.isFixedWeight()) {
      getFixedWeightObj().setNewWeight(t.getFixedWeight());
      setIsFixedWeight(true);
    }
    setQuiesced(t.isQuiesced());
    setSourceAddress(t.getSourceAddress());
    setMetricServerAddress(t.getMetricServerAddress());
    setMetricServerPort(t.getMetricServerPort());
  }
}

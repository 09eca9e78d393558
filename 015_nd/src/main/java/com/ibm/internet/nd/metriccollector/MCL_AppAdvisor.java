package com.ibm.internet.nd.metriccollector;

import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_Metric;
import com.ibm.internet.nd.consultant.CSL_Target;
import com.ibm.internet.nd.consultant.CSL_TargetSet;
import com.ibm.internet.nd.rmi.RMI_MetricCollector;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base of the controller's app advisors (MCL_AppAdvisor + metric name). Each cycle it goes through the target
 * sets that use its metric and, for each target, opens a socket (native-socket interface) to the target's
 * address and port, asks the subclass for the load (getLoad, which talks over send/receive), and stores the
 * load as the target's metric value; a load below 0 marks the target down. Retries repeat a failed reading.
 */
public abstract class MCL_AppAdvisor extends MCL_MetricCollector implements ADV_Interface {
  private static final int DEFAULT_TIMEOUT_MS = 7000;

  protected CSL_TargetSet _oTargetSet;
  protected CSL_Target _oTarget;
  private final String _sVersion;
  private int _iCurrentSocket = -1;
  private boolean _bSuppressSocket = false;

  /** @param bUnused kept from the advisor constructor form; the controller's advisors always pass false */
  public MCL_AppAdvisor(String sVersion, boolean bUnused) {
    _sVersion = sVersion;
    _iTimeoutConnectMs = DEFAULT_TIMEOUT_MS;
    _iTimeoutReceiveMs = DEFAULT_TIMEOUT_MS;
  }

  /** Joins the advisor to its consultant, opens its log and lets the subclass set itself up. */
  public boolean doPostConstructionStuff(CSL_Consultant oConsultant) {
    try {
      _theConsultant = oConsultant;
      _theAccessLB = oConsultant.getAccessLB();
      _oLog = SRV_BaseServer.getServer().makeLog(_theAccessLB.getLogPath(), _sMCL_Name + "_advisor.log",
                                                 SRV_BaseServer.getLogSize(), SRV_BaseServer.getLogLevel());
      ADV_AdvisorInitialize();
      initializeGUI();
      return true;
    }
    catch (RuntimeException e) {
      return false;
    }
  }

  public String getVersion() {
    return _sVersion;
  }

  /** For an advisor that opens its own connections (wpl): the base opens no socket to the target. */
  protected void suppressBaseOpeningSocket() {
    _bSuppressSocket = true;
  }

  public boolean requestAndResponseStrIsApplicable() {
    return false;
  }

  public boolean retriesIsApplicable() {
    return true;
  }

  /** @return the native socket connected to the current target */
  protected int getCurrentSocket() {
    return _iCurrentSocket;
  }

  /** @return the address of the current target */
  protected String getCurrentAddress() {
    return null == _oTarget ? "" : _oTarget.getAddress();
  }

  /** @return the number of characters sent, -1 on error */
  protected int send(String sMessage) {
    int iRc = SRV_ConfigServer.socketapi.send(_iCurrentSocket, sMessage);
    return (iRc == sMessage.length()) ? iRc : -1;
  }

  /** Waits up to the receive timeout and appends what arrives. @return more than 0 when data came, -1 else */
  protected int receive(StringBuffer sbResponse) {
    int iRc = SRV_ConfigServer.socketapi.select(_iCurrentSocket, _iTimeoutReceiveMs);
    if (0 < iRc) {
      String s = SRV_ConfigServer.socketapi.recv(_iCurrentSocket);
      if (0 < s.length()) {
        sbResponse.append(s);
        return iRc;
      }
    }
    return -1;
  }

  /** @return the key under which one reading serves every target set with the same target this cycle */
  protected String getKeyFor(CSL_TargetSet oTargetSet, CSL_Target oTarget) {
    return oTarget.getIpAddrPort();
  }

  /** Reads the load of one target, with the metric's retries. */
  protected int adviseTarget(CSL_Target oTarget, int iRetries) {
    int iLoad = -1;
    for (int i = 0; i <= iRetries && iLoad < 0 && !_bStopNow; i++) {
      _oTarget = oTarget;
      if (_bSuppressSocket) {
        iLoad = getLoad(_iTimeoutReceiveMs);
        continue;
      }
      _iCurrentSocket = SRV_ConfigServer.socketapi.getSocket();
      try {
        if (0 == SRV_ConfigServer.socketapi.connect(_iCurrentSocket, new CMN_IpAddr(oTarget.getAddress()).valueOf(),
                                                    oTarget.getPort())) {
          iLoad = getLoad(_iTimeoutReceiveMs);
        }
      }
      finally {
        SRV_ConfigServer.socketapi.close(_iCurrentSocket);
        _iCurrentSocket = -1;
      }
    }
    if (logLevel(4)) {
      log("target " + oTarget.getIpAddrPort() + " load " + iLoad + "\n");
    }
    return iLoad;
  }

  protected boolean getAndSetMetrics(Enumeration enumTargetSets) {
    Hashtable htDone = new Hashtable();
    while (enumTargetSets.hasMoreElements() && !_bStopNow) {
      CSL_TargetSet oSet = (CSL_TargetSet) enumTargetSets.nextElement();
      CSL_Metric oMetric = oSet.getMetric(_sMCL_Name);
      if (null == oMetric || oMetric.getMetricCollector() != this) {
        continue;
      }
      checkOrWaitForTargetSetModify(oSet);
      _oTargetSet = oSet;
      Object[] aTargets = oSet.getTargetsCollection().toArray();
      for (int i = 0; i < aTargets.length && !_bStopNow; i++) {
        CSL_Target oTarget = (CSL_Target) aTargets[i];
        String sKey = getKeyFor(oSet, oTarget);
        Integer iLoad = (Integer) htDone.get(sKey);
        if (null == iLoad) {
          iLoad = Integer.valueOf(adviseTarget(oTarget, oMetric.getNumRetries()));
          htDone.put(sKey, iLoad);
        }
        try {
          oTarget.setMetricVal(oMetric.getMetricNum(), iLoad.intValue());
        }
        catch (IllegalArgumentException e) {
          // the target set's metrics changed during the reading
        }
      }
    }
    return true;
  }

  public Vector getConfiguredMetrics() {
    Vector v = new Vector();
    v.addElement(_sMCL_Name);
    return v;
  }

  public RMI_MetricCollector createAndFillRMIUpdateObj(int iAction) {
    RMI_MetricCollector o = new RMI_MetricCollector(iAction);
    o.sMCLName = _sMCL_Name;
    return o;
  }

  public RMI_ResponseVector setTimeOutConnectSeconds(String sSeconds) {
    return setTimeout(sSeconds, true);
  }

  public RMI_ResponseVector setTimeOutReceiveSeconds(String sSeconds) {
    return setTimeout(sSeconds, false);
  }

  private RMI_ResponseVector setTimeout(String sSeconds, boolean bConnect) {
    String sWhich = bConnect ? "CONNECT_TIMEOUT" : "RECEIVE_TIMEOUT";
    RMI_ResponseVector v = new RMI_ResponseVector();
    try {
      int i = Integer.parseInt(sSeconds);
      if (0 < i) {
        if (bConnect) {
          _iTimeoutConnectMs = i * 1000;
        }
        else {
          _iTimeoutReceiveMs = i * 1000;
        }
        return v.addSuccess(SRV_BaseServer.getComponentId() + "METRICCOLLECTOR_VALID_SET_" + sWhich,
                            _theConsultant.getConsultantId(), _sMCL_Name, sSeconds);
      }
    }
    catch (NumberFormatException e) {
    }
    return v.addError(SRV_BaseServer.getComponentId() + "METRICCOLLECTOR_INVALID_" + sWhich,
                      _theConsultant.getConsultantId(), _sMCL_Name);
  }

  /** Writes the advisor's messages at that level into its log. */
  protected void ADVLOG(int iLevel, String sMsg) {
    if (logLevel(iLevel)) {
      log(sMsg);
    }
  }

  protected CSL_Consultant getConsultant() {
    return _theConsultant;
  }

  public Element saveToXML(Document oDoc) {
    Element e = super.saveToXML(oDoc);
    e.setAttribute("ID", _sMCL_Name);
    return e;
  }
}

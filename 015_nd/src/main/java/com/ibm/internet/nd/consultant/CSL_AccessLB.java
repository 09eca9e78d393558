package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The consultant's access to one load balancer (a switch): its id, its log, the connection to it, and the
 * switch-kind operations (reading target sets and connection data, pushing weights, taking targets up/down)
 * that CSL_AccessCCO and CSL_AccessNAL implement.
 */
public abstract class CSL_AccessLB {
  protected String _sLoadBalancerId;
  protected CSL_Consultant _oMyConsultant;
  protected boolean _bIsConnected = false;
  protected CMN_Log _oLog;

  /** @param sLogFileName name of the log file in the load balancer's log directory */
  public CSL_AccessLB(CSL_NewLBData oLBData, String sLogFileName) {
    _sLoadBalancerId = oLBData._sLoadBalancerId;
    new File(getLogPath()).mkdirs();
    _oLog = SRV_BaseServer.getServer().makeLog(getLogPath(), sLogFileName, SRV_BaseServer.getLogSize(),
                                                SRV_BaseServer.getLogLevel());
  }

  /** @return the UDP port of the switches' SNMP agents: the system property nd.snmp.port, else 161. */
  protected static int getSnmpPort() {
    return Integer.getInteger("nd.snmp.port", 161);
  }

  public String getLoadBalancerId() {
    return _sLoadBalancerId;
  }

  public CSL_Consultant getConsultant() {
    return _oMyConsultant;
  }

  public void setConsultant(CSL_Consultant oConsultant) {
    _oMyConsultant = oConsultant;
  }

  public boolean isConnected() {
    return _bIsConnected;
  }

  /** @return the log directory of this load balancer (the controller's log directory and the id). */
  public String getLogPath() {
    return SRV_BaseServer.getServer().getLogDir() + _sLoadBalancerId + File.separator;
  }

  public String getLogFileName() {
    return _oLog.getShortLogFilename();
  }

  public int getLogLevel() {
    return _oLog.getLogLevel();
  }

  public int getLogSize() {
    return _oLog.getLogSize();
  }

  public RMI_ResponseVector setLogLevel(String sLogLevel) {
    return _oLog.setLogLevel(sLogLevel);
  }

  public RMI_ResponseVector setLogSize(String sLogSize) {
    return _oLog.setLogSize(sLogSize);
  }

  public boolean logLevel(int iLevel) {
    return _oLog.getLogLevel() >= iLevel;
  }

  public void log(String sMsg) {
    _oLog.write(sMsg);
  }

  /** @return the <loadbalancer> element (ID and kind); subclasses add the switch's address and communities. */
  public Element saveToXML(Document oDoc) {
    Element e = oDoc.createElement("loadbalancer");
    e.setAttribute("ID", _sLoadBalancerId);
    e.setAttribute("type", SRV_BaseServer.getComponentId());
    return e;
  }

  /** Opens the SNMP session to the switch and checks it answers. */
  public abstract RMI_ResponseVector connect();

  public abstract CSL_NewMetricData[] getDefaultMetricData();

  /** Reads a target set (its targets) from the switch; null with an error in oRet when it cannot. */
  public abstract CSL_TargetSet getTargetSetFromLB(CSL_TargetSetData oData, RMI_ResponseVector oRet);

  /** Reads the switch's connection metrics (activeconn, connrate) into the targets; false if none is used. */
  public abstract boolean getConnectionData(CSL_TargetSet oTargetSet);

  public abstract void pushWeights(CSL_WeightPushBuffer oBuffer);

  public abstract void setTargetDown(CSL_TargetSet oTargetSet, CSL_Target oTarget);

  public abstract void setTargetUp(CSL_TargetSet oTargetSet, CSL_Target oTarget);

  public String toString() {
    return getClass().getName() + " " + _sLoadBalancerId + (_bIsConnected ? " connected" : " not connected");
  }
}

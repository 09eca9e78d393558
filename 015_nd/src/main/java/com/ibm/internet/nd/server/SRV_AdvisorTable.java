package com.ibm.internet.nd.server;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import com.ibm.internet.nd.manager.MGR_MetricTE;
import com.ibm.internet.nd.rmi.RMI_Advisor;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_Update;

/** The advisors started on this server, keyed by "cluster:port" ("*:port" for all clusters). */
public class SRV_AdvisorTable {
  private final Hashtable _ht = new Hashtable();
  private final Vector _vOrder = new Vector();

  public synchronized void addATE(SRV_AdvisorTE te) {
    _ht.put(te.getClusterPort(), te);
    _vOrder.addElement(te);
  }

  public synchronized void removeATE(String sClusterPort) {
    _vOrder.removeElement(_ht.remove(sClusterPort));
  }

  public SRV_AdvisorTE findAdvisor(String sClusterPort) {
    return null == sClusterPort ? null : (SRV_AdvisorTE) _ht.get(sClusterPort);
  }

  /**
   * Lets the advisor of all clusters on the port ("*:port") advise on that cluster (or site), unless the
   * cluster has an advisor of its own on the port.
   */
  public synchronized void addCluster(String sCluster, int iPort) {
    SRV_AdvisorTE te = findAdvisor("*:" + iPort);
    if (null != te && null == findAdvisor(sCluster + ":" + iPort)) {
      te._htClusters.put(sCluster + ":" + iPort, sCluster);
    }
  }

  public SRV_AdvisorTE getATE(String sClusterPort) {
    return findAdvisor(sClusterPort);
  }

  /** @return the n-th advisor started (0-based), null if none. */
  public synchronized SRV_AdvisorTE getATEbyNumber(int i) {
    return i >= 0 && i < _vOrder.size() ? (SRV_AdvisorTE) _vOrder.elementAt(i) : null;
  }

  public Enumeration getKeys() {
    return _ht.keys();
  }

  /** @return the advisor's settings (a modify update), null if there is no such advisor. */
  public RMI_Advisor getAdvisor(String sClusterPort) {
    SRV_AdvisorTE te = findAdvisor(sClusterPort);
    return null == te ? null : (RMI_Advisor) te.getADV_Base().getUpdateObject(RMI_Update.MODIFY);
  }

  /** @return one update per advisor. */
  public synchronized Vector getUpdateObjects(int iCommand) {
    Vector v = new Vector();
    for (int i = 0; i < _vOrder.size(); i++) {
      v.addElement(((SRV_AdvisorTE) _vOrder.elementAt(i)).getADV_Base().getUpdateObject(iCommand));
    }
    return v;
  }

  /** @return the list of the advisors (name, cluster:port). */
  public synchronized RMI_ResponseVector getResponseVector() {
    RMI_ResponseVector r = new RMI_ResponseVector();
    if (_vOrder.isEmpty()) {
      return r.addInfo("ADV_LIST_EMPTY");
    }
    r.addInfo("ADV_LIST_HEADER");
    for (int i = 0; i < _vOrder.size(); i++) {
      SRV_AdvisorTE te = (SRV_AdvisorTE) _vOrder.elementAt(i);
      r.addInfo("ADV_LIST_ENTRY", te.getName(), te.getClusterPort());
    }
    return r;
  }

  /**
   * @return true when the loads of the entry are older than the timeout of the advisor of the key
   *         ("cluster:port", else "*:port"); false when the advisor has no timeout.
   */
  public boolean hasTimedOut(String sClusterPort, MGR_MetricTE te) {
    SRV_AdvisorTE ate = findAdvisor(sClusterPort);
    if (null == ate && sClusterPort.indexOf(':') >= 0) {
      ate = findAdvisor("*" + sClusterPort.substring(sClusterPort.lastIndexOf(':')));
    }
    if (null == ate || 0 >= ate.getTimeOutSeconds()) {
      return false;
    }
    return System.currentTimeMillis() - te.getLastUpdate() > ate.getTimeOutSeconds() * 1000L;
  }

  /** @return the commands that start the advisors again with their settings. */
  public synchronized String MakeScript() {
    String s = "";
    for (int i = 0; i < _vOrder.size(); i++) {
      SRV_AdvisorTE te = (SRV_AdvisorTE) _vOrder.elementAt(i);
      s += "\n" + SRV_ConfigServer.getControlCommand() + " advisor start" + te.getADV_Base().save();
    }
    return s;
  }
}

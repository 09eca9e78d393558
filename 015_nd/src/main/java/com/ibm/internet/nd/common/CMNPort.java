package com.ibm.internet.nd.common;

import java.util.Hashtable;
import java.util.Vector;

/** A port of a cluster: its servers (ServerTable, keyed by server key) and its forwarding method. */
public class CMNPort {
  public static final int METHOD_MAC = 0;
  public static final int METHOD_NAT = 1;
  public static final int METHOD_CBR = 2;

  public CMNCluster MyCluster;
  public int PortNumber;
  public Hashtable ServerTable = new Hashtable();
  public Vector RuleSet = new Vector();
  public int NumServers, NumNodesDown;
  public int iBytesPerSecond, iConnectionsPerSecond, iSumServerWeights, iUpServers;
  private int _iMethod = METHOD_MAC;
  private boolean _bConnectionInfoFromUserspace;
  private int _iWeightBound = 20;

  public CMNPort(CMNCluster oCluster, int iPort) {
    MyCluster = oCluster;
    PortNumber = iPort;
  }

  /** A port of the cluster with the number of oPort (-1 when null), for a report to fill (getPortReport). */
  public CMNPort(CMNCluster oCluster, CMNPort oPort) {
    this(oCluster, null == oPort ? -1 : oPort.PortNumber);
  }

  public CMNServer SelectServer(String sServer) {
    return null == sServer ? null : (CMNServer) ServerTable.get(sServer);
  }

  /** Adds the server (or returns the one already there). */
  public CMNServer addServer(String sServerKey, String sAddress) {
    CMNServer s = SelectServer(sServerKey);
    if (null == s) {
      s = new CMNServer(this, sServerKey, sAddress);
      ServerTable.put(sServerKey, s);
      NumServers = ServerTable.size();
    }
    return s;
  }

  /** @return the forwarding method: 0 MAC, 1 NAT, 2 CBR. */
  public int getMethod() {
    return _iMethod;
  }

  public void setMethod(int iMethod) {
    _iMethod = iMethod;
  }

  /** @return the highest weight the manager gives a server of the port. */
  public int getWeightBound() {
    return _iWeightBound;
  }

  public int getPortNumber() {
    return PortNumber;
  }

  public boolean getConnectionInfoFromUserspace() {
    return _bConnectionInfoFromUserspace;
  }

  public void setConnectionInfoFromUserspace(boolean b) {
    _bConnectionInfoFromUserspace = b;
  }
}

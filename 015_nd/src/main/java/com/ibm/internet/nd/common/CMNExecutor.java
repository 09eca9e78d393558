package com.ibm.internet.nd.common;

import java.util.Enumeration;
import java.util.Hashtable;

import com.ibm.internet.nd.rmi.RMI_ResponseVector;

/**
 * The executor as the server sees it: its counters and the clusters (ClusterTable, keyed by cluster id)
 * with their ports and servers.
 */
public class CMNExecutor {
  public Hashtable ClusterTable = new Hashtable();
  public String NFA = "127.0.0.1";
  public String Version = "";
  public int AdvisorInit;
  public int InconnHashBkts;
  public int iBytesPerSecond;
  public int iConnectionsPerSecond;
  public long PckVECdiscard, PckVECerror, PckVECforward, PckVEClocal, PckVECownaddr;
  public long Pckforwarderr, Pcknonforw, PcknotVEC, Pcktoshort, Pcktotal;
  private final int _iTimeStarted = (int) (System.currentTimeMillis() / 1000);

  public String getNfa() {
    return NFA;
  }

  public int getNumClusters() {
    return ClusterTable.size();
  }

  /** @return the start time in seconds since 1970. */
  public int getTimeStarted() {
    return _iTimeStarted;
  }

  /** @return the cluster of that id or address, null if none. */
  public CMNCluster SelectCluster(String sCluster) {
    if (null == sCluster) {
      return null;
    }
    CMNCluster c = (CMNCluster) ClusterTable.get(sCluster);
    if (null == c && 0 != new CMN_IpAddr(sCluster).valueOf()) {
      c = SelectCluster(new CMN_IpAddr(sCluster));
    }
    return c;
  }

  public CMNCluster SelectCluster(CMN_IpAddr ia) {
    for (Enumeration e = ClusterTable.elements(); e.hasMoreElements();) {
      CMNCluster c = (CMNCluster) e.nextElement();
      if (null != c.ia && c.ia.valueEquals(ia)) {
        return c;
      }
    }
    return null;
  }

  /** @return true when the server is configured on a cluster of the list ("c1+c2", or any when null). */
  public boolean isServerConfigured(String sServer, String sClusterList) {
    for (Enumeration e = ClusterTable.elements(); e.hasMoreElements();) {
      CMNCluster c = (CMNCluster) e.nextElement();
      if (null != sClusterList && !("+" + sClusterList + "+").contains("+" + c.sClusterId + "+")) {
        continue;
      }
      for (Enumeration p = c.PortTable.elements(); p.hasMoreElements();) {
        if (null != ((CMNPort) p.nextElement()).SelectServer(sServer)) {
          return true;
        }
      }
    }
    return false;
  }

  /** Marks every server object of that server as quiesced (weight 0 kept) or not. */
  public void markAllServerObjectsQuiesced(String sServer, int iQuiesced) {
    for (Enumeration e = ClusterTable.elements(); e.hasMoreElements();) {
      for (Enumeration p = ((CMNCluster) e.nextElement()).PortTable.elements(); p.hasMoreElements();) {
        CMNServer s = ((CMNPort) p.nextElement()).SelectServer(sServer);
        if (null != s) {
          s.setQuiesced(0 != iQuiesced);
        }
      }
    }
  }

  /** Gives every server the weight the manager last computed. */
  public void updateWeights() {
    for (Enumeration e = ClusterTable.elements(); e.hasMoreElements();) {
      for (Enumeration p = ((CMNCluster) e.nextElement()).PortTable.elements(); p.hasMoreElements();) {
        for (Enumeration s = ((CMNPort) p.nextElement()).ServerTable.elements(); s.hasMoreElements();) {
          CMNServer oServer = (CMNServer) s.nextElement();
          oServer.setWeight(oServer.getNewWeight());
        }
      }
    }
  }

  /** Gives every server back its configured weight. */
  public void resetWeights() {
    for (Enumeration e = ClusterTable.elements(); e.hasMoreElements();) {
      for (Enumeration p = ((CMNCluster) e.nextElement()).PortTable.elements(); p.hasMoreElements();) {
        for (Enumeration s = ((CMNPort) p.nextElement()).ServerTable.elements(); s.hasMoreElements();) {
          CMNServer oServer = (CMNServer) s.nextElement();
          oServer.setNewWeight(oServer.getSavedWeight());
          oServer.setWeight(oServer.getSavedWeight());
        }
      }
    }
  }

  /** The weights of the servers of a cluster, port and server (null = all). */
  public RMI_ResponseVector WeightReport(String sCluster, String sPort, String sServer) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    for (Enumeration e = ClusterTable.elements(); e.hasMoreElements();) {
      CMNCluster c = (CMNCluster) e.nextElement();
      if (null != sCluster && !sCluster.equals(c.sClusterId)) {
        continue;
      }
      for (Enumeration p = c.PortTable.elements(); p.hasMoreElements();) {
        CMNPort oPort = (CMNPort) p.nextElement();
        if (null != sPort && !sPort.equals(String.valueOf(oPort.PortNumber))) {
          continue;
        }
        for (Enumeration s = oPort.ServerTable.elements(); s.hasMoreElements();) {
          CMNServer oServer = (CMNServer) s.nextElement();
          if (null == sServer || sServer.equals(oServer.getServerKey())) {
            r.addInfo("WEIGHT_REPORT_ENTRY", c.sClusterId, String.valueOf(oPort.PortNumber),
              oServer.getServerKey(), String.valueOf(oServer.getWeight()), String.valueOf(oServer.getNewWeight()));
          }
        }
      }
    }
    return r;
  }
}

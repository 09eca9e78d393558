/*
 * Keeps the server-side model of the executor in ClusterTable, a map from cluster id to
 * CMNCluster; each cluster holds ports and each port holds servers. Lookups, quiesce marking,
 * weight updates, reports and the configuration script all walk that tree. handle() grows the tree
 * from console commands, checking the cluster, then the port, then the server. MakeScript() writes
 * out commands in the form handle() accepts. updateWeights() reads the manager's shared metric
 * table and SRV_ConfigServer.manager, and applies only the parts of that state that exist.
 */
package com.ibm.internet.nd.common;

import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;

import com.ibm.internet.nd.manager.MGR_Manager;
import com.ibm.internet.nd.manager.MGR_MetricTE;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_ConfigServer;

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
  /**
   * Fixed once, when the instance is created: milliseconds divided by 1000 and cast to int, so
   * 5,500 ms gives 5.
   */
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
    // A null id finds nothing instead of reaching the table lookup, which a Hashtable would reject
    // for a null key.
    if (null == sCluster) {
      return null;
    }
    CMNCluster c = (CMNCluster) ClusterTable.get(sCluster);
    // When the text is not a key but yields a non-zero CMN_IpAddr value, the clusters are searched
    // by address instead. This way an address finds a cluster stored under a different id.
    if (null == c && 0 != new CMN_IpAddr(sCluster).valueOf()) {
      c = SelectCluster(new CMN_IpAddr(sCluster));
    }
    return c;
  }

  public CMNCluster SelectCluster(CMN_IpAddr ia) {
    // A linear scan: clusters without an address (ia null) are skipped, and the first match in
    // enumeration order wins.
    for (Enumeration e = ClusterTable.elements(); e.hasMoreElements();) {
      CMNCluster c = (CMNCluster) e.nextElement();
      if (null != c.ia && c.ia.valueEquals(ia)) {
        return c;
      }
    }
    return null;
  }

  /** @return true when the server is configured on a cluster of the list ("c1+c2", or any when null or ":"). */
  public boolean isServerConfigured(String sServer, String sClusterList) {
    for (Enumeration e = ClusterTable.elements(); e.hasMoreElements();) {
      CMNCluster c = (CMNCluster) e.nextElement();
      // Wrapping both the list and the id in plus signs matches whole ids only. For the list
      // "c1+c2", "+c1+c2+" contains "+c1+" but not "+c+".
      if (!isAll(sClusterList) && !("+" + sClusterList + "+").contains("+" + c.sClusterId + "+")) {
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
    // Every cluster and port is visited, so a server present on several ports is marked on each of
    // them. Any non-zero iQuiesced counts as quiesced.
    for (Enumeration e = ClusterTable.elements(); e.hasMoreElements();) {
      for (Enumeration p = ((CMNCluster) e.nextElement()).PortTable.elements(); p.hasMoreElements();) {
        CMNServer s = ((CMNPort) p.nextElement()).SelectServer(sServer);
        if (null != s) {
          s.setQuiesced(0 != iQuiesced);
        }
      }
    }
  }

  private static boolean isAll(String s) {
    return null == s || ":".equals(s);
  }

  /**
   * Gives each server the port load its advisor last measured, then has the running manager compute and set
   * the weights of each port's servers with the cluster's proportions.
   */
  public void updateWeights() {
    // Read once, before the loop. When no manager runs, loads are still copied into the servers
    // but no weights are computed.
    MGR_Manager oManager = SRV_ConfigServer.manager;
    for (Enumeration e = ClusterTable.elements(); e.hasMoreElements();) {
      CMNCluster c = (CMNCluster) e.nextElement();
      for (Enumeration p = c.PortTable.elements(); p.hasMoreElements();) {
        CMNPort oPort = (CMNPort) p.nextElement();
        // The metric entry is selected by port number alone, so ports with the same number in
        // different clusters share it. The load inside it is looked up by server key and cluster
        // id.
        MGR_MetricTE te = null == MGR_Manager.TheMetricTable ? null
          : MGR_Manager.TheMetricTable.select(new CMN_PortNum(oPort.PortNumber));
        for (Enumeration s = oPort.ServerTable.elements(); s.hasMoreElements();) {
          CMNServer oServer = (CMNServer) s.nextElement();
          // A server with no recorded load keeps the port load it had before; it is not reset.
          if (null != te && te.containsLoad(oServer.getServerKey(), c.sClusterId)) {
            oServer.setPortLoad(te.getLoad(oServer.getServerKey(), c.sClusterId));
          }
        }
        if (null != oManager) {
          // The manager is given one port's servers at a time, as a new HashSet, together with
          // their cluster for the proportions.
          oManager.MGR_ComputeWeights(new HashSet(oPort.ServerTable.values()), c);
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
          // Both the pending new weight and the current weight return to the saved value, so a
          // report taken afterwards shows them equal.
          oServer.setNewWeight(oServer.getSavedWeight());
          oServer.setWeight(oServer.getSavedWeight());
        }
      }
    }
  }

  /** The weights of the servers of a cluster, port and server (null or ":" = all). */
  public RMI_ResponseVector WeightReport(String sCluster, String sPort, String sServer) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    for (Enumeration e = ClusterTable.elements(); e.hasMoreElements();) {
      CMNCluster c = (CMNCluster) e.nextElement();
      // With isAll, null or ":" means no filter. A named cluster must equal the id exactly; unlike
      // SelectCluster, no address lookup is made here.
      if (!isAll(sCluster) && !sCluster.equals(c.sClusterId)) {
        continue;
      }
      r.addInfo("WEIGHT_REPORT_CLUSTER", c.sClusterId, c.getProportions());
      for (Enumeration p = c.PortTable.elements(); p.hasMoreElements();) {
        CMNPort oPort = (CMNPort) p.nextElement();
        if (!isAll(sPort) && !sPort.equals(String.valueOf(oPort.PortNumber))) {
          continue;
        }
        // An empty port gets its own report line, because the server loop below adds nothing for
        // it.
        if (oPort.ServerTable.isEmpty()) {
          r.addInfo("WEIGHT_REPORT_PORT_EMPTY", c.sClusterId, String.valueOf(oPort.PortNumber));
        }
        for (Enumeration s = oPort.ServerTable.elements(); s.hasMoreElements();) {
          CMNServer oServer = (CMNServer) s.nextElement();
          // A server matches only when its key is exactly the filter. Each entry lists the
          // cluster, port, key, current weight and new weight.
          if (isAll(sServer) || sServer.equals(oServer.getServerKey())) {
            r.addInfo("WEIGHT_REPORT_ENTRY", c.sClusterId, String.valueOf(oPort.PortNumber),
              oServer.getServerKey(), String.valueOf(oServer.getWeight()), String.valueOf(oServer.getNewWeight()));
          }
        }
      }
    }
    return r;
  }

  /**
   * Handles the console's "cluster add ADDRESS | set ADDRESS proportions A N P S", "port add CLUSTER:PORT" and
   * "server add CLUSTER:PORT:SERVER" commands. A server joins its port only when the host table takes it under
   * the licence.
   */
  public RMI_ResponseVector handle(String sCommand, StringTokenizer st) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    String sAction = st.nextToken().toLowerCase();
    // Appending "::" before splitting with limit -1 guarantees at least three parts. "c1" gives
    // ["c1","",""], so aArg[1] and aArg[2] exist and are empty when they were not given.
    String[] aArg = (st.nextToken() + "::").split(":", -1);
    boolean bCluster = "cluster".equalsIgnoreCase(sCommand);
    // add passes for every command. set passes only for cluster and only when the next token is
    // "proportions"; that token is consumed here, so setProportions reads the four numbers that
    // follow it.
    if (!"add".equals(sAction) && !(bCluster && "set".equals(sAction) && "proportions".equalsIgnoreCase(st.nextToken()))) {
      return r.addError("UNKNOWN_COMMAND", sCommand + " " + sAction).addInfo("SERVER_USAGE");
    }
    // The lookup runs before the add branch so that cluster add can refuse an id that is already
    // present.
    CMNCluster c = SelectCluster(aArg[0]);
    if (bCluster && "add".equals(sAction)) {
      // The new cluster is keyed and named by the resolved IPv4 text. The second lookup refuses a
      // name whose resolved address already belongs to a cluster.
      String sAddress = address(aArg[0]);
      if (null == sAddress) {
        return r.addError("INVALID_ADDRESS", aArg[0]);
      }
      if (null != c || null != SelectCluster(sAddress)) {
        return r.addError("CLUSTER_ALREADY_EXISTS", aArg[0]);
      }
      ClusterTable.put(sAddress, new CMNCluster(sAddress, new CMN_IpAddr(sAddress)));
      return r.addSuccess("CLUSTER_ADDED", sAddress);
    }
    if (null == c) {
      return r.addError("UNKNOWN_CLUSTER", aArg[0]);
    }
    if (bCluster) {
      // setProportions writes its own error into r and returns -1; in that case r is returned as
      // it is.
      return 0 == c.setProportions(st, r) ? r.addSuccess("CLUSTER_PROPORTIONS_SET", c.sClusterId, c.getProportions()) : r;
    }
    // Ports outside 1 to 65535 are rejected; for example, 0 and 70000 both give INVALID_PORT_NUM.
    int iPort = CMN_Utilities.StringToInt(aArg[1]);
    if (iPort <= 0 || iPort > 65535) {
      return r.addError("INVALID_PORT_NUM", aArg[1]);
    }
    String sClusterPort = c.sClusterId + ":" + iPort;
    // Ports are keyed by String.valueOf of the parsed number, the same key that addPort uses.
    CMNPort oPort = c.SelectPort(String.valueOf(iPort));
    if ("port".equalsIgnoreCase(sCommand)) {
      if (null != oPort) {
        return r.addError("PORT_ALREADY_EXISTS", sClusterPort);
      }
      c.addPort(iPort);
      return r.addSuccess("PORT_ADDED", sClusterPort);
    }
    if (null == oPort) {
      return r.addError("UNKNOWN_PORT", sClusterPort);
    }
    String sAddress = address(aArg[2]);
    if (null == sAddress) {
      return r.addError("INVALID_SERVER_ADDRESS", aArg[2]);
    }
    // Servers on a port are found by resolved address, so adding the same host twice is refused
    // here, before the host table is touched.
    if (null != oPort.SelectServer(sAddress)) {
      return r.addError("SERVER_SSR_ALREADY_EXISTS");
    }
    // A negative result from the host table refuses the server, and the port stays unchanged.
    if (SRV_ConfigServer.TheHostTable.addEntry(sAddress, new CMN_IpAddr(sAddress)) < 0) {
      return r.addError("SERVER_LICENSE_NOT_FOUND");
    }
    // The server is added to the port with the address passed for both arguments. The resulting
    // object is then handed to the host table as a reference.
    SRV_ConfigServer.TheHostTable.addServerReference(oPort.addServer(sAddress, sAddress));
    return r.addSuccess("SERVER_ADDED", sAddress, sClusterPort);
  }

  /** @return the IPv4 address of the host, null when there is none. */
  private static String address(String sHost) {
    try {
      // An empty part, as left by the "::" padding when no server was given, returns null without
      // a name lookup. A name that does not resolve also returns null.
      return sHost.isEmpty() ? null : CMN_AddressTable.getHostAddress(sHost);
    }
    catch (UnknownHostException e) {
      return null;
    }
  }

  /** @return the commands that configure the clusters, their ports and servers again. */
  public String MakeScript() {
    // Each command starts on a new line with the script prefix and the control command, so the
    // script begins with a line break; with no clusters it is empty.
    String sPrefix = "\n" + CMNExecutorInterface.ScriptPrefix() + SRV_ConfigServer.getControlCommand() + " ";
    String sScript = "";
    for (Enumeration e = ClusterTable.elements(); e.hasMoreElements();) {
      CMNCluster c = (CMNCluster) e.nextElement();
      sScript += sPrefix + "cluster add " + c.sClusterId;
      // The proportions line is left out when they equal 50 50 0 0, the values a new CMNCluster
      // starts with.
      if (!"50 50 0 0".equals(c.getProportions())) {
        sScript += sPrefix + "cluster set " + c.sClusterId + " proportions " + c.getProportions();
      }
      for (Enumeration p = c.PortTable.elements(); p.hasMoreElements();) {
        CMNPort oPort = (CMNPort) p.nextElement();
        sScript += sPrefix + "port add " + c.sClusterId + ":" + oPort.PortNumber;
        for (Enumeration s = oPort.ServerTable.elements(); s.hasMoreElements();) {
          // Servers are written by key, which handle() sets to the resolved address.
          sScript += sPrefix + "server add " + c.sClusterId + ":" + oPort.PortNumber + ":" + ((CMNServer) s.nextElement()).getServerKey();
        }
      }
    }
    return sScript;
  }
}

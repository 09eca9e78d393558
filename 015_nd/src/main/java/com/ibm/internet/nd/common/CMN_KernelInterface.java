// Stand-in for the load balancer's kernel executor interface (a native library driving the forwarding
// device). It answers IsIPaddr and getNicAddr (the local address that routes to a destination), the report
// calls from the server's executor objects, and keeps no kernel connection table (allocate/deallocate accept the call).
package com.ibm.internet.nd.common;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;

public class CMN_KernelInterface {

  /** Addresses are ints in network byte order as the callers pass them (see CMN_Utilities.htonl). */
  private static InetAddress toInet(int iNetOrder) throws Exception {
    return CMNSocketInterface.toInet(CMN_Utilities.htonl(iNetOrder));
  }

  private static int fromInet(InetAddress a) {
    return CMN_Utilities.htonl(new CMN_IpAddr(a.getHostAddress()).valueOf());
  }

  /**
   * @return 0 when the address (host order) is one of this machine's addresses, else -1.
   */
  public int IsIPaddr(int iAddr) {
    try {
      return null != NetworkInterface.getByInetAddress(CMNSocketInterface.toInet(iAddr)) ? 0 : -1;
    }
    catch (Exception e) {
      return -1;
    }
  }

  /**
   * @return the local address (network order) that routes to the destination (network order), 0 if none.
   */
  public int getNicAddr(int iDestination, int iFlags) {
    try (DatagramSocket s = new DatagramSocket()) {
      s.connect(toInet(iDestination), 9);
      InetAddress local = s.getLocalAddress();
      return (null == local || local.isAnyLocalAddress()) ? 0 : fromInet(local);
    }
    catch (Exception e) {
      return 0;
    }
  }

  public int allocateConnection(int iSource, int iLocalPort, int iServer, int iServerIdKey, int iPort, int iCluster) {
    return 0;
  }

  public int deallocateConnection(int iSource, int iLocalPort, int iServer, int iServerIdKey, int iPort, int iCluster) {
    return 0;
  }

  /*
   * The reports: the stand-in forwards no packets, so the executor objects of the server hold every value; a
   * report answers 0 for a configured object (a port report copies the configured port's counts) and -1 for none.
   */
  public int getExecutorReport(CMNExecutor oExecutor) {
    return null == oExecutor ? -1 : 0;
  }

  public int getClusterReport(CMNCluster oCluster) {
    return null == oCluster ? -1 : 0;
  }

  public int getPortReport(CMNPort oPort) {
    CMNPort oConfigured = null == oPort || null == oPort.MyCluster ? null
      : (CMNPort) oPort.MyCluster.PortTable.get("" + oPort.PortNumber);
    if (null == oConfigured) {
      return -1;
    }
    oPort.NumServers = oConfigured.NumServers;
    oPort.NumNodesDown = oConfigured.NumNodesDown;
    return 0;
  }

  public int getServerReport(CMNServer oServer) {
    return null == oServer ? -1 : 0;
  }

  public int getRuleReport(CMNRule oRule) {
    return null == oRule ? -1 : 0;
  }

  /** No high availability is configured: no heartbeats, no reach targets. */
  public int getHAInfo(com.ibm.internet.nd.server.SRVHaInfo oInfo) {
    oInfo.haHBCount = 0;
    oInfo.haReachCount = 0;
    return 0;
  }
}

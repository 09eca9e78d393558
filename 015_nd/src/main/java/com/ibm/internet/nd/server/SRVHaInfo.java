package com.ibm.internet.nd.server;

/**
 * The high-availability state the executor reports (CMN_KernelInterface.getHAInfo fills it): this machine's
 * role, state and substate, the heartbeat port and counts, the heartbeat address pairs (local, remote) and the
 * reach targets with their status, addresses as ints (CMN_IpAddr). With no HA configured the lists are empty.
 */
public class SRVHaInfo {
  public int haRole;
  public int haState;
  public int haSubstate;
  public int haPort;
  public int haFsmAddress;
  public int haHBCount;
  public int haReachCount;
  public int[] haLocal_Address = new int[0];
  public int[] haRemote_Address = new int[0];
  public int[] haAddress = new int[0];
  public int[] haAddress_status = new int[0];
}

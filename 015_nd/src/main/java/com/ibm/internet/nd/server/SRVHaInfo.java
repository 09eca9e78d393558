package com.ibm.internet.nd.server;

/**
 * The high-availability state the executor reports (CMN_KernelInterface.getHAInfo): role, state, heartbeat
 * pairs (local and remote address, host order) and reach targets with their status.
 */
public class SRVHaInfo {
  public int haRole;
  public int haState;
  public int haSubstate;
  public int haPort;
  public int haFsmAddress;
  public int haHBCount;
  public int[] haLocal_Address = new int[0];
  public int[] haRemote_Address = new int[0];
  public int haReachCount;
  public int[] haAddress = new int[0];
  public int[] haAddress_status = new int[0];
}

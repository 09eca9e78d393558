package com.ibm.internet.nd.snmpmgr;

/**
 * Message counts of one session.
 */
public class SMG_SnmpStatistics {
  /** requests sent, first transmissions only */
  public int outRequests;
  /** requests sent again after a timeout */
  public int retransmissions;
  /** replies matched to a request */
  public int inResponses;
  /** requests given up after all retries */
  public int timeouts;
}

package com.ibm.internet.nd.snmpmgr;

/**
 * SNMP activity repeated every interval, once added to a session (SMG_SnmpSession.add), which
 * hands it to the SMG_PollingDriver of that interval.
 */
public abstract class SMG_AbstractSnmpPoller {
  public SMG_PollInterval interval;

  protected SMG_AbstractSnmpPoller(int interval) {
    this.interval = new SMG_PollInterval(interval);
  }

  /**
   * Runs one poll.
   *
   * @param session the session the poller was added to
   * @param data the data object given when it was added
   */
  public abstract void poll(SMG_SnmpSession session, Object data);
}

package com.ibm.internet.nd.snmpmgr;

/**
 * How often a poller runs, in milliseconds.
 */
public class SMG_PollInterval {
  public int interval;

  public SMG_PollInterval(int interval) {
    this.interval = interval;
  }
}

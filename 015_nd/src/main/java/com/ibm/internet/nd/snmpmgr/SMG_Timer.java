package com.ibm.internet.nd.snmpmgr;

import java.util.TimerTask;

/**
 * One scheduled wake-up of SMG_TimerService; it can be cancelled until it has run.
 */
public class SMG_Timer extends TimerTask {
  private SMG_Wakeable target;
  private Object arg;

  SMG_Timer(SMG_Wakeable target, Object arg) {
    this.target = target;
    this.arg = arg;
  }

  /**
   * A failing wake-up is logged, so the timer thread goes on serving the others.
   */
  public void run() {
    try {
      target.wakeUp(arg);
    } catch (RuntimeException e) {
      com.ibm.internet.nd.manager.MGR_Utilities.LOGMSG(1, "SMG: ", "Timer: wake-up failed: " + e);
    }
  }
}

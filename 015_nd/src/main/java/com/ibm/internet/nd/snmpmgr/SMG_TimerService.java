package com.ibm.internet.nd.snmpmgr;

import java.util.Timer;

/**
 * Runs wake-ups (request timeouts, the session's TIMEOUT period, polling) on one daemon thread.
 */
public class SMG_TimerService {
  private static Timer timer = new Timer("SMG_TimerService", true);

  /**
   * @param millis delay in milliseconds
   * @return the timer, for cancelWakeUp
   */
  public static SMG_Timer scheduleWakeUp(int millis, SMG_Wakeable target, Object arg) {
    SMG_Timer t = new SMG_Timer(target, arg);
    timer.schedule(t, Math.max(0, millis));
    return t;
  }

  public static void cancelWakeUp(SMG_Timer t) {
    if (t != null) {
      t.cancel();
    }
  }
}

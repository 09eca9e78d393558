package com.ibm.internet.nd.snmpmgr;

/**
 * Something that SMG_TimerService wakes up after a delay.
 */
public interface SMG_Wakeable {
  /**
   * @param obj the object given to scheduleWakeUp
   */
  void wakeUp(Object obj);
}

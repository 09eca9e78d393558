package com.ibm.internet.nd.snmpmgr;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Runs every poller of one session that shares one interval, once per interval, from the time
 * the first poller is added until the last is removed or the session is closed. anyChanges is
 * set when the session's destination or community changes and cleared after the next round.
 */
public class SMG_PollingDriver implements SMG_Wakeable {
  public boolean anyChanges = false;
  private SMG_SnmpSession session;
  private int interval;
  private Hashtable pollers = new Hashtable();
  private SMG_Timer timer = null;

  public SMG_PollingDriver(SMG_SnmpSession session, int interval) {
    this.session = session;
    this.interval = interval;
  }

  /**
   * @param data passed to the poller on each poll (null is kept as the driver itself)
   */
  public synchronized void add(SMG_AbstractSnmpPoller poller, Object data) {
    pollers.put(poller, (data == null) ? this : data);
    if (timer == null) {
      timer = SMG_TimerService.scheduleWakeUp(interval, this, null);
    }
  }

  public synchronized void remove(SMG_AbstractSnmpPoller poller) {
    pollers.remove(poller);
    if (pollers.isEmpty() && timer != null) {
      SMG_TimerService.cancelWakeUp(timer);
      timer = null;
    }
  }

  public synchronized int count() {
    return pollers.size();
  }

  public void wakeUp(Object obj) {
    Hashtable round;
    SMG_Timer fired;
    synchronized (this) {
      if (timer == null || session.closed) {
        timer = null;
        return;
      }
      round = (Hashtable)pollers.clone();
      fired = timer;
    }
    for (Enumeration e = round.keys(); e.hasMoreElements(); ) {
      SMG_AbstractSnmpPoller p = (SMG_AbstractSnmpPoller)e.nextElement();
      Object data = round.get(p);
      p.poll(session, (data == this) ? null : data);
    }
    synchronized (this) {
      anyChanges = false;
      if (timer != null && timer == fired) {
        timer = SMG_TimerService.scheduleWakeUp(interval, this, null);
      }
    }
  }
}

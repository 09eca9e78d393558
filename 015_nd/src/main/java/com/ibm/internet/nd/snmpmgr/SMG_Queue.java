package com.ibm.internet.nd.snmpmgr;

import java.util.Vector;

/**
 * First-in first-out queue between the thread that receives SNMP replies and the thread that
 * waits for them.
 */
public class SMG_Queue {
  private Vector items = new Vector();
  private boolean blocking;

  /**
   * @param blocking true if dequeue waits for an element, false if it returns null at once when
   *        the queue is empty
   */
  public SMG_Queue(boolean blocking) {
    this.blocking = blocking;
  }

  public synchronized void enqueue(Object o) {
    items.addElement(o);
    notifyAll();
  }

  public synchronized Object dequeue() {
    while (blocking && items.isEmpty()) {
      try {
        wait();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return null;
      }
    }
    if (items.isEmpty()) {
      return null;
    }
    Object o = items.firstElement();
    items.removeElementAt(0);
    return o;
  }

  public synchronized int size() {
    return items.size();
  }
}

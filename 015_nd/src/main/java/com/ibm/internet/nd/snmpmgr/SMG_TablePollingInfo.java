package com.ibm.internet.nd.snmpmgr;

import java.util.Vector;

/**
 * What a table walker keeps for one of its pollers. rowCookie, newValues and oldValues hold one
 * entry per row, in the order of the walker's rows; each value entry has one slot per column of
 * the poller.
 */
public class SMG_TablePollingInfo {
  public Object poller;
  public Object cookie;
  public boolean anyChanges = false;
  public Vector rowCookie = new Vector();
  public Vector newValues = new Vector();
  public Vector oldValues = new Vector();

  public SMG_TablePollingInfo(Object poller, Object cookie) {
    this.poller = poller;
    this.cookie = cookie;
  }
}

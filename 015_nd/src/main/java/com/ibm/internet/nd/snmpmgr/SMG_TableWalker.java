package com.ibm.internet.nd.snmpmgr;

import java.util.Vector;

/**
 * Keeps the rows of an SNMP table: the OIDs found by walking trustedColumn (a column every row
 * has) below index. Each walk runs on a WalkThread, which tells the pollers' table references
 * which rows were added or deleted.
 */
public class SMG_TableWalker {
  public SMG_SnmpSession session;
  public SMG_OID trustedColumn;
  public SMG_OID index;
  public int interval;
  public Vector pollers = new Vector();
  public Vector rows = new Vector();
  public boolean polling = false;
  public boolean removed = false;

  /**
   * @param index the part of the row index all walked rows share (may be empty)
   * @param interval milliseconds to wait before a walk that timed out starts over
   */
  public SMG_TableWalker(SMG_SnmpSession session, SMG_OID trustedColumn, SMG_OID index, int interval) {
    this.session = session;
    this.trustedColumn = trustedColumn;
    this.index = index;
    this.interval = interval;
  }

  public synchronized void add(SMG_TablePoller poller, Object cookie) {
    pollers.addElement(new SMG_TablePollingInfo(poller, cookie));
  }

  /**
   * Starts a walk of the table.
   *
   * @return the walking thread
   */
  public Thread walk() {
    Thread t = new WalkThread(this);
    t.setDaemon(true);
    t.start();
    return t;
  }
}

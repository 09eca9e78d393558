package com.ibm.internet.nd.snmpmgr;

/**
 * Polls the columns oids of a table whose rows a SMG_TableWalker keeps; each poll walks the
 * table again, so tableRef hears of added and deleted rows.
 */
public class SMG_TablePoller extends SMG_AbstractSnmpPoller {
  public SMG_OID[] oids;
  public SMG_TableRef tableRef;
  private SMG_TableWalker walker;

  /**
   * @param cookie handed to tableRef with every row change
   */
  public SMG_TablePoller(SMG_TableWalker walker, SMG_OID[] oids, SMG_TableRef tableRef, Object cookie) {
    super(walker.interval);
    this.walker = walker;
    this.oids = oids;
    this.tableRef = tableRef;
    walker.add(this, cookie);
  }

  public void poll(SMG_SnmpSession session, Object data) {
    walker.walk();
  }
}

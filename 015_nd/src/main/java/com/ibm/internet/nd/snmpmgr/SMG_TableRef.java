package com.ibm.internet.nd.snmpmgr;

/**
 * Told by a table walk which rows appeared and which went away.
 */
public interface SMG_TableRef {
  /**
   * @param cookie the cookie the poller was added to the walker with
   * @param rowOID the OID the walk returned for the new row
   * @return a row cookie, handed back to rowDeleted
   */
  Object rowAdded(Object cookie, SMG_OID rowOID);

  void rowDeleted(Object cookie, Object rowCookie);
}

package com.ibm.internet.nd.snmpmgr;

/**
 * Receives the reply of a request sent with a user object instead of a queue.
 */
public interface SMG_Snmp_callback {
  /**
   * @param reason 0 when the agent replied, otherwise the local status of the reply PDU
   *        (SMG_SnmpPDU.TIMEOUT, SENDERROR, SESSIONWHACKED or DECODEERROR)
   * @param pdu the reply
   * @param session the session the request went out on
   * @param data the data object given with the request
   */
  void handle_response(int reason, SMG_SnmpMetaPDU pdu, SMG_SnmpSession session, Object data);
}

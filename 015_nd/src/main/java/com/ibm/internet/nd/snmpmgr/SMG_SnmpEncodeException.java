package com.ibm.internet.nd.snmpmgr;

/**
 * Thrown when an SNMP PDU cannot be encoded.
 */
public class SMG_SnmpEncodeException extends Exception {
  public SMG_SnmpEncodeException(String s) {
    super(s);
  }
}

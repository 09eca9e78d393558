package com.ibm.internet.nd.snmpmgr;

/**
 * Thrown when an SNMP message cannot be decoded.
 */
public class SMG_SnmpDecodeException extends Exception {
  public SMG_SnmpDecodeException(String s) {
    super(s);
  }
}

package com.ibm.internet.nd.snmpmgr;

/**
 * Thrown when a message carries another SNMP version than the one expected.
 */
public class SMG_SnmpWrongVersion extends SMG_SnmpDecodeException {
  public SMG_SnmpWrongVersion(String s) {
    super(s);
  }
}

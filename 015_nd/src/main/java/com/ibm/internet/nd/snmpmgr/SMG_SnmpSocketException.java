package com.ibm.internet.nd.snmpmgr;

/**
 * Thrown when the SNMP API is not initialized or its UDP socket cannot be opened.
 */
public class SMG_SnmpSocketException extends java.net.SocketException {
  public SMG_SnmpSocketException(String s) {
    super(s);
  }
}

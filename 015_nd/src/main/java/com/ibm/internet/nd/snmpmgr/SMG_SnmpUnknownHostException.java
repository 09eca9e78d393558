package com.ibm.internet.nd.snmpmgr;

/**
 * Thrown when an agent's host name does not resolve.
 */
public class SMG_SnmpUnknownHostException extends java.net.UnknownHostException {
  public SMG_SnmpUnknownHostException(String s) {
    super(s);
  }
}

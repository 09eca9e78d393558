package com.ibm.internet.nd.snmpmgr;

/**
 * Security information of a session. version is the SNMP version the session speaks: 2 selects
 * SNMPv2c PDUs, any other value SNMPv1.
 */
public class SMG_SessionInfo {
  public int version = 1;

  public String toString() {
    return " version:" + version;
  }
}

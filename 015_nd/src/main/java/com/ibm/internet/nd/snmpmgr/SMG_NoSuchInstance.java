package com.ibm.internet.nd.snmpmgr;

/**
 * the SNMPv2 noSuchInstance exception value.
 */
public class SMG_NoSuchInstance extends SMG_SpecialValue {
  public String toString() {
    return "noSuchInstance";
  }
}

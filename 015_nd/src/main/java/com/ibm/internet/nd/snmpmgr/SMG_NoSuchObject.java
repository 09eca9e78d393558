package com.ibm.internet.nd.snmpmgr;

/**
 * the SNMPv2 noSuchObject exception value.
 */
public class SMG_NoSuchObject extends SMG_SpecialValue {
  public String toString() {
    return "noSuchObject";
  }
}

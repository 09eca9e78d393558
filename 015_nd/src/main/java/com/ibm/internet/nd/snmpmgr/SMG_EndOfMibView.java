package com.ibm.internet.nd.snmpmgr;

/**
 * the SNMPv2 endOfMibView exception value.
 */
public class SMG_EndOfMibView extends SMG_SpecialValue {
  public String toString() {
    return "endOfMibView";
  }
}

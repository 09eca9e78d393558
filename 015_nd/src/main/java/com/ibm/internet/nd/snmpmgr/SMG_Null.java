package com.ibm.internet.nd.snmpmgr;

/**
 * the ASN.1 NULL placed in requests and in unset values.
 */
public class SMG_Null extends SMG_SpecialValue {
  public String toString() {
    return "NULL";
  }
}

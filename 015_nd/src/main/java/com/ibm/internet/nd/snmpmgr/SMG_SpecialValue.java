package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;

/**
 * A value without content: NULL or one of the SNMPv2 exceptions (noSuchObject, noSuchInstance,
 * endOfMibView). Two special values are equal when they are of the same kind.
 */
public class SMG_SpecialValue implements Serializable {
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass();
  }

  public int hashCode() {
    return getClass().hashCode();
  }
}

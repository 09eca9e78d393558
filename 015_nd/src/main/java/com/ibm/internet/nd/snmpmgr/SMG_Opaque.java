/*
 * Carries Opaque bytes as given, without copying the array; equality and hashing compare contents.
 */
package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;

/**
 * SNMP Opaque: bytes carried as they are.
 */
public class SMG_Opaque implements Serializable {
  public byte[] value;

  public SMG_Opaque(byte[] value) {
    this.value = value;
  }

  public boolean equals(Object o) {
    return (o instanceof SMG_Opaque) && java.util.Arrays.equals(value, ((SMG_Opaque)o).value);
  }

  public int hashCode() {
    return java.util.Arrays.hashCode(value);
  }

  public String toString() {
    // Renders as space-separated lowercase hex pairs, e.g. bytes 1 and 255 give "01 ff".
    return SMG_Hex.toString(value);
  }
}

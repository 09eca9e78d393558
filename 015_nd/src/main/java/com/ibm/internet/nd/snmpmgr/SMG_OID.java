package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * SNMP OBJECT IDENTIFIER, one long per arc.
 */
public class SMG_OID implements Serializable {
  public long[] value;

  /**
   * @param oid dotted form such as "1.3.6.1.2.1.1.2.0"; empty arcs are skipped, so a leading dot
   *        or a double dot is allowed. A non-numeric arc throws NumberFormatException.
   */
  public SMG_OID(String oid) {
    StringTokenizer st = new StringTokenizer(oid, ".");
    value = new long[st.countTokens()];
    for (int i = 0; st.hasMoreTokens(); i++) {
      value[i] = Long.parseLong(st.nextToken());
    }
  }

  /**
   * Copies the arcs.
   */
  public SMG_OID(long[] value) {
    this.value = value.clone();
  }

  /**
   * @param noCopy true to keep the given array itself (it must not be changed afterwards), false
   *        to copy it
   */
  public SMG_OID(long[] value, boolean noCopy) {
    this.value = noCopy ? value : value.clone();
  }

  public SMG_OID(SMG_OID other) {
    this.value = other.value.clone();
  }

  /**
   * Lexicographic order of the arcs; a prefix sorts before the longer OID.
   *
   * @return negative, zero or positive as this OID sorts before, equal to or after other
   */
  public int compareTo(SMG_OID other) {
    int n = Math.min(value.length, other.value.length);
    for (int i = 0; i < n; i++) {
      if (value[i] != other.value[i]) {
        return (value[i] < other.value[i]) ? -1 : 1;
      }
    }
    return value.length - other.value.length;
  }

  public boolean startsWith(SMG_OID prefix) {
    if (prefix.value.length > value.length) {
      return false;
    }
    for (int i = 0; i < prefix.value.length; i++) {
      if (value[i] != prefix.value[i]) {
        return false;
      }
    }
    return true;
  }

  /**
   * @return a new OID holding this OID's arcs followed by those of ext
   */
  public SMG_OID concatenate(SMG_OID ext) {
    long[] v = new long[value.length + ext.value.length];
    System.arraycopy(value, 0, v, 0, value.length);
    System.arraycopy(ext.value, 0, v, value.length, ext.value.length);
    return new SMG_OID(v, true);
  }

  /**
   * Length of the BER contents as SMG_SnmpAsn1 writes them: one byte for the first two arcs,
   * then seven bits per byte for every other arc (eight bytes for a negative arc).
   */
  public int getBERlength() {
    int len = 1;
    for (int i = 2; i < value.length; i++) {
      long l = value[i];
      if (l < 0L) len += 8;
      else if (l < 0x80L) len += 1;
      else if (l < 0x4000L) len += 2;
      else if (l < 0x200000L) len += 3;
      else if (l < 0x10000000L) len += 4;
      else if (l < 0x800000000L) len += 5;
      else if (l < 0x40000000000L) len += 6;
      else if (l < 0x2000000000000L) len += 7;
      else len += 8;
    }
    return len;
  }

  public boolean equals(Object o) {
    return (o instanceof SMG_OID) && Arrays.equals(value, ((SMG_OID)o).value);
  }

  public int hashCode() {
    return Arrays.hashCode(value);
  }

  public String toString() {
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < value.length; i++) {
      if (i > 0) {
        s.append('.');
      }
      s.append(value[i]);
    }
    return s.toString();
  }
}

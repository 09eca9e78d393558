package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;

/**
 * SNMP Counter32: an unsigned 32-bit counter that wraps at 2^32.
 * The value is kept in the unsigned 32-bit range, so a decoded 0xFFFFFFFF reads as 4294967295.
 */
public class SMG_Counter implements Serializable, SMG_LongInput {
  public long value;

  public SMG_Counter(long value) {
    this.value = value & 0xFFFFFFFFL;
  }

  public long getValue() {
    return value;
  }

  public boolean equals(Object o) {
    return (o instanceof SMG_Counter) && ((SMG_Counter)o).value == value;
  }

  public int hashCode() {
    return (int)value;
  }

  public String toString() {
    return String.valueOf(value);
  }
}

package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;

/**
 * SNMP TimeTicks: hundredths of a second, unsigned 32-bit.
 * The value is kept in the unsigned 32-bit range, so a decoded 0xFFFFFFFF reads as 4294967295.
 */
public class SMG_TimeTicks implements Serializable, SMG_LongInput {
  public long value;

  public SMG_TimeTicks(long value) {
    this.value = value & 0xFFFFFFFFL;
  }

  public long getValue() {
    return value;
  }

  public boolean equals(Object o) {
    return (o instanceof SMG_TimeTicks) && ((SMG_TimeTicks)o).value == value;
  }

  public int hashCode() {
    return (int)value;
  }

  public String toString() {
    return String.valueOf(value);
  }
}

package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;

/**
 * SNMP Gauge32: an unsigned 32-bit value that may go up and down.
 * The value is kept in the unsigned 32-bit range, so a decoded 0xFFFFFFFF reads as 4294967295.
 */
public class SMG_Gauge implements Serializable, SMG_LongInput {
  public long value;

  public SMG_Gauge(long value) {
    this.value = value & 0xFFFFFFFFL;
  }

  public long getValue() {
    return value;
  }

  public boolean equals(Object o) {
    return (o instanceof SMG_Gauge) && ((SMG_Gauge)o).value == value;
  }

  public int hashCode() {
    return (int)value;
  }

  public String toString() {
    return String.valueOf(value);
  }
}

/*
 * Holds a Counter64 as the raw bits of a signed long; equality and hashing use those bits.
 */
package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;

/**
 * SNMP Counter64: an unsigned 64-bit counter, held in a long.
 */
public class SMG_Counter64 implements Serializable, SMG_LongInput {
  public long value;

  public SMG_Counter64(long value) {
    this.value = value;
  }

  public long getValue() {
    return value;
  }

  public boolean equals(Object o) {
    return (o instanceof SMG_Counter64) && ((SMG_Counter64)o).value == value;
  }

  public int hashCode() {
    return (int)(value ^ (value >>> 32));
  }

  public String toString() {
    // Values past Long.MAX_VALUE are negative in the field; -1 prints as 18446744073709551615.
    return Long.toUnsignedString(value);
  }
}

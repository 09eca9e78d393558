package com.ibm.internet.nd.snmpmgr;

/**
 * A numeric SNMP value (counter, gauge, time ticks) read as a long.
 */
public interface SMG_LongInput {
  long getValue();
}

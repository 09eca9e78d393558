package com.ibm.internet.nd.server;

/** Implemented by the components that report high-availability state (the SNMP table's object mask). */
public interface SRV_HaInterface {
  int[] hiAvailStatMask = {};
}

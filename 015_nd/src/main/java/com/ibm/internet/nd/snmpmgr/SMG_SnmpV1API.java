package com.ibm.internet.nd.snmpmgr;

/**
 * Entry points of the SNMP V1 manager API. Sessions can be opened only while it is initialized;
 * the UDP sockets themselves are opened per agent address when a session first needs one.
 */
public class SMG_SnmpV1API {
  public static boolean initialized = false;

  /**
   * Whether the threads that receive replies are daemon threads, as set by the last initialize.
   */
  static boolean daemonThreads = true;

  protected SMG_SnmpV1API() {
  }

  /**
   * Makes the API available. Later calls while it is initialized change nothing.
   *
   * @param daemon true to receive replies on daemon threads, which do not keep the JVM alive
   */
  public static synchronized void initialize(boolean daemon) throws SMG_SnmpSocketException {
    if (initialized) {
      return;
    }
    daemonThreads = daemon;
    initialized = true;
  }

  /**
   * Closes every socket and makes the API unavailable until the next initialize. Requests still
   * waiting get a SESSIONWHACKED reply.
   */
  public static synchronized void terminate() {
    initialized = false;
    SMG_SnmpSocket.closeAll();
  }
}

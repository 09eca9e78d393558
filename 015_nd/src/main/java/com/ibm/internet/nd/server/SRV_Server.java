package com.ibm.internet.nd.server;

/** The load-balancer server. */
public class SRV_Server {
  /** The lock under which the manager updates the executor's weights and hosts are (un)quiesced. */
  public static final Object bManagerWait = new Object();
}

package com.ibm.internet.nd.snmp;

/** What the host table asks of the SNMP sub-agent thread (SRV_ConfigServer.sat). SNM_SaThread implements it. */
public interface SNM_SaThreadInterface {
  SNM_SubAgentInterface getSubAgent();
}

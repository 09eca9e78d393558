package com.ibm.internet.nd.snmp;

/**
 * What the host table asks of the SNMP sub-agent thread (SRV_ConfigServer.sat). SNM_SaThread implements it;
 * the field has this type so that the manager compiles before the SNMP package.
 */
public interface SNM_SaThreadInterface {
  SNM_SubAgentInterface getSubAgent();
}

package com.ibm.internet.nd.snmp;

/** The SNMP sub-agent's table layout: the object masks of its MIB tables. */
public interface SNM_SaInterface {
}

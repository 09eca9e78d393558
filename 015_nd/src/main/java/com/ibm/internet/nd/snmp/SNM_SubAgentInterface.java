package com.ibm.internet.nd.snmp;

/** What the host table asks of the SNMP sub-agent: the rows of its tables. SNM_SubAgent implements it. */
public interface SNM_SubAgentInterface {
  void addIndexEntry(int iBranchNum, int iTblNum, String szIndex);

  void delIndexEntry(int iBranchNum, int iTblNum, String szIndex);
}

package com.ibm.internet.nd.snmpmgr;

/**
 * SNMPv2c PDU. For GETBULK (operation 4) the error status and index fields carry nonRepeaters
 * and maxRepetitions instead.
 */
public class SMG_SnmpV2PDU extends SMG_SnmpPDU {
  public int nonRepeaters;
  public int maxRepetitions;

  public SMG_SnmpV2PDU() {
    super();
    version = 1;
    nonRepeaters = 0;
    maxRepetitions = 0;
  }

  public SMG_SnmpV2PDU(SMG_SnmpV2PDU pdu) {
    super(pdu);
    nonRepeaters = pdu.nonRepeaters;
    maxRepetitions = pdu.maxRepetitions;
  }

  public Object clone() {
    return new SMG_SnmpV2PDU(this);
  }
}

package com.ibm.internet.nd.snmpmgr;

/**
 * A BER buffer with the cursor state SMG_SnmpAsn1's asn* methods share: the index of the next
 * byte, and the length and length-of-length of the field last read or written.
 */
public class SMG_SnmpMsgBuffer {
  public byte[] buf;
  public int index = 0;
  public int len = 0;
  public int lenLen = 0;

  public SMG_SnmpMsgBuffer(byte[] buf) {
    this.buf = buf;
  }
}

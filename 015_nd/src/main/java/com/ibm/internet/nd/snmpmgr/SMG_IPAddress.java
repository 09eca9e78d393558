package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;

/**
 * SNMP IpAddress: four bytes in network order.
 */
public class SMG_IPAddress implements Serializable {
  private byte[] addr = new byte[4];

  /**
   * Takes the four bytes that start at offset.
   */
  public SMG_IPAddress(byte[] buf, int offset) {
    System.arraycopy(buf, offset, addr, 0, 4);
  }

  public byte[] getBytes() {
    return addr.clone();
  }

  /**
   * @return the dotted-quad form, e.g. "127.0.0.1"
   */
  public String getIpAddress() {
    return (addr[0] & 0xFF) + "." + (addr[1] & 0xFF) + "." + (addr[2] & 0xFF) + "." + (addr[3] & 0xFF);
  }

  public boolean equals(Object o) {
    return (o instanceof SMG_IPAddress) && java.util.Arrays.equals(addr, ((SMG_IPAddress)o).addr);
  }

  public int hashCode() {
    return java.util.Arrays.hashCode(addr);
  }

  public String toString() {
    return getIpAddress();
  }
}

package com.ibm.internet.nd.common;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * An IPv4 address held as an int in host order (a.b.c.d = a<<24 | b<<16 | c<<8 | d). A name is resolved;
 * an address that cannot be resolved is 0.0.0.0.
 */
public class CMN_IpAddr implements Serializable {
  private final int _iAddr;

  public CMN_IpAddr(int iAddr) {
    _iAddr = iAddr;
  }

  public CMN_IpAddr(String sAddr) {
    int iAddr = 0;
    try {
      byte[] b = InetAddress.getByName(sAddr.trim()).getAddress();
      if (4 == b.length) {
        iAddr = ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
      }
    }
    catch (Exception e) {
      iAddr = 0;
    }
    _iAddr = iAddr;
  }

  public static String printAddress(int iAddr) {
    return ((iAddr >>> 24) & 0xff) + "." + ((iAddr >>> 16) & 0xff) + "." + ((iAddr >>> 8) & 0xff) + "."
      + (iAddr & 0xff);
  }

  public int valueOf() {
    return _iAddr;
  }

  /** Unsigned comparison, as its callers test it: 7 less than, 8 equal to, 9 greater than the other. */
  public int valueCompare(CMN_IpAddr o) {
    return 8 + Integer.signum(Integer.compareUnsigned(_iAddr, o._iAddr));
  }

  public boolean valueEquals(CMN_IpAddr o) {
    return null != o && _iAddr == o._iAddr;
  }

  public boolean valueGreaterThan(CMN_IpAddr o) {
    return valueCompare(o) > 8;
  }

  public boolean equals(Object o) {
    return o instanceof CMN_IpAddr && valueEquals((CMN_IpAddr) o);
  }

  public int hashCode() {
    return _iAddr;
  }

  public String toString() {
    return printAddress(_iAddr);
  }
}

package com.ibm.internet.nd.common;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;

/** Resolves host names to IPv4 addresses, caching each answer. */
public class CMN_AddressTable extends Hashtable {

  private static final Hashtable _htCache = new Hashtable();

  /** @return the dotted address of the host. @throws UnknownHostException when it has no IPv4 address. */
  public static String getHostAddress(String sHost) throws UnknownHostException {
    return getInet4Address(sHost).getHostAddress();
  }

  public static Inet4Address getInet4Address(String sHost) throws UnknownHostException {
    synchronized (_htCache) {
      Inet4Address a = (Inet4Address) _htCache.get(sHost);
      if (null == a) {
        for (InetAddress i : InetAddress.getAllByName(sHost)) {
          if (i instanceof Inet4Address) {
            a = (Inet4Address) i;
            break;
          }
        }
        if (null == a) {
          throw new UnknownHostException(sHost);
        }
        _htCache.put(sHost, a);
      }
      return a;
    }
  }
}

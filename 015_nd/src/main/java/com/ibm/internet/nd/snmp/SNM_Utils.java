package com.ibm.internet.nd.snmp;

/** Conversions between strings and the OID arcs that index SNMP tables by a string. */
public class SNM_Utils {
  /** @return the characters as OID arcs, e.g. "svc1" gives "115.118.99.49" (the caller adds the length). */
  public static String stringToOidString(String s) {
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      if (i > 0) {
        b.append('.');
      }
      b.append((int) s.charAt(i));
    }
    return b.toString();
  }

  /** @return the string of an index that starts with its length, e.g. "4.115.118.99.49" gives "svc1". */
  public static String OidStringToString(String sOid) {
    String[] arcs = sOid.startsWith(".") ? sOid.substring(1).split("\\.") : sOid.split("\\.");
    int n = Integer.parseInt(arcs[0]);
    StringBuffer b = new StringBuffer();
    for (int i = 1; i <= n && i < arcs.length; i++) {
      b.append((char) Integer.parseInt(arcs[i]));
    }
    return b.toString();
  }

  /** @return the name of an SNMP value type (its BER tag). */
  public static String typeToString(int iType) {
    switch (iType) {
      case 0x02: return "INTEGER";
      case 0x04: return "OCTET STRING";
      case 0x05: return "NULL";
      case 0x06: return "OBJECT IDENTIFIER";
      case 0x40: return "IpAddress";
      case 0x41: return "Counter";
      case 0x42: return "Gauge";
      case 0x43: return "TimeTicks";
      default: return "UNKNOWN(" + iType + ")";
    }
  }
}

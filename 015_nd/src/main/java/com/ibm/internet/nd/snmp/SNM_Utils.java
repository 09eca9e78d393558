package com.ibm.internet.nd.snmp;

/** String and Oid helpers of the SNMP code. */
public class SNM_Utils {

  /** @return the string as an Oid string of its character codes, e.g. "ab" gives "97.98" ("" for ""). */
  public static String stringToOidString(String s) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      sb.append(0 == i ? "" : ".").append((int) s.charAt(i));
    }
    return sb.toString();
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

  /** @return the name of a DPI value type code. */
  public static String typeToString(int iType) {
    switch (iType) {
      case 2: return "OCTET_STRING";
      case 3: return "OBJECT_IDENTIFIER";
      case 4: return "NULL";
      case 5: return "IpAddress";
      case 9: return "DisplayString";
      case 10: return "BIT_STRING";
      case 11: return "NsapAddress";
      case 13: return "Counter64";
      case 14: return "Opaque";
      case 15: return "noSuchObject";
      case 16: return "noSuchInstance";
      case 17: return "endOfMibView";
      case 18:
      case 19:
      case 129: return "Integer32";
      case 134: return "Counter32";
      case 135: return "Gauge32";
      case 136: return "TimeTicks";
      case 140: return "UInteger32";
      default: return "unknown";
    }
  }
}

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

  /** @return the string whose character codes the Oid string lists, e.g. "97.98" gives "ab". */
  public static String OidStringToString(String sOid) {
    StringBuffer sb = new StringBuffer();
    java.util.StringTokenizer st = new java.util.StringTokenizer(sOid, ".");
    while (st.hasMoreTokens()) {
      sb.append((char) Integer.parseInt(st.nextToken()));
    }
    return sb.toString();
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

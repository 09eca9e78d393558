// Stand-in for the native DPI library's value holder (see CMNsnmpDPIinterface.mkDPIset).
package com.ibm.internet.nd.common;

/** A value for a DPI var bind: strValue/strLen for strings and object ids, intValue, or longValue (Counter64). */
public class CMNsnmpDPIsetValue {
  public int intValue;
  public Long longValue = Long.valueOf(0);
  public int strLen;
  public String strValue = "";
}

package com.ibm.internet.nd.snmpmgr;

/**
 * Hexadecimal renderings of bytes for log lines, e.g. "30 2c 02".
 */
public class SMG_Hex {
  private static final char[] DIGITS = "0123456789abcdef".toCharArray();

  public static String toString(byte b) {
    return new String(new char[] {DIGITS[(b >> 4) & 0xF], DIGITS[b & 0xF]});
  }

  public static String toString(byte[] b) {
    return toString(b, 0, b.length);
  }

  /**
   * Renders len bytes starting at offset, separated by spaces.
   */
  public static String toString(byte[] b, int offset, int len) {
    StringBuffer s = new StringBuffer();
    for (int i = offset; i < offset + len; i++) {
      if (i > offset) {
        s.append(' ');
      }
      s.append(toString(b[i]));
    }
    return s.toString();
  }
}

package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * SNMP OCTET STRING. Text is mapped one character to one byte (ISO-8859-1), so a community name
 * or a display string goes out byte for byte.
 */
public class SMG_OctetString implements Serializable {
  public byte[] value;

  public SMG_OctetString(SMG_OctetString other) {
    this.value = other.value.clone();
  }

  public SMG_OctetString(String s) {
    this.value = s.getBytes(StandardCharsets.ISO_8859_1);
  }

  /**
   * @param displayString true when s is display text; callers always pass true, which gives the
   *        same bytes as SMG_OctetString(String)
   */
  public SMG_OctetString(String s, boolean displayString) {
    this(s);
  }

  public SMG_OctetString(byte[] value) {
    this.value = value;
  }

  /**
   * Copies len bytes starting at offset.
   */
  public SMG_OctetString(byte[] buf, int offset, int len) {
    this.value = new byte[len];
    System.arraycopy(buf, offset, value, 0, len);
  }

  /**
   * @return the bytes read as text
   */
  public String toDisplayString() {
    return new String(value, StandardCharsets.ISO_8859_1);
  }

  /**
   * Printable text is shown as it is; anything else (such as a bitmap) in hex.
   */
  public String toString() {
    for (int i = 0; i < value.length; i++) {
      if (value[i] < 0x20 || value[i] == 0x7F) {
        return SMG_Hex.toString(value);
      }
    }
    return toDisplayString();
  }

  public boolean equals(Object o) {
    return (o instanceof SMG_OctetString) && Arrays.equals(value, ((SMG_OctetString)o).value);
  }

  public int hashCode() {
    return Arrays.hashCode(value);
  }
}

package com.ibm.internet.nd.common;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/** Parsing, formatting and small helpers shared by the load balancer's components. */
public class CMN_Utilities {

  /** The value the StringTo* methods return when the text is not a number of the kind asked for. */
  public static final int INVALID_NUMBER = -6;

  /** @return the non-negative integer written in the text (digits only), or -6. */
  public static int StringToInt(String s) {
    if (null == s || !s.trim().matches("\\d+")) {
      return INVALID_NUMBER;
    }
    try {
      return Integer.parseInt(s.trim());
    }
    catch (NumberFormatException e) {
      return INVALID_NUMBER;
    }
  }

  /** @return the integer written in the text, which may be negative, or -6. */
  public static int StringToNegInt(String s) {
    if (null == s || !s.trim().matches("[-+]?\\d+")) {
      return INVALID_NUMBER;
    }
    try {
      return Integer.parseInt(s.trim());
    }
    catch (NumberFormatException e) {
      return INVALID_NUMBER;
    }
  }

  /** @return the decimal number written in the text, or -6. */
  public static float StringToFloat(String s) {
    if (null == s || !s.trim().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)")) {
      return INVALID_NUMBER;
    }
    return Float.parseFloat(s.trim());
  }

  /**
   * Finds a word among blank-separated keywords. The word may be any prefix of a keyword.
   * 
   * @return the index of the keyword that equals the word or is the only one that starts with it; -1 when
   *         none matches; -2 when it is the start of several keywords (ambiguous).
   */
  public static int ParseArguments(String sWord, String sKeywords) {
    if (null == sWord || null == sKeywords || 0 == sWord.length()) {
      return -1;
    }
    StringTokenizer st = new StringTokenizer(sKeywords);
    int iIndex = 0;
    int iFound = -1;
    int iMatches = 0;
    while (st.hasMoreTokens()) {
      String sKey = st.nextToken();
      if (sKey.equals(sWord)) {
        return iIndex;
      }
      if (sKey.startsWith(sWord)) {
        iFound = iIndex;
        iMatches++;
      }
      iIndex++;
    }
    return iMatches > 1 ? -2 : iFound;
  }

  /** Swaps the byte order of an address (host order to network order and back). */
  public static int htonl(int i) {
    return Integer.reverseBytes(i);
  }

  public static void pSleep(int iMs) {
    try {
      Thread.sleep(iMs);
    }
    catch (InterruptedException e) {
    }
  }

  /** @return "unlimited" for a size under 1, else the size. */
  public static String printLogsize(int iSize) {
    return iSize < 1 ? "unlimited" : String.valueOf(iSize);
  }

  /** @return true for a valid TCP/UDP port (1-65535). */
  public static boolean acceptPort(int iPort) {
    return iPort >= 1 && iPort <= 65535;
  }

  /** Right-justifies the number in a field of the width. */
  public static String formatInt(int i, int iWidth) {
    return String.format("%" + iWidth + "d", i);
  }

  /** Left-justifies the text in a field of the width. */
  public static String formatString(String s, int iWidth) {
    return leftJustify(s, iWidth);
  }

  public static String leftJustify(String s, int iWidth) {
    return String.format("%-" + iWidth + "s", s);
  }

  public static String leftJustify(int i, int iWidth) {
    return leftJustify(String.valueOf(i), iWidth);
  }

  /** @return the values of the table in the order of the comparator. */
  public static Enumeration sortHashTable(Hashtable ht, Comparator oSorter) {
    ArrayList l = new ArrayList(ht.values());
    Collections.sort(l, oSorter);
    return Collections.enumeration(l);
  }

  /**
   * Runs the user script of that name, if there is one, with the argument, without waiting for it. Scripts
   * are looked for in the directory of the system property "nd.script.dir" (default: the working directory).
   */
  public static void callScript(String sScript, String sArgument) {
    File f = new File(System.getProperty("nd.script.dir", "."), sScript);
    if (f.isFile() && f.canExecute()) {
      try {
        new ProcessBuilder(f.getPath(), sArgument).inheritIO().start();
      }
      catch (Exception e) {
      }
    }
  }
}

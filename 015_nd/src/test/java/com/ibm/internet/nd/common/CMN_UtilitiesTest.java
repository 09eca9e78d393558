/*
 * Checks the number parsers' -6 error value, keyword matching by unique prefix, and how CMN_Log
 * enforces its size limit.
 */
package com.ibm.internet.nd.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The parsing rules the command handlers rely on. */
class CMN_UtilitiesTest {

  @Test
  void numbersParseOrGiveMinusSix() {
    assertEquals(15, CMN_Utilities.StringToInt("15"));
    // StringToInt accepts only non-negative ints. A minus sign, letters, or 99999999999 (above the
    // int maximum 2147483647) all give -6. StringToNegInt accepts "-3".
    assertEquals(-6, CMN_Utilities.StringToInt("-3"));
    assertEquals(-6, CMN_Utilities.StringToInt("fast"));
    assertEquals(-6, CMN_Utilities.StringToInt("99999999999"));
    assertEquals(-3, CMN_Utilities.StringToNegInt("-3"));
    assertEquals(-6, CMN_Utilities.StringToNegInt("3x"));
    assertEquals(0.5f, CMN_Utilities.StringToFloat("0.5"));
    assertEquals(-6f, CMN_Utilities.StringToFloat("half"));
  }

  @Test
  void keywordsMatchByUniquePrefix() {
    // ParseArguments returns the index of the keyword in the space-separated list that the word
    // prefixes. "stat" fits only status, giving 2. "st" fits three keywords, giving -2. A word
    // that fits none gives -1.
    assertEquals(1, CMN_Utilities.ParseArguments("no", "yes no"));
    assertEquals(0, CMN_Utilities.ParseArguments("unl", "unlimited"));
    assertEquals(2, CMN_Utilities.ParseArguments("stat", "start stop status"));
    assertEquals(-2, CMN_Utilities.ParseArguments("st", "start stop status"));
    assertEquals(-1, CMN_Utilities.ParseArguments("restart", "start stop status"));
    assertEquals(-1, CMN_Utilities.ParseArguments("1000", "unlimited"));
  }

  @Test
  void logSizeRefusesLessThanTheFileHolds() throws Exception {
    // The log is opened with size -1 and level 1, so the level-2 line is dropped. The size then
    // counts only the 40-character line and its framing, which puts it between 40 and 80. A limit
    // of 10 is smaller than that and is refused. "unlimited" is accepted and reads back as -1.
    CMN_Log log = new CMN_Log(java.nio.file.Files.createTempDirectory("ndlog").resolve("a.log").toString(), -1, 1);
    log.write(1, "0123456789012345678901234567890123456789");
    log.write(2, "not written at level 1");
    int iSize = log.getCurrentLogSize();
    assertTrue(iSize > 40 && iSize < 80);
    assertFalse(log.setLogSize(10));
    assertFalse(log.setLogSize("unlimited").containsError());
    assertEquals(-1, log.getLogSize());
    assertEquals("a.log", log.getShortLogFilename());
    log.close();
  }
}

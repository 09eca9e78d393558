/*
 * Captures what the OidDrv self-test prints on standard output and standard error and checks
 * chosen lines, then checks that Oid.concat appends when its position lies at or past the end.
 */
package com.ibm.internet.nd.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class OidDrvTest {

  @Test
  void selfTestPrintsItsResultsAndEndsOutOfBounds() {
    PrintStream out = System.out, err = System.err;
    ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
    try {
      // Autoflush makes sure every printed line is in the buffers before the streams are restored.
      System.setOut(new PrintStream(o, true));
      System.setErr(new PrintStream(e, true));
      OidDrv.main(new String[0]);
    } finally {
      System.setOut(out);
      System.setErr(err);
    }
    // Splitting on any line break keeps the line indexes independent of the platform's separator.
    String[] lines = o.toString().split("\\R");
    assertEquals("==null OID", lines[1]);
    assertEquals("[1 3 6 1 2147483647 ]", lines[6]);
    assertEquals("1.3.6.1.2147483647+1.3.6.1=1.3.6.1.2147483647.1.3.6.1", lines[10]);
    assertEquals("1.4.5.6.7", lines[14]);
    assertEquals("1", lines[15]);
    assertEquals("1", lines[16]);
    // Passing the captured error text as the message shows the whole stack trace when the prefix
    // does not match.
    assertTrue(e.toString().startsWith(OidOutOfBoundsException.class.getName() + ": elem, Invalid attempt to access 1.4.5.6.7 ,elem=6"), e.toString());
  }

  @Test
  void concatOnePastTheEndAppends() {
    // Positions count from 1, so 3 is one past the two elements of 1.2; 16 shows that a position
    // further out also appends.
    assertEquals("1.2.3", new Oid("1.2").concat(new Oid("3"), 3).asString());
    assertEquals("1.2.3", new Oid("1.2").concat(new Oid("3"), 16).asString());
    assertEquals("3", new Oid().concat(new Oid("3"), 1).asString());
  }
}

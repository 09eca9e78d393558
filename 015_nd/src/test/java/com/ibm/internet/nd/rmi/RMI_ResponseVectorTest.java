/*
 * Checks how RMI_ResponseVector collects success, error, debug and info messages, renders them as
 * catalogue text and saves them as XML message elements.
 */
package com.ibm.internet.nd.rmi;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ibm.internet.nd.common.CMN_XMLUtilities;

/** A command's response is its messages from the catalogue, in order, with the arguments in place. */
class RMI_ResponseVectorTest {

  @Test
  void rendersTheMessagesInOrder() {
    RMI_ResponseVector r = new RMI_ResponseVector().addSuccess("VALID_MANAGER_INTERVAL", 5);
    r.addVector(new RMI_ResponseVector().addError("INVALID_MANAGER_QUIESCE_COMMAND", "later").addDebug("\n"));
    // A response passed as an argument renders in place, here as down. addVector appends the other
    // vector's two messages, so the vector holds four.
    r.addInfo("WEIGHT_REPORT_BODY", "a", "1", "2", "3", "4", new RMI_Response("WEIGHT_REPORT_DOWN"), "6");
    assertEquals("The manager interval was set to 5 seconds.\n"
      + "Error: later is not a valid quiesce option.\n"
      + "\n"
      + "a 1    2 3 4    down 6\n", r.toString());
    assertEquals(4, r.size());
    assertTrue(r.containsError());
    assertFalse(new RMI_ResponseVector().addInfo("USAGE").containsError());
  }

  @Test
  void savesTheMessagesAsXml() {
    String s = CMN_XMLUtilities.toXML(new RMI_ResponseVector().addError("UNKNOWN_SITENAME")
      .saveToXML(CMN_XMLUtilities.getDocument()));
    assertTrue(s.contains("<message key=\"UNKNOWN_SITENAME\" type=\"error\">Error: the site name is not known.</message>"), s);
  }
}

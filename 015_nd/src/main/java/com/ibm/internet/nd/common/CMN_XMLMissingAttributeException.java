/*
 * Carries the element and the attribute's name so that a caller can report where the configuration
 * is incomplete; both also appear in the message.
 */
package com.ibm.internet.nd.common;

import org.w3c.dom.Element;

/** A required attribute is missing from an element of an XML configuration. */
public class CMN_XMLMissingAttributeException extends Exception {
  /**
   * Transient, so a deserialized copy holds null here.
   */
  private final transient Element _oElement;
  private final String _sAttributeName;

  public CMN_XMLMissingAttributeException(Element oElement, String sAttributeName) {
    // The element must not be null, since its tag name is read here.
    super("Attribute " + sAttributeName + " missing from element " + oElement.getTagName());
    _oElement = oElement;
    _sAttributeName = sAttributeName;
  }

  public Element getElement() {
    return _oElement;
  }

  public String getAttributeName() {
    return _sAttributeName;
  }
}

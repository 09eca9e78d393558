package com.ibm.internet.nd.common;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** XML helpers for the saved configurations and the XML form of responses. */
public class CMN_XMLUtilities {

  /** @return a new empty document. */
  public static Document getDocument() {
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** @return the attribute's value, null when the element has no such attribute. */
  public static String getOptionalAttribute(Element e, String sName) {
    return e.hasAttribute(sName) ? e.getAttribute(sName) : null;
  }

  public static String getRequiredAttribute(Element e, String sName) throws CMN_XMLMissingAttributeException {
    if (!e.hasAttribute(sName)) {
      throw new CMN_XMLMissingAttributeException(e, sName);
    }
    return e.getAttribute(sName);
  }

  /** @return the node (a document or an element) as XML text. */
  public static String toXML(Node n) {
    try {
      StringWriter w = new StringWriter();
      javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(n), new StreamResult(w));
      return w.toString();
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}

package com.ibm.internet.nd.rmi;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The messages a command answers with, in order. Each add returns the vector itself. */
public class RMI_ResponseVector extends Vector implements Serializable {

  private RMI_ResponseVector add(int iType, String sKey, Object[] aArgs) {
    addElement(new RMI_Response(iType, sKey, aArgs));
    return this;
  }

  public RMI_ResponseVector addError(String sKey, Object... aArgs) {
    return add(RMI_Response.ERROR, sKey, aArgs);
  }

  public RMI_ResponseVector addInfo(String sKey, Object... aArgs) {
    return add(RMI_Response.INFO, sKey, aArgs);
  }

  public RMI_ResponseVector addSuccess(String sKey, Object... aArgs) {
    return add(RMI_Response.SUCCESS, sKey, aArgs);
  }

  public RMI_ResponseVector addDebug(String sKey, Object... aArgs) {
    return add(RMI_Response.DEBUG, sKey, aArgs);
  }

  /** Appends the messages of another vector (none when it is null). */
  public RMI_ResponseVector addVector(RMI_ResponseVector v) {
    if (null != v) {
      addAll(v);
    }
    return this;
  }

  public boolean containsError() {
    for (int i = 0; i < size(); i++) {
      if (((RMI_Response) elementAt(i)).isError()) {
        return true;
      }
    }
    return false;
  }

  /** @return the messages, one per line, in order. */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < size(); i++) {
      String s = elementAt(i).toString();
      sb.append(s);
      if (!s.endsWith("\n")) {
        sb.append('\n');
      }
    }
    return sb.toString();
  }

  /** Puts the messages into the document as a <response> element with one <message> per message. */
  public Document saveToXML(Document doc) {
    Element root = doc.createElement("response");
    for (int i = 0; i < size(); i++) {
      RMI_Response r = (RMI_Response) elementAt(i);
      Element e = doc.createElement("message");
      e.setAttribute("type", new String[] {"error", "info", "success", "debug"}[r.iType]);
      e.setAttribute("key", r.sKey);
      e.setTextContent(r.toString());
      root.appendChild(e);
    }
    if (null != doc.getDocumentElement()) {
      doc.getDocumentElement().appendChild(root);
    }
    else {
      doc.appendChild(root);
    }
    return doc;
  }
}

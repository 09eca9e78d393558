package com.ibm.internet.nd.dns.config;

import java.util.Enumeration;
import java.util.Vector;

import com.ibm.internet.nd.dns.nameserver.DNS_Connection;

/** A site name's rules, kept in priority order (lowest number first, then in the order added). */
public class CFG_RuleSet {
  private final Vector _vRules = new Vector();

  public synchronized void insertRule(CFG_Rule r) {
    int i = 0;
    while (i < _vRules.size() && ((CFG_Rule) _vRules.elementAt(i)).getPriority() <= r.getPriority()) {
      i++;
    }
    _vRules.insertElementAt(r, i);
  }

  public synchronized void deleteRule(String sName) {
    _vRules.removeElement(findRule(sName));
  }

  public synchronized CFG_Rule findRule(String sName) {
    for (Enumeration e = _vRules.elements(); e.hasMoreElements();) {
      CFG_Rule r = (CFG_Rule) e.nextElement();
      if (r.getRuleName().equals(sName)) {
        return r;
      }
    }
    return null;
  }

  public Enumeration elements() {
    return _vRules.elements();
  }

  public boolean isEmpty() {
    return _vRules.isEmpty();
  }

  /** @return the first rule, in priority order, that the request matches; null if none. */
  public synchronized CFG_Rule matchRule(DNS_Connection dc) {
    for (Enumeration e = _vRules.elements(); e.hasMoreElements();) {
      CFG_Rule r = (CFG_Rule) e.nextElement();
      if (r.checkRule(dc)) {
        return r;
      }
    }
    return null;
  }
}

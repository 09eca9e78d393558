/*
 * Keeps a site's metric entries in insertion order. Names are matched exactly, and the first match
 * wins. Proportions are held as fractions but read in and written out as whole percentages, so
 * SetFixedProportions and MakeScript agree.
 */
package com.ibm.internet.nd.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import com.ibm.internet.nd.server.SRV_ConfigServer;

/** A site's ordered list of system metrics (CMN_MetricEntry) with their proportions. */
public class CMN_SystemMetric implements Serializable {
  private final Vector _vMetrics = new Vector();

  public Enumeration elements() { return _vMetrics.elements(); }
  /**
   * Returns the live vector, so changes made through it alter the site's list.
   */
  public Vector getMetricVector() { return _vMetrics; }
  public int getNumMetrics() { return _vMetrics.size(); }
  public boolean isEmpty() { return _vMetrics.isEmpty(); }

  public void insertMetric(CMN_MetricEntry me) {
    _vMetrics.addElement(me);
  }

  public CMN_MetricEntry findMetric(String sName) {
    for (Enumeration e = elements(); e.hasMoreElements();) {
      CMN_MetricEntry me = (CMN_MetricEntry) e.nextElement();
      if (me.getName().equals(sName)) {
        return me;
      }
    }
    return null;
  }

  /**
   * Removes only the first entry with that name; an unknown name does nothing.
   */
  public void deleteMetric(String sName) {
    CMN_MetricEntry me = findMetric(sName);
    if (null != me) {
      _vMetrics.removeElement(me);
    }
  }

  /** Sets the proportions (percent) from a blank-separated list, one per metric in order. */
  public void SetFixedProportions(String sProportions) {
    // Tokens pair with metrics by position, and the loop stops when either runs out. Extra tokens
    // are ignored, and metrics without a token keep their proportion.
    StringTokenizer st = new StringTokenizer(sProportions);
    for (Enumeration e = elements(); e.hasMoreElements() && st.hasMoreTokens();) {
      // A non-numeric or negative token gives -6, which becomes 0. For example, "40 60" sets 0.4
      // and 0.6.
      int i = CMN_Utilities.StringToInt(st.nextToken());
      ((CMN_MetricEntry) e.nextElement()).setProportion(-6 == i ? 0f : i / 100f);
    }
  }

  /** @return the commands that recreate the metrics of the site. */
  public String MakeScript(String sSiteName) {
    String sNames = "", sProps = "";
    for (Enumeration e = elements(); e.hasMoreElements();) {
      CMN_MetricEntry me = (CMN_MetricEntry) e.nextElement();
      // Names are joined by "+" and each proportion gets a leading blank, e.g. "a+b" and " 40 60".
      sNames += (sNames.length() > 0 ? "+" : "") + me.getName();
      sProps += " " + Math.round(100 * me.getProportion());
    }
    String sControl = SRV_ConfigServer.getControlCommand();
    return "\n\n" + sControl + " metric add " + sSiteName + ":" + sNames + "\n\n" + sControl
      + " metric proportions " + sSiteName + sProps;
  }
}

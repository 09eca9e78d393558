package com.ibm.internet.nd.common;

import java.util.Vector;

/** Comparisons of collections. */
public class CMN_CompareUtil {
  /** @return the elements of vFirst that vSecond does not hold, in vFirst's order. */
  public static Vector vectorDiff(Vector vFirst, Vector vSecond) {
    Vector v = new Vector();
    for (int i = 0; i < vFirst.size(); i++) {
      if (!vSecond.contains(vFirst.elementAt(i))) {
        v.addElement(vFirst.elementAt(i));
      }
    }
    return v;
  }
}

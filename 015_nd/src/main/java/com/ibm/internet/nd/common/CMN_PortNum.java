package com.ibm.internet.nd.common;

import java.io.Serializable;

/** A port number used as a table key (the metric table is keyed by port; -1 holds system loads). */
public class CMN_PortNum implements Serializable {
  private final int _iPort;

  public CMN_PortNum(int iPort) {
    _iPort = iPort;
  }

  public int valueOf() {
    return _iPort;
  }

  public boolean equals(Object o) {
    return o instanceof CMN_PortNum && ((CMN_PortNum) o)._iPort == _iPort;
  }

  public int hashCode() {
    return _iPort;
  }

  public String toString() {
    return String.valueOf(_iPort);
  }
}

package com.ibm.internet.nd.common;

/** A mutable long handed to a method that fills it in. */
public class CMN_longWrapper {
  private long _lValue;

  public CMN_longWrapper() {
  }

  public CMN_longWrapper(long lValue) {
    _lValue = lValue;
  }

  public long getValue() {
    return _lValue;
  }

  public void setValue(long lValue) {
    _lValue = lValue;
  }
}

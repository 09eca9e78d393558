package com.ibm.internet.nd.common;

/** A mutable int handed to a method that fills it in. */
public class CMN_intWrapper {
  private int _iValue;

  public CMN_intWrapper() {
  }

  public CMN_intWrapper(int iValue) {
    _iValue = iValue;
  }

  public int getValue() {
    return _iValue;
  }

  public void setValue(int iValue) {
    _iValue = iValue;
  }

  public void setValue(Integer iValue) {
    _iValue = iValue.intValue();
  }
}

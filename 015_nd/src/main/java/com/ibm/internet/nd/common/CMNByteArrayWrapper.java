package com.ibm.internet.nd.common;

/** Holds a byte array handed to the native socket layer (CMNSocketInterface.sendBytes). */
public class CMNByteArrayWrapper {
  private byte[] _ba;

  public CMNByteArrayWrapper(byte[] ba) {
    _ba = ba;
  }

  public byte[] getBytes() {
    return _ba;
  }
}

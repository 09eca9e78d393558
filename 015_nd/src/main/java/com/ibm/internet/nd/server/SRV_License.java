package com.ibm.internet.nd.server;

/**
 * The server's licence, as the host table asks it: whether the product is licensed and a handle for each
 * server added. Without a licence checker nothing is granted.
 */
public class SRV_License {
  public boolean isProductLicenseValid() {
    return false;
  }

  /** @return a licence handle for one more server, negative when none is granted. */
  public int ServerLicenseRequest() {
    return -1;
  }

  public void serverLicenseAvailable(int iHandle) {
  }
}

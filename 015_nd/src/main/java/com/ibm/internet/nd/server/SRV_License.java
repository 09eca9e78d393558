package com.ibm.internet.nd.server;

import com.ibm.internet.nd.lic.LIC_Interface;
import com.ibm.internet.nd.lic.LIC_LicenseChecker;

/**
 * The server's licence, as the host table asks it: whether the product is licensed and a handle for each
 * server added, from the licence checker of the licence directory. Without a checker nothing is granted.
 */
public class SRV_License {
  private LIC_LicenseChecker _oChecker;

  public SRV_License() {
  }

  /** Reads the licence files (nodelock, lb85Full.LIC, lb85Try.LIC) of the directory. */
  public SRV_License(String sLicDir) {
    _oChecker = new LIC_LicenseChecker(sLicDir);
  }

  /** @return the licence status (LIC_Interface PERM_GRANTED ... NOT_GRANTED). */
  public int getLicenseStatus() {
    return null == _oChecker ? LIC_Interface.NOT_GRANTED : _oChecker.getLicenseStatus();
  }

  public boolean isProductLicenseValid() {
    return LIC_Interface.NOT_GRANTED != getLicenseStatus();
  }

  /** @return a licence handle for one more server, negative when none is granted. */
  public int ServerLicenseRequest() {
    return null == _oChecker ? -1 : _oChecker.requestServerLicense();
  }

  public void serverLicenseAvailable(int iHandle) {
    if (null != _oChecker) {
      _oChecker.releaseServerLicense(iHandle);
    }
  }
}

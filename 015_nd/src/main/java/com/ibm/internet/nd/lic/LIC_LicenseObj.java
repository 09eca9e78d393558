package com.ibm.internet.nd.lic;

import java.util.Date;

/**
 * A licence read from a licence file: its type (LIC_Interface TYPE_*), the day it was issued and, for a
 * temporary licence, the day it expires. A try-and-buy licence without an expiry day runs TRYANDBUY_DAYS
 * from its issue day. The status (PERM_GRANTED, TEMP_GRANTED, TEMP_GRANTED_TOEXPIRE within EXPIRE_WARN_DAYS
 * of the expiry, NOT_GRANTED once expired) is worked out by determineStatus.
 */
public class LIC_LicenseObj implements LIC_Interface {
  private static final long DAY_MS = 24L * 60 * 60 * 1000;

  private final int _iType;
  private final Date _dIssued;
  private final Date _dExpires;
  private int _iStatus = NOT_GRANTED;

  public LIC_LicenseObj(int iType, Date dIssued, Date dExpires) {
    _iType = iType;
    _dIssued = dIssued;
    _dExpires = dExpires;
  }

  public int getType() {
    return _iType;
  }

  public int getStatus() {
    return _iStatus;
  }

  /** @return the day the licence ends, null for a permanent licence. */
  public Date getExpiryDate() {
    if (null == _dExpires && (TYPE_CERTIFICATE_TRY == _iType || TYPE_NODELOCK_TRY == _iType) && null != _dIssued) {
      return new Date(_dIssued.getTime() + TRYANDBUY_DAYS * DAY_MS);
    }
    return _dExpires;
  }

  /** Works out and keeps the status of the licence as of now. */
  public int determineStatus(String sLicDir) {
    return determineStatus(new Date());
  }

  int determineStatus(Date dNow) {
    Date dEnd = getExpiryDate();
    boolean bTry = TYPE_CERTIFICATE_TRY == _iType || TYPE_NODELOCK_TRY == _iType;
    if (null == dEnd) {
      _iStatus = bTry ? NOT_GRANTED : PERM_GRANTED;
    }
    else if (!dNow.before(dEnd)) {
      _iStatus = NOT_GRANTED;
    }
    else if (dEnd.getTime() - dNow.getTime() <= EXPIRE_WARN_DAYS * DAY_MS) {
      _iStatus = TEMP_GRANTED_TOEXPIRE;
    }
    else {
      _iStatus = TEMP_GRANTED;
    }
    return _iStatus;
  }

  public String getStatusString() {
    switch (_iStatus) {
      case PERM_GRANTED:
        return PERM_GRANTED_STR;
      case TEMP_GRANTED:
        return TEMP_GRANTED_STR;
      case TEMP_GRANTED_TOEXPIRE:
        return TEMP_GRANTED_TOEXPIRE_STR;
      default:
        return NOT_GRANTED_STR;
    }
  }
}

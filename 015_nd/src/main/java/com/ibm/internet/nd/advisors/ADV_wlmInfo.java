package com.ibm.internet.nd.advisors;

import java.io.Serializable;
import java.util.Date;

/** The WLM load of a host: raw and normalized, when it was read and whether it is valid. */
public class ADV_wlmInfo implements Serializable {
  public boolean bLoadValid;
  public Date dLoadTimestamp;
  public int iLoadNorm;
  public int iLoadRaw;

  public ADV_wlmInfo() {
    initialize();
  }

  public void initialize() {
    bLoadValid = false;
    dLoadTimestamp = null;
    iLoadNorm = 0;
    iLoadRaw = 0;
  }
}

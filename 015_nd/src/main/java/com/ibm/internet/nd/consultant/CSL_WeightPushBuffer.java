package com.ibm.internet.nd.consultant;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** The weights calculated for one target set in one cycle, keyed "targetset,target", with the targets not evaluated. */
public class CSL_WeightPushBuffer {
  private final CSL_WeightCrunchInfo _oCrunchInfo;
  private final Hashtable _htPushObjs = new Hashtable();

  public CSL_WeightPushBuffer(CSL_WeightCrunchInfo oCrunchInfo) {
    _oCrunchInfo = oCrunchInfo;
  }

  public String getTargetSetId() {
    return _oCrunchInfo.getTargetSetId();
  }

  public void put(CSL_WeightPushObj oPushObj) {
    _htPushObjs.put(oPushObj.getKey(), oPushObj);
  }

  public CSL_WeightPushObj get(String sKey) {
    return (CSL_WeightPushObj) _htPushObjs.get(sKey);
  }

  public Enumeration elements() {
    return _htPushObjs.elements();
  }

  /** @return the targets the calculation left out (fixed weight or quiesced). */
  public Vector getTargetsNotEvaled() {
    return _oCrunchInfo.getTargetsNot2Eval();
  }
}

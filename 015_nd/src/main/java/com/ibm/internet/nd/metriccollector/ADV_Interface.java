package com.ibm.internet.nd.metriccollector;

/** What an app advisor of the controller implements: its set-up, and one load reading of the current target. */
public interface ADV_Interface {
  void ADV_AdvisorInitialize();

  /** @return the load of the current target (0 or more), or less than 0 when it is down */
  int getLoad(int iTimeoutMs);
}

package com.ibm.internet.nd.advisors;

/** What each advisor supplies to ADV_Base: its set-up and the load of the server ADV_Thread is connected to. */
public interface ADV_MethodInterface {
  void ADV_AdvisorInitialize();

  /**
   * @param iConnectTime the ms the connection took (0 when the advisor opens its own).
   * @param caller the thread connected to the server, for send and receive.
   * @return the load (>= 0), -1 when the server is down, or the advisor's own negative code.
   */
  int getLoad(int iConnectTime, ADV_Thread caller);
}

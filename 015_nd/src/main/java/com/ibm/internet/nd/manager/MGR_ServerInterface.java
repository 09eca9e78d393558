/*
 * Declares the getters and setters through which the manager reads a server's loads and the
 * proportion given to each. These loads are the system load, the port load and two column loads.
 * It then writes back the weight parts, the new weight and the connection counts it derives from
 * them.
 */
package com.ibm.internet.nd.manager;

/** A server whose weight the manager computes from its loads (CFG_Server implements it). */
public interface MGR_ServerInterface {
  String getAddress();

  int getColumnOneLoad();

  float getColumnOneLoadProp();

  int getColumnOneWeight();

  int getColumnTwoLoad();

  float getColumnTwoLoadProp();

  int getColumnTwoWeight();

  boolean getHasPortLoad();

  boolean getHasSystemLoad();

  int getNewWeight();

  int getParentWeightBound();

  int getPortLoad();

  float getPortLoadProp();

  int getPortWeight();

  int getSystemLoad();

  float getSystemLoadProp();

  int getSystemWeight();

  int getTotalConnections();

  /**
   * The past and present connection totals each have a setter, so a caller can keep two readings
   * of the count side by side.
   */
  int getTotalConnsPast();

  int getTotalConnsPresent();

  int getWeight();

  float getWeightProp();

  void setColumnOneLoadProp(float f);

  void setColumnOneWeight(int i);

  void setColumnTwoLoadProp(float f);

  void setColumnTwoWeight(int i);

  void setNewWeight(int i);

  void setPortLoadProp(float f);

  void setPortWeight(int i);

  void setSystemLoadProp(float f);

  void setSystemWeight(int i);

  void setTotalConnsPast(int i);

  void setTotalConnsPresent(int i);

  void setWeight(int i);

  void setWeightProp(float f);
}

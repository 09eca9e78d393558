package com.ibm.internet.nd.manager;

/** The proportions a site gives each part of a server's weight (CFG_SiteName implements it). */
public interface MGR_PropInterface {
  float getColumnOneProp();

  float getColumnTwoProp();

  float getPortSpecificProp();

  float getSystemProp();
}

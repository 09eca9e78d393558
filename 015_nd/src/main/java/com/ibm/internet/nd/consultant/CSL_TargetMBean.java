package com.ibm.internet.nd.consultant;

/** The management interface of a Target (JMX standard MBean): the operations its class offers to a console. */
public interface CSL_TargetMBean {
  String getTargetId();

  String getAddress();

  int getPort();

  boolean isFixedWeight();

  boolean isQuiesced();

  int getTargetFixedWeight();

  String setTargetFixedWeight(int iWeight);
}

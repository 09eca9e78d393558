package com.ibm.internet.nd.common;

/** An object the controller registers on the platform MBean server under its object name. */
public interface CMN_MBeanInterface {
  /** @return the JMX object name, "domain:object=Type, Key=value, ..." */
  String getMBeanObjectName();

  String getMBeanObjectType();

  boolean isRegistered();

  void setRegistered(boolean bRegistered);
}

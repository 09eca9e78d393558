package com.ibm.internet.nd.consultant;

/** The management interface of a Consultant (JMX standard MBean): the operations its class offers to a console. */
public interface CSL_ConsultantMBean {
  String getConsultantId();

  boolean isStarted();

  int getConsultantSleepTime();

  String setConsultantSleepTime(int iSleepTime);

  int getConsultantLogSize();

  String setConsultantLogSize(int iLogSize);

  int getConsultantLogLevel();

  String setConsultantLogLevel(int iLogLevel);

  String startConsultant();

  String stopConsultant();

  String addTargetSet(String sTargetSetId);

  String removeTargetSet(String sTargetSetId);
}

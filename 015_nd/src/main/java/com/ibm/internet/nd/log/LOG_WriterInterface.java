package com.ibm.internet.nd.log;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNExecutor;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;

/**
 * What the manager asks of the binary log writer (SRV_ConfigServer.logWriter). LOG_Writer implements it; the
 * field has this type so that the manager and the advisors compile before the consultant package that
 * LOG_Writer needs.
 */
public interface LOG_WriterInterface {
  boolean getIsLoggingActivated();

  int getInterval();

  int getRetentionHours();

  RMI_ResponseVector disableLogging();

  RMI_ResponseVector enableLogging();

  RMI_ResponseVector setInterval(String sInterval);

  RMI_ResponseVector setRetentionHours(String sRetentionHours);

  void initializeLogFile();

  void logTimeStamp();

  void logExecutorID(CMNExecutor oExecutor);

  void logClusterID(CMNCluster oCluster);

  void logPortID(CMNPort oPort);

  void logServerReport(CMNServer oServer);
}

/*
 * A serializable snapshot of the manager's intervals, sensitivities, log levels and sizes and
 * metric settings, tagged with the RMI_Update command given to the constructor.
 */
package com.ibm.internet.nd.rmi;

import java.util.Vector;

/** The settings of the manager, for the GUI. */
public class RMI_Manager extends RMI_Update {
  public Object AdvisorTable;
  public boolean bIsLoggingActivated;
  public float fPweightSensitivity;
  public float fSmoothingFactor;
  public int iInterval;
  public int iIntervalSeconds;
  public int iLogLevel;
  public int iLogSize;
  public int iMetricLogLevel;
  public int iMetricLogSize;
  public int iMetricPort;
  public int iModality;
  public int iReachInterval;
  public int iReachLogLevel;
  public int iReachLogSize;
  public int iRefreshCount;
  public int iRetentionHours;
  public int iWeightsRefreshCycle;
  public String sLogFileName;
  /**
   * Both server lists start empty, so a snapshot that fills neither still has lists, not null.
   */
  public Vector vNotQuiescedServers = new Vector();
  public Vector vQuiescedServers = new Vector();

  public RMI_Manager(int iCommand) {
    super(iCommand);
  }
}

package com.ibm.internet.nd.rmi;

/** The settings of the SNMP sub-agent, for the GUI. */
public class RMI_Subagent extends RMI_Update {
  public String sCommunityName;
  public String sLogFileName;
  public int iLogLevel;
  public int iLogSize;

  public RMI_Subagent(int iCommand) {
    super(iCommand);
  }
}

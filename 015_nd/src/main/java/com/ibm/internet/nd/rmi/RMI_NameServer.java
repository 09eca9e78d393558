package com.ibm.internet.nd.rmi;

import java.util.Hashtable;

/** The state of the name server, for the GUI. */
public class RMI_NameServer extends RMI_Update {
  public String ConfigFileName;
  public Hashtable SiteNameTable = new Hashtable();
  public int TotalAnswered;
  public int TotalFailed;
  public int TotalRequest;
  public boolean bRunning;
  public String sBindAddress;
  public String sNsHost;

  public RMI_NameServer(int iCommand) {
    super(iCommand);
  }
}

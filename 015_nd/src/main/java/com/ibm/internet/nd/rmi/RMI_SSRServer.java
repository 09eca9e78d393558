/*
 * Public fields filled by the sender: a server's addresses, status, weight, loads and connection
 * count. MetricData starts as an empty Vector.
 */
package com.ibm.internet.nd.rmi;

import java.util.Vector;

/** A site name's server, for the GUI. */
public class RMI_SSRServer extends RMI_Update {
  public String Address;
  public int CpuLoad;
  public int MemLoad;
  public String MetricAddress;
  public Vector MetricData = new Vector();
  public int PortLoad;
  public String Site;
  public boolean Status;
  public int SystemLoad;
  public int TotalConnections;
  public int Weight;

  public RMI_SSRServer(int iCommand) {
    super(iCommand);
  }
}

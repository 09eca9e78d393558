package com.ibm.internet.nd.dns.config;

import java.io.Serializable;

/** The manager report of a site for the GUI: one row per server (its loads) and the column proportions. */
public class CFG_MGRReportData implements Serializable {
  private final String[] _aServers;
  private final int[][] _aLoads;
  private final int[] _aProportions = new int[5];

  public CFG_MGRReportData(int iRows) {
    _aServers = new String[iRows];
    _aLoads = new int[iRows][5];
  }

  public int getRowCount() { return _aServers.length; }
  public void setServer(int iRow, String sServer) { _aServers[iRow] = sServer; }
  public String getServer(int iRow) { return _aServers[iRow]; }
  public void setLoad(int iRow, int iColumn, int iLoad) { _aLoads[iRow][iColumn] = iLoad; }
  public int getLoad(int iRow, int iColumn) { return _aLoads[iRow][iColumn]; }
  public void setColumnProportion(int iColumn, int iProportion) { _aProportions[iColumn] = iProportion; }
  public int getColumnProportion(int iColumn) { return _aProportions[iColumn]; }
}

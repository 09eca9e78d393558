package com.ibm.internet.nd.server;

import java.io.File;
import java.net.InetAddress;
import java.util.Enumeration;

import com.ibm.internet.nd.common.CMNExecutor;
import com.ibm.internet.nd.common.CMNSocketInterface;
import com.ibm.internet.nd.common.CMN_AddressTable;
import com.ibm.internet.nd.common.CMN_KernelInterface;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.dns.nameserver.DNS_NameServer;
import com.ibm.internet.nd.log.LOG_Writer;
import com.ibm.internet.nd.manager.MGR_HostTable;
import com.ibm.internet.nd.manager.MGR_Manager;
import com.ibm.internet.nd.rmi.RMI_Update;
import com.ibm.internet.nd.snmp.SNM_SaThread;

/**
 * The server's configuration and its shared objects, set up when the server starts: the mode, the
 * directories, the executor and its kernel interface, the tables, the manager and the name server.
 */
public class SRV_ConfigServer {
  /** Modes (iModality): the dispatcher (KND), the name server (SSR), the remote-proxy (RPE) and WTE. */
  public static final int MODE_KND = 0;
  public static final int MODE_SSR = 1;
  public static final int MODE_RPE = 2;
  public static final int MODE_WTE = 3;

  public static int iModality = MODE_KND;

  /** The directory of the log files, ending with a separator. */
  public static String sLogDir = "logs" + File.separator;
  /** The directory of the configuration scripts, ending with a separator. */
  public static String sConfigDir = "configurations" + File.separator;
  public static String sConfigFileName = "default.cfg";
  /** The directory of the licence files (nodelock, lb85Full.LIC, lb85Try.LIC). */
  public static String sLicDir = "lic";

  public static CMN_Log Log;
  public static InetAddress TheLocalHost = InetAddress.getLoopbackAddress();
  public static CMN_KernelInterface api;
  public static CMNSocketInterface socketapi;
  public static CMNExecutor TheExecutor;
  public static CMN_AddressTable TheAddressTable = new CMN_AddressTable();
  public static MGR_HostTable TheHostTable;
  public static SRV_AdvisorTable TheAdvisorTable = new SRV_AdvisorTable();
  public static boolean _bAdvisorTableInitialized;
  public static SRV_HaMonitor HaMonitor = new SRV_HaMonitor();
  public static SRV_License License = new SRV_License();
  public static MGR_Manager manager;
  public static DNS_NameServer TheNameServer;
  /** The proxy manager of the remote-proxy (RPE) mode. */
  public static com.ibm.internet.nd.proxy.PXY_Manager ThePxyManager;
  public static LOG_Writer logWriter;
  public static SNM_SaThread sat;

  public static boolean executorRunning;
  public static boolean managerRunning;
  public static boolean nameserverRunning;
  public static boolean bSatRunning;
  public static boolean bWPL;

  public static boolean modeKND() {
    return MODE_KND == iModality;
  }

  public static boolean modeSSR() {
    return MODE_SSR == iModality;
  }

  public static boolean modeRPE() {
    return MODE_RPE == iModality;
  }

  public static boolean modeWTE() {
    return MODE_WTE == iModality;
  }

  /** @return the name under which the server runs in its mode. */
  public static String getRmiServerName() {
    return modeSSR() ? "NameServer" : "Dispatcher";
  }

  /** @return the command that saved configuration scripts start their lines with. */
  public static String getControlCommand() {
    return modeSSR() ? "nameserver-control" : "dispatcher-control";
  }

  public static String getLogDir() {
    return sLogDir;
  }

  public static String getConfigFileName() {
    return sConfigDir + sConfigFileName;
  }

  /** @return true when the executor (the forwarding engine) is running. */
  public static boolean isEngineRunning() {
    return executorRunning;
  }

  /** @return the wide-area (WAND) source address for the server, 0 when there is none. */
  public static int getNicAddrWand(int iServer, int iFlags) {
    return 0;
  }

  public static void log(String s) {
    log(0, s);
  }

  public static void log(int iLevel, String s) {
    if (null != Log) {
      Log.write(iLevel, s);
    }
  }

  /** Sends an update to the graphical user interface; with none attached there is nothing to do. */
  public static void updateGUI(RMI_Update oUpdate) {
  }

  /** Stops the advisor of that cluster:port and drops it from the advisor table. */
  public static void stopAdvisor(String sClusterPort) {
    SRV_AdvisorTE te = TheAdvisorTable.findAdvisor(sClusterPort);
    if (null != te) {
      te.getADV_Base().stopThread();
      TheAdvisorTable.removeATE(sClusterPort);
    }
  }

  /** Stops the advisor of that cluster:port when it is the advisor of that name. */
  public static void stopAdvisor(String sName, String sClusterPort) {
    SRV_AdvisorTE te = TheAdvisorTable.findAdvisor(sClusterPort);
    if (null != te && te.getName().equals(sName)) {
      stopAdvisor(sClusterPort);
    }
  }

  public static void stopAdvisors() {
    for (Enumeration e = TheAdvisorTable.getKeys(); e.hasMoreElements();) {
      stopAdvisor((String) e.nextElement());
    }
  }
}

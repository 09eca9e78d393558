/*
 * Dispatches an advisor command's tokens against SRV_ConfigServer's advisor table. Start builds
 * the advisor class by reflection, applies the optional settings, registers the advisor and starts
 * it. The other commands look the advisor up by its normalized cluster:port and either act at once
 * or validate and apply one value. Every path returns a response vector, and each change is sent
 * to the GUI as an ADD, MODIFY or REMOVE update.
 */
package com.ibm.internet.nd.server;

import java.util.Enumeration;
import java.util.StringTokenizer;

import com.ibm.internet.nd.advisors.ADV_Base;
import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.dns.config.CFG_SiteName;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_Update;

/**
 * Handles the "advisor ..." commands. An advisor is named by its name (the class ADV_name of the advisors
 * package) and PORT (all clusters, kept under "*:PORT") or CLUSTER:PORT:
 * <pre>
 * advisor start NAME PORT|CLUSTER:PORT [LOGFILE]
 * advisor start name=NAME port=PORT|CLUSTER:PORT [logfilename=F] [loglevel=N] [logsize=N] [interval=N]
 * advisor stop|report|status|version NAME PORT|CLUSTER:PORT
 * advisor interval|loglevel|logsize|timeout|connecttimeout|receivetimeout|retry NAME PORT|CLUSTER:PORT VALUE
 * advisor list
 * </pre>
 */
public class SRV_Advisor {

  public static RMI_ResponseVector handle(StringTokenizer st) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    if (!st.hasMoreTokens()) {
      // With no subcommand, the answer is the usage text rather than an error.
      return r.addInfo("USAGE").addVector(SRV_Help.advisor_help());
    }
    String sCmd = st.nextToken().toLowerCase();
    if ("list".equals(sCmd)) {
      return SRV_ConfigServer.TheAdvisorTable.getResponseVector();
    }
    if ("start".equals(sCmd)) {
      return start(st);
    }
    String sName = st.nextToken().toLowerCase();
    // The port is normalized so that "80" and "*:80" find the same table entry.
    String sClusterPort = clusterPort(st.nextToken());
    if (null == sClusterPort) {
      return r.addError("INVALID_ADVISOR_PORT");
    }
    SRV_AdvisorTE te = SRV_ConfigServer.TheAdvisorTable.findAdvisor(sClusterPort);
    // An advisor is found by cluster:port alone; the name given must also match the stored one, or
    // the command is refused as not started.
    if (null == te || !te.getName().equals(sName)) {
      return r.addError("ADVISOR_NOT_STARTED", sName, sClusterPort);
    }
    ADV_Base adv = te.getADV_Base();
    // Commands that need no value return here; the others fall through to read a value.
    switch (sCmd) {
      case "stop":
        SRV_ConfigServer.stopAdvisor(sName, sClusterPort);
        SRV_ConfigServer.updateGUI(adv.getUpdateObject(RMI_Update.REMOVE));
        return r.addSuccess("ADVISOR_STOPPED", sName, sClusterPort);
      case "report":
        return adv.report();
      case "status":
        return adv.status();
      case "version":
        return r.addInfo("VERSION", adv.getVersion());
      default:
    }
    String sValue = st.nextToken();
    int i = CMN_Utilities.StringToInt(sValue);
    // Only logsize (stored as -1) and timeout (stored as 0) accept the word unlimited.
    boolean bUnlimited = "unlimited".equalsIgnoreCase(sValue);
    boolean bDone = false;
    switch (sCmd) {
      case "interval":
        // bDone records whether the value passed its range check; a value out of range leaves the
        // advisor unchanged.
        if (bDone = i > 0) {
          adv.setInterval(i);
        }
        break;
      case "loglevel":
        if (bDone = i >= 0 && i <= 5) {
          adv.setLogLevel(i);
        }
        break;
      case "logsize":
        // The value is accepted only if setLogSize also reports success.
        bDone = (bUnlimited || i > 0) && adv.setLogSize(bUnlimited ? -1 : i);
        break;
      case "timeout":
        if (bDone = bUnlimited || i > 0) {
          te.setTimeOutSeconds(bUnlimited ? 0 : i);
        }
        break;
      case "connecttimeout":
        if (bDone = i > 0) {
          // The value is given in seconds and stored in milliseconds: 5 becomes 5000.
          adv.setTimeoutConnectMs(i * 1000);
        }
        break;
      case "receivetimeout":
        if (bDone = i > 0) {
          adv.setTimeoutReceiveMs(i * 1000);
        }
        break;
      case "retry":
        if (bDone = i >= 0) {
          adv.setNumRetries(i);
        }
        break;
      default:
        // Reached only for an unknown subcommand, since every valid one either returned above or
        // has a case here.
        return r.addError("UNKNOWN_COMMAND", "advisor " + sCmd).addInfo("USAGE").addVector(SRV_Help.advisor_help());
    }
    if (!bDone) {
      return r.addError("INVALID_ADVISOR_VALUE", sCmd, sValue);
    }
    // The GUI is told only after a value was applied.
    SRV_ConfigServer.updateGUI(adv.getUpdateObject(RMI_Update.MODIFY));
    return r.addSuccess("ADVISOR_VALUE_SET", sName, sClusterPort, sCmd, sValue);
  }

  /** @return "CLUSTER:PORT", "*:PORT" for a port alone, null when the port is no number. */
  static String clusterPort(String s) {
    // The last colon splits off the port, so the cluster part may itself contain colons; ":80"
    // leaves an empty cluster and yields null.
    int iColon = s.lastIndexOf(':');
    String sCluster = iColon < 0 ? "*" : s.substring(0, iColon);
    int iPort = CMN_Utilities.StringToInt(s.substring(iColon + 1));
    return iPort < 0 || sCluster.isEmpty() ? null : sCluster + ":" + iPort;
  }

  /** Creates the advisor ADV_name, initializes it for its cluster (or site) and port and starts it. */
  static RMI_ResponseVector start(StringTokenizer st) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    String sName = null, sPort = null, sLogFile = "", sLogLevel = null, sLogSize = null, sInterval = null;
    // A token without '=' is taken by position: the first is the name, the second the port, and
    // any later one the log file. Because i also counts keyed tokens, "name=http 80" makes 80 the
    // port.
    for (int i = 0; st.hasMoreTokens(); i++) {
      String s = st.nextToken();
      int iEq = s.indexOf('=');
      String sKey = iEq < 0 ? new String[] {"name", "port", "logfilename"}[Math.min(i, 2)] : s.substring(0, iEq).toLowerCase();
      String sValue = s.substring(iEq + 1);
      switch (sKey) {
        case "name": sName = sValue; break;
        case "port": sPort = sValue; break;
        case "logfilename": sLogFile = sValue; break;
        case "loglevel": sLogLevel = sValue; break;
        case "logsize": sLogSize = sValue; break;
        case "interval": sInterval = sValue; break;
        default: return r.addError("UNKNOWN_COMMAND", s).addVector(SRV_Help.advisor_help());
      }
    }
    if (null != sName) {
      // The class name is built from the lowercased name, so HTTP gives ADV_http.
      sName = sName.toLowerCase();
    }
    if (null == sName || null == sPort) {
      return r.addError("MISSING_PARAMETER", "advisor start").addVector(SRV_Help.advisor_help());
    }
    String sClusterPort = clusterPort(sPort);
    if (null == sClusterPort) {
      return r.addError("INVALID_ADVISOR_PORT");
    }
    if (!SRV_ConfigServer.managerRunning) {
      return r.addError("MANAGER_NOT_STARTED");
    }
    if (null != SRV_ConfigServer.TheAdvisorTable.findAdvisor(sClusterPort)) {
      return r.addError("ADVISOR_ALREADY_STARTED", SRV_ConfigServer.TheAdvisorTable.findAdvisor(sClusterPort).getName(),
        sClusterPort);
    }
    ADV_Base adv;
    try {
      // The class needs a public no-argument constructor; any lookup, link or cast failure is
      // reported as advisor not found.
      adv = (ADV_Base) Class.forName("com.ibm.internet.nd.advisors.ADV_" + sName).getConstructor().newInstance();
    }
    catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
      return r.addError("ADVISOR_NOT_FOUND", sName);
    }
    String sCluster = sClusterPort.substring(0, sClusterPort.lastIndexOf(':'));
    // This parse cannot fail, because clusterPort built the string from a parsed int.
    int iPort = Integer.parseInt(sClusterPort.substring(sClusterPort.lastIndexOf(':') + 1));
    adv.ADV_BaseInitialize(sCluster, iPort, sLogFile, "");
    if (!adv.getInitialized()) {
      return r.addError("ADVISOR_NOT_INITIALIZED", sName, sClusterPort);
    }
    // Optional settings with invalid values are ignored rather than refused.
    if (null != sLogLevel && CMN_Utilities.StringToInt(sLogLevel) >= 0) {
      adv.setLogLevel(CMN_Utilities.StringToInt(sLogLevel));
    }
    if (null != sLogSize && ("unlimited".equals(sLogSize) || CMN_Utilities.StringToInt(sLogSize) > 0)) {
      adv.setLogSize("unlimited".equals(sLogSize) ? -1 : CMN_Utilities.StringToInt(sLogSize));
    }
    if (null != sInterval && CMN_Utilities.StringToInt(sInterval) > 0) {
      adv.setInterval(CMN_Utilities.StringToInt(sInterval));
    }
    // The entry is added before the cluster links and before start, so the advisor is already in
    // the table when it begins running.
    SRV_ConfigServer.TheAdvisorTable.addATE(new SRV_AdvisorTE(sName, sClusterPort, adv));
    // A wildcard advisor is linked to each site name (in SSR mode) or each executor cluster that
    // uses its port.
    if ("*".equals(sCluster)) {
      if (SRV_ConfigServer.modeSSR()) {
        for (Enumeration e = SRV_ConfigServer.TheNameServer.SiteNameTable.elements(); e.hasMoreElements();) {
          CFG_SiteName sn = (CFG_SiteName) e.nextElement();
          if (iPort == sn.getAdvisorPort()) {
            SRV_ConfigServer.TheAdvisorTable.addCluster(sn.getName(), iPort);
          }
        }
      }
      else {
        for (Enumeration e = SRV_ConfigServer.TheExecutor.ClusterTable.elements(); e.hasMoreElements();) {
          CMNCluster c = (CMNCluster) e.nextElement();
          if (null != c.SelectPort(String.valueOf(iPort))) {
            SRV_ConfigServer.TheAdvisorTable.addCluster(c.sClusterId, iPort);
          }
        }
      }
    }
    // The advisor is started only after its log and interval settings are applied.
    adv.start();
    SRV_ConfigServer.updateGUI(adv.getUpdateObject(RMI_Update.ADD));
    return r.addSuccess("ADVISOR_STARTED", sName, sClusterPort);
  }
}

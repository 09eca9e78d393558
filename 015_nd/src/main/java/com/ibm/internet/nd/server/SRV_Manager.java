/*
 * Turns a tokenized "manager" command into a response vector. handle takes the first token as the
 * subcommand and sends start to the static start method. Every other subcommand first needs
 * SRV_ConfigServer.manager to be set and managerRunning to be true; the remaining tokens then go
 * to that manager's setters, reports or stop. start and the stop branch share those two
 * SRV_ConfigServer fields. A required argument that is missing makes nextToken throw
 * NoSuchElementException, which SRV_Server.handle turns into MISSING_PARAMETER.
 */
package com.ibm.internet.nd.server;

import java.util.StringTokenizer;

import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.manager.MGR_Manager;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;

/**
 * Handles the "manager ..." commands: start [LOGFILE [METRICPORT]] creates and starts the manager
 * (SRV_ConfigServer.manager), stop ends it, the others go to the running manager.
 */
public class SRV_Manager {
  /**
   * Used by start when the command gives no log file.
   */
  public static final String DEFAULT_LOG_FILE = "manager.log";
  /**
   * Used by start when the command gives no metric port, passed on as its text "10004".
   */
  public static final int DEFAULT_METRIC_PORT = 10004;

  /**
   * With no tokens at all the full usage is returned. A bare "manager start" becomes
   * start("manager.log", "10004").
   */
  public static RMI_ResponseVector handle(StringTokenizer st) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    if (!st.hasMoreTokens()) {
      return r.addInfo("USAGE").addVector(SRV_Help.manager_help(st, false));
    }
    // Only the subcommand is lowercased, so "STOP" works, but the argument tokens keep their case.
    String sCmd = st.nextToken().toLowerCase();
    if ("start".equals(sCmd)) {
      return start(st.hasMoreTokens() ? st.nextToken() : DEFAULT_LOG_FILE,
        st.hasMoreTokens() ? st.nextToken() : String.valueOf(DEFAULT_METRIC_PORT));
    }
    MGR_Manager m = SRV_ConfigServer.manager;
    // Any subcommand other than start, including an unknown one, answers MANAGER_NOT_STARTED until
    // start has succeeded.
    if (!SRV_ConfigServer.managerRunning || null == m) {
      return r.addError("MANAGER_NOT_STARTED");
    }
    switch (sCmd) {
      case "stop":
        // The manager thread cleans up (advisors, metric monitor, host table) once it sees the signal.
        m.stopThread();
        // The interrupt wakes the manager thread if it is sleeping or waiting, so it sees the stop
        // signal promptly.
        m.interrupt();
        try {
          // The wait is bounded at 15 seconds; after that the reference is cleared whether or not
          // the thread has ended.
          m.join(15000);
        }
        catch (InterruptedException e) {
          // The interrupt flag is set again so the calling thread can still see it was
          // interrupted.
          Thread.currentThread().interrupt();
        }
        SRV_ConfigServer.manager = null;
        return r.addSuccess("MANAGER_STOPPED");
      case "interval":
        return m.setInterval(st.nextToken());
      case "loglevel":
        return m.setLoglevel(st.nextToken());
      case "logsize":
        return m.setLogsize(st.nextToken());
      case "refresh":
        return m.setRefresh(st.nextToken());
      case "sensitivity":
        return m.setSensitivity(st.nextToken());
      case "smoothing":
        return m.setSmoothing(st.nextToken());
      case "proportions":
        return m.setProportions(st);
      case "quiesce":
        return m.quiesceHost(st);
      case "unquiesce":
        return m.unquiesceHost(st.nextToken());
      case "reach":
      case "metric": {
        // reach and metric both take exactly three more tokens. For example, "reach set interval
        // 5" calls setReachInterval("5") and "metric set logsize 2000" calls
        // setMetricLogsize("2000"). Any other combination, such as "metric set interval 5", falls
        // through to the error below.
        String sSet = st.nextToken().toLowerCase();
        String sWhat = st.nextToken().toLowerCase();
        String sValue = st.nextToken();
        if ("set".equals(sSet) && "reach".equals(sCmd)) {
          switch (sWhat) {
            case "loglevel":
              return m.setReachLoglevel(sValue);
            case "logsize":
              return m.setReachLogsize(sValue);
            case "interval":
              return m.setReachInterval(sValue);
            case "suspend":
              return m.setReachSuspend(sValue);
            default:
          }
        }
        else if ("set".equals(sSet)) {
          switch (sWhat) {
            case "loglevel":
              return m.setMetricLoglevel(sValue);
            case "logsize":
              return m.setMetricLogsize(sValue);
            default:
          }
        }
        return r.addError("UNKNOWN_COMMAND", sCmd + " " + sSet + " " + sWhat).addInfo("USAGE")
          .addVector(SRV_Help.manager_help(st, true));
      }
      case "report":
        // Missing arguments default to ":" for the first two and null for the third, so a bare
        // "report" is accepted.
        return m.report(st.hasMoreTokens() ? st.nextToken() : ":", st.hasMoreTokens() ? st.nextToken() : ":",
          st.hasMoreTokens() ? st.nextToken() : null);
      case "status":
        return m.status();
      case "restart":
        // nextToken("") switches to an empty delimiter set, so the whole rest of the line comes
        // back as one token. trim then removes its leading blank.
        return m.restart(st.hasMoreTokens() ? st.nextToken("").trim() : "");
      case "version":
        return r.addInfo("VERSION", m.version());
      default:
        return r.addError("UNKNOWN_COMMAND", "manager " + sCmd).addInfo("USAGE").addVector(SRV_Help.manager_help(st, true));
    }
  }

  /** Creates and starts the manager with its log file and metric port. */
  static RMI_ResponseVector start(String sLogFile, String sMetricPort) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    if (SRV_ConfigServer.managerRunning) {
      return r.addError("MANAGER_ALREADY_STARTED");
    }
    // Only 1 to 65535 is accepted, so "0" or "70000" is rejected before any manager is built.
    int iPort = CMN_Utilities.StringToInt(sMetricPort);
    if (iPort <= 0 || iPort > 65535) {
      return r.addError("INVALID_MANAGER_METRIC_PORT", sMetricPort);
    }
    MGR_Manager m = new MGR_Manager(sLogFile, iPort, SRV_ConfigServer.api);
    // A manager that fails to initialize is not stored. Its own error key is reported with the
    // port text.
    if (!m.getInitialized()) {
      return r.addError(m.getErrorKey(), sMetricPort);
    }
    // The manager is stored and marked running before its thread starts, so later commands find it
    // as soon as it runs.
    SRV_ConfigServer.manager = m;
    SRV_ConfigServer.managerRunning = true;
    m.start();
    return r.addSuccess("MANAGER_STARTED", sLogFile, sMetricPort);
  }
}

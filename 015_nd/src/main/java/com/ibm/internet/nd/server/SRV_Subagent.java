package com.ibm.internet.nd.server;

import java.util.StringTokenizer;

import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.snmp.SNM_SaThread;

/**
 * Handles the "subagent ..." commands: start [COMMUNITY [LOGFILE]] creates the SNMP sub-agent
 * (SRV_ConfigServer.sat), connects and registers it with the host's DPI master agent and starts its thread;
 * stop ends it; loglevel N, logsize N|unlimited, debug 0..2, report, status and satester CMD ARG go to the
 * running sub-agent.
 */
public class SRV_Subagent {

  public static RMI_ResponseVector handle(StringTokenizer st) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    String sCmd = st.nextToken().toLowerCase();
    SNM_SaThread sat = SRV_ConfigServer.sat;
    if ("start".equals(sCmd)) {
      if (SRV_ConfigServer.bSatRunning) {
        return r.addError("SUBAGENT_ALREADY_STARTED");
      }
      sat = new SNM_SaThread(st.hasMoreTokens() ? st.nextToken() : "", st.hasMoreTokens() ? st.nextToken() : "");
      if (!sat.getInitialized()) {
        return r.addError("SUBAGENT_NOT_STARTED");
      }
      // The sub-agent's DPI code reads its settings through SRV_ConfigServer.sat while it connects.
      SRV_ConfigServer.sat = sat;
      SRV_ConfigServer.bSatRunning = true;
      sat.connectToDpi();
      if (!sat.getDpiConnected()) {
        return r.addError("SUBAGENT_NOT_CONNECTED", sat.getLogFile());
      }
      sat.start();
      return r.addSuccess("SUBAGENT_STARTED", sat.getLogFile());
    }
    if (!SRV_ConfigServer.bSatRunning || null == sat) {
      return r.addError("SUBAGENT_NOT_RUNNING");
    }
    switch (sCmd) {
      case "stop":
        sat.do_close();
        try {
          sat.join(15000);
        }
        catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
        return r.addSuccess("SUBAGENT_STOPPED");
      case "loglevel":
        return sat.setLoglevel(st.nextToken());
      case "logsize":
        return sat.setLogsize(st.nextToken());
      case "debug":
        return sat.setDebug(st.nextToken());
      case "report":
        return sat.report();
      case "status":
        return sat.status();
      case "satester":
        return sat.setSaTester(st);
      default:
        return r.addError("UNKNOWN_COMMAND", sCmd).addInfo("SERVER_USAGE");
    }
  }
}

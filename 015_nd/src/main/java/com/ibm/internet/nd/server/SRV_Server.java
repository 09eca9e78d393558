/*
 * Runs the server as a console process. main reads the mode and directory options, and start fills
 * SRV_ConfigServer's static fields with the log, the kernel and socket interfaces, the executor,
 * the host and advisor tables, the HA monitor, the licence and the binary log writer, plus the
 * name server or proxy manager in their modes. Each standard input line then goes through handle
 * until end of input, quit or exit, and stop ends the manager and advisors. handle routes on the
 * first word after an optional prefix, and some words only work in certain modes. Because all
 * state lives in SRV_ConfigServer, start must run before handle, binlog, file or MakeScript.
 */
package com.ibm.internet.nd.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import com.ibm.internet.nd.common.CMNExecutor;
import com.ibm.internet.nd.common.CMNSocketInterface;
import com.ibm.internet.nd.common.CMN_KernelInterface;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.dns.nameserver.DNS_NameServer;
import com.ibm.internet.nd.log.LOG_Writer;
import com.ibm.internet.nd.manager.MGR_HostTable;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;

/**
 * The load-balancer server. main sets up SRV_ConfigServer in its mode (the dispatcher, KND, by default; the
 * name server, SSR, or the proxy manager, RPE, when asked), then reads typed commands, one per line, from standard input and prints each
 * response. Lines of a saved configuration (starting with the control command) are accepted as they are.
 * <pre>SRV_Server [knd|ssr|rpe] [-logdir DIR] [-licdir DIR] [-configdir DIR]</pre>
 */
public class SRV_Server {
  /** The lock under which the manager updates the executor's weights and hosts are (un)quiesced. */
  public static final Object bManagerWait = new Object();

  /**
   * Later words win, so "ssr knd" runs in KND mode. Any unknown word prints the usage and exits
   * with status 2. So does an option that is the last argument, because it then has no value and
   * falls to the else branch.
   */
  public static void main(String[] args) throws IOException {
    int iMode = SRV_ConfigServer.MODE_KND;
    String sLogDir = null;
    String sLicDir = "lic";
    for (int i = 0; i < args.length; i++) {
      if ("ssr".equalsIgnoreCase(args[i])) {
        iMode = SRV_ConfigServer.MODE_SSR;
      }
      else if ("rpe".equalsIgnoreCase(args[i])) {
        iMode = SRV_ConfigServer.MODE_RPE;
      }
      else if ("knd".equalsIgnoreCase(args[i])) {
        iMode = SRV_ConfigServer.MODE_KND;
      }
      else if ("-logdir".equals(args[i]) && i + 1 < args.length) {
        // The pre-increment consumes the option's value, so the loop does not read it again as a
        // word.
        sLogDir = args[++i];
      }
      else if ("-licdir".equals(args[i]) && i + 1 < args.length) {
        sLicDir = args[++i];
      }
      else if ("-configdir".equals(args[i]) && i + 1 < args.length) {
        SRV_ConfigServer.sConfigDir = withSeparator(args[++i]);
      }
      else {
        System.err.println(new RMI_ResponseVector().addInfo("SERVER_USAGE"));
        System.exit(2);
      }
    }
    // The start messages, including the licence result, are printed before any command is read.
    System.out.print(start(iMode, sLogDir, sLicDir));
    System.out.flush();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    // readLine returns null at end of input, which ends the loop just as quit does.
    for (String s; null != (s = in.readLine());) {
      if ("quit".equalsIgnoreCase(s.trim()) || "exit".equalsIgnoreCase(s.trim())) {
        break;
      }
      System.out.print(handle(s));
      // Flushing after each response lets a process that pipes commands in read each answer before
      // sending the next.
      System.out.flush();
    }
    // The manager and advisors are stopped on both quit and end of input, before the JVM exits
    // with status 0.
    System.out.print(stop());
    System.exit(0);
  }

  /**
   * Directory values end with the separator so file names can be appended directly: "logs" becomes
   * "logs/" on Unix, while "logs/" stays unchanged.
   */
  private static String withSeparator(String sDir) {
    return sDir.endsWith(File.separator) ? sDir : sDir + File.separator;
  }

  /** Sets up the server's configuration and shared objects; @return the start messages. */
  public static RMI_ResponseVector start(int iMode, String sLogDir, String sLicDir) {
    // The mode is set first because modeSSR picks the default log directory below.
    SRV_ConfigServer.iModality = iMode;
    if (null == sLogDir) {
      // The default is "logs/nameserver/" in SSR mode (after withSeparator) and "logs/dispatcher/"
      // in both KND and RPE modes.
      sLogDir = "logs" + File.separator + (SRV_ConfigServer.modeSSR() ? "nameserver" : "dispatcher");
    }
    SRV_ConfigServer.sLogDir = withSeparator(sLogDir);
    SRV_ConfigServer.sLicDir = sLicDir;
    // The directory is created before CMN_Log opens server.log inside it.
    new File(SRV_ConfigServer.sLogDir).mkdirs();
    SRV_ConfigServer.Log = new CMN_Log(SRV_ConfigServer.sLogDir + "server.log", 1048576, 1);
    SRV_ConfigServer.api = new CMN_KernelInterface();
    SRV_ConfigServer.socketapi = new CMNSocketInterface();
    SRV_ConfigServer.socketapi.initialize();
    SRV_ConfigServer.TheExecutor = new CMNExecutor();
    SRV_ConfigServer.TheExecutor.Version = SRV_ServerVersionInterface.VERSION;
    SRV_ConfigServer.TheHostTable = new MGR_HostTable();
    SRV_ConfigServer.TheAdvisorTable = new SRV_AdvisorTable();
    SRV_ConfigServer._bAdvisorTableInitialized = true;
    SRV_ConfigServer.HaMonitor = new SRV_HaMonitor();
    SRV_ConfigServer.License = new SRV_License(sLicDir);
    SRV_ConfigServer.logWriter = new LOG_Writer(SRV_ConfigServer.sLogDir, SRV_ConfigServer.Log);
    // Only KND mode marks the executor as running; SSR and RPE leave it false.
    SRV_ConfigServer.executorRunning = SRV_ConfigServer.modeKND();
    if (SRV_ConfigServer.modeSSR()) {
      SRV_ConfigServer.TheNameServer = new DNS_NameServer();
    }
    if (SRV_ConfigServer.modeRPE()) {
      SRV_ConfigServer.ThePxyManager = new com.ibm.internet.nd.proxy.PXY_Manager();
    }
    SRV_ConfigServer.log(0, "Server started" + SRV_ServerVersionInterface.VERSION + " mode "
      + SRV_ConfigServer.getRmiServerName() + "\n");

    RMI_ResponseVector r = new RMI_ResponseVector();
    r.addInfo("SERVER_STARTED", SRV_ConfigServer.getRmiServerName(), SRV_ConfigServer.sLogDir);
    // A missing licence is reported as an error, but the server still starts and accepts commands.
    if (SRV_ConfigServer.License.isProductLicenseValid()) {
      r.addInfo("LICENSE_GRANTED", sLicDir);
    }
    else {
      r.addError("LICENSE_NOT_GRANTED", sLicDir);
    }
    return r;
  }

  /** Stops the manager (with its advisors); @return the messages. */
  public static RMI_ResponseVector stop() {
    RMI_ResponseVector r = new RMI_ResponseVector();
    // The manager is stopped through the same "manager stop" path a user would type, and only if
    // it is running.
    if (SRV_ConfigServer.managerRunning) {
      r.addVector(SRV_Manager.handle(new StringTokenizer("stop")));
    }
    // Advisors are stopped even when no manager was running.
    SRV_ConfigServer.stopAdvisors();
    SRV_ConfigServer.log(0, "Server stopped.\n");
    return r;
  }

  /** Runs one command line; @return its response. */
  public static RMI_ResponseVector handle(String sLine) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    StringTokenizer st = new StringTokenizer(sLine);
    // Blank lines and lines starting with "#" get an empty response and are not logged.
    if (!st.hasMoreTokens() || sLine.trim().startsWith("#")) {
      return r;
    }
    String sWord = st.nextToken();
    // A saved configuration's lines start with the script prefix and the control command.
    if ("call".equalsIgnoreCase(sWord) && st.hasMoreTokens()) {
      sWord = st.nextToken();
    }
    if (sWord.equals(SRV_ConfigServer.getControlCommand())) {
      // A line holding just the control command gets an empty response.
      if (!st.hasMoreTokens()) {
        return r;
      }
      sWord = st.nextToken();
    }
    SRV_ConfigServer.log(1, "Command: " + sLine.trim() + "\n");
    try {
      // The mode decides routing. cluster and port are refused in SSR mode. server goes to the
      // name server in SSR mode and to the executor otherwise. nameserver, sitename and rule work
      // only in SSR mode, and proxy only in RPE mode. The word is lowercased here, but the
      // original case is passed on to the handlers.
      switch (sWord.toLowerCase()) {
        case "manager":
          return SRV_Manager.handle(st);
        case "advisor":
          return SRV_Advisor.handle(st);
        case "subagent":
          return SRV_Subagent.handle(st);
        case "binlog":
          return binlog(st);
        case "file":
          return file(st);
        case "cluster": case "port":
          return SRV_ConfigServer.modeSSR() ? r.addError("UNKNOWN_COMMAND", sWord) : SRV_ConfigServer.TheExecutor.handle(sWord, st);
        case "server":
          return SRV_ConfigServer.modeSSR() ? DNS_NameServer.handle(sWord, st) : SRV_ConfigServer.TheExecutor.handle(sWord, st);
        case "nameserver": case "sitename": case "rule":
          return SRV_ConfigServer.modeSSR() ? DNS_NameServer.handle(sWord, st) : r.addError("UNKNOWN_COMMAND", sWord);
        case "proxy":
          return SRV_ConfigServer.modeRPE() ? SRV_ConfigServer.ThePxyManager.handle(st) : r.addError("UNKNOWN_COMMAND", sWord);
        case "help":
          return r.addInfo("SERVER_USAGE");
        default:
          return r.addError("UNKNOWN_COMMAND", sWord).addInfo("SERVER_USAGE");
      }
    }
    catch (NoSuchElementException e) {
      // Any handler that runs out of tokens lands here. For example, "manager interval" with no
      // value returns MISSING_PARAMETER with the trimmed line.
      return r.addError("MISSING_PARAMETER", sLine.trim()).addInfo("SERVER_USAGE");
    }
  }

  /** binlog start | stop | set retention HOURS | set interval SECONDS | status */
  static RMI_ResponseVector binlog(StringTokenizer st) {
    // "binlog set retention 24" calls setRetentionHours("24"), and "binlog set interval 5" calls
    // setInterval("5"). A missing word throws NoSuchElementException, which handle reports.
    LOG_Writer w = SRV_ConfigServer.logWriter;
    String sCmd = st.nextToken().toLowerCase();
    switch (sCmd) {
      case "start":
        return w.enableLogging();
      case "stop":
        return w.disableLogging();
      case "set":
        String sWhat = st.nextToken().toLowerCase();
        String sValue = st.nextToken();
        if ("retention".equals(sWhat)) {
          return w.setRetentionHours(sValue);
        }
        if ("interval".equals(sWhat)) {
          return w.setInterval(sValue);
        }
        return new RMI_ResponseVector().addError("UNKNOWN_COMMAND", sWhat).addInfo("SERVER_USAGE");
      case "status":
        // The status shows the started or stopped state with the writer's current interval and
        // retention hours.
        return new RMI_ResponseVector().addInfo("BINARY_LOG_STATUS", w.getIsLoggingActivated() ? "started" : "stopped",
          w.getInterval(), w.getRetentionHours());
      default:
        return new RMI_ResponseVector().addError("UNKNOWN_COMMAND", sCmd).addInfo("SERVER_USAGE");
    }
  }

  /** @return the commands that set the server up again as it is now (name server or executor, manager, advisors). */
  public static String MakeScript() {
    String s = "";
    // In SSR mode before a name server exists, that part adds nothing. In other modes the executor
    // always supplies its script.
    if (SRV_ConfigServer.modeSSR() && null != SRV_ConfigServer.TheNameServer) {
      s += SRV_ConfigServer.TheNameServer.MakeScript();
    }
    else if (!SRV_ConfigServer.modeSSR()) {
      s += SRV_ConfigServer.TheExecutor.MakeScript();
    }
    if (SRV_ConfigServer.managerRunning) {
      s += SRV_ConfigServer.manager.MakeScript();
    }
    // Outer blank space is trimmed and exactly one trailing newline is added; with nothing to
    // write the result is "\n".
    return s.trim() + "\n";
  }

  /** file save [NAME]: writes the configuration script into the configuration directory. */
  static RMI_ResponseVector file(StringTokenizer st) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    String sCmd = st.nextToken().toLowerCase();
    if (!"save".equals(sCmd)) {
      return r.addError("UNKNOWN_COMMAND", sCmd).addInfo("SERVER_USAGE");
    }
    // The name is the next token or sConfigFileName, placed after sConfigDir. A name with a
    // directory part, such as "sub/lb.cfg", lands in a subdirectory.
    File f = new File(SRV_ConfigServer.sConfigDir + (st.hasMoreTokens() ? st.nextToken() : SRV_ConfigServer.sConfigFileName));
    // A bare relative name has no parent, so nothing is created in that case.
    if (null != f.getParentFile()) {
      f.getParentFile().mkdirs();
    }
    // try-with-resources closes the writer on every path. A write failure returns FILE_NOT_SAVED
    // with the path and the exception message instead of throwing.
    try (Writer w = new FileWriter(f, StandardCharsets.UTF_8)) {
      w.write(MakeScript());
      return r.addSuccess("FILE_SAVED", f.getPath());
    }
    catch (IOException e) {
      return r.addError("FILE_NOT_SAVED", f.getPath(), e.getMessage());
    }
  }
}

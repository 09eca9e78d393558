/*
 * Runs one switch controller process. main reads the arguments and calls start, which builds the
 * single static instance and its command handler; lines from standard input then go to the command
 * handler until "quit", "exit" or end of input, and stop then halts the started consultants. The
 * component id, config directory, instance and handler are static, so start must run before
 * getServer, getCommandHandler, getLogLevel or updateGUI can give useful results. Consultants live
 * in a table keyed by load balancer id. saveToXML and loadFromXML write that table and the log
 * settings out and read them back in.
 */
package com.ibm.internet.nd.server;

import com.ibm.internet.nd.common.CMNSocketInterface;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.common.CMN_XMLMissingAttributeException;
import com.ibm.internet.nd.common.CMN_XMLUtilities;
import com.ibm.internet.nd.consultant.CSL_AccessLB;
import com.ibm.internet.nd.consultant.CSL_CCOConsultant;
import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_NALConsultant;
import com.ibm.internet.nd.consultant.CSL_NewLBDataCCO;
import com.ibm.internet.nd.consultant.CSL_NewLBDataNAL;
import com.ibm.internet.nd.log.LOG_Writer;
import com.ibm.internet.nd.rmi.RMI_MetricCollector;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_Target;
import com.ibm.internet.nd.rmi.RMI_TargetSet;
import com.ibm.internet.nd.rmi.RMI_Update;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The controller for switches: one per component id, "CCO" (the first switch kind) or "NAL" (the second). It
 * holds the consultants (one per load balancer), the controller's log, config directory and JMX domain, and
 * reads typed commands through SRV_CommandHandler.
 * <pre>SRV_BaseServer cco|nal [-configdir DIR] [-logdir DIR]</pre>
 */
public class SRV_BaseServer {
  /**
   * Replaced each time start passes the component check; the earlier instance and its consultants
   * are then no longer reachable through getServer.
   */
  private static SRV_BaseServer _oServer;
  private static String _sComponentId;
  private static SRV_CommandHandler _oCommandHandler;
  private static String _sConfigDir;

  private final String _sLogDir;
  private final CMN_Log _oLog;
  private final Hashtable _htLoadBalancers = new Hashtable();
  private String _sConfigFileName;
  private boolean _bRegistered = true;

  /**
   * The id is upper-cased so that later comparisons with "CCO" or "NAL" and the message keys built
   * from it match. The constructor also writes the static id and config dir, so a second start
   * changes them for every caller. For example, id "cco" with log dir "logs/cco" gives the log
   * file "logs/cco/ccoserver.log".
   */
  private SRV_BaseServer(String sComponentId, String sConfigDir, String sLogDir) {
    _sComponentId = sComponentId.toUpperCase();
    _sConfigDir = withSeparator(sConfigDir);
    _sLogDir = withSeparator(sLogDir);
    new File(_sConfigDir).mkdirs();
    new File(_sLogDir).mkdirs();
    _oLog = new CMN_Log(_sLogDir + _sComponentId.toLowerCase() + "server.log", 1048576, 1);
    // The shared socket interface and log on SRV_ConfigServer are set only when still unset, so
    // objects set up earlier are kept, and this controller's log becomes the shared log only when
    // there is none yet.
    if (null == SRV_ConfigServer.socketapi) {
      SRV_ConfigServer.socketapi = new CMNSocketInterface();
      SRV_ConfigServer.socketapi.initialize();
    }
    if (null == SRV_ConfigServer.Log) {
      SRV_ConfigServer.Log = _oLog;
    }
  }

  /**
   * Creates the controller of a component: "CCO" or "NAL".
   * @return the start messages
   */
  public static synchronized RMI_ResponseVector start(String sComponentId, String sConfigDir, String sLogDir) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    // The check ignores case; when it fails, no instance is built and any previous controller
    // stays in place.
    if (!"CCO".equalsIgnoreCase(sComponentId) && !"NAL".equalsIgnoreCase(sComponentId)) {
      return r.addError("CONTROLLER_INVALID_COMPONENT", sComponentId);
    }
    _oServer = new SRV_BaseServer(sComponentId, sConfigDir, sLogDir);
    _oCommandHandler = new SRV_CommandHandler(_sComponentId);
    _oServer._oLog.write(0, "Controller " + _sComponentId + " started" + getVersion() + "\n");
    // The message key starts with the upper-cased id, for example "CCOCONTROLLER_STARTED".
    return r.addInfo(_sComponentId + "CONTROLLER_STARTED", _sConfigDir, _oServer._sLogDir);
  }

  /** Stops every consultant. */
  public static synchronized RMI_ResponseVector stop() {
    RMI_ResponseVector r = new RMI_ResponseVector();
    // Before start this returns an empty vector. Only consultants that report they are started are
    // stopped, and their messages are gathered into one vector.
    if (null != _oServer) {
      for (Enumeration e = _oServer.getLoadBalancers(); e.hasMoreElements();) {
        CSL_Consultant c = ((CSL_AccessLB) e.nextElement()).getConsultant();
        if (c.isStarted()) {
          r.addVector(c.stop());
        }
      }
      _oServer._oLog.write(0, "Controller " + _sComponentId + " stopped\n");
    }
    return r;
  }

  public static void main(String[] args) throws IOException {
    String sComponent = null;
    String sConfigDir = "configurations";
    String sLogDir = null;
    // An option takes the next argument as its value. A trailing "-configdir" or "-logdir" with no
    // value falls through and becomes the component when none is set yet. Any word after the
    // component is ignored.
    for (int i = 0; i < args.length; i++) {
      if ("-configdir".equals(args[i]) && i + 1 < args.length) {
        sConfigDir = args[++i];
      }
      else if ("-logdir".equals(args[i]) && i + 1 < args.length) {
        sLogDir = args[++i];
      }
      else if (null == sComponent) {
        sComponent = args[i];
      }
    }
    if (null == sComponent) {
      System.err.print(new RMI_ResponseVector().addInfo("CONTROLLER_USAGE"));
      System.exit(2);
    }
    // With no -logdir, the log directory is "logs/" plus the lower-cased component, for example
    // "logs/nal" for "NAL".
    RMI_ResponseVector r = start(sComponent, sConfigDir,
                                 null != sLogDir ? sLogDir : "logs" + File.separator + sComponent.toLowerCase());
    System.out.print(r);
    // Exit code 2 is used both for the usage error above and for a failed start.
    if (r.containsError()) {
      System.exit(2);
    }
    System.out.flush();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    // The loop ends on "quit" or "exit" (any case, surrounding blanks ignored) or at end of input.
    // Either way stop runs before the process exits with code 0.
    for (String s; null != (s = in.readLine());) {
      if ("quit".equalsIgnoreCase(s.trim()) || "exit".equalsIgnoreCase(s.trim())) {
        break;
      }
      System.out.print(_oCommandHandler.handle(s));
      System.out.flush();
    }
    System.out.print(stop());
    System.exit(0);
  }

  /**
   * Adds the platform separator only when it is missing, so "logs" and "logs/" both become
   * "logs/".
   */
  private static String withSeparator(String sDir) {
    return sDir.endsWith(File.separator) ? sDir : sDir + File.separator;
  }

  public static SRV_BaseServer getServer() {
    return _oServer;
  }

  public static String getComponentId() {
    return _sComponentId;
  }

  public static SRV_CommandHandler getCommandHandler() {
    return _oCommandHandler;
  }

  public static String getConfigDir() {
    return _sConfigDir;
  }

  public String getLogDir() {
    return _sLogDir;
  }

  public static String getVersion() {
    return SRV_ServerVersionInterface.VERSION;
  }

  public static int getLogLevel() {
    return _oServer._oLog.getLogLevel();
  }

  public static int getLogSize() {
    return _oServer._oLog.getLogSize();
  }

  /** @return the address the controller's advisors start from: this machine's loopback address */
  public static CMN_IpAddr getLocalHost() {
    return new CMN_IpAddr(InetAddress.getLoopbackAddress().getHostAddress());
  }

  /** @return the JMX domain of the controller's beans on the platform MBean server */
  public String getJMXDomain() {
    return "com.ibm.internet.nd." + _sComponentId;
  }

  public boolean isRegistered() {
    return _bRegistered;
  }

  public String getConfigFileName() {
    return _sConfigFileName;
  }

  public void setConfigFileName(String sFileName) {
    _sConfigFileName = sFileName;
  }

  public CMN_Log makeLog(String sPath, String sFileName, int iLogSize, int iLogLevel) {
    new File(sPath).mkdirs();
    return new CMN_Log(withSeparator(sPath) + sFileName, iLogSize, iLogLevel);
  }

  public LOG_Writer makeBinaryLog(String sPath, CMN_Log oLog) {
    new File(sPath).mkdirs();
    return new LOG_Writer(withSeparator(sPath), oLog);
  }

  public RMI_ResponseVector setLogLevel(String sLogLevel) {
    return _oLog.setLogLevel(sLogLevel);
  }

  public RMI_ResponseVector setLogSize(String sLogSize) {
    return _oLog.setLogSize(sLogSize);
  }

  // ---------------------------------------------------------------- consultants

  public CSL_AccessLB getLoadBalancer(String sId) {
    return (CSL_AccessLB) _htLoadBalancers.get(sId);
  }

  public Enumeration getLoadBalancers() {
    return _htLoadBalancers.elements();
  }

  /** @return the load balancers, in id order when sorted */
  public Enumeration getLoadBalancers(boolean bSorted) {
    // The sorted form copies the table into a TreeMap, which orders the entries by the natural
    // order of their keys, for example ids "b" and "a" come out as a, b. The unsorted form follows
    // the Hashtable's own order.
    return bSorted ? Collections.enumeration(new TreeMap(_htLoadBalancers).values()) : getLoadBalancers();
  }

  public RMI_ResponseVector addConsultant(CSL_NewLBDataCCO oData) {
    RMI_ResponseVector r = checkNewConsultant(oData._sLoadBalancerId, "CCO");
    return r.containsError() ? r : addConsultant(new CSL_CCOConsultant(oData), r);
  }

  public RMI_ResponseVector addConsultant(CSL_NewLBDataNAL oData) {
    RMI_ResponseVector r = checkNewConsultant(oData._sLoadBalancerId, "NAL");
    return r.containsError() ? r : addConsultant(new CSL_NALConsultant(oData), r);
  }

  /**
   * At most one error is added: a wrong component kind is reported first, and an id already in the
   * table is rejected second.
   */
  private RMI_ResponseVector checkNewConsultant(String sId, String sKind) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    if (!sKind.equals(_sComponentId)) {
      r.addError("CONTROLLER_INVALID_COMPONENT", sKind);
    }
    else if (null != _htLoadBalancers.get(sId)) {
      r.addError(_sComponentId + "CONSULTANT_EXISTS", sId);
    }
    return r;
  }

  /** Connects the consultant to its switch; only a connected consultant is kept and registered. */
  private RMI_ResponseVector addConsultant(CSL_Consultant oConsultant, RMI_ResponseVector r) {
    // The connection is made first. On any error nothing is stored or registered, so a failed
    // connect leaves no table entry. The key is the id the access object reports.
    CSL_AccessLB oLB = oConsultant.getAccessLB();
    r.addVector(oLB.connect());
    if (!r.containsError()) {
      _htLoadBalancers.put(oLB.getLoadBalancerId(), oLB);
      r.addVector(oConsultant.registerMBean());
      r.addSuccess(_sComponentId + "CONSULTANT_ADD_SUCCESS", oLB.getLoadBalancerId());
      updateGUI(oConsultant.getUpdateObject(RMI_Update.ADD));
    }
    return r;
  }

  /** Stops the consultant, removes its target sets and its beans, and forgets it. */
  public RMI_ResponseVector removeConsultant(String sId) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    CSL_AccessLB oLB = getLoadBalancer(sId);
    if (null == oLB) {
      return r.addError(_sComponentId + "INVALID_CONSULTANT", sId);
    }
    CSL_Consultant c = oLB.getConsultant();
    // The consultant is stopped only when it reports started. Unregistering and removal from the
    // table happen in either case.
    if (c.isStarted()) {
      r.addVector(c.stop());
    }
    r.addVector(c.unregisterMBean());
    _htLoadBalancers.remove(sId);
    updateGUI(c.getUpdateObject(RMI_Update.REMOVE));
    return r.addSuccess(_sComponentId + "CONSULTANT_REMOVE_SUCCESS", sId);
  }

  // ---------------------------------------------------------------- configuration

  /** Puts the controller's settings and its load balancers (each with its consultant) under the root. */
  public Document saveToXML(Document oDoc) {
    // The controller element comes first, then one element per load balancer in id order, each
    // with its consultant's element appended inside it.
    Element root = oDoc.getDocumentElement();
    Element eController = oDoc.createElement("controller");
    eController.setAttribute("component", _sComponentId);
    eController.setAttribute("loglevel", String.valueOf(getLogLevel()));
    eController.setAttribute("logsize", CMN_Utilities.printLogsize(getLogSize()));
    root.appendChild(eController);
    for (Enumeration e = getLoadBalancers(true); e.hasMoreElements();) {
      CSL_AccessLB oLB = (CSL_AccessLB) e.nextElement();
      Element eLB = oLB.saveToXML(oDoc);
      eLB.appendChild(oLB.getConsultant().saveToXML(oDoc));
      root.appendChild(eLB);
    }
    return oDoc;
  }

  /** Applies a saved configuration: settings, then each load balancer (added if new) and its consultant. */
  public RMI_ResponseVector loadFromXML(Element root) {
    RMI_ResponseVector r = new RMI_ResponseVector();
    // Only the first controller element is read. A missing loglevel or logsize attribute leaves
    // that setting unchanged.
    NodeList nl = root.getElementsByTagName("controller");
    if (nl.getLength() > 0) {
      Element e = (Element) nl.item(0);
      String s = CMN_XMLUtilities.getOptionalAttribute(e, "loglevel");
      if (null != s) {
        r.addVector(setLogLevel(s));
      }
      s = CMN_XMLUtilities.getOptionalAttribute(e, "logsize");
      if (null != s) {
        r.addVector(setLogSize(s));
      }
    }
    // getElementsByTagName matches at any depth. A load balancer whose id already exists is not
    // added again, but its consultant section is still applied. The address and communities are
    // required only when the id is new.
    nl = root.getElementsByTagName("loadbalancer");
    for (int i = 0; i < nl.getLength(); i++) {
      Element e = (Element) nl.item(i);
      try {
        String sId = CMN_XMLUtilities.getRequiredAttribute(e, "ID");
        if (null == getLoadBalancer(sId)) {
          String sAddress = CMN_XMLUtilities.getRequiredAttribute(e, "IPAddress");
          if ("NAL".equals(_sComponentId)) {
            r.addVector(addConsultant(new CSL_NewLBDataNAL(sId, sAddress,
              CMN_XMLUtilities.getRequiredAttribute(e, "readcommunity"),
              CMN_XMLUtilities.getRequiredAttribute(e, "writecommunity"))));
          }
          else {
            r.addVector(addConsultant(new CSL_NewLBDataCCO(sId, sAddress,
              CMN_XMLUtilities.getRequiredAttribute(e, "community"))));
          }
        }
        // Looked up again because the add above can fail (for example on a connection error) and
        // leave no entry; then the consultant section is skipped.
        CSL_AccessLB oLB = getLoadBalancer(sId);
        // Only direct children are searched, so a consultant element nested deeper is not picked
        // up.
        Element eConsultant = firstChild(e, "consultant");
        if (null != oLB && null != eConsultant) {
          r.addVector(oLB.getConsultant().loadFromXML(eConsultant));
        }
      }
      catch (CMN_XMLMissingAttributeException ex) {
        // A missing attribute fails only this entry; the loop goes on to the next load balancer.
        r.addError("XML_REQUIRED_ATTRIBUTE_NOT_FOUND", ex.getElement().getTagName(), ex.getAttributeName());
      }
    }
    return r;
  }

  private static Element firstChild(Element e, String sTag) {
    for (Node n = e.getFirstChild(); null != n; n = n.getNextSibling()) {
      if (n instanceof Element && sTag.equals(n.getNodeName())) {
        return (Element) n;
      }
    }
    return null;
  }

  // ---------------------------------------------------------------- updates

  /** The controller has no graphical console: updates for one are written to the controller log (level 5). */
  public static void updateGUI(Object oUpdate) {
    // Does nothing before start or when the log level is below 5.
    if (null != _oServer && _oServer._oLog.getLogLevel() >= 5) {
      _oServer._oLog.write(5, "update " + oUpdate.getClass().getName() + "\n");
    }
  }

  /**
   * The typed overloads all forward to the Object version, so every update is handled the same
   * way.
   */
  public static void updateGUI(RMI_MetricCollector oUpdate) {
    updateGUI((Object) oUpdate);
  }

  public static void updateGUI(RMI_Target oUpdate) {
    updateGUI((Object) oUpdate);
  }

  public static void updateGUI(RMI_TargetSet oUpdate) {
    updateGUI((Object) oUpdate);
  }
}

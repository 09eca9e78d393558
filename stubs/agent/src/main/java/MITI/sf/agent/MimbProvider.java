// Stand-in for the bridge agent (MimbAgent web service): the mimb port. It runs an import bridge of this
// project and then an export bridge on the model, through the bridge host runner's classes.
package MITI.sf.agent;

import MITI.sf.common.MimbErrorResponseException;
import MITI.sf.common.ServiceFaultException;
import MITI.sf.common.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;

/**
 * The bridges are those of bridges.properties (identifier = direction, class, parameters, display name) whose
 * class is on the agent's class path. A run writes its messages to a log file (LogProvider's
 * format); a synchronous run answers that log, or a MimbErrorResponse when a bridge failed. A
 * started run goes on in a thread whose id is the process id.
 */
public class MimbProvider extends AgentProvider
{
   public static final String NS = "http://metaintegration.net/MIMB/Integration/5";
   public static final String NS_SERVICE = "http://metaintegration.net/integration/mimb/5";

   private final LogProvider log;
   private final Map<String, String[]> bridges = new LinkedHashMap<String, String[]>();
   private final Map<String, Execution> executions = new LinkedHashMap<String, Execution>();
   private int lastExecution = 0;

   public MimbProvider(LogProvider log)
   {
      this.log = log;
      Properties table = new Properties();
      try (InputStream in = MimbProvider.class.getResourceAsStream("bridges.properties"))
      {
         table.load(in);
      }
      catch (Exception e)
      {
         throw new IllegalStateException("No bridge table: " + e);
      }
      for (String id : new java.util.TreeSet<String>(table.stringPropertyNames()))
      {
         String[] bridge = table.getProperty(id).split(",", 4);
         try
         {
            Class.forName(bridge[1]);
            bridges.put(id, bridge);
         }
         catch (ClassNotFoundException e)
         {
         }
      }
   }

   public String getName()
   {
      return "mimb";
   }

   protected boolean execute(String operation, SOAPElement request, SOAPBody response) throws Exception
   {
      if ("GetBridgeListRequest".equals(operation))
      {
         String direction = attribute(request, "direction");
         SOAPElement list = reply(response, "GetBridgeListResponse", NS);
         set(list, "direction", direction);
         for (Map.Entry<String, String[]> bridge : bridges.entrySet())
            if (direction == null || direction.equals(bridge.getValue()[0]))
            {
               SOAPElement item = reply(list, "Bridge", NS);
               set(item, "bridgeIdentifier", bridge.getKey());
               set(item, "direction", bridge.getValue()[0]);
               set(reply(item, "DisplayName", NS), "bridgeDisplayName", bridge.getValue()[3]);
               specification(reply(item, "Specification", NS), bridge.getValue());
            }
      }
      else if ("GetBridgeInformationRequest".equals(operation))
      {
         String id = attribute(request, "bridgeIdentifier");
         String[] bridge = bridge(id, attribute(request, "direction"));
         SOAPElement info = reply(response, "GetBridgeInformationResponse", NS);
         set(info, "bridgeIdentifier", id);
         set(info, "direction", bridge[0]);
         set(info, "bridgeDisplayName", bridge[3]);
         set(info, "description", bridge[3] + " (" + bridge[1] + ")");
         specification(reply(info, "Specification", NS), bridge);
         Properties saved = savedParameters(id);
         for (String name : bridge[2].split(";"))
         {
            SOAPElement parameter = reply(info, "BridgeParameter", NS);
            set(parameter, "bridgeParameterIdentifier", name);
            set(parameter, "displayName", name);
            set(parameter, "type", "File".equals(name) ? "FILE" : "STRING");
            set(parameter, "mandatory", Boolean.TRUE);
            set(parameter, "description", name);
            reply(parameter, "DefaultValue", NS);
            if (saved.getProperty(name) != null)
               reply(parameter, "SavedValue", NS).addTextNode(saved.getProperty(name));
         }
      }
      else if ("GetMetamodelMappingRequest".equals(operation))
      {
         throw new ServiceFaultException("No metamodel mapping is known between " + attribute(request, "importBridgeIdentifier")
            + " and " + attribute(request, "exportBridgeIdentifier"));
      }
      else if ("SaveBridgeParametersRequest".equals(operation))
      {
         String id = attribute(request, "bridgeIdentifier");
         bridge(id, attribute(request, "direction"));
         Properties saved = savedParameters(id);
         saved.putAll(parameters(request));
         try (OutputStream out = new FileOutputStream(savedParametersFile(id)))
         {
            saved.store(out, "Saved parameters of the bridge " + id);
         }
         reply(response, "SaveBridgeParametersResponse", NS);
      }
      else if ("RunMimbRequest".equals(operation) || "RunMimbExtendedRequest".equals(operation))
      {
         File logFile = log.createLogFile("mimb");
         try
         {
            if (!runRequest(readRun(request), logFile))
               throw new MimbErrorResponseException(logXml(logFile));
            LogProvider.writeLines(reply(reply(response, "RunMimbResponse", NS), "Log", NS), logFile, 0, Integer.MAX_VALUE);
         }
         finally
         {
            logFile.delete();
         }
      }
      else if ("StartMimbRequest".equals(operation) || "StartMimbExtendedRequest".equals(operation))
      {
         final SOAPElement run = Util.getFirstSoapElement(request, "StartMimbRequest".equals(operation) ? "RunMimbRequest"
            : "RunMimbExtendedRequest", null, null);
         if (run == null)
            throw new ServiceFaultException("No run in " + operation);
         final Execution execution = new Execution(log.createLogFile("mimb"));
         String id;
         synchronized (executions)
         {
            id = Integer.toString(++lastExecution);
            executions.put(id, execution);
         }
         final Map<String, Object> runRequest = readRun(run);
         execution.thread = new Thread("mimb " + id)
         {
            public void run()
            {
               execution.successful = runRequest(runRequest, execution.logFile);
            }
         };
         execution.thread.start();
         SOAPElement started = reply(response, "StartMimbResponse", NS_SERVICE);
         set(started, "mimbProcessId", id);
         set(started, "logFileHandle", execution.logFile.getName());
      }
      else if ("GetMimbExecutionStatusRequest".equals(operation))
      {
         Execution execution;
         synchronized (executions)
         {
            execution = executions.get(attribute(request, "mimbProcessId"));
         }
         if (execution == null)
            throw new ServiceFaultException("No such mimb process: " + attribute(request, "mimbProcessId"));
         execution.thread.join(1000L * Util.getInt(attribute(request, "waitForSecondsIfRunning")));
         boolean running = execution.thread.isAlive();
         SOAPElement status = reply(response, "GetMimbExecutionStatusResponse", NS_SERVICE);
         set(status, "isRunning", Boolean.valueOf(running));
         set(status, "isSuccessful", Boolean.valueOf(!running && execution.successful));
         LogProvider.writeLines(reply(status, "Log", NS_SERVICE), execution.logFile, 0, Util.getInt(attribute(request, "maxLogLines")));
      }
      else
         return false;
      return true;
   }

   private static class Execution
   {
      final File logFile;
      Thread thread;
      volatile boolean successful;

      Execution(File logFile)
      {
         this.logFile = logFile;
      }
   }

   private String[] bridge(String id, String direction) throws ServiceFaultException
   {
      String[] bridge = id == null ? null : bridges.get(id);
      if (bridge == null || (direction != null && !direction.equals(bridge[0])))
         throw new ServiceFaultException("Unknown " + (direction == null ? "" : direction.toLowerCase() + " ") + "bridge: " + id);
      return bridge;
   }

   private static void specification(SOAPElement spec, String[] bridge) throws Exception
   {
      set(spec, "version", LicenseProvider.MAJOR + "." + LicenseProvider.MINOR + "." + LicenseProvider.PATCH);
      set(spec, "methodology", "");
      set(spec, "productName", bridge[3]);
      set(spec, "productVersion", "");
      set(spec, "productCompany", "");
      set(spec, "productWeb", "");
   }

   private File savedParametersFile(String id) throws Exception
   {
      return new File(directory(AgentEnvironment.TEMP_DIR), id + ".parameters");
   }

   private Properties savedParameters(String id) throws Exception
   {
      Properties saved = new Properties();
      File file = savedParametersFile(id);
      if (file.isFile())
         try (InputStream in = new FileInputStream(file))
         {
            saved.load(in);
         }
      return saved;
   }

   /** The BridgeParameter children of a request: identifier to value. */
   private static Properties parameters(SOAPElement parent) throws Exception
   {
      Properties parameters = new Properties();
      for (Iterator it = parent.getChildElements(); it.hasNext();)
      {
         Object child = it.next();
         if (child instanceof SOAPElement && "BridgeParameter".equals(((SOAPElement) child).getLocalName()))
         {
            SOAPElement parameter = (SOAPElement) child;
            String value = parameter.getValue();
            parameters.setProperty(attribute(parameter, "bridgeParameterIdentifier"), value == null ? "" : value);
         }
      }
      return parameters;
   }

   /** Reads a RunMimb(Extended)Request: the bridge (class) and options of its Import and Export. */
   private Map<String, Object> readRun(SOAPElement request) throws Exception
   {
      Map<String, Object> run = new LinkedHashMap<String, Object>();
      for (String side : new String[] {"Import", "Export"})
      {
         SOAPElement config = Util.getFirstSoapElement(request, side, null, null);
         if (config == null)
         {
            if ("Import".equals(side))
               throw new ServiceFaultException("The run names no import bridge");
            continue;
         }
         String id = attribute(config, "bridgeIdentifier");
         run.put(side, bridge(id, side.toUpperCase())[1]);
         Properties options = savedParameters(id);
         options.putAll(parameters(config));
         run.put(side + "Options", options);
      }
      return run;
   }

   /** Runs the import bridge and then the export bridge; false if a bridge failed. */
   private boolean runRequest(Map<String, Object> run, File logFile)
   {
      try
      {
         return BridgeRun.run((String) run.get("Import"), (Properties) run.get("ImportOptions"), (String) run.get("Export"),
            (Properties) run.get("ExportOptions"), logFile);
      }
      catch (Throwable e)
      {
         try
         {
            LogProvider.append(logFile, "FATAL", e.toString());
         }
         catch (Exception ignored)
         {
         }
         return false;
      }
   }

   /** The log file as the XML a MimbErrorResponse carries: a Log of Message elements. */
   private static String logXml(File logFile) throws Exception
   {
      StringBuffer xml = new StringBuffer("<Log hasMoreLines=\"false\">");
      for (String line : Files.readAllLines(logFile.toPath(), StandardCharsets.UTF_8))
      {
         int tab = line.indexOf('\t');
         xml.append("<Message type=\"").append(Util.escapeXml(tab > 0 ? line.substring(0, tab) : "INFO")).append("\">")
            .append(Util.escapeXml(line.substring(tab + 1))).append("</Message>");
      }
      return xml.append("</Log>").toString();
   }
}

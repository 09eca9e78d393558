// Stand-in for the bridge agent (MimbAgent web service): the log port, over the agent's log directory.
// A log file holds one message a line, "LEVEL<TAB>text"; a file handle is the file's name.
package MITI.sf.agent;

import MITI.sf.common.ServiceFaultException;
import MITI.sf.common.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;

public class LogProvider extends AgentProvider
{
   public static final String NS = "http://metaintegration.net/integration/log/5";
   private static final List LEVELS = Arrays.asList(new String[] {"NONE", "ERROR", "FATAL", "INFO", "STATUS", "WARNING", "DEBUG"});

   public String getName()
   {
      return "log";
   }

   protected boolean execute(String operation, SOAPElement request, SOAPBody response) throws Exception
   {
      if ("CreateLogFileRequest".equals(operation))
      {
         File file = createLogFile(attribute(request, "prefix"));
         SOAPElement created = reply(response, "CreateLogFileResponse", NS);
         set(created, "fileHandle", file.getName());
         set(created, "filePath", file.getAbsolutePath());
      }
      else if ("GetLogLinesRequest".equals(operation))
      {
         File file = logFile(attribute(request, "fileHandle"));
         writeLines(reply(response, "GetLogLinesResponse", NS), file,
            Util.getInt(attribute(request, "startLine")), Util.getInt(attribute(request, "maxLines")));
      }
      else if ("DeleteLogFileRequest".equals(operation))
      {
         if (!logFile(attribute(request, "fileHandle")).delete())
            throw new ServiceFaultException("Cannot delete the log file " + attribute(request, "fileHandle"));
         reply(response, "DeleteLogFileResponse", NS);
      }
      else
         return false;
      return true;
   }

   public File createLogFile(String prefix) throws Exception
   {
      String name = prefix == null || prefix.length() < 3 ? "log" + (prefix == null ? "" : prefix) : prefix;
      return File.createTempFile(name, ".log", directory(AgentEnvironment.LOG_DIR));
   }

   public File logFile(String handle) throws Exception
   {
      File file = resolve(directory(AgentEnvironment.LOG_DIR), handle);
      if (!file.isFile())
         throw new ServiceFaultException("No such log file: " + handle);
      return file;
   }

   /** Appends one message to a log file. */
   public static synchronized void append(File file, String level, String text) throws Exception
   {
      try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8))
      {
         out.write(level + "\t" + (text == null ? "" : text.replace('\r', ' ').replace('\n', ' ')) + "\n");
      }
   }

   /**
    * Fills a LogType element with up to maxLines messages of the file from line startLine (0 is
    * the first); hasMoreLines tells whether lines follow them.
    */
   public static void writeLines(SOAPElement log, File file, int startLine, int maxLines) throws Exception
   {
      List lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
      int end = Math.min(lines.size(), Math.max(startLine, 0) + Math.max(maxLines, 0));
      set(log, "hasMoreLines", Boolean.valueOf(end < lines.size()));
      for (int i = Math.max(startLine, 0); i < end; i++)
      {
         String line = (String) lines.get(i);
         int tab = line.indexOf('\t');
         String level = tab > 0 ? line.substring(0, tab) : "";
         boolean known = LEVELS.contains(level);
         SOAPElement message = reply(log, "Message", Util.COMMON_NS_URL);
         set(message, "type", known ? level : "INFO");
         message.addTextNode(known ? line.substring(tab + 1) : line);
      }
   }
}

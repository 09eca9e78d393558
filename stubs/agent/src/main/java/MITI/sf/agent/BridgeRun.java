// Stand-in for the bridge agent (MimbAgent web service): one run of an import bridge and then an export
// bridge on the model, through the bridge host runner, with the messages written to a log file.
package MITI.sf.agent;

import MITI.bridges.mimb.MIRNativeConvert;
import MITI.util.Log;
import MITI.util.Message;
import MITI.util.MessageType;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Properties;

class BridgeRun implements Log
{
   private static final String[] LEVELS = {"INFO", "STATUS", "WARNING", "ERROR", "FATAL", "DEBUG"};

   private final File logFile;
   private final StringBuffer text = new StringBuffer();

   private BridgeRun(File logFile)
   {
      this.logFile = logFile;
   }

   /** Runs the import bridge, then the export bridge (if any) on its model, through the runner; false if a bridge failed. */
   static boolean run(String importBridge, Properties importOptions, String exportBridge, Properties exportOptions, File logFile)
   {
      ArrayList<String> args = new ArrayList<String>();
      args.add(importBridge);
      options(args, importOptions);
      if (exportBridge != null)
      {
         args.add("-export");
         args.add(exportBridge);
         options(args, exportOptions);
      }
      return MIRNativeConvert.run(args.toArray(new String[0]), new BridgeRun(logFile)) == 0;
   }

   private static void options(ArrayList<String> args, Properties values)
   {
      for (String name : values.stringPropertyNames())
         args.add(name + "=" + values.getProperty(name));
   }

   public void addMessage(Message message)
   {
      String level = message.getType() >= 0 && message.getType() < LEVELS.length ? LEVELS[message.getType()] : "INFO";
      text.append(level).append(": ").append(message.getText()).append('\n');
      try
      {
         LogProvider.append(logFile, level, message.getText());
      }
      catch (Exception e)
      {
         throw new IllegalStateException("Cannot write the log " + logFile + ": " + e);
      }
   }

   public void addException(Throwable exception, Message message)
   {
      addMessage(message);
      StringWriter trace = new StringWriter();
      exception.printStackTrace(new PrintWriter(trace));
      addMessage(new Message(trace.toString().trim(), MessageType.DEBUG, (byte) 0));
   }

   public void addResource(String resource)
   {
      addMessage(new Message("Resource: " + resource, MessageType.INFO, (byte) 0));
   }

   public String getLogText()
   {
      return text.toString();
   }
}

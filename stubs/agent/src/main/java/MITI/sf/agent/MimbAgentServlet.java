// Stand-in for the bridge agent (MimbAgent web service): the servlet that serves its SOAP ports.
package MITI.sf.agent;

import MITI.sf.common.ServiceConsumer;
import MITI.sf.common.ServiceFaultException;
import MITI.sf.common.ServiceProvider;
import MITI.sf.common.ServiceProviderEnvironment;
import MITI.sf.common.util.FileGarbageCollector;
import MITI.sf.common.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPMessage;

/**
 * A POST to /&lt;port&gt; is read as a SOAP message and handed to that port's provider; the reply, or
 * the fault message of a ServiceFaultException (HTTP 500), is written back. GET on the root and on
 * /ping answer a short text. Started by MimbAgentMonitor, the agent shuts Tomcat down (shutdown
 * word on the shutdown port) when no ping came for the ttl it was given.
 */
public class MimbAgentServlet extends HttpServlet
{
   private final Map<String, ServiceProvider> providers = new LinkedHashMap<String, ServiceProvider>();
   private FileGarbageCollector collector;
   private Thread watchdog;
   private volatile long lastPing = System.currentTimeMillis();
   private volatile boolean running = true;

   public void init() throws ServletException
   {
      File temp = new File(System.getProperty("java.io.tmpdir"), "MimbAgent");
      ServiceProviderEnvironment.setGlobalValue(AgentEnvironment.TEMP_DIR, temp.getAbsolutePath());
      ServiceProviderEnvironment.setGlobalValue(AgentEnvironment.LOG_DIR, new File(temp, "logs").getAbsolutePath());
      if (System.getProperty("miti.config.dir") != null)
         ServiceProviderEnvironment.setGlobalValue(AgentEnvironment.CONFIG_DIR, System.getProperty("miti.config.dir"));
      AgentEnvironment env = new AgentEnvironment();

      ServiceConsumer.init();
      LogProvider log = new LogProvider();
      ServiceProvider[] all = {new ConfigurationProvider(), new FileAccessProvider(), new FileBrowseProvider(), log,
         new LicenseProvider(), new MimbProvider(log)};
      try
      {
         for (ServiceProvider provider : all)
         {
            provider.init(env);
            providers.put(provider.getName(), provider);
            ServiceConsumer.getInstance().registerInMemoryServiceProvider(provider);
         }
      }
      catch (Exception e)
      {
         throw new ServletException(e.getMessage(), e);
      }
      collector = new FileGarbageCollector(temp, FileGarbageCollector.smcTimeToLive);
      collector.setDaemon(true);
      collector.start();
      startWatchdog();
   }

   private void startWatchdog()
   {
      final String port = System.getProperty("miti.tomcat.server.port");
      final String word = System.getProperty("miti.tomcat.server.shutdown");
      if (port == null || word == null)
         return;
      final long ttl = 1000L * Long.getLong("miti.tomcat.server.ttl", 30L).longValue();
      watchdog = new Thread("MimbAgent watchdog")
      {
         public void run()
         {
            while (running)
            {
               if (System.currentTimeMillis() - lastPing > ttl)
               {
                  log("No ping for " + ttl / 1000 + " s: shutting down");
                  try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(port)))
                  {
                     OutputStream out = socket.getOutputStream();
                     out.write(word.getBytes(StandardCharsets.US_ASCII));
                     out.flush();
                  }
                  catch (IOException e)
                  {
                     log("Shutdown failed: " + e);
                  }
                  return;
               }
               try
               {
                  Thread.sleep(1000L);
               }
               catch (InterruptedException e)
               {
                  return;
               }
            }
         }
      };
      watchdog.setDaemon(true);
      watchdog.start();
   }

   protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
   {
      String path = req.getPathInfo();
      resp.setContentType("text/plain; charset=utf-8");
      if ("/ping".equals(path))
      {
         lastPing = System.currentTimeMillis();
         resp.getWriter().println("pong");
      }
      else if (path == null || "/".equals(path))
         resp.getWriter().println("MimbAgent " + LicenseProvider.MAJOR + "." + LicenseProvider.MINOR + "." + LicenseProvider.PATCH
            + ": ports " + providers.keySet());
      else
         resp.sendError(HttpServletResponse.SC_NOT_FOUND);
   }

   protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException
   {
      String path = req.getPathInfo();
      ServiceProvider provider = path == null ? null : providers.get(path.substring(1));
      if (provider == null)
      {
         resp.sendError(HttpServletResponse.SC_NOT_FOUND);
         return;
      }
      SOAPMessage reply;
      try
      {
         MimeHeaders headers = new MimeHeaders();
         for (Enumeration<String> names = req.getHeaderNames(); names.hasMoreElements();)
         {
            String name = names.nextElement();
            for (Enumeration<String> values = req.getHeaders(name); values.hasMoreElements();)
               headers.addHeader(name, values.nextElement());
         }
         SOAPMessage request = Util.getMessageFactory().createMessage(headers, req.getInputStream());
         reply = ServiceConsumer.getInstance().callService(ServiceConsumer.PROTOCOL_MEMORY + provider.getClass().getName(), request,
            req.getRequestedSessionId());
      }
      catch (ServiceFaultException e)
      {
         reply = e.generateFaultMessage();
         resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }
      catch (Exception e)
      {
         reply = new ServiceFaultException(e.getMessage() != null ? e.getMessage() : e.toString(), e).generateFaultMessage();
         resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }
      resp.setContentType("text/xml; charset=utf-8");
      try
      {
         reply.writeTo(resp.getOutputStream());
      }
      catch (Exception e)
      {
         throw new IOException(e.getMessage(), e);
      }
   }

   public void destroy()
   {
      running = false;
      if (watchdog != null)
         watchdog.interrupt();
      collector.sstop();
      collector.interrupt();
      for (ServiceProvider provider : providers.values())
         provider.deinit();
   }
}

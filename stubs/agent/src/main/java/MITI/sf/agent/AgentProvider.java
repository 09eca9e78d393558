// Stand-in for the bridge agent (MimbAgent web service): base of its service providers, one per port.
package MITI.sf.agent;

import MITI.sf.common.InitializationException;
import MITI.sf.common.ServiceFaultException;
import MITI.sf.common.ServiceProvider;
import MITI.sf.common.ServiceProviderEnvironment;
import MITI.sf.common.util.Util;

import java.io.File;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

/**
 * Dispatches a call on the local name of the request's body element; any failure that is not
 * already a ServiceFaultException is reported as one, with the failure as its cause.
 */
public abstract class AgentProvider implements ServiceProvider
{
   protected ServiceProviderEnvironment env;

   public void init(ServiceProviderEnvironment env) throws InitializationException
   {
      this.env = env;
   }

   public void deinit()
   {
   }

   public void executeServiceCall(SOAPBody request, SOAPBody response, String sessionID)
      throws ServiceFaultException, SOAPException
   {
      SOAPElement call = Util.getFirstSoapBodyElement(request);
      if (call == null)
         throw new ServiceFaultException(getName() + ": the request has no body element");
      try
      {
         if (!execute(call.getLocalName(), call, response))
            throw new ServiceFaultException(getName() + ": unknown operation " + call.getLocalName());
      }
      catch (ServiceFaultException e)
      {
         throw e;
      }
      catch (Exception e)
      {
         throw new ServiceFaultException(e.getMessage() != null ? e.getMessage() : e.toString(), e);
      }
   }

   /** Runs the operation named by the request element; false if this port has no such operation. */
   protected abstract boolean execute(String operation, SOAPElement request, SOAPBody response) throws Exception;

   protected static String attribute(SOAPElement element, String name) throws SOAPException
   {
      return element.getAttributeValue(Util.createName(name));
   }

   protected static SOAPElement reply(SOAPElement parent, String name, String ns) throws SOAPException
   {
      return parent.addChildElement(Util.createName(name, "r", ns));
   }

   protected static void set(SOAPElement element, String name, Object value) throws SOAPException
   {
      if (value != null)
         element.addAttribute(Util.createName(name), String.valueOf(value));
   }

   /** The directory named by the environment parameter, created if missing. */
   protected File directory(String parameter) throws ServiceFaultException
   {
      String path = env.getParameter(parameter);
      if (path == null)
         throw new ServiceFaultException("The agent was started without " + parameter);
      File dir = new File(path);
      dir.mkdirs();
      return dir;
   }

   /** The file a handle names below root; a handle leading outside root is refused. */
   protected static File resolve(File root, String handle) throws Exception
   {
      File file = (handle == null || handle.length() == 0) ? root : new File(root, handle);
      String rootPath = root.getCanonicalPath();
      String path = file.getCanonicalPath();
      if (!path.equals(rootPath) && !path.startsWith(rootPath + File.separator))
         throw new ServiceFaultException("Invalid file handle: " + handle);
      return file;
   }

   /** The handle of a file below root: its path relative to root, with '/' separators. */
   protected static String handle(File root, File file) throws Exception
   {
      String path = file.getCanonicalPath().substring(root.getCanonicalPath().length());
      return path.replace(File.separatorChar, '/').replaceFirst("^/", "");
   }
}

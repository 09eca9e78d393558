// Stand-in for the bridge agent (MimbAgent web service): the configuration port.
package MITI.sf.agent;

import MITI.sf.common.ServiceFaultException;
import MITI.sf.common.util.Util;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;

import org.w3c.dom.Document;

/**
 * getConfigurationDirectory answers the configuration directory the agent was started with;
 * getConfigurationOptions answers the MIRSetup.xml found there.
 */
public class ConfigurationProvider extends AgentProvider
{
   public static final String NS = "http://metaintegration.net/integration/config/5";
   public static final String NS_SETUP = "http://metaintegration.net/MIMB/setup/5";

   public String getName()
   {
      return "configuration";
   }

   protected boolean execute(String operation, SOAPElement request, SOAPBody response) throws Exception
   {
      if ("GetConfigurationDirectoryRequest".equals(operation))
      {
         set(reply(response, "GetConfigurationDirectoryResponse", NS), "confDirPath", directory(AgentEnvironment.CONFIG_DIR).getAbsolutePath());
         return true;
      }
      if ("GetConfigurationOptionsRequest".equals(operation))
      {
         File setup = new File(directory(AgentEnvironment.CONFIG_DIR), "MIRSetup.xml");
         if (!setup.isFile())
            throw new ServiceFaultException("No setup file: " + setup);
         DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
         dbf.setNamespaceAware(true);
         dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
         dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         Document doc = dbf.newDocumentBuilder().parse(setup);
         Util.copyElementToElement(doc.getDocumentElement(), reply(response, "GetConfigurationOptionsResponse", NS), "s", NS_SETUP);
         return true;
      }
      return false;
   }
}
